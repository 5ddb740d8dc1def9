/*
 * Gson-mapped payload that identifies a finished fight by its string pkId.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveFightEnd(
        @SerializedName("pkId")
        var pkId: String,
)
