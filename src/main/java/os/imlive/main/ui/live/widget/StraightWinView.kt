/*
 * Shows a win-streak icon during PK and decides its visibility from two inputs. update loads the
 * icon and sets visibility at once, while onAnimateEnd, delivered on the main thread by EventBus,
 * re-checks it from the event's show flag and the remembered lastNeedVisible. endPk hides the view
 * and clears that memory. The view registers with EventBus when created and unregisters when
 * detached.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R

/**
 * 连胜
 */
class StraightWinView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleable: Int = 0
) : ConstraintLayout(context, attributeSet, styleable) {

    private val ivStraightWin: ImageView by lazy { findViewById(R.id.ivStraightWin) }
    private val tvTimes: TextView by lazy { findViewById(R.id.tvTimes) }

    /**
     * True when the last update carried a non-empty icon, whatever its needVisible flag was; endPk
     * resets it to false.
     */
    private var lastNeedVisible = false;

    init {
        View.inflate(context, R.layout.view_live_straight_win, this)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun endPk() {
        visibility = View.GONE
        lastNeedVisible = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimateEnd(event: LivePKView.LivePkStartAnimateEnd) {
        val visible = event.show
        visibility = if (visible && lastNeedVisible) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    fun update(winStreakIcon: String?, needVisible: Boolean) {
        LogUtil.logDebug("winStreakIcon = $winStreakIcon")
        visibility =
            if (needVisible && !winStreakIcon.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Example: a non-empty icon with needVisible false hides the view now but sets this to
        // true, so a later event with show true makes it visible.
        lastNeedVisible = !winStreakIcon.isNullOrEmpty()
        GlideLoader.loadWithCrossFade(context, winStreakIcon, ivStraightWin)
    }

    fun destroy() {

    }
}
