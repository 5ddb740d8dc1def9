/*
 * Fluent builder wrapping one GradientDrawable: each setter mutates it and returns the builder so
 * calls chain, and build hands back that same instance rather than a copy.
 */
package os.imlive.main.util

import android.graphics.drawable.GradientDrawable

class DrawableBuild {

    //矩形
    private var drawable: GradientDrawable = GradientDrawable()

    /**
     * Repeated build calls return the same object, so later setters still change drawables already
     * handed out.
     */
    fun build(): GradientDrawable {
        return drawable
    }

    fun setColor(color: Int): DrawableBuild {
        drawable.setColor(color)
        return this
    }
    fun setColors(
        colors: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    ): DrawableBuild {
        drawable.orientation = orientation
        drawable.colors = colors
        // 0：线性渐变
        drawable.gradientType = gradientType
        return this
    }
    fun setCornerRadius(radius: Float): DrawableBuild {
        drawable.cornerRadius = radius
        return this
    }
    /**
     * A null colour leaves the stroke unset, so the drawable gets no border.
     */
    fun setStroke(width: Int, color: Int?): DrawableBuild {
        if (color != null) {
            drawable.setStroke(width, color)
        }
        return this
    }



}
