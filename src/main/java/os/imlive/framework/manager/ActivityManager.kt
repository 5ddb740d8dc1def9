/*
 * Keeps the app's live activities in creation order (weakly held) plus the last resumed one.
 * The application's lifecycle callbacks feed it: addActivity on create, removeActivity on destroy,
 * setPinnedActivity on resume. topActivity is the pinned activity while it is still alive, else
 * the newest one not finishing, else null.
 */
package os.imlive.framework.manager

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityManager private constructor() {

    private val activities = ArrayList<WeakReference<Activity>>()
    private var pinned: WeakReference<Activity>? = null

    companion object {
        private val INSTANCE = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = INSTANCE

        /** Property form of getInstance for Kotlin callers. */
        val instance: ActivityManager
            @JvmName("instanceValue") get() = INSTANCE
    }

    @Synchronized
    fun addActivity(activity: Activity) {
        prune()
        if (activities.none { it.get() === activity }) {
            activities.add(WeakReference(activity))
        }
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        if (pinned?.get() === activity) {
            pinned = null
        }
    }

    @Synchronized
    fun setPinnedActivity(activity: Activity) {
        pinned = WeakReference(activity)
    }

    /** Property form of getTopActivity for Kotlin callers. */
    val topActivity: Activity?
        @JvmName("topActivityValue") get() = getTopActivity()

    @Synchronized
    fun getTopActivity(): Activity? {
        pinned?.get()?.let { if (!it.isFinishing && !it.isDestroyed) return it }
        prune()
        for (i in activities.indices.reversed()) {
            val activity = activities[i].get() ?: continue
            if (!activity.isFinishing && !activity.isDestroyed) return activity
        }
        return null
    }

    private fun prune() {
        activities.removeAll { it.get() == null }
    }
}
