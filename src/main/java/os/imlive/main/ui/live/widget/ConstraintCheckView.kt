/*
 * A ConstraintLayout that runs initCheckView on itself when constructed, and can be created either
 * from XML or in code.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

class ConstraintCheckView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    init {
        initCheckView(this)
    }
}
