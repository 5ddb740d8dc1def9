/*
 * TextView for long text inside scrolling parents. While interferenceParentTouch is true, a drag
 * that the text itself can still scroll in its direction keeps the parent from taking the touch
 * (requestDisallowInterceptTouchEvent); at the text's top or bottom edge the parent scrolls as
 * usual. With the flag false the view behaves like a plain TextView.
 */
package os.imlive.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

open class ScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var interferenceParentTouch: Boolean = false
        set(value) {
            field = value
            if (!value) parent?.requestDisallowInterceptTouchEvent(false)
        }

    private var lastY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (interferenceParentTouch) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.y
                    parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.y - lastY
                    lastY = event.y
                    // A finger moving down scrolls the text up, which needs room above.
                    val canScroll = if (dy > 0) canScrollVertically(-1) else canScrollVertically(1)
                    parent?.requestDisallowInterceptTouchEvent(canScroll)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
