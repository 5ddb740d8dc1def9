/*
 * Draws a two-sided score bar with three looping PAG flash animations, and drives two countdown
 * texts: a regular one and a separate one shown during period 6. Callers push data in through
 * updateScore and updateTime, and changePbType switches progress-bar groups. Scores are filtered
 * by timestamp, stored, and fed to the bar, the formatted labels and the flash placement.
 * updateTime writes the period into one of two manager singletons, picks a title and restarts an
 * Rx countdown that reports its remaining seconds to the listener. Timers and stored state are
 * torn down when the view is detached.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.RoomFightProgressBar
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

/**
 * 连麦PK上方的阵容及时间
 */
class UnionPKProgressTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Child views resolve lazily, so they are only valid after the layout has been inflated in
     * init.
     */
    private val progressBar by lazy { findViewById<RoomFightProgressBar>(R.id.progressBar) }
    private val actvScoreLeft by lazy { findViewById<AppCompatTextView>(R.id.actvScoreLeft) }
    private val actvScoreRight by lazy { findViewById<AppCompatTextView>(R.id.actvScoreRight) }

    private val pagViewFlashStar by lazy { findViewById<PAGView>(R.id.pagViewFlashStar) }
    private val pagViewFlashBlue by lazy { findViewById<PAGView>(R.id.pagViewFlashBlue) }
    private val pagViewFlashRed by lazy { findViewById<PAGView>(R.id.pagViewFlashRed) }


    private val gpProgressBar by lazy { findViewById<Group>(R.id.gpProgressBar) }
    private val gpProgressBarMain by lazy { findViewById<Group>(R.id.gpProgressBarMain) }

    private val acivTimeBg by lazy { findViewById<AppCompatImageView>(R.id.acivTimeBg) }

    //倒计时，暴击
    private val actvTimerRush by lazy { findViewById<AppCompatTextView>(R.id.actvTimerRush) }

    //倒计时
    private val groupTimer by lazy { findViewById<Group>(R.id.groupTimer) }

    //倒计时暴击
    private val groupTimerRush by lazy { findViewById<Group>(R.id.groupTimerRush) }


    //普通组件
    private val actvTime by lazy { findViewById<AppCompatTextView>(R.id.actvTime) }
    private val viewBg by lazy { findViewById<View>(R.id.viewBg) }

    /**
     * Prefix of the regular countdown text; it is read by running countdown callbacks, so a new
     * updateTime changes the text of a countdown still in flight.
     */
    private var timeTitle: String = ""

    /**
     * Coroutine job for the period-6 countdown, started by updateTimerRush.
     */
    private var countDownJobRush: Job? = null
    /**
     * Rx subscription for the regular countdown; disposing it also runs its doFinally block.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Last applied scores, kept so changePbType can pick the visible flash without new data.
     */
    private var _blueScore: Long = 0
    private var _redScore: Long = 0

    /**
     * Only the value 1 is checked: it routes the period to LiveUnionManager; every other value
     * uses LiveLinkerManager.
     */
    var mixScuffleRoomType = 0

    /**
     * First width seen by onSizeChanged, used when progressBar has not been measured yet.
     */
    private var widthOnSizeChanged = 0
    /**
     * True from initView until the first onSizeChanged, so only that first width is captured;
     * destroy clears it.
     */
    private var initNeedWidthOnSizeChanged = false



    /**
     * Callbacks to the host: whether the period-6 background shows, and the seconds left in the
     * last 30 of period 2 (0 otherwise).
     */
    interface UnionPKTimeListener {
        fun acivPKBgRushVisible(visible: Boolean)
        fun pk30Seconds(seconds: Int)
    }

    private var unionPKTimeListener: UnionPKTimeListener? = null

    fun setUnionPKTimeListener(unionPKTimeListener: UnionPKTimeListener?) {
        this.unionPKTimeListener = unionPKTimeListener
    }


    /**
     * Timestamp of the last applied score; 0 means any positive timestamp is accepted next.
     */
    private var timestamp: Long = 0L

    init {
        // Inflation must happen before initView, because initView reaches the lazy child views.
        inflate(getContext(), R.layout.room_union_pk_progress_timer, this)
        initView()
    }


    /**
     * Stops both countdowns and resets scores and timestamp. It runs on detach, so a reattached
     * view starts with no running timers.
     */
    private fun destroy() {
        countDownDisposable?.dispose()
        countDownDisposable = null
        countDownJobRush?.cancel()
        countDownJobRush = null
        pagViewFlashStar.clearAnimation()
        pagViewFlashBlue.clearAnimation()
        pagViewFlashRed.clearAnimation()
        initNeedWidthOnSizeChanged = false
        timestamp = 0
        _blueScore = 0
        _redScore = 0
    }


    /**
     * The zero score runs before initNeedWidthOnSizeChanged is set and before layout.
     * updateFightFlashLayout therefore falls back to screen width, since both progressBar width
     * and widthOnSizeChanged are still 0.
     */
    private fun initView() {
        timestamp = 0
        updateScore(0, 0, 0)

        initNeedWidthOnSizeChanged = true
        pagViewFlashStar.setScaleMode(3)
        pagViewFlashBlue.setScaleMode(3)
        pagViewFlashRed.setScaleMode(3)

        pagViewFlashStar.apply {
            // The file is looked up in the app assets first, then as a plain path. If both fail,
            // only a log is written and this view stays without a composition.
            val assetPath = "pag/union_pk_fire_star_team.pag"
            val file = PAGFile.Load(this@UnionPKProgressTimeView.context.assets, assetPath)
                ?: PAGFile.Load(assetPath)
            if (file == null) {
                LogUtil.e("PAG", "pag load error: file = $file, assetPath = $assetPath")
            } else {
                // The composition is sized to the file and holds it as its single layer.
                setComposition(PAGComposition.Make(file.width(), file.height()).also { comp ->
                    file.setTimeStretchMode(0)
                    comp.addLayer(file)
                })
                setRepeatCount(0)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {

                    }

                    override fun onAnimationEnd(view: PAGView?) {
                        view?.also { view.repeatCount() }
                    }

                    override fun onAnimationCancel(view: PAGView?) {

                    }

                    override fun onAnimationRepeat(view: PAGView?) {

                    }

                    override fun onAnimationUpdate(view: PAGView?) {

                    }

                })
                play()
            }
        }
        pagViewFlashBlue.apply {
            val assetPath = "pag/union_pk_fire_blue_team.pag"
            val file = PAGFile.Load(this@UnionPKProgressTimeView.context.assets, assetPath)
                ?: PAGFile.Load(assetPath)
            if (file == null) {
                LogUtil.e("PAG", "pag load error: file = $file, assetPath = $assetPath")
            } else {
                setComposition(PAGComposition.Make(file.width(), file.height()).also { comp ->
                    file.setTimeStretchMode(0)
                    comp.addLayer(file)
                })
                setRepeatCount(0)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {

                    }

                    override fun onAnimationEnd(view: PAGView?) {
                        view?.also { view.repeatCount() }
                    }

                    override fun onAnimationCancel(view: PAGView?) {

                    }

                    override fun onAnimationRepeat(view: PAGView?) {

                    }

                    override fun onAnimationUpdate(view: PAGView?) {

                    }

                })
                play()
            }
        }

        pagViewFlashRed.apply {
            val assetPath = "pag/union_pk_fire_red_team.pag"
            val file = PAGFile.Load(this@UnionPKProgressTimeView.context.assets, assetPath)
                ?: PAGFile.Load(assetPath)
            if (file == null) {
                LogUtil.e("PAG", "pag load error: file = $file, assetPath = $assetPath")
            } else {
                setComposition(PAGComposition.Make(file.width(), file.height()).also { comp ->
                    file.setTimeStretchMode(0)
                    comp.addLayer(file)
                })
                setRepeatCount(0)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {

                    }

                    override fun onAnimationEnd(view: PAGView?) {
                        view?.also { view.repeatCount() }
                    }

                    override fun onAnimationCancel(view: PAGView?) {

                    }

                    override fun onAnimationRepeat(view: PAGView?) {

                    }

                    override fun onAnimationUpdate(view: PAGView?) {

                    }

                })
                play()
            }
        }


    }

    /**
     * Periods 6 and 7 return early. They do not write the period to a manager and do not touch the
     * regular countdown, which keeps running under the INVISIBLE groupTimer. INVISIBLE keeps the
     * group's layout space, unlike GONE.
     */
    fun updateTime(time: Int, period: Int, subType: Int = 0) {
        when (period) {
            6 -> {
                groupTimerRush.isVisible = true
                unionPKTimeListener?.acivPKBgRushVisible(true)
                groupTimer.visibility = View.INVISIBLE
                updateTimerRush(time)
                return
            }
            7 -> {
                pkRushCountDownFinish()
                return
            }
        }
        // Any other period restores the regular timer and tells the listener to hide the period-6
        // background.
        groupTimer.isVisible = true
        groupTimerRush.isVisible = false
        unionPKTimeListener?.acivPKBgRushVisible(false)

        var tempRoomMode: UnionRoomMode
        // The period is stored in a shared singleton here, so other readers of that manager see it
        // change.
        if (mixScuffleRoomType == 1) {
            LiveUnionManager.getInstance().period = period
            tempRoomMode = LiveUnionManager.getInstance().unionRoomMode
        } else {
            LiveLinkerManager.getInstance().period = period
            tempRoomMode = LiveLinkerManager.getInstance().mode
        }



        // Modes not listed leave timeTitle at its previous value, not blank.
        when (tempRoomMode) {
            UnionRoomMode.PK_SCUFFLE -> {
                timeTitle = when (period) {
                    2 -> "淘汰中"
                    3 -> "告别中"
                    4 -> "互动中"
                    else -> ""
                }
            }
            UnionRoomMode.PK_TEAM -> {
                timeTitle = when (period) {
                    2 -> when (subType) {
                        2 -> "2V2 PK"
                        3 -> "3V3 PK"
                        else -> "PK"
                    }
                    4 -> "互动中"
                    else -> ""
                }
            }
            UnionRoomMode.PK_TEAM_OUT,
            UnionRoomMode.PK_ROUND -> {
                timeTitle = when (period) {
                    2 -> "淘汰中"
                    4 -> "互动中"
                    else -> ""
                }
            }
            UnionRoomMode.PK_MIX_SCUFFLE -> {
                timeTitle = when (period) {
                    2 -> "多人PK"
                    4 -> "互动中"
                    else -> ""
                }
            }
            else -> {
            }
        }


        // The old countdown is disposed after timeTitle changes. Its doFinally therefore briefly
        // writes the new title with 00:00 before the text below replaces it.
        countDownDisposable?.dispose()
        if (time > 0) {
            //更新时间标题
            actvTime.text = "${timeTitle} ${time.toMMSS()}"
            //显示PK结束倒计时
            if (time <= 30 && period == 2) {
                unionPKTimeListener?.pk30Seconds(time)
            } else {
                unionPKTimeListener?.pk30Seconds(0)
            }
            // Emits 0 to time-1 with no initial delay, one per second. For time 5, remaining goes
            // 5, 4, 3, 2, 1, then doFinally shows 0.
            countDownDisposable = Flowable.intervalRange(0, time.toLong(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The tick index is Long, so the difference is narrowed back to Int for toMMSS
                    // and the listener.
                    val remaining = (time - it).toInt()

                    //更新时间标题
                    actvTime.text = "${timeTitle} ${remaining.toMMSS()}"

                    //显示PK结束倒计时
                    if (remaining <= 30 && period == 2) {
                        unionPKTimeListener?.pk30Seconds(remaining)
                    } else {
                        unionPKTimeListener?.pk30Seconds(0)
                    }
                }
                .doFinally {
                    //更新时间标题
                    actvTime.text = "${timeTitle} ${0.toMMSS()}"
                    //显示PK30秒的倒计时
                    unionPKTimeListener?.pk30Seconds(0)
                }
                .subscribe()
        } else {
            //更新时间标题
            actvTime.text = "$timeTitle ${0.toMMSS()}"
            //显示PK结束倒计时
            unionPKTimeListener?.pk30Seconds(0)
        }
    }

    /**
     * A non-positive value returns before any text is set. groupTimerRush is then visible with
     * whatever text it last had.
     */
    private fun updateTimerRush(seconds: Int) {
        if (seconds <= 0) return

        actvTimerRush.text = "暴击时刻 ${seconds} S"

        //清楚上一个任务
        countDownJobRush?.cancel()

        // The cast requires the view's context to be an AppCompatActivity; any other context
        // throws ClassCastException. The previous job is cancelled first so two countdowns never
        // write the same text.
        countDownJobRush =
            seconds.countDownCoroutines(context as AppCompatActivity, onTick = { it, _ ->
                actvTimerRush.text = "暴击时刻 ${it.toInt()} S"
            }, onFinish = {
                pkRushCountDownFinish()
            })


    }

    /**
     * Shared end state for a finished period-6 countdown and for period 7: the rush group is
     * hidden, the regular timer is shown, and the label is reset to 0.
     */
    private fun pkRushCountDownFinish() {
        groupTimerRush.isVisible = false
        unionPKTimeListener?.acivPKBgRushVisible(false)
        groupTimer.isVisible = true
        countDownJobRush?.cancel()
        actvTimerRush.text = "暴击时刻 ${0} S"
    }


    //更新进度条
    private fun updateScoreInner(blueScore: Long, redScore: Long) {
        _blueScore = blueScore
        _redScore = redScore

        progressBar.setLeftNum(blueScore)
        progressBar.setRightNum(redScore)
        NumberFormater.thousandFormatNumber(blueScore.toDouble(), actvScoreLeft)
        NumberFormater.thousandFormatNumber(redScore.toDouble(), actvScoreRight)

        updateFightFlashLayout(blueScore, redScore)
    }


    /**
     * Out-of-order updates are dropped. With stored 100, an incoming 90 or 100 is ignored and 120
     * is applied. A timestamp of 0 or less is always applied and resets the stored value, so a
     * later 90 would then be accepted.
     */
    fun updateScore(blueScore: Long, redScore: Long, timestamp: Long) {
        if (timestamp <= 0) { //无效或者缺省
            this.timestamp = 0
            updateScoreInner(blueScore, redScore)
        } else if (timestamp > this.timestamp) { //有效， 且最新的时间
            this.timestamp = timestamp
            updateScoreInner(blueScore, redScore)
        }
    }

    /**
     * A tie shows the star animation, a red lead shows red and a blue lead shows blue; exactly one
     * is visible at a time.
     */
    private fun updateTeamFlashVisible(blueScore: Long, redScore: Long) {
        when {
            redScore == blueScore -> {
                pagViewFlashStar.isVisible = true
                pagViewFlashBlue.isVisible = false
                pagViewFlashRed.isVisible = false
            }
            redScore > blueScore -> {
                pagViewFlashStar.isVisible = false
                pagViewFlashBlue.isVisible = false
                pagViewFlashRed.isVisible = true
            }
            else -> {
                pagViewFlashStar.isVisible = false
                pagViewFlashBlue.isVisible = true
                pagViewFlashRed.isVisible = false
            }
        }
    }

    /**
     * Places the visible flash so it is centred on the split point of the bar.
     */
    private fun updateFightFlashLayout(blueScore: Long, redScore: Long) {

        // Width falls back from the measured bar to the first onSizeChanged width, then to screen
        // width.
        val currentWidth = progressBar.width.let {
            when {
                it > 0 -> it
                widthOnSizeChanged > 0 -> widthOnSizeChanged
                else -> DensityUtil.getScreenWidth()
            }
        }
        val leftRatio = progressBar.getLeftWidthRatio()
        val widthGt = 24.dp
        updateTeamFlashVisible(blueScore,redScore)
        // On a tie the blue view is repositioned although the star is the one shown.
        if (redScore > blueScore) {
            pagViewFlashRed.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = (currentWidth * leftRatio - widthGt / 2).toInt()
            }
        } else {
            // Example, with currentWidth 1000, widthGt 72 and ratio 0.6: leftStart is 564, under
            // the limit of 928. With ratio 0.99 it would be 954, so it is clamped to 928 to keep
            // the flash inside the width.
            pagViewFlashBlue.updateLayoutParams<ConstraintLayout.LayoutParams> {
                val leftStart = currentWidth * leftRatio - widthGt / 2
                val maxLeftStart = currentWidth.toFloat() - widthGt.toFloat()
                marginStart = (if (leftStart > maxLeftStart) maxLeftStart else leftStart).toInt()
            }
        }
    }

    //切换进度条状态
    fun changePbType(type: Int) {
        // Type 1 hides gpProgressBar; every other type shows gpProgressBar and gpProgressBarMain
        // and reapplies flash visibility from the stored scores.
        if (type == 1) {
            gpProgressBar.visibility = View.GONE
        } else {
            gpProgressBar.visibility = View.VISIBLE
            gpProgressBarMain.visibility = View.VISIBLE

            updateTeamFlashVisible(_blueScore, _redScore)
        }

    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * Records only the first width after initView; later size changes leave widthOnSizeChanged as
     * it was.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

}
