/*
 * Plays animated WebP through Glide. createAnimationView makes an ImageView sized to rect and
 * starts a load. When the drawable is ready, WebpRequestListener stores it on the view under
 * DRAWABLE_TAG, sets its loop count, starts it and hooks onFinish. isPlaying, setLoopCount,
 * stopAnimation and release all read that tag back, so until the load completes they find no
 * drawable and do nothing or report false. release also clears the Glide request and the tag,
 * after which the view has no drawable left to act on. Views that are not an ImageView are
 * ignored.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import os.imlive.framework.utils.LogUtil
import os.imlive.main.ui.live.widget.animation.IAnimationPlayer

/**
 * WebP动画播放器
 * 使用Glide加载WebP动画
 */
class WebpAnimationPlayer : IAnimationPlayer {

    companion object {
        private const val TAG = "WebpAnimationPlayer"
        private const val VIEW_TAG_DRAWABLE = "webp_drawable"
        // 视图上保存WebpDrawable所用的tag key
        internal const val DRAWABLE_TAG = -1681006111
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
            val imageView = ImageView(context)

            // 设置布局参数
            val layoutParams = android.widget.FrameLayout.LayoutParams(
                rect.width(),
                rect.height()
            )
            layoutParams.leftMargin = rect.left
            layoutParams.topMargin = rect.top
            imageView.layoutParams = layoutParams

            // 禁用动画缓存，确保每次都是新的实例
            Glide.with(context).apply {
                // The key comes from System.currentTimeMillis, so loads made at different
                // milliseconds never match an earlier cache entry.
                val requestOptions = RequestOptions()
                    .signature(ObjectKey(System.currentTimeMillis()))
                
                // This sets defaults on the RequestManager from Glide.with(context). apply returns
                // that same manager, so load continues the chain with these defaults.
                applyDefaultRequestOptions(requestOptions)
            }
                .load(resourceUrl)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
                .addListener(
                    WebpRequestListener(
                        onError, resourceUrl, imageView, loopCount, onFinish
                    )
                )
                .into(imageView)

            // Load failures after this point reach onError through WebpRequestListener, not
            // through the catch below.
            imageView
        } catch (e: Exception) {
            val errorMsg = "Failed to create WebP animation view: ${e.message}"
            LogUtil.logErrorTagged(TAG, errorMsg)
            onError(errorMsg)
            null
        }
    }

    override fun isPlaying(view: View): Boolean {
        return when (view) {
            is ImageView -> {
                try {
                    // as? yields null both when the tag is unset and when it holds something else,
                    // so either case returns false.
                    val drawable = view.getTag(DRAWABLE_TAG) as? WebpDrawable
                    drawable?.isRunning == true
                } catch (e: Exception) {
                    LogUtil.logErrorTagged(TAG, "Failed to check playing state: ${e.message}")
                    false
                }
            }
            else -> false
        }
    }

    override fun release(view: View) {
        when (view) {
            is ImageView -> {
                try {
                    val drawable = view.getTag(DRAWABLE_TAG) as? WebpDrawable
                    // The drawable is stopped and recycled first, then Glide clears the view, and
                    // last the tag is dropped so later lookups find nothing.
                    drawable?.stop()
                    drawable?.recycle()
                    Glide.with(view.context).clear(view)
                    view.setTag(DRAWABLE_TAG, null)
                    LogUtil.logInfoTagged(TAG, "Released WebP animation resources")
                } catch (e: Exception) {
                    LogUtil.logErrorTagged(TAG, "Failed to release WebP animation: ${e.message}")
                }
            }
            else -> {}
        }
    }

    override fun setLoopCount(view: View, loopCount: Int) {
        when (view) {
            is ImageView -> {
                try {
                    // This affects only an already loaded drawable. A call made earlier is lost,
                    // though the listener still applies the loopCount given at creation.
                    val drawable = view.getTag(DRAWABLE_TAG) as? WebpDrawable
                    drawable?.let {
                        it.setLoopCount(loopCount)
                    }
                } catch (e: Exception) {
                    LogUtil.logErrorTagged(TAG, "Failed to set loop count: ${e.message}")
                }
            }
            else -> {}
        }
    }

    override fun stopAnimation(view: View) {
        when (view) {
            is ImageView -> {
                try {
                    // The drawable is stopped but not recycled or untagged, so it stays on the
                    // view and release can still free it.
                    val drawable = view.getTag(DRAWABLE_TAG) as? WebpDrawable
                    drawable?.stop()
                    LogUtil.logInfoTagged(TAG, "Stopped WebP animation")
                } catch (e: Exception) {
                    LogUtil.logErrorTagged(TAG, "Failed to stop WebP animation: ${e.message}")
                }
            }
            else -> {}
        }
    }

}
