/*
 * Produces a rounded-corner copy of a bitmap. A blank ARGB_8888 bitmap of the same size becomes
 * the canvas target, the canvas is clipped to a rounded rectangle covering the whole image, and
 * the source is drawn into it, so pixels outside the corners stay transparent. The source bitmap
 * itself is never drawn on.
 */
package os.imlive.framework.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue

object BitmapRoundCornerUtils {
    /**
     * @param sourceBitmap 请求得到的图片资源
     * @param cornerDp 圆角半径Dp
     * @param radius 圆角半径像素，默认由 cornerDp 换算
     */
    fun createRoundedBitmap(
            context: Context,
            sourceBitmap: Bitmap,
            cornerDp: Float = 4f,
            radius: Float = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    cornerDp,
                    context.resources.displayMetrics
            )
    ): Bitmap {
        val newBitmap = Bitmap.createBitmap(
                sourceBitmap.width,
                sourceBitmap.height,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true

        val rect = RectF(0f, 0f, sourceBitmap.width.toFloat(), sourceBitmap.height.toFloat())
        val roundPath = Path()
        // With the default 4dp on a 2.0-density screen the radius is 8px, used for both the x and
        // y radius of every corner.
        roundPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The clip has to be in place before drawing; drawing first would copy the square image
        // unchanged.
        canvas.clipPath(roundPath)
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
        if (sourceBitmap != newBitmap) {
            sourceBitmap.isRecycled
        }
        return newBitmap
    }
}
