/*
 * Loads a PAG animation into a PAGView, trying the app assets first and then a plain file path,
 * and wraps it in a composition sized to the file. Both functions return the loaded PAGFile, or
 * null when an input is missing or loading fails. The second function adds control over whether
 * playback starts, the repeat count and an end callback.
 */
package os.imlive.framework.ext

import android.content.Context
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import java.util.WeakHashMap

/**
 * The listener that the last load added to each view. A new load removes it before adding its
 * own, so an earlier animation's end callback does not fire again for the new animation.
 */
internal val pagLoadListeners = WeakHashMap<PAGView, PAGView.PAGViewListener>()

/**
 * PAG 加载（无回调）
 */
fun PAGView?.loadPag(
    context: Context?,
    assetPath: String?,
): PAGFile? {
    return if (assetPath.isNullOrEmpty() || context == null || this == null) {
        null
    } else {
        // The asset manager is tried first. The same string is loaded as a file path only if that
        // attempt yields null.
        var pagFile: PAGFile? = PAGFile.Load(context.assets, assetPath)
        if (pagFile == null) {
            pagFile = PAGFile.Load(assetPath)
        }
        if (pagFile == null) {
            LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $assetPath")
            return null
        }
        // The composition takes the file's own width and height and holds the file as its single
        // layer.
        val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())
        pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
        pagComposition.addLayer(pagFile)
        this.setComposition(pagComposition)
        // A repeat count of 0 makes PAGView loop the animation without end.
        this.setRepeatCount(0)
        // Each call replaces the listener the last load added to the same view.
        this.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {}
            override fun onAnimationEnd(view: PAGView?) {
                view?.repeatCount()
            }
            override fun onAnimationCancel(view: PAGView?) {}
            override fun onAnimationRepeat(view: PAGView?) {}
            override fun onAnimationUpdate(view: PAGView?) {}
        }.also { this.removeListener(pagLoadListeners.put(this, it)) })
        this.play()
        pagFile
    }
}

/**
 * PAG 加载（带回调/控制）
 * - playNow=false 只渲染首帧；true 则播放
 * - repeatCount 可配置
 * - onAnimEnd 可选回调
 */
fun PAGView?.loadPagWithCallback(
    context: Context?,
    assetPath: String?,
    playNow: Boolean = false,
    repeatCount: Int = 0,
    onAnimEnd: (PAGView) -> Unit = {}
): PAGFile? {
    return if (assetPath.isNullOrEmpty() || context == null || this == null) {
        null
    } else {
        var pagFile: PAGFile? = PAGFile.Load(context.assets, assetPath)
        if (pagFile == null) pagFile = PAGFile.Load(assetPath)
        if (pagFile == null) {
            LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $assetPath")
            return null
        }

        val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())
        pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
        pagComposition.addLayer(pagFile)
        this.setComposition(pagComposition)
        this.setRepeatCount(repeatCount)
        this.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {}
            override fun onAnimationEnd(view: PAGView?) {
                // 仅在 repeatCount == 1 时回调 onAnimEnd
                if (view != null && view.repeatCount() == 1) {
                    // With the default repeatCount of 0 this never runs; passing 1 makes it fire
                    // after a single play.
                    onAnimEnd.invoke(view)
                }
            }

            override fun onAnimationCancel(view: PAGView?) {}
            override fun onAnimationRepeat(view: PAGView?) {}
            override fun onAnimationUpdate(view: PAGView?) {}
        }.also { this.removeListener(pagLoadListeners.put(this, it)) })
        // 控制是否立即播放：不播放时只显示第一帧
        if (playNow) {
            this.play()
        } else {
            // flush renders the current frame without starting playback.
            this.flush()
        }
        pagFile
    }
}
