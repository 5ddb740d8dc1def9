/*
 * Handles Glide's result for one WebP load. On failure it logs and calls onError. On success with
 * a WebpDrawable it stores the drawable on the view under WebpAnimationPlayer.DRAWABLE_TAG, sets
 * loopCount, starts it and registers the callback that leads to onFinish.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import os.imlive.framework.utils.LogUtil

class WebpRequestListener(
    private val onError: (String) -> Unit,
    private val resourceUrl: String,
    private val view: ImageView,
    private val loopCount: Int,
    private val onFinish: (View) -> Unit
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        val errorMsg = "Failed to load WebP: ${e?.message}"
        LogUtil.logErrorTagged("WebpAnimationPlayer", errorMsg)
        onError(errorMsg)
        // Returning false lets Glide go on to apply its own error handling to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        LogUtil.logInfoTagged("WebpAnimationPlayer", "WebP animation loaded successfully: hash = " + resource.hashCode() +
                " url = " +resourceUrl)

        // 确保 resource 是 WebpDrawable
        if (resource is WebpDrawable) {
            // A drawable of any other type is left to Glide as is: there is no tag, loop count or
            // finish hook, so isPlaying reports false and onFinish is never called for it.
            view.setTag(WebpAnimationPlayer.DRAWABLE_TAG, resource) // 存储 drawable 用于后续查询

            // loopCount is passed unchanged, with no mapping of -1 or 0.
            resource.setLoopCount(loopCount)
            resource.start()

            resource.registerAnimationCallback(
                WebpAnimationCallback(resource, view, onFinish)
            )
        }
        // False lets Glide still set the drawable on the ImageView.
        return false
    }
}
