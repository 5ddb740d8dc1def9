package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

// 连麦主播送礼包
class UnionSendGiftBagParam (
    @SerializedName("bid")
    var bid: Long = 0L,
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
