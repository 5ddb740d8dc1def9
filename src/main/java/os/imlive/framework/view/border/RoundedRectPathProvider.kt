/*
 * Builds a closed rounded-rectangle outline that starts and ends at the top center and runs
 * clockwise on screen. Progress traced along it therefore grows from the top moving right. Each
 * side is a line followed by a 90-degree corner arc.
 */
package os.imlive.framework.view.border

import android.graphics.Path
import android.graphics.RectF

/**
 *
 * #RoundedRectPathProvider
 * 默认路径提供器
 */
class RoundedRectPathProvider : PathProvider {
    override fun getPath(width: Int, height: Int, strokeFWidth: Float, cornerRadius: Float): Path {
        val path = Path()
        // A zero size gives an empty path whose measured length is 0.
        if (width == 0 || height == 0) return path

        // Insetting by half the stroke keeps the whole stroke inside the view, e.g. width 100 and
        // stroke 4 give edges at 2 and 98.
        val inset = strokeFWidth / 2
        val rect = RectF(inset, inset, width - inset, height - inset)
        // Example: a 96 by 46 rect gives radius 23, making the short ends full semicircles.
        val radius = if (cornerRadius < 0) {
            // 自动计算最佳圆角（椭圆效果）
            minOf(rect.width(), rect.height()) / 2
        } else {
            cornerRadius
        }

        val centerX = rect.centerX()
        // 1. 从顶部中点开始向右绘制
        path.moveTo(centerX, rect.top)
        path.lineTo(rect.right - radius, rect.top)

        // 2. 右上角圆弧
        path.arcTo(
            RectF(rect.right - 2 * radius, rect.top, rect.right, rect.top + 2 * radius),
            270f, 90f
        )

        // 3. 右侧边
        path.lineTo(rect.right, rect.bottom - radius)

        // 4. 右下角圆弧
        path.arcTo(
            RectF(rect.right - 2 * radius, rect.bottom - 2 * radius, rect.right, rect.bottom),
            0f, 90f
        )

        // 5. 底部边
        path.lineTo(rect.left + radius, rect.bottom)

        // 6. 左下角圆弧
        path.arcTo(RectF(rect.left, rect.bottom - 2 * radius, rect.left + 2 * radius, rect.bottom), 90f, 90f)

        // 7. 左侧边 - 直接到左上角x轴对齐的位置
        path.lineTo(rect.left, rect.top + radius)

        // 8. 左上角圆弧
        path.arcTo(RectF(rect.left, rect.top, rect.left + 2 * radius, rect.top + 2 * radius), 180f, 90f)

        // 9. 顶部边 - 回到起点（中心点）
        path.lineTo(centerX, rect.top)

        return path
    }
}
