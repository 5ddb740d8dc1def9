/*
 * Shows text through RainbowEffectTextView with gradient colors that come from a raw color array,
 * a key looked up in NobleColorManager, or a tier level. Each setter turns fully transparent
 * colors opaque, stores the result in customGradientColors, records a config key, and then calls
 * updateGradient. updateGradient reads the colors back through getGradientColors. When no
 * non-empty custom colors are held, the gradient falls back to two copies of the current text
 * color. The setters act only while ENABLE is true.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import os.imlive.framework.view.RainbowEffectTextView
import os.imlive.framework.view.wrap.printGradientColorsArray
import os.imlive.module_db.NobleColorManager

class NobleColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : RainbowEffectTextView(context, attrs, defStyleAttr) {

    /**
     * Returned by getGradientColors whenever it is non-null and non-empty. Null means the gradient
     * uses the text-color fallback.
     */
    private var customGradientColors: IntArray? = null
    /**
     * Holds the lookup key for key-based colors and "level_" plus the level for tiers. It is null
     * after direct colors or a reset.
     */
    private var currentConfigKey: String? = null

    init {
        // Runs during construction, so the manager's default colors apply before any caller sets a
        // key. An empty default list leaves the text-color fallback in place.
        applyNobleColorConfig()
    }

    /**
     * 应用贵族颜色管理器配置
     */
    private fun applyNobleColorConfig() {
        // 尝试应用默认配置
        val defaultColors = NobleColorManager.getDefaultColors()
        if (defaultColors.isNotEmpty()) {
            setGradientColors(defaultColors)
        }
    }

    fun resetToDefault() {
        customGradientColors = null
        currentConfigKey = null
        updateGradient()
        Log.d("NobleColorTextView", "Reset to default colors")
    }

    /**
     * 获取当前Key
     */
    fun getCurrentKey(): String? {
        return currentConfigKey
    }

    override val gradientColors: IntArray get() {
        return if (customGradientColors != null && customGradientColors!!.isNotEmpty()) {
            customGradientColors!!
        } else {
            Log.d("RainbowEffectTextView", "Noble updateGradient: currentTextColor = ${printGradientColorsArray(intArrayOf(currentTextColor))}")
            // Two identical entries give a flat gradient: a text color of 0xFF333333 yields
            // [0xFF333333, 0xFF333333].
            intArrayOf(currentTextColor, currentTextColor) // 默认使用文字颜色
        }
    }

    /**
     * 删除指定Key的颜色配置
     */
    fun deleteGradientColorsByKey(key: String?) {
        // Null or blank keys are ignored. Only the manager's stored entry is removed, and the
        // colors currently shown stay as they are.
        if (key?.isNotBlank() == true) {
            NobleColorManager.deleteGradientColorsByKey(key)
            Log.d("NobleColorTextView", "Deleted gradient colors for key: $key")
        }
    }

    /**
     * 获取当前应用的颜色列表
     */
    fun getCurrentGradientColors(): IntArray {
        // Returns a copy, so callers who modify it cannot change customGradientColors.
        return gradientColors.copyOf()
    }

    /**
     * 检查是否有自定义颜色
     */
    fun hasCustomColors(): Boolean {
        // Returns true even when the stored array is empty, while getGradientColors also requires
        // it to be non-empty.
        return customGradientColors != null
    }

    /**
     * 检查指定Key是否存在
     */
    fun hasKey(key: String?): Boolean {
        return key?.isNotBlank() == true && NobleColorManager.hasKey(key)
    }

    /**
     * 直接设置渐变颜色
     */
    fun setGradientColors(colors: IntArray) {
        if (ENABLE) {
            // 处理每个颜色，如果alpha=0则改为0xff
            val processedColors = colors.map { color ->
                val alpha = (color shr 24) and 0xFF
                // A zero alpha byte is replaced with full opacity and the RGB bits are kept. For
                // example, 0x00FF8800 becomes 0xFFFF8800, while 0x80FF8800 is left unchanged.
                if (alpha == 0) {
                    (color and 0x00FFFFFF) or 0xFF000000.toInt()
                } else {
                    color
                }
            }.toIntArray()

            customGradientColors = processedColors
            // Direct colors have no key, so getCurrentKey returns null afterward.
            currentConfigKey = null // 直接设置颜色时清空key
            updateGradient()
            Log.d("NobleColorTextView", "Set gradient colors with ${colors.size} colors, processed for alpha handling")
        }
    }

    /**
     * 通过key设置渐变颜色
     */
    fun setGradientColorsByKey(key: String?) {
        if (ENABLE) {
            Log.d("NobleColorTextView", "setGradientColorsByKey - key:${key}")
            // hasKey rejects null keys, blank keys and keys unknown to NobleColorManager, so key!!
            // below cannot throw.
            if (!hasKey(key)) {
                // 如果key无效或为空，重置为默认颜色
                customGradientColors = null
                currentConfigKey = null
                updateGradient()
                Log.d("NobleColorTextView", "Key is invalid or empty, reset to default colors")
                return
            }

            val colors = NobleColorManager.getGradientColorsByKey(key!!, true)
            // 处理颜色透明度，如果alpha=0则改为0xff
            customGradientColors = colors.map { color ->
                val alpha = (color shr 24) and 0xFF
                if (alpha == 0) {
                    (color and 0x00FFFFFF) or 0xFF000000.toInt()
                } else {
                    color
                }
            }.toIntArray()

            // The key, direction and gradient update are applied only when the lookup produced
            // colors. Otherwise customGradientColors stays an empty array and getGradientColors
            // uses the text color.
            if (customGradientColors!!.isNotEmpty()) {
                currentConfigKey = key
                direction = NobleColorManager.getDirectionByKey(key)
                updateGradient()
                Log.d("NobleColorTextView", "Set gradient colors by key: $key, processed for alpha handling")
            }
        }
    }

    /**
     * 设置贵族等级颜色
     */
    fun setNobleLevel(level: String?) {
        if (ENABLE) {
            val colors = NobleColorManager.getTierColors(level)
            // 处理颜色透明度，如果alpha=0则改为0xff
            customGradientColors = colors.map { color ->
                val alpha = (color shr 24) and 0xFF
                if (alpha == 0) {
                    (color and 0x00FFFFFF) or 0xFF000000.toInt()
                } else {
                    color
                }
            }.toIntArray()

            if (customGradientColors!!.isNotEmpty()) {
                // A level of "3" stores the key "level_3", and a null level stores "level_null".
                currentConfigKey = "level_$level"
                updateGradient()
                Log.d("NobleColorTextView", "Set noble level: $level, processed for alpha handling")
            }
        }
    }

    /**
     * 停止彩虹动画并清除自定义颜色
     */
    override fun stopRainbowAnimation() {
        // Cleared first, so getGradientColors returns the text-color fallback from here on.
        customGradientColors = null
        super.stopRainbowAnimation()
    }
}
