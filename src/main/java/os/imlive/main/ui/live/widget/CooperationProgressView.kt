/*
 * Shows a team task's progress: a progress bar, a formatted score, an arrow marker placed along
 * the bar, a gift icon and a countdown line. Callers push scores through scoreChange and
 * countdowns through countDownChange. Timestamped score updates that arrive out of order are
 * dropped, and the last known task total is kept between calls. Layout width is sampled once on
 * the first size change and used for the arrow position when the bar has not been measured yet.
 * When the view is detached, the running countdown is cancelled.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getString
import os.imlive.main.kt.loadLocal
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

// 组队进度控件
class CooperationProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val mContext: BaseActivity by lazy {
        context as BaseActivity
    }

    private val pbCooperation by lazy { findViewById<ProgressBar>(R.id.pb_cooperation) }

    private val actvProgress: AppCompatTextView by lazy { findViewById(R.id.actv_progress) }
    private val acivArrow: AppCompatImageView by lazy { findViewById(R.id.aciv_arrow) }
    private val acivGift: SimpleDraweeView by lazy { findViewById(R.id.aciv_gift) }

    // 倒计时控件
    private val htvCountdownTime by lazy { findViewById<HTextView>(R.id.htv_countdown_time) }

    // 组队任务比例
    private var minRatio = 0F
    /**
     * Last positive task total received; a later call with taskScore 0 reuses it, and while it is
     * 0 no progress is drawn.
     */
    private var mTaskScore: Long = 0L

    /**
     * Only one countdown runs at a time; starting a new one cancels the old job first.
     */
    private var countDownJob: Job? = null

    /**
     * Newest accepted update timestamp; 0 means no ordering is applied yet.
     */
    private var timestamp = 0L

    // 仅记录首次onSizeChanged的宽度
    private var initNeedWidthOnSizeChanged = true
    /**
     * Width from the first onSizeChanged, stays 0 until then.
     */
    private var widthOnSizeChanged = 0

    init {
        View.inflate(context, R.layout.layout_cooperation_progress_view, this)
        timestamp = 0L
        initNeedWidthOnSizeChanged = true
        // The gift icon is loaded from a bundled asset once, at construction.
        loadLocal(acivGift, "asset:///ic_cooperation_gift.webp")
    }

    /**
     * After this runs, later onSizeChanged calls no longer record a width, and the stored
     * timestamp is reset so any update is accepted again.
     */
    private fun destroy() {
        initNeedWidthOnSizeChanged = false
        countDownJob?.cancel()
        timestamp = 0L
    }

    // 设置任务倒计时文字
    private fun setCountDownText(taskName: String?, second: Int) {
        // The format receives the task name and the number of seconds.
        val taskCtp = String.format(getString(R.string.task_countdown_text), taskName, second)
        htvCountdownTime.text = taskCtp
    }

    // 开始任务倒计时
    private fun startCountDown(
        taskName: String?,
        time: Long
    ) {
        // 小于1无效
        if (time <= 0) return

        // 开始倒计时
        countDownJob?.cancel()
        // Each tick redraws the text with the seconds remaining, and onFinish forces the text to
        // show 0.
        countDownJob = time.toInt().countDownCoroutines(
            onTick = { second, _ ->
                // 设置倒计时文字
                setCountDownText(taskName, second.toInt())
            }, onFinish = {
                // 设置倒计时文字
                setCountDownText(taskName, 0)
            })
    }

    /**
     * The text is set at once, so a value of 0 or less is still shown, just without starting a
     * countdown.
     */
    fun countDownChange(
        taskName: String?,
        time: Long
    ) {
        // 先显示剩余时间
        val taskCtp = String.format(getString(R.string.task_countdown_text), taskName, time)
        htvCountdownTime.text = taskCtp
        // 小于等于0无效
        if (time <= 0) {
            countDownJob?.cancel()
            return
        }
        // 开始倒计时
        startCountDown(taskName, time)
    }

    // 1.进度和宽度值修改
    private fun updateUIData(
        curScore: Long,// 当前分数
        taskScore: Long = 0L// 任务总分数
    ) {
        // 更新分数
        if (taskScore > 0) mTaskScore = taskScore
        // 分数为零，无效
        if (mTaskScore == 0L) return
        // 当前分数与任务总分数的比例
        NumberFormater.thousandFormatNumber(curScore.toDouble(), actvProgress)
        // For example, 150 out of 100 gives 1.5, which the next lines clamp to 1, so progress is
        // 100.
        val f = (curScore.toFloat() / mTaskScore)
        val ratio = if (f < minRatio) minRatio else f
        // The ratio is kept within [minRatio, 1], so neither the bar nor the arrow goes past the
        // end.
        val ratio2 = if (ratio > 1) 1f else ratio
        pbCooperation.progress = (100 * ratio2).toInt()
        // 3.小手约束位置设置
        // 获取进度条长度
        var progressBarWidth = pbCooperation.width
        // Before layout the bar width is 0, so the first recorded view width is used, or the
        // screen width if none is recorded yet.
        if (progressBarWidth <= 0) {
            if (widthOnSizeChanged <= 0) {
                // 宽度未知时退回屏幕宽度
                progressBarWidth = DensityUtil.getScreenWidth()
            } else {
                progressBarWidth = widthOnSizeChanged
            }
        }
        // 进度条长度 x 比例 - 50dp - 1dp = 当前小手需要的marginStart长度
        // 将进度条长度乘进度条进度，得到当前进度距整个进度条的距离
        val layoutParams = acivArrow.layoutParams as LayoutParams
        // For example, a width of 1000px at ratio 0.5 gives 500px minus the pixel value of 51dp;
        // near ratio 0 the result can be negative.
        layoutParams.marginStart =
            ((progressBarWidth * ratio2) - 50f.dp2px - 1f.dp2px).toInt()
        acivArrow.layoutParams = layoutParams
    }

    // 2.对外提供设置数据的接口
    fun scoreChange(
        curScore: Long, // 当前分数
        taskScore: Long = 0L,// 任务总分数
        timestamp: Long = 0L// 时间戳
    ) {
        // A non-positive timestamp always applies and clears the ordering. Otherwise an update
        // only applies if it is newer, so after 10, an update stamped 8 is ignored.
        if (timestamp <= 0L) {
            this.timestamp = 0L
            updateUIData(curScore, taskScore)
        } else if (timestamp > this.timestamp) {
            this.timestamp = timestamp
            updateUIData(curScore, taskScore)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    // 只记录第一次的宽度，供进度条宽度未知时使用
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the first call records a width; later resizes leave it unchanged.
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    /**
     * The value is a View visibility constant, and it is only written when it changes.
     */
    fun updateIvGiftVisibility(hidden: Int) {
        if (acivGift.visibility != hidden)
            acivGift.visibility = hidden
    }
}
