/*
 * Shows a floating countdown badge over a live-room activity, using the time left in a
 * MobileControl. update turns expireTime minus currentTime into whole seconds, starts a
 * CountDownTimer through createTime and, unless the activity's linker manager reports mini, shows
 * the view as a floating window through FxScopeHelper. Each tick writes the remaining time as
 * HH:MM:SS. When time runs out, the view clears floatShowing, notifies onCountDown and calls
 * destroy. When isNesting is true, every floating-window call is skipped and only the timer runs.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxScopeHelper
import com.petterp.floatingx.listener.control.IFxScopeControl
import java.lang.ref.WeakReference
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.MobileControl
import os.imlive.main.data.model.MobileControls
import os.imlive.main.kt.dp
import os.imlive.main.kt.toFixedHHMMSS
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.vm.MiscViewModel

class RichRatioFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var floatTag: String = ""
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    private var iFxScopeControl: IFxScopeControl? = null
    @JvmName("setOnCountDownTo") fun setOnCountDown(listener: FloatGroupView.OnCountDownListener?) { onCountDown = listener }
    /**
     * destroy sets this to null, so the listener must be set again before a later update.
     */
    var onCountDown: FloatGroupView.OnCountDownListener? = null
    private var countDownTimer: CountDownTimer? = null

    private var miscVM: MiscViewModel? = null
    var isNesting = false
    private var mobileControlsObserver: Observer<BaseResponse<MobileControls>>? = null
    /**
     * Held weakly and set only when the context is an AppCompatActivity; without it, update never
     * shows the window and request does nothing.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = null

    internal val actvTimeRichRatio: AppCompatTextView by lazy { findViewById(R.id.actv_time_rich_ratio) }
    private val acivBgRichRatio: AppCompatImageView by lazy { findViewById(R.id.aciv_bg_rich_ratio) }

    /**
     * True from createTime until the timer finishes; liveFull shows the window again only while
     * this is true.
     */
    var floatShowing = false

    init {
        inflate(context, R.layout.float_rich_ratio, this)
        GlideLoader.loadResourceId(
            FloatingApplication.getInstance(),
            R.drawable.ic_live_float_bg_rich_ratio,
            acivBgRichRatio
        )
        if (context is AppCompatActivity) {
            activityRef = WeakReference(context)
            // The view model is scoped to the host activity, so other code using MiscViewModel in
            // that activity shares the same instance.
            miscVM = ViewModelProvider(context)[MiscViewModel::class.java]
        }
    }

    /**
     * Any running timer is cancelled first, so repeated update calls never leave two timers
     * writing to the same text. For end = 5, the timer runs 6000 ms and ticks every 1000 ms, and
     * each tick shows the truncated whole seconds left.
     */
    private fun createTime(end: Int) {
        countDownTimer?.also {
            it.cancel()
            countDownTimer = null
        }
        // The timer holds the view only weakly; once the view is collected, the next tick cancels
        // the timer.
        val weakRefNullShield = WeakReference(this)
        countDownTimer = object : CountDownTimer(end * 1000L + 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val view = weakRefNullShield.get() ?: let {
                    cancel()
                    return
                }
                val time = (millisUntilFinished / 1000L).toInt()
                view.actvTimeRichRatio?.text = time.toFixedHHMMSS()
                LogUtil.d(view.floatTag, "onTick:$time")
            }

            // onFinish must run before destroy, because destroy sets onCountDown to null.
            override fun onFinish() {
                val view = weakRefNullShield.get() ?: return
                view.floatShowing = false
                view.onFinish()
                view.destroy()
                LogUtil.d(view.floatTag, "onFinish:")
            }

        }
        countDownTimer?.start()
        floatShowing = true
    }


    internal fun onFinish() {
        onCountDown?.onCountDown()
    }

    private fun showFloatView() {
        if (!isNesting) {
            activityRef?.get()?.let {
                // The control is kept so that destroy, liveFull and liveMini can act on the same
                // window.
                iFxScopeControl?.cancel()
                iFxScopeControl = FxScopeHelper.J.a()
                    .e(this)
                    .d(FxGravity.RIGHT_OR_CENTER)
                    .f(10.dp, -100.dp)
                    .c(false)
                    .a()
                    .j(it)
                iFxScopeControl?.show()
            }
        }
    }

    /**
     * Every reference is set to null after use, so a second call finds nothing to cancel.
     */
    fun destroy() {
        if (!isNesting) {
            iFxScopeControl?.cancel()
            iFxScopeControl = null
        }
        countDownTimer?.cancel()
        countDownTimer = null
        mobileControlsObserver?.let {
            miscVM?.mobileControls?.removeObserver(it)
        }
        mobileControlsObserver = null
        onCountDown = null
        activityRef?.clear()
        activityRef = null
        miscVM = null
    }

    fun liveFull() {
        if (floatShowing && !isNesting) iFxScopeControl?.show()
    }

    fun liveMini() {
        // hide leaves the control in place, so liveFull can show the same window again.
        if (!isNesting) iFxScopeControl?.hide()
    }

    @JvmOverloads
    fun request(data: MobileControl? = null) {
        bindHost()
        activityRef?.get()?.let {
            miscVM?.also { vm ->
                data?.also { resource ->
                    update(resource)
                }
            }
        }
    }

    fun update(resource: MobileControl?) {
        val data = resource ?: return
        val expire = data.expireTime - data.currentTime
        // Zero when expireTime is unset or already past. Example: expireTime 10000 and currentTime
        // 4500 give a gap of 5500, so end is 5.
        val end = if (data.expireTime > 0L && expire > 0L) (expire / 1000L).toInt() else 0
        if (end <= 0) {
            onFinish()
            destroy()
            return
        }
        bindHost()
        createTime(end)
        actvTimeRichRatio?.text = end.toFixedHHMMSS()
        // If the activity reports mini, showing is skipped but the timer keeps running.
        activityRef?.get()?.also {
            when (it) {
                is LivePlayActivity -> {
                    if (LiveLinkerManager.getInstance().mini) return
                    showFloatView()
                }

                is LiveUnionActivity -> {
                    if (LiveUnionLinkerManager.getInstance().mini) return
                    showFloatView()
                }

                else -> showFloatView()
            }
        }
    }

    private fun bindHost() {
        val host = context as? AppCompatActivity ?: return
        if (activityRef?.get() == null) activityRef = WeakReference(host)
        if (miscVM == null) miscVM = ViewModelProvider(host)[MiscViewModel::class.java]
    }

}
