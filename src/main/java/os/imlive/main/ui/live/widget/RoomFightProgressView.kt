/*
 * Shows a PK progress bar: two side totals drawn as scores and a split bar, with an animated
 * marker placed at the split. Construction inflates the layout, then loads the score font, applies
 * a zero update without moving the marker, arms a one-time capture of the first width from
 * onSizeChanged, and starts both animations. Later updates go through updateUI, which drops any
 * payload whose positive timestamp is not newer than the last one applied. Detaching from the
 * window stops the SVGA view, disarms the width capture and clears the stored timestamp. The rule
 * entry opens the fight-rule web page in a new activity.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

/**
 * @desc: PK进度条View
 */
class RoomFightProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val roomFightProgressBar by lazy { findViewById<RoomFightProgressBar>(R.id.rfpb) }
    private val actvRedScore by lazy { findViewById<AppCompatTextView>(R.id.actv_red_score) }
    private val actvBlueScore by lazy { findViewById<AppCompatTextView>(R.id.actv_blue_score) }
    private val svgaIvFight by lazy { findViewById<SVGAImageView>(R.id.svgaIv_room_fight_fight) }
    private val sdvFightFlash by lazy { findViewById<AppCompatImageView>(R.id.sdv_pk_fight_tip) }

    /**
     * PK规则入口
     */
    private val viewToRule by lazy { findViewById<View>(R.id.fl_fight_rule) }

    /**
     * Timestamp of the last applied update; zero means the next update is accepted whatever its
     * timestamp.
     */
    private var timestamp = 0L
    /**
     * Set once by initView so that onSizeChanged keeps only the first width it receives.
     */
    private var initNeedWidthOnSizeChanged = false

    private val svgaParser by lazy { SVGAParser(context) }

    /**
     * First laid-out width, kept as a fallback for when the progress bar itself still reports zero
     * width.
     */
    private var widthOnSizeChanged = 0

    init {
        inflate(context, R.layout.layout_room_fight_progress, this)
        initView()
    }

    private fun destroy() {
        // Called with true when the view leaves the window; what w does is not shown here.
        svgaIvFight.stopAnimation(true)
        // Disarming the flag stops later size changes from overwriting widthOnSizeChanged.
        initNeedWidthOnSizeChanged = false
        timestamp = 0L
    }

    private fun initView() {
        timestamp = 0

        viewToRule.setOnClickListener {
            context.startActivity(
                NoTitleWebViewActivity.newIntent(context, UrlConfig.getRoomFightRule())
            )
        }

        val typeface = Typeface.createFromAsset(context.assets, "fonts/DIN-BoldItalic.otf")
        actvRedScore.typeface = typeface
        actvBlueScore.typeface = typeface

        // Starts with zero scores and updateFlash false, so the marker is not positioned before
        // any width is known.
        updateUI(0, 0, 0, false)
        // Armed only after the first update, so the next onSizeChanged records this layout's
        // width.
        initNeedWidthOnSizeChanged = true

        startAnimFight()
        startAnimFightFlash()
    }

    private fun startAnimFight() {
        try {
            svgaParser.decodeFromAssets("svga/room_fight_fight.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The parsed animation is applied only inside activityValid(context), because
                    // parsing finishes after this call returns.
                    activityValid(context) {
                        svgaIvFight.run {
                            setImageDrawable(SVGADrawable(videoItem))
                            startAnimation()
                        }
                    }
                }

                // A parse failure is ignored, so the SVGA view simply shows no animation.
                override fun onError() {

                }
            })
        } catch (e: MalformedURLException) {
            // The parse call can throw MalformedURLException, which is printed rather than passed
            // on.
            e.printStackTrace()
        }
    }

    private fun startAnimFightFlash() {
        GlideLoader.loadWebpFrames(context, "file:///android_asset/room_fight_fight_flash.webp", sdvFightFlash)
    }

    private fun updateFightFlashLayout() {
        // Picks the best width known: the bar's own width, then the first size-change width, then
        // the screen width less 20dp.
        val fixWidth = when {
            roomFightProgressBar.width > 0 -> {
                roomFightProgressBar.width
            }
            widthOnSizeChanged > 0 -> {
                widthOnSizeChanged
            }
            else -> {
                DensityUtil.getScreenWidth() - 20f.getDp2px().toInt()
            }
        }

        val leftWidthRatio = roomFightProgressBar.getLeftWidthRatio()
        val fightFlashLayoutParams = sdvFightFlash.layoutParams as LayoutParams
        // Centres a 12dp marker on the split point. For example, a width of 340px, a ratio of 0.5
        // and a density of 3 give 170 − 18 = 152px.
        fightFlashLayoutParams.marginStart = (fixWidth * leftWidthRatio - 12f.getDp2px() / 2).toInt()
        // Clearing the end constraint leaves only the start margin to position the marker.
        fightFlashLayoutParams.endToEnd = LayoutParams.UNSET
        sdvFightFlash.layoutParams = fightFlashLayoutParams
    }

    private fun updateUIData(leftNum: Long, rightNum: Long, updateFlash: Boolean = true) {
        roomFightProgressBar.leftNum = leftNum
        roomFightProgressBar.rightNum = rightNum

        // Each score is formatted into its text view by NumberFormater.thousandFormatNumber.
        NumberFormater.thousandFormatNumber(leftNum.toDouble(), actvRedScore)
        NumberFormater.thousandFormatNumber(rightNum.toDouble(), actvBlueScore)

        if (updateFlash) {
            updateFightFlashLayout()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the first size change after initView is recorded; later ones are ignored until the
        // flag is armed again.
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    fun updateUI(leftNum: Long, rightNum: Long, timestamp: Long, updateFlash: Boolean = true) {
        // A timestamp of zero or less always applies and resets the stored value, so a later
        // timestamped update is accepted whatever its value.
        if (timestamp <= 0) {
            this.timestamp = 0
            updateUIData(leftNum, rightNum, updateFlash)
            return
        }

        // Stale and duplicate updates are dropped. With 100 stored, 90 and 100 are ignored while
        // 120 is applied and stored.
        if (timestamp > this.timestamp) {
            this.timestamp = timestamp
            updateUIData(leftNum, rightNum, updateFlash)
        }
    }
}
