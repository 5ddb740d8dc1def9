/*
 * Fades and shrinks ViewPager2 pages as they move off centre, so neighbouring pages show dimmer
 * and slightly smaller.
 */
package os.imlive.main.ui.widget.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class GalleryTransformer : ViewPager2.PageTransformer {

    var targetAlpha = TARGET_ALPHA
    var targetScale = TARGET_SCALE

    override fun transformPage(page: View, position: Float) {
        if(position < -1 || position > 1) {
            page.apply {
                alpha =
                    targetAlpha
                scaleX =
                    targetScale
                scaleY =
                    targetScale
            }
            return
        }else if(position <= 0) { //[-1,0]
            page.apply {
                // Alpha rises linearly from targetAlpha at the edge to twice targetAlpha at the
                // centre; with 0.5, position -0.5 gives 0.75 and position 0 gives 1.
                alpha =
                    targetAlpha + (1 + position) * targetAlpha
            }
        }else { //[0,1]
            page.apply {
                alpha =
                    targetAlpha + (1 - position) * targetAlpha
            }
        }
        // Scale follows 1 - |position| only until it reaches targetScale, so with 0.9 a page at
        // 0.05 scales to 0.95 but a page at 0.5 stays at 0.9.
        val scaleFactor = max(targetScale, 1 - abs(position))
        page.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    }

    companion object {
        private const val TARGET_ALPHA = 0.5f
        private const val TARGET_SCALE = 0.9f
    }
}
