/*
 * Liveness checks that treat null as gone; a Context that is not an Activity is never reported
 * gone.
 */
package os.imlive.framework.ext

import android.app.Activity
import android.content.Context

fun Activity?.isActivityGone(): Boolean {
    return this == null || this.isFinishing || this.isDestroyed
}

fun Context?.isContextGone(): Boolean {
    if (this == null) return true
    return if (this is Activity) {
        this.isActivityGone()
    } else
        false
}

fun Activity.isNotTargetActivity(vararg targetClzName: String): Boolean {
    targetClzName.forEach {
        // Matches the runtime fully qualified class name; passing no names yields true.
        if (this::class.java.name == it) {
            return false
        }
    }
    return true
}
