/*
 * Shape of a GradientDrawable built by ShapeBuilder. ShapeBuilder passes the ordinal straight to
 * GradientDrawable.setShape, so the order must stay RECTANGLE, OVAL, LINE, RING (0..3).
 */
package cn.brilanor.drawable

enum class Shape {
    RECTANGLE,
    OVAL,
    LINE,
    RING,
}
