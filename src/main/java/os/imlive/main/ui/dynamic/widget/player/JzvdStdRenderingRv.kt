/*
 * Shows a looping video player whose drawing is clipped to a rounded rectangle and whose built-in
 * controls are always hidden. Every redraw passes through dispatchDraw, which clips the canvas
 * with the path from getRoundPath before the child views draw. The stored volume and scale mode
 * are applied only in onPrepared, so callers must set them before playback starts. Touch handling
 * and clicks go through two hooks: the blockingTouch flag and the ClickUi callback.
 */
package os.imlive.main.ui.dynamic.widget.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.aliyun.player.IPlayer
import os.imlive.main.R
import os.imlive.main.kt.dp

class JzvdStdRenderingRv : JzvdStd {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private val videoView by lazy { findViewById<FrameLayout>(R.id.surface_container) }

    private val mute by lazy { findViewById<ImageView?>(R.id.mute) }

    private val clParent by lazy { findViewById<RelativeLayout>(R.id.layout_top) }

    private val bottomProgress by lazy { findViewById<ProgressBar>(R.id.bottom_progress) }

    /**
     * When above zero, this single radius rounds all four corners and the per-corner values below
     * are ignored. Each setter invalidates the view so the new clip is drawn.
     */
    var radius = dp(16)
        set(value) {
            field = value
            invalidate()
        }

    var leftTopRadius = dp(16)
        set(value) {
            field = value
            invalidate()
        }

    var rightTopRadius = dp(16)
        set(value) {
            field = value
            invalidate()
        }

    var rightBottomRadius = dp(16)
        set(value) {
            field = value
            invalidate()
        }

    var leftBottomRadius = dp(16)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Held here and sent to the media interface only in onPrepared. Changing it during playback
     * has no effect until the next prepare.
     */
    private var volume: Float = 0f

    /** 处于列表中时隐藏播放控件 */
    private var isAtList: Boolean = false

    private var blockingTouch: Boolean = false

    private var clickUi: ClickUi? = null

    var mScaleMode: IPlayer.ScaleMode? = null

    /**
     * Any radius above zero gives uniform corners and returns early, without setting the draw
     * filter. The per-corner array and the anti-aliasing filter are used only when radius is zero
     * or less. For example, radius = 0 with leftTopRadius = 24 rounds only the top-left corner by
     * 24 px beyond the others' values.
     */
    private fun getRoundPath(canvas: Canvas): Path {
        val path = Path()
        if (radius > 0) {
            val rect = RectF(
                0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()
            )
            path.addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
            return path
        }
        val rect = RectF(
            0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()
        )
        path.addRoundRect(rect, floatArrayOf(
            leftTopRadius.toFloat(), leftTopRadius.toFloat(),
            rightTopRadius.toFloat(), rightTopRadius.toFloat(),
            rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
            leftBottomRadius.toFloat(), leftBottomRadius.toFloat()
        ), Path.Direction.CW)
        canvas.drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        return path
    }

    /**
     * Only hides views, so calling it with isAtList false does not show anything again.
     */
    private fun setViewVisible() {
        if (isAtList) {
            bottomContainer.isVisible = false
            topContainer.isVisible = false
            startButton.isVisible = false
            replayTextView.isVisible = false
            mRetryLayout.isVisible = false
            progressBar.isVisible = false
            currentTimeTextView.isVisible = false
            totalTimeTextView.isVisible = false
            posterImageView.isVisible = false
            bottomProgressBar.isVisible = false
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(getRoundPath(canvas))
        super.dispatchDraw(canvas)
    }

    fun getBlockingTouch(): Boolean = blockingTouch

    override fun init(context: Context?) {
        super.init(context)
    }

    override fun onClick(v: View) {
        // The start button plays the video directly. Every other clicked view goes to clickUi, and
        // nothing happens if clickUi is null.
        if (v.id == R.id.start) {
            startVideo()
            return
        }
        clickUi?.onClickStart(this)
    }

    override fun onPrepared() {
        // The scale mode is applied before super.onPrepared, and volume and crop run after it.
        mScaleMode?.let { setScaleMode(it) }
        super.onPrepared()
        mediaInterface.setVolume(volume, volume)
        changeVideoImageDisplayFillCrop()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // While blocking, every event is consumed, so the player's gesture handling never runs.
        if (blockingTouch) {
            return true
        }
        return super.onTouch(v, event)
    }

    fun resetWH(width: Int, height: Int) {
        // Zero or negative sizes are ignored, so the previous ratio stays in place.
        if (width > 0 && height > 0) {
            widthRatio = width
            heightRatio = height
        }
    }

    override fun setAllControlsVisiblity(
        clarity: Int,
        change: Int,
        center: Int,
        back: Int,
        loading: Int,
        bottomProgress: Int,
        retry: Int
    ) {
        // All arguments are ignored and each control is forced to 8 (View.GONE), whatever state
        // the player asks for.
        super.setAllControlsVisiblity(8, 8, 8, 8, 8, 8, 8)
    }

    fun setAtList(atList: Boolean) {
        isAtList = atList
        setViewVisible()
    }

    fun setBlockingTouch(blocking: Boolean) {
        blockingTouch = blocking
    }

    fun setClickUi(ui: ClickUi?) {
        clickUi = ui
    }

    fun setMuteIconGone() {
        mute?.isVisible = false
    }

    fun setScaleMode(type: com.aliyun.player.IPlayer.ScaleMode) {
        // Only the two listed media interfaces react. Any other type leaves the scale unchanged.
        when (mediaInterface) {
            is JZMediaAliyun -> (mediaInterface as JZMediaAliyun).setScaleMode(type)
            is JZMediaSystem -> Jzvd.setVideoImageDisplayType(2)
        }
    }

    override fun setUp(jzDataSource: JZDataSource?, screen: Int, mediaInterfaceClass: Class<*>?) {
        // Forces looping for every non-null source before the base setup stores it.
        jzDataSource?.looping = true
        super.setUp(jzDataSource, screen, mediaInterfaceClass)
    }

    fun getVolume(): Float = volume

    fun setVolume(value: Float) {
        volume = value
    }

    override fun getLayoutId() = R.layout.jz_layout_std_rendering

    /**
     * Both wifi hooks are empty overrides, so the base class never registers a network listener.
     */
    override fun registerWifiListener(context: Context?) {}

    override fun unregisterWifiListener(context: Context?) {}

    interface ClickUi {
        fun onClickStart(view: JzvdStdRenderingRv)
    }
}
