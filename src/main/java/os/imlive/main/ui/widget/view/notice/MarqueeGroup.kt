/*
 * Plays a stream of world notices one at a time in two stacked marquee views, taking each from an
 * in-memory queue ordered by sequence and timestamp. addNotice fills the queue, and
 * processNextQueueItem takes the head and starts it through startPlayingNotice. When a view
 * reports completion, onMarqueeFinished clears the playing state and schedules the next item on
 * the main-thread scope. Ordering and the running flag are guarded by the isProcessing flag, and
 * the listener receives start, finish, empty and queue-size events. Detaching from the window
 * stops playback, empties the queue and replaces the coroutine scope.
 */
package os.imlive.main.ui.widget.view.notice

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.WorldNotice
import os.imlive.main.ui.widget.MarqueeTextView

/**
 * 跑马灯展示
 * - 使用列表队列管理通知
 * - 支持优先级插入
 * - 使用协程处理队列
 */
class MarqueeGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val TAG = "MarqueeGroup"
        /**
         * addNotice rejects new items once the queue holds this many, so a queue of 20 turns away
         * the 21st.
         */
        private const val MAX_QUEUE_SIZE = 20 // 最大队列大小
        const val DEFAULT_PLAY_COUNT = 1 // 默认播放次数
        private const val PROCESSING_TIMEOUT = 30000L // 处理超时时间
    }

    /**
     * Incremented on every toggle, so its parity picks the next view: 0 gives marqueeTextView, 1
     * gives marqueeTextView1, and so on.
     */
    var currentViewIndex = 0
    var onMarqueeGroupListener: OnMarqueeGroupListener? = null

    interface OnMarqueeGroupListener {
        fun onStartPlay(notice: WorldNotice)
        fun onFinishPlay(notice: WorldNotice)
        fun onEmpty()
        fun onQueueChanged(queueSize: Int, isProcessing: Boolean)
    }

    // 队列管理
    private val noticeQueue = mutableListOf<WorldNotice>() // 普通列表队列
    /**
     * Stays true from startPlayingNotice until the finish callback or a stop, and blocks
     * processNextQueueItem from starting a second notice meanwhile.
     */
    var isProcessing = false // 是否正在处理通知
        private set
    @JvmName("isProcessingFun") fun isProcessing() = isProcessing
    private var currentNoticeItem: WorldNotice? = null // 当前播放的通知

    /**
     * When true, dequeueNotice puts each taken item back at the tail, so the queue cycles
     * endlessly and never reaches the empty branch while it holds items.
     */
    var isResident: Boolean = false

    // 在主线程上调度队列处理的协程作用域
    private var coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Both views report completion with their own index, but onMarqueeFinished handles them the
     * same way; the index only appears in the log.
     */
    private val marqueeTextView by lazy {
        MarqueeTextView(context).apply {
            init(context) {
                onMarqueeFinished(0)
            }
        }
    }

    private val marqueeTextView1 by lazy {
        MarqueeTextView(context).apply {
            init(context) {
                onMarqueeFinished(1)
            }
        }
    }

    /**
     * Reading marqueeTextView here forces its lazy creation before the init block adds both views.
     */
    var currentView: MarqueeTextView? = marqueeTextView

    init {
        initView()
        LogUtil.logInfoTagged(TAG, "MarqueeGroup 初始化完成")
    }

    private fun initView() {
        addView(marqueeTextView)
        addView(marqueeTextView1)
        LogUtil.logInfoTagged(TAG, "跑马灯视图初始化完成")
    }

    /**
     * 队列出队操作
     */
    private fun dequeueNotice(): WorldNotice? {
        return if (noticeQueue.isEmpty()) null else {
            if (noticeQueue.isEmpty()) {
                null
            } else {
                val dequeuedItem = noticeQueue.removeAt(0)
                // In resident mode the item is rotated from head to tail, so the size is
                // unchanged: with [A, B] this returns A and leaves [B, A].
                if (isResident) {
                    noticeQueue.add(dequeuedItem)
                    LogUtil.logInfoTagged(TAG, "从队列取出通知: text=${dequeuedItem.text}, 剩余队列大小: ${noticeQueue.size}")
                    return dequeuedItem
                }
                LogUtil.logInfoTagged(TAG, "从队列取出通知: text=${dequeuedItem.text}, 剩余队列大小: ${noticeQueue.size}")
                return dequeuedItem
            }
        }
    }

    /**
     * 添加通知到队列（支持优先级插入）
     */
    fun addNotice(noticeItem: WorldNotice): Boolean {
        LogUtil.logInfoTagged(TAG, "尝试添加通知到队列: text=${noticeItem.text}, priority=${noticeItem.sequence}")

        // 检查队列大小限制
        if (noticeQueue.size >= MAX_QUEUE_SIZE) {
            // A rejected item gets no onQueueChanged call; only the false result reports it.
            LogUtil.logWarningTagged(TAG, "队列已满，无法添加新通知，当前队列大小: ${noticeQueue.size}")
            return false
        }

        // 查找插入位置，按优先级排序
        val insertIndex = noticeQueue.indexOfFirst { existingItem ->
            (existingItem.sequence > noticeItem.sequence) ||
            (existingItem.sequence == noticeItem.sequence && existingItem.timestamp > noticeItem.timestamp)
        }

        // The queue stays ascending by sequence, then by timestamp, and an exact tie goes after
        // the existing item. Inserting sequence 3 into [1, 3, 5] finds index 2 (the 5) and gives
        // [1, 3, 3new, 5]; sequence 9 finds nothing and is appended.
        if (insertIndex == -1) {
            // 找不到合适的插入位置，添加到队列末尾
            noticeQueue.add(noticeItem)
            LogUtil.logInfoTagged(TAG, "通知已添加到队列末尾，当前队列大小: ${noticeQueue.size}")
        } else {
            // 插入到找到的位置
            noticeQueue.add(insertIndex, noticeItem)
            LogUtil.logInfoTagged(TAG, "通知已按优先级插入队列位置: $insertIndex，当前队列大小: ${noticeQueue.size}")
        }

        // 通知外部队列变化
        onMarqueeGroupListener?.onQueueChanged(noticeQueue.size, isProcessing)

        return true
    }

    /**
     * 处理下一个队列项
     */
    fun processNextQueueItem() {
        LogUtil.logInfoTagged(TAG, "开始处理下一个队列项，当前处理状态: isProcessing=${isProcessing}")

        // A call made while a notice is playing does nothing; the next item starts only from
        // onMarqueeFinished.
        if (isProcessing) {
            // 如果还在处理中，直接返回，避免重复处理
            LogUtil.logInfoTagged(TAG, "已有通知在播放中，跳过队列处理")
            return
        }

        val nextItem = dequeueNotice()
        if (nextItem == null) {
            LogUtil.logInfoTagged(TAG, "队列为空，结束处理")

            // Both views are blanked so the last notice does not stay on screen once the queue
            // runs dry.
            marqueeTextView.text = ""
            marqueeTextView1.text = ""

            isProcessing = false
            currentNoticeItem = null

            // 通知外部队列为空
            onMarqueeGroupListener?.onQueueChanged(noticeQueue.size, isProcessing)
            onMarqueeGroupListener?.onEmpty()
            return
        }

        startPlayingNotice(nextItem)
    }

    /**
     * 开始播放通知
     */
    private fun startPlayingNotice(noticeItem: WorldNotice) {
        LogUtil.logInfoWithTag(TAG, "开始播放通知: text=${noticeItem.text}")

        // The flag is set before the listener calls, so onQueueChanged already reports true.
        isProcessing = true
        currentNoticeItem = noticeItem

        // 通知外部开始播放
        onMarqueeGroupListener?.run {
            onStartPlay(noticeItem)
            onQueueChanged(noticeQueue.size, isProcessing)
        }

        // Each notice goes to the view that did not show the previous one; the local variable
        // hides the property, hence this.currentView in the log below.
        val currentView = toggle()
        currentView.bindText(noticeItem.text).startScroll()

        LogUtil.logInfoTagged(TAG, "通知播放已启动，播放次数: ${this.currentView?.maxPlayCount}")
    }

    /**
     * 跑马灯播放完成回调
     */
    private fun onMarqueeFinished(index: Int) {
        // A finish that arrives after stopCurrentMarquee, or a second report for the same notice,
        // finds the flag false and is dropped.
        if (!isProcessing) {
            return // 防止重复回调
        }

        LogUtil.logInfoWithTag(TAG, "${index} - 跑马灯播放完成")

        // 通知外部播放完成
        currentNoticeItem?.run {
            onMarqueeGroupListener?.onFinishPlay(this)
        }

        isProcessing = false
        currentNoticeItem = null

        // 通知外部队列状态变化
        onMarqueeGroupListener?.onQueueChanged(noticeQueue.size, isProcessing)

        // 继续处理队列中的下一个通知
        coroutineScope.launch {
            // Launching on the non-immediate main dispatcher runs the next item after the current
            // scroll callback has returned, not inside it.
            processNextQueueItem()
        }
    }

    /**
     * 在两个跑马灯视图之间轮换
     */
    private fun toggle(): MarqueeTextView {
        // currentViewIndex++ tests the old value, then increments it.
        return (if (currentViewIndex++ % 2 == 0) marqueeTextView else marqueeTextView1).also {
            currentView = it
        }
    }

    /**
     * 清空队列
     */
    fun clearQueue() {
        // Stopping is left to stopCurrentMarquee, so isProcessing keeps its value and a playing
        // notice keeps scrolling.
        synchronized(noticeQueue) {
            val queueSize = noticeQueue.size
            noticeQueue.clear()
            LogUtil.logInfoTagged(TAG, "队列已清空，原队列大小: $queueSize")

            // 通知外部队列已清空
            onMarqueeGroupListener?.onQueueChanged(0, isProcessing)
        }
    }

    /**
     * 停止当前播放
     */
    private fun stopCurrentMarquee() {
        // State is cleared without onFinishPlay, and the guard in onMarqueeFinished then ignores
        // any late finish report for the stopped notice.
        if (isProcessing) {
            marqueeTextView.pauseScroll()
            marqueeTextView1.pauseScroll()
            isProcessing = false
            currentNoticeItem = null
            LogUtil.logInfoTagged(TAG, "已停止当前跑马灯播放")
        }
    }

    /**
     * 暂停跑马灯播放
     */
    fun pause() {
        // Both views are paused because only the field currentView records which one is active;
        // nothing happens when idle.
        if (isProcessing) {
            marqueeTextView.pauseScroll()
            marqueeTextView1.pauseScroll()
            LogUtil.logInfoTagged(TAG, "已暂停跑马灯播放")
        }
    }

    /**
     * 恢复跑马灯播放
     */
    fun resume() {
        if (isProcessing) {
            marqueeTextView.resumeScroll()
            marqueeTextView1.resumeScroll()
            LogUtil.logInfoTagged(TAG, "已恢复跑马灯播放")
        }
    }

    /**
     * 停止并清空队列
     */
    fun stopAndClear() {
        LogUtil.logInfoWithTag(TAG, "停止播放并清空队列")
        stopCurrentMarquee()
        clearQueue()
    }

    /**
     * 获取队列状态
     */
    fun getQueueStatus(): String {
        return "队列大小: ${noticeQueue.size}/${MAX_QUEUE_SIZE}, 正在播放: $isProcessing"
    }

    /**
     * 清理资源
     */
    private fun cleanup() {
        // The scope is cancelled so pending next-item launches never run after detach, and a new
        // one is created so the view can play again if reattached.
        stopCurrentMarquee()
        clearQueue()

        // 取消旧的协程作用域并重新创建
        coroutineScope.cancel()
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanup()
        LogUtil.logInfoTagged(TAG, "MarqueeGroup 已从窗口分离，资源已清理")
    }

}

/**
 * 绑定 HTML 文本，解析失败时降级为纯文本
 */
fun MarqueeTextView.bindText(text: String?): MarqueeTextView {
    try {
        // A null text is parsed as an empty string, so the view is always given a Spanned.
        val spanned: Spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        this.text = spanned
        LogUtil.logInfoTagged(MarqueeGroup.TAG, "HTML文本内容解析成功: '$spanned'")
    } catch (e: Exception) {
        LogUtil.logErrorTagged(MarqueeGroup.TAG, "HTML文本内容解析失败，降级为纯文本显示", e)
        // The fallback shows the raw markup exactly as received, including a null.
        this.text = text
        LogUtil.logInfoTagged(MarqueeGroup.TAG, "降级使用纯文本: '$text'")
    }
    // Scrolling starts here, so callers get a running marquee from this call alone.
    startScroll()
    return this
}

/**
 * 初始化跑马灯视图的样式与播放参数
 */
fun MarqueeTextView.init(context: Context, onMarqueeFinished: () -> Unit): MarqueeTextView {
    // Each view fills the group and is centred vertically, so the two views sit exactly on top of
    // each other.
    layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
        gravity = Gravity.CENTER_VERTICAL
    }
    includeFontPadding = false
    setRndDuration(5000)
    setMaxPlayCount(MarqueeGroup.DEFAULT_PLAY_COUNT)
    setUniformSpeed(true)
    setUniformSpeedPerChar(300)
    maxLines = 1
    setTextColor(ContextCompat.getColor(context, R.color.color_marquee_group))
    textSize = 12f
    setFadingEdgeLength(40)
    isHorizontalFadingEdgeEnabled = true
    // The listener reports counts only for the log; every call reaches onMarqueeFinished, which
    // relies on isProcessing to ignore repeats.
    setOnScrollListener { totalCount, playedCount ->
        LogUtil.logInfoTagged(MarqueeGroup.TAG, "跑马灯播放完成: $playedCount/$totalCount")
        onMarqueeFinished()
    }
    return this
}
