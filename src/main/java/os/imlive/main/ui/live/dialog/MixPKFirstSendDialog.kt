/*
 * Shows a centred, self-sizing dialog that announces a mixed PK first send, built from a
 * MixFightFirstSendIM passed in the fragment arguments. show puts the message into a Bundle, and
 * firstSendIM reads it back lazily. initData then plays a background PAG animation with the
 * sender's name written into its "name" layers, plays a head-frame animation, loads the avatar and
 * starts a countdown that dismisses the dialog. The countdown Job is kept in a field so that
 * onDestroy can cancel it.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGScaleMode
import org.libpag.PAGView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.MixFightFirstSendIM
import os.imlive.main.databinding.DialogUnionPkFirstSendBinding
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.widget.dialog.BaseDialog2

class MixPKFirstSendDialog : BaseDialog2<MixFightVM, DialogUnionPkFirstSendBinding>() {

    /**
     * Job of the auto-dismiss countdown started in initData. It is cancelled and cleared in
     * onDestroy.
     */
    private var countdownJobs: Job? = null

    companion object {
        fun show(context: Context, im: MixFightFirstSendIM?) {
            // A null message opens nothing, so initData normally has a message to render.
            if (im == null) return
            val dialog = MixPKFirstSendDialog()
            val bundle = Bundle()
            // This key must match the one that firstSendIM reads back.
            bundle.putParcelable("unionPKFirstSendIM", im)
            dialog.arguments = bundle
            dialog.show(context, MixPKFirstSendDialog::class.java.simpleName)
        }
    }

    override fun getImplLayoutId(): Int =
        R.layout.dialog_union_pk_first_send

    override fun initView() {

    }

    /**
     * Read lazily on first access in initData, after show has set the arguments.
     */
    private val firstSendIM: MixFightFirstSendIM? by lazy {
        arguments?.getParcelable("unionPKFirstSendIM")
    }

    override fun initGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initData() {
        // Without a message, the elvis branch makes the dialog dismiss itself at once.
        firstSendIM?.let { firstSendIM ->
            mViewBind.pagViewBg.setScaleMode(PAGScaleMode.Zoom)
            val pagView = mViewBind.pagViewBg
            // file is null when loading failed. Then no layer text is replaced, but the head
            // animation, avatar and countdown still run.
            val file = loadAsset(requireContext(), "pag/union_pk_first_send_bg.pag", pagView)
            if (file != null) {
                val resourceContext = requireContext()
                // Put the sender's name into every "name" layer of the background animation
                for (layer in file.getLayersByName("name")) {
                    // runCatching keeps a failure in one layer from stopping the loop or the
                    // dialog. Such failures are only logged.
                    runCatching {
                        val resource: Pair<PAGResourceType, Any> =
                            PAGResourceType.TEXT to (firstSendIM.userName?.maxLength(5) ?: "")
                        val (type, value) = resource
                        // The branch is chosen by the ordinal of the pair's type. Branch 0 builds
                        // an image from a String, branch 1 decodes a drawable resource id into an
                        // image, and branch 2 writes the string into the layer's text.
                        when (type.ordinal) {
                            0 -> resourceContext.createPAGImage(value as String) { image ->
                                file.replaceImage(layer.editableIndex(), image)
                            }
                            1 -> (value as Int?)?.let { resId ->
                                try {
                                    PAGImage.FromBitmap(
                                        BitmapFactory.decodeResource(
                                            FloatingApplication.getInstance().resources, resId
                                        )
                                    )?.let { image ->
                                        file.replaceImage(layer.editableIndex(), image)
                                    }
                                } catch (e: Exception) {
                                    LogUtil.w("PAG", "createPAGImage failed: error res" + e.message)
                                }
                            }
                            // This reuses the layer's existing TextData and swaps only its text.
                            // Layers without text data are skipped.
                            2 -> file.getTextData(layer.editableIndex())?.let { textData ->
                                textData.text = value as String
                                file.replaceText(layer.editableIndex(), textData)
                            }
                            else -> Unit
                        }
                    }.onFailure {
                        it.toString().loge("PAG")
                    }
                }
            }

            val headPagView = mViewBind.pagViewHeadBg
            // The head animation is only played and nothing in it is edited, so the returned file
            // is ignored.
            loadAsset(requireContext(), "pag/union_pk_first_send_head.pag", headPagView)
            GlideLoader.loadLiveImage(
                context, firstSendIM.userHead, mViewBind.rivHead
            )
            // countDownCoroutines runs on a count of 2, with the activity when the context is an
            // AppCompatActivity (otherwise null). When the countdown finishes, the dialog
            // dismisses itself.
            countdownJobs = 2.countDownCoroutines(requireContext() as? AppCompatActivity, onFinish = {
                dismiss()
            })
        } ?: dismiss()
    }

    /**
     * Loads a PAG file from the assets (falling back to a plain path), plays it on [pagView]
     * and returns the loaded file, or null when it could not be loaded.
     */
    private fun loadAsset(context: Context, assetPath: String, pagView: PAGView): PAGFile? {
        if (assetPath.isEmpty()) return null
        // Tries the asset manager first, then the same string as a plain file path.
        val file = PAGFile.Load(context.assets, assetPath) ?: PAGFile.Load(assetPath)
        if (file == null) {
            LogUtil.e("PAG", "pag load error: file = $file, assetPath = $assetPath")
            return null
        }
        // The file becomes the only layer of a composition of its own size, and the view plays
        // that composition. Later edits made by initData on the returned file therefore act on the
        // layer being shown.
        val composition = PAGComposition.Make(file.width(), file.height())
        file.setTimeStretchMode(0)
        composition.addLayer(file)
        pagView.setComposition(composition)
        pagView.setRepeatCount(0)
        pagView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {}

            override fun onAnimationEnd(view: PAGView?) {
                view?.repeatCount()
            }

            override fun onAnimationCancel(view: PAGView?) {}

            override fun onAnimationRepeat(view: PAGView?) {}

            override fun onAnimationUpdate(view: PAGView?) {}
        })
        pagView.play()
        return file
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the countdown, so its onFinish does not call dismiss after the
        // dialog is destroyed.
        countdownJobs?.cancel()
        countdownJobs = null
    }
}
