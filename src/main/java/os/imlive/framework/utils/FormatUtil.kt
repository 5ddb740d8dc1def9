/*
 * Formats numbers and timestamps for display. formatCount divides a count by the chosen unit's
 * multiplier and appends the unit's name. formatTime picks a shorter or longer pattern by how
 * close the timestamp is to now, and uses isSameDay for the first test.
 */
package os.imlive.framework.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FormatUtil {

    /**
     * Inside this object, Unit names this enum rather than Kotlin's Unit type.
     */
    enum class Unit {
        K, // 千
        W, // 万
        M, // 百万
        B // 亿
    }

    fun getUnitMultiplier(unit: Unit): Float {
        return when (unit) {
            Unit.K -> 1000f
            Unit.W -> 10000f
            Unit.M -> 1000000f
            Unit.B -> 100000000f
        }
    }

    /**
     * 格式化数字，保留一位小数，四舍五入，并添加指定的单位。
     * @param input 数字
     * @param unit 单位
     * @return 格式化后的字符串
     */
    @JvmStatic
    fun formatCount(input: Int, unit: Unit):String {
        val multiplier = getUnitMultiplier(unit)
        // Counts below the multiplier come back as plain integers, e.g. 999 with K gives "999".
        if (input < multiplier) {
            return input.toString()
        }
        // 12345 with W gives 1.2345, printed as "1.2" with "W" appended; Locale.CHINA keeps the
        // decimal separator a dot.
        return String.format(Locale.CHINA,"%.1f", input.toDouble() / multiplier).plus(unit)
    }


    /**
     * 格式化时间戳为可读时间字符串。
     * @param timestamp 时间戳
     * @param locale 地区
     * @return 格式化后的字符串
     */
    @JvmStatic
    fun formatTime(timestamp: Long, locale: Locale = Locale.getDefault()): String {
        val date = Date(timestamp)
        val messageTime = Calendar.getInstance().apply { time = date }
        val currentTime = Calendar.getInstance()
        // Only the language is checked, so every zh locale uses the Chinese patterns; both
        // calendars use the default time zone.
        val isChinese = locale.language == "zh"

        return when {
            isSameDay(messageTime, currentTime) -> {
                SimpleDateFormat("HH:mm", locale).format(date)
            }
            messageTime.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR) -> {
                SimpleDateFormat(
                        if (isChinese) "MM月dd日 HH:mm" else "MMM dd, HH:mm",
                        locale
                ).format(date)
            }
            else -> {
                SimpleDateFormat(
                        if (isChinese) "yyyy年MM月dd日 HH:mm" else "MMM dd, yyyy, HH:mm",
                        locale
                ).format(date)
            }
        }
    }

    fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
        // Day-of-year alone would match the same date in different years, so the year is compared
        // too.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

}
