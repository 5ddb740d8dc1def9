/*
 * Gson-mapped manager mic switch message naming the target uid and an Int type code.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveManagerMicSwitch(
    @SerializedName("type")
    var type: Int,
    @SerializedName("uid")
    var uid: Long
)
