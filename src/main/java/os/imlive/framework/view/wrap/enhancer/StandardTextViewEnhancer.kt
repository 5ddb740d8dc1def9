/*
 * Wraps a plain TextView and ignores effective widths, since it has no rainbow view to pass them
 * to.
 */
package os.imlive.framework.view.wrap.enhancer

import android.text.TextPaint
import android.widget.TextView

/**
 * 标准TextView的增强器
 */
class StandardTextViewEnhancer(private val textView: TextView) : ITextViewEnhancer {

    override fun getTextView(): TextView = textView

    override fun getTextPaint(): TextPaint = textView.paint

    /**
     * Widths queued by the layout manager are simply discarded here.
     */
    override fun setEffectiveWidth(width: Float) {
        // 标准TextView不需要特殊处理
    }
}
