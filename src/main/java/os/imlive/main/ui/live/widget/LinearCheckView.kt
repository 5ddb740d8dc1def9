/*
 * A LinearLayout that, when clicked, asks a parent ICheckGroup to check it, through initCheckView
 * in init.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LinearCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        initCheckView(this)
    }
}
