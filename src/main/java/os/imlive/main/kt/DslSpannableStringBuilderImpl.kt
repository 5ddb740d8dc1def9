/*
 * Appends pieces of text to one SpannableStringBuilder and sets each piece's spans only over the
 * range that piece occupies, with lastIndex as the running end.
 */
package os.imlive.main.kt

import android.text.Spannable
import android.text.SpannableStringBuilder

class DslSpannableStringBuilderImpl : DslSpannableStringBuilder {

    private val builder = SpannableStringBuilder()
    var isClickable: Boolean = false
    /**
     * End offset of all text appended so far; after "ab" then "cde", the second piece spans 2 to
     * 5.
     */
    var lastIndex = 0

    override fun addText(text: CharSequence, function: ((DslSpanBuilder.() -> Unit)?)) {
        val startIndex = lastIndex
        builder.append(text)
        lastIndex += text.length
        val spanBuilder = DslSpanBuilderImpl()
        // The block runs after the append, so the span range is already known; with no block, no
        // spans are set.
        function?.let { spanBuilder.it() }
        spanBuilder.onClickSpan?.let {
            builder.setSpan(it, startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            isClickable = true
        }
        if (!spanBuilder.useUnderLine) {
            builder.setSpan(NoUnderlineSpan(), startIndex, lastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        spanBuilder.foregroundColorSpan?.let {
            builder.setSpan(it, startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spanBuilder.styleSpan?.let {
            builder.setSpan(it, startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun build(): SpannableStringBuilder {
        return builder
    }

}
