package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

// 发送礼物
class UnionSendGiftParam (
    @SerializedName("gid")
    var gid: Long = 0L,
    @SerializedName("giftCount")
    var giftCount: Int = 0,
    @SerializedName("isAll")
    var isAll: Int = 0,
    @SerializedName("lid")
    var lid: Long = 0L,
    @SerializedName("loopId")
    var loopId: Long = 0L,
    @SerializedName("tid")
    var tid: Long = 0L,
    @SerializedName("uid")
    var uid: Long = 0L
)
