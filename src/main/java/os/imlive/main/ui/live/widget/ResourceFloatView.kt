/*
 * Shows a floating countdown badge for one MobileControl entry. update stores the entry, reports a
 * page view once, loads its icon and works out the seconds left until expireTime. It then starts a
 * one-second CountDownTimer that rewrites the time text on each tick. When the count runs out or
 * drops under a minute, countDown notifies the listener and destroy tears down the floating
 * window, timer, observer and activity reference. Attaching to a window replays update with the
 * stored entry, while detaching destroys everything.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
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
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.MobileControl
import os.imlive.main.kt.dp
import os.imlive.main.kt.toDayHHMM
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.MiscViewModel

class ResourceFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var floatTag: String = "ResourceFloatView"
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both views are looked up lazily, so they resolve only after the layout inflated in init is
     * in place.
     */
    private val actvTimeResource by lazy { findViewById<AppCompatTextView>(R.id.actvTimeResource) }
    private val acivBgResource by lazy { findViewById<AppCompatImageView>(R.id.aiivBgResource) }
    private var countDownTimer: CountDownTimer? = null
    /**
     * This is set only when the view is built with an AppCompatActivity context. Once destroy
     * clears it, request and update set it again from that context.
     */
    private var activityRef: WeakReference<AppCompatActivity?>? = null
    private var iFxScopeControl: IFxScopeControl? = null
    private var miscVM: MiscViewModel? = null
    private var mobileControlsObserver: Observer<Any>? = null
    var info: MobileControl? = null

    /**
     * liveFull re-shows the floating window only while this is true. createTime sets it, and
     * onFinish clears it.
     */
    private var floatShowing = false

    /**
     * When true, showFloatView never creates a floating window.
     */
    var isNesting = false

    /**
     * Any running timer is cancelled first, so only one countdown drives the text. The timer runs
     * one second longer than the given count and ticks every second.
     */
    private fun createTime(second: Int) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

        // The timer only holds a weak reference so it does not keep the view alive
        val weakRf = WeakReference<ResourceFloatView>(this)
        countDownTimer = object : CountDownTimer(second * 1000L + 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val view = weakRf.get()
                if (view == null) {
                    cancel()
                    return
                }

                // Integer division truncates, so 59999 ms gives 59. That is already below 60, so
                // the badge is dismissed once less than a full minute remains.
                val seconds = (millisUntilFinished / 1000L).toInt()
                // An expireShowType of 1 passes false to toDayHHMM. Any other value, or a null
                // info, passes true.
                view.actvTimeResource?.text = seconds.toDayHHMM(view.info?.expireShowType != 1)
                view.logControl("onTick:$seconds")
                if (seconds < 60) {
                    view.countDown()
                    view.destroy()
                }
            }

            override fun onFinish() {
                val view = weakRf.get() ?: return
                view.floatShowing = false
                view.countDown()
                view.destroy()
                view.logControl("onFinish:")
            }
        }

        (countDownTimer as CountDownTimer).start()
        floatShowing = true
    }

    init {
        // The layout must be inflated here before the lazy view lookups are first used.
        View.inflate(context, R.layout.view_resource_float, this)
        if (context is AppCompatActivity) {
            activityRef = WeakReference(context)
            // The view model is scoped to the host activity, so it is shared with that activity's
            // other users.
            miscVM = ViewModelProvider(context).get(MiscViewModel::class.java)
        }
    }

    private fun showFloatView() {
        if (isNesting) return
        val activity = activityRef?.get() ?: return

        // The resulting control is kept so that liveFull, liveMini and destroy can show, hide or
        // cancel the same floating window.
        iFxScopeControl?.cancel()
        iFxScopeControl = FxScopeHelper.J.a()
            .e(this)
            .d(FxGravity.RIGHT_OR_CENTER)
            .f(10.dp, (-100).dp)
            .c(false)
            .a()
            .j(activity)
        iFxScopeControl?.show()
    }

    fun liveFull() {
        if (!floatShowing) return
        iFxScopeControl?.show()
    }

    fun liveMini() {
        iFxScopeControl?.hide()
    }

    @JvmName("setOnCountDownTo") fun setOnCountDown(listener: FloatGroupView.OnCountDownListener?) { onCountDown = listener }
    var onCountDown: FloatGroupView.OnCountDownListener? = null
    fun countDown() {
        logControl("countDown")
        onCountDown?.onCountDown()
    }

    override fun onAttachedToWindow() {
        logControl("onAttachedToWindow:上屏重新开始倒计时")
        // A view attached before any info was set does nothing here, because update returns on
        // null.
        update(info)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        logControl("onDetachedFromWindow:离屏-${info?.type}")
        // The listener, activity and view model are kept so that a later attach can resume.
        val listener = onCountDown
        val activity = activityRef?.get()
        val vm = miscVM
        destroy()
        onCountDown = listener
        activityRef = activity?.let { WeakReference<AppCompatActivity?>(it) }
        miscVM = vm
        super.onDetachedFromWindow()
    }

    fun destroy() {
        logControl("destroy:停止倒计时-${info?.type}")

        iFxScopeControl?.cancel()
        iFxScopeControl = null

        countDownTimer?.cancel()
        countDownTimer = null

        // The observer is removed before miscVM is nulled, because miscVM is needed to reach the
        // LiveData.
        mobileControlsObserver?.let { miscVM?.getMobileControls()?.removeObserver(it) }
        mobileControlsObserver = null

        // Callers run countDown before destroy, since clearing the listener here would otherwise
        // swallow the notification.
        onCountDown = null
        activityRef?.clear()
        activityRef = null
        miscVM = null
    }

    @JvmOverloads
    fun request(m: MobileControl?=null) {
        // With no activity, or with a null m, this call has no effect.
        bindHost()
        val activity = activityRef?.get() ?: return
        if (m != null){
            update(m)
            return
        }
    }

    fun update(info: MobileControl?) {
        if (info == null) return
        this.info = info

        logControl("update:绑定数据-$info")
        // isReport lives in the companion object, so the event is pushed only once per process
        // across all instances.
        if (!isReport) {
            isReport = true
            MobAgent.pushActEvent(context, info.tagId ?: "1", "page_whole_pv")
        }

        if (!info.icon.isNullOrBlank()) {
            GlideLoader.loadWithCrossFade(
                FloatingApplication.getInstance(), info.icon, acivBgResource
            )
        }

        val diff = info.expireTime - System.currentTimeMillis()
        // For example, an expireTime 90,500 ms ahead gives 90 seconds. A zero or past expireTime
        // gives 0 and dismisses the badge at once.
        val second = if (info.expireTime > 0 && diff > 0) (diff / 1000L).toInt() else 0
        if (second <= 0) {
            countDown()
            destroy()
            return
        }
        logControl("update:开始倒计时-type=${info.type}, second=$second")
        bindHost()
        createTime(second)

        // The text is filled immediately, so it does not wait for the first timer tick.
        actvTimeResource?.text = second.toDayHHMM(info.expireShowType != 1)

        // In the two live activities, the float is shown only when their linker manager is not in
        // mini mode. Any other live activity always shows it.
        val activity = this.activityRef?.get()
        if (activity is LivePlayActivity) {
            if (!LiveLinkerManager.instance.mini) {
                showFloatView()
            }
        } else if (activity is LiveUnionActivity) {
            if (!LiveUnionLinkerManager.instance.mini) {
                showFloatView()
            }
        } else if (activity != null) showFloatView()
    }

    // Logging is disabled
    fun logControl(msg: String) {
    }

    private fun bindHost() {
        val host = context as? AppCompatActivity ?: return
        if (activityRef?.get() == null) activityRef = WeakReference(host)
        if (miscVM == null) miscVM = ViewModelProvider(host).get(MiscViewModel::class.java)
    }

    companion object {

        /**
         * Shared by every ResourceFloatView and never reset by the code here.
         */
        var isReport = false
    }

}
