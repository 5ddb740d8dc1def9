/*
 * Presents a bottom sheet with one text field, a title, a character counter and confirm and cancel
 * buttons, and hands the typed text to a callback. The views are looked up once from a layout
 * inflated at construction. showDateDialog then wires the watcher, fills the field, applies the
 * length limit, input type and window layout, and shows the dialog. Confirm dismisses first and
 * then passes getResult() to the callback.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.ui.widget.CreateEditText

class CommSingleEditDialog(context: Context) : Dialog(context, R.style.AGDialog) {

    private val mViewGroup: View = LayoutInflater.from(context).inflate(R.layout.dialog_single_edit, null)

    private val tvTitle = mViewGroup.findViewById<AppCompatTextView>(R.id.tvTitle)

    private val etContent = mViewGroup.findViewById<CreateEditText>(R.id.etcontent)

    private val cancelTv = mViewGroup.findViewById<AppCompatTextView>(R.id.canceltv)

    private val tvTextCount = mViewGroup.findViewById<AppCompatTextView>(R.id.tvTextCount)

    private val sureTv = mViewGroup.findViewById<AppCompatTextView>(R.id.surebt)

    init {
        cancelTv.setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun getResult(): String {
        return etContent.text.toString()
    }

    fun showDateDialog(
        value: String,
        title: String,
        length: Int = 30,
        integer: Int? = null,
        onClickListener: (String) -> Unit
    ) {
        // Added before setText so the initial value already updates the counter and the confirm
        // state; for example, value "abc" with length 30 shows "3/30" and enables confirm.
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    tvTextCount.text = "${it.length}/$length"

                    // Empty text disables the confirm button.
                    sureTv.isEnabled = it.isNotEmpty()
                }
                etContent.setEditTextDrawable()
            }
        })

        etContent.setText(value)
        etContent.setSelection(value.length)

        // Filters apply to later edits, so a value longer than length set just above is not
        // shortened by this line.
        etContent.filters = arrayOf<InputFilter>(LengthFilter(length))

        etContent.requestFocus()
        // When given, integer becomes the field's inputType; null keeps the layout's type.
        if (integer != null) {
            etContent.inputType = integer
        }
        tvTitle.text = title

        sureTv.setOnClickListener {
            dismiss()
            onClickListener(getResult())
        }
        // Layout is applied just before show: full width, wrap height, anchored to the bottom,
        // with zero decor padding so the sheet spans edge to edge.
        val window = window!!
        window.setContentView(mViewGroup)
        val wl = window.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.BOTTOM
        wl.windowAnimations = R.style.BottomDialog
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = wl

        show()
    }
}
