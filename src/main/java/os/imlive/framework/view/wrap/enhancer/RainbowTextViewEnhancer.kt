/*
 * Wraps a RainbowEffectTextView so the layout code can treat it like any TextView, and passes
 * measured widths and StaticLayout details through to the rainbow view.
 */
package os.imlive.framework.view.wrap.enhancer

import android.text.TextPaint
import android.widget.TextView
import os.imlive.framework.view.RainbowEffectTextView

/**
 * RainbowEffectTextView的增强器
 * 支持彩虹效果和自动换行显示
 */
class RainbowTextViewEnhancer(val rainbowTextView: RainbowEffectTextView) : ITextViewEnhancer {

    override fun getTextView(): TextView = rainbowTextView

    /**
     * This is the view's own paint, so measuring with it matches what the view draws.
     */
    override fun getTextPaint(): TextPaint = rainbowTextView.paint

    override fun setEffectiveWidth(width: Float) {
        rainbowTextView.setEffectiveWidth(width)
    }

    /**
     * 设置文本布局上下文
     * @param useStaticLayout 是否使用了StaticLayout
     * @param originalTextLength 原始文本总长度
     * @param currentLayoutCharCount 当前布局字符数
     * @param width 实际计算的StaticLayout宽度（无内边距）
     * @param isMultiline 是否多行
     */
    fun setTextLayoutContext(
        useStaticLayout: Boolean,
        originalTextLength: Int,
        currentLayoutCharCount: Int,
        width: Float,
        isMultiline: Boolean = false
    ) {
        // 直接调用公共方法setTextLayoutContext
        val context = RainbowEffectTextView.TextLayoutContext(
            useStaticLayout, originalTextLength, currentLayoutCharCount, width, isMultiline
        )
        // The context is built fresh on each call, and the view keeps whichever context was set
        // last.
        rainbowTextView.setTextLayoutContext(context)
    }
}
