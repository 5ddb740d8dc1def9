/*
 * A ViewPager that sizes its height to its tallest child instead of filling the given height.
 * onMeasure measures every child with no height limit and keeps the largest height. It caps that
 * height at the parent's spec size unless that spec is UNSPECIFIED, and passes it on as an
 * EXACTLY spec; when the result is 0, it
 * passes the original spec unchanged.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager 自适应高
 */
class WrapContentViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private fun forEachChild(function: (View) -> Unit) {
        for (i in (0 until childCount)) {
            getChildAt(i).also { child ->
                function(child)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var tallest = 0

        forEachChild { child ->
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val height = child.measuredHeight
            if (height > tallest) {
                tallest = height
            }
        }
        // For example, with children 120 and 300 tall and a spec size of 250, the final height is
        // 250; with a spec size of 400, it is 300.
        val finalHeight = if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && tallest > MeasureSpec.getSize(heightMeasureSpec)) MeasureSpec.getSize(heightMeasureSpec) else tallest
        super.onMeasure(widthMeasureSpec, finalHeight.takeIf { it != 0 }?.let {
            MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
        } ?: heightMeasureSpec)
    }
}
