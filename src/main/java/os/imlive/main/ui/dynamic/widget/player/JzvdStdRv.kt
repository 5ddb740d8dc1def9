/*
 * A video player view built on JzvdStd for list items that clips its drawing to rounded corners
 * and shares one mute flag across all instances. The flag sits in the companion object. Each
 * instance applies it at init and again in onPrepared, and muteToggle broadcasts the new value
 * through EventBus as a DynamicMuteEvent tagged with indexAtList. Hosts hook in through ClickUi,
 * clickHighestPriority and isAtList. A scale mode stored in mScaleMode is pushed to the player on
 * each onPrepared.
 */
package os.imlive.main.ui.dynamic.widget.player

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.aliyun.player.IPlayer

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus

import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.dp
import os.imlive.main.ui.dynamic.widget.DynamicMuteEvent
import os.imlive.main.ui.widget.dialog.CommDialog

class JzvdStdRv : JzvdStd {
    companion object {
        //视频是否静音
        var isMute: Boolean = true
        @JvmName("isMuteFun") fun isMute() = isMute
    }

    /**
     * onClickUiToggle receives mSeekTimePosition when the surface is tapped while state is 5 or 6,
     * and onClickStart fires after every startVideo.
     */
    interface ClickUi {
        fun onClickUiToggle(duration: Long)
        fun onClickStart()
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    var clickUi: ClickUi? = null
    /**
     * This only has an effect when the current media interface is a JZMediaAliyun; any other or
     * absent player ignores the call, which is why mScaleMode is reapplied in onPrepared.
     */
    fun setScaleMode(type: IPlayer.ScaleMode) {
        val mediaInterface = mediaInterface
        if (mediaInterface is JZMediaAliyun) {
            mediaInterface.setScaleMode(type)
        }
    }

    var mScaleMode: IPlayer.ScaleMode? = null

    private val videoView by lazy { findViewById<FrameLayout>(R.id.surface_container) }
    private val clParent by lazy { findViewById<RelativeLayout>(R.id.cl_parent) }
    var muteButton: ImageView? = null
    private val bottomProgress by lazy { findViewById<ProgressBar>(R.id.bottom_progress) }

    fun resetWH(width: Int, height: Int) {
    }

    /**
     * The setter reruns setViewVisible, which only ever hides views, so switching back to false
     * does not show the containers again.
     */
    var isAtList: Boolean = false
        set(value) {
            field = value
            setViewVisible()
        }

    /**
     * This also runs at the start of every onClick, so controls the base class shows on a tap are
     * hidden again while isAtList is true.
     */
    private fun setViewVisible() {
        if (isAtList) {
            bottomContainer.visibility = View.GONE
            topContainer.visibility = View.GONE
            replayTextView.visibility = View.GONE
            mRetryLayout.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_jzvd_std_rv
    }

    var clickHighestPriority: (() -> Unit)? = null

    /**
     * When true, the current-time label counts down: it shows the time left instead of the time
     * played.
     */
    var timeReverse = false

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        if (timeReverse && position != 0L) {
            currentTimeTextView.text = JZUtils.stringForTime((duration - position).coerceAtLeast(0L))
        }
    }
    /**
     * The views are looked up after super.init because the layout is inflated there. The shared
     * mute state is applied here to set the icon, but the volume only reaches a media interface if
     * one already exists.
     */
    override fun init(context: Context?) {
        super.init(context)
        timeReverse = true
        muteButton = findViewById(R.id.iv_mute)
        muteButton?.clickNoRepeat {
            muteToggle()
        }
        LogUtil.logInfoWithTag("Jzvd", "init: mute = $isMute")
        changeMuteState(isMute)
        findViewById<View>(R.id.back_tiny).clickNoRepeat {
            clickHighestPriority?.invoke()
        }
    }

    //点击静音
    fun muteToggle() {
        LogUtil.logInfoWithTag("Jzvd", "muteToggle: mute = $isMute")
        changeMuteState(!isMute)
        EventBus.getDefault().post(DynamicMuteEvent(isMute, indexAtList))
    }


    /**
     * 改变静音
     */
    fun changeMuteState(isMute: Boolean) {
        LogUtil.logInfoWithTag("Jzvd", "changeMuteState: mute = $isMute")
        JzvdStdRv.isMute = isMute
        val volume = if (isMute) 0.0f else .5f
        mediaInterface?.setVolume(volume, volume)
        val icon = if (JzvdStdRv.isMute) R.mipmap.ic_volume_close else R.mipmap.ic_volume_open
        muteButton?.setImageResource(icon)
    }

    /**
     * The scale mode goes in before super.onPrepared, and mute is applied again now that a player
     * exists.
     */
    override fun onPrepared() {
        mScaleMode?.let { setScaleMode(it) }
        super.onPrepared()
        LogUtil.logInfoWithTag("Jzvd", "onPrepared: mute = $isMute")
        changeMuteState(isMute)
        changeVideoImageDisplayFillParent()
    }

    override fun onStatePause() {
        super.onStatePause()
        startButton.visibility = VISIBLE
        startButton.setImageResource(R.mipmap.jz_click_play_selector)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        startButton.visibility = View.VISIBLE
        startButton.setImageResource(R.mipmap.jz_click_pause_selector)
        startDismissControlViewTimer()
    }


    /**
     * 支持圆角
     */
    var leftTopRadius: Int = dp(8)
        set(value) {
            field = value
            invalidate()
        }
    var rightTopRadius: Int = dp(8)
        set(value) {
            field = value
            invalidate()
        }
    var rightBottomRadius: Int = dp(8)
        set(value) {
            field = value
            invalidate()
        }
    var leftBottomRadius: Int = dp(8)
        set(value) {
            field = value
            invalidate()
        }
    var radius: Int = dp(8)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * When the surface is tapped in state 5 or 6, the host gets the seek position and the play
     * icon is shown before the base class handles the click.
     */
    override fun onClick(v: View) {
        setViewVisible()
        if (v.id == R.id.surface_container && (state == 5 || state == 6)) {
            clickUi?.onClickUiToggle(mSeekTimePosition)
            startButton.visibility = View.VISIBLE
            startButton.setImageResource(R.mipmap.jz_click_play_selector)
        }
        super.onClick(v)
    }


    /**
     * A new path is built on every draw from the measured size. The array holds an x and y radius
     * per corner, clockwise from top-left. The anti-alias filter is only set in the per-corner
     * branch.
     */
    private fun getRoundPath(canvas: Canvas): Path {
        val path = Path()
        if (radius > 0) {
            path.addRoundRect(
                RectF(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat()
                ),
                radius.toFloat(),
                radius.toFloat(),
                Path.Direction.CW
            )
        } else {
            path.addRoundRect(
                RectF(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat()
                ),
                floatArrayOf(
                    leftTopRadius.toFloat(),
                    leftTopRadius.toFloat(),
                    rightTopRadius.toFloat(),
                    rightTopRadius.toFloat(),
                    rightBottomRadius.toFloat(),
                    rightBottomRadius.toFloat(),
                    leftBottomRadius.toFloat(),
                    leftBottomRadius.toFloat()
                ),
                Path.Direction.CW
            )
            //去锯齿
            canvas.drawFilter = PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
        }
        return path
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping before super.dispatchDraw keeps every child, including the video surface,
        // inside the rounded outline.
        canvas.clipPath(getRoundPath(canvas))
        super.dispatchDraw(canvas)
    }

    /**
     * State 6 swaps the icon without touching visibility, and state 8 only hides the replay text,
     * leaving the start button as it was.
     */
    override fun updateStartImage() {
        when (state) {
            5 -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.jz_click_pause_selector)
            }
            6 -> {
                startButton.setImageResource(R.mipmap.jz_click_play_selector)
            }
            7 -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.jz_click_play_selector)
            }
            8 -> {
                replayTextView.visibility = View.GONE
            }
            else -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.jz_click_play_selector)
                replayTextView.visibility = View.GONE
            }
        }
    }


    fun setCurrentTimeTextViewVisibility(boolean: Boolean) {
        if (boolean) {
            currentTimeTextView.visibility = View.VISIBLE
        } else {
            currentTimeTextView.visibility = View.GONE
        }
    }

    var volume = 0f
    /**
     * The dialog only appears when the context is an Activity that passes activityValid, and it
     * cannot be cancelled. Confirm sets the library-wide Jzvd.WIFI_TIP_DIALOG_SHOWED flag, then in
     * state 6 resumes through the start button's click handling and otherwise calls startVideo.
     * Cancel releases all videos.
     */
    override fun showWifiDialog() {
        val activity = context as? Activity
        activityValid(activity) {
            CommDialog.Builder(context)
                .setTitle("提示")
                .setContent("您当前正在使用移动网络，继续播放将消耗流量")
                .setCancelBtnText("停止播放")
                .setConfirmBtnText("继续播放")
                .setConfirmClickListener {
                    Jzvd.WIFI_TIP_DIALOG_SHOWED = true
                    if (state == 6) {
                        startButton.performClick()
                    } else {
                        startVideo()
                    }
                }.setCancelClickListener { releaseAllVideos() }.setCancellable(false).build()
        }
    }

    fun changeAlpha(alpha: Float) {
        bottomProgress?.alpha = alpha
    }

    override fun startVideo() {
        // The host is notified after the base start, including starts triggered from the
        // mobile-network dialog.
        super.startVideo()
        clickUi?.onClickStart()
    }

    /**
     * The default of -1 is sent unchanged in DynamicMuteEvent unless the host assigns a position.
     */
    var indexAtList = -1
}
