/*
 * Session checks for the mvvm screens.
 */
package os.imlive.main.mvvm.app.util

import os.imlive.main.data.model.manager.UserManager

object CacheUtil {

    /** True when a user with a token is signed in. */
    @JvmStatic
    fun isLogin(): Boolean {
        val user = UserManager.getInstance().user ?: return false
        return user.uid > 0 && !user.token.isNullOrEmpty()
    }
}
