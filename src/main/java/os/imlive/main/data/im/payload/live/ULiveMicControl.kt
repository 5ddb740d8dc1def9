/*
 * Gson-mapped mic control message carrying the live state code and a liveTime value.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveMicControl(
    @SerializedName("liveTime")
    var liveTime: Long,
    @SerializedName("state")
    var state: Int//直播状态
)
