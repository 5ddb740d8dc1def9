/*
 * Picks and builds an IAnimationPlayer for one of five formats. createPlayerByUrl chooses a type
 * from the URL's file extension and delegates to createPlayer. createPlayer falls back to the
 * shared, mutable currentAnimationType when no type is given. Each call returns a new player
 * instance.
 */
package os.imlive.main.ui.live.widget.animation

import os.imlive.main.ui.live.widget.animation.impl.GifAnimationPlayer
import os.imlive.main.ui.live.widget.animation.impl.Mp4AnimationPlayer
import os.imlive.main.ui.live.widget.animation.impl.PagAnimationPlayer
import os.imlive.main.ui.live.widget.animation.impl.SvgaAnimationPlayer
import os.imlive.main.ui.live.widget.animation.impl.WebpAnimationPlayer

/**
 * 动画播放器工厂类
 * 根据配置创建相应的动画播放器实例
 */
object AnimationPlayerFactory {

    /**
     * 支持的动画类型
     */
    enum class AnimationType {
        SVGA, // SVGA格式
        PAG, // PAG(Portable Animated Graphics)格式
        WEBP, // WEBP动画格式
        GIF, // GIF动画格式
        MP4 // MP4视频格式
    }

    /**
     * 当前使用的动画类型
     * 默认使用SVGA
     */
    var currentAnimationType: AnimationType = AnimationType.SVGA

    /**
     * 创建动画播放器
     *
     * @param type 动画类型，不指定则使用当前设置的类型
     * @return 动画播放器实例
     */
    fun createPlayer(type: AnimationType? = null): IAnimationPlayer {
        // A null argument uses currentAnimationType, so changing that property changes what later
        // default calls produce.
        val animationType = type ?: currentAnimationType
        return when (animationType) {
            AnimationType.SVGA -> SvgaAnimationPlayer()
            AnimationType.PAG -> PagAnimationPlayer()
            AnimationType.WEBP -> WebpAnimationPlayer()
            AnimationType.GIF -> GifAnimationPlayer()
            AnimationType.MP4 -> Mp4AnimationPlayer()
        }
    }

    /**
     * 根据URL自动判断动画类型
     *
     * @param url 动画资源URL
     * @return 动画播放器实例
     */
    fun createPlayerByUrl(url: String): IAnimationPlayer {
        val type = when {
            // Matching ignores case and checks only the end of the string, so "a.GIF" gives GIF,
            // while "a.mp4?v=1" matches nothing and falls back to currentAnimationType.
            url.endsWith(".svga", ignoreCase = true) -> AnimationType.SVGA
            url.endsWith(".pag", ignoreCase = true) -> AnimationType.PAG
            url.endsWith(".webp", ignoreCase = true) -> AnimationType.WEBP
            url.endsWith(".gif", ignoreCase = true) -> AnimationType.GIF
            url.endsWith(".mp4", ignoreCase = true) -> AnimationType.MP4
            else -> currentAnimationType
        }
        return createPlayer(type)
    }
}
