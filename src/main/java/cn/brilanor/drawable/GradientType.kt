/*
 * Gradient kind for ShapeBuilder. The ordinal is passed to GradientDrawable.setGradientType, so
 * the order must stay LINEAR, RADIAL, SWEEP (0..2).
 */
package cn.brilanor.drawable

enum class GradientType {
    LINEAR,
    RADIAL,
    SWEEP,
}
