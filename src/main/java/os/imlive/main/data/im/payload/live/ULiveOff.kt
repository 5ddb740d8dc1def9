/*
 * Holds an anchor-offline IM payload that Gson fills from JSON, with the notice text, diamond
 * count, start and stop times and a PK flag.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveOff(
    @SerializedName("anchorUuid")
    var anchorUuid: Long,
    /**
     * 主播下线的消息
     */
    @SerializedName("content")
    var content: String,
    @SerializedName("diamondCount")
    var diamondCount: Long,
    @SerializedName("offline")
    var offline: Boolean,
    @SerializedName("startTime")
    var startTime: Long,
    @SerializedName("stopTime")
    var stopTime: Long,
    @SerializedName("duringFight")
    var duringFight: Boolean
)
