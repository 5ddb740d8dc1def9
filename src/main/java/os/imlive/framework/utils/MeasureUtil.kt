/*
 * Measures the on-screen vertical distance between the top of view1 and the bottom of view2,
 * returning 0 if either view is null.
 */
package os.imlive.framework.utils

import android.view.View
import kotlin.math.abs

object MeasureUtil {
    @JvmStatic
    fun getVerticalGap(view1: View?, view2: View?): Int {
        view1 ?: return 0
        view2 ?: return 0
        val arr1 = IntArray(2)
        view1.getLocationOnScreen(arr1)
        val arr2 = IntArray(2)
        view2.getLocationOnScreen(arr2)
        val top1 = arr1[1]
        // With view2 at y=100 and height 50, and view1 at y=200, the result is 50; abs makes the
        // order of the two views irrelevant.
        val bottom2 = arr2[1] + view2.height
        return abs(bottom2 - top1)
    }
}
