/*
 * Turns a press-and-hold gesture into recording callbacks on a ButtonTouchCallback. DOWN stores
 * the start time and y position and calls onStart, unless the callback intercepts the press. MOVE
 * compares vertical travel against mCancelDistance and reports only changes between normal and
 * cancel areas. UP or CANCEL picks one result: too short, finish or cancel. onTerminate then runs
 * for every release, whichever result was picked. No callback is made when none is set.
 */
package os.imlive.main.ui.msg.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.ui.msg.viewInterface.ButtonTouchCallback
import os.imlive.main.util.DensityUtil

class VoiceRecordButton : AppCompatTextView {
    /**
     * A release at or under 1000 ms after the press counts as too short.
     */
    private val MIN_INTERVAL_TIME = 1000 //最短录制时间，单位ms
    private var mDownX: Float = 0f
    private var mDownY: Float = 0f

    private var mCallback: ButtonTouchCallback? = null

    enum class Status {
        NORMAL,
        CANCEL
    }

    /**
     * Set from DensityUtil.dp2px(102) in init(); the same threshold is used for the MOVE cancel
     * area and for the release decision.
     */
    private var mCancelDistance: Int = 0
    private var mDownTime: Long = 0
    private var mLastY = 0f
    private var mLastX = 0f
    var status = Status.NORMAL

    private var mContext: Context

    constructor(context: Context) : this(context, null as AttributeSet?)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        init()
    }


    private fun init() {
        mCancelDistance = DensityUtil.dp2px(102)
        text = "按住说话"
    }

    fun getCallback(): ButtonTouchCallback? {
        return mCallback
    }

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.getResources().getDisplayMetrics()
    }

    fun getScreenHeight(context: Context): Float {
        return getDisplayMetrics(context).heightPixels.toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true keeps MOVE and UP coming to this view; when the callback intercepts,
            // super's result decides instead.
            MotionEvent.ACTION_DOWN -> {
                mDownY = event.y
                mLastY = event.y
                status = Status.NORMAL
                mDownTime = System.currentTimeMillis()
                text = "按住 说话"
                if (mCallback != null) {
                    if (mCallback!!.isIntercept()) {
                        return super.onTouchEvent(event)
                    }
                    mCallback!!.onStart()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val curY = event.y
                val distanceY = Math.abs(curY - mDownY);
                text = "按住说话"
                // Example: a release 3500 ms after the press calls onFinish(3), because integer
                // division drops the fraction.
                val time = System.currentTimeMillis() - mDownTime
                if (time <= MIN_INTERVAL_TIME) {
                    if (mCallback != null) mCallback!!.onTouchIntervalTimeSmall();
                } else {
                    // Finishes when the finger is released on or below the view's top edge, or
                    // within the cancel distance of the press. It cancels only when the finger is
                    // above the view and at least mCancelDistance away. Example: with
                    // mCancelDistance 306, a press at y 50 and a release at y -400 give a distance
                    // of 450, so onCancel() is called.
                    if (curY >= 0 || distanceY < mCancelDistance) {
                        if (mCallback != null) mCallback!!.onFinish((time / 1000).toInt())
                    } else {
                        if (mCallback != null) mCallback!!.onCancel();
                    }
                }
                if (mCallback != null) mCallback!!.onTerminate()
                mLastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                run {
                    val curY = event.y
                    // mLastY is set only on DOWN and on release, so this is the travel since the
                    // press, not since the previous MOVE.
                    val incrementY = curY - mLastY
                    if (curY < 0 && Math.abs(incrementY) >= mCancelDistance) {
                        text = "松开结束"
                        // The status check makes each callback fire once per crossing rather than
                        // on every MOVE.
                        if (status != Status.CANCEL) {
                            status = Status.CANCEL
                            if (mCallback != null) mCallback!!.onTouchCancelArea()
                        }
                    } else {
                        text = "松开结束"
                        if (status != Status.NORMAL) {
                            status = Status.NORMAL
                            if (mCallback != null) mCallback!!.onRestoreNormalTouchArea()
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setButtonTouchCallback(callback: ButtonTouchCallback) {
        this.mCallback = callback
    }
}
