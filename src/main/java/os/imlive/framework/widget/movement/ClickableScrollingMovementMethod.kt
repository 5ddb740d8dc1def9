/*
 * Lets ClickableSpan links in a TextView respond to taps while keeping normal scrolling. A touch
 * is mapped from view coordinates to a character offset in the text layout. Pressing down on a
 * link selects its span text, and lifting up fires its onClick. Any other event, or a touch that
 * lands off every link, is passed to ScrollingMovementMethod.
 */
package os.imlive.framework.widget.movement

import android.text.Selection
import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * description: 为了实现 TextView 中 ClickableSpan 的 onClick 点击事件
 */
class ClickableScrollingMovementMethod : ScrollingMovementMethod() {

    companion object {
        /**
         * A single shared instance is created on the first getInstance call; the class keeps no
         * per-widget state, so it can serve every TextView.
         */
        private val lazyInstance by lazy { ClickableScrollingMovementMethod() }

        fun getInstance() = lazyInstance
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // The padding is subtracted and the scroll offset added so the point lines up with
            // layout coordinates even when the text is scrolled.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            widget.layout?.run {
                val line = getLineForVertical(y)
                val off = getOffsetForHorizontal(line, x.toFloat())
                // If several spans cover this offset, only the first one returned is used.
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    val link = links[0]
                    if (action == MotionEvent.ACTION_UP) {
                        link.onClick(widget)
                    } else {
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(link),
                            buffer.getSpanEnd(link)
                        )
                    }
                    // Consuming the event here stops the scroll handler from also acting on a link
                    // tap.
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
