/*
 * Plays a one-shot red-packet rain animation from a PAG asset over the live room when an IM
 * message arrives, and reports a tap on it. showRedPacketRain sets isAnimation, shows the view,
 * loads the file into a fresh composition and plays it once; the end listener then hides the view
 * and clears the flag. A tap during playback stops the animation, hides the view and passes the
 * current verifyVo to onClick. When verifyVo has type 1, every layer named "Red envelope" gets its
 * image replaced after playback has started.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAParser
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.RedpackVerifyVo
import os.imlive.main.data.im.payload.live.AppRedpackRainIM
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge

/**
 * 直播间红包雨视图
 */
class LiveRedPacketRainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val TAG = "LiveRedPacketRainView"

    val pagRedPacketRain: PAGView? by lazy { findViewById<PAGView>(R.id.pagRedPacketRain) }

    init {
        View.inflate(context, R.layout.live_view_red_packet_rain, this)
        visibility = View.GONE
        pagRedPacketRain?.clickNoRepeat {
            // The isAnimation check means a tap after the rain ended, or after an earlier tap,
            // does nothing.
            if (isAnimation) {
                isAnimation = false
                pagRedPacketRain?.stop()
                visibility = View.GONE
                onClick?.invoke(verifyVo)
            }
        }
    }

    /**
     * Prevents overlapping rains; showRedPacketRain sets it, and a tap or the end of playback
     * clears it.
     */
    var isAnimation: Boolean = false
    var onClick: ((RedpackVerifyVo?) -> Unit)? = null
    /**
     * Set by the caller before a rain; its type decides whether envelope images are replaced, and
     * onClick receives it.
     */
    var verifyVo: RedpackVerifyVo? = null

    fun updateFromIM(im: AppRedpackRainIM) {
        showRedPacketRain(im)
    }

    private val mSVGAParser by lazy {
        SVGAParser(context)
    }

    fun showRedPacketRain(im: AppRedpackRainIM) {
        // Skips when a rain is already playing or when the stored preference is false; a missing
        // preference counts as true.
        if (isAnimation || !KV.getBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, true)) return
        isAnimation = true
        val rainId = if (verifyVo?.type == 1) {
            "pag/redpacket_rain.pag"
        } else {
            "pag/redpacket_rain.pag"
        }

        visibility = View.VISIBLE

        val filePag = pagRedPacketRain?.run {
            val path = rainId
            // Returning null here leaves filePag null, so the replacement step below does nothing.
            if (path.isEmpty() || context == null) return@run null
            // Tries the path as an app asset first, then as a file path.
            var file = PAGFile.Load(context.assets, path)
            if (file == null) {
                file = PAGFile.Load(path)
            }
            if (file == null) {
                LogUtil.logInfoTagged("PAG", "pag load error: file = $file, assetPath = $path")
            } else {
                val composition = PAGComposition.Make(file.width(), file.height())
                // Time stretching is turned off so the file keeps its own timing inside a
                // composition of the same size.
                file.setTimeStretchMode(PAGTimeStretchMode.None)
                composition.addLayer(file)

                setComposition(composition)
                setRepeatCount(1)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(pag: PAGView?) {}
                    override fun onAnimationEnd(pag: PAGView?) {
                        // Hides the view and clears isAnimation only while the view is set to play
                        // once, which setRepeatCount above ensures.
                        if (pag?.repeatCount() == 1) {
                            this@LiveRedPacketRainView.visibility = View.GONE
                            isAnimation = false
                        }
                    }

                    override fun onAnimationCancel(pag: PAGView?) {}
                    override fun onAnimationRepeat(pag: PAGView?) {}
                    override fun onAnimationUpdate(pag: PAGView?) {}

                })
                play()
            }
            // Yields the loaded file, or null if neither load worked, so the layers can be edited
            // below.
            file
        }

        // replace the image of every red envelope layer in the pag file
        verifyVo?.let {
            // Only type 1 gets envelope replacement; any other type keeps the images built into
            // the file.
            if (it.type != 1) return@let
            filePag?.let { file ->
                val imageLayers = file.getLayersByName("Red envelope")
                for (imageLayer in imageLayers) {
                    // runCatching keeps one failing layer from stopping the rest, and each failure
                    // is logged under the PAG tag.
                    runCatching {
                        // The pair is fixed, so only the IMAGE_RES branch runs, using this
                        // resource id for every matching layer.
                        val (type, value) = Pair<PAGResourceType, Any>(PAGResourceType.IMAGE_RES, R.mipmap.ic_live_red_packet_rain_animation_update)
                        when (type) {
                            // Replacement happens in the callback, and only when an image was
                            // actually created.
                            PAGResourceType.IMAGE -> context.createPAGImage(value as String) { image ->
                                if (image != null) file.replaceImage(imageLayer.editableIndex(), image)
                            }
                            PAGResourceType.IMAGE_RES -> (value as Int?)?.let { resId ->
                                try {
                                    // Decodes from the application resources rather than the view
                                    // context; a failed decode is logged and that layer keeps its
                                    // original image.
                                    PAGImage.FromBitmap(
                                        BitmapFactory.decodeResource(FloatingApplication.getInstance().resources, resId)
                                    )?.let { image -> file.replaceImage(imageLayer.editableIndex(), image) }
                                } catch (e: Exception) {
                                    LogUtil.logErrorTagged("PAG", "createPAGImage failed: error res" + e.message)
                                }
                            }
                            // Keeps the layer's existing text data and swaps only the string
                            // before writing it back.
                            PAGResourceType.TEXT -> file.getTextData(imageLayer.editableIndex())?.let { textData ->
                                textData.text = value as String
                                file.replaceText(imageLayer.editableIndex(), textData)
                            }
                            else -> Unit
                        }
                    }.onFailure { throwable -> throwable.toString().loge("PAG") }
                }
            }

        }
    }
}
