package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

// 活动类
data class GiftBannerInfo(
    @SerializedName("bannerImgUrl")
    val bannerImgUrl: String,
    @SerializedName("bannerPageUrl")
    val bannerPageUrl: String,
    @SerializedName("bannerName")
    val bannerName: String
)
