/*
 * ConstraintLayout whose background is drawn from the hv_* shape attributes (see HShapeHelper).
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class HConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        HShapeHelper(this).init(context, attrs, defStyleAttr)
    }
}
