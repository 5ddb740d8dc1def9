/*
 * Plays a GIF in an ImageView whose size and offset come from a Rect, loading it through Glide's
 * GIF pipeline. createAnimationView returns the view at once while loading continues
 * asynchronously. When the GifDrawable arrives, it is stored as a view tag, given the loop count
 * and started. stopAnimation, release, setLoopCount and isPlaying all read that same tag, so they
 * do nothing, or report false, before the drawable is ready or after release. Every method catches
 * exceptions and logs them instead of throwing.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import os.imlive.framework.utils.LogUtil
import os.imlive.main.ui.live.widget.animation.IAnimationPlayer

/**
 * GIF动画播放器实现
 * 使用Glide库实现GIF动画加载和播放
 */
class GifAnimationPlayer : IAnimationPlayer {

    companion object {
        private const val TAG = "GifAnimationPlayer"
        /**
         * Its hash code is the tag key under which the loaded GifDrawable is stored on, and looked
         * up from, the ImageView.
         */
        private const val VIEW_TAG_DRAWABLE = "gif_drawable"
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
            val imageView = ImageView(context).apply {
                // Example: a Rect of (10, 20, 110, 220) gives a 100x200 view placed 10 px from the
                // left and 20 px from the top of a FrameLayout parent.
                layoutParams = FrameLayout.LayoutParams(rect.width(), rect.height()).apply {
                    leftMargin = rect.left
                    topMargin = rect.top
                }
                scaleType = ImageView.ScaleType.FIT_XY
            }

            Glide.with(context)
                .asGif()
                .load(resourceUrl)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        val errorMsg = "Failed to load GIF: ${e?.message}"
                        LogUtil.logErrorTagged(TAG, errorMsg)
                        onError(errorMsg)
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target; onFinish is never called on this path.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtil.logInfoTagged(TAG, "GIF animation loaded successfully: $resourceUrl")

                        resource?.let { gifDrawable ->
                            imageView.setTag(VIEW_TAG_DRAWABLE.hashCode(), gifDrawable)
                            gifDrawable.setLoopCount(loopCount)
                            gifDrawable.start()

                            // 设置播放完成回调
                            gifDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                                override fun onAnimationEnd(drawable: Drawable?) {
                                    LogUtil.logInfoTagged(TAG, "GIF animation finished")
                                    // Posting runs onFinish later through the view's message queue
                                    // rather than inside the drawable's own callback.
                                    imageView.post { onFinish(imageView) }
                                }
                            })
                        }

                        // Returning false lets Glide still set the drawable into imageView as
                        // usual.
                        return false
                    }
                })
                .into(imageView)

            // Returned before the GIF has loaded; a null result only means an exception was thrown
            // while building the view or the request.
            imageView
        } catch (e: Exception) {
            // onError is called from here for synchronous failures and from onLoadFailed for
            // asynchronous ones.
            val errorMsg = "Failed to create GIF animation view: ${e.message}"
            LogUtil.logErrorTagged(TAG, errorMsg)
            onError(errorMsg)
            null
        }
    }

    override fun stopAnimation(view: View) {
        if (view is ImageView) {
            try {
                val gifDrawable = view.getTag(VIEW_TAG_DRAWABLE.hashCode()) as? GifDrawable
                gifDrawable?.stop()
                LogUtil.logInfoTagged(TAG, "Stopped GIF animation")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to stop GIF animation: ${e.message}")
            }
        }
    }

    override fun release(view: View) {
        if (view is ImageView) {
            try {
                val gifDrawable = view.getTag(VIEW_TAG_DRAWABLE.hashCode()) as? GifDrawable
                // Stops and recycles the drawable, cancels the Glide request for the view, then
                // drops the tag so later isPlaying calls return false.
                gifDrawable?.stop()
                gifDrawable?.recycle()
                Glide.with(view.context).clear(view)
                view.setTag(VIEW_TAG_DRAWABLE.hashCode(), null)
                LogUtil.logInfoTagged(TAG, "Released GIF animation resources")
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to release GIF animation: ${e.message}")
            }
        }
    }

    override fun setLoopCount(view: View, loopCount: Int) {
        if (view is ImageView) {
            try {
                val gifDrawable = view.getTag(VIEW_TAG_DRAWABLE.hashCode()) as? GifDrawable
                // Does nothing until the resource is ready; before that, the value passed to
                // createAnimationView is the one applied.
                gifDrawable?.setLoopCount(loopCount)
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to set loop count: ${e.message}")
            }
        }
    }

    override fun isPlaying(view: View): Boolean {
        return if (view is ImageView) {
            try {
                val gifDrawable = view.getTag(VIEW_TAG_DRAWABLE.hashCode()) as? GifDrawable
                // False when the drawable is not stored yet, has been released, or the view is not
                // an ImageView.
                gifDrawable?.isRunning ?: false
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "Failed to check playing state: ${e.message}")
                false
            }
        } else {
            false
        }
    }
}
