// Stand-in for FloatingX (not served here): only the members this app calls.
package com.petterp.floatingx.assist

import android.view.Gravity

/** Where a floating view starts inside its parent, before the builder's offsets are added. */
enum class FxGravity(val value: Int) {
    DEFAULT(Gravity.START or Gravity.TOP),
    LEFT_OR_TOP(Gravity.START or Gravity.TOP),
    LEFT_OR_CENTER(Gravity.START or Gravity.CENTER_VERTICAL),
    LEFT_OR_BOTTOM(Gravity.START or Gravity.BOTTOM),
    RIGHT_OR_TOP(Gravity.END or Gravity.TOP),
    RIGHT_OR_CENTER(Gravity.END or Gravity.CENTER_VERTICAL),
    RIGHT_OR_BOTTOM(Gravity.END or Gravity.BOTTOM),
    TOP_OR_CENTER(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
    BOTTOM_OR_CENTER(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),
    CENTER(Gravity.CENTER);

    internal val isRight: Boolean get() = (value and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END
    internal val isHorizontalCenter: Boolean get() = (value and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
    internal val isBottom: Boolean get() = (value and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
    internal val isVerticalCenter: Boolean get() = (value and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
}
