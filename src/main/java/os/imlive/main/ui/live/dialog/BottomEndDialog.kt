/*
 * Shows a full-width dialog at the bottom of the screen with a single end action, which runs the
 * caller's callback and then closes the dialog. The constructor only inflates the layout.
 * showDialog attaches the click handler, sets the window size and gravity, and shows the dialog
 * only while the activity is still running.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import os.imlive.main.R

class BottomEndDialog(context: Context, private var callback: () -> Unit) : Dialog(context, R.style.dialog_style_1) {

    private val tvEnd: TextView by lazy { findViewById(R.id.tvEnd) }

    private var mContext = context

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_bottom_end, null))
    }

    private fun initView() {
        tvEnd.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            callback.invoke()
            dismiss()
        }
    }

    fun showDialog() {
        initView()
        setCanceledOnTouchOutside(true)
        val window = window
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        if (!(mContext as Activity).isFinishing) {
            show()
        }
    }
}
