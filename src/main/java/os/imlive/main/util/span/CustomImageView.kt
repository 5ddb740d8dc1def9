/*
 * An AppCompat image view that skips drawing when its bitmap drawable holds a recycled bitmap.
 */
package os.imlive.main.util.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CustomImageView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        // Drawing a recycled bitmap makes Canvas throw, so the frame is skipped and the view stays
        // blank until a new drawable is set.
        if (drawable is BitmapDrawable && (drawable as BitmapDrawable).bitmap != null && (drawable as BitmapDrawable).bitmap.isRecycled) {
            return
        }
        super.onDraw(canvas)
    }
}
