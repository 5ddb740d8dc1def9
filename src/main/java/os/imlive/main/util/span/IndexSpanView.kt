/*
 * A ConstraintLayout that inflates R.layout.view_index and offers chainable setters for its image
 * and text children. It is the content that IndexViewSpan draws inline.
 */
package os.imlive.main.util.span

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.main.R

class IndexSpanView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily on first use, after init has inflated the layout; a missing id yields null,
     * which the safe calls below tolerate.
     */
    private val customIV by lazy { findViewById<CustomImageView>(R.id.iv) }
    private val actvIndex by lazy { findViewById<AppCompatTextView>(R.id.tv) }

    init {
        View.inflate(context, R.layout.view_index, this)
    }

    fun setBitmap(drawable: Drawable?): IndexSpanView {
        if (drawable != null) {
            customIV?.setImageDrawable(drawable)
        }
        return this
    }

    fun setText(str: String?): IndexSpanView {
        actvIndex?.text = str
        return this
    }

}
