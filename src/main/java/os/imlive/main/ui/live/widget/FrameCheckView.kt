/*
 * A FrameLayout that, when clicked, asks a parent ICheckGroup to check it, through initCheckView.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FrameCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        initCheckView(this)
    }

}
