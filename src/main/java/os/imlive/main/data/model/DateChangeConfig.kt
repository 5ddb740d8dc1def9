package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 动态配置项
 */
class DateChangeConfig(
    @SerializedName("keyword")
    var keyword: String,
    @SerializedName("osType")
    var osType: Int,
    @SerializedName("style")
    var style: String,
    @SerializedName("type")
    var type: Int
)
