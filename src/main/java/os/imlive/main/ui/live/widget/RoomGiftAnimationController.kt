/*
 * Spaces out gift bubbles from a batch so they do not all appear at once, passing each bubble to
 * one weakly held listener. The first MAX_BUBBLE_COUNT gifts of a batch, and gifts outside any
 * batch, show at once. Later ones are delayed by coroutines in the caller's lifecycle scope and
 * tracked per loopId. Arriving gifts replace any pending job for the same loopId, and onDestroy
 * cancels all pending jobs and drops the listener. One shared instance is reached through the
 * companion's instance property.
 */
package os.imlive.main.ui.live.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import os.imlive.main.data.im.payload.live.RoomGift

/**
 * 房间内礼物动画串行播放管理
 */
class RoomGiftAnimationController {

    /**
     * 礼物气泡显示回调
     */
    interface OnShowBubbleListener {
        /**
         * 出现气泡时回调
         * @param gift 礼物数据
         */
        fun onShowBubble(gift: RoomGift)
    }

    /**
     * The shared controller is created on first access to this nested object.
     */
    object HolderInstance {
        val instance = RoomGiftAnimationController()
    }

    companion object {
        /**
         * 单个气泡动画时长
         */
        const val BUBBLE_SHOW_DURATION = 3500L
        /**
         * 每个气泡的延迟
         */
        const val EACH_BUBBLE_DELAY = 100L
        /**
         * 一屏最多显示气泡数量
         */
        const val MAX_BUBBLE_COUNT = 2
        const val TAG = "RoomGiftAnimationController"
        val instance: RoomGiftAnimationController get() = HolderInstance.instance
    }

    /**
     * Held weakly so the controller does not keep the listener alive; if it has been collected,
     * bubbles are silently skipped.
     */
    private var listenerRef: WeakReference<OnShowBubbleListener>? = null

    /**
     * Holds at most one pending job per loopId; finished jobs stay here until they are replaced or
     * onDestroy runs.
     */
    private val jobMap = HashMap<Long, Job>()

    /**
     * 气泡显示，转发给外层
     */
    private fun showBubble(gift: RoomGift) {
        listenerRef?.get()?.onShowBubble(gift)
    }

    /**
     * 取消所有延迟中的气泡并释放监听
     */
    fun onDestroy() {
        jobMap.forEach {
            it.value.cancel()
        }
        jobMap.clear()
        listenerRef?.clear()
        listenerRef = null
    }

    /**
     * 传入收到的礼物数据
     */
    fun onMessageReceived(message: RoomGift, owner: LifecycleOwner) {
        // The batch position is where the first target index sits in allIndex; a value that is not
        // found gives −1, so it shows at once.
        val giftIndex = message.allIndex?.indexOf(message.toIndexs[0])

        // A non-null giftIndex means allIndex was non-null, which makes the !! here hold.
        if (giftIndex == null || message.allIndex!!.size <= 1) {
            // 非批次礼物直接显示，无需延迟
            showBubble(message)
            return
        }

        // 在MAX_BUBBLE_COUNT之前显示的气泡不延迟
        if (giftIndex < MAX_BUBBLE_COUNT) {
            showBubble(message)
            return
        }

        // 队列延迟时间 = 单个气泡动画时长 + 每个气泡的延迟 * (当前气泡下标 - MAX_BUBBLE_COUNT)
        val delayCount =
            BUBBLE_SHOW_DURATION + EACH_BUBBLE_DELAY * (giftIndex - MAX_BUBBLE_COUNT)
        // For example, giftIndex 4 gives a delay of 3500 + 100 × (4 − 2) = 3700ms.
        val loopId = message.gift.loopId

        // 如果已经存在相同批次礼物队列，则执行取消。以最新数据为准
        jobMap[loopId]?.cancel()

        // The job runs on the owner's lifecycle scope, so it is also cancelled when that owner is
        // destroyed.
        jobMap[loopId] = owner.lifecycleScope.launch(Dispatchers.Main) {
            delay(delayCount)
            showBubble(message)
        }
    }

    /**
     * 设置气泡显示回调监听器
     */
    fun setOnShowBubbleListener(listener: OnShowBubbleListener?) {
        // A null listener clears the reference, so later bubbles go nowhere.
        listenerRef = if (listener != null) WeakReference(listener) else null
    }
}
