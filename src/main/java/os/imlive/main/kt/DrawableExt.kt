/*
 * Applies text gradients and builds a background selector. The gradient functions measure the
 * text, set a linear shader on the TextView's paint, and redraw. The selector gives the selected
 * state a filled shape and the default state a filled shape with an optional stroke.
 */
package os.imlive.main.kt

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import cn.brilanor.drawable.State
import cn.brilanor.drawable.selector
import cn.brilanor.drawable.shape

/**
 * 文字从左到右渐变，宽度为文字宽度
 * startColor：起始颜色
 * endColor：结束颜色
 */
fun TextView.leftToRightLG(
    startColor: String,
    endColor: String
) {
    // The width comes from the current text. If the text changes later, the shader keeps the old
    // width, and CLAMP paints everything past it in endColor.
    val width = paint.measureText(text.toString())
    val textLinearGradient = LinearGradient(
        0f, 0f, width, 0f,
        Color.parseColor(startColor),
        Color.parseColor(endColor),
        Shader.TileMode.CLAMP
    )
    paint.shader = textLinearGradient
    invalidate()
}

/**
 * 文字从上到下渐变，高度为文字大小
 * startColor：起始颜色
 * endColor：结束颜色
 */
fun TextView.topToBottomLG(
    startColor: String,
    endColor: String
) {
    // Uses the text size as the gradient height, not the line height. With CLAMP, pixels below it
    // take endColor.
    val height = paint.textSize
    val textLinearGradient = LinearGradient(
        0f, 0f, 0f, height,
        Color.parseColor(startColor),
        Color.parseColor(endColor),
        Shader.TileMode.CLAMP
    )
    paint.shader = textLinearGradient
    invalidate()
}

/**
 * 选中状态  和  未选中状态的Drawable选择器
 * @param radius 圆角半径
 * @param color 已选中状态时的颜色
 */
fun selectorSelectedDrawable(
    @ColorInt color: Int = Color.parseColor("#FAF0E6"),
    @ColorInt defaultColor: Int = Color.WHITE,
    @ColorInt strokeColor: Int = color,
    radius: Float = getDp2px(45f),
    strokeWidth: Int = dp(1)
): Drawable {
    return selector {
        addState(State.SELECTED) {
            shape {
                // 设置圆角大小
                cornerRadius(radius)
                // 设置填充色
                solidColor(color)
            }
        }
        defaultDrawableBuilder {
            shape {
                // 设置默认圆角大小
                cornerRadius(radius)
                // 设置默认填充色
                solidColor(defaultColor)
                // A strokeWidth of zero or less gives the default state no border. The selected
                // state never has one.
                if (strokeWidth > 0) {
                    stroke {
                        this.strokeWidth = strokeWidth
                        this.strokeColor = strokeColor
                    }
                }
            }
        }
    }
}
