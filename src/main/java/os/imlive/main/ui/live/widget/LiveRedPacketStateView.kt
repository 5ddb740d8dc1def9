/*
 * Shows a live room's red-packet entrance as a progress bar, a ready-to-grab animation or a
 * countdown with a remaining-packet count. State arrives as a RedpackVerifyVo from the view model
 * request, from IM payloads in updateFromIM, or from EventBus detail events, and every path ends
 * in updateView. updateView stores the value, which fires onChange, then updates the texts and
 * calls loadWebp for the image or PAG animation. The attribute-derived rpsvRoomType picks the
 * layout, the images and whether the progress bar is shown. The EventBus registration, the
 * LiveData observer and the countdown timer are all released in onDetachedFromWindow.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.ext.view.notNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.param.RedpackVerifyVo
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.AppRedpackNumIM
import os.imlive.main.data.im.payload.live.AppRedpackProcessIM
import os.imlive.main.data.im.payload.live.AppRedpackSwitchIM
import os.imlive.main.data.im.payload.live.AppRedpackTriggerIM
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.event.DialogRedPacketDetailEvent
import os.imlive.main.data.model.event.DialogRedPacketUpdateEvent
import os.imlive.main.kt.format2String
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RedPacketViewModel

class LiveRedPacketStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * rpsvRoomType is compared only with TYPE_PROGRESS (the default 0) and TYPE_COUNT (1),
         * which matches the existing 0/1 room comment further down.
         */
        const val TYPE_NONE = -1
        const val TYPE_PROGRESS = 0
        const val TYPE_COUNT = 1
        const val TYPE_COUNT_DOWN = 2

        // 第三方的统计功能
        private fun reportRedPacketEntrance(context: Context, vo: Any) {
            MobAgent.pushRedPacketEntrance(context)
        }

        // 第三方的统计功能
        private fun reportStarPacketEntrance(context: Context) {
            MobAgent.pushStarPacketEntrance(context)
        }
    }

    val TAG = "LiveRedPacketStateView"
    val ivStateView by lazy { findViewById<ImageView?>(R.id.ivStateView) }
    private val ivStateBgView by lazy { findViewById<View?>(R.id.ivStateBgView) }
    val pagStateView by lazy { findViewById<PAGView?>(R.id.pagStateView) }
    val pbRedPacket by lazy { findViewById<ProgressBar?>(R.id.pbRedPacket) }
    val tvProgress by lazy { findViewById<TextView?>(R.id.tvProgress) }
    val tvCountDownTime by lazy { findViewById<HTextView?>(R.id.tvCountDownTime) }
    val tvRedPacketCount by lazy { findViewById<HTextView?>(R.id.tvRedPacketCount) }
    private val rivHead by lazy { findViewById<RoundImageView?>(R.id.rivHead) }
    /**
     * Lazy, so the cast runs on first access only; from then on the view must sit in an
     * AppCompatActivity context or the cast throws.
     */
    val vm: RedPacketViewModel? by lazy { ViewModelProvider(context as AppCompatActivity).get(RedPacketViewModel::class.java) }
    var onChange: ((RedpackVerifyVo?) -> Unit)? = null
    var onClick: ((RedpackVerifyVo?) -> Unit)? = null
    /**
     * Every assignment, including null and each updateView call, is passed to onChange; changing a
     * property on the current value does not go through this setter.
     */
    var verifyVo: RedpackVerifyVo? = null
        set(value) {
            field = value
            onChange?.invoke(value)
        }

    // 0:租播间红包 1: 摘星单独的红包
    private var rpsvRoomType: Int = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LiveRedPacketStateView).run {
            // Reads the first attribute of the LiveRedPacketStateView styleable, defaulting to 0,
            // which is the TYPE_PROGRESS case.
            rpsvRoomType = getInt(0, 0)
            recycle()
        }

        // The room type must be read before this point because it selects which of two layouts is
        // inflated into this view.
        inflate(context, if (rpsvRoomType == TYPE_COUNT) R.layout.view_live_red_packet_state_2 else R.layout.view_live_red_packet_state, this)
        clipChildren = false
        clipToPadding = false
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Starts hidden; only updateView, an IM payload or an open switch message makes it
        // visible.
        visibility = View.GONE
        ivStateView?.visibility = View.GONE
        pagStateView?.visibility = View.GONE

        // With verifyVo still null, this draws the default image for the room type.
        loadWebp()

        // 点击事件
        clickNoRepeat {
            verifyVo.notNull({ reportRedPacketEntrance(context, it) }, { reportStarPacketEntrance(context) })
            // A non-empty popoUrl routes through PageRouter, which needs a BaseActivity context;
            // otherwise the click goes to onClick with the current verifyVo, which may be null.
            if (verifyVo?.popoUrl.isNullOrEmpty())
                onClick?.invoke(verifyVo)
            else
                PageRouter.jump(context as BaseActivity, verifyVo?.popoUrl)
        }
    }

    private var countDownJob: CountDownTimer? = null
    private var pagListener: PAGView.PAGViewListener? = null
    private var verifyLiveData: LiveData<BaseResponse<RedpackVerifyVo>>? = null
    /**
     * Failed responses and successful ones without data are ignored, so the view keeps whatever it
     * last showed.
     */
    private val verifyObserver: Observer<BaseResponse<RedpackVerifyVo>> = Observer { verify ->
        if (verify.succeed()) {
            verify.data?.let { vo ->
                updateView(vo)
            }
        }
    }

    /**
     * Picks a static image from the room type and whether vo.type is 1; with no verifyVo it uses
     * the image for the non-1 type. It also hides the PAG view so only one visual shows.
     */
    private fun loadWebpDefault() {
        ivStateView?.visibility = View.VISIBLE
        val resId = verifyVo?.let {
            if (rpsvRoomType == TYPE_COUNT) {
                if (it.type == 1) R.mipmap.ic_live_red_packet_state_load_webp_default_3 else R.mipmap.ic_live_red_packet_state_load_webp_default_2
            } else {
                if (it.type == 1) R.mipmap.ic_live_red_packet_state_load_webp_default_4 else R.mipmap.ic_live_red_packet_state_load_webp_default
            }
        }
            ?: if (rpsvRoomType == TYPE_COUNT) R.mipmap.ic_live_red_packet_state_load_webp_default_2 else R.mipmap.ic_live_red_packet_state_load_webp_default
        GlideLoader.loadResourceId(context, resId, ivStateView)
        pagStateView?.visibility = View.GONE
    }

    // 0:租播间红包 1: 摘星单独的红包
    // 红包状态(0运行中 1可抢状态 2可抢时间(倒计时))
    fun loadWebp() {
        // The avatar is hidden on every redraw and shown again only for state 2 with type 1.
        rivHead?.visibility = View.GONE
        // The background is set by room type first; state 1 in a count room replaces it below.
        ivStateBgView?.background = ContextCompat.getDrawable(context, if (rpsvRoomType == TYPE_COUNT) R.drawable.ic_live_red_packet_state_load_webp_2 else R.drawable.ic_live_red_packet_state_load_webp)
        verifyVo?.let {
            when (it.state) {
                0 -> loadWebpDefault()
                1 -> {
                    pagStateView?.visibility = View.VISIBLE
                    val assetPath = if (rpsvRoomType == TYPE_COUNT) {
                        if (it.type == 1) "pag/redpacket_can_rob_room_star.pag" else "pag/redpacket_can_rob_room.pag"
                    } else {
                        if (it.type == 1) "pag/redpacket_can_rob_star.pag" else "pag/redpacket_can_rob.pag"
                    }

                    pagStateView?.run {
                        val context = this@LiveRedPacketStateView.context
                        if (assetPath.isNotEmpty() && context != null) {
                            // Loads from the app assets first and falls back to treating the same
                            // string as a file path; if both fail, the log call below runs and
                            // nothing plays.
                            var pagFile = PAGFile.Load(context.assets, assetPath)
                            if (pagFile == null) {
                                pagFile = PAGFile.Load(assetPath)
                            }

                            pagFile?.let { file ->
                                val composition = PAGComposition.Make(file.width(), file.height())
                                file.setTimeStretchMode(0)
                                composition.addLayer(file)
                                pagStateView?.setComposition(composition)
                                pagStateView?.setRepeatCount(0)
                                pagListener?.let { old -> pagStateView?.removeListener(old) }
                                pagListener = object : PAGView.PAGViewListener {
                                    override fun onAnimationStart(event: PAGView?) {
                                    }

                                    override fun onAnimationEnd(event: PAGView?) {
                                        event?.repeatCount()
                                    }

                                    override fun onAnimationCancel(event: PAGView?) {
                                    }

                                    override fun onAnimationUpdate(event: PAGView?) {
                                    }

                                    override fun onAnimationRepeat(event: PAGView?) {
                                    }
                                }
                                pagStateView?.addListener(pagListener)
                                play()
                            }
                                ?: LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $assetPath")
                        }
                    }
                    ivStateView?.visibility = View.GONE
                    if (rpsvRoomType == TYPE_COUNT) {
                        ivStateBgView?.background = ContextCompat.getDrawable(context, R.drawable.ic_live_red_packet_state_animation_repeat)
                    }
                }
                // Draws the default image first, then for type 1 swaps in a different image and
                // shows the avatar from headUrl, using an empty string when it is null.
                2 -> {
                    loadWebpDefault()
                    if (it.type == 1) {
                        GlideLoader.loadResourceId(context, R.mipmap.ic_live_red_packet_state_animation_repeat, ivStateView)
                        rivHead?.visibility = View.VISIBLE
                        GlideLoader.loadLiveImage(context, it.headUrl ?: "", rivHead)
                    }
                }
                else -> loadWebpDefault()
            }
        } ?: loadWebpDefault()
    }

    /**
     * Stops the timer, drops the EventBus subscription and detaches the LiveData observer, so no
     * callback reaches the view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownJob?.cancel()
        countDownJob = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        verifyLiveData?.removeObserver(verifyObserver)
        verifyLiveData = null
    }

    // 红包详情返回时刷新进度
    @Subscribe
    fun onDetailResp(event: DialogRedPacketDetailEvent) {
        // Takes the first component of the response; the current value is reset to state 0 with
        // the new process, and nothing happens if either is null.
        val (processDetail) = event.resp
        processDetail?.let {
            verifyVo?.let { vo ->
                updateView(vo.copy(process = it.process, state = 0))
            }
        }
    }

    // 请求用户的红包状态请求
    fun requestRedPacketInfo() {
        val (moduleName, moduleId) = createModuleInfo()
        // Removes the old observer first so repeated requests do not leave several observers
        // pushing results into updateView.
        verifyLiveData?.removeObserver(verifyObserver)
        verifyLiveData = vm?.redPacketVerify(moduleName, moduleId)
        (this.findViewTreeLifecycleOwner() ?: (getContext() as? AppCompatActivity))?.let {
            verifyLiveData?.observe(it, verifyObserver)
        }
    }

    // 更新剩余红包数量
    fun updateCount(count: Int) {
        // The count is visible only above 1 and is capped in text, e.g. 150 becomes "99+", while 1
        // stays invisible.
        tvRedPacketCount?.visibility = if (count > 1) View.VISIBLE else View.INVISIBLE
        tvRedPacketCount?.text = if (count > 99) "99+" else "$count"
    }

    private fun updateCountDown(time: Int) {
        tvCountDownTime?.visibility = if (time > 0) View.VISIBLE else View.GONE
        tvCountDownTime?.text = time.toTimeString()

        // Cancels any running timer so only one countdown ever drives the text.
        countDownJob?.run {
            cancel()
            countDownJob = null
        }
        // A zero or negative time leaves the countdown hidden with no timer.
        if (time <= 0) return

        // The timer reaches the view through a weak reference and does nothing once the view has
        // been collected.
        val mTextView = WeakReference(this)
        // The timer runs the full time: time = 5 gives 5000 ms with ticks each second, and the
        // remaining seconds are rounded up so the first tick still shows 5 seconds.
        countDownJob = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mTextView.get()?.run {
                    tvCountDownTime?.text = ((millisUntilFinished + 999) / 1000).toInt().toTimeString()
                }
            }

            // When the timer ends, the view moves to state 1 with waitSeconds 0, so updateView
            // hides the countdown and shows the grab animation.
            override fun onFinish() {
                mTextView.get()?.run {
                    verifyVo?.let { vo ->
                        updateView(vo.copy(waitSeconds = 0, state = 1))
                    }
                    tvCountDownTime?.text = 0.toTimeString()
                }
            }
        }.apply {
            start()
        }
    }

    /**
     * Values of an hour or more drop the seconds: 3725 gives hours 1 and minute 2, shown as
     * hours:minutes, while 125 gives minute 2 and second 5, shown as minutes:seconds.
     */
    fun Int.toTimeString(): String {
        val hours = this / 3600
        val minuteRemainder = this % 3600
        val minute = minuteRemainder / 60
        val secondRemainder = minuteRemainder % 60
        val second = secondRemainder
        return when (hours >= 1) {
            true -> "${hours.format2String()}:${minute.format2String()}"
            false -> "${minute.format2String()}:${second.format2String()}"
        }
    }

    // 根据红包状态刷新视图
    fun updateView(vo: RedpackVerifyVo) {
        verifyVo = vo
        visibility = View.VISIBLE
        // State 0 shows progress, 2 a countdown with a count, and 1 a ready state; any other value
        // hides the whole view.
        when (vo.state) {
            0 -> {
                updateProgress(vo.process)
                loadWebp()
            }
            2 -> {
                // A null waitSeconds becomes 0, so no timer starts and the countdown text is
                // hidden.
                updateCountDown(vo.waitSeconds?.toInt() ?: 0)
                updateCount(vo.validRepackNum)
                loadWebp()
                pbRedPacket?.visibility = View.GONE
                tvProgress?.visibility = View.GONE
            }
            1 -> {
                updateCount(vo.validRepackNum)
                loadWebp()
                // A count room fills the bar and text to 100%; a progress room hides both.
                if (rpsvRoomType == TYPE_COUNT) {
                    pbRedPacket?.progress = 100
                    tvProgress?.visibility = View.VISIBLE
                    tvProgress?.text = "100%"
                } else {
                    pbRedPacket?.visibility = View.GONE
                    tvProgress?.visibility = View.GONE
                }
                tvCountDownTime?.visibility = View.GONE
            }
            else -> {
                visibility = View.GONE
                ivStateView?.visibility = View.GONE
                tvCountDownTime?.visibility = View.GONE
                tvRedPacketCount?.visibility = View.INVISIBLE
                pbRedPacket?.visibility = View.GONE
                tvProgress?.visibility = View.GONE
            }
        }
    }

    fun updateFromIM(payloadWrapper: PayloadWrapper<Any>) {
        when (payloadWrapper.payloadType) {
            PayloadType.APP_REDPACK_PROCESS -> {
                // Progress messages force type 2 and state 0 on a copy of the current value; with
                // no value yet, only the progress widgets are updated.
                val (process) = payloadWrapper.payload as AppRedpackProcessIM
                verifyVo?.let {
                    updateView(it.copy(process = process, type = 2, state = 0))
                } ?: updateProgress(process)
                // Other EventBus subscribers receive the same progress value.
                EventBus.getDefault().post(DialogRedPacketUpdateEvent(process, 0))
                visibility = View.VISIBLE
            }
            PayloadType.APP_REDPACK_TRIGGER -> {
                val trigger = payloadWrapper.payload as AppRedpackTriggerIM
                // A trigger is applied only when a value already exists; it starts a countdown
                // state with the message's packet id, count, wait time and avatar, and resets
                // process to 0.
                verifyVo?.let {
                    updateView(it.copy(type = trigger.type, state = 2, redPackedId = trigger.redPackId, validRepackNum = trigger.validRepackNum, waitSeconds = trigger.waitSeconds, process = 0.0, headUrl = trigger.headUrl))
                }
                EventBus.getDefault().post(DialogRedPacketUpdateEvent(0.0, 1))
                visibility = View.VISIBLE
            }
            PayloadType.APP_REDPACK_NUM -> {
                val num = payloadWrapper.payload as AppRedpackNumIM
                // The count is written into the existing value in place, so onChange does not fire
                // and no full redraw happens.
                verifyVo?.validRepackNum = num.validRepackNum
                updateCount(num.validRepackNum)
                EventBus.getDefault().post(DialogRedPacketUpdateEvent(0.0, 1))
                visibility = View.VISIBLE
            }
            PayloadType.APP_REDPACK_SWITCH -> {
                val switch = payloadWrapper.payload as AppRedpackSwitchIM
                // The switch changes only visibility; the stored state and any running timer stay
                // as they are.
                visibility = if (switch.open) View.VISIBLE else View.GONE
            }
            else -> {

            }
        }
    }

    fun updateProgress(progress: Double) {
        // Values outside 0..100 are ignored entirely, e.g. -1 leaves every widget unchanged.
        if (progress in 0.0..100.0) {
            // The bar is made visible only in a progress room; in a count room its visibility is
            // left as it was.
            if (rpsvRoomType == TYPE_PROGRESS) {
                pbRedPacket?.visibility = View.VISIBLE
            }
            tvProgress?.visibility = View.VISIBLE
            tvCountDownTime?.visibility = View.GONE
            tvRedPacketCount?.visibility = View.INVISIBLE
            // The stored value is multiplied by 100 before it is truncated to Int, e.g. 0.5 gives
            // p = 50, shown as "50%".
            val p = (progress * 100).toInt()
            pbRedPacket?.progress = p
            tvProgress?.text = "$p%"
        }
    }

}
