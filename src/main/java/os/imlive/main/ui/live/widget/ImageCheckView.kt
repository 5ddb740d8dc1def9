/*
 * An AppCompatImageView that, when clicked, reports itself to a parent ICheckGroup, wired up
 * through initCheckView at construction.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class ImageCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        initCheckView(this)
    }

}
