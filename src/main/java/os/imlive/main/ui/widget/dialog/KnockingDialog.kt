/*
 * Shows a centered waiting dialog after a knock has been sent. Its cancel button dismisses the
 * dialog and finishes the host activity, so the constructor's context must be an Activity.
 * showDialog sizes and positions the window, wires the cancel button and shows the dialog unless
 * the activity is already finishing.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R

/**
 * 敲门等待弹框
 */
class KnockingDialog(context: Context) : Dialog(context, R.style.CustomDatePickerDialog) {
    private lateinit var mContext: Context

    init {
        mContext = context
        val dialogWindow: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_knocking, null)
        setContentView(dialogWindow)
    }

    fun showDialog() {
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.windowAnimations = R.style.Anim_FollowSuccess
        dialogWindow?.attributes = lp
        findViewById<HTextView>(R.id.tv_knock_cancel)?.setOnClickListener {
            dismiss()
            (mContext as Activity).finish()
        }
        if ((mContext as Activity).isFinishing.not()) {
            show()
        }
    }
}
