/*
 * Inflates the seat user layout into this ConstraintLayout at construction.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import os.imlive.main.R

class LiveVoiceLinerUserItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated children directly to this item.
        View.inflate(context, R.layout.layout_voice_liner_user, this)
    }
}
