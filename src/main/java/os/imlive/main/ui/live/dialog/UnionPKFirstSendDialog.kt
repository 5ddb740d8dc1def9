/*
 * Shows a centered, wrap-content dialog that announces a union PK first-send event for the user
 * carried in a UnionPKFirstSendIM message, then closes itself after a countdown. The companion
 * show puts the message into the fragment arguments, and initData reads it back through a lazy
 * property. initData plays a looping PAG background animation, writes the user's name into that
 * file's text layers, starts a second PAG animation behind the avatar, and loads the avatar with
 * Glide. The countdown job is held in a field so onDestroy can cancel it; fragmentActivity must be
 * set in onCreate before initData uses it.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.Job

import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFirstSendIM
import os.imlive.main.databinding.DialogUnionPkFirstSendBinding
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.UnionLiveViewModel

class UnionPKFirstSendDialog : BaseDialog2<UnionLiveViewModel, DialogUnionPkFirstSendBinding>() {

    /**
     * Reads the message under the same key that show writes, so the two strings must stay
     * identical; it is null when the dialog was created without arguments.
     */
    private val unionPKFirstSendIM: UnionPKFirstSendIM? by lazy {
        arguments?.getParcelable("unionPKFirstSendIM")
    }

    /**
     * Assigned in onCreate and used throughout initData, so initData must not run before onCreate,
     * or the lateinit access throws.
     */
    private lateinit var fragmentActivity: FragmentActivity

    companion object {
        /**
         * A null message returns before any dialog is created, so nothing is shown; the class's
         * simple name is used as the tag.
         */
        fun show(context: Context, im: UnionPKFirstSendIM?) {
            if (im == null) {
                return
            }
            val dialog = UnionPKFirstSendDialog()
            val arg = Bundle()
            arg.putParcelable("unionPKFirstSendIM", im)
            dialog.arguments = arg
            dialog.show(context, UnionPKFirstSendDialog::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun initGravity(): Int {
        return Gravity.CENTER
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_union_pk_first_send

    /**
     * The elvis branch dismisses at once when no message arrived, so the dialog never stays open
     * empty.
     */
    override fun initData() {
        unionPKFirstSendIM?.let { im ->
            mViewBind.pagViewBg.setScaleMode(3)
            val bgFile = loadPag(
                mViewBind.pagViewBg,
                fragmentActivity,
                "pag/union_pk_first_send_bg.pag"
            )
            if (bgFile != null) {
                // Every layer named "name" gets the same replacement, so a file with several such
                // layers shows the name in each of them.
                for (layer in bgFile.getLayersByName("name")) {
                    // Each layer is wrapped on its own, so a failing cast or PAG call is logged
                    // under "PAG" and the loop goes on to the next layer.
                    runCatching<Unit> {
                        val pair: Pair<PAGResourceType, Any?> =
                            PAGResourceType.TEXT to (im.userName?.maxLength(5) ?: "")
                        when (pair.first) {
                            PAGResourceType.IMAGE -> {
                                fragmentActivity.createPAGImage(pair.second as String) { image ->
                                    bgFile.replaceImage(layer.editableIndex(), image)
                                }
                            }

                            PAGResourceType.IMAGE_RES -> {
                                val res = pair.second as Int?
                                if (res != null) {
                                    try {
                                        val image = PAGImage.FromBitmap(
                                            BitmapFactory.decodeResource(
                                                FloatingApplication.getInstance().resources, res
                                            )
                                        )
                                        if (image != null) {
                                            bgFile.replaceImage(layer.editableIndex(), image)
                                        }
                                    } catch (e: Exception) {
                                        LogUtil.w("PAG", "createPAGImage failed: error res" + e.message)
                                    }
                                }
                            }

                            PAGResourceType.TEXT -> {
                                // Fetching the layer's existing text data and changing only its
                                // text keeps the rest of that data as the file defines it; a null
                                // result skips the layer.
                                val textData = bgFile.getTextData(layer.editableIndex())
                                if (textData != null) {
                                    textData.text = pair.second as String
                                    bgFile.replaceText(layer.editableIndex(), textData)
                                }
                            }

                            else -> {}
                        }
                    }.exceptionOrNull()?.toString()?.loge("PAG")
                }
            }
            // The returned file is not needed here because nothing in the head animation is
            // replaced.
            loadPag(
                mViewBind.pagViewHeadBg,
                fragmentActivity,
                "pag/union_pk_first_send_head.pag"
            )

            GlideLoader.loadLiveImage(context, im.userHead, mViewBind.rivHead)
            // The job is kept in countdownJobs so onDestroy can cancel it; when the countdown
            // finishes it dismisses the dialog.
            countdownJobs = 2.countDownCoroutines(fragmentActivity as? AppCompatActivity, onFinish = {
                dismiss()
            })
        } ?: dismiss()
    }

    /**
     * Loads a PAG file from the assets (falling back to the plain path) and plays it endlessly
     * in [pagView]. Returns the loaded file, or null if it could not be loaded.
     */
    private fun loadPag(pagView: PAGView, context: Context, assetPath: String): PAGFile? {
        // An empty path returns null without calling PAG at all.
        if (assetPath.isEmpty()) {
            return null
        }
        // The asset manager is tried first, and only when that fails is the same string loaded as
        // a plain path.
        val file = PAGFile.Load(context.assets, assetPath) ?: PAGFile.Load(assetPath)
        if (file == null) {
            LogUtil.e("PAG", "pag load error: file = $file, assetPath = $assetPath")
            return null
        }
        // The composition takes the file's own width and height, so the single added layer covers
        // it exactly.
        val composition = PAGComposition.Make(file.width(), file.height())
        file.setTimeStretchMode(0)
        composition.addLayer(file)
        pagView.setComposition(composition)
        pagView.setRepeatCount(0)
        pagView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationEnd(view: PAGView?) {
                view?.repeatCount()
            }

            override fun onAnimationCancel(view: PAGView?) {
            }

            override fun onAnimationRepeat(view: PAGView?) {
            }

            override fun onAnimationStart(view: PAGView?) {
            }

            override fun onAnimationUpdate(view: PAGView?) {
            }
        })
        pagView.play()
        return file
    }

    /**
     * Holds the countdown started in initData; it stays null when no message arrived.
     */
    private var countdownJobs: Job? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the countdown from calling dismiss on a dialog that is already
        // destroyed, and clearing the field drops the reference to the job.
        countdownJobs?.cancel()
        countdownJobs = null
    }

    override fun initView() {
    }
}
