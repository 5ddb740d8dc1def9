/*
 * Shows a wheel picker anchored to the bottom of the screen, filled from a list of
 * CommonWheelMain.IWheelData, and reports the chosen position and text when the confirm button is
 * pressed. The layout is inflated once at construction, and the title, buttons and wheel are
 * looked up in it straight away. showDateDialog fills the wheel, wires the confirm button, lays
 * the window out full width at the bottom and shows it. setTitle only writes to the title view, so
 * it can be chained before or after showing.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.ui.widget.pickerview.CommonWheelMain

/**
 * 底部选项Dialog
 */
class CommonWheelPickerDialog(context: Context) : Dialog(context, R.style.CustomDatePickerDialog) {

    /**
     * The inflated root is kept so that showDateDialog can install it as the window content after
     * the child views have been found in it.
     */
    private val mViewGroup: View =
        LayoutInflater.from(context).inflate(R.layout.layout_common_wheel_pick, null)

    private val cancelTv: AppCompatTextView? = mViewGroup.findViewById(R.id.cancelTv)
    private val sureTv: AppCompatTextView? = mViewGroup.findViewById(R.id.sureTv)
    private val tvTitle: TextView? = mViewGroup.findViewById(R.id.tv_title)
    private val commonWheelMain = CommonWheelMain(mViewGroup)

    init {
        cancelTv?.setOnClickListener { dismiss() }
    }

    fun setTitle(title: String): CommonWheelPickerDialog {
        if (tvTitle != null)
            tvTitle.text = title
        return this
    }

    private fun getSelectedIndex(): Int {
        return commonWheelMain.value
    }

    private fun getSelectedText(): String {
        return commonWheelMain.getResultString()
    }

    fun <T> showDateDialog(
        list: List<CommonWheelMain.IWheelData<T>>,
        onClickListener: ((Int, String) -> Unit)
    ): CommonWheelPickerDialog {
        commonWheelMain.initPicker(list)
        // The position and text are read when the button is clicked, not when the dialog is shown,
        // so the callback gets whatever the wheel shows at that moment.
        sureTv?.setOnClickListener {
            dismiss()
            onClickListener(getSelectedIndex(), getSelectedText())
        }
        val dialogWindow: Window = window!!
        dialogWindow.setContentView(mViewGroup)
        val m = dialogWindow.attributes
        m.width = ViewGroup.LayoutParams.MATCH_PARENT
        m.height = ViewGroup.LayoutParams.WRAP_CONTENT
        m.gravity = Gravity.BOTTOM
        m.windowAnimations = R.style.AlertDialog_Bottom_style
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = m
        show()
        return this
    }

    /**
     * Tapping outside or pressing back closes the dialog without calling the showDateDialog
     * callback.
     */
    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
