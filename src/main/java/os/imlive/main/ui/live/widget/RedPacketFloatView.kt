/*
 * Shows a floating red-packet widget over the live room, driven by a RedpackVerifyVo that comes
 * from a verify request or is rebuilt from IM payloads. Every state change goes through the
 * updateView extension, which stores the value, swaps images and starts or stops the countdown;
 * when the countdown ends it feeds a state-1 copy back into updateView. The floating container is
 * built in showFloatView after a RedPacketFloatVisibleEvent arrives on the EventBus, and liveMini
 * and liveFull hide or re-show it, with floatShowing recording whether it may be re-shown. Clicks
 * open popoUrl, claim the packet through the activity-scoped RedPacketViewModel, or pass the value
 * to onClick. The owner must call destroy to leave the EventBus and stop the timer.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxScopeHelper
import com.petterp.floatingx.listener.control.IFxScopeControl
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.ext.view.notNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.RedpackVerifyVo
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.AppRedpackProcessIM
import os.imlive.main.data.im.payload.live.AppRedpackSwitchIM
import os.imlive.main.data.im.payload.live.AppRedpackTriggerIM
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent
import os.imlive.main.kt.format2String
import os.imlive.main.kt.getDp
import os.imlive.main.kt.toast
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.dialog.RedPacketResultDialog
import os.imlive.main.util.MobAgent
import os.imlive.main.util.OSUtil
import os.imlive.main.vm.RedPacketViewModel

class RedPacketFloatView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TYPE_PROGRESS = 0
        const val TYPE_COUNT = 1
        const val TYPE_COUNT_DOWN = 2
        const val TYPE_NONE = -1
    }

    var activityBannerHeight = 0f //直播间活动占位

    /**
     * Stays null until showFloatView builds it, so liveMini and liveFull do nothing before the
     * first visible event.
     */
    private var iFxScopeControl: IFxScopeControl? = null
    var onClick: ((RedpackVerifyVo?) -> Unit)? = null
    /**
     * At most one timer runs at a time, because updateCountDown cancels the old one before
     * starting another.
     */
    private var countDownJob: CountDownTimer? = null
    /**
     * Held weakly and rebuilt on demand by the vm getter, so the view does not keep the view model
     * alive.
     */
    private var vmRef: WeakReference<RedPacketViewModel>? = null

    var verifyVo: RedpackVerifyVo? = null
    val acivBg: ImageView? by lazy { findViewById(R.id.aciv_bg) }
    val acivState: ImageView? by lazy { findViewById(R.id.aciv_state) }
    val actvTime: AppCompatTextView? by lazy { findViewById(R.id.actv_time) }
    val actvTimeUnit: AppCompatTextView? by lazy { findViewById(R.id.actv_time_unit) }
    val acivClose: AppCompatImageView? by lazy { findViewById(R.id.aciv_close) }

    private val civHead: CircleImageView? by lazy { findViewById(R.id.civ_head) }

    private val floatTag: String = "redPacketFloatView"

    init {

        inflate(context, R.layout.layout_redpacket_reward, this)


        // The registration lasts until destroy, so the activity's subscription to floatVisible
        // depends on destroy being called.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        actvTime?.topToBottomLG(startColor = "#FFFFFFFF", endColor = "#FFFFCAC0")
        actvTimeUnit?.topToBottomLG(startColor = "#FFFFFFFF", endColor = "#FFFFCAC0")

        acivClose?.clickNoRepeat {
            liveMini()
        }

        // Priority order: a non-empty popoUrl wins, then a claimable state of 1, and only
        // otherwise is the widget hidden and onClick called.
        clickNoRepeat {
            verifyVo.notNull({
                MobAgent.pushRedPacketEntrance(context)
            }, {
                MobAgent.pushStarPacketEntrance(context)
            })

            // Jumping casts the context to BaseActivity, so this branch requires the view to sit
            // inside a BaseActivity.
            if (!verifyVo?.popoUrl.isNullOrEmpty()) {
                PageRouter.jump(
                    context as BaseActivity,
                    verifyVo?.popoUrl
                )
                return@clickNoRepeat
            }
            // State 1 is the value that the countdown's onFinish and the server verify produce
            // when the packet can be claimed.
            if (this.verifyVo?.state == 1) {
                obtainRedPacket()
                return@clickNoRepeat
            }
            liveMini()
            onClick?.invoke(this.verifyVo)

        }

    }

    /**
     * Any context that is not an AppCompatActivity, such as a wrapped context, yields null, and
     * callers then stop.
     */
    private val activity: AppCompatActivity?
        get() {
            val context = context
            return if (context is AppCompatActivity) {
                context
            } else null
        }

    /**
     * ViewModelProvider returns the same instance for the same activity, so after a cleared weak
     * reference this finds the existing view model rather than a new one.
     */
    private val vm: RedPacketViewModel?
        get() {
            vmRef?.get()?.let { return it }
            val activity = activity ?: return null
            val vmReal = ViewModelProvider(activity).get(RedPacketViewModel::class.java)
            vmRef = WeakReference(vmReal)
            return vmReal
        }

    /**
     * Treats a missing activity or any exception as destroyed, so network and show calls quietly
     * stop instead of touching a dead activity.
     */
    private val isActivityDestroyed: Boolean
        get() {
            try {
                val activity = activity ?: return true
                return activity.isDestroyed
            } catch (e: Exception) {
                return true
            }
        }

    /**
     * Claims the packet identified by verifyVo.redPackedId, or 0 when that is null, then shows the
     * result dialog and hides the float.
     */
    private fun obtainRedPacket() {
        if (isActivityDestroyed) {
            return
        }
        val activity = activity ?: return
        val verifyVo = verifyVo ?: return

        val (name, id) = createModuleInfo()
        val mRedPacketViewModel = vm ?: return
        // The observer is tied to the activity's lifecycle, so a response that arrives after the
        // activity stops is not delivered.
        mRedPacketViewModel.obtainedRedPacket(
            verifyVo.redPackedId ?: 0
        )?.observe(activity, Observer { response ->
            if (response.succeed()) {
                val data = response.data
                val redPickDialog = context?.let {
                    // Type 1 is the tower variant and is the only one that passes hasThank to the
                    // dialog; every other type builds a type 0 dialog.
                    if (verifyVo.type == 1) {
                        RedPacketResultDialog(
                            type = 1,
                            module = name ?: "",
                            redPackId = verifyVo.redPackedId ?: 0,
                            unModuleId = id,
                            context = it,
                            isThank = data.hasThank
                        )
                    } else {
                        RedPacketResultDialog(
                            type = 0,
                            module = name ?: "",
                            redPackId = verifyVo.redPackedId ?: 0,
                            unModuleId = id,
                            context = it
                        )
                    }
                }

                // The dialog is shown first and then filled with the response data through
                // setDate.
                redPickDialog?.show()
                redPickDialog?.setDate("", 0, data)
                MobAgent.pushStarPacketOpen(context)
                liveMini()
            } else {
                toast(response.msg)
            }
        })
    }

    /**
     * Position depends on activityBannerHeight: with a 40 dp banner on a non-Xiaomi device the
     * vertical value is -260 dp minus 40, that is -300 dp.
     */
    private fun showFloatView(shouldShow: Boolean = false, activityBannerHeight: Float) {

        if (isActivityDestroyed) {
            return
        }
        val activity = activity ?: return

        // Passing shouldShow as true rebuilds the control on each call, which floatVisible always
        // does, so a new banner height takes effect.
        if (iFxScopeControl == null || shouldShow) {
            iFxScopeControl =
                FxScopeHelper.J.a()
                    .e(this)
                    .d(FxGravity.RIGHT_OR_BOTTOM)
                    .f(
                        (-16).getDp.toFloat(),
                        if (OSUtil.isxiaomi()) (-275).getDp - activityBannerHeight else (-260).getDp - activityBannerHeight
                    )// 初始位置
                    .c(false)
                    .a()
                    .j(activity)
        }

        iFxScopeControl?.show()
        floatShowing = true
    }

    /**
     * Set by showFloatView and cleared by the switch-off IM and by unknown states; liveFull reads
     * it so a closed packet is not re-shown.
     */
    private var floatShowing = false
    /**
     * The argument counts seconds, not milliseconds: a value of 5 shows 5 at once and runs a timer
     * of 5000 ms ticking each second, and 0 or less hides the time views and leaves no timer.
     */
    private fun updateCountDown(millis: Int) {
        actvTime?.visibility = if (millis > 0) VISIBLE else GONE
        actvTimeUnit?.visibility = if (millis > 0) VISIBLE else GONE

        actvTime?.text = (millis).format2String().toString()
        countDownJob?.cancel()
        countDownJob = null
        if (millis <= 0) {
            return
        }
        // The timer runs the full wait, and the remaining seconds are rounded up so the first tick
        // still shows the whole count.
        countDownJob = object : CountDownTimer(millis.times(1000L), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                actvTime?.text = ((millisUntilFinished + 999L) / 1000L).toInt().format2String().toString()
            }

            // Moves to the claimable state by copying the current value, so the widget flips to
            // state 1 without a server round trip.
            override fun onFinish() {
                verifyVo?.copy(state = 1, waitSeconds = 0)?.updateView()
            }
        }.start()
    }

    /**
     * Undoes init and showFloatView: unregisters, stops the timer, hides and drops the float
     * control, and clears callbacks and state.
     */
    fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        countDownJob?.cancel()
        countDownJob = null
        iFxScopeControl?.hide()
        try {
            // Looks up a public no-argument destroy method by reflection; any exception, including
            // there being no such method, is swallowed.
            iFxScopeControl?.javaClass?.getMethod("destroy")?.invoke(iFxScopeControl)
        } catch (e: Exception) {
        }
        iFxScopeControl = null

        onClick = null
        verifyVo = null
        vmRef = null
    }

    /**
     * Runs on the main thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun floatVisible(visibleEvent: RedPacketFloatVisibleEvent) {
        if (isActivityDestroyed) {
            return
        }
        // A height of 0 or less keeps the last stored banner height instead of resetting the
        // position.
        if (visibleEvent.activityBannerHeight > 0) {
            activityBannerHeight = visibleEvent.activityBannerHeight
        }
        if (visibleEvent.visible) {
            showFloatView(true, activityBannerHeight)
        } else {
            liveMini()
        }

    }

    /**
     * Re-shows only a float that was shown before and not closed since; it never builds the
     * control.
     */
    fun liveFull() {
        if (floatShowing) {
            iFxScopeControl?.show()
        }
    }

    fun liveMini() {
        iFxScopeControl?.hide()
    }

    /**
     * Type 1 loads the tower background and shows the sender's head image, using an empty URL when
     * headUrl is null; other types hide the head view.
     */
    fun loadWebp() {
        val verifyVo = verifyVo ?: return
        GlideLoader.loadResourceId(
            FloatingApplication.getInstance(),
            if (verifyVo.type == 1) {
                R.mipmap.ic_redpackage_tower
            } else R.mipmap.ic_redpackage,
            acivBg
        )
        if (verifyVo.type == 1) {
            civHead?.visibility = VISIBLE
            GlideLoader.loadLiveImage(
                context,
                verifyVo.headUrl ?: "",
                civHead
            )
        } else {
            civHead?.visibility = GONE
        }
    }

    /**
     * Fetches the current packet state for the module from createModuleInfo; only a successful
     * response with data reaches updateView.
     */
    fun requestRedPacketInfo() {
        if (isActivityDestroyed) {
            return
        }
        val activity = activity ?: return

        val (name, id) = createModuleInfo()
        val mRedPacketViewModel = vm ?: return
        mRedPacketViewModel.redPacketVerify(name, id)?.observe(
            activity, {
                if (it.succeed()) {
                    it.data?.updateView()
                }
            }
        )
    }

    /**
     * Each branch copies the existing verifyVo, so IM updates have no effect until a verify
     * response or another updateView has set it.
     */
    fun updateFromIM(wrapper: PayloadWrapper<Any>) {
        when (wrapper.payloadType) {
            PayloadType.APP_REDPACK_PROCESS -> {
                // Only the first component, the progress value, is taken from the payload.
                val (process) = wrapper.payload as AppRedpackProcessIM
                verifyVo?.copy(
                    process = process,
                    state = 0,
                    type = 2
                )?.updateView()
            }
            PayloadType.APP_REDPACK_TRIGGER -> {
                val redPackageTrigger = wrapper.payload as AppRedpackTriggerIM

                // A trigger resets progress and enters the countdown state 2 with the new packet's
                // id, type, count, wait time and head image.
                verifyVo?.copy(
                    process = 0.0,
                    redPackedId = redPackageTrigger.redPackId,
                    state = 2,//倒计时
                    type = redPackageTrigger.type,
                    validRepackNum = redPackageTrigger.validRepackNum,
                    waitSeconds = redPackageTrigger.waitSeconds,
                    headUrl = redPackageTrigger.headUrl
                )?.updateView()

                liveMini()
            }
            PayloadType.APP_REDPACK_SWITCH -> {
                val banRedPack = wrapper.payload as AppRedpackSwitchIM
                // Only a switch-off message acts here; switching on leaves the view as it is until
                // a later visible event or state update.
                if (!banRedPack.open) {
                    floatShowing = false
                    liveMini()
                }
            }
            else -> {

            }
        }
    }

    /**
     * The single entry for state changes: it stores the value first so clicks and the countdown's
     * onFinish see it, then shows state 0 as in progress, 1 as claimable, 2 as counting down, and
     * anything else as hidden.
     */
    fun RedpackVerifyVo.updateView() {

        this@RedPacketFloatView.verifyVo = this
        countDownJob?.cancel()
        countDownJob = null

        when (state) {
            0 -> {//抢红包进行中
                liveMini()

                // A progress outside 0 to 100 leaves the time views as they were.
                if (process in 0.0..100.0) {
                    actvTime?.visibility = GONE
                    actvTimeUnit?.visibility = GONE
                }
                loadWebp()
                acivState?.setImageResource(if (type == 1) R.mipmap.tower_text_progress else R.mipmap.text_progress)

            }
            1 -> {//可领取红包
                loadWebp()

                actvTime?.visibility = GONE
                actvTimeUnit?.visibility = GONE
                acivState?.setImageResource(if (type == 1) R.mipmap.tower_text_progress else R.mipmap.text_progress)

            }
            2 -> {//抢红包倒计时
                // A null waitSeconds becomes 0, which hides the time views and starts no timer.
                updateCountDown(waitSeconds?.toInt() ?: 0)
                loadWebp()

                acivState?.setImageResource(if (type == 1) R.mipmap.tower_text_countdown else R.mipmap.text_countdown)
            }
            else -> {//隐藏
                floatShowing = false
                liveMini()
                actvTime?.visibility = GONE
                actvTimeUnit?.visibility = GONE
            }
        }

    }

}
