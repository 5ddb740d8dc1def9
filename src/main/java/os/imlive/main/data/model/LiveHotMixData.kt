/*
 * Wraps a hot list response of banners and entries, read from the bannerList and dataList keys.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class LiveHotMixData(
    @SerializedName("bannerList")
    val banners: List<Banner>? = null,
    @SerializedName("dataList")
    val dataList: List<LiveHotMix>? = null,
    @SerializedName("show")
    val show: Boolean? = false,
    @SerializedName("rankFlag")
    val rankFlag: Boolean = false,
    @SerializedName("rankUrl")
    val rankUrl: String? = null
)
