package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**礼物点亮
 * popoUrl:节目进场动效
 * text:需要替换的文案
 * giftIcon:点亮动效的礼物icon
 * */
data class GiftLightUp(
    @SerializedName("giftIcon")
    var giftIcon:String? = "",
    @SerializedName("text")
    var text:String? = "",
    @SerializedName("popoUrl")
    var popoUrl:String? = ""
) {}
