/*
 * Draws the PK score bar: two score labels, a ProgressBar filled by the left side's share, and
 * flame images that sit on the boundary between the sides. updateUI formats both scores, turns
 * them into a left-side ratio clamped to [minRatio, 1], sets the progress, picks which flame is
 * visible, and then moves that flame through updateFireLayout. Flame offsets need the bar width in
 * pixels, taken from the ProgressBar, else the first width seen by onSizeChanged, else
 * RtcConfig.getVideoWidth(). When one side holds the whole share, an extra flame shows until a
 * countDownCoroutines callback hides it again.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.loadLocal
import os.imlive.main.pusher.agora.RtcConfig
import os.imlive.main.util.NumberFormater

class LivePKProgressView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    private val logTag = LivePKProgressView::class.java.simpleName
    private val sdvFireExtremeRight by lazy { findViewById<AppCompatImageView>(R.id.aciv_fire_extreme_right) }
    private val sdvFireExtremeLeft by lazy { findViewById<AppCompatImageView>(R.id.aciv_fire_extreme_left) }
    private val sdvFireRight by lazy { findViewById<AppCompatImageView>(R.id.aciv_fire_right) }
    private val sdvFireLeft by lazy { findViewById<AppCompatImageView>(R.id.aciv_fire_left) }
    private val actvScoreLeft by lazy { findViewById<AppCompatTextView>(R.id.actv_score_left) }
    private val actvScoreRight by lazy { findViewById<AppCompatTextView>(R.id.actv_score_right) }
    private val sdvPbPKBg by lazy { findViewById<SimpleDraweeView>(R.id.pb_pk_bg) }
    private val pbPK by lazy { findViewById<ProgressBar>(R.id.pb_pk) }

    /**
     * Set in init and cleared by the first onSizeChanged, so only the first reported width is
     * kept; destroy also clears it.
     */
    private var initNeedWidthOnSizeChanged = false

    /** 左半边最小比例 */
    private var minRatio = 0F
    /**
     * Zero until the first onSizeChanged; pbWidth skips it while it is zero.
     */
    private var widthOnSizeChanged = 0

    init {
        inflate(context, R.layout.m_live_view_pk, this)
        // The bar background loads through loadLocal, and the four flames are animated webp assets
        // loaded through Glide.
        loadLocal(sdvPbPKBg, "asset:///pk_pb_bg.webp")
        GlideLoader.loadWebp(context, "file:///android_asset/pk_fire_left.webp", sdvFireLeft)
        GlideLoader.loadWebp(context, "file:///android_asset/pk_fire_right.webp", sdvFireRight)
        GlideLoader.loadWebp(context, "file:///android_asset/pk_fire_extreme_left.webp", sdvFireExtremeLeft)
        GlideLoader.loadWebp(context, "file:///android_asset/pk_fire_extreme_right.webp", sdvFireExtremeRight)
        // The extreme flames stay hidden until a ratio of 0 or 1 reaches updateUI.
        sdvFireExtremeLeft.isVisible = false
        sdvFireExtremeRight.isVisible = false
        initNeedWidthOnSizeChanged = true
    }

    /**
     * 销毁数据
     */
    private fun destroy() {
        // Once cleared, onSizeChanged stops recording, and widthOnSizeChanged keeps whatever value
        // it already had.
        initNeedWidthOnSizeChanged = false
    }

    private fun pbWidth(): Int {
        // 优先取进度条宽度，其次取尺寸变化时记录的宽度，最后取视频宽度
        return pbPK.width.takeIf { it > 0 } ?: (widthOnSizeChanged.takeIf { it > 0 } ?: RtcConfig.getVideoWidth())
    }

    /**
     * 更新PK两边火焰的位置
     */
    private fun updateFireLayout(ratio: Float) {
        // Only the flame updateUI made visible is moved. Example with a 600 px bar: ratio 0.3
        // gives the left flame marginStart 180 minus 10dp in pixels, and ratio 0.8 gives the right
        // flame marginEnd 120 minus 10dp.
        when {
            // At 0 the left flame is pinned to the start edge.
            ratio <= 0 -> {
                sdvFireLeft.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = 0
                }
            }
            ratio < 0.5F -> {
                sdvFireLeft.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = (ratio * pbWidth()).toInt() - 10F.dp2px.toInt()
                }
            }
            ratio < 1F -> {
                sdvFireRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = ((1 - ratio) * pbWidth()).toInt() - 10F.dp2px.toInt()
                }
            }
            else -> {
                // At 1 the right flame is pinned to the end edge.
                sdvFireRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = 0
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Later size changes are ignored, so the stored width reflects only the first layout.
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    /**
     * 更新双方分数与进度条
     */
    fun updateUI(scoreLeft: Long = 0, scoreRight: Long = 0) {
        // The labels show the scores as given, negatives included; clamping to zero below affects
        // only the bar.
        NumberFormater.thousandFormatNumber(scoreLeft.toDouble(), actvScoreLeft)
        NumberFormater.thousandFormatNumber(scoreRight.toDouble(), actvScoreRight)
        var sl = scoreLeft
        var sr = scoreRight
        if (sl < 0) sl = 0
        if (sr < 0) sr = 0
        // Both zero gives an even 0.5 split. Example: 300 against 100 gives 300/400 = 0.75, so
        // progress is 75 and the right flame shows.
        var ratio = if (sl == 0L && sr == 0L) 0.5F else sl / (sl + sr).toFloat()      // ratio左半边比例
        // With negatives already zeroed, the ratio lands in 0..1; the clamps also hold it at or
        // above minRatio and at most 1.
        if (ratio < minRatio) ratio = minRatio
        else if (ratio > 1) ratio = 1F
        pbPK.progress = (ratio * 100).toInt()
        when {
            // Reached when the left score is 0 and the right score is positive, since minRatio is
            // never raised above 0 in this class.
            ratio <= 0F -> {
                sdvFireRight.isVisible = false
                sdvFireLeft.isVisible = true
                sdvFireExtremeLeft.isVisible = true
                // 倒计时结束后执行，需进行有效性判断
                1.countDownCoroutines {
                    activityValid(context) {
                        sdvFireExtremeLeft.isVisible = false
                    }
                }
            }
            ratio < 0.5F -> {
                sdvFireRight.isVisible = false
                sdvFireLeft.isVisible = true
            }
            ratio < 1F -> {
                sdvFireLeft.isVisible = false
                sdvFireRight.isVisible = true
            }
            else -> {
                sdvFireLeft.isVisible = false
                sdvFireRight.isVisible = true
                sdvFireExtremeRight.isVisible = true
                1.countDownCoroutines {
                    activityValid(context) {
                        sdvFireExtremeRight.isVisible = false
                    }
                }
            }
        }
        // Positioning runs after visibility is set, with the same clamped ratio, so the visible
        // flame lands on the current boundary.
        updateFireLayout(ratio)
    }
}
