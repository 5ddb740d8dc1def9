/*
 * Tells whether the app may post notifications. On Android O and later it calls
 * areNotificationsEnabledForPackage on NotificationManager's hidden service through reflection and
 * treats any failure as enabled. Earlier versions invoke AppOpsManager.checkOpNoThrow with
 * OP_POST_NOTIFICATION and count only MODE_ALLOWED as enabled, treating any failure as disabled.
 */
package os.imlive.main.kt

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

private fun isEnableV26(context: Context): Boolean {
    val appInfo = context.applicationInfo
    val pkg = context.applicationContext.packageName
    val uid = appInfo.uid
    try {
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getService returns the underlying service object, and the package check is looked up on
        // that object's runtime class.
        val sMethod = mNotificationManager.javaClass.getDeclaredMethod("getService")
        sMethod.isAccessible = true
        val sService = sMethod.invoke(mNotificationManager)
        val method = sService.javaClass
            .getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Int::class.java)
        method.isAccessible = true
        return method.invoke(sService, pkg, uid) as Boolean
    } catch (e: Exception) {
        // Any reflection failure here reports notifications as enabled.
        return true
    }
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
private fun isEnabledV19(context: Context) =
    (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).run appOps@{
        val appInfo = context.applicationInfo
        val pkg: String = context.applicationContext.packageName
        val uid = appInfo.uid
        try {
            val intValue = Class.forName(AppOpsManager::class.java.name).run {
                val checkOpNoThrowMethod = getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
                // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
                val opPostNotificationValue = getDeclaredField("OP_POST_NOTIFICATION").get(Integer.TYPE) as Int
                checkOpNoThrowMethod.invoke(this@appOps, opPostNotificationValue, uid, pkg) as Int //反射方式拿到Int
            }
            intValue == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

/**
 * The API level selects the check, and the two checks treat reflection failures in opposite ways.
 */
fun Context.isNotifyEnabled() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        isEnableV26(this)
    } else {
        isEnabledV19(this)
    }
