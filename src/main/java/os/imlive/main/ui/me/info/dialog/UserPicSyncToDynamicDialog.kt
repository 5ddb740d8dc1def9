/*
 * Shows a full-screen prompt about syncing to the dynamic. Its OK button only dismisses the dialog
 * when the checkbox is unticked, and otherwise runs syncTodynamicCallback.
 */
package os.imlive.main.ui.me.info.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R

/**
 * 提示是否同步到动态
 */
class UserPicSyncToDynamicDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    /**
     * Resolved lazily, so it is first read in initViews, which onCreate calls only after
     * setContentView has inflated the layout.
     */
    private val ckSelected by lazy { findViewById<AppCompatCheckBox>(R.id.ckSelected) }
    private val btnOK by lazy { findViewById<HTextView>(R.id.btnOK) }
    /**
     * Runs only when OK is pressed with the box ticked. The dialog does not dismiss itself in that
     * case, so the caller must.
     */
    var syncTodynamicCallback : (() -> Unit)? = null

    private fun initViews() {
        btnOK?.setOnClickListener {
            // A missing checkbox yields null rather than false, so the callback still runs.
            if (ckSelected?.isChecked == false) {
                dismiss()
                return@setOnClickListener
            }
            syncTodynamicCallback?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_pic_sync_to_dynamic)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        initViews()
    }
}
