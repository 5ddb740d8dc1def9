package os.imlive.main.ui.live.widget.animation

import android.content.Context
import android.graphics.Rect
import android.view.View

/**
 * 动画播放器接口
 * 定义统一的动画播放方法，支持不同类型的动画资源（SVGA、PAG、WEBP、GIF、MP4）
 */
interface IAnimationPlayer {

    /**
     * 播放动画
     *
     * @param context 上下文
     * @param rect 动画显示区域
     * @param resourceUrl 动画资源URL
     * @param loopCount 播放次数
     * @param onFinish 播放完成回调
     * @param onError 播放失败回调
     * @return 动画View视图，如果失败则返回null
     */
    fun createAnimationView(
        context: Context,
        rect: Rect,
        resourceUrl: String,
        loopCount: Int,
        onFinish: (View) -> Unit,
        onError: (String) -> Unit
    ): View?

    /**
     * 停止动画
     *
     * @param view 动画View
     */
    fun stopAnimation(view: View)

    /**
     * 释放资源
     *
     * @param view 动画View
     */
    fun release(view: View)

    /**
     * 设置循环播放次数
     *
     * @param view 动画View
     * @param loopCount 循环次数
     */
    fun setLoopCount(view: View, loopCount: Int)

    /**
     * 是否正在播放
     *
     * @param view 动画View
     * @return true-正在播放，false-未播放
     */
    fun isPlaying(view: View): Boolean
}
