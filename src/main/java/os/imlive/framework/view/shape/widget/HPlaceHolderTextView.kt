/*
 * HTextView that shows a placeholder (hv_placeholder) while its text is empty, and also while it
 * is "0" when hv_placeholderOnZero is true (the default), e.g. a like counter reading "赞" instead
 * of "0". getText returns what is shown.
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.util.AttributeSet
import os.imlive.framework.R

open class HPlaceHolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : HTextView(context, attrs, defStyleAttr) {

    private var placeholder: CharSequence? = null
    private var placeholderOnZero = true
    private var ready = false

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.HPlaceHolderTextView, defStyleAttr, 0)
            placeholder = a.getText(R.styleable.HPlaceHolderTextView_hv_placeholder)
            placeholderOnZero = a.getBoolean(R.styleable.HPlaceHolderTextView_hv_placeholderOnZero, true)
            a.recycle()
        }
        ready = true
        // The text from XML was set by the super constructor, before the placeholder was known.
        text = text
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val empty = text.isNullOrEmpty() || (placeholderOnZero && text.toString().trim() == "0")
        val shown = if (ready && empty && !placeholder.isNullOrEmpty()) placeholder else text
        super.setText(shown, type)
    }
}
