/*
 * Shows one video full screen from a path and size passed in the launching intent, resuming from a
 * given position. initViews sets up the JzvdStdRv player with the Aliyun media engine, adjusts its
 * control layout, and wires the SlideOutLayout so that dragging fades the controls and a completed
 * slide closes the screen. Back presses go to the player first, and leaving the screen or pausing
 * it releases every Jzvd player.
 */
package os.imlive.main.ui.dynamic.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jzvd.Jzvd
import com.aliyun.player.IPlayer
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.dynamic.util.AutoPlayUtils
import os.imlive.main.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.main.ui.widget.SlideOutLayout
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.XStatusBarHelper

class VideoPlayActivity : BaseActivity() {

    /**
     * Each intent extra falls back to an empty string or zero when absent, and lazy reads it only
     * on first access.
     */
    private val video_path by lazy { intent?.getStringExtra("video_path") ?: "" }

    private val seekTime by lazy { intent?.getLongExtra("seekTime", 0L) ?: 0L }

    private val videoWidth by lazy { intent?.getIntExtra("videoWidth", 0) ?: 0 }

    private val videoHeight by lazy { intent?.getIntExtra("videoHeight", 0) ?: 0 }

    private val clParent by lazy { findViewById<ConstraintLayout>(R.id.clParent) }

    private val mVideoView by lazy { findViewById<JzvdStdRv>(R.id.mVideoView) }

    private val slideOut by lazy { findViewById<SlideOutLayout>(R.id.slideOut) }

    private val rlBack by lazy { findViewById<RelativeLayout>(R.id.rlBack) }

    private val bottomProgressBar by lazy { findViewById<ProgressBar>(R.id.bottom_progress) }

    private val currentTime by lazy { findViewById<TextView>(R.id.current) }

    private val start by lazy { findViewById<ImageView>(R.id.start) }


    private fun changeScreenFullLandscape(x: Float){
        if (mVideoView?.screen == 1) {
            return
        }
        if (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000) {
            mVideoView?.autoFullscreen(x)
            Jzvd.lastAutoFullscreenTime = System.currentTimeMillis()
        }
    }

    private fun changeScrenNormal(){
        if (mVideoView?.screen == 1) {
            mVideoView?.autoQuitFullscreen()
        }
    }

    /**
     * The back button container and the player's own controls get the same alpha, so they fade
     * together.
     */
    private fun setAlphaValue(f: Float) {
        rlBack?.alpha = f
        mVideoView?.changeAlpha(f)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        mVideoView?.apply {
            // Sizes the player to the video's dimensions from the intent, which may be 0 when the
            // extras are missing.
            resetWH(videoWidth, videoHeight)
            volume = 1f
            isAtList = false
            // Passes the path with an empty title and names JZMediaAliyun as the media class the
            // player builds to decode the stream.
            setUp(video_path, "", 0, JZMediaAliyun::class.java)
            posterImageView?.let {
                // The poster frame is loaded through Glide from the video path itself, not from a
                // separate image URL.
                GlideLoader.loadLiveImage(this@VideoPlayActivity, video_path, it)
            }
            startVideoAfterPreloading()
            // Position in milliseconds the player seeks to before playing; 0 when no seekTime
            // extra was given.
            seekToInAdvance = seekTime
            clickUi = object : JzvdStdRv.ClickUi {
                override fun onClickStart() {

                }

                override fun onClickUiToggle(msg: Long) {
                    // Any UI toggle tap closes the screen directly through finish(), which skips
                    // the exit transition set in onBackPressed.
                    finish()
                }

            }
            mScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
        }

        clParent?.background?.alpha = 255
        bottomProgressBar?.layoutParams?.height = DensityUtil.dp2px(5)
        (currentTime?.layoutParams as RelativeLayout.LayoutParams).let{
            it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            currentTime?.setPadding(
                DensityUtil.dp2px(10), 0, 0,
                DensityUtil.dp2px(10)
            )
            start?.setPadding(
                DensityUtil.dp2px(11), DensityUtil.dp2px(11),
                DensityUtil.dp2px(21),
                DensityUtil.dp2px(21)
            )
            // Reassigning the layout params requests a new layout, so the added bottom rule takes
            // effect.
            currentTime?.layoutParams = it
        }

        slideOut?.apply {
            setMBackground(clParent?.background)
            setOnLayoutClose {
                onBackPressed()
            }
            // Fade the controls out while the layout is dragged away
            setOnLayoutScroll {
                // For example, a scroll value of 0.1 gives alpha 0.5 and 0.2 gives 0.
                setAlphaValue(1 - it * 5)
            }
            setOnLayoutScrollRevocer {
                setAlphaValue(1.0f)
            }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onBackPressed()
        }
    }

    override fun loadData() {

    }

    override fun onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) return
        finish()
        // The exit transition is set right after finish() so that it applies to this activity's
        // close.
        overridePendingTransition(R.anim.anim_video_play_enter, R.anim.anim_video_play_exit)
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        AutoPlayUtils.positionInList = -1
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause means playback is not resumed on return, and onResume adds nothing.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutID(): Int = R.layout.activity_video_play

    override fun resetStatusColor() {
        super.resetStatusColor()
        isWhite = true
    }

    override fun setStatusBar(translucency: Int, statusBarPlaceColor: Boolean) {
        // The parameters are ignored and the status bar is always tinted black.
        XStatusBarHelper.tintStatusBar(this, resources.getColor(R.color.black))
    }
}
