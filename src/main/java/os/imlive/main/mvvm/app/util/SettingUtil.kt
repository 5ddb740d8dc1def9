/*
 * The app's theme colour for the mvvm screens' dialogs, buttons and refresh indicators, kept in
 * SharedPreferences so it survives restarts; the app's purple until something else is set.
 */
package os.imlive.main.mvvm.app.util

import android.content.Context
import android.content.res.ColorStateList

object SettingUtil {

    private const val PREFS = "setting_util"
    private const val KEY_COLOR = "theme_color"
    const val DEFAULT_COLOR = 0xFF843FFC.toInt()

    @JvmStatic
    fun getColor(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_COLOR, DEFAULT_COLOR)

    @JvmStatic
    fun setColor(context: Context, color: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COLOR, color).apply()
    }

    @JvmStatic
    fun getOneColorStateList(context: Context): ColorStateList = getOneColorStateList(getColor(context))

    @JvmStatic
    fun getOneColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)
}
