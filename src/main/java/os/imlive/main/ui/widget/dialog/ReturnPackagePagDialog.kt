/*
 * Shows a full-screen dialog that plays a bundled PAG animation for a returning user and fills its
 * text and image layers from saved data. onCreateDialog inflates the layout, keeps the PAGView in
 * pagView and then calls initView. initView reads a ChatReturnPackage as JSON from app
 * preferences, starts the animation and passes each named layer to replaceLayers. A touch that
 * ends on the getbtn layer closes the dialog, and after its first pass the animation keeps looping
 * over a later part of the file.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatReturnPackage
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength
import os.imlive.main.kt.onClick

class ReturnPackagePagDialog : AppCompatDialogFragment() {

    /**
     * Set in onCreateDialog before initView runs. If it is still null, initView sets up no
     * animation at all.
     */
    var pagView: PAGView? = null

    private fun initView() {
        val appInfoString = AppConfigSharedPreferences.getAppInfoString(
            FloatingApplication.getInstance(),
            AppConfigSharedPreferences.RETURN_PACKAGE_DATA,
            ""
        )
        // Gson returns null for the empty default string, and malformed JSON is caught here. In
        // both cases crp is null, and the prize layers get empty strings.
        val crp: ChatReturnPackage? = try {
            val type = object : TypeToken<ChatReturnPackage>() {}.type
            Gson().fromJson<ChatReturnPackage>(appInfoString, type)
        } catch (t: Throwable) {
            null
        }

        this.pagView?.apply {
            var file: PAGFile? = null
            val assetPath = "pag/return_package.pag"
            file = if (assetPath.isNotEmpty()) {
                val loaded = PAGFile.Load(requireContext().assets, assetPath) ?: PAGFile.Load(assetPath)
                if (loaded != null) {
                    // The composition has the same size as the file and gives it a parent
                    // timeline, so the setStartTime calls below shift the file within that
                    // timeline.
                    val composition = PAGComposition.Make(loaded.width(), loaded.height())
                    loaded.setTimeStretchMode(0)
                    composition.addLayer(loaded)
                    setComposition(composition)
                    setRepeatCount(1)
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationUpdate(view: PAGView?) {
                        }

                        // After the first pass, keep looping with the start shifted 4 s back
                        override fun onAnimationEnd(view: PAGView?) {
                            // The check passes only on the first end. The listener then switches
                            // the view to repeat count 0, so later ends do not restart or shift
                            // anything again.
                            if (view?.repeatCount() == 1) {
                                LogUtil.logInfoTagged("PAG", "pag load error file = $file")
                                this@apply.setRepeatCount(0)
                                // Times are in microseconds. With the start at -4 s, composition
                                // time 0 shows the file's 4 s mark.
                                file?.setStartTime(-4000_000L)
                                file?.setDuration(8000_000L)
                                this@apply.play()
                            }
                        }

                        override fun onAnimationCancel(view: PAGView?) {}
                        override fun onAnimationRepeat(view: PAGView?) {}
                        override fun onAnimationStart(view: PAGView?) {}
                    })
                    play()
                    loaded
                } else {
                    LogUtil.logInfoTagged("PAG", "pag load error: file = $loaded, assetPath = $assetPath")
                    null
                }
            } else {
                null
            }
            // These run after play() has been called. The first pass therefore starts at time 0
            // with an 8 s duration, and the listener later changes both.
            file?.setStartTime(0L)
            file?.setDuration(8000_000L)

            // Returning true consumes every touch event the view receives.
            setOnTouchListener { _, event ->
                LogUtil.logInfoTagged("PAG", "event = ${event.action}")
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                        LogUtil.logInfoTagged(
                            "PAG",
                            "event up or cancel x = ${event.x}, y = ${event.y}"
                        )

                        // This is checked only when a touch lifts or is cancelled. Down and move
                        // events never dismiss the dialog.
                        if (onClick(this@ReturnPackagePagDialog.pagView, event.x, event.y, "getbtn")) {
                            LogUtil.logInfoTagged("PAG", "getbtn click")
                            dismiss()
                            return@setOnTouchListener false
                        }
                    }
                }
                return@setOnTouchListener true
            }

            // The receiver may be null if loading failed. In that case replaceLayers returns
            // without doing anything.
            file.replaceLayers(requireContext(), "nickname") {
                PAGResourceType.TEXT to "欢迎 " + crp?.name.maxLength(5) + " 回归"
            }
            val name = requireContext().getString(R.string.c_name)
            val title = "在你离开的日子里，${name}的朋友们都很想你，"
            file.replaceLayers(requireContext(), "title") {
                PAGResourceType.TEXT to title
            }
            // The layer index chooses the prize. If there are more giftname layers than prizeList
            // entries, get(index) throws, and runCatching in replaceLayers logs the error and
            // leaves that layer unchanged.
            file.replaceLayers(requireContext(), "giftname") { index ->
                PAGResourceType.TEXT to (crp?.prizeList?.get(index)?.prizeDesc ?: "")
            }
            file.replaceLayers(requireContext(), "gift") { index ->
                PAGResourceType.IMAGE to (crp?.prizeList?.get(index)?.iconUrl ?: "")
            }
        }

    }

    // Fills every layer with the given name; failures are logged per layer
    private fun PAGFile?.replaceLayers(
        context: Context,
        layerName: String,
        resource: (Int) -> Pair<PAGResourceType, Any?>
    ) {
        // The lambda gets each matching layer's position in the getLayersByName result. It returns
        // the kind of resource and its value, and the when below casts that value to match.
        val file = this ?: return
        file.getLayersByName(layerName).forEachIndexed { index, layer ->
            runCatching {
                LogUtil.logInfoTagged("PAG", "$layerName index = $index")
                val (type, value) = resource(index)
                when (type) {
                    // The image is built from the value as a String, and the layer is replaced in
                    // the callback once the image is ready.
                    PAGResourceType.IMAGE -> context.createPAGImage(value as String) { image ->
                        file.replaceImage(layer.editableIndex(), image)
                    }
                    // A null resource id skips the layer. A decode failure is logged here rather
                    // than by the outer runCatching.
                    PAGResourceType.IMAGE_RES -> (value as Int?)?.let { res ->
                        try {
                            PAGImage.FromBitmap(
                                BitmapFactory.decodeResource(FloatingApplication.getInstance().resources, res)
                            )?.let { image ->
                                file.replaceImage(layer.editableIndex(), image)
                            }
                        } catch (e: Exception) {
                            LogUtil.logErrorTagged("PAG", "createPAGImage failed: error res" + e.message)
                        }
                    }
                    // The existing text data is changed and written back, so the layer keeps its
                    // other text properties and gets only the new string.
                    PAGResourceType.TEXT -> file.getTextData(layer.editableIndex())?.let { textData ->
                        textData.text = value as String
                        file.replaceText(layer.editableIndex(), textData)
                    }
                    else -> Unit
                }
            }.exceptionOrNull()?.toString()?.loge("PAG")
        }
    }

    /**
     * The order matters: pagView must be bound before initView runs, or initView's apply block is
     * skipped.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.dialog_return_pkg_layout, null)

        pagView = view.findViewById(R.id.pagView)

        val builder = Dialog(requireContext(), R.style.theme_dialog_alert)
        builder.setContentView(view)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)

        builder.window?.apply {
            // The window fills the screen, so the PAGView's touch coordinates span the whole
            // display.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }

        initView()

        return builder
    }

}
