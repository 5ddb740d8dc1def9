/*
 * Fetches all contacts once per app version: when a user is logged in and no flag is stored under
 * the version-specific key, it asks the current activity's ChatViewModel to fetch them.
 * getHistoryMsgKEY returns that same key.
 */
package os.imlive.main.task

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.umin.start.dispatcher.Task
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.KV
import os.imlive.main.util.AppUtil
import os.imlive.main.vm.ChatViewModel

class HistoryMsgTask:Task() {
    companion object {
        /**
         * The version code is appended to the key, so version code 120 gives "historyMsg120", and
         * a new version starts with the flag unset.
         */
        private val HistoryMsgKEY =
            "historyMsg" + AppUtil.getVersionCode(FloatingApplication.getInstance())

        fun getHistoryMsgKEY(): String {
            return HistoryMsgKEY
        }
    }
    override fun run() {
        if (UserManager.getInstance().myUid > 0 && !KV.getBoolean(
                HistoryMsgKEY
            )
        ) {
            // Only an AppCompatActivity matches; any other current activity, or null, means no
            // fetch.
            when(val activity = FloatingApplication.getInstance().activity){
                is AppCompatActivity->{
                    LogUtil.logInfoTagged("HistoryMsgTask", "fetch history msg with app version: ${AppUtil.getVersionCode(FloatingApplication.getInstance())}, " +
                            "activity name: ${activity.javaClass.simpleName}" )
                    // Reading value creates the activity-scoped ChatViewModel, or reuses it if it
                    // already exists.
                    activity.viewModels<ChatViewModel>().value.fetchAllContacts()
                }
            }
        }
    }
}
