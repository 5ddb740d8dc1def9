/*
 * Initialises the QuickLogin singleton with the application and AppConfig.YI_DUN_LOGIN_APP_ID.
 * apply returns that same instance, which is stored in the application's quickLogin field.
 */
package os.imlive.main.task

import com.netease.nis.quicklogin.QuickLogin
import com.umin.start.dispatcher.Task
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig

class QuickLoginTask:Task() {
    override fun run() {
        FloatingApplication.getInstance().quickLogin = QuickLogin.getInstance().apply {
            init(FloatingApplication.getInstance(), AppConfig.YI_DUN_LOGIN_APP_ID)
        }
    }
}
