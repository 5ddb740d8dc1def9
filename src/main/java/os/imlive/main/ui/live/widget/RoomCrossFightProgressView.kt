/*
 * Shows a two-sided score bar: each update pushes both scores into a RoomFightProgressBar, writes
 * them as formatted text and can move a flash image to the point where the bar's two regions meet.
 * Updates are ordered by a caller-supplied timestamp, so an older update cannot overwrite a newer
 * one, while a timestamp of zero or less always applies and resets that ordering.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.kt.getDp
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

class RoomCrossFightProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val roomFightProgressBar: RoomFightProgressBar by lazy {
        findViewById(R.id.room_fight_progress_bar)
    }

    private val actvScoreLeft: AppCompatTextView by lazy {
        findViewById(R.id.actv_score_left)
    }

    private val actvScoreRight: AppCompatTextView by lazy {
        findViewById(R.id.actv_score_right)
    }

    private val sdvFightFlash: AppCompatImageView by lazy {
        findViewById(R.id.sdv_fight_flash)
    }

    /**
     * Newest timestamp applied so far; 0 means no ordering is in force.
     */
    private var timestamp: Long = 0L

    /**
     * Set during init so that only the first onSizeChanged stores its width, which
     * updateFightFlashLayout uses as a fallback before the bar is laid out.
     */
    private var initNeedWidthOnSizeChanged = false

    private var widthOnSizeChanged: Int = 0

    init {
        // Inflation must come before initView, because the lazy child lookups that updateUI uses
        // only find the views once they are added here.
        inflate(context, R.layout.view_room_cross_fight_progress, this)
        initView()
    }

    private fun destroy() {
        sdvFightFlash.clearAnimation()
        initNeedWidthOnSizeChanged = false
        timestamp = 0L
    }

    private fun initView() {
        timestamp = 0L
        // Starts both sides at zero without moving the flash, and the zero timestamp leaves
        // ordering off.
        updateUI(0, 0, 0, false)
        initNeedWidthOnSizeChanged = true

        GlideLoader.loadWebpFrames(
            context,
            "file:///android_asset/cross_fight_flash.webp",
            sdvFightFlash
        )
    }

    private fun updateFightFlashLayout(leftNum: Long, rightNum: Long) {
        var width = roomFightProgressBar.width
        if (width <= 0) {
            width = if (widthOnSizeChanged > 0) widthOnSizeChanged else DensityUtil.getScreenWidth()
        }
        val ratio = roomFightProgressBar.getLeftWidthRatio()
        val lp = sdvFightFlash.layoutParams as LayoutParams
        val widthFlash = getDp(58)
        // With the left side at zero, the flash is placed by its distance from the parent end
        // instead of from the start.
        if (leftNum == 0L && rightNum > 0L) {
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.marginEnd = width - widthFlash / 2 + getDp(2)
            lp.startToStart = ConstraintLayout.LayoutParams.UNSET
        } else {
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // Centres the flash on the split point; for example, a 1000 px bar, ratio 0.3 and a
            // 174 px flash give 300 - 87 = 213.
            lp.marginStart = (width * ratio - widthFlash / 2).toInt()
            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        }
        sdvFightFlash.layoutParams = lp
    }

    private fun updateUIData(leftNum: Long, rightNum: Long, withAnim: Boolean = true) {
        roomFightProgressBar.setLeftNum(leftNum)
        roomFightProgressBar.setRightNum(rightNum)

        // UI
        NumberFormater.thousandFormatNumber(leftNum.toDouble(), actvScoreLeft)
        NumberFormater.thousandFormatNumber(rightNum.toDouble(), actvScoreRight)

        // anim
        if (withAnim) {
            // Runs after the bar already holds both new scores, because getLeftWidthRatio reads
            // them.
            updateFightFlashLayout(leftNum, rightNum)
        }
    }

    // --- override

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    fun updateUI(leftNum: Long, rightNum: Long, timestamp: Long, withAnim: Boolean = true) {
        if (timestamp <= 0L) {
            this.timestamp = 0L
            updateUIData(leftNum, rightNum, withAnim)
            return
        }
        // Equal or older timestamps are dropped: once 5 has applied, 5 and 4 are ignored and 6
        // applies.
        if (timestamp > this.timestamp) {
            this.timestamp = timestamp
            updateUIData(leftNum, rightNum, withAnim)
        }
    }
}
