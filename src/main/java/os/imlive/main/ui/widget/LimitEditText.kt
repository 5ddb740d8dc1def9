/*
 * A multi-line input box with a "used/max" counter in its lower right corner: the report and
 * complaint screens' opinion box. text is the current input; setTextChange is told after every
 * edit. Input longer than maxLength is cut off.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

class LimitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText: EditText = AppCompatEditText(context).apply {
        background = null
        gravity = Gravity.TOP or Gravity.START
        setTextColor(Color.parseColor("#333333"))
        setHintTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val pad = dp(12)
        // The larger bottom padding keeps the last line of text clear of the counter drawn over
        // the lower right corner.
        setPadding(pad, pad, pad, dp(28))
    }

    private val counter: TextView = TextView(context).apply {
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    private var onTextChange: ((String) -> Unit)? = null

    /** Largest number of characters accepted. */
    var maxLength: Int = DEFAULT_MAX_LENGTH
        set(value) {
            field = value
            // Replaces the whole filter array, so any other filter on the field is dropped.
            // LengthFilter limits only new input; text already longer than a lowered limit stays.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value))
            updateCounter()
        }

    /** The text typed so far. */
    val text: String
        get() = editText.text?.toString() ?: ""

    init {
        // The edit field fills the frame, and the counter, added second, is drawn over its lower
        // right corner.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(counter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END).apply {
            rightMargin = dp(12)
            bottomMargin = dp(8)
        })
        // A property initializer does not run its setter, so the default limit's filter has to be
        // set here.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs for setText from code as well as for typing, so the counter and the callback
            // see both.
            override fun afterTextChanged(s: Editable?) {
                updateCounter()
                onTextChange?.invoke(s?.toString() ?: "")
            }
        })
        updateCounter()
    }

    /** Told the new text after every edit. */
    fun setTextChange(block: (String) -> Unit) {
        onTextChange = block
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setText(value: CharSequence?) {
        editText.setText(value)
        // Moves the cursor after the last character. The length is read back after the filters
        // ran, so it stays in range.
        editText.setSelection(editText.text?.length ?: 0)
    }

    private fun updateCounter() {
        // Counts UTF-16 chars, the same unit LengthFilter uses; for example "37/200".
        counter.text = "${editText.text?.length ?: 0}/$maxLength"
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 2.625 is 31.5,
     * which gives 32.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        const val DEFAULT_MAX_LENGTH = 200
    }
}
