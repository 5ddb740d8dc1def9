/*
 * Supplies the outline that BorderProgressView measures and traces for a given size, stroke width
 * and radius.
 */
package os.imlive.framework.view.border

import android.graphics.Path

/**
 *
 * #PathProvider
 */
interface PathProvider {
    fun getPath(width: Int, height: Int, strokeWidth: Float, radius: Float): Path
}
