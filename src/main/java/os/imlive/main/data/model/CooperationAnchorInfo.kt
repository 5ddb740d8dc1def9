package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 连麦任务完成情况
 */
class CooperationAnchorInfo(
    @SerializedName("currentScore")
    var currentScore: Long = 0L,
    @SerializedName("match")
    var match: CooperateMatch?,
    @SerializedName("ourside")
    var ourside: CooperateMatch?,
    @SerializedName("period")
    var period: Int = 0,
    @SerializedName("remainTime")
    var remainTime: Long = 0L,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("taskLevel")
    var taskLevel: Int,
    @SerializedName("taskName")
    var taskName: String? = "",
    @SerializedName("taskScore")
    var taskScore: Long = 0L,
    @SerializedName("periodZoom")
    var periodZoom: Boolean = false,
    @SerializedName("giftShake")
    var giftShake: Boolean = false,
    @SerializedName("silenceBtn")
    var silenceBtn: Boolean = false,
    @SerializedName("matchCallUserInfoList")
    var matchCallUserInfoList: List<LinkVoiceWindow>? = arrayListOf()
)
