/*
 * Accumulates shape settings in mutable sub-builders and copies them onto a fresh GradientDrawable
 * in build. cornerRadius, corners, stroke and solidColor mutate the shared sub-builders in place
 * and return this for chaining, so for each value the last call before build wins.
 */
package cn.brilanor.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.os.Build
import android.os.Build.VERSION.SDK_INT

class ShapeBuilder internal constructor(private val shape: Shape) {

    private var color: ColorStateList? = null
    private var size: SizeBuilder = SizeBuilder()
    private var stroke: StrokeBuilder = StrokeBuilder()
    private var corners: CornersBuilder = CornersBuilder()
    private var padding: PaddingBuilder = PaddingBuilder()
    private var gradient: GradientBuilder = GradientBuilder()
    private var orientation: Orientation = Orientation.TOP_BOTTOM

    fun build(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.orientation = orientation
        val gradientColors = gradient.getGradientColors()
        // Fewer than two non-null gradient colors fall back to the solid color; for example,
        // setting only startColor gives one color, so color is used, while start and end give a
        // two-stop gradient.
        if (gradientColors.size < 2)
            drawable.color = color
        else
            drawable.colors = gradientColors
        // Ordinals are passed as framework constants, so Shape and GradientType must be declared
        // in the same order as GradientDrawable's shape and gradient-type constants.
        drawable.shape = shape.ordinal
        drawable.useLevel = gradient.useLevel
        drawable.gradientType = gradient.type.ordinal
        drawable.gradientRadius = gradient.radius
        drawable.setGradientCenter(gradient.centerX, gradient.centerY)
        // GradientDrawable.setPadding exists only from API 29, so older devices get no padding.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setPadding(
                padding.paddingLeft,
                padding.paddingTop,
                padding.paddingRight,
                padding.paddingBottom
            )
        }
        // With dashWidth 0 the stroke is drawn as a solid line.
        drawable.setStroke(stroke.strokeWidth, stroke.strokeColor, stroke.dashWidth, stroke.dashGap)
        // Each corner's radius is written twice, as its x and y radius, filling the eight floats
        // cornerRadii expects.
        drawable.cornerRadii = floatArrayOf(
            corners.topLeftRadius, corners.topLeftRadius,
            corners.topRightRadius, corners.topRightRadius,
            corners.bottomRightRadius, corners.bottomRightRadius,
            corners.bottomLeftRadius, corners.bottomLeftRadius
        )
        return drawable
    }

    /**
     * Sets all four corners to the same radius, overwriting earlier corners calls.
     */
    fun cornerRadius(cornerRadius: Float): ShapeBuilder = apply {
        corners.bottomRightRadius = cornerRadius
        corners.bottomLeftRadius = cornerRadius
        corners.topLeftRadius = cornerRadius
        corners.topRightRadius = cornerRadius
    }

    fun corners(builder: CornersBuilder.() -> Unit) = apply { corners.apply(builder) }

    fun solidColor(colorInt: Int): ShapeBuilder = apply {
        color = ColorStateList.valueOf(colorInt)
    }

    fun stroke(builder: StrokeBuilder.() -> Unit) = apply { stroke.apply(builder) }

    class CornersBuilder {
        var bottomRightRadius: Float = 0f
        var bottomLeftRadius: Float = 0f
        var topLeftRadius: Float = 0f
        var topRightRadius: Float = 0f
    }

    class StrokeBuilder {
        var strokeWidth: Int = 0
        var strokeColor: Int = 0
        private var dashBuilder = DashBuilder()
        val dash: DashBuilder = dashBuilder
        val dashGap: Float get() = dash.dashGap
        val dashWidth: Float get() = dash.dashWidth

        class DashBuilder {
            var dashWidth: Float = 0f
            var dashGap: Float = 0f
        }
    }

    class PaddingBuilder {
        var paddingLeft: Int = 0
        var paddingTop: Int = 0
        var paddingRight: Int = 0
        var paddingBottom: Int = 0
    }

    class GradientBuilder {
        var radius: Float = 0f
        var centerX: Float = 0f
        var centerY: Float = 0f
        var useLevel: Boolean = false
        var type = GradientType.LINEAR
        private var colorBuilder = ColorBuilder()
        val startColor: Int? get() = colorBuilder.startColor
        val centerColor: Int? get() = colorBuilder.centerColor
        val endColor: Int? get() = colorBuilder.endColor

        /**
         * listOfNotNull keeps start, center, end order and drops unset colors, so the array has
         * zero to three entries.
         */
        fun getGradientColors(): IntArray = listOfNotNull(startColor, centerColor, endColor).toIntArray()

        class ColorBuilder {
            var startColor: Int? = null
            var centerColor: Int? = null
            var endColor: Int? = null
        }

    }

    class SizeBuilder

}
