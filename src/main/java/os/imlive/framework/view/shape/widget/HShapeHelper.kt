/*
 * Builds the background of the H* views from their hv_* XML attributes (declare-styleable
 * HShapeView, see res/values/attrs_p2a.xml) as GradientDrawables: solid colour or start/center/end
 * gradient, stroke (optionally dashed), one radius, four corner radii or a capsule shape
 * (hv_halfRadius). Pressed / selected / disabled colours turn the result into a StateListDrawable.
 * When no hv_* attribute is set the view keeps its android:background. hv_clipToShape clips the
 * view's content to the shape through its outline.
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import os.imlive.framework.R

/**
 * Reads the attributes once in init into these fields, then build turns them into the background.
 * build calls layer once per state, so each state gets its own GradientDrawable. All of them share
 * shape, gradient, corners and stroke width, and differ only in fill and stroke colour. init runs
 * from the view's init block, after the view constructor has applied android:background, so a
 * built drawable replaces that background.
 */
class HShapeHelper(private val view: View) {

    private var shape = GradientDrawable.RECTANGLE
    /**
     * Colours are nullable so an unset attribute stays distinct from a set transparent colour (0);
     * color() maps a missing attribute to null.
     */
    private var solidColor: Int? = null
    private var pressedColor: Int? = null
    private var selectedColor: Int? = null
    private var disabledColor: Int? = null
    private var strokeColor: Int? = null
    private var selectedStrokeColor: Int? = null
    /**
     * A stroke is drawn only when this is above 0 and some stroke colour is set.
     */
    private var strokeWidth = 0
    private var dashWidth = 0f
    private var dashGap = 0f
    /**
     * Fallback for each corner whose own attribute is missing; e.g. hv_radius 8dp with
     * hv_topLeftRadius 0 gives three 8dp corners and a square top left.
     */
    private var radius = 0f
    private var topLeft = 0f
    private var topRight = 0f
    private var bottomLeft = 0f
    private var bottomRight = 0f
    private var halfRadius = false
    private var startColor: Int? = null
    private var centerColor: Int? = null
    private var endColor: Int? = null
    private var orientation = GradientDrawable.Orientation.TOP_BOTTOM
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var gradientRadius = 0f

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, clipByDefault: Boolean = false) {
        // Without attributes there is nothing to read, and the view keeps whatever background it
        // already has.
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.HShapeView, defStyleAttr, 0)
        try {
            // indexCount is 0 when no HShapeView attribute is set in XML or style; this return is
            // inside try, so finally still recycles the array and android:background is left
            // alone.
            if (a.indexCount == 0) return
            fun color(index: Int): Int? = if (a.hasValue(index)) a.getColor(index, 0) else null
            // hv_shape value 1 selects an oval; any other value, or none, gives a rectangle.
            shape = if (a.getInt(R.styleable.HShapeView_hv_shape, 0) == 1) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            solidColor = color(R.styleable.HShapeView_hv_solidColor)
            pressedColor = color(R.styleable.HShapeView_hv_pressedSolidColor)
            selectedColor = color(R.styleable.HShapeView_hv_selectedSolidColor)
            disabledColor = color(R.styleable.HShapeView_hv_disabledSolidColor)
            strokeColor = color(R.styleable.HShapeView_hv_strokeColor)
            selectedStrokeColor = color(R.styleable.HShapeView_hv_selectedStrokeColor)
            strokeWidth = a.getDimensionPixelSize(R.styleable.HShapeView_hv_strokeWidth, 0)
            dashWidth = a.getDimension(R.styleable.HShapeView_hv_dashWidth, 0f)
            dashGap = a.getDimension(R.styleable.HShapeView_hv_dashGap, 0f)
            radius = a.getDimension(R.styleable.HShapeView_hv_radius, 0f)
            topLeft = a.getDimension(R.styleable.HShapeView_hv_topLeftRadius, radius)
            topRight = a.getDimension(R.styleable.HShapeView_hv_topRightRadius, radius)
            bottomLeft = a.getDimension(R.styleable.HShapeView_hv_bottomLeftRadius, radius)
            bottomRight = a.getDimension(R.styleable.HShapeView_hv_bottomRightRadius, radius)
            halfRadius = a.getBoolean(R.styleable.HShapeView_hv_halfRadius, false)
            startColor = color(R.styleable.HShapeView_hv_startColor)
            centerColor = color(R.styleable.HShapeView_hv_centerColor)
            endColor = color(R.styleable.HShapeView_hv_endColor)
            // Clamping to 0..7 keeps the index inside the eight Orientation constants, so an
            // out-of-range value picks the first or last one instead of throwing.
            orientation = GradientDrawable.Orientation.values()[
                a.getInt(R.styleable.HShapeView_hv_gradientOrientation, 0).coerceIn(0, 7)]
            gradientType = a.getInt(R.styleable.HShapeView_hv_gradientType, GradientDrawable.LINEAR_GRADIENT)
            gradientRadius = a.getDimension(R.styleable.HShapeView_hv_gradientRadius, 0f)
            // Read before the background is set but applied after it, because
            // ViewOutlineProvider.BACKGROUND takes the outline from the background drawable.
            val clip = a.getBoolean(R.styleable.HShapeView_hv_clipToShape, clipByDefault)
            view.background = build()
            if (clip) {
                view.outlineProvider = ViewOutlineProvider.BACKGROUND
                view.clipToOutline = true
            }
        } finally {
            a.recycle()
        }
    }

    /**
     * Builds one state's drawable; a non-null fill or stroke overrides solidColor or strokeColor
     * for that state, and null falls back to them.
     */
    private fun layer(fill: Int?, stroke: Int?): GradientDrawable {
        val d = GradientDrawable()
        d.shape = shape
        val start = startColor
        val end = endColor
        // The gradient is used only when no state fill is given and both start and end colours
        // exist, so a pressed or disabled colour replaces the gradient with a flat fill.
        if (fill == null && start != null && end != null) {
            val center = centerColor
            d.colors = if (center != null) intArrayOf(start, center, end) else intArrayOf(start, end)
            d.orientation = orientation
            d.gradientType = gradientType
            if (gradientType != GradientDrawable.LINEAR_GRADIENT) {
                // Non-linear gradients get hv_gradientRadius, or 1px when it is 0 or unset.
                d.gradientRadius = if (gradientRadius > 0f) gradientRadius else 1f
            }
        } else {
            // With neither a state fill nor solidColor the fill is transparent (0), but the layer
            // can still carry a stroke.
            d.setColor(fill ?: solidColor ?: 0)
        }
        // Corner radii apply only to rectangles; an oval ignores every radius attribute.
        if (shape == GradientDrawable.RECTANGLE) {
            if (halfRadius) {
                // GradientDrawable clamps the radius to half the shorter side when it draws.
                d.cornerRadius = 10000f
            } else if (topLeft == topRight && topLeft == bottomLeft && topLeft == bottomRight) {
                d.cornerRadius = topLeft
            } else {
                // cornerRadii takes x,y pairs clockwise from top left, which is why bottom right
                // comes before bottom left.
                d.cornerRadii = floatArrayOf(
                    topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft
                )
            }
        }
        val sc = stroke ?: strokeColor
        if (strokeWidth > 0 && sc != null) {
            // A dashWidth of 0 gives a solid line.
            d.setStroke(strokeWidth, sc, dashWidth, dashGap)
        }
        return d
    }

    private fun build(): Drawable {
        // Without any state colour, a single GradientDrawable is enough.
        if (pressedColor == null && selectedColor == null && disabledColor == null && selectedStrokeColor == null) {
            return layer(null, null)
        }
        val list = StateListDrawable()
        // StateListDrawable uses the first matching entry, so disabled wins over pressed, and
        // pressed over selected; the empty state set must stay last as the fallback, or it would
        // hide the entries after it.
        disabledColor?.let { list.addState(intArrayOf(-android.R.attr.state_enabled), layer(it, null)) }
        pressedColor?.let { list.addState(intArrayOf(android.R.attr.state_pressed), layer(it, null)) }
        if (selectedColor != null || selectedStrokeColor != null) {
            // Selected uses the selected fill and stroke where they are set and the normal ones
            // otherwise; e.g. with only hv_selectedStrokeColor, the fill stays normal and only the
            // border changes.
            list.addState(intArrayOf(android.R.attr.state_selected), layer(selectedColor, selectedStrokeColor))
        }
        list.addState(intArrayOf(), layer(null, null))
        return list
    }
}
