/*
 * Links a WebP drawable's end of animation to onFinish. It logs the drawable's hash, then posts
 * onFinish(view) to the view's queue so it runs on the UI thread after this callback returns.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import os.imlive.framework.utils.LogUtil

class WebpAnimationCallback(
    private val resource: Drawable,
    private val view: ImageView,
    private val onFinish: (View) -> Unit
) : Animatable2Compat.AnimationCallback(){

    override fun onAnimationEnd(drawable: Drawable?) {
        // The cast holds because WebpRequestListener registers this callback only on a
        // WebpDrawable.
        LogUtil.logInfoTagged("WebpAnimationPlayer", "WebP animation finished: hash = ${(resource as WebpDrawable).hashCode()}")
        view.post {
            onFinish(view) // 调用传入的回调
        }
    }
}
