/*
 * Bottom-anchored date picker dialog built around a WheelMain attached to an inflated layout.
 * showDateDialog seeds the wheels with a year, installs the confirm handler and lays out the
 * window before showing it. Cancel or a touch outside just dismisses it.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.widget.pickerview.WheelMain

class WheelPickerDialog(context: BaseActivity) : Dialog(context, R.style.zdshence_dlg_date) {

    private val mViewGroup: View = LayoutInflater.from(context).inflate(R.layout.view_datebirthday, null)
    private val cancelTv = mViewGroup.findViewById<AppCompatTextView>(R.id.resume_tv_cancel)
    private val sureTv = mViewGroup.findViewById<AppCompatTextView>(R.id.dialogTextView02)

    init {
        cancelTv.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * It is declared after init, so it is created only once the init block has run; init touches
     * only cancelTv.
     */
    private val timeWheelMain = WheelMain(mViewGroup, context)

    fun getBirthday() = timeWheelMain.value

    fun getResult() = timeWheelMain.resultString

    fun showDateDialog(
        bornYear: Int,
        onClickListener: (bornYear: Int, result: String) -> Unit
    ) {
        timeWheelMain.initDateTimePicker(bornYear)
        // This handler is replaced on each call, so only the latest callback fires; the dialog is
        // dismissed before the values are read and passed on.
        sureTv.setOnClickListener {
            dismiss()
            onClickListener.invoke(getBirthday(), getResult())
        }
        // The window settings are reapplied on every call: full width, content height, bottom
        // gravity and no decor padding.
        val dialogWindow = window!!
        dialogWindow.setContentView(mViewGroup)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.mysdialog // 添加动画
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = lp
        show()

    }

}
