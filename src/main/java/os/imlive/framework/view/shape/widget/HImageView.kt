/*
 * AppCompatImageView whose background is drawn from the hv_* shape attributes (see
 * HShapeHelper); the image is clipped to that shape unless hv_clipToShape is false.
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class HImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        HShapeHelper(this).init(context, attrs, defStyleAttr, clipByDefault = true)
    }
}
