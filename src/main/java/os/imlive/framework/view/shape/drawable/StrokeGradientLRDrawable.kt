/*
 * Makes a rounded-rectangle ring filled with a left-to-right gradient, usable as a gradient
 * border. The outer corners use radius on all eight values, and the inner cutout is inset by width
 * on every side. The inner corners use radius minus width, so the ring keeps an even thickness
 * around the corners.
 */
package os.imlive.framework.view.shape.drawable

import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

class StrokeGradientLRDrawable(colors: IntArray, radius: Float, width: Float) : ShapeDrawable() {

    init {
        val out = FloatArray(8)
        for (index in out.indices) {
            out[index] = radius
        }
        val mInset = RectF(width, width, width, width)
        // Example: radius 12 and width 2 give inner corners of 10.
        val mRec = radius - width
        val mInnerOut = FloatArray(8)
        for (index in mInnerOut.indices) {
            mInnerOut[index] = mRec
        }
        this.shape = RoundRectShape(out, mInset, mInnerOut)
        this.shaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                // Rebuilt on every resize so the gradient spans the current width; null positions
                // spread the colors evenly, and CLAMP holds the end colors.
                return LinearGradient(0F, 0F, width.toFloat(), 0F, colors, null, Shader.TileMode.CLAMP)
            }
        }
    }
}
