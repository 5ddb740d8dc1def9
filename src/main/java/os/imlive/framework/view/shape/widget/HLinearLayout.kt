/*
 * LinearLayout whose background is drawn from the hv_* shape attributes (see HShapeHelper).
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class HLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        HShapeHelper(this).init(context, attrs, defStyleAttr)
    }
}
