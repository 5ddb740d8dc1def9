/*
 * Holds one mutable tid, which Gson writes and reads under the key "tid".
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class MedalWallParam(
    @SerializedName("tid") var tid: Long
)
