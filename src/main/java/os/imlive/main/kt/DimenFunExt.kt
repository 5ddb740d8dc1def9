/*
 * dp to px as plain functions: getDp(12), getDp2px(w = 16f).
 */
@file:JvmName("DimenFunExt")

package os.imlive.main.kt

import os.imlive.main.util.DensityUtil

fun getDp(value: Int): Int = DensityUtil.dp2px(value)

fun getDp(value: Float): Int = DensityUtil.dp2px(value)

fun getDp2px(w: Float): Float = w.dp2px
