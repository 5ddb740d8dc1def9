/*
 * Converts a drawable to a bitmap at its intrinsic size. It falls back to bitmapW.dp() or
 * bitmapH.dp() only for a dimension reported as -1, which Drawable uses to mean no intrinsic size.
 */
@file:JvmName("TextSwitchKt")

package os.imlive.main.ui.live.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

import os.imlive.main.kt.dp

fun Drawable.bitmap(
    bitmapW : Int,
    bitmapH : Int,
    config: Bitmap.Config? = null
): Bitmap {
    return this.toBitmap(
        if (-1 != this.intrinsicWidth) this.intrinsicWidth else bitmapW.dp(),
        if (-1 != this.intrinsicHeight) this.intrinsicHeight else bitmapH.dp(),
        config
    )
}
