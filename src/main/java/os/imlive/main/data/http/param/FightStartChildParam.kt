/*
 * Wraps one fight team member's uid, sent under the JSON key memberUid.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class FightStartChildParam(
    @SerializedName("memberUid") var memberUid: Long
)
