/*
 * Declares the calls a span-building block uses: colour, style and click handling.
 */
package os.imlive.main.kt

import android.view.View
import androidx.annotation.ColorRes

interface DslSpanBuilder {
    fun setColor(colorString: String? = null, @ColorRes colorRes: Int = 0)

    fun setStyle(style: Int)

    fun onClick(isObligatory: Boolean = false, listener: (View) -> Unit)
}
