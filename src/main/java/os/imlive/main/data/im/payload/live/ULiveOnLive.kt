/*
 * Holds an anchor-online IM payload that Gson fills from JSON, with accumulated live time and a PK
 * flag.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveOnLive(
    /** 上线主播用户ID */
    @SerializedName("anchorUuid")
    var anchorUuid: Long,
    /** 累计开播时长 */
    @SerializedName("liveTime")
    var liveTime: Long,
    /** 是否正在PK*/
    @SerializedName("duringFight")
    var duringFight: Boolean
)
