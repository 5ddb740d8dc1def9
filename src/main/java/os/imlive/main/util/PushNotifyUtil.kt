/*
 * Stores the fields of a tapped push notification and later reports them through
 * NotificationViewModel.pushClick. save writes the fields to the pushNotify store and the link to
 * a separate pushNotifyUrl store, then clears isPost. post reads the fields back and calls
 * pushClick using the last activity given to getInstance. Once the result is observed, it clears
 * the fields and sets isPost. The activity, the flag and the instance live in the companion, so
 * all callers share them.
 */
package os.imlive.main.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.repository.KV
import os.imlive.main.vm.NotificationViewModel

/**
 * @description 外部推送消息点击后的接口调用
 */
class PushNotifyUtil private constructor() {

    /**
     * 释放实例
     */
    fun destroy(){
        // Drops only the singleton. The activity reference and isPost stay in the companion.
        instance = null
    }

    companion object {
        private val SAVE_FILE = "pushNotify"
        private val SAVE_FILE_URL = "pushNotifyUrl"
        /**
         * True when nothing is waiting to be reported. save sets it to false, and an observed
         * pushClick result sets it back to true.
         */
        private var isPost = true
        private var instance: PushNotifyUtil? = null
        private var activity: WeakReference<AppCompatActivity>? = null

        /**
         * 初始化
         */
        fun getInstance(activity: AppCompatActivity): PushNotifyUtil? {
            // Replaced on every call, even when an existing instance is returned, so post uses the
            // most recent activity. It is held weakly so that a finished activity is not kept
            // alive.
            this.activity = WeakReference(activity)
            return synchronized(this) {
                instance ?: PushNotifyUtil().also { instance = it }
            }
        }

        /**
         * save push data
         */
        fun save(popoUrl: String? = "",
                 content: String? = "",
                 img: String? = "",
                 msgUniqueId: String? = "",
                 pushMsgType: Int = -1,
                 title: String? = ""
        ) {
            KV.setAppInfoString(SAVE_FILE, "content", content)
            // The link has its own store, so clearing the reported fields later leaves it in
            // place.
            KV.setAppInfoString(SAVE_FILE_URL, "popoUrl", popoUrl)
            KV.setAppInfoString(SAVE_FILE, "img", img)
            KV.setAppInfoString(SAVE_FILE, "msgUniqueId", msgUniqueId)
            KV.setAppInfoInt(SAVE_FILE, "pushMsgType", pushMsgType)
            KV.setAppInfoString(SAVE_FILE, "title", title)
            LogUtil.logInfoTagged("PushNotifyUtil", "popoUrl = $popoUrl, content = $content, img = $img, msgUniqueId = $msgUniqueId, pushMsgType = $pushMsgType, title = $title")
            isPost = false
        }
    }

    /**
     * get popoUrl
     */
    fun getPopoUrl(): String {
        return KV.getAppInfoString(SAVE_FILE_URL, "popoUrl", "")
    }

    /**
     * clear popoUrl
     */
    fun clearPopoUrl() {
        LogUtil.logInfoTagged("PushNotifyUtil", "url clear")
        KV.clear(SAVE_FILE_URL)
    }

    /**
     * 请求接口
     */
    fun post() {
        // Skips the work when nothing has been saved since the last report.
        if (!isPost) {
            val content = KV.getAppInfoString(SAVE_FILE, "content", "")
            val img = KV.getAppInfoString(SAVE_FILE, "img", "")
            val msgUniqueId = KV.getAppInfoString(SAVE_FILE, "msgUniqueId", "")
            val pushMsgType = KV.getAppInfoInt(SAVE_FILE, "pushMsgType", -1)
            val title = KV.getAppInfoString(SAVE_FILE, "title", "")
            activity?.apply {
                get()?.also { act ->
                    val model = ViewModelProvider(act).get(NotificationViewModel::class.java)
                    // -1 is the default when no type was saved, so that data is never sent and
                    // stays stored.
                    if (pushMsgType != -1) {
                        model.pushClick(content, img, msgUniqueId, pushMsgType, title).observe(act) {
                            LogUtil.logInfoTagged("PushNotifyUtil", "date clear in ${act.localClassName}")
                            // Clearing waits for the LiveData to emit, so a pending call keeps the
                            // data for a later post.
                            KV.clear(SAVE_FILE)
                            isPost = true
                        }
                    }
                }
            }
        }
    }
}
