/*
 * Turns optional colour strings into ARGB ints. It falls back to a colour resource or a default
 * colour string when the input is empty, has an unsupported length, or fails to parse.
 */
package os.imlive.framework.ext

import android.graphics.Color
import os.imlive.framework.config.Framework

/**
 * A non-zero resource id takes priority over the default string. This also runs inside the catch,
 * so an unparsable default string still throws to the caller.
 */
fun resolveColor(colorResId: Int, colorString: String): Int =
    if (colorResId != 0) Framework.getContext().resources.getColor(colorResId)
    else Color.parseColor(colorString)

fun String?.parseColorOrDefault(colorResId: Int, defaultColor: String): Int {
    return parseColorSafely(this, colorResId, defaultColor, false)
}

// 7：#rrggbb
// 9：#aarrggbb，alphaAtEnd 为 true 时为 #rrggbbaa
// 8：aarrggbb
// 6：rrggbb
fun parseColorSafely(
    colorString: String?,
    colorResId: Int = 0,
    defaultColor: String = "#FFFFFFFF",
    alphaAtEnd: Boolean = false,
): Int {
    return try {
        if (colorString.isNullOrEmpty()) {
            resolveColor(colorResId, defaultColor)
        } else {
            val isPrefixed = colorString.startsWith("#")
            when {
                isPrefixed && (colorString.length == 7 || colorString.length == 9) -> {
                    if (alphaAtEnd && colorString.length == 9)
                        // Moves the trailing alpha pair to the front before parsing, so #11223344
                        // becomes #44112233.
                        Color.parseColor(
                            "#" +
                                    colorString.substring(colorString.length - 2) +
                                    colorString.substring(1, colorString.length - 2)
                        )
                    else
                        Color.parseColor(colorString)
                }

                // Six or eight unprefixed characters get a leading #, so ff0000 is parsed as
                // #ff0000.
                !isPrefixed && (colorString.length == 6 || colorString.length == 8) -> {
                    Color.parseColor("#$colorString")
                }

                else -> {
                    resolveColor(colorResId, defaultColor)
                }
            }
        }
    } catch (e: Throwable) {
        resolveColor(colorResId, defaultColor)
    }
}
