/*
 * Holds the click, underline, color and style settings for one piece of text. Each setter only
 * stores a span or flag, and DslSpannableStringBuilderImpl.addText applies them afterward over
 * that text's range.
 */
package os.imlive.main.kt

import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes

class DslSpanBuilderImpl : DslSpanBuilder {

    var foregroundColorSpan: ForegroundColorSpan? = null
    var styleSpan: StyleSpan? = null
    var onClickSpan: ClickableSpan? = null
    /**
     * Defaults to true, so a NoUnderlineSpan is added only when onClick passes false.
     */
    var useUnderLine: Boolean = true

    override fun onClick(useUnderLine: Boolean, function: (View) -> Unit) {
        onClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                function.invoke(widget)
            }
        }
        this.useUnderLine = useUnderLine
    }

    /**
     * A non-null color string wins over colorRes, and Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    override fun setColor(color: String?, @ColorRes colorRes: Int) {
        val imageColor = if (color != null) {
            Color.parseColor(color)
        } else {
            colorRes.getResColor()
        }
        foregroundColorSpan = ForegroundColorSpan(imageColor)
    }

    override fun setStyle(style: Int) {
        styleSpan = StyleSpan(style)
    }

}
