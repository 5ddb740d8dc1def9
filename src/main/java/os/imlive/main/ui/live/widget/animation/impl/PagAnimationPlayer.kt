/*
 * Plays PAG files by building a PAGView and passing it to loadUrl, which loads the file from
 * resourceUrl and reports a load result and a playback end through lambdas. The view's size and
 * position come from rect, and it is returned right away. The other methods act only on a PAGView
 * and ignore any other view, so a caller may hand them a view made by any player. Failures while
 * building the view are logged, passed to onError, and turn into a null return.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.content.Context
import android.graphics.Rect
import android.view.View
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.kt.loadUrl
import os.imlive.main.ui.live.widget.animation.IAnimationPlayer

/**
 * PAG动画播放器
 */
class PagAnimationPlayer : IAnimationPlayer {

    companion object {
        private const val TAG = "PagAnimationPlayer"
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
            val pagView = PAGView(context)
            
            // 设置布局参数
            val layoutParams = android.widget.FrameLayout.LayoutParams(
                rect.width(),
                rect.height()
            )
            // Rect(10, 20, 110, 220) gives a 100x200 view with left margin 10 and top margin 20.
            layoutParams.leftMargin = rect.left
            layoutParams.topMargin = rect.top
            pagView.layoutParams = layoutParams

            // 加载PAG文件，播放结束时回调onFinish
            loadUrl(pagView, context,
                resourceUrl,
                repeatCount = loopCount,
                loadFileCallback = { pagFile ->
                    if (pagFile != null) {
                        LogUtil.logInfoTagged(TAG, "PAG animation loaded successfully: $resourceUrl")
                    } else {
                        // A null file counts as a failed load and is reported only through
                        // onError, not by the return value.
                        LogUtil.logErrorTagged(TAG, "Failed to load PAG file")
                        onError("Failed to load PAG file")
                    }
                },
                onAnimEnd = { onFinish(pagView) }
            )
            
            // When playback ends, onFinish receives this same instance through the onAnimEnd lambda.
            pagView
        } catch (e: Exception) {
            val errorMsg = "Failed to create PAG animation view: ${e.message}"
            LogUtil.logErrorTagged(TAG, errorMsg)
            onError(errorMsg)
            null
        }
    }

    override fun isPlaying(view: View): Boolean {
        // A view of another type counts as not playing and is not rejected.
        return if (view is PAGView) {
            view.isPlaying
        } else {
            false
        }
    }

    override fun release(view: View) {
        if (view is PAGView) {
            try {
                // Errors are logged and swallowed, so release never throws to its caller.
                view.freeCache()
                LogUtil.logInfoTagged(TAG, "Released PAG animation resources")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to release PAG animation: ${e.message}")
            }
        }
    }

    override fun setLoopCount(view: View, loopCount: Int) {
        if (view is PAGView) {
            // -1 表示无限循环（PAG中为0），0 按播放一次处理
            val repeatCount = when {
                // Values other than -1 and 0, including other negatives such as -2, pass through
                // unchanged.
                loopCount == -1 -> 0
                loopCount == 0 -> 1
                else -> loopCount
            }
            view.repeatCount = repeatCount
        }
    }

    override fun stopAnimation(view: View) {
        if (view is PAGView) {
            try {
                // As in release, an exception is only logged.
                view.stop()
                LogUtil.logInfoTagged(TAG, "Stopped PAG animation")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to stop PAG animation: ${e.message}")
            }
        }
    }
}
