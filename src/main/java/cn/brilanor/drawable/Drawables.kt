package cn.brilanor.drawable

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * 创建 StateListDrawable，使用 DSL 配置各个状态。
 */
fun createSelector(builder: SelectorBuilder.() -> Unit): StateListDrawable =
    SelectorBuilder().apply(builder).build()

/**
 * 创建 GradientDrawable 形状，默认为矩形。
 */
fun createShape(shape: Shape = Shape.RECTANGLE, builder: ShapeBuilder.() -> Unit): GradientDrawable =
    ShapeBuilder(shape).apply(builder).build()
