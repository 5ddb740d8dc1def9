/*
 * Sets or clears the window's secure flag on an activity from the login state and the stored
 * operateWhite setting. A logged-in user whose operateWhite is not true gets the flag; everyone
 * else has it cleared.
 */
package os.imlive.main.ui.base

import android.app.Activity
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.WindowUtils
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserAppConfigSharedPreferences

/**
 * 根据用户登录状态和相关配置信息，动态切换当前Activity的截图安全状态。
 * 此函数用于控制在未登录用户和登录用户之间，针对截图功能的限制。
 */
fun Activity.changeSecure() {
    val userBase = UserManager.getInstance().user
    val hadUser = userBase != null
    val containKey = UserAppConfigSharedPreferences.containsKey("operateWhite")
    var operateWhite = UserAppConfigSharedPreferences.getAppInfoBoolean("operateWhite", false)
    LogUtil.logInfoTagged("ScreenShot", "hadUser=$hadUser, containKey=$containKey, operateWhite=$operateWhite")
    // Example: logged in with operateWhite false passes true, so the flag is set; with no user it
    // passes false and the flag is cleared.
    toggleScreenShot(this, hadUser && !operateWhite)
}

private fun toggleScreenShot(activity: Activity, open: Boolean) {
    // The logged value is the negation of open.
    LogUtil.logInfoTagged("ScreenShot", "open=${!open}")
    if (open) {
        WindowUtils.setSecureFlag(activity)
    } else {
        WindowUtils.clearSecureFlag(activity)
    }
}
