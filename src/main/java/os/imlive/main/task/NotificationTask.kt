/*
 * Creates two high-importance notification channels on the main thread, one for IM and one for
 * system notices, using the IDs, names and descriptions in the companion object. Channels exist
 * only from Android O (API 26) on, so on older devices run does nothing.
 */
package os.imlive.main.task

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.umin.start.dispatcher.Task
import os.imlive.main.FloatingApplication

class NotificationTask : Task()  {
    companion object {
        /************IM相关**************/
        const val imChannelId = "IM"
        const val imChannelName = "私信"
        const val imChannelDesc = "已关注的用户之间点对点的即时通讯"

        /************系统通知相关**************/
        const val systemId = "notice_message"
        const val systemName = "系统通知"
        const val systemDesc = ""
    }
    /**
     * Returning true tells the dispatcher to run this task on the main thread.
     */
    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        createChannel(imChannelId, imChannelName, imChannelDesc)
        createChannel(systemId, systemName, systemDesc)
    }

    fun createChannel(channelId: String, channelName: String, desc: String) {
        // Below API 26 the NotificationChannel class is unavailable, so the whole body is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = NotificationManagerCompat.from(FloatingApplication.getInstance())
            val notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = desc
            // If a channel with this ID already exists, Android keeps the importance the user may
            // have changed; only the name and description are updated.
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
