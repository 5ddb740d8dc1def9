/*
 * Builds a PrivacySentryBuilder and passes it, together with the application instance, to
 * PrivacySentry.Privacy. The builder's result callback logs the path of the written file.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import com.yl.lib.sentry.hook.PrivacyResultCallBack
import com.yl.lib.sentry.hook.PrivacySentry
import com.yl.lib.sentry.hook.PrivacySentryBuilder
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication

class PrivacyTask : Task() {
    override fun run() {
        val privacyBuilder = PrivacySentryBuilder()
            .d("popo_privacy") // excel表格的名字
            .f(false)
            .e(30 * 60 * 1000L) // 采集数据时间
            .c(object : PrivacyResultCallBack {
                // The callback only logs the file path; nothing else here uses it.
                override fun onResultCallBack(filePath: String) {
                    LogUtil.logInfo("PrivacySentry >>> write to excel file result = $filePath")
                }
            })
        PrivacySentry.Privacy
            .f(
                FloatingApplication.getInstance(),
                privacyBuilder
            ) // 传递application和配置Builder
    }
}
