/*
 * Plays SVGA files with an SVGAImageView that is sized to rect, stretched with FIT_XY and given
 * the loop count as is. A lazily made SVGAParser receives the URL together with an
 * SvgaLoadCompletion, which puts the parsed result on the view. An SvgaFinishCallback set as the
 * view's callback sends the view to onFinish. The other methods act only on an SVGAImageView. An
 * exception during creation is logged, sent to onError and returns null.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import os.imlive.framework.utils.LogUtil
import os.imlive.main.ui.live.widget.animation.IAnimationPlayer

/**
 * SVGA动画播放器
 */
class SvgaAnimationPlayer : IAnimationPlayer {

    companion object {
        private const val TAG = "SvgaAnimationPlayer"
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
            val svgView = SVGAImageView(context)
            
            // 设置布局参数
            val layoutParams = android.widget.FrameLayout.LayoutParams(
                rect.width(),
                rect.height()
            )
            // The width and height of rect become the size, and its left and top become margins in
            // a FrameLayout parent.
            layoutParams.leftMargin = rect.left
            layoutParams.topMargin = rect.top
            svgView.layoutParams = layoutParams
            
            // 设置缩放类型
            svgView.scaleType = android.widget.ImageView.ScaleType.FIT_XY
            
            // 设置循环次数
            svgView.loops = loopCount
            
            // 延迟创建SVGAParser
            val svgaParser by lazy { SVGAParser(context) }
            
            // 加载SVGA文件
            if (resourceUrl.isNotEmpty()) {
                // The URL goes in twice, once as the path logged on a parse error and once for the
                // success log.
                svgaParser.y(
                    resourceUrl,
                    SvgaLoadCompletion(svgView, resourceUrl, resourceUrl)
                )
                // The finish callback is set only when a URL is given. With an empty URL the view
                // comes back blank, and onFinish is never wired.
                svgView.callback = SvgaFinishCallback(onFinish, svgView)
            }
            
            svgView
        } catch (e: Exception) {
            val errorMsg = "Failed to create SVGA animation view: ${e.message}"
            LogUtil.logErrorTagged(TAG, errorMsg)
            onError(errorMsg)
            null
        }
    }

    override fun isPlaying(view: View): Boolean {
        // Any view that is not an SVGAImageView reports false.
        return if (view is SVGAImageView) {
            view.isAnimating
        } else {
            false
        }
    }

    override fun release(view: View) {
        if (view is SVGAImageView) {
            try {
                // Both calls run inside one try, so a throw from the first skips the second and is
                // only logged.
                view.stopAnimation(true)
                view.clear() // 释放资源
                LogUtil.logInfoTagged(TAG, "Released SVGA animation resources")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to release SVGA animation: ${e.message}")
            }
        }
    }

    override fun setLoopCount(view: View, loopCount: Int) {
        if (view is SVGAImageView) {
            // Unlike the PAG player, loops gets the value with no translation of -1 or 0.
            view.loops = loopCount
        }
    }

    override fun stopAnimation(view: View) {
        if (view is SVGAImageView) {
            try {
                view.stopAnimation() // 停止动画
                LogUtil.logInfoTagged(TAG, "Stopped SVGA animation")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to stop SVGA animation: ${e.message}")
            }
        }
    }
}
