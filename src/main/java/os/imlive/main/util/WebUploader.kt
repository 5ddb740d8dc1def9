/*
 * Bridges a WebView file chooser to in-app photo capture or gallery picking. onShowFileChooser
 * stores the WebView callback and shows a two-item dialog. Choosing an item requests a permission
 * and starts PhotoSelector, whose listener returns the file Uri to the callback. The host activity
 * must forward onActivityResult and onDestroy, and a path that ends without a picture answers the
 * callback with null.
 */
package os.imlive.main.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import androidx.appcompat.app.AppCompatActivity

import os.imlive.main.R
import os.imlive.main.kt.requestPermission
import os.imlive.main.ui.widget.dialog.CommListDialog

class WebUploader constructor(val context: AppCompatActivity) {
    private var coverCommListDialog: CommListDialog? = null
    private var photoSelector: PhotoSelector? = null
    /**
     * Set once the user picks a dialog item or a result comes back OK; while it is true,
     * cancelFilePathCallback does nothing.
     */
    var effectiveClick = false
    var isDestroy = false

    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    private val operations: List<String> = listOf(context.getString(R.string.take_a_photo), context.getString(R.string.local_album))

    init {
        photoSelector = PhotoSelector(context)
        photoSelector?.setListener {
            if (uploadMessage != null || uploadMessageAboveL != null) {
                // A picture with no readable path answers null, as a cancel does.
                val uri = photoSelector?.getFile(it)?.let { file -> Uri.fromFile(file) }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL?.onReceiveValue(uri?.let { u -> arrayOf(u) })
                    uploadMessageAboveL = null
                } else uploadMessage?.let {
                    it.onReceiveValue(uri)
                    uploadMessage = null
                }
                effectiveClick = false
            }
        }
    }

    /**
     * Web上传控件
     */
    fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
        uploadMessageAboveL = filePathCallback
        if (coverCommListDialog == null) {
            // The dialog is built once and reused, so later calls only replace the stored callback
            // and show the same list again.
            coverCommListDialog = CommListDialog(context) { position, text ->
                moreOperation(text)
            }
                    .apply {
                        setOnItemDismissListener {
                            cancelFilePathCallback()
                        }
                    }
        }
        coverCommListDialog?.showDialogList(operations)
    }

    /**
     * 取消
     */
    private fun cancelFilePathCallback() {
        // A null answer tells WebView the chooser ended without a file; it is skipped after
        // destroy or while a real choice is in progress.
        if (isDestroy || effectiveClick) return
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        } else uploadMessage?.let {
            it.onReceiveValue(null)
            uploadMessage = null
        }
    }

    /**
     * 图片选择
     */
    private fun moreOperation(text: String) {
        // Set before dismiss because the dismiss listener calls cancelFilePathCallback, which
        // returns early only while this flag is true; otherwise the callback the chosen action
        // will fill would be answered with null.
        effectiveClick = true
        if (coverCommListDialog != null) coverCommListDialog!!.dismiss()
        if (text == context.getString(R.string.take_a_photo)) {
            requestPermission(context, arrayOf(Manifest.permission.CAMERA)) { isSuccess ->
                if (isSuccess) photoSelector?.takePhoto(false) else {
                    effectiveClick = false
                    cancelFilePathCallback()
                }
            }
        } else if (text == context.getString(R.string.local_album)) {
            requestPermission(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { isSuccess ->
                if (isSuccess) photoSelector?.openGallery(false) else {
                    effectiveClick = false
                    cancelFilePathCallback()
                }
            }
        }
    }


    /**
     * Activity onActivityResult 回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result, e.g. backing out of the camera, clears the flag and
        // answers the WebView with null.
        effectiveClick = resultCode == Activity.RESULT_OK
        if (!effectiveClick) {
            cancelFilePathCallback()
        }
    }


    /**
     * Activity onDestroy 回调
     */
    fun onDestroy() {
        // Once this is set, a later dismiss can no longer answer a callback.
        isDestroy = true
        photoSelector?.release()
        photoSelector = null
        coverCommListDialog?.dismiss()
        coverCommListDialog = null
    }

}
