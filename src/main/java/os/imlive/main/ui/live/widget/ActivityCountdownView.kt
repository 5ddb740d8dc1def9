/*
 * Shows a floating countdown badge for a live-room activity, built as a ConstraintLayout. update
 * takes an AppCountdown payload. When the activity id changes, it loads the background and the
 * digit images. It then clamps the remaining time to 999 seconds and starts a one-second
 * CountDownTimer that writes three zero-padded digits into text views. The background is tried
 * from a cached local file first, then from the network, then from a bundled asset. show attaches
 * the view to a floating window control that is built once and reused; liveMini hides that
 * control, and destory cancels both the timer and the control and resets the activity id.
 */
package os.imlive.main.ui.live.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxScopeHelper
import com.petterp.floatingx.listener.control.IFxScopeControl
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.AppCountdown
import os.imlive.main.kt.getDp
import os.imlive.main.loader.ImageLoader
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.util.DensityUtil

/**
 * The layout is inflated in init, so the view fields are set before any public method runs; show
 * casts the context to Activity.
 */
class ActivityCountdownView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val logTAG = ActivityCountdownView::class.java.simpleName

    /**
     * 活动id
     * */
    private var actId = -1L
    /**
     * Only one timer exists at a time: createTime cancels the previous one before replacing it,
     * and destory cancels it and sets it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 计时结束
     *
     * true 计时结束
     * false 计时未结束（计时中...）
     * */
    private var countCountFinished = true
    /**
     * Created lazily by show and reused while not null; destory sets it to null, so the next show
     * builds a new one.
     */
    private var iFxScopeControl: IFxScopeControl? = null

    /**
     * Group whose visibility loadBackground and setDefaultBg switch to VISIBLE once a background
     * is set.
     */
    internal lateinit var llcParentActivityCountdown: Group
    internal lateinit var sdvActivityBg: SimpleDraweeView
    private lateinit var ivCountDownTimeLetter1: AppCompatImageView
    private lateinit var ivCountDownTimeLetter2: AppCompatImageView
    private lateinit var ivCountDownTimeLetter3: AppCompatImageView
    private lateinit var tvCountDownTimeLetter1: AppCompatTextView
    private lateinit var tvCountDownTimeLetter2: AppCompatTextView
    private lateinit var tvCountDownTimeLetter3: AppCompatTextView

    private var floatViewClickListener: FloatViewClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_activity_countdown_view, this)
            .also { initFloatView(it) }
    }

    /**
     * Counts down totalTime seconds with one tick per second; onTick gets the milliseconds left,
     * truncated to whole seconds for display, e.g. 2500 ms shows 2. countCountFinished is set to
     * false after start, so liveFull treats the badge as running.
     */
    private fun createTime(totalTime: Int) {
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(totalTime * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateText((millisUntilFinished / 1000).toInt())
            }

            // When time runs out, the timer marks itself finished, and destory then cancels the
            // floating window control and resets actId.
            override fun onFinish() {
                countCountFinished = true
                // 倒计时结束后直接销毁
                destory()
                floatViewClickListener?.countDownFinish()
            }
        }.apply {
            start()
        }
        countCountFinished = false
    }

    /**
     * Returns the fixed position passed to the floating window builder as a pair of pixel values:
     * 10dp and 180dp converted with getDp.
     */
    private fun determineLocation(): Pair<Float, Float> {
        val offset = 10.getDp()
        return offset.toFloat() to 180.getDp().toFloat()
    }

    private fun initFloatView(root: View) {
        llcParentActivityCountdown = root.findViewById(R.id.llc_parent_activity_countdown)
        sdvActivityBg = root.findViewById(R.id.sdv_activity_bg)
        ivCountDownTimeLetter1 = root.findViewById(R.id.iv_count_down_time_letter1)
        ivCountDownTimeLetter2 = root.findViewById(R.id.iv_count_down_time_letter2)
        ivCountDownTimeLetter3 = root.findViewById(R.id.iv_count_down_time_letter3)
        // One bundled font is loaded here and shared by all three digit text views.
        val countDownTimeFontType =
            Typeface.createFromAsset(context.assets, "fonts/DIN-AlternateBold.ttf")
        tvCountDownTimeLetter1 = root.findViewById(R.id.tv_count_down_time_letter1)
        tvCountDownTimeLetter2 = root.findViewById(R.id.tv_count_down_time_letter2)
        tvCountDownTimeLetter3 = root.findViewById(R.id.tv_count_down_time_letter3)
        tvCountDownTimeLetter1.typeface = countDownTimeFontType
        tvCountDownTimeLetter2.typeface = countDownTimeFontType
        tvCountDownTimeLetter3.typeface = countDownTimeFontType

        // A tap anywhere on the inflated root is forwarded to the listener, if one has been set.
        root.setOnClickListener {
            floatViewClickListener?.onClick()
        }
    }

    /**
     * When filePath is non-empty, the cached local file is tried first. If that load fails, the
     * file is deleted and the method calls itself with an empty path to load backgroundUrl
     * instead. A failed network load falls back to setDefaultBg, so each call makes at most one
     * retry.
     */
    internal fun loadBackground(backgroundUrl: String, filePath: String) {
        LogUtil.logDebugTagged(logTAG, "loadBackground")
        val isLoadLocal = filePath.isNotEmpty()

        val logTAG = logTAG
        val uri = Uri.parse(
            if (isLoadLocal) {
                "file://$filePath"
            } else {
                backgroundUrl
            }
        )
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String, throwable: Throwable) {
                    super.onFailure(id, throwable)
                    if (isLoadLocal) {
                        LogUtil.logDebugTagged(logTAG, "loadBackground onFailure local")
                        ResourceLoader.deleteFile(filePath)
                        loadBackground(backgroundUrl, "")
                    } else {
                        LogUtil.logDebugTagged(logTAG, "loadBackground onFailure net")
                        setDefaultBg()
                    }
                }

                override fun onFinalImageSet(id: String, info: ImageInfo?, animatable: Animatable?) {
                    LogUtil.logDebugTagged(logTAG, "loadBackground onFinalImageSet " + (if (isLoadLocal) "local" else "net"))
                    llcParentActivityCountdown.visibility = View.VISIBLE
                    // If Fresco gives no image info, the group is still shown but the background
                    // size is left unchanged.
                    val sourceHeight = info?.height ?: return
                    val sourceWidth = info.width
                    val layoutParams = sdvActivityBg.layoutParams
                    // Fixes the height at 48dp and keeps the source aspect ratio for the width;
                    // e.g. a 300x100 image with 48dp = 144px gets a width of 144*300/100 = 432px.
                    layoutParams.height = DensityUtil.dp2px(48)
                    layoutParams.width =
                        ((DensityUtil.dp2px(48) * sourceWidth).toFloat() / sourceHeight).toInt()
                    sdvActivityBg.layoutParams = layoutParams
                }
            }).build()
        sdvActivityBg.controller = controller
    }

    /**
     * Loads the same image into all three digit image views; an empty URL clears them to
     * empty_drawable, which is also the error placeholder for each load.
     */
    private fun loadForeground(resourceUrl: String) {
        if (TextUtils.isEmpty(resourceUrl)) {
            ivCountDownTimeLetter1.setImageResource(R.drawable.empty_drawable)
            ivCountDownTimeLetter2.setImageResource(R.drawable.empty_drawable)
            ivCountDownTimeLetter3.setImageResource(R.drawable.empty_drawable)
            return
        }
        ImageLoader.loadWithErrorPlaceholder(
            context, resourceUrl,
            ivCountDownTimeLetter1,
            R.drawable.empty_drawable
        )
        ImageLoader.loadWithErrorPlaceholder(
            context, resourceUrl,
            ivCountDownTimeLetter2,
            R.drawable.empty_drawable
        )
        ImageLoader.loadWithErrorPlaceholder(
            context, resourceUrl,
            ivCountDownTimeLetter3,
            R.drawable.empty_drawable
        )
    }

    /**
     * Shows the group with the background bundled in the app assets; loadBackground uses this when
     * the network image fails to load.
     */
    internal fun setDefaultBg() {
        llcParentActivityCountdown.visibility = View.VISIBLE
        val uri = Uri.parse("asset:///bg_activity_countdown.webp")
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()
        sdvActivityBg.controller = controller
    }

    /**
     * Left-pads the seconds to three characters so they split across the three digit views; e.g. 7
     * becomes "007" and 42 becomes "042". update clamps the value to 999 first, so indexes 0 to 2
     * exist.
     */
    private fun updateText(second: Int) {
        var remainTime: String = second.toString()
        remainTime = when (remainTime.length) {
            1 -> {
                "00$second"
            }

            2 -> {
                "0$second"
            }

            else -> {
                second.toString()
            }
        }
        val remain = remainTime.toCharArray()
        val r1 = remain[0]
        val r2 = remain[1]
        val r3 = remain[2]
        // Text is written only while the host Activity is alive; with a non-Activity context the
        // digits are never updated.
        if (context is Activity
            && !(context as Activity).isDestroyed
            && !(context as Activity).isFinishing
        ) {
            tvCountDownTimeLetter1.text = r1.toString()
            tvCountDownTimeLetter2.text = r2.toString()
            tvCountDownTimeLetter3.text = r3.toString()
        }
    }

    /**
     * Stops the countdown, cancels and drops the floating window control, and resets actId to -1,
     * so the next update reloads both images even for the same activity.
     */
    fun destory() {
        countDownTimer?.cancel()
        countDownTimer = null
        actId = -1
        iFxScopeControl?.cancel()
        iFxScopeControl = null
    }

    // 计时未结束时重新显示悬浮窗
    fun liveFull() {
        // Does nothing once the countdown has finished, so a finished badge is not brought back.
        if (countCountFinished) {
            return
        }
        iFxScopeControl?.show()
    }

    // 隐藏悬浮窗
    fun liveMini() {
        // The control is kept, so liveFull or the next show brings the same window back instead of
        // building a second one around this view.
        iFxScopeControl?.hide()
    }

    fun setFloatViewClickListener(floatViewClickListener: FloatViewClickListener) {
        this.floatViewClickListener = floatViewClickListener
    }

    /**
     * Returns early when a() on the existing control returns true. Otherwise it builds the control
     * once, at the determineLocation position and bound to the host Activity, then shows it.
     */
    fun show() {
        LogUtil.logInfoWithTag(logTAG, "showFloatView -> is floatView showing: ${iFxScopeControl?.a()}")
        if (iFxScopeControl?.a() == true) {
            return
        }
        if (iFxScopeControl == null) {
            determineLocation()
                .also { pair ->
                    iFxScopeControl =
                        FxScopeHelper.J.a()
                            .e(this)
                            .d(FxGravity.LEFT_OR_TOP)
                            .f(pair.first, pair.second)
                            .c(false)
                            .a().j(context as Activity)
                }
        }
        iFxScopeControl?.show()
    }

    /**
     * Callbacks for the host; onClick fires on taps of the root view.
     */
    interface FloatViewClickListener {
        fun onClick()
        fun countDownFinish()
    }

    /**
     * Images reload only when the activity id changes, so repeated updates for the same activity
     * just restart the timer. The background's cached file path is looked up and passed to
     * loadBackground, which prefers that path when it is non-empty.
     */
    fun update(appCountdown: AppCountdown) {
        if (actId != appCountdown.actId) {
            actId = appCountdown.actId
            // 记录当前Id
            val backgroundUrl = appCountdown.backgroundUrl
            ResourceLoader.getFilePath(backgroundUrl)
                .also {
                    loadBackground(appCountdown.backgroundUrl, it!!)
                }
            loadForeground(appCountdown.resourceUrl)
        }
        // Clamps the remaining seconds to 999, the largest value three digits can show; e.g. 1500
        // is displayed as 999 and counts down from there.
        val displayTime = if (appCountdown.remainTime <= 999) {
            appCountdown.remainTime
        } else {
            999
        }
        // Restarts the timer and writes the first value at once rather than waiting for the first
        // tick.
        createTime(displayTime)
        updateText(displayTime)
    }
}
