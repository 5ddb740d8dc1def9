/*
 * Holds a VIP purchase notice mapped by Gson through the SerializedName keys: popup address, text,
 * level, style and buyer.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and vipLevel arrives as a string.
 */
data class VipBuySuccess(
    @SerializedName("popUrl") var popUrl: String? = "",//弹框地址
    @SerializedName("text") var text: String? = "",
    @SerializedName("vipLevel") var vipLevel: String? = "", //VIP等级
    @SerializedName("contentStyle") var contentStyle: ContentStyle? = null,
    @SerializedName("user") var user: LiveUser? = null

)
