/*
 * Maps a TextView's text alignment and gravity to a Layout.Alignment for text that is drawn by
 * hand. It also formats an ARGB color array as a bracketed string for logging.
 */
package os.imlive.framework.view.wrap

import android.text.Layout
import android.text.Layout.Alignment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView

 /**
  * Returns a JSON-like array of uppercase #AARRGGBB strings. For example, [0xFFFF0000, 0] gives
  * ["#FFFF0000","#00000000"] and warns once for the second color. An empty array gives [].
  */
 fun printGradientColorsArray(colors: IntArray): String {
    val colorStrings = colors.map {
        // shr is an arithmetic shift, so opaque colors shift to negative values; masking with 0xFF
        // recovers the alpha byte, e.g. 0xFFFF0000 gives 255.
        val alpha = (it shr 24) and 0xFF
        val hexString = String.format("#%08X", it)

        // 检查是否是完全透明的颜色，这可能是一个错误
        if (alpha == 0) {
            Log.w("GradientColors", "发现可能错误的完全透明颜色: $hexString, alpha=$alpha")
        }

        hexString
    }
    return "[" + colorStrings.joinToString(",") { "\"$it\"" } + "]"
}

/**
 * The order of the checks matters. RIGHT (0x05) and LEFT (0x03) both contain the CENTER_HORIZONTAL
 * bit (0x01), so testing center first would turn right-aligned text into centered text.
 */
fun resolveGravityToAlignment(gravity: Int, layoutDirection: Int): Alignment {
    val absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection)

    // 首先检查 START / LEFT 标志
    if ((absoluteGravity and Gravity.START) == Gravity.START) {
        return Alignment.ALIGN_NORMAL
    }
    if ((absoluteGravity and Gravity.LEFT) == Gravity.LEFT) { // left
        return if (layoutDirection == View.LAYOUT_DIRECTION_RTL) Alignment.ALIGN_OPPOSITE else Alignment.ALIGN_NORMAL
    }

    if ((absoluteGravity and Gravity.END) == Gravity.END) { // end
        return Alignment.ALIGN_OPPOSITE
    }
    if ((absoluteGravity and Gravity.RIGHT) == Gravity.RIGHT) { // right
        return if (layoutDirection == View.LAYOUT_DIRECTION_RTL) Alignment.ALIGN_NORMAL else Alignment.ALIGN_OPPOSITE
    }

    // Reached only when neither the LEFT pattern nor the RIGHT pattern matched in full.
    if ((absoluteGravity and Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
        return Alignment.ALIGN_CENTER
    }
    if ((gravity and Gravity.CENTER) == Gravity.CENTER) { // For cases where only Gravity.CENTER is set
        return Alignment.ALIGN_CENTER
    }

    // 默认对齐方式基于布局方向：在LTR中为左对齐，在RTL中为右对齐
    return Alignment.ALIGN_NORMAL
}

 /**
  * TEXT_ALIGNMENT_INHERIT and any unrecognized value fall through to ALIGN_NORMAL; only
  * TEXT_ALIGNMENT_GRAVITY consults the view's gravity.
  */
 fun TextView.toLayoutAlignment(): Layout.Alignment {
    return when (textAlignment) {
        View.TEXT_ALIGNMENT_GRAVITY -> {
            resolveGravityToAlignment(gravity, layoutDirection)
        }

        View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_VIEW_START -> Alignment.ALIGN_NORMAL
        View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> Alignment.ALIGN_OPPOSITE
        View.TEXT_ALIGNMENT_CENTER -> Alignment.ALIGN_CENTER

        else -> Alignment.ALIGN_NORMAL
    }
}
