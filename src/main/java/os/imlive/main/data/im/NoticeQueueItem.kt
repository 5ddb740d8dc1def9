/*
 * Holds one queued world notice with its page state, resident flag and retry count. It keeps the
 * Activity only through a weak reference, so a waiting item does not keep the Activity alive.
 */
package os.imlive.main.data.im

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.im.payload.live.WorldNotice
import java.lang.ref.WeakReference

/**
 * 保存公告项信息的数据类
 * 用于管理待处理的公告队列
 */
data class NoticeQueueItem(
    val worldNotice: WorldNotice,
    val pageState: PageState,
    val resident: Boolean = false,
    val activityRef: WeakReference<AppCompatActivity>,  //弱引用
    val retryCount: Int = 0    //重试次数
) {
    // 安全获取Activity的方法
    fun getActivity(): AppCompatActivity? {
        // Returns null when the Activity has been collected, destroyed or is finishing.
        return activityRef.get()?.takeIf { !it.isDestroyed && !it.isFinishing }
    }

    companion object {
        private const val PROCESSING_TIMEOUT = 30000L   //超时时间
    }

}
