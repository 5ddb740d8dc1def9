/*
 * Shows a bottom-docked, transparent recording panel. It has a seconds counter driven by a
 * Handler, a background bar that widens over maxTime, a PAG animation, and a status button that
 * grows or shrinks when the panel switches between record and cancel modes. show() resets the
 * counter and starts both the tick loop and the bar animation. dismiss() cancels both animators
 * and any pending ticks. Callers switch modes with setCancel() and setRecord(). The shared time
 * value decides whether the tip shows the mode text or the final ten-second countdown.
 */
package os.imlive.main.ui.msg.view

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.VibratorUtil

class VoiceNewRecordDialog(private val mContext: Context) : Dialog(mContext, R.style.BottomDialog) {
    private val assetPath = "pag/icon_new_audio_record.pag"


    private val viewBgTime: View? by lazy { findViewById(R.id.view_bg_time); }
    private val pagTime: PAGView? by lazy { findViewById(R.id.pag_time); }
    private val tvTime: AppCompatTextView? by lazy { findViewById(R.id.tv_time); }
    private val ivTimeTriangle: AppCompatImageView? by lazy { findViewById(R.id.iv_time_triangle) }
    private val tvTip: AppCompatTextView? by lazy { findViewById(R.id.tv_tip) }
    private val ivStatus: AppCompatImageButton? by lazy { findViewById(R.id.iv_status) }

    /**
     * Starts true because setRecord() only acts while this is true, so its first call applies the
     * record styling; setCancel() sets it back to true.
     */
    private var isCancel = true
    private val handle = TimeHandle()

    /**
     * Seconds since show(), raised by one on each tick; setCancel() and setRecord() read it so
     * they do not overwrite the countdown tip.
     */
    private var time = 0L
    /**
     * Seconds; it also sets the bar animation's duration to 60,000 ms.
     */
    val maxTime = 60L
    private var statusAnimation: ValueAnimator? = null
    private var recordListener: PAGView.PAGViewListener? = null

    fun isCancel() = isCancel



    /**
     * Each message with what 0 shows the time and posts another what-0 message one second later.
     * The single message sent by show() therefore starts a once-per-second loop. The loop ends
     * only when dismiss() removes the pending what-0 messages.
     */
    inner class TimeHandle : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    tvTime?.text = time.toString()
                    // Example: at time 50, residueTime is 10, so the phone vibrates once for 500
                    // ms and the countdown tip appears; at time 51 the tip shows 9 with no
                    // vibration.
                    val residueTime = maxTime - time
                    if (residueTime <= 10) {
                        if (residueTime == 10L) VibratorUtil.vibrateOne(500)
                        tvTip?.text = "即将发送  ${residueTime}S"
                    }
                    // Raised after display, so the first tick, sent right from show(), shows 0.
                    time++
                    val message = Message()
                    message.what = 0
                    handle.sendMessageDelayed(message, 1000)
                }
            }
        }
    }


    private var bgAnimation: ValueAnimator? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_voice_rcord_layout)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setDimAmount(0f)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.setGravity(Gravity.BOTTOM)
        initView()
    }

    private fun initView() {
        // Loads the PAG from assets first and falls back to treating assetPath as a file path; if
        // both fail it only logs and no animation plays.
        pagTime?.let { view ->
            if (assetPath.isNotEmpty()) {
                var file = PAGFile.Load(mContext.assets, assetPath)
                if (file == null) file = PAGFile.Load(assetPath)
                file?.let {
                    val composition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    composition.addLayer(file)
                    view.setComposition(composition)
                    view.setRepeatCount(0)
                    view.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(pagView: PAGView?) {
                        }

                        override fun onAnimationEnd(pagView: PAGView?) {
                            pagView?.apply {
                                repeatCount()
                            }
                        }

                        override fun onAnimationCancel(pagView: PAGView?) {
                        }

                        override fun onAnimationRepeat(pagView: PAGView?) {
                        }

                        override fun onAnimationUpdate(pagView: PAGView?) {
                        }

                    })
                    view.play()
                } ?: run {
                    LogUtil.logInfoTagged("PAG", "pag load error: file = $file, assetPath = $assetPath")
                }
            }

        }
    }

    private fun startTimeBgAnimation() {
        // Widens the bar from dp(145) to the screen width minus dp(32), linearly over maxTime
        // seconds; each frame writes the width into the layout params and requests layout.
        bgAnimation = ValueAnimator.ofInt(dp(145), DensityUtil.getScreenWidth() - dp(32))
        bgAnimation?.duration = 1000 * maxTime
        bgAnimation?.addUpdateListener {
            val value = it.animatedValue as Int
            viewBgTime?.layoutParams?.width = value
            viewBgTime?.requestLayout()
        }
        bgAnimation?.start()
    }

    /**
     * Both animators are cancelled and the tick messages removed before the dialog closes, so no
     * counter or width updates keep running against the hidden views.
     */
    override fun dismiss() {
        bgAnimation?.cancel()
        statusAnimation?.cancel()
        handle.removeMessages(0)
        super.dismiss()
    }


    /**
     * Switches to cancel styling: marks the bar and triangle selected, enlarges the status button
     * and turns the tip red. The tip text changes only while more than 10 seconds remain; after
     * that the countdown tip is kept.
     */
    fun setCancel() {
        VibratorUtil.vibrateOne(50)
        viewBgTime?.isSelected = true
        ivTimeTriangle?.isSelected = true
        changeStatus(true)
        tvTip?.setTextColor(Color.parseColor("#FF3C3B"))
        if (maxTime - time > 10) tvTip?.text = "松手取消"
        isCancel = true
    }

    /**
     * Sets the flag only, with no styling change; passing true lets the next setRecord() call
     * apply the record styling.
     */
    fun setCancel(isCancel: Boolean) {
        this.isCancel = isCancel
    }

    /**
     * Acts only when coming from cancel mode, so repeated calls while recording change nothing. It
     * reloads and replays the PAG, clears the selected states, shrinks the status button and
     * restores the tip color and text.
     */
    fun setRecord() {
        if (isCancel) {
            pagTime?.let { view ->
                if (assetPath.isNotEmpty()) {
                    var file = PAGFile.Load(mContext.assets, assetPath)
                    if (file == null) file = PAGFile.Load(assetPath)
                    file?.let {
                        val composition = PAGComposition.Make(file.width(), file.height())
                        file.setTimeStretchMode(0)
                        composition.addLayer(file)
                        view.setComposition(composition)
                        view.setRepeatCount(0)
                        recordListener?.let { view.removeListener(it) }
                        recordListener = object : PAGView.PAGViewListener {
                            override fun onAnimationStart(pagView: PAGView?) {
                            }

                            override fun onAnimationEnd(pagView: PAGView?) {
                                pagView?.apply {
                                    repeatCount()
                                }
                            }

                            override fun onAnimationCancel(pagView: PAGView?) {
                            }

                            override fun onAnimationRepeat(pagView: PAGView?) {
                            }

                            override fun onAnimationUpdate(pagView: PAGView?) {
                            }

                        }
                        view.addListener(recordListener)
                        view.play()
                    } ?: run {
                        LogUtil.logInfoTagged("PAG", "pag load error: file = $file, assetPath = $assetPath")
                    }
                }

            }
            viewBgTime?.isSelected = false
            ivTimeTriangle?.isSelected = false
            changeStatus(false)
            tvTip?.setTextColor(ContextCompat.getColor(mContext, R.color.text_main_color_two))
            if (maxTime - time > 10) tvTip?.text = "松开发送，上滑取消"
            isCancel = false
        }
    }

    var position = IntArray(2)


    /**
     * The first tick is sent before super.show(), and the bar starts after it, so the counter
     * shows 0 as the panel appears.
     */
    override fun show() {
        VibratorUtil.vibrateOne(50)
        time = 0
        val msg = Message()
        msg.what = 0
        handle.sendMessage(msg)
        super.show()
        startTimeBgAnimation()
    }


    private fun changeStatus(isCancel: Boolean) {
        // Returns early when the selected state already matches, so repeated mode calls do not
        // restart the size animation; if ivStatus is null the comparison fails and the animator
        // still runs.
        if (ivStatus?.isSelected == isCancel) return
        ivStatus?.isSelected = isCancel
        // A running animation is jumped to its end before the new range is set. Cancel mode grows
        // the button from dp(48) to dp(60) in 100 ms; record mode shrinks it back.
        if (statusAnimation?.isRunning == true) statusAnimation?.end()
        if (statusAnimation == null) {
            statusAnimation = ValueAnimator()
        }
        if (isCancel) statusAnimation?.setIntValues(dp(48), dp(60))
        else statusAnimation?.setIntValues(dp(60), dp(48))

        statusAnimation?.duration = 100
        statusAnimation?.removeAllUpdateListeners()
        statusAnimation?.addUpdateListener {
            val value = it.animatedValue as Int
            ivStatus?.layoutParams?.width = value
            ivStatus?.layoutParams?.height = value
            ivStatus?.requestLayout()
        }
        statusAnimation?.start()
    }


}
