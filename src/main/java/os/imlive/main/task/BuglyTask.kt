/*
 * Startup task that installs the app crash handler, then starts Bugly crash reporting with an app
 * ID chosen by Android version and tags reports with the packaging channel.
 */
package os.imlive.main.task

import android.os.Build

import com.tencent.bugly.crashreport.CrashReport
import com.umin.start.dispatcher.Task

import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.secure.CrashHandler
import os.imlive.main.util.WalleUtil

/**
 * 腾讯bugly上报任务
 */
class BuglyTask : Task() {

    override fun run() {
        CrashHandler.getInstance().init(FloatingApplication.getInstance());
        // Android 8.0 (API 26) and newer report under a separate Bugly app ID.
        val buglyId = if (Build.VERSION.SDK_INT >= 26) { AppConfig.NEW_BUGLY_APP_ID } else { AppConfig.BUGLY_APP_ID }
        //初始化Bugly
        CrashReport.initCrashReport(FloatingApplication.getInstance(), buglyId, false)
        //设置渠道
        CrashReport.setAppChannel(FloatingApplication.getInstance(), WalleUtil.getDefault(defaultChannel = AppConfig.UMENG_CHANNEL))
    }

}
