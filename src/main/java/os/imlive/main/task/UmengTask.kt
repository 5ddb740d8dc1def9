/*
 * Starts the Umeng common SDK (analytics and the base of Umeng push) with the app key, the
 * packaging channel and the push secret from AppConfig. Runs after the user accepted the privacy
 * agreement, as part of FloatingApplication.init.
 */
package os.imlive.main.task

import com.umeng.commonsdk.UMConfigure
import com.umin.start.dispatcher.Task
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.util.WalleUtil

class UmengTask : Task() {

    override fun run() {
        val app = FloatingApplication.getInstance()
        val channel = WalleUtil.get(app)
        UMConfigure.setLogEnabled(false)
        UMConfigure.preInit(app, AppConfig.UMENG_APP_KEY, channel)
        UMConfigure.init(app, AppConfig.UMENG_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConfig.UMENG_MESSAGE_SECRET)
    }
}
