/*
 * Keeps reminders in the system calendar through the Calendar content provider. addCalendarEvent
 * finds or creates a calendar, refuses exact duplicates via checkCalendarEvent, then inserts an
 * event row and a reminder row linked by the new event id. The two deleteCalendarEvent overloads
 * remove events either by that returned id or by matching title. Every call goes straight to
 * ContentResolver on the caller's thread, and the public methods return -1 or false instead of
 * throwing when the context is null or an insert fails.
 */
package os.imlive.main.util

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.annotation.RequiresPermission
import java.util.Calendar
import java.util.TimeZone

/**
 * 工具类, 用于添加提醒 和 删除提醒
 */
object CalendarReminderUtils {
    /**
     * Raw provider URIs: the calendars one serves both lookup and creation, and the events and
     * reminders ones serve inserts, queries and deletes.
     */
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * Identity given to the calendar this class creates; the account name and type also go into
     * the insert URI as query parameters.
     */
    private const val CALENDARS_NAME = "miyu"
    private const val CALENDARS_ACCOUNT_NAME = "miyu"
    private const val CALENDARS_ACCOUNT_TYPE = "os.imlive.miyu"
    private const val CALENDARS_DISPLAY_NAME = "蜜语账户"

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * 获取账户成功返回账户id，否则返回-1
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        // Returns the id from checkCalendarAccount when any calendar exists; otherwise it inserts
        // one and queries again, so after creation the id comes from a fresh lookup rather than
        // from the insert result, and -1 means both steps failed.
        val oldId = checkCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            val addId = addCalendarAccount(context)
            if (addId >= 0) {
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * 检查是否存在日历账户
     */
    private fun checkCalendarAccount(context: Context): Int {
        // Queries every calendar with no selection, so the id of the first row is returned
        // whichever account owns it; -1 when the cursor is null or empty.
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_URL), null, null, null, null)
        cursor?.use {
            return if (it.count > 0) {
                cursor.moveToFirst()
                it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
            } else {
                -1
            }
        }
        return -1
    }

    /**
     * 添加一个日历账户
     */
    private fun addCalendarAccount(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.run {
            put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            )
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // The provider only accepts a new calendar when the call is marked as coming from a sync
        // adapter and names the account, hence these query parameters.
        var uri: Uri? = Uri.parse(CALENDER_URL)
        uri = uri!!.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            .build()
        val result = context.contentResolver.insert(uri!!, value)
        return if (result == null) {
            -1
        } else ContentUris.parseId(result)
    }

    /**
     * 添加一个日历事件
     */
    @RequiresPermission(allOf = [Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR])
    fun addCalendarEvent(
        context: Context?,
        title: String?,
        description: String?,
        dtStart: Long,
        dtEnd: Long,
        minute: Int,
        loop: Boolean,
        loopUnit: Int,
        loopInterval: Int
    ): Long {
        context ?: return -1L
        val calendarId = checkAndAddCalendarAccount(context)
        if (calendarId < 0) {
            return -1
        }
        // The duplicate check compares title, description, start and end exactly, so repeating a
        // call with the same arguments adds nothing and returns -1 rather than the existing id.
        if (checkCalendarEvent(context, title, description, dtStart, dtEnd)) {
            return -1
        }
        val cal = Calendar.getInstance()
        cal.timeInMillis = dtStart
        val start = cal.time.time
        cal.timeInMillis = dtEnd
        val end = cal.time.time

        //添加日历事件
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        event.put(CalendarContract.Events.DTSTART, start)
        event.put(CalendarContract.Events.DTEND, end)
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        // The recurrence rule comes from loopUnit: 1 weekly, 2 monthly, 3 yearly, anything else
        // weekly. For example, loopUnit 2 and loopInterval 3 give FREQ=MONTHLY;INTERVAL=3;,
        // meaning every third month.
        if (loop) {
            event.put(
                CalendarContract.Events.RRULE,
                "FREQ=${
                    when (loopUnit) {
                        1 -> "WEEKLY"
                        2 -> "MONTHLY"
                        3 -> "YEARLY"
                        else -> "WEEKLY"
                    }
                };INTERVAL=${loopInterval};"
            )
        }
        // The event time zone is fixed rather than taken from the device, unlike the calendar's
        // own zone set in addCalendarAccount.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        val newEvent = context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), event)
        newEvent ?: return -1

        //事件提醒的设定
        val id = ContentUris.parseId(newEvent)
        val values = ContentValues()
        values.put(CalendarContract.Reminders.EVENT_ID, id)
        // 提前minute分钟提醒
        values.put(CalendarContract.Reminders.MINUTES, minute)
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        val uri = context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), values)
        // The event id is returned only when the reminder row was also inserted; if that insert
        // fails, the event row stays but the caller gets -1.
        return if (uri == null) -1 else id
    }

    /**
     * 根据日历事件id删除事件
     */
    @RequiresPermission(allOf = [Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR])
    fun deleteCalendarEvent(context: Context?, eventId: Long): Int {
        // Returns the provider's count of deleted rows, or 0 for a null context or a negative id,
        // so passing addCalendarEvent's -1 failure value deletes nothing.
        return if (context != null && eventId >= 0) {
            val contentResolver = context.contentResolver
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            contentResolver.delete(uri, null, null)
        } else {
            0
        }
    }

    /**
     * 根据日历事件 title寻找所有同名事件,然后删除
     */
    fun deleteCalendarEvent(context: Context?, title: String) {
        context ?: return
        // Loads every event and walks them in order, deleting each one whose title equals the
        // given one; an empty title matches nothing.
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
        cursor?.use {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (!it.isAfterLast) {
                    val name: String? = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                    if (!TextUtils.isEmpty(title) && title == name) {
                        val eventId = it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        if (rows == -1) {
                            //事件删除失败
                            return
                        }
                    }
                    it.moveToNext()
                }
            }
        }
    }

    /**
     * 检查是否已存在标题、描述、开始和结束时间都相同的日历事件
     */
    fun checkCalendarEvent(context: Context?, title: String?, description: String?, dtStart: Long, dtEnd: Long): Boolean {
        // Returns true on the first event whose title, description, start and end all equal the
        // arguments; a null title or description never matches, and a null context, a null cursor
        // or no match gives false.
        context ?: return false
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
        cursor?.use {
            if (cursor.count > 0) {
                while (it.moveToNext()) {
                    val name = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                    val desc = it.getString(it.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                    // DTSTART and DTEND are read as strings and parsed to Long, so a null column
                    // yields null and fails the comparison.
                    val start = it.getString(it.getColumnIndex(CalendarContract.Events.DTSTART))?.toLong()
                    val end = it.getString(it.getColumnIndex(CalendarContract.Events.DTEND))?.toLong()
                    if (title != null && title == name) {
                        if (description != null && description == desc) {
                            if (start != null && dtStart == start) {
                                if (end != null && dtEnd == end) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
        return false
    }
}
