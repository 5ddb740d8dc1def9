/*
 * Applies message style configs to views and builds label text. ContentStyle.parse reads the JSON
 * stored under a style's styleKey through keyJSONObject, then picks the sub-key that matches the
 * requested config type. It falls back to the lazily built default configs when no key or stored
 * JSON exists. pubLoadIcon and pubLoadBg prefer a locally downloaded PNG path over the remote URL
 * before pushing the image into a view. pubLoadText composes the HTML label text and returns it,
 * leaving the label style as it was.
 */
package os.imlive.main.ui.pub

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import java.io.File
import org.json.JSONObject
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.ImageUtils
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.model.BgConfig
import os.imlive.main.data.model.BorderConfig
import os.imlive.main.data.model.HeadConfig
import os.imlive.main.data.model.IconConfig
import os.imlive.main.data.model.MedalLabel
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.getDp
import os.imlive.main.loader.PngDownLoader
import os.imlive.main.util.BarrageStyleUtils
import os.imlive.main.util.DrawableUtils

/**
 * 检查是否拥有存储权限（当前总是返回 true）
 */
private fun hadStoragePermission(view: View): Boolean {
    // Because this always returns true, the remote URL is used only when the local PNG path is
    // missing or its file is absent.
    return true
}

/**
 *加载图标
 */
fun pubLoadIcon(view: AppCompatImageView?, config: IconConfig?) {
    view ?: return
    // A null config or an empty url hides the view, so the layout collapses instead of keeping an
    // empty slot.
    if (null == config || config.url.isEmpty()) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    val url = if (hadStoragePermission(view)) {
        val path = PngDownLoader.getPNGFilePath(config.url)
        // Falls back to the remote url when no cached PNG path is known or the file no longer
        // exists on disk.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            config.url
        } else path
    } else config.url
    GlideLoader.loadNoAnimation(view.context, url, view)
    val lp = view.layoutParams
    // The config's high and width are converted with getDp and written into the existing
    // layoutParams object.
    lp.height = getDp(config.high)
    lp.width = getDp(config.width)
}
/**
 * @Description: 加载背景
 */
fun pubLoadBg(view: View?, config: BgConfig?) {
    view ?: return
    // With no config, the default speech shape is used; the same drawable is also the final
    // fallback when neither bgUrl nor bgColor is set.
    if (null == config) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.shape_bg_speak)
        return
    }
    if (config.bgUrl.isNotEmpty()) {
        // A transparent placeholder is set first because the nine-patch loads asynchronously and
        // the callback replaces it later.
        view.background = ContextCompat.getDrawable(view.context, R.drawable.shape_speak_bg_transparent)
        val type = if (hadStoragePermission(view)) {
            var p = PngDownLoader.getPNGFilePath(config.bgUrl)!!
            if (p.isEmpty() || !File(p).exists()) {
                p = config.bgUrl
            }
            p
        } else config.bgUrl
        ImageUtils.loadNinePatchAsync(view.context, type) { drawable ->
            view.background = drawable
        }
        return
    }
    // 处理颜色背景
    if (config.bgColor.isNotEmpty()) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.shape_speak_bg_transparent)
        // The drawable is built from listBgColor plus the border color and size; bgColor itself
        // only decides that this branch runs.
        DrawableUtils.inctance.getDrawable(
            config.listBgColor,
            config.borderColor,
            config.borderSize
        ) {
            view.background = it
        }
        return
    }
    view.background = ContextCompat.getDrawable(view.context, R.drawable.shape_bg_speak)
}


/**
 * @Description: 解析某个样式
 */
inline fun <reified T> ContentStyle.parse(): T? {
    // T is reified, so its runtime class selects the branch. Each branch returns its default when
    // the style has no key or no stored JSON, and otherwise resolves the string under its own JSON
    // key.
    if (T::class.java == BgConfig::class.java) {
        if (keyNull(this)) return defaultBgConfig as T
        val obj = keyJSONObject(this) ?: return defaultBgConfig as T
        // For example, stored JSON {"bgConfig":"x"} passes "x" to resoleBgConfig; a missing key
        // passes optString's empty string instead.
        return BarrageStyleUtils.getInstance().resoleBgConfig(obj.optString("bgConfig")) as T
    } else if (T::class.java == BorderConfig::class.java) {
        if (keyNull(this)) return defaultBorderConfig as T
        val obj = keyJSONObject(this) ?: return defaultBorderConfig as T
        return BarrageStyleUtils.getInstance().resoleBorderConfig(obj.optString("borderConfig")) as T
    } else if (T::class.java == HeadConfig::class.java) {
        if (keyNull(this)) return defaultHeadConfig as T
        val obj = keyJSONObject(this) ?: return defaultHeadConfig as T
        return BarrageStyleUtils.getInstance().resoleHeadConfig(obj.optString("imgShowConfig")) as T
    } else if (T::class.java == IconConfig::class.java) {
        if (keyNull(this)) return defaultIconConfig as T
        val obj = keyJSONObject(this) ?: return defaultIconConfig as T
        return BarrageStyleUtils.getInstance().resoleBgImgConfig(obj.optString("bgImgConfig")) as T
    }
    // Any other requested type yields null.
    return null
}

/**
 * @Description: 樣式id
 */
fun keyNull(style: ContentStyle?): Boolean {
    // True for a null style or a null or empty styleKey; parse uses this to return defaults early.
    return null == style || style.styleKey.isNullOrEmpty()
}

/**
 * @Description: 樣式key
 */
fun keyJSONObject(style: ContentStyle?): JSONObject? {
    if (null == style || style.styleKey.isNullOrEmpty()) {
        return null
    }
    // Reads the cached JSON text for this styleKey from the ConfigPNG group; an empty result is
    // treated as not cached.
    val config = KV.getAppInfoString("ConfigPNG", style.styleKey, "")
    if (config.isEmpty()) return null
    // A malformed stored string makes the JSONObject constructor throw JSONException, which
    // propagates up through parse.
    return JSONObject(config)
}

/**
 * @Description: 默认背景
 */
val defaultBgConfig by lazy {
    // Built once on first access, so every caller receives the same shared instance.
    BgConfig(
        "",
        0,
        0,
        "[\"#4D000000\",\"#4D000000\"]",
        0,
        0,
        0,
        "#00000000"
    )
}

/**
 * @Description: 默认边框
 */
val defaultBorderConfig by lazy {
    BorderConfig("", "",  "",  "", "", "")
}
/**
 * @Description: 默认头像
 */
val defaultHeadConfig by lazy {
    HeadConfig(
        0,
        23,
        23,
        30,
        30
    )
}
/**
 * @Description: 默认图标
 */
val defaultIconConfig by lazy {
    IconConfig("", 28, 28)
}
/**
 * @Description: VIP 用户与普通用户的字体颜色不同
 */
fun pubJoinLabelName(
    userName: String?,
    vipLabels: List<MedalLabel>?,
    colonText: String?,
    showHead: Int
): String {
    val buffer = StringBuffer()
    // A null or empty userName yields an empty string.
    if (!userName.isNullOrEmpty()) {
        // colonText vip1 through vip7 selects the first color, and anything else, including null,
        // selects the second. For example, "vip3" gives "<font color='#fff000'>" + userName + "</font> ".
        val labelColor = when (colonText) {
            "vip1", "vip2", "vip3" , "vip4" , "vip5" , "vip6" , "vip7" -> {
                "<font color='#fff000'>" //vip
            }
            else -> {
                "<font color='#e0f9ff'>" //普通用户
            }
        }
        buffer.append(labelColor)
        buffer.append(userName)
        buffer.append("</font> ")
    }
    return buffer.toString()
}

fun pubLoadText(
    content: ContentStyle?,
    labelStyle: ContentStyle?,
    userName: String?,
    bossSpeakText: String?,
    labelName: String?
): String {
    // showHead == 1 also proves labelStyle is non-null, which lets the call read showColon.
    // labelName is passed as colonText, and showColon is passed as showHead.
    val userNameHtml = if (labelStyle?.showHead == 1) pubJoinLabelName(
        userName,
        null,
        labelName,
        labelStyle.showColon
    ) else ""
    // The text source falls back in order: text1, then text, then bossSpeakText, then empty. For
    // example, a null text1 and a text of "hi" give "hi".
    var contentText = labelStyle?.text1
    if (labelStyle?.text1.isNullOrEmpty()) contentText = labelStyle?.text
    if (contentText.isNullOrEmpty()) contentText = bossSpeakText ?: ""

    val jumpText = labelStyle?.jumpText ?: ""
    // The result is returned and labelStyle.text keeps the text it came with, so a later call for
    // the same style composes the same text again.
    return "$userNameHtml$contentText$jumpText"
}
