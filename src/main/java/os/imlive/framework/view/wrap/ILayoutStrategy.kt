package os.imlive.framework.view.wrap

import android.view.View

/**
 * Interface for defining layout behavior for different types of child views
 */
interface ILayoutStrategy {
    /**
     * Layout the specified view with given bounds
     * @param child The child view to layout
     * @param left The left bound
     * @param top The top bound
     * @param right The right bound
     * @param bottom The bottom bound
     */
    fun layout(child: View, left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Measure the specified view with given measure specs
     * @param child The child view to measure
     * @param widthMeasureSpec The width measure spec
     * @param heightMeasureSpec The height measure spec
     */
    fun measure(child: View, widthMeasureSpec: Int, heightMeasureSpec: Int)
}
