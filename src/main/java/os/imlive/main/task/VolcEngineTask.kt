/*
 * Starts VolcEngine's DataFinder event SDK (AppLog) with the app id from AppConfig and the
 * packaging channel; the signed-in user's uid becomes the SDK's user id. FloatingApplication runs
 * it on API 26 and above only.
 */
package os.imlive.main.task

import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.umin.start.dispatcher.Task
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.util.WalleUtil

class VolcEngineTask : Task() {

    override fun run() {
        val app = FloatingApplication.getInstance()
        val config = InitConfig(AppConfig.VOLC_ENGINE_APP_ID, WalleUtil.get(app))
        config.setAutoTrackEnabled(false)
        config.setLogEnable(false)
        AppLog.init(app, config)
        val uid = UserManager.getInstance().myUid
        if (uid > 0) {
            AppLog.setUserUniqueID(uid.toString())
        }
    }
}
