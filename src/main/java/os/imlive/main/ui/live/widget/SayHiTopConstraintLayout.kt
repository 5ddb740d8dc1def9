/*
 * Root of the top-of-screen banners (say-hi greeting, permission notice). An upward swipe on the
 * banner reports onMoveUp once per gesture, which the dialogs use to dismiss it. Taps still reach
 * the children: the layout only takes over the gesture once the finger has moved up by more than
 * the touch slop, and it fires when the upward travel passes MOVE_UP_DP or a fast upward fling
 * ends the gesture.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout

class SayHiTopConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface SayHiTopMoveEvent {
        fun onMoveUp()
    }

    private companion object {
        const val MOVE_UP_DP = 30
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val moveUpPx = MOVE_UP_DP * resources.displayMetrics.density

    private var sayHiTopMoveEvent: SayHiTopMoveEvent? = null
    private var downY = 0f
    private var reported = false
    private var velocityTracker: VelocityTracker? = null

    fun setSayHiTopMoveEvent(event: SayHiTopMoveEvent?) {
        sayHiTopMoveEvent = event
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startGesture(ev)
            MotionEvent.ACTION_MOVE -> {
                track(ev)
                // Upward only: a drag down or sideways is left to the children.
                if (downY - ev.rawY > touchSlop) return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endGesture()
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startGesture(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                track(event)
                if (downY - event.rawY > moveUpPx) report()
            }
            MotionEvent.ACTION_UP -> {
                track(event)
                val tracker = velocityTracker
                if (tracker != null && downY > event.rawY) {
                    tracker.computeCurrentVelocity(1000)
                    if (-tracker.yVelocity > minFling) report()
                }
                endGesture()
            }
            MotionEvent.ACTION_CANCEL -> endGesture()
        }
        return true
    }

    private fun startGesture(ev: MotionEvent) {
        downY = ev.rawY
        reported = false
        velocityTracker?.recycle()
        velocityTracker = VelocityTracker.obtain().also { it.addMovement(ev) }
    }

    private fun track(ev: MotionEvent) {
        velocityTracker?.addMovement(ev)
    }

    private fun endGesture() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun report() {
        if (reported) return
        reported = true
        sayHiTopMoveEvent?.onMoveUp()
    }
}
