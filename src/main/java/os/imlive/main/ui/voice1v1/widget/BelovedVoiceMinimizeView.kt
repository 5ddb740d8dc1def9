/*
 * A floating overlay that keeps an ongoing beloved voice call visible while minimized. It shows
 * both participants' avatars and a running call clock. resume() fetches the line info through the
 * activity-scoped BelovedVoiceVM, and the reply either refreshes the UI and restarts the clock or
 * hides the overlay. Heartbeat messages arriving through EventBus call resume() again, so the
 * clock keeps resyncing with server time. A tap reopens BelovedCallingActivity. hide() is the
 * single exit path: it notifies BelovedVoiceManager, stops the timer and dismisses the layer.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LineInfoSimple
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.vm.BelovedVoiceVM
import per.goweii.anylayer.overlay.OverlayLayer
import kotlin.math.abs

/**
 * Description : 最小化通话悬浮窗
 */
class BelovedVoiceMinimizeView(val context: Context) : OverlayLayer(context) {


    /**
     * Inflated lazily, but the init block forces inflation right away, because it reads actvTime
     * and passes rootView to initFloatView.
     */
    private val rootView by lazy {
        View.inflate(context, R.layout.layer_mini_beloved, null)
    }
    private val rivHeadLeft by lazy {
        rootView.findViewById<RoundImageView>(R.id.rivHeadLeft)
    }
    private val rivHeadRight by lazy {
        rootView.findViewById<RoundImageView>(R.id.rivHeadRight)
    }
    private val actvTime by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvTime)
    }
    /**
     * The context must be an AppCompatActivity, or this cast throws. The ViewModel is scoped to
     * that activity, so it is the same instance the activity's other users of BelovedVoiceVM get.
     */
    private val belovedVoiceVM by lazy {
        ViewModelProvider(context as AppCompatActivity).get(BelovedVoiceVM::class.java)
    }

    private var countDownJob: Job? = null

    init {
        actvTime?.typeface = Typeface.createFromAsset(context.assets, "fonts/DIN-AlternateBold.ttf")
        initFloatView(rootView)
    }

    private fun initFloatView(root: View) {
        // The layer starts fully transparent at zero scale, 90% across and 55% down the screen,
        // and settles at 0.9 alpha. After 3000 ms without interaction it drops to 0.6 alpha and
        // 0.9 scale and is half indented into the edge it snaps to.
        setOverlayView(root).setSnapEdge(15)
            .setOutside(true)
            .setDefPercentX(0.9f)
            .setDefPercentY(0.55f)
            .setDefAlpha(0f)
            .setDefScale(0f)
            .setNormalAlpha(0.9f)
            .setNormalScale(1f)
            .setLowProfileDelay(3000)
            .setLowProfileAlpha(0.6f)
            .setLowProfileScale(0.9f)
            .setLowProfileIndent(0.5f)
            .setPaddingLeft(45)
            .setPaddingTop(45)
            .setPaddingRight(45)
            .setPaddingBottom(45)
            .setMarginLeft(0)
            .setMarginTop(0)
            .setMarginRight(0)
            .setMarginBottom(0)
            .addOnOverlayClickListener { _, _ ->
                BelovedCallingActivity.start(context, 1)
            }
    }

    fun resume() {
        requestData()
    }

    /**
     * The overlay only stays up when the request succeeds, returns data and existLine is true; a
     * failure, null data or no line all end in hide().
     */
    private fun requestData() {
        belovedVoiceVM.lineInfoSimple {
            if (it.succeed()) {
                it.data?.let {
                    if (it.existLine) {
                        updateUI(it)
                    } else {
                        hide()
                    }
                } ?: hide()
            } else {
                hide()
            }
        }
    }

    private fun updateUI(data: LineInfoSimple?) {
        // show() runs before the avatars and clock are set, so each successful refresh also brings
        // the layer back up.
        data?.let { info ->
            show()
            // 加载头像
            GlideLoader.loadWithPlaceholder(
                context,
                info.selfHead ?: "",
                rivHeadLeft,
                R.mipmap.qp_head
            )
            GlideLoader.loadWithPlaceholder(
                context,
                info.targetHead ?: "",
                rivHeadRight,
                R.mipmap.qp_head
            )
            // gap is the seconds left until finishTime by server clock, and total is the full call
            // length. For example, beginTime 0, serverTime 60000 and finishTime 300000 give gap
            // 240 and total 300. abs makes total independent of the order of its two timestamps;
            // gap keeps its sign, so a finish time already passed leaves no time.
            val finish = info.finishTime
            val start = info.serverTime
            val gap = (finish - start) / 1000
            val total = abs(finish - info.beginTime) / 1000
            countDown(gap.toInt(), total.toInt())
        }
    }

    private fun countDown(seconds: Int, totalSeconds: Int) {
        // Cancelling first keeps repeated heartbeats from stacking several timers that would all
        // write to the same text view.
        countDownJob?.cancel()
        // With no time left, the clock is frozen at the full call length instead of starting a
        // timer.
        if (seconds <= 0) {
            actvTime?.text = toMMSS(totalSeconds)
        } else {
            actvTime?.text = toMMSS(0)
            // Each tick shows abs(totalSeconds - tick). With totalSeconds 300 and tick 240, that
            // is toMMSS(60). onFinish settles the display on totalSeconds.
            countDownJob = seconds.countDownCoroutines(
                onTick = { tick, _ ->
                    actvTime?.text = toMMSS(abs(totalSeconds - tick.toInt()))
                },
                onFinish = {
                    actvTime?.text = toMMSS(totalSeconds)
                })
        }
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * MAIN_ORDERED delivers on the main thread, queued after the posting code, so the UI updates
     * in resume() are allowed here. Both a line end and a time heartbeat trigger a fresh request,
     * which either resyncs the clock or hides the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<Any>) {
        when (wrapper.payloadType) {
            PayloadType.HEARTBEAT_LINE_END, PayloadType.HEARTBEAT_LINE_TIME -> resume()
            else -> {}
        }
    }

    /**
     * Also reached from every unsuccessful branch of requestData. It cancels the countdown so no
     * tick writes to a dismissed view.
     */
    fun hide() {
        BelovedVoiceManager.getInstance().onDestroyFromMinimize()
        countDownJob?.cancel()
        dismiss()
    }


}
