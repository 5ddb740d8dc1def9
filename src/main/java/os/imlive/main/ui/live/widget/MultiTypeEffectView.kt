/*
 * Plays one floating user effect at a time inside a container that stays hidden until an effect
 * starts. play() first hides every child player, then picks a branch from the effect's
 * animationType: MP4 video from a local file (downloading it first when absent), PAG, SVGA or
 * animated WebP. Each branch shows the container plus its single player and hides both again when
 * that player reports the end, and some report failure too. The children come from the inflated
 * layout, so that inflation in init must happen before any player is touched.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import org.libpag.PAGView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.UserFloatEffect
import os.imlive.main.giftplayer.GiftVideoView
import os.imlive.main.kt.loadUrl
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.loader.VideoDownLoader

class MultiTypeEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val logTag = MultiTypeEffectView::class.java.simpleName

    /**
     * Lazy lookups run on first use, which is always after init has inflated the layout, so the
     * ids resolve against the added children.
     */
    private val gVideoViewEffect by lazy { findViewById<GiftVideoView>(R.id.gVideoViewEffect) }
    private val pagViewEffect by lazy { findViewById<PAGView>(R.id.pagViewEffect) }
    private val svgaIVEffect by lazy { findViewById<SVGAImageView>(R.id.svgaIVEffect) }
    private val acivWebpEffect by lazy { findViewById<AppCompatImageView>(R.id.acivWebpEffect) }
    /**
     * One parser per view, created on the first SVGA effect and reused by later ones.
     */
    private val svgaParser by lazy { SVGAParser(context) }

    init {
        View.inflate(context, R.layout.svila_effect_images, this)
        visibility = View.GONE
    }

    /**
     * Downloads the video from url and, on success, plays the file at filePath, or the path the
     * listener reports when filePath is empty; progress and failure are not handled.
     */
    private fun downloadVideo(url: String, filePath: String) {
        VideoDownLoader.getInstance().downloadString(url, object : VideoDownLoader.OnDownloadListener {
            override fun onDownloadSuccess(path: String) {
                // post queues playback on the view's message queue, so the player is touched on
                // the UI thread whatever thread delivers the callback.
                gVideoViewEffect?.post { gVideoViewEffect?.setVideoFromSD(filePath.ifEmpty { path }) }
            }

            override fun onDownloading(progress: Int) {
            }

            override fun onDownloadFailed() {
            }
        })
    }

    @JvmOverloads
    fun play(effect: UserFloatEffect?, onAnimStart: () -> Unit = {}) {
        LogUtil.logInfoWithTag(logTag, "start: $effect")

        // Resetting every player and the container first means a new call replaces whatever effect
        // was showing.
        gVideoViewEffect?.visibility = View.GONE
        pagViewEffect?.visibility = View.GONE
        svgaIVEffect?.visibility = View.GONE
        acivWebpEffect?.visibility = View.GONE
        visibility = View.GONE
        val url = effect?.url;
        // A null effect or an empty url leaves everything hidden; an animationType matching no
        // branch below does the same.
        if (effect == null || url.isNullOrEmpty())
            return
        when (effect.animationType) {

            "mp4", "video" -> {
                visibility = View.VISIBLE
                gVideoViewEffect?.visibility = View.VISIBLE
                gVideoViewEffect?.setOnVideoStartedListener {
                    // 视频开始播放回调
                    onAnimStart()
                }
                // The end listener hides the player and the container together, returning the view
                // to its initial hidden state.
                gVideoViewEffect?.setOnVideoEndedListener {
                    gVideoViewEffect?.visibility = View.GONE
                    visibility = View.GONE
                }
                // A non-empty path to an existing file plays immediately; a path whose file is
                // missing is downloaded first.
                val filePath = ResourceLoader.getVideoFilePath(url)

                // 判断是否存在
                if (!filePath.isNullOrEmpty()) {
                    if (!File(filePath).exists()) {
                        LogUtil.logInfoWithTag(logTag, "1.mp4本地文件 $filePath 不存在，从 $url 开始下载")
                        downloadVideo(url, filePath)
                    } else {
                        gVideoViewEffect?.setVideoFromSD(filePath)
                    }
                } else {
                    LogUtil.logInfoWithTag(logTag, "2.mp4本地文件 $filePath 不存在，从 $url 开始下载")
                    downloadVideo(url, filePath.orEmpty())
                }
            }

            "pag" -> {
                visibility = View.VISIBLE
                pagViewEffect?.visibility = View.VISIBLE
                pagViewEffect?.let {
                    // A failed load or the end of playback hides the PAG view; repeatCount = 1 plays it once.
                    loadUrl(it, context, url, repeatCount = 1, onAnimEnd = {
                        pagViewEffect?.visibility = View.GONE
                        visibility = View.GONE
                    }, loadFileCallback = { file ->
                        if (file == null) {
                            pagViewEffect?.visibility = View.GONE
                            visibility = View.GONE
                        }
                    })
                    onAnimStart()
                }
            }

            "svga" -> {
                visibility = View.VISIBLE
                svgaIVEffect?.visibility = View.VISIBLE
                // loops = 1 makes onFinished fire after a single pass, which is what hides the
                // view below.
                svgaIVEffect?.loops = 1
                val parser = svgaParser
                val svgaView = svgaIVEffect
                if (svgaView != null && url.isNotEmpty()) {
                    parser.y(url, object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val drawable = SVGADrawable(videoItem)
                            svgaView.setImageDrawable(drawable)
                            svgaView.startAnimation()
                        }

                        override fun onError() {
                            LogUtil.logInfoTagged("svga", "parse onError , path=$url")
                        }
                    })
                    // The callback is set while parsing is still in progress, before any drawable
                    // exists.
                    svgaView.callback = object : SVGACallback {
                        override fun onPause() {
                        }

                        override fun onFinished() {
                            svgaIVEffect?.visibility = View.GONE
                            visibility = View.GONE
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                }
                // Called synchronously, before the asynchronous parse completes.
                onAnimStart()
            }

            "webp" -> {
                visibility = View.VISIBLE
                acivWebpEffect?.visibility = View.VISIBLE
                // The completion lambda hides the image and the container once the single
                // animation pass ends; onAnimStart below runs right after the load is requested.
                GlideLoader.loadAnimatedOnce(context, url, acivWebpEffect) {
                    acivWebpEffect?.visibility = View.GONE
                    visibility = View.GONE
                }
                onAnimStart()
            }
        }
    }
}
