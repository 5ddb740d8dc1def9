/*
 * Caps a list's height. The parent's height spec is replaced with `AT_MOST maxHeight`, so the list
 * wraps its content but never measures taller than `maxHeight` pixels.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class HeightLinearLayoutManager(context: Context, private val maxHeight: Int) :LinearLayoutManager(context){

    override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
        super.setMeasuredDimension(
            childrenBounds,
            wSpec,
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
    }

}
