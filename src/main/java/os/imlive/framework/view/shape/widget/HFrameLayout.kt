/*
 * FrameLayout whose background is drawn from the hv_* shape attributes (see HShapeHelper).
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class HFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        HShapeHelper(this).init(context, attrs, defStyleAttr)
    }
}
