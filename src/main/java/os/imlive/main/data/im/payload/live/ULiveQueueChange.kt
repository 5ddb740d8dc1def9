/*
 * Holds a Gson-parsed IM payload that carries the changed anchor queue number.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveQueueChange(
    @SerializedName("anchorQueueNum")
    var anchorQueueNum: Int
)
