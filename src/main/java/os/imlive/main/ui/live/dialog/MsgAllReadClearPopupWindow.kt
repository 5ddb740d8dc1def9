/*
 * Builds a small popup with two message actions. Read-all runs readCallback and shows a toast at
 * once. Clear opens a CommDialog showing clearTips and runs clearCallback only after confirm. Both
 * actions close the popup first.
 */
package os.imlive.main.ui.live.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import os.imlive.main.R
import os.imlive.main.kt.getDp2px
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.ui.widget.dialog.CommDialog

class MsgAllReadClearPopupWindow(
    fragmentActivity: FragmentActivity,
    clearTips: String = "",
    readCallback: () -> Unit = {},
    clearCallback: () -> Unit = {}
) : PopupWindow(fragmentActivity) {

    init {
        // Fixed width of 93 dp converted to pixels; the height follows the content.
        width = getDp2px(93f).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setContentView(View.inflate(fragmentActivity, R.layout.live_pop_all_read_clear, null))
        contentView.findViewById<AppCompatTextView>(R.id.actvReadAll).setOnClickListener {
            dismiss()
            readCallback()
            getString(R.string.read_all_success).toast()
        }
        contentView.findViewById<AppCompatTextView>(R.id.actvClear).setOnClickListener {
            dismiss()
            CommDialog.Builder(fragmentActivity)
                .setTitle(getString(R.string.live_menu_msg_clear))
                .setContent(clearTips)
                .setGravity(Gravity.CENTER)
                .setConfirmBtnText(getString(R.string.confirm))
                .setConfirmClickListener {
                    invokeAndToast(clearCallback)
                }.build()
        }
        // A transparent background, with outside touch and focus enabled, lets a tap outside the
        // popup dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
    }

    // The success toast comes after the callback returns, so an exception in the callback skips
    // the toast.
    private fun invokeAndToast(function: () -> Unit) {
        function()
        getString(R.string.success).toast()
    }

}
