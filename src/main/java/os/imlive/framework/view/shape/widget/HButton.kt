/*
 * AppCompatButton whose background is drawn from the hv_* shape attributes (see HShapeHelper).
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class HButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        HShapeHelper(this).init(context, attrs, defStyleAttr)
    }
}
