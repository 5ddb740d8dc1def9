/*
 * A RadioButton that swaps its check drawable to match its checked state every time it draws,
 * using its own checked and unchecked images.
 */
package os.imlive.main.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RadioButton
import os.imlive.main.R

@SuppressLint("AppCompatCustomView")
class ReportRadioButton : RadioButton {
    constructor(context: Context?) : this(context, null) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onDraw(canvas: Canvas) {
        // The drawable is set before super.onDraw, so the frame being drawn already shows the
        // matching image.
        if (isChecked) {
            setButtonDrawable(R.drawable.manager_checkbox_true)
        } else {
            setButtonDrawable(R.drawable.manager_checkbox_false)
        }
        super.onDraw(canvas)
    }

    override fun setButtonDrawable(resid: Int) {
        super.setButtonDrawable(resid)
    }
}
