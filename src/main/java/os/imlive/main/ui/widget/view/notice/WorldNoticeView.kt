/*
 * Shows site-wide notices as a banner that slides down from above, scrolls one or more text items
 * through a MarqueeGroup, then slides back up and hides. showNotice queues the notice into the
 * MarqueeGroup through setupNoticeData and, if nothing is already playing, runs the show
 * animation; the end of that animation starts the marquee. When the marquee queue empties, the
 * hide animation runs and ends with the dismiss callback. Visibility also depends on the PageState
 * and the host activity. In live-room activities, construction replays notices held in
 * WorldNoticeDispatcher. An EventBus subscription re-binds images on orientation changes.
 */
package os.imlive.main.ui.widget.view.notice

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import os.imlive.framework.manager.ActivityManager
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.PageState
import os.imlive.main.data.im.WorldNoticeDispatcher
import os.imlive.main.data.im.payload.live.WorldNotice
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.event.OrientationChangedRefreshEvent
import os.imlive.main.kt.dp
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.util.GrayManager

/**
 * Description:  全站通知样式View
 */
class WorldNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Root of the banner; both slide animations move its translationY by its own height, and its
     * measured height drives the icon margin scaling.
     */
    private val clContainer: ViewGroup
    private val sdvBgImage: ImageView
    private val ivShowIcon: ImageView
    /**
     * Holds the queue of notice items and plays them one at a time, calling back into this view on
     * start, finish and empty.
     */
    private val tvContent: MarqueeGroup
    /**
     * Notice now playing; updated at each marquee start and read by the click handler and the
     * orientation handler.
     */
    private var currentNotice: WorldNotice? = null

    // 当前显示的状态
    private var currentPageState: PageState? = null

    // 点击监听器
    private var onClickListener: ((WorldNotice, PageState?) -> Unit)? = null

    // 是否为常驻模式
    private var isResident = false

    // 关闭事件监听器
    private var onDismissListener: (() -> Unit)? = null

    // 显示动画
    var showAnim: ObjectAnimator? = null

    // 隐藏动画
    var hideAnim: ObjectAnimator? = null

    /**
     * Starts hidden (INVISIBLE, or GONE inside MainActivity), so isShowing reports false until
     * show() runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.living_layout_world_notice, this, true)
        tag = "world_notice_view"

        // 注册EventBus事件监听
        if (!EventBus.getDefault().isRegistered(this)) {
            // The registration check keeps a second register call from throwing;
            // onDetachedFromWindow undoes it.
            EventBus.getDefault().register(this)
        }

        // 绑定控件
        clContainer = findViewById(R.id.cl_container)
        sdvBgImage = findViewById(R.id.sdv_bg_image)
        ivShowIcon = findViewById(R.id.iv_show_icon)
        tvContent = findViewById(R.id.tv_content)
        visibility = INVISIBLE
        if (context is MainActivity) {
            visibility = GONE
        }

        // 设置默认点击监听器
        setupClickListeners()

        // When the gray switch equals 1, the whole view is grayed through GrayManager.
        if (SwitchConfig.get().indexGray == 1) {
            GrayManager.getInstance().setLayerGrayType(this)
        }

        LogUtil.logInfoTagged(TAG, "WorldNoticeView 初始化完成")
        // Runs last, once all child views are bound, because the queued notices it replays go
        // straight into showNotice.
        bindDataIfRoom()
    }

    /**
     * Shows the background image only when the notice has a URL and the load call does not throw;
     * a blank URL or a thrown exception leaves the background GONE.
     */
    private fun bindBgImg(worldNotice: WorldNotice) {
        if (!TextUtils.isEmpty(worldNotice.bgImgUrl)) {
            sdvBgImage.visibility = VISIBLE
            try {
                GlideLoader.loadBitmapResized(
                        context,
                        worldNotice.bgImgUrl,
                        sdvBgImage,
                        ScreenUtils.getScreenWidth(),
                        R.drawable.gaming_shape_global_notify_bg,
                )
                LogUtil.logInfoTagged(TAG, "开始加载背景图片: ${worldNotice.bgImgUrl}")
            } catch (e: Exception) {
                LogUtil.logErrorThrowable(TAG, "加载背景图片失败", e)
                sdvBgImage.visibility = GONE
            }
        } else {
            sdvBgImage.visibility = GONE
            LogUtil.logInfoTagged(TAG, "未设置背景图片，隐藏背景视图")
        }
    }

    /**
     * In live-room activities only, waits 100 ms on a Handler and then replays every item still in
     * WorldNoticeDispatcher.noticeQueue through showNotice, keeping each item's own pageState and
     * resident flag.
     */
    private fun bindDataIfRoom() {
        if (!isRoom(context)) return
        Handler().postDelayed({
            val floatingApp = FloatingApplication.getInstance()
            val isInRoom = floatingApp.inRoom()
            // Only used in the log below.
            val roomId = floatingApp.liveId + floatingApp.unLiveId + floatingApp.unRoomId
            val topActivity = ActivityManager.getInstance().topActivity
            LogUtil.logInfoTagged(
                    TAG, "进房时拉取首页未播完的公告：\n" +
                    " inRoom:$isInRoom,\n" +
                    " roomId:$roomId,\n" +
                    " 当前页面：${topActivity?.javaClass?.simpleName},\n" +
                    " 是否小窗：${if (floatingApp.isFakeMini()) "是" else "否"}"
            )
            // Skips the replay when the app is not in a room, unless the top activity is a voice
            // room; it also skips in the fake-mini state below.
            if (!floatingApp.inRoom() && ActivityManager.getInstance().topActivity !is LiveVoiceRoomActivity) return@postDelayed
            if (floatingApp.isFakeMini()) return@postDelayed
            LogUtil.logInfoTagged(
                    TAG, "进房时拉取首页未播完的公告：\n 缓存队列中数量:${WorldNoticeDispatcher.noticeQueue.size}"
            )
            for (item in WorldNoticeDispatcher.noticeQueue) {
                LogUtil.logInfoTagged(TAG, "开始播放:$item")
                showNotice(item.worldNotice, item.pageState, item.resident)
            }
        }, 100)
    }

    /**
     * 绑定头像
     */
    private fun bindHeadImg(worldNotice: WorldNotice) {
        // A blank icon URL makes the icon INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        ivShowIcon.visibility =
                if (worldNotice.showIcon.isNullOrBlank()) INVISIBLE else VISIBLE
        GlideLoader.loadCircle(context, worldNotice.showIcon, ivShowIcon)
        // The margin needs the container's measured height, so it is computed at the next layout
        // pass, and the one-shot listener removes itself on first call.
        ivShowIcon.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ivShowIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val originHeight = 42.dp
                val containerHeight = clContainer.measuredHeight
                val originMargin = dp(5.857143f)
                // Scales the icon's left margin in step with the container height against a 42dp
                // reference. For example, if originHeight is 84 px, originMargin is 12 px and the
                // container measures 126 px, then 126 / 84 * 12 = 18 px.
                val targetMargin = (containerHeight * 1f / originHeight * originMargin).roundToInt()
                val tvLayoutParams =
                        ivShowIcon.layoutParams as LayoutParams
                // A zero or negative result, for example before the container has been measured,
                // leaves the margin unchanged.
                if (targetMargin > 0) {
                    if (targetMargin != tvLayoutParams.leftMargin) {
                        tvLayoutParams.leftMargin = targetMargin
                        ivShowIcon.layoutParams = tvLayoutParams
                        LogUtil.logInfoTagged(
                                TAG, "bindHeadImg: " +
                                "\noriginHeight = $originHeight," +
                                "\ncontainerHeight = $containerHeight," +
                                "\noriginMargin = $originMargin," +
                                "\ntargetMargin = $targetMargin," +
                                "\n leftMargin = ${tvLayoutParams.leftMargin}," +
                                "\n measuredWidth = ${ivShowIcon.measuredWidth}"
                        )
                    }
                }
            }
        })
    }

    /**
     * 执行隐藏动画
     */
    private fun hideWithAnimation() {
        // Slides the container from 0 up by its own height, then sets the view to GONE and fires
        // the dismiss callback. The cancel and exception paths also end in GONE plus dismiss.
        LogUtil.logInfoTagged(TAG, "开始执行隐藏动画")
        try {
            // 取消之前的隐藏动画
            hideAnim?.cancel()
            LogUtil.logInfoTagged(TAG, "已清除自动隐藏任务")

            // 创建隐藏动画
            val containerHeight = clContainer.height.toFloat()
            hideAnim =
                    ObjectAnimator.ofFloat(clContainer, "translationY", 0f, -containerHeight)
            LogUtil.logInfoTagged(
                    TAG, "设置隐藏动画参数 - 容器高度: ${containerHeight}px, 目标位置: ${-containerHeight}px"
            )
            hideAnim?.let {
                it.duration = ANIMATION_DURATION
                it.addListener(object : Animator.AnimatorListener {
                    private var cancelled = false

                    override fun onAnimationStart(animation: Animator) {
                        LogUtil.logInfoTagged(TAG, "隐藏动画开始执行")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        LogUtil.logInfoWithTag(TAG, "隐藏动画执行完成")
                        if (cancelled) return
                        try {
                            // 隐藏视图
                            visibility = GONE
                            LogUtil.logInfoTagged(TAG, "视图已设置为隐藏状态")

                            // 通知关闭监听器
                            if (onDismissListener != null) {
                                LogUtil.logInfoTagged(TAG, "触发关闭回调")
                                onDismissListener?.invoke()
                            } else {
                                LogUtil.logInfoTagged(TAG, "未设置关闭回调")
                            }
                            LogUtil.logInfoWithTag(TAG, "通知隐藏流程完成")
                        } catch (e: Exception) {
                            LogUtil.logErrorThrowable(TAG, "隐藏动画结束处理时发生异常", e)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        LogUtil.logWarningTagged(TAG, "隐藏动画被取消")
                        cancelled = true
                        visibility = GONE
                        onDismissListener?.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        LogUtil.logInfoTagged(TAG, "隐藏动画重复执行")
                    }
                })
                it.start()
                LogUtil.logInfoWithTag(TAG, "隐藏动画已启动 - 持续时间: ${ANIMATION_DURATION}ms")
            }
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "执行隐藏动画时发生异常", e)
            // 如果动画执行失败，直接隐藏视图
            visibility = GONE
            onDismissListener?.invoke()
        }
    }

    /**
     * True only for the three live-room activity types; MainActivity and any other context return
     * false.
     */
    private fun isRoom(context: Context) =
            context is LivePlayActivity || context is LiveUnionActivity || context is LiveVoiceRoomActivity

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        LogUtil.logInfoTagged(TAG, "配置点击监听器")
        // Clicks do nothing until a notice has started, because currentNotice is null before then.
        clContainer.setOnClickListener {
            LogUtil.logInfoTagged(TAG, "用户点击背景容器 - 常驻模式: $isResident")
            val notice = currentNotice
            val pageState = currentPageState
            notice?.let { item ->
                LogUtil.logInfoWithTag(TAG, "触发自定义点击事件")
                try {
                    // If a custom listener is set, its invoke returns Unit, which is non-null, so
                    // the default handler does not run; the default runs only when onClickListener
                    // is null.
                    onClickListener?.invoke(item, pageState) ?: defaultClickListener.invoke(item, pageState)
                } catch (e: Exception) {
                    LogUtil.logErrorThrowable(TAG, "执行自定义点击事件时发生异常", e)
                }
            }
        }
        LogUtil.logInfoTagged(TAG, "点击监听器配置完成")
    }

    /**
     * 默认点击监听器
     */
    private val defaultClickListener: (WorldNotice, PageState?) -> Unit = { worldNotice, pageState ->
        WorldNoticeDispatcher.handleNoticeClick(worldNotice, pageState, (context as AppCompatActivity))
    }

    /**
     * 设置通知数据
     */
    private fun setupNoticeData(worldNotice: WorldNotice, pageState: PageState?, isResident: Boolean) {
        // Fills the marquee queue with one single-loop copy per play count, and attaches the
        // marquee listener only when the group is idle.
        LogUtil.logInfoTagged(TAG, "开始设置通知数据 - 常驻模式: $isResident, 页面类型: ${pageState?.type}")
        try {
            // 设置属性
            LogUtil.logInfoTagged(TAG, "滚动参数配置 - 匀速模式: ${worldNotice.uniformSpeed()}, 最大播放次数: ${worldNotice.showTime}")
            // The do-while always adds at least one item. With showTime 3 it adds copies carrying
            // showTime 3, 2 and 1; with showTime 0 or less it adds a single copy.
            var i = worldNotice.showTime
            do {
                tvContent.addNotice(worldNotice.copy(loopCount = 1, showTime = i))
            } while (--i > 0)
            tvContent.isResident = isResident
            // When the group is already playing, the new items only join its queue, and the
            // listener attached earlier stays in place. In that case onStartPlay keeps applying
            // the pageState and isResident captured by the call that attached it.
            if (tvContent.isProcessing.not()) {
                currentNotice = worldNotice
                bindBgImg(worldNotice)
                bindHeadImg(worldNotice)
                tvContent.onMarqueeGroupListener = (object : MarqueeGroup.OnMarqueeGroupListener {
                    override fun onEmpty() {
                        LogUtil.logInfoWithTag(TAG, "滚动完成")
                        // An empty marquee queue is what ends the display; no timer is involved.
                        hideWithAnimation()
                    }

                    override fun onStartPlay(noticeItem: WorldNotice) {
                        currentNotice = noticeItem
                        currentPageState = pageState
                        this@WorldNoticeView.isResident = isResident
                        bindBgImg(noticeItem)
                        bindHeadImg(noticeItem)
                    }

                    override fun onFinishPlay(noticeItem: WorldNotice) {
                        // Only notices played from MainActivity are removed from the dispatcher,
                        // so ones played elsewhere stay queued for the room replay.
                        if (pageState?.currentActivity is MainActivity) {
                            WorldNoticeDispatcher.removeTargetNotice(noticeItem)
                        }
                    }

                    override fun onQueueChanged(position: Int, empty: Boolean) {}
                })
            }
            LogUtil.logInfoWithTag(TAG, "通知数据设置完成")
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "设置通知数据时发生异常", e)
        }
    }

    /**
     * 显示动画
     */
    private fun showWithAnimation(pageState: PageState?) {
        // Cancelling a pending hide first can set GONE through its cancel callback;
        // show(pageState) below makes the view visible again.
        LogUtil.logInfoTagged(TAG, "开始执行显示动画")

        // 取消之前的隐藏动画
        hideAnim?.cancel()

        // 如果正在执行显示动画，直接返回
        if (showAnim?.isRunning == true) {
            LogUtil.logInfoTagged(TAG, "显示动画正在执行中")
            return
        }
        try {
            // 设置视图为可见状态
            show(pageState)
            LogUtil.logInfoTagged(TAG, "设置视图为可见状态")

            // 设置初始位置（在屏幕上方）
            val containerHeight = clContainer.height.toFloat()
            // Moves the container above its own top edge before the slide down, so the banner does
            // not appear in place for a frame.
            clContainer.translationY = -containerHeight
            LogUtil.logInfoTagged(
                    TAG, "设置初始位置 - 容器高度: ${containerHeight}px, 初始位置: ${-containerHeight}px"
            )

            // 创建滑下动画
            showAnim = ObjectAnimator.ofFloat(clContainer, "translationY", -containerHeight, 0f)
            showAnim?.let {
                it.duration = ANIMATION_DURATION
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        LogUtil.logInfoTagged(TAG, "显示动画开始执行")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        LogUtil.logInfoWithTag(TAG, "显示动画执行完成，开始文本滚动")
                        try {
                            // 开始文本滚动
                            tvContent.processNextQueueItem()
                            LogUtil.logInfoTagged(TAG, "文本滚动已启动")
                        } catch (e: Exception) {
                            LogUtil.logErrorThrowable(TAG, "启动文本滚动时发生异常", e)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        LogUtil.logWarningTagged(TAG, "显示动画被取消")
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        LogUtil.logInfoTagged(TAG, "显示动画重复执行")
                    }
                })
                it.start()
                LogUtil.logInfoWithTag(TAG, "显示动画已启动 - 持续时间: ${ANIMATION_DURATION}ms")
            }
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "执行显示动画时发生异常", e)
            // 如果动画执行失败，直接显示视图
            show(pageState)
            clContainer.translationY = 0f
        }
    }

    fun changeMini(isMini: Boolean) {
        // Moves the whole view left by its full width in mini mode, and back to 0 otherwise.
        translationX = if (isMini) -width * 1.0f else 0f
    }

    fun clearQueue() {
        tvContent.clearQueue()
    }

    /**
     * 主动隐藏全站通知
     */
    fun hideNotice() {
        // Returns early unless visibility is VISIBLE, so an INVISIBLE or GONE view fires no
        // dismiss callback.
        LogUtil.logInfoWithTag(TAG, "主动隐藏全站通知")
        if (!isShowing()) {
            LogUtil.logWarningTagged(TAG, "通知当前未显示，无需隐藏")
            return
        }
        try {
            // 执行隐藏动画
            hideWithAnimation()
            LogUtil.logInfoTagged(TAG, "隐藏动画已启动")
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "隐藏通知时发生异常", e)
            // 如果动画执行失败，直接隐藏视图
            visibility = GONE
            LogUtil.logWarningTagged(TAG, "强制设置通知为隐藏状态")
        }
    }

    /**
     * 在首页且当前tab大于2时隐藏，否则显示
     */
    private fun show(pageState: PageState?) {
        // Hidden when the page is MainActivity with a tab index above 2 (for example tab 3 gives
        // GONE); a null pageState or any other page gives VISIBLE.
        val isVisible = !(pageState?.currentActivity is MainActivity && pageState.currentTab > 2)
        visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * 判断通知是否正在显示
     * @return 如果通知正在显示返回true，否则返回false
     */
    fun isShowing(): Boolean {
        // Only VISIBLE counts as showing, so the INVISIBLE state set at construction reads as not
        // showing.
        val visible = visibility == VISIBLE
        LogUtil.logInfoTagged(TAG, "检查显示状态: $visible")
        return visible
    }

    fun pause() {
    }

    fun resume() {
    }

    /**
     * Unregisters from EventBus, fires the dismiss callback once more if one is set, and clears
     * the notice, page state and both callbacks. The super call is in finally so it runs even if
     * cleanup throws.
     */
    override fun onDetachedFromWindow() {
        LogUtil.logInfoWithTag(TAG, "WorldNoticeView 开始从窗口分离，进行清理工作")

        // 取消注册EventBus事件监听
        EventBus.getDefault().unregister(this)

        try {
            // 通知关闭监听器
            if (onDismissListener != null) {
                LogUtil.logInfoTagged(TAG, "触发关闭回调")
                onDismissListener?.invoke()
            }

            // 重置状态
            currentNotice = null
            currentPageState = null
            onClickListener = null
            onDismissListener = null
            LogUtil.logInfoTagged(TAG, "已清理状态信息和回调")
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "视图分离清理工作时发生异常", e)
        } finally {
            super.onDetachedFromWindow()
            LogUtil.logInfoWithTag(TAG, "WorldNoticeView 已从窗口分离，清理工作完成")
        }
    }


    /**
     * 设置自定义点击事件
     * @param listener 自定义点击监听器
     */
    fun setOnClickListener(listener: (WorldNotice, PageState?) -> Unit) {
        LogUtil.logInfoTagged(TAG, "设置点击事件监听器: ${if (listener != null) "已设置" else "已清除"}")
        // Replaces the default dispatcher click handling for every later click.
        onClickListener = listener
    }

    /**
     * 设置关闭事件监听器
     * @param listener 关闭事件监听器
     */
    fun setOnDismissListener(listener: () -> Unit) {
        LogUtil.logInfoTagged(TAG, "设置关闭事件监听器: ${if (listener != null) "已设置" else "已清除"}")
        // Called after each hide animation ends or is cancelled, and again on detach.
        onDismissListener = listener
    }

    /**
     * 显示通知内容
     * @param worldNotice 通知内容，包含文本、背景图片URL、头像URL等信息
     * @param pageState 页面状态信息，包含当前页面状态
     * @param isResident 是否为常驻模式，true表示通知不会自动隐藏
     */
    fun showNotice(worldNotice: WorldNotice, pageState: PageState?, isResident: Boolean = false) {
        // 1. 记录通知基本信息
        val pageTypeStr = pageState?.type.toString()
        val noticeContent = worldNotice.text
        val showCount = worldNotice.showTime
        val bgUrl = worldNotice.bgImgUrl
        val headerUrl = worldNotice.showIcon

        LogUtil.logInfoWithTag(
                TAG, "=== 开始显示全站通知 ===\n" +
                "常驻模式: $isResident\n" +
                "页面类型: $pageTypeStr\n" +
                "通知内容: '$noticeContent'\n" +
                "显示次数: $showCount\n" +
                "背景图片: $bgUrl" +
                "头像: $headerUrl"
        )

        // 2. 检查当前显示状态
        if (isShowing()) {
            LogUtil.logWarningTagged(TAG, "当前已有通知在显示，将被新通知替换")
        }

        LogUtil.logInfoTagged(TAG, "状态保存完成，开始设置通知数据")

        try {
            // 3. 设置通知数据
            setupNoticeData(worldNotice, pageState, isResident)
            LogUtil.logInfoTagged(TAG, "通知数据设置完成")

            // 4. 执行显示动画，同时开始滚动
            if (!tvContent.isProcessing) {
                showWithAnimation(pageState)
            }
            LogUtil.logInfoTagged(TAG, "显示动画已启动")

            // 5. 输出自动隐藏相关日志
            if (!isResident) {
                LogUtil.logInfoTagged(TAG, "非常驻模式，将在${AUTO_HIDE_DELAY}ms后自动隐藏")
            } else {
                LogUtil.logInfoTagged(TAG, "常驻模式，通知不会自动隐藏")
            }

            LogUtil.logInfoWithTag(TAG, "全站通知显示流程完成")
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "显示全站通知时发生异常", e)
        }
    }

    @Subscribe
    fun orientationChanged(event: OrientationChangedRefreshEvent) {
        // Re-binds the background and icon for the current notice, which also recomputes the icon
        // margin from the container's new measured height.
        currentNotice?.let {
            bindBgImg(it)
            bindHeadImg(it)
        }
    }

    companion object {
        private const val TAG = "WorldNoticeView"

        val screenWidth = ScreenUtils.getScreenWidth()
        /**
         * Used for both the slide-in and the slide-out, in milliseconds.
         */
        private const val ANIMATION_DURATION = 800L

        // 自动隐藏延迟时间（毫秒）
        private const val AUTO_HIDE_DELAY = 10_000L
    }
}
