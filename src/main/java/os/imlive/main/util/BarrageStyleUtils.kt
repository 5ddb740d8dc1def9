/*
 * Fetches live-room barrage style definitions, unpacks each style's JSON into background, image,
 * icon, border and background-image settings, starts a PNG download for every image URL found, and
 * saves each raw style string in the KV store under its keyword. getData drives the full pass: it
 * clears the store, parks the three fetched lists in HolderInstance, runs resolesResource over
 * each, then empties the lists again. getDateChange only rewrites one keyword's entry and does not
 * resolve or download anything. The resole* parsers are public and return config objects with
 * fixed defaults, so callers can also use them alone to read a stored style.
 */
package os.imlive.main.util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.json.JSONException
import org.json.JSONObject
import os.imlive.main.data.model.BaseBarrageStyle
import os.imlive.main.data.model.BgConfig
import os.imlive.main.data.model.BorderConfig
import os.imlive.main.data.model.HeadConfig
import os.imlive.main.data.model.IconConfig
import os.imlive.main.data.model.ImgConfig
import os.imlive.main.data.repository.KV
import os.imlive.main.loader.PngDownLoader
import os.imlive.main.vm.BarrageStyleViewModel

/**
 * The constructor is private, so the only instance is the one HolderInstance creates, reached
 * through the companion's instance property.
 */
class BarrageStyleUtils private constructor() {
    /**
     * HolderInstance holds the three style lists only while getData resolves them; afterwards each
     * is set back to an empty list.
     */
    object HolderInstance {
        val instance = BarrageStyleUtils()
        var bulletinStyles: List<BaseBarrageStyle?> = ArrayList()
        var danmakuStyles: List<BaseBarrageStyle?> = ArrayList()
        var slideStyles: List<BaseBarrageStyle?> = ArrayList()
    }

    /**
     * For each style, strips backslashes, parses the JSON, resolves every non-empty sub-config,
     * which also queues its image downloads, and then stores the style under its keyword. A null
     * list or a null element throws a NullPointerException through the !! operators.
     */
    private fun resolesResource(list: List<BaseBarrageStyle?>?) {
        for (bulletinStyle in list!!) {
            val string = bulletinStyle!!.style.replace("\\", "")
            var bgConfig = ""
            var imgShowConfig = ""
            var iconConfig = ""
            var borderConfig = ""
            var bgImgConfig = ""
            if (string.isNotEmpty()) {
                try {
                    val jsonObject = JSONObject(string)
                    // getString coerces non-string values to text, so a nested object arrives here
                    // as its JSON text and is parsed again by the resolver.
                    bgConfig = getJsonStringDate(jsonObject, "bgConfig", bgConfig)
                    imgShowConfig = getJsonStringDate(jsonObject, "imgShowConfig", imgShowConfig)
                    iconConfig = getJsonStringDate(jsonObject, "iconConfig", iconConfig)
                    borderConfig = getJsonStringDate(jsonObject, "borderConfig", borderConfig)
                    bgImgConfig = getJsonStringDate(jsonObject, "bgImgConfig", bgImgConfig)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Resolving each config also starts the download of its images
            if (bgConfig != "") {
                resoleBgConfig(bgConfig)
            }
            if (imgShowConfig != "") {
                resoleImgConfig(imgShowConfig)
            }
            if (iconConfig != "") {
                // Icon configs use the same parser as imgShowConfig, so they are read from the
                // same bgUrl, width and high keys.
                resoleImgConfig(iconConfig)
            }
            if (borderConfig != "") {
                resoleBorderConfig(borderConfig)
            }
            if (bgImgConfig != "") {
                resoleBgImgConfig(bgImgConfig)
            }
            KV.setAppInfoString(FILE_NAME, bulletinStyle.keyword, bulletinStyle.style)
        }
    }

    /**
     * 获取直播间弹幕样式
     */
    fun getData(context: Context) {
        // The context must be a ViewModelStoreOwner such as an Activity or Fragment, otherwise the
        // cast throws ClassCastException.
        ViewModelProvider(context as ViewModelStoreOwner).get(BarrageStyleViewModel::class.java)
            .getBarrageStyleData { barrageStyle ->
                if (barrageStyle != null) {
                    KV.clear(FILE_NAME)
                    HolderInstance.bulletinStyles = barrageStyle.bulletinStyles
                    HolderInstance.danmakuStyles  = barrageStyle.danmakuStyles
                    HolderInstance.slideStyles    = barrageStyle.slideStyles
                    resolesResource(HolderInstance.bulletinStyles)
                    resolesResource(HolderInstance.danmakuStyles)
                    resolesResource(HolderInstance.slideStyles)
                    HolderInstance.bulletinStyles = ArrayList()
                    HolderInstance.danmakuStyles  = ArrayList()
                    HolderInstance.slideStyles    = ArrayList()
                }
            }
    }

    /**
     * 获取弹幕样式变化并保存
     *
     * @param keyword 样式关键字
     */
    fun getDateChange(context: Context, keyword: String, type: Int) {
        // Writes a single updated style as it arrives. Its images are not downloaded here; that
        // only happens when a resolver later parses the stored string.
        ViewModelProvider(context as ViewModelStoreOwner).get(BarrageStyleViewModel::class.java)
            .getBarrageStyleChange(keyword, type) { config ->
                KV.setAppInfoString(
                    FILE_NAME,
                    config.keyword,
                    config.style
                )
            }
    }

    /**
     * 背景图片转换
     */
    fun resoleBgImgConfig(imgString: String): IconConfig {
        // Width and height default to 28 when their keys are absent. For example,
        // {"url":"a.png","high":40} gives IconConfig("a.png", 40, 28).
        var bgUrl = ""
        var high = 28
        var width = 28
        try {
            if (imgString.isNotEmpty()) {
                val jsonObject = JSONObject(imgString)
                bgUrl = getJsonStringDate(jsonObject, "url", bgUrl)
                if (bgUrl != "") {
                    // The download is queued before the sizes are read, so a bad width or high
                    // value still leaves the URL downloaded and returned, with the default sizes.
                    PngDownLoader.getInstance().download(bgUrl)
                }
                width = getJsonIntDate(jsonObject, "width", width)
                high = getJsonIntDate(jsonObject, "high", high)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return IconConfig(bgUrl, high, width)
    }

    /**
     * 弹幕边框配置
     */
    fun resoleBorderConfig(borderString: String): BorderConfig {
        var topLeft = ""
        var topMidden = ""
        var topRight = ""
        var bottomLeft = ""
        var bottomMidden = ""
        var bottomRight = ""
        if (borderString.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(borderString)
                topLeft = getJsonStringDate(jsonObject, "topLeft", topLeft)
                topMidden = getJsonStringDate(jsonObject, "topMidden", topMidden)
                topRight = getJsonStringDate(jsonObject, "topRight", topRight)
                bottomLeft = getJsonStringDate(jsonObject, "bottomLeft", bottomLeft)
                bottomMidden = getJsonStringDate(jsonObject, "bottomMidden", bottomMidden)
                bottomRight = getJsonStringDate(jsonObject, "bottomRight", bottomRight)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // BorderConfig builds the six corner and edge configs from these strings. Each config
        // whose url is not an empty string is then queued for download.
        val barrageBorderConfig =
            BorderConfig(topLeft, topMidden, topRight, bottomLeft, bottomMidden, bottomRight)
        if (barrageBorderConfig.topLeftConfig?.url != "") {
            PngDownLoader.getInstance().download(barrageBorderConfig.topLeftConfig.url)
        }
        if (barrageBorderConfig.topMiddenConfig?.url != "") {
            PngDownLoader.getInstance().download(barrageBorderConfig.topMiddenConfig.url)
        }
        if (barrageBorderConfig.topRightConfig?.url != "") {
            PngDownLoader.getInstance().download(barrageBorderConfig.topRightConfig.url)
        }
        if (barrageBorderConfig.bottomLeftConfig?.url != "") {
            PngDownLoader.getInstance().download(barrageBorderConfig.bottomLeftConfig.url)
        }
        if (barrageBorderConfig.bottomMiddenConfig?.url != "") {
            PngDownLoader.getInstance().download(barrageBorderConfig.bottomMiddenConfig.url)
        }
        if (barrageBorderConfig.bottomRightConfig?.url != "") {
            PngDownLoader.getInstance().download(barrageBorderConfig.bottomRightConfig.url)
        }
        return barrageBorderConfig
    }

    /**
     * 头像配置
     */
    fun resoleHeadConfig(headString: String): HeadConfig {
        // No image is involved here. The sizes default to 23×23 and the worn-frame sizes to 30×30
        // when their keys are missing.
        var headShow = 0
        var high = 23
        var width = 23
        var onWearHigh = 30
        var onWearWidth = 30
        if (headString.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(headString)
                width = getJsonIntDate(jsonObject, "width", width)
                high = getJsonIntDate(jsonObject, "high", high)
                headShow = getJsonIntDate(jsonObject, "headShow", headShow)
                onWearHigh = getJsonIntDate(jsonObject, "onWearHigh", onWearHigh)
                onWearWidth = getJsonIntDate(jsonObject, "onWearWidth", onWearWidth)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return HeadConfig(headShow, high, width, onWearHigh, onWearWidth)
    }

    /**
     * 图标
     */
    fun resoleImgConfig(iconString: String): ImgConfig {
        var bgUrl = ""
        var high = 0
        var width = 0
        if (iconString.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(iconString)
                bgUrl = getJsonStringDate(jsonObject, "bgUrl", bgUrl)
                width = getJsonIntDate(jsonObject, "width", width)
                high = getJsonIntDate(jsonObject, "high", high)
                // A URL made only of whitespace is not downloaded, but it is still returned as it
                // is.
                if (bgUrl.trim().isNotEmpty()) {
                    PngDownLoader.getInstance().download(bgUrl)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ImgConfig(bgUrl, high, width)
    }

    /**
     * 背景图片
     */
    fun resoleBgConfig(bgString: String): BgConfig {
        var bgUrl = ""
        // The default colour is itself a JSON array string holding two colour strings, and it is
        // passed on unparsed.
        var bgColor = "[\"#4D000000\",\"#4D000000\"]"
        var width = 0
        var high = 0
        var broadInner = 0
        var uprightInner = 0
        var borderSize = 0
        // The default border colour has alpha 00, so it is fully transparent.
        var borderColor = "#00000000"
        if (bgString.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(bgString)
                bgUrl = getJsonStringDate(jsonObject, "bgUrl", bgUrl)
                bgColor = getJsonStringDate(jsonObject, "bgColor", bgColor)
                width = getJsonIntDate(jsonObject, "width", width)
                high = getJsonIntDate(jsonObject, "high", high)
                broadInner = getJsonIntDate(jsonObject, "broadInner", broadInner) //水平
                uprightInner = getJsonIntDate(jsonObject, "uprightInner", uprightInner) //垂直
                borderSize = getJsonIntDate(jsonObject, "borderSize", borderSize) //边框大小
                borderColor = getJsonStringDate(jsonObject, "borderColor", borderColor)
                if (bgUrl.trim().isNotEmpty()) {
                    PngDownLoader.getInstance().download(bgUrl)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The argument order differs from the order the values were read: uprightInner comes
        // before broadInner.
        return BgConfig(
            bgUrl,
            high,
            width,
            bgColor,
            uprightInner,
            broadInner,
            borderSize,
            borderColor
        )
    }

    /**
     * Returns def only when the key is absent; a key that is present is always read and coerced to
     * a string.
     */
    @Throws(JSONException::class)
    fun getJsonStringDate(jsonObject: JSONObject, key: String, def: String): String {
        return if (jsonObject.has(key)) {
            jsonObject.getString(key)
        } else def
    }

    /**
     * getInt accepts numbers and numeric strings and truncates fractions, so 12.7 or "12.7"
     * becomes 12. A non-numeric value throws JSONException, which the callers catch.
     */
    @Throws(JSONException::class)
    fun getJsonIntDate(jsonObject: JSONObject, key: String, def: Int): Int {
        return if (jsonObject.has(key)) {
            jsonObject.getInt(key)
        } else def
    }

    /**
     * Returns null unless the string is 7 or 9 characters long and starts with '#'. "#FF0000"
     * parses, while "FF0000" gives null. "#GGGGGG" passes the check, and Color.parseColor then
     * throws IllegalArgumentException.
     */
    fun strToHextColor(colorStr: String?): Int? {
        return if (TextUtils.isEmpty(colorStr)) {
            null
        } else {
            if (!TextUtils.isEmpty(colorStr) && (colorStr?.length == 7 || colorStr?.length == 9) && colorStr!!.startsWith(
                    "#"
                )
            ) {
                Color.parseColor(colorStr)
            } else {
                null
            }
        }
    }

    /**
     * Same check as above, but on rejection it falls back to parsing defaultColor. defaultColor
     * itself is not validated, so a malformed default throws.
     */
    fun strToHextColor(colorStr: String?, defaultColor: String): Int {
        if (TextUtils.isEmpty(colorStr)) {
            return Color.parseColor(defaultColor)
        }
        if (!TextUtils.isEmpty(colorStr) && (colorStr?.length == 7 || colorStr?.length == 9) && colorStr!!.startsWith(
                "#"
            )
        ) {
            return Color.parseColor(colorStr)
        }
        return Color.parseColor(defaultColor)
    }

    companion object {
        /**
         * This is the name of the KV file that getData clears and every style write targets.
         */
        const val FILE_NAME = "ConfigPNG"
        const val TAG = "BarrageStyleUtils"
        val instance: BarrageStyleUtils
            get() = HolderInstance.instance
        @JvmName("instance") fun getInstance() = instance
    }
}
