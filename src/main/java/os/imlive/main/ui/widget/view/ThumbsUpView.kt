/*
 * Turns touches on a FrameLayout into single-tap and double-tap callbacks that carry the tap
 * position, and drops any gesture that moved far enough to count as a scroll. Events pass through
 * onInterceptTouchEvent, which only watches and compares against the system touch slop, and then
 * onTouchEvent, which compares against scrollThreshold and feeds a GestureDetector. The detector's
 * listener reads the same isScrollDetected flag. ACTION_DOWN clears that flag and records the
 * start point in both handlers, so every gesture starts fresh. A confirmed tap goes to the
 * Java-style listener first and then to the matching Kotlin lambda.
 */
package os.imlive.main.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import os.imlive.framework.utils.LogUtil
import kotlin.math.abs

/**
 * 智能点赞手势处理自定义View
 *
 * 处理优化策略：
 *
 * 1. 生命周期管理
 * - onDetachedFromWindow: 调用 [resetState] 重置内部状态变量
 * - 监听器引用可通过 [removeAllListeners] 手动释放
 *
 * 2. 滑动冲突处理
 * - [onInterceptTouchEvent]: 使用更宽松的滑动检测策略
 * - 使用系统默认的 touchSlop 值，避免误判
 * - 只有在明显滑动时才设置滑动检测标志
 * - 从不拦截事件，让 ScrollView 等父容器处理滑动
 * - [onTouchEvent]: 使用用户设置的 scrollThreshold 进行精确滑动判定
 * - 在 ACTION_UP 和 ACTION_CANCEL 中也检查滑动标志，避免误触发手势事件
 *
 * 3. 手势事件优化
 * - 手势识别前检查是否为滑动操作，避免点赞误触滑动
 * - 使用双层保护机制：滑动检测 + GestureDetector 内部判断
 *
 * 4. 用户配置
 * - 提供 [doubleTapTimeout] 属性，保存双击间隔阈值
 * - 提供 [scrollThreshold] 属性，允许用户调整滑动判定阈值
 * - 提供 [isGestureEnabled] 属性，允许用户控制是否处理手势事件
 * - 以上配置修改都会记录日志
 *
 * @constructor 创建自定义View
 */
class ThumbsUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 按下时的X坐标
    private var downX = 0f

    // 按下时的Y坐标
    private var downY = 0f

    // 是否检测到滑动操作
    private var isScrollDetected = false

    // 双击事件回调（Kotlin 函数式接口）
    var onDoubleTapListener: ((Float, Float) -> Unit)? = null

    // 单击事件回调（Kotlin 函数式接口）
    var onSingleTapListener: ((Float, Float) -> Unit)? = null

    // Java 兼容接口
    interface OnThumbsUpListener {
        /**
         * 双击事件回调
         * @param x 事件发生的X坐标
         * @param y 事件发生的Y坐标
         */
        fun onDoubleTap(x: Float, y: Float)

        /**
         * 单击事件回调
         * @param x 事件发生的X坐标
         * @param y 事件发生的Y坐标
         */
        fun onSingleTap(x: Float, y: Float)
    }

    // 触摸事件回调（Java 兼容）
    private var onThumbsUpListener: OnThumbsUpListener? = null

    // 手势检测器
    private val gestureDetector: GestureDetector

    // 使用系统默认的滑动阈值，避免误判
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // 配置参数（提供默认值）
    var doubleTapTimeout: Long = DEFAULT_DOUBLE_TAP_TIMEOUT
        set(value) {
            field = value
            LogUtil.logInfoTagged(TAG, "双击间隔阈值已更新: ${value}ms")
        }

    /**
     * Computed once at construction from the dp default. For example, 10 dp at density 3.0 gives
     * 30 px, truncated by toInt(). A value assigned later is taken as raw pixels and is not
     * rescaled.
     */
    var scrollThreshold: Int = (DEFAULT_SCROLL_THRESHOLD_DP * resources.displayMetrics.density).toInt()
        set(value) {
            field = value
            LogUtil.logInfoTagged(TAG, "滑动判定阈值已更新: ${value}px")
        }

    /**
     * When false, onInterceptTouchEvent returns false and onTouchEvent hands every event to
     * FrameLayout's default handling. The detector and the scroll flag are then left untouched, so
     * no tap callback fires.
     */
    var isGestureEnabled: Boolean = true
        set(value) {
            field = value
            LogUtil.logInfoTagged(TAG, "手势处理${if (value) "已启用" else "已禁用"}")
        }

    /**
     * The detector's listener is an inner class, so it reads this view's isScrollDetected
     * directly. Making the view clickable lets super.onTouchEvent claim ACTION_DOWN, so the view
     * keeps receiving the rest of the gesture even when the detector declines an event.
     */
    init {
        LogUtil.logInfoTagged(TAG, "ThumbsUpView 初始化")
        // 初始化手势检测器
        gestureDetector = GestureDetector(context, GestureListener())
        // With long press enabled, a held press would fire onLongPress, and GestureDetector would
        // then report no tap for that gesture.
        gestureDetector.setIsLongpressEnabled(false) // 禁用长按事件，避免干扰双击

        // 启用View的点击和焦点
        isClickable = true
        isFocusable = true
    }

    /**
     * 设置点赞手势监听器（Java 兼容）
     */
    fun setOnThumbsUpListener(listener: OnThumbsUpListener?) {
        // Replaces any earlier Java listener, and null removes it. The Kotlin lambda properties
        // are separate, and both kinds are called when set.
        this.onThumbsUpListener = listener
        LogUtil.logInfoTagged(TAG, "OnThumbsUpListener ${if (listener != null) "已设置" else "已清除"}")
    }

    /**
     * 手势监听器类
     *
     * 职责：
     * - 监听Android系统的手势事件（单击、双击、滑动、抛掷）
     * - 过滤滑动时的点击事件
     * - 将有效事件分发给外部监听者
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * 处理双击事件
         * 逻辑流程：
         * 1. 检测是否为滑动操作，如果是则忽略
         * 2. 触发双击事件，分发给所有监听器
         * 3. 返回true表示事件已处理
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // 检查是否为滑动操作
            if (isScrollDetected) {
                LogUtil.logInfoTagged(TAG, "滑动已检测，忽略双击事件")
                // Returning false swallows the tap, so no listener is notified for a gesture
                // flagged as a scroll.
                return false
            }

            // 获取点击位置坐标
            val x = e.x
            val y = e.y

            // 输出醒目的日志标记
            LogUtil.logInfoWithTag(TAG, "【双击事件】位置: ($x, $y)")

            // 分发双击事件给所有监听器
            dispatchDoubleTap(x, y)
            return true
        }

        /**
         * 处理单击事件
         * 逻辑流程：
         * 1. 检测是否为滑动操作，如果是则忽略
         * 2. 获取点击位置坐标
         * 3. 输出日志用于调试
         * 4. 分发单击事件给所有监听器
         * 5. 返回true表示事件已处理
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // 检查是否为滑动操作
            if (isScrollDetected) {
                LogUtil.logInfoTagged(TAG, "滑动已检测，忽略单击事件")
                // GestureDetector calls this only after its double-tap window passes with no
                // second tap. A single tap therefore arrives late, and the first tap of a double
                // tap never reaches here.
                return false
            }

            // 获取点击位置坐标
            val x = e.x
            val y = e.y

            // 输出醒目的日志标记
            LogUtil.logInfoWithTag(TAG, "【单击事件】位置: ($x, $y)")

            // 分发单击事件给所有监听器
            dispatchSingleTap(x, y)
            return true
        }

        /**
         * 处理滑动事件
         * 逻辑流程：
         * 1. 检测到滑动时，设置滑动检测标志
         * 2. 输出日志用于调试
         * 3. 不进行事件处理，让事件继续传递
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // GestureDetector calls onScroll once movement passes its own touch slop. That can set
            // the flag before onTouchEvent's scrollThreshold check does, which is the second layer
            // of scroll protection. The flag is set only once, so the log appears once per
            // gesture.
            if (!isScrollDetected) {
                isScrollDetected = true
                LogUtil.logInfoTagged(TAG, "GestureListener.onScroll - 滑动检测，distanceX: $distanceX, distanceY: $distanceY")
            }

            // 不进行事件处理，让事件继续传递
            return false
        }

        /**
         * Only logs and returns false. A fling has no effect on the flag or on the listeners.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            LogUtil.logInfoTagged(TAG, "GestureListener.onFling - velocityX: $velocityX, velocityY: $velocityY")
            return false
        }

        /**
         * 处理按下事件
         * 用于初始化手势检测
         */
        override fun onDown(e: MotionEvent): Boolean {
            LogUtil.logInfoNamed(TAG, "GestureListener.onDown - 位置: (${e.x}, ${e.y})")
            // Returning true makes gestureDetector.onTouchEvent report ACTION_DOWN as handled, so
            // onTouchEvent returns true for the start of every gesture.
            return true
        }
    }

    /**
     * 拦截触摸事件
     * 
     * 处理方案：
     * 1. 使用更宽松的滑动检测策略，避免误判
     * 2. 只有在明显滑动时才设置滑动检测标志
     * 3. 始终不拦截事件
     * 
     * @param ev 触摸事件对象
     * @return 是否拦截事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isGestureEnabled) {
            LogUtil.logInfoNamed(TAG, "手势处理已禁用，不拦截事件")
            return false
        }

        // Resets the same state that onTouchEvent resets on ACTION_DOWN. Other actions, such as
        // ACTION_UP, leave the state alone.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 触摸开始，记录初始位置
                downX = ev.x
                downY = ev.y
                isScrollDetected = false
                LogUtil.logInfoNamed(TAG, "ACTION_DOWN 拦截检测 - 位置: ($downX, $downY)")
            }

            MotionEvent.ACTION_MOVE -> {
                // 触摸移动，检测是否为滑动操作
                val deltaX = abs(ev.x - downX)
                val deltaY = abs(ev.y - downY)

                // 使用系统默认的滑动阈值，只有在明显滑动时才标记为滑动
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    // Checks each axis separately against touchSlop. With a slop of 24 px, a move
                    // from (100,100) to (110,130) gives deltaY 30 and sets the flag, while deltaX
                    // 10 alone would not.
                    isScrollDetected = true
                    LogUtil.logInfoNamed(TAG, "检测到滑动行为，不拦截事件 - deltaX: $deltaX, deltaY: $deltaY")
                    return false
                }
            }
        }

        // Always returns false, so children keep receiving events. This method only records state
        // for onTouchEvent and the gesture listener to read.
        return false
    }

    /**
     * 处理触摸事件
     * 逻辑流程：
     * 1. 检测是否为滑动操作，如果是则放弃处理
     * 2. 交给GestureDetector处理手势识别
     * 3. 返回处理结果
     * 参数说明：
     * - event: 触摸事件对象
     * - 返回值: 是否处理了事件
     * 如果检测到滑动操作，立即返回false，避免后续处理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Skips the state tracking and the detector completely, and defers to FrameLayout.
        if (!isGestureEnabled) {
            LogUtil.logInfoNamed(TAG, "手势处理已禁用，不处理事件")
            return super.onTouchEvent(event)
        }

        // 输出事件动作类型的调试日志
        LogUtil.logInfoNamed(TAG, "onTouchEvent - action: ${getActionName(event.actionMasked)}, 位置: (${event.x}, ${event.y})")

        // 检测是否为滑动操作，如果是则放弃处理
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 触摸开始，记录初始位置
                downX = event.x
                downY = event.y
                isScrollDetected = false
                LogUtil.logInfoTagged(TAG, "触摸开始 - 位置: ($downX, $downY)")
            }
            // With scrollThreshold at 30 px, a finger down at (100,100) that reaches (100,135)
            // gives deltaY 35 > 30, so the flag is set. Every later ACTION_MOVE then returns false
            // before reaching the detector.
            MotionEvent.ACTION_MOVE -> {
                // 触摸移动，检测是否为滑动操作
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)

                // 使用用户设置的滑动阈值进行滑动检测
                if (!isScrollDetected && (deltaX > scrollThreshold || deltaY > scrollThreshold)) {
                    // The !isScrollDetected guard keeps the log to one line per gesture, even when
                    // the flag was already set by onScroll or onInterceptTouchEvent.
                    isScrollDetected = true
                    LogUtil.logInfoTagged(TAG, "确认为滑动操作，放弃点击处理 - deltaX: $deltaX, deltaY: $deltaY")
                }

                // 如果检测到滑动，放弃处理
                if (isScrollDetected) {
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 触摸结束，检查是否为滑动操作
                LogUtil.logInfoTagged(TAG, "触摸结束 - isScrollDetected: $isScrollDetected")
                // After a scroll, the flag is cleared and the ACTION_UP or ACTION_CANCEL is never
                // passed to the detector, so it cannot confirm a tap for that gesture.
                if (isScrollDetected) {
                    // 如果检测到滑动，重置状态并放弃处理
                    isScrollDetected = false
                    return false
                }
            }
        }

        // 非滑动操作，交给GestureDetector处理手势识别
        val handled = gestureDetector.onTouchEvent(event)
        LogUtil.logInfoNamed(TAG, "GestureDetector 处理结果: $handled")
        // Falls back to FrameLayout's handling when the detector declines. Because the view is
        // clickable, that handling still returns true for clicks.
        return handled || super.onTouchEvent(event)
    }

    /**
     * 分发双击事件给所有监听器
     * 逻辑流程：
     * 1. 记录分发日志
     * 2. 分发给Java兼容接口的监听器
     * 3. 分发给Kotlin函数式接口的监听器
     * 参数说明：
     * - x: 事件发生的X坐标
     * - y: 事件发生的Y坐标
     * 使用空安全调用，避免空指针异常
     */
    private fun dispatchDoubleTap(x: Float, y: Float) {
        LogUtil.logInfoTagged(TAG, "分发双击事件 - 位置: ($x, $y)")
        // The Java listener is always called before the Kotlin lambda, and a null entry is
        // skipped.
        onThumbsUpListener?.onDoubleTap(x, y)
        onDoubleTapListener?.invoke(x, y)
    }

    /**
     * 分发单击事件给所有监听器
     * 逻辑流程：
     * 1. 记录分发日志
     * 2. 分发给Java兼容接口的监听器
     * 3. 分发给Kotlin函数式接口的监听器
     * 参数说明：
     * - x: 事件发生的X坐标
     * - y: 事件发生的Y坐标
     * 使用空安全调用，避免空指针异常
     */
    private fun dispatchSingleTap(x: Float, y: Float) {
        LogUtil.logInfoTagged(TAG, "分发单击事件 - 位置: ($x, $y)")
        // Uses the same order as dispatchDoubleTap: the Java listener first, then the lambda.
        onThumbsUpListener?.onSingleTap(x, y)
        onSingleTapListener?.invoke(x, y)
    }

    /**
     * 获取事件动作名称
     * 用于日志输出，提升调试体验
     */
    private fun getActionName(action: Int): String {
        // Used only to label log output. Any action not listed shows up with its raw integer.
        return when (action) {
            MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
            MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
            MotionEvent.ACTION_UP -> "ACTION_UP"
            MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
            MotionEvent.ACTION_POINTER_DOWN -> "ACTION_POINTER_DOWN"
            MotionEvent.ACTION_POINTER_UP -> "ACTION_POINTER_UP"
            else -> "ACTION_UNKNOWN($action)"
        }
    }

    /**
     * 清除所有监听器引用，避免内存泄漏
     * 在不再需要监听器时调用
     */
    fun removeAllListeners() {
        // Clears both kinds of callbacks. Taps still detected afterwards are logged but reach no
        // one.
        onThumbsUpListener = null
        onSingleTapListener = null
        onDoubleTapListener = null
        LogUtil.logInfoTagged(TAG, "所有监听器已清除")
    }

    /**
     * 重置状态变量
     * 用于 View 分离时清理内部状态
     */
    fun resetState() {
        // Clears only touch state, and listeners are kept. Coordinates of 0 are harmless because
        // the next ACTION_DOWN overwrites them before any delta is computed.
        isScrollDetected = false
        downX = 0f
        downY = 0f
        LogUtil.logInfoTagged(TAG, "状态已重置")
    }

    /**
     * View 从窗口分离时的清理工作
     */
    override fun onDetachedFromWindow() {
        // The framework's detach work runs first, and then stale scroll state is dropped so a
        // re-attached view does not inherit a half-finished gesture.
        super.onDetachedFromWindow()
        LogUtil.logInfoTagged(TAG, "View 从窗口分离")

        // 重置状态变量
        resetState()
    }

    /**
     * TAG prefixes every log line. DEFAULT_SCROLL_THRESHOLD_DP is read only when scrollThreshold
     * is first computed.
     */
    companion object {
        private const val TAG = "ThumbsUpView"
        // 双击间隔阈值默认值（毫秒）
        private const val DEFAULT_DOUBLE_TAP_TIMEOUT = 300L
        // 滑动判定阈值默认值（dp）：超过此值视为滑动操作
        private const val DEFAULT_SCROLL_THRESHOLD_DP = 10
    }
}
