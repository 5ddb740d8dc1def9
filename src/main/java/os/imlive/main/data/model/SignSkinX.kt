/*
 * Describes the look of the sign-in screen: background and button images, item colors for normal
 * and selected states, and the popup's images. Every field is a nullable string, either an image
 * URI or a color string, so a skin can leave any part unset. The companion's default() fills every
 * field from the app's own resources, giving a complete skin to fall back on.
 */
package os.imlive.main.data.model

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.kt.getColorString
import os.imlive.main.kt.getResourceToUri

/**
 * Being a data class, two skins holding the same strings compare equal, and copy() can override
 * single fields of another skin, such as one built by default().
 */
data class SignSkinX(
    /** 背景图 */
    val mainBgImg: String?,
    /** 按钮背景图 */
    val mainBtnBgImg: String?,

    //    item 样式
    /** 主题文字色 */
    val themeTextColor: String?,
    /** 按钮文字色 */
    val btnTextColor: String?,
    /** 描述色 */
    val descTextColor: String?,

    /** 普通背景色 */
    val itemNormalBgColor: String?,
    /** 高亮背景色 */
    val itemSelectedBgColor: String?,
    /** 连签红包 */
    val itemQuestionImg: String?,
    /** 普通时间文字色*/
    val itemTimeTextNormalColor: String?,
    /** 高亮时间文字色 */
    val itemTimeTextSelectedColor: String?,
    /** 数字颜色 */
    val itemNumTextColor: String?,
    /** 数字阴影色 */
    val itemNumShadowColor: String?,
    /** 签到成功 */
    val itemSignedImg: String?,

    //    弹窗样式
    /** 弹窗背景图 */
    val alertBgImg: String?,
    /** 弹窗按钮背景图 */
    val alertBtnBgImg: String?
) {

    companion object {
        /**
         * Builds a new instance on every call by reading resources through
         * FloatingApplication.getInstance(), so it must only run once that application instance is
         * available. Images are turned into URI strings by getResourceToUri and colors into
         * strings by getColorString, so default values have the same string form as any other
         * skin.
         */
        fun default(): SignSkinX {
            return SignSkinX(
                mainBgImg = getResourceToUri(
                    FloatingApplication.getInstance(),
                    R.mipmap.ic_sign_skin_x_default
                ),
                mainBtnBgImg = getResourceToUri(
                    FloatingApplication.getInstance(),
                    R.mipmap.ic_sign_skin_x_default_2
                ),
                themeTextColor = FloatingApplication.getInstance().getColorString(R.color.color_sign_skin_x_theme_text_color),
                btnTextColor = FloatingApplication.getInstance().getColorString(R.color.white),
                descTextColor = FloatingApplication.getInstance().getColorString(R.color.color_sign_skin_x_desc_text_color),

                itemNormalBgColor = FloatingApplication.getInstance()
                    .getColorString(R.color.color_6C23E4),
                itemSelectedBgColor = FloatingApplication.getInstance()
                    .getColorString(R.color.color_54FB11),
                itemQuestionImg = getResourceToUri(
                    FloatingApplication.getInstance(),
                    R.mipmap.ic_sign_skin_x_default_5
                ),
                itemTimeTextNormalColor = FloatingApplication.getInstance()
                    .getColorString(R.color.color_sign_skin_x_default),
                itemTimeTextSelectedColor = FloatingApplication.getInstance()
                    .getColorString(R.color.white),
                itemNumTextColor = FloatingApplication.getInstance()
                    .getColorString(R.color.color_sign_skin_x_default_2),
                itemNumShadowColor = FloatingApplication.getInstance()
                    .getColorString(R.color.white),
                itemSignedImg = getResourceToUri(
                    FloatingApplication.getInstance(),
                    R.drawable.btn_sign_sign
                ),

                alertBgImg = getResourceToUri(
                    FloatingApplication.getInstance(),
                    R.mipmap.ic_sign_skin_x_default_3
                ),
                alertBtnBgImg = getResourceToUri(
                    FloatingApplication.getInstance(),
                    R.mipmap.ic_sign_skin_x_default_4
                )
            )
        }
    }

}
