/*
 * Date strings in the app's day format, yyyy-MM-dd.
 */
package os.imlive.main.mvvm.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DatetimeUtil {

    const val DATE_PATTERN = "yyyy-MM-dd"

    /** Today in the device's time zone, e.g. "2024-05-01". */
    fun getToday(): String = formatDate(Date())

    fun formatDate(date: Date, pattern: String = DATE_PATTERN): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
