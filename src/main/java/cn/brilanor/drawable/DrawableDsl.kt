/*
 * Short DSL entry points used by the app: shape { } builds a GradientDrawable (rectangle unless
 * another Shape is given) and selector { } a StateListDrawable; both delegate to the builders,
 * like createShape / createSelector in Drawables.kt.
 */
package cn.brilanor.drawable

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

fun shape(shape: Shape = Shape.RECTANGLE, builder: ShapeBuilder.() -> Unit): GradientDrawable =
    ShapeBuilder(shape).apply(builder).build()

fun selector(builder: SelectorBuilder.() -> Unit): StateListDrawable =
    SelectorBuilder().apply(builder).build()
