/*
 * Plays an MP4 animation through GiftVideoView, placed in a FrameLayout parent using the Rect's
 * size and top-left margins. createAnimationView attaches end and error listeners before handing
 * the URL to the view. It returns the view, or null if construction throws. The other methods act
 * only when given a GiftVideoView and otherwise do nothing or report false.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

import os.imlive.framework.utils.LogUtil
import os.imlive.main.giftplayer.GiftVideoView
import os.imlive.main.ui.live.widget.animation.IAnimationPlayer

/**
 * MP4视频动画播放器实现
 * 使用现有的GiftVideoView进行MP4视频播放
 */
class Mp4AnimationPlayer : IAnimationPlayer {

    companion object {
        private const val TAG = "Mp4AnimationPlayer"
    }

    override fun createAnimationView(
        context: Context,
        rect: Rect,
        resourceUrl: String,
        loopCount: Int,
        onFinish: (View) -> Unit,
        onError: (String) -> Unit
    ): View? {
        return try {
            val giftVideoView = GiftVideoView(context).apply {
                layoutParams = FrameLayout.LayoutParams(rect.width(), rect.height()).apply {
                    leftMargin = rect.left
                    topMargin = rect.top
                }

                // 设置播放完成监听
                setOnVideoEndedListener {
                    LogUtil.logInfoTagged(TAG, "MP4 animation finished")
                    // onFinish is posted to the view's message queue instead of running inside the
                    // end listener, and it receives the GiftVideoView itself.
                    post { onFinish(this) }
                }

                // 设置错误监听
                setOnErrorListener { _, what, extra ->
                    val errorMsg = "MP4 playback error: what=$what, extra=$extra"
                    LogUtil.logErrorTagged(TAG, errorMsg)
                    // Playback errors reach onError here asynchronously; exceptions during
                    // construction reach it through the catch block below.
                    onError(errorMsg)
                    true // 返回true表示已处理错误
                }

                // 设置视频源
                setVideoByUrl(resourceUrl)
            }

            giftVideoView
        } catch (e: Exception) {
            val errorMsg = "Failed to create MP4 animation view: ${e.message}"
            LogUtil.logErrorTagged(TAG, errorMsg)
            onError(errorMsg)
            null
        }
    }

    override fun stopAnimation(view: View) {
        if (view is GiftVideoView) {
            try {
                view.stop()
                LogUtil.logInfoTagged(TAG, "Stopped MP4 playback")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to stop MP4 playback: ${e.message}")
            }
        }
    }

    override fun release(view: View) {
        if (view is GiftVideoView) {
            try {
                view.release()
                LogUtil.logInfoTagged(TAG, "Released MP4 playback resources")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to release MP4 playback: ${e.message}")
            }
        }
    }

    override fun setLoopCount(view: View, loopCount: Int) {
        // Only looping on or off is set: 0 or -1 turns looping on, while 1 and 3 both turn it off.
        if (view is GiftVideoView) {
            // 次数小于1时循环播放
            view.setLooping(loopCount < 1)
        }
    }

    override fun isPlaying(view: View): Boolean {
        return if (view is GiftVideoView) {
            try {
                // Any exception while querying the view is logged and reported as not playing.
                view.isPlaying()
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to check playing state: ${e.message}")
                false
            }
        } else {
            false
        }
    }
}
