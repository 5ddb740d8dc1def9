/*
 * Plain View whose background is drawn from the hv_* shape attributes (see HShapeHelper).
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class HView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        HShapeHelper(this).init(context, attrs, defStyleAttr)
    }
}
