/*
 * Resource and size accessors written as calls on a number: 12.getDp() (dp to px), 3f.getDp2px(),
 * R.string.x.string, R.dimen.x.dimen, R.color.x.resColor, n.getAbs().
 */
@file:JvmName("DimenExt")

package os.imlive.main.kt

import androidx.core.content.ContextCompat
import os.imlive.main.FloatingApplication
import os.imlive.main.util.DensityUtil

/** dp to whole px, same as Int.dp. */
fun Int.getDp(): Int = DensityUtil.dp2px(this)

/** dp to unrounded px, same as Float.dp2px. */
fun Float.getDp2px(): Float = this.dp2px

fun Long.getAbs(): Long = kotlin.math.abs(this)

fun Int.getAbs(): Int = kotlin.math.abs(this)

/** The string resource with this id. */
val Int.string: String
    get() = FloatingApplication.getInstance().getString(this)

/** The dimension resource with this id, as whole px. */
val Int.dimen: Int
    get() = FloatingApplication.getInstance().resources.getDimensionPixelSize(this)

/** The colour value of the colour resource with this id. */
val Int.resColor: Int
    get() = ContextCompat.getColor(FloatingApplication.getInstance(), this)

/** dp to whole px, written as a property: (-16).getDp. */
val Int.getDp: Int
    get() = DensityUtil.dp2px(this)

/** dp to whole px, written as a call: 50.dp(). */
fun Int.dp(): Int = DensityUtil.dp2px(this)
