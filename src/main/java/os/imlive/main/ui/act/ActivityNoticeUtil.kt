/*
 * Adds or removes calendar reminders for activity notices, using the app's current foreground
 * activity. dealActivityNotice first checks calendar access. When it is missing, it shows a dialog
 * that requests read and write calendar permission. It then hands off to either the caller's
 * callback or dealNotice. dealNotice parses the notice's extData JSON by type: type 1 adds each
 * listed event and reports the added ids with the notice's actId, and type 2 deletes events by
 * numeric id. A null notice or any other type does nothing.
 */
package os.imlive.main.ui.act

import android.Manifest
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ActivityNormalNotice
import os.imlive.main.data.im.payload.live.ActivityNormalNoticeBase
import os.imlive.main.data.im.payload.live.ActivityNormalNoticeDel
import os.imlive.main.kt.getString
import os.imlive.main.kt.isCalendarEnable
import os.imlive.main.kt.notNull
import os.imlive.main.kt.requestPermission
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.CalendarReminderUtils
import os.imlive.main.vm.MiscViewModel

object ActivityNoticeUtil {

    @JvmOverloads
    fun dealActivityNotice(base: ActivityNormalNoticeBase? = null, function: (() -> Unit)? = null) {

        val target = FloatingApplication.getInstance().activity
        // Only an AppCompatActivity can run the permission request, the viewModels lookup and the
        // LiveData observe used below, so any other foreground activity makes the call return
        // silently.
        if (target !is AppCompatActivity) return

        ThreadUtils.runOnUiThread {

            if (isCalendarEnable(target)) {
                function.notNull({ it.invoke() }, { dealNotice(target, base) })
            } else {
                CommDialog.Builder(target)
                    .setTitle(getString(R.string.as_tips))
                    .setContent("我们需要申请日历权限用于增加或移除高倍时刻日历提醒")
                    .setConfirmBtnText(getString(R.string.au_next))
                    .setConfirmClickListener {
                        target.requestPermission(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
                            // The callback only goes on when the permission was granted; a denial
                            // leaves the notice unprocessed and shows nothing further.
                            if (it) {
                                function.notNull({ it.invoke() }, { dealNotice(target, base) })
                            }
                        }
                    }
                    .build()
            }

        }
    }

    private fun dealNotice(target: AppCompatActivity, base: ActivityNormalNoticeBase?) {

        base?.let { noticeBase ->

            val viewModel by target.viewModels<MiscViewModel>()

            if (noticeBase.type == 1) {

                val extData = noticeBase.extData
                var noticeData: ActivityNormalNotice? = null
                // A parse failure is swallowed and leaves noticeData null, so no events are added.
                try {
                    noticeData = Gson().fromJson<ActivityNormalNotice>(
                        extData, object : TypeToken<ActivityNormalNotice>() {

                        }.type)
                } catch (e: Throwable) {

                }
                noticeData?.msgList?.let {
                    val list = it
                        .map {

                            // noticeTime is divided by 60 and truncated before it is passed on, so
                            // 300 becomes 5 and 90 becomes 1.
                            val eventId = CalendarReminderUtils.addCalendarEvent(
                                target,
                                it.title,
                                it.content,
                                it.startTime,
                                it.endTime,
                                (it.noticeTime / 60).toInt(),
                                it.loop,
                                it.loopType,
                                it.interval
                            )

                            LogUtil.logInfo("添加日历事件 eventId = $eventId, 数据源 = $it")
                            eventId

                        }
                        .filter {
                            // Only ids above zero are kept, so events whose add returned zero or a
                            // negative id are not reported.
                            it > 0
                        }
                    if (list.isNotEmpty()) {
                        // The observer ignores the result; observing ties the returned LiveData to
                        // target's lifecycle.
                        viewModel.activitySubEvent(noticeBase.actId, list).observe(target) {}
                    }
                }
            } else if (noticeBase.type == 2) {

                val extData = noticeBase.extData
                var normalNoticeDel: ActivityNormalNoticeDel? = null
                try {
                    normalNoticeDel = Gson().fromJson<ActivityNormalNoticeDel>(
                        extData, object : TypeToken<ActivityNormalNoticeDel>() {

                        }.type)
                } catch (e: Throwable) {

                }
                normalNoticeDel?.eventIds?.let {
                    it
                        .filter {
                            // TextUtils.isDigitsOnly returns true for an empty string, so the
                            // emptiness check is what keeps toLong from receiving "". Only
                            // non-empty all-digit ids get through, which also makes the null
                            // assertion below hold.
                            !it.isNullOrEmpty() && TextUtils.isDigitsOnly(it)
                        }
                        .forEach {
                            CalendarReminderUtils.deleteCalendarEvent(target, it!!.toLong())
                        }
                }

            }
        }

    }

}
