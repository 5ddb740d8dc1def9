/*
 * Routes each incoming world notice to the screens the user currently has open, and keeps a
 * shared, ordered queue of notice copies for the main tab screen. dispatch validates the notice
 * and builds one PageState per detected context (room, chat tab, main tab, debug page), then calls
 * the matching handler. The room, main-tab and other-page handlers all go through showNoticeView,
 * which may enqueue copies, records the displayed item in currentNoticeItem and binds a
 * WorldNoticeView into a parent container. When that view is dismissed, onNoticeProcessCompleted
 * clears currentNoticeItem and, for MainActivity only, sends a follow-up show event. Per-item
 * lifecycle observers and cleanupDestroyedActivities drop entries whose activity is gone.
 */
package os.imlive.main.data.im

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import java.lang.ref.WeakReference
import os.imlive.framework.manager.ActivityManager
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.payload.live.WorldNotice
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.debug.DebugBusinessActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.widget.view.notice.WorldNoticeView
import os.imlive.main.ui.widget.view.notice.WorldNoticeViewFactory

/**
 * 全站推送公告分发器
 * 负责处理全站通知的分发逻辑，根据页面类型选择不同的展示策略
 */

object WorldNoticeDispatcher {

    /**
     * Key for the event that carries the raw WorldNotice. dispatch sends it after every page
     * handler has run, and only for notices that passed validation.
     */
    const val EVENT_WORLD_NOTICE_RECEIVED = "EVENT_WORLD_NOTICE_RECEIVED"
    /**
     * One key for three payloads: WorldNoticeInChatEvent from the chat handler,
     * WorldNoticeShowEvent with notice and state after a view is shown, and
     * WorldNoticeShowEvent(isVisible = false) after a main-tab notice finishes. Listeners must tell
     * them apart by type or fields.
     */
    const val EVENT_WORLD_NOTICE_SHOW = "EVENT_WORLD_NOTICE_SHOW"
    /**
     * Key for WorldNoticeClickEvent. handleNoticeClick uses it after routing, and also when appUrl
     * is empty and no jump happens.
     */
    const val EVENT_WORLD_NOTICE_CLICK = "EVENT_WORLD_NOTICE_CLICK"

    private const val TAG = "WorldNoticeDispatcher"

    private const val PROCESSING_TIMEOUT = 30000L // 30秒

    // 公告展示队列
    val noticeQueue = mutableListOf<NoticeQueueItem>()
    
    // 当前正在显示的公告信息
    var currentNoticeItem: NoticeQueueItem? = null
    
    // 队列清理相关
    private const val QUEUE_CLEANUP_INTERVAL = 60000L // 队列清理间隔：60秒
    
    private var lastQueueCleanupTime = 0L

    /**
     * Adds a one-shot destroy observer for a single queue item. On destroy it removes, under the
     * queue lock, every entry whose weak reference is cleared or points at this activity. It also
     * clears currentNoticeItem when that item belongs to the same activity. showNoticeView
     * registers one observer per queued copy plus one for the displayed item. A notice with
     * showTime 3 on the main tab therefore adds four observers, and each one repeats the same
     * sweep when the activity is destroyed.
     */
    private fun addLifecycleObserver(context: AppCompatActivity, item: NoticeQueueItem) {
        context.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                LogUtil.logInfoTagged(TAG, "Activity 销毁，清理相关通知队列项")
                // 清理队列中属于该Activity的所有通知项
                synchronized(noticeQueue) {
                    // Matching is by reference against the captured activity, so entries owned by
                    // other, still-living activities stay queued. removeAll returns true only if
                    // something was removed, which gates the log line.
                    val removed = noticeQueue.removeAll { queueItem: NoticeQueueItem ->
                        queueItem.activityRef.get() == null || queueItem.activityRef.get() == context
                    }
                    if (removed) {
                        LogUtil.logInfoTagged(TAG, "已从队列中清理销毁的 Activity 相关通知")
                    }
                }

                // 如果当前正在显示这个Activity的通知，也要清理
                if (currentNoticeItem?.activityRef?.get() == context) {
                    LogUtil.logInfoTagged(TAG, "清理当前显示的通知项")
                    currentNoticeItem = null
                }

                // Detaches after the destroy callback so the lifecycle no longer holds this
                // observer or the activity it captured.
                owner.lifecycle.removeObserver(this)
            }
        })
    }

     /**
      * 计算优先级，目前所有通知固定返回0
      * 
      * @param notice 公告通知对象
      * @param state 当前页面状态
      * @return 优先级值
      */
    private fun calculatePriority(notice: WorldNotice, state: PageState): Int {
        // Every notice gets priority 0, whatever the page type or URL. The value is only logged
        // here.
        val priority = 0
        LogUtil.logInfoTagged(TAG, "计算通知优先级: $priority, pageType=${state.type}, hasUrl=${notice.appUrl.isNotEmpty()}")
        return priority
    }

    /**
     * 将通知项加入队列
     * 
     * 使用线程安全的方式将通知添加到队列中，并按sequence进行插入。
     * 队列按sequence从小到大排序，sequence相同的按时间戳排序。
     * 
     * @param item 要加入队列的通知项
     * @return true表示成功加入队列，false表示加入失败
     */
    private fun enqueueNotice(item: NoticeQueueItem): Boolean {
        // The search and the insert both happen while holding the noticeQueue monitor, so other
        // blocks synchronized on it cannot see a half-updated list.
        return synchronized(noticeQueue) {
            LogUtil.logInfoTagged(TAG, "尝试将通知加入队列: text=${item.worldNotice.text}, priority=${item.worldNotice.sequence}")
            
            // 找到合适的位置插入新通知，按优先级和时间戳排序
            val insertIndex = noticeQueue.indexOfFirst { queueItem ->
                when {
                    // The search picks the first entry that must come after the new item: one with
                    // a larger sequence, or the same sequence and a later timestamp. Example:
                    // queued (seq 1), (seq 3, t=20) and new (seq 3, t=10) gives index 1, so the
                    // new item lands before the later one. With an equal sequence and equal
                    // timestamp, the new item goes after the existing one, keeping arrival order.
                    queueItem.worldNotice.sequence > item.worldNotice.sequence -> true
                    queueItem.worldNotice.sequence == item.worldNotice.sequence -> queueItem.worldNotice.timestamp > item.worldNotice.timestamp
                    else -> false
                }
            }
            
            // 插入到合适的位置
            if (insertIndex == -1) {
                // 队列为空或所有项目优先级都比新项目高，追加到末尾
                noticeQueue.add(item)
                LogUtil.logInfoTagged(TAG, "通知已加入队列末尾，当前队列大小: ${noticeQueue.size}")
            } else {
                // 插入到排序位置
                noticeQueue.add(insertIndex, item)
                LogUtil.logInfoTagged(TAG, "通知已按优先级插入队列位置: $insertIndex，当前队列大小: ${noticeQueue.size}")
            }
            
            // The block returns true on every path.
            true
        }
    }



    /**
     * 找到展示公告视图的父容器
     * 
     * 根据页面状态确定合适的父容器来承载公告视图。
     * 优先使用页面状态中指定的视图，否则回退到Activity的content视图。
     * 
     * @param context 当前Activity上下文
     * @param state 页面状态信息
     * @return 合适的ViewGroup父容器，如果未找到返回null
     */
    private fun findParentContainer(context: AppCompatActivity, state: PageState): ViewGroup? {
        // A baseView is used only if it is a ViewGroup. A baseView of any other kind yields null,
        // not the content view, and bindView then reports completion without showing anything. A
        // null from findViewById is passed through the same way.
        return if (state.baseView != null) {
            // 如果页面状态中指定了基础视图，尝试使用它作为容器
            state.baseView as? ViewGroup
        } else {
            try {
                context.findViewById(android.R.id.content)
            } catch (e: Exception) {
                LogUtil.logErrorThrowable(TAG, "查找父容器失败", e)
                null
            }
        }
    }
    
    /**
     * 获取当前主页Tab状态
     * 
     * 从MainActivity实例中获取当前选中的Tab索引
     * 
     * @param mainActivity MainActivity实例
     * @return 当前Tab索引
     */
    private fun getCurrentMainTab(mainActivity: MainActivity): Int {
        return mainActivity.currentTab
    }

    /**
     * 获取当前页面状态信息
     * 
     * 通过分析Activity栈和各个页面的状态，构建当前用户所处页面的状态信息列表
     * 用于后续的公告分发决策
     * 
     * @return 页面状态列表，可能包含多个状态（如房间内+主页Tab等）
     */
    private fun getCurrentPageState(): List<PageState> {
        // Builds states in a fixed order (IN_ROOM, IN_CHAT, IN_MAIN_TAB, OTHER), and dispatch
        // handles them in that order. The checks are independent, so one notice can appear in
        // several places; a user in a room with a MainActivity instance found also gets an
        // IN_MAIN_TAB entry. An empty list means no handler runs, though dispatch still sends the
        // received event.
        LogUtil.logInfoTagged(TAG, "开始分析当前页面状态")
        val pageStates = mutableListOf<PageState>()
        val floatingApp: FloatingApplication = FloatingApplication.getInstance()
        val currentRoomActivity = floatingApp.findRoomActivity<Activity>()
        
        // The room check below needs a room activity, plus either the application's in-room flag
        // or a LiveVoiceRoomActivity on top of the activity stack.
        LogUtil.logInfoTagged(TAG, "应用状态快照 - inRoom: ${floatingApp.inRoom()}, isChat: ${floatingApp.isChat}, currentActivity: ${currentRoomActivity?.javaClass?.simpleName}")
        
        // 检查房间状态
        if (currentRoomActivity != null && (floatingApp.inRoom() || ActivityManager.getInstance().topActivity is LiveVoiceRoomActivity)) {
            LogUtil.logInfoWithTag(TAG, "检测到用户在房间内 - liveId: ${floatingApp.liveId}, anchorUid: ${floatingApp.anchorUid}, unLiveId: ${floatingApp.unLiveId}, unRoomId: ${floatingApp.unRoomId}")
            pageStates.add(PageState(
                type = PageType.IN_ROOM,
                liveId = floatingApp.liveId,
                anchorUid = floatingApp.anchorUid,
                unLiveId = floatingApp.unLiveId,
                unRoomId = floatingApp.unRoomId,
                currentActivity = currentRoomActivity
            ))
        }
        
        // 检查聊天状态
        val currentActivity = floatingApp.getActivity(MainActivity::class.java)
        currentActivity?.let { mainActivity ->
            val currentTab = getCurrentMainTab(mainActivity)
            // IN_MAIN_TAB is added for every tab, including the messages tab. On tab 3 the notice
            // therefore goes to the chat event and is also queued and shown as a view.
            LogUtil.logInfoWithTag(TAG, "检测到用户在主页Tab - currentTab: $currentTab, activity: ${mainActivity.javaClass.simpleName}")
            // 如果当前在消息Tab（索引3是消息Tab），则标记为聊天状态
            if (currentTab == 3) { // 消息Tab的索引
                // Fragment.view is null until the fragment creates its view. handleChatNotice does
                // not read baseView; dispatch only logs it.
                val baseView = mainActivity.currentFragment.view
                pageStates.add(PageState(type = PageType.IN_CHAT, baseView = baseView))
            }
            
            // 添加主页Tab状态（必须添加，确保通知能正确处理）
            pageStates.add(PageState(
                type = PageType.IN_MAIN_TAB,
                currentTab = currentTab,
                currentActivity = mainActivity
            ))
        }
        
        // 检查其他页面
        if (currentRoomActivity is DebugBusinessActivity) {
            // OTHER is produced only when the activity returned by findRoomActivity is a
            // DebugBusinessActivity. No other activity type leads to this state.
            LogUtil.logInfoWithTag(TAG, "检测到用户在其他页面 - activity: ${currentRoomActivity.javaClass.simpleName}")
            // 添加详细的Other页面调试信息
            val activity = currentRoomActivity
            LogUtil.logInfoTagged(TAG, "其他页面详细信息 - package: ${activity.packageName}, task: ${activity.taskId}, finishing: ${activity.isFinishing}")
            pageStates.add(PageState(
                type = PageType.OTHER,
                currentActivity = currentRoomActivity
            ))
        }
        
        return pageStates
    }

    /**
     * 处理聊天页面通知展示
     * 
     * 当用户在聊天页面时，使用非侵入式的常驻通知模式
     * 通过事件总线将通知发送给聊天页面进行专门处理
     * 
     * @param notice 公告数据
     * @param state 聊天页面状态
     */
    private suspend fun handleChatNotice(notice: WorldNotice, state: PageState) {
        // Wraps the notice in a WorldNoticeInChatEvent and hands it to the EVENT_WORLD_NOTICE_SHOW
        // key. No view is bound, and neither the queue nor currentNoticeItem is touched, so
        // presentation is left to whoever observes that key. The state argument is not used.
        LogUtil.logInfoWithTag(TAG, "开始处理聊天页面通知展示, 通知内容: '${notice.text}', 使用常驻模式")
        try {
            // 使用常驻模式发送公告，通知聊天列表底部视图（非侵入式方案）
            val event = WorldNoticeInChatEvent(notice)
            LiveEventBus.get<Any>(EVENT_WORLD_NOTICE_SHOW).post(event)
            LogUtil.logInfoTagged(TAG, "聊天页面专用事件发送成功: $EVENT_WORLD_NOTICE_SHOW")
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "发送聊天页面专用事件失败", e)
        }
    }
    
    /**
     * 处理房间内通知展示
     * 
     * 当用户在房间内时，使用悬浮窗模式展示通知
     * 需要确保当前Activity支持显示通知视图
     * 
     * @param notice 公告数据
     * @param state 房间页面状态
     */
    private suspend fun handleInRoomNotice(notice: WorldNotice, state: PageState) {
        // Calls showNoticeView with the IN_ROOM state and resident left at false. No queue copies
        // are made; the notice is shown at once and replaces currentNoticeItem. A
        // non-AppCompatActivity room activity means nothing is shown.
        LogUtil.logInfoWithTag(TAG, "处理房间内通知展示")
        
        // 检查Activity是否支持显示通知
        val activity = state.currentActivity
        if (activity is AppCompatActivity) {
            showNoticeView(activity, notice, state)
        } else {
            LogUtil.logWarningTagged(TAG, "当前Activity不支持显示通知视图")
        }
    }
    
    /**
     * 处理主页Tab通知展示
     * 
     * 当用户在主页时，在各个Tab都展示通知，
     * 处于动态-视频Tab时隐藏通知
     * 
     * @param notice 公告数据
     * @param state 主页Tab状态
     */
    private suspend fun handleMainTabNotice(notice: WorldNotice, state: PageState) {
        // showNoticeView queues copies and displays the notice before the tab switch runs, so the
        // branches can only react afterwards. Apart from logging, tab 2 is the only branch with an
        // effect.
        LogUtil.logInfoWithTag(TAG, "处理主页Tab通知展示, currentTab=${state.currentTab}")
        
        // 检查Activity是否支持显示通知
        val activity = state.currentActivity
        if (activity is AppCompatActivity) {
            showNoticeView(activity, notice, state)

            // 根据当前Tab显示不同的通知
            when (state.currentTab) {
                0 -> {
                    // 首页Tab - 显示通知
                    LogUtil.logInfoTagged(TAG, "在首页Tab显示通知")
                }
                1 -> {
                    // 直播Tab - 显示通知
                    LogUtil.logInfoTagged(TAG, "在直播Tab显示通知")
                }
                2 -> {
                    // 动态Tab - 显示通知
                    LogUtil.logInfoTagged(TAG, "在动态Tab显示通知")

                    if (activity is MainActivity) {
                        // When getDynamicSquareTab returns 0, the notice that was just shown is
                        // hidden again by the factory, using the activity's content view as the
                        // container. The queued copies are left in place.
                        if (activity.getDynamicSquareTab() == 0) { // 视频Tab隐藏Notice
                            LogUtil.logInfoTagged(TAG, "在动态-视频Tab隐藏通知")
                            WorldNoticeViewFactory.hideNoticesInContainer(
                                activity.findViewById(android.R.id.content), false)
                        }
                    }
                }
                3 -> {
                    // 消息Tab - 显示通知
                    LogUtil.logInfoTagged(TAG, "在消息Tab显示通知")
                }
                4 -> {
                    // 我的Tab
                    LogUtil.logInfoTagged(TAG, "在我的Tab显示通知")
                }
            }
        }
    }
    
    /**
     * 处理其他页面通知展示
     * 
     * 当用户在其他页面时，使用悬浮窗模式展示通知
     * 
     * @param notice 公告数据
     * @param state 其他页面状态
     */
    private suspend fun handleOtherPageNotice(notice: WorldNotice, state: PageState) {
        // Unlike the room and main-tab handlers, this one catches exceptions from showNoticeView
        // itself, so a failure here does not abort the rest of dispatch. resident is passed as
        // false, and because the state type is OTHER, nothing is queued.
        LogUtil.logInfoWithTag(TAG, "开始处理其他页面通知展示 - Activity: ${state.currentActivity?.javaClass?.simpleName ?: "Unknown"}, 通知内容: '${notice.text}'")
        
        // 检查Activity是否支持显示通知
        val activity = state.currentActivity
        if (activity is AppCompatActivity) {
            LogUtil.logInfoTagged(TAG, "当前Activity适合显示通知 - Activity: ${activity.javaClass.simpleName}, isFinishing: ${activity.isFinishing}")
            try {
                showNoticeView(activity, notice, state, resident = false)
                LogUtil.logInfoWithTag(TAG, "其他页面通知展示调用成功")
            } catch (e: Exception) {
                LogUtil.logErrorThrowable(TAG, "其他页面通知展示调用失败", e)
            }
        } else {
            LogUtil.logWarningTagged(TAG, "当前Activity不合适显示通知 - Activity: ${activity?.javaClass?.simpleName ?: "null"}, 建议的处理策略: 跳过此次通知或稍后重试")
            // 记录一些有用的调试信息
            LogUtil.logInfoTagged(
                TAG, 
                "跳过通知显示的原因分析 - " +
                "当前Activity类型: ${activity?.javaClass?.name}, " +
                "是否为AppCompatActivity: ${activity is AppCompatActivity}"
            )
        }
    }

    /**
     * 验证通知数据有效性
     * 
     * 检查通知的必要字段是否完整，包括：
     * - 推送目标是否为当前应用
     * - 通知文本内容是否存在
     * - 显示次数是否大于0
     * 
     * @param notice 要验证的通知对象
     * @return true表示数据有效，false表示无效
     */
    private fun isValidNotice(notice: WorldNotice): Boolean {
        // A failed isLegal check returns false at once. After that, text and showTime are both
        // checked and logged even if the first check fails. The result is true only if text is
        // non-null and non-empty and showTime is at least 1. Example: text "hi" with showTime 0
        // returns false. A text of only spaces passes here, even though dispatch's failure log
        // reports blankness.
        LogUtil.logInfoTagged(TAG, "开始验证通知数据有效性")
        
        // 验证当前应用是否匹配
        val isCurrentApp = notice.isLegal()
        if (!isCurrentApp) {
            LogUtil.logErrorTagged(TAG, "推送公告的目标不是当前 APP，不予显示")
            return false
        }
        
        val noticeContentValid = !TextUtils.isEmpty(notice.text)
        if (!noticeContentValid) {
            LogUtil.logWarningTagged(TAG, "通知文本内容为空，验证失败")
        } else {
            LogUtil.logInfoTagged(TAG, "通知文本内容验证通过: '${notice.text}'")
        }
        
        val showTimesValid = notice.showTime > 0
        if (!showTimesValid) {
            LogUtil.logWarningTagged(TAG, "显示次数无效，验证失败: showTime=${notice.showTime}")
        } else {
            LogUtil.logInfoTagged(TAG, "显示次数验证通过: showTime=${notice.showTime}")
        }
        
        // 最终验证结果
        val isValid = noticeContentValid && showTimesValid
        LogUtil.logInfoTagged(TAG, "通知数据有效性验证结果: $isValid")
        
        return isValid
    }

    /**
     * 通知处理完成后清理当前项
     * @param mainTab 是否在主tab页
     * 
     * 当前通知显示完成后，作为onDismissListener的回调执行
     * 负责：
     * 1. 清理当前正在显示的通知信息
     * 2. 在主tab页时发送展示事件，以处理队列中的下一个通知
     */
    private fun onNoticeProcessCompleted(mainTab: Boolean) {
        // Only callers that pass true (those whose activity is a MainActivity) send
        // WorldNoticeShowEvent(isVisible = false). The queue is not read here, so taking the next
        // entry is left to that event's listeners.
        LogUtil.logInfoTagged(TAG, "通知处理完成，准备处理下一个队列项")
        
        // 清理当前通知项
        currentNoticeItem = null
        
        // 处理完当前项目后，立即处理队列中的下一个项目
        if (mainTab) LiveEventBus.get<Any>(EVENT_WORLD_NOTICE_SHOW).post(WorldNoticeShowEvent(isVisible = false))
        
    }

    /**
     * 展示公告视图
     * 
     * 在主页Tab时先按展示次数将通知加入队列，
     * 然后将公告数据和页面状态信息传递给悬浮窗View进行展示
     * 
     * @param context 当前Activity上下文
     * @param notice 要展示的公告数据
     * @param state 当前页面状态信息
     * @param resident 是否常驻显示
     */
    private fun showNoticeView(context: AppCompatActivity, notice: WorldNotice, state: PageState, resident: Boolean = false) {
        // For IN_MAIN_TAB, the notice is split into showTime queue copies. Each copy is made with
        // 1 as the third copy argument and the countdown value as the last. Example: showTime 3
        // enqueues copies carrying 3, 2 and 1, then still displays the original notice
        // immediately. Other page types skip the queue and only display. An activity that is
        // destroyed or finishing returns before anything is queued or shown.
        LogUtil.logInfoWithTag(TAG, "准备显示通知视图: text=${notice.text}, resident=$resident")
        
        // 检查Activity状态
        if (context.isDestroyed || context.isFinishing) {
            LogUtil.logWarningTagged(TAG, "Activity 已销毁或正在销毁，跳过显示通知")
            return
        }


        // 创建通知项并处理队列，根据Tab状态决定是否入队
        if (state.type == PageType.IN_MAIN_TAB) {
            // A do-while always runs at least once, so showTime 0 would still enqueue one copy.
            // dispatch rejects showTime below 1 before any call gets here.
            var showTimes = notice.showTime
            do { // 非常驻消息：只加入队列，不立即显示
                // 按展示次数拆分为多个副本入队
                val noticeItem = NoticeQueueItem(
                    worldNotice = notice.copy(notice.text, notice.appUrl, 1, notice.bgImgUrl, notice.sequence, notice.timestamp, notice.toApp, showTimes),
                    pageState = state,
                    resident = resident,
                    activityRef = WeakReference(context)
                )

                // 为创建的通知项添加生命周期观察者（这会处理弱引用清理和队列清理）
                addLifecycleObserver(context, noticeItem)
                if (enqueueNotice(noticeItem)) {
                    LogUtil.logInfoTagged(TAG, "通知已成功加入队列, ${getQueueStatus()}")
                } else {
                    LogUtil.logWarningTagged(TAG, "通知加入队列失败（队列已满或重复）")
                }

                showTimes--
            } while (showTimes > 0)
        }
        
        // 立即显示当前通知并设置监听器（保持原有功能）
        currentNoticeItem = NoticeQueueItem(notice, state, resident, WeakReference(context))

        // 为创建的通知项添加生命周期观察者（这会处理弱引用清理和队列清理）
        addLifecycleObserver(context, currentNoticeItem!!)
        
        // 输出生命周期状态查看
        LogUtil.logWarningTagged(TAG, "当前页面: ${context.javaClass.simpleName}, 生命周期状态：${context.lifecycle.currentState.name}")

        // The displayed item is the uncopied notice with its own observer, separate from the queue
        // copies. If display throws, completion is reported based on whether its activity is a
        // MainActivity, so the follow-up show event can still fire.
        try {
            // 显示当前通知
            showNoticeViewInternal(currentNoticeItem!!)
            
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "显示通知视图时发生异常", e)
            // 发生异常时跳过这个通知，处理下一个
            onNoticeProcessCompleted(currentNoticeItem?.activityRef?.get() is MainActivity)
        }
    }
    
    /**
     * 内部显示公告视图方法
     * 
     * 实际执行通知显示逻辑的方法
     * 该方法会设置监听器并调用View层的显示逻辑
     * 
     * @param item 要显示的通知队列项
     */
    private fun showNoticeViewInternal(item: NoticeQueueItem) {
        // A cleared, destroyed or finishing activity reports completion with false. No follow-up
        // show event is sent then, even if the activity was a MainActivity.
        val context = item.activityRef.get()
        
        // 检查Activity状态
        if (context == null || context.isDestroyed || context.isFinishing) {
            LogUtil.logWarningTagged(TAG, "Activity 已销毁，跳过显示通知")
            onNoticeProcessCompleted(false)
            return
        }
        
        val notice = item.worldNotice
        val state = item.pageState
        val resident = item.resident
        
        LogUtil.logInfoWithTag(TAG, "开始内部显示通知: text=${notice.text}, resident=$resident, activity=${context.javaClass.simpleName}, retryCount=${item.retryCount}")
        
        try {
            // bindView has already reported completion when it returns null, so returning here
            // avoids a second completion.
            val noticeView = bindView(context, state) ?: return
            
            // 检查视图状态
            LogUtil.logInfoTagged(TAG, "获取通知视图成功，检查显示状态")
            
            // 显示通知
            LogUtil.logInfoWithTag(TAG, "开始显示通知内容")
            noticeView.setOnClickListener { notice, state ->
                LogUtil.logInfoWithTag(TAG, "通知被点击: text=${notice.text}")
                handleNoticeClick(notice, state, context)
            }
            // The dismiss listener re-reads the weak reference when it fires. If the MainActivity
            // is gone by then, false is passed and no follow-up show event goes out. The click
            // listener above captures the activity strongly, because handleNoticeClick needs it
            // for routing.
            noticeView.setOnDismissListener {
                LogUtil.logInfoWithTag(TAG, "通知视图已关闭，准备处理队列中的下一个通知")
                onNoticeProcessCompleted(item.activityRef.get() is MainActivity)
            }
            // After showNotice, a WorldNoticeShowEvent carrying notice and state goes to
            // EVENT_WORLD_NOTICE_SHOW. That is the same key the chat handler and
            // onNoticeProcessCompleted use.
            noticeView.showNotice(notice, state, resident)
            
            // 发送事件通知各个页面通知弹窗展示
            LiveEventBus.get<Any>(EVENT_WORLD_NOTICE_SHOW).post(WorldNoticeShowEvent(notice, state))
            LogUtil.logInfoWithTag(TAG, "通知显示完成，已发送显示事件")
            
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "内部显示通知时发生异常", e)
            // 发生异常时跳过这个通知，处理下一个
            onNoticeProcessCompleted(item.activityRef.get() is MainActivity)
        }
    }

    /**
     * Reuses the first view tagged "world_notice_view" found in the container's hierarchy.
     * Otherwise it creates one through the factory and appends it as the container's last child,
     * so notices on one page share a single view once it is tagged. With no container, it reports
     * completion itself and returns null, and callers must not report it again.
     */
    fun bindView(context: AppCompatActivity, pageState: PageState): WorldNoticeView? {
        // 找到合适的父容器
        val parentContainer = findParentContainer(context, pageState)
        val noticeView: WorldNoticeView
        if (parentContainer != null) {
            LogUtil.logInfoTagged(TAG, "找到父容器: ${parentContainer.javaClass.simpleName}")
            // 获取或创建通知视图
            
            // 通过View Tag查找已存在的通知视图
            noticeView = parentContainer.findViewWithTag<WorldNoticeView>("world_notice_view") ?: run {
                // 创建新的通知视图
                val newView = WorldNoticeViewFactory.createNoticeView(
                    parentView = parentContainer
                )
                // 添加到父容器
                parentContainer.addView(newView)
                newView
            }
        } else {
            LogUtil.logWarningTagged(TAG, "未找到合适的父容器，无法显示通知")
            onNoticeProcessCompleted((context) is MainActivity)
            return null
        }
        return noticeView
    }

    /**
     * 清理已销毁Activity相关的通知队列项
     * 
     * 清理队列中对应Activity已销毁的通知项，防止内存泄漏
     */
    fun cleanupDestroyedActivities() {
        // 清理队列中属于已销毁Activity的通知项
        synchronized(noticeQueue) {
            // Unlike the destroy observer, this sweep checks every entry. It also drops entries
            // whose activity is still alive but finishing. currentNoticeItem is checked with the
            // same rule after the lock is released.
            val originalSize = noticeQueue.size
            val removed = noticeQueue.removeAll { queueItem ->
                val activity = queueItem.activityRef.get()
                activity == null || activity.isDestroyed || activity.isFinishing
            }
            
            if (removed) {
                LogUtil.logInfoTagged(TAG, "清理队列完成: 清理前=$originalSize, 清理后=${noticeQueue.size}")
            }
        }
        
        // 清理当前显示项中对应Activity已销毁的数据
        currentNoticeItem?.let { item ->
            val activity = item.activityRef.get()
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                LogUtil.logInfoTagged(TAG, "清理已销毁的当前通知项")
                currentNoticeItem = null
            }
        }
    }

    /**
     * 分发全站通知入口方法
     * 
     * 这是全站通知处理的主入口方法，负责：
     * 1. 验证通知数据的有效性
     * 2. 获取当前页面状态信息
     * 3. 根据页面状态执行相应的分发策略
     * 4. 发送全局事件通知
     * 
     * @param notice 要分发的公告数据
     */
    suspend fun dispatch(notice: WorldNotice) {
        // Runs validation, page-state analysis, the handlers and the received event in sequence on
        // the caller's coroutine. None of the handlers calls a suspending function. Invalid
        // notices return before page analysis, so no received event is sent for them. An exception
        // escaping a handler reaches the outer catch, which skips the remaining page states and
        // the received event.
        LogUtil.logInfoWithTag(TAG, """
            === 开始分发全站通知 ===
            文本内容: ${notice.text}
            跳转链接: ${notice.appUrl}
            显示次数: ${notice.showTime}
            背景图片: ${notice.bgImgUrl}
            优先级: ${notice.sequence}
            创建时间: ${notice.timestamp}
            目标应用: ${notice.toApp}
            头像地址: ${notice.showIcon}
            通知ID: ${notice.hashCode()}
        """.trimIndent())
        
        try {
            // 验证通知数据有效性
            LogUtil.logInfoTagged(TAG, "步骤1: 检查通知数据有效性")
            if (!isValidNotice(notice)) {
                LogUtil.logWarningTagged(TAG, "通知数据验证失败，跳过处理 - " +
                    "文本为空: ${notice.text.isNullOrBlank()}, " +
                    "显示次数: ${notice.showTime}")
                return
            }
            LogUtil.logInfoTagged(TAG, "通知数据验证通过")
            
            // 获取当前页面信息
            LogUtil.logInfoTagged(TAG, "步骤2: 分析当前页面状态")
            getCurrentPageState().forEach { state ->
                LogUtil.logInfoWithTag(TAG, "当前页面状态分析完成 - 类型: ${state.type}, " +
                    "详细信息: liveId=${state.liveId}, view=${state.baseView}, currentTab=${state.currentTab}")
                
                // 根据页面类型执行不同的分发逻辑
                LogUtil.logInfoTagged(TAG, "步骤3: 根据页面状态执行分发策略")
                when (state.type) {
                    PageType.IN_ROOM -> {
                        LogUtil.logInfoWithTag(TAG, "执行房间内通知分发策略")
                        handleInRoomNotice(notice, state)
                    }
                    PageType.IN_MAIN_TAB -> {
                        LogUtil.logInfoWithTag(TAG, "执行主页Tab通知分发策略")
                        handleMainTabNotice(notice, state)
                    }
                    PageType.IN_CHAT -> {
                        LogUtil.logInfoWithTag(TAG, "执行聊天页面通知分发策略")
                        handleChatNotice(notice, state)
                    }
                    PageType.OTHER -> {
                        LogUtil.logInfoWithTag(TAG, "执行其他页面通知分发策略")
                        handleOtherPageNotice(notice, state)
                    }
                }
            }
            
            // 发送全局事件通知
            LogUtil.logInfoTagged(TAG, "步骤4: 发送全局事件通知")
            // 这样后续的业务逻辑可以根据事件进行进一步处理
            try {
                // 使用LiveEventBus发送原始通知事件
                LiveEventBus.get<Any>(EVENT_WORLD_NOTICE_RECEIVED).post(notice)
                LogUtil.logInfoTagged(TAG, "全局事件通知发送成功: ${EVENT_WORLD_NOTICE_RECEIVED}")
            } catch (e: Exception) {
                LogUtil.logErrorThrowable(TAG, "发送全局事件通知失败", e)
            }
            
            LogUtil.logInfoWithTag(TAG, "=== 全站通知分发流程完成 ===")
            
        } catch (e: Exception) {
            // 异常处理：记录错误但不中断应用运行
            LogUtil.logErrorThrowable(TAG, 
                "分发全站通知时发生严重异常，通知内容: '${notice.text}', 错误信息: ${e.message}", e)
        }
    }
    
    /**
     * 获取队列状态信息
     * 
     * @return 队列状态的字符串描述
     */
    fun getQueueStatus(): String {
        // Builds the snapshot string used in showNoticeView's log after each enqueue. It shows the
        // queue size and the displayed item's text, or a placeholder when nothing is shown.
        return synchronized(noticeQueue) {
            val queueSize = noticeQueue.size
            val currentNotice = currentNoticeItem?.worldNotice?.text ?: "无"
            "队列状态 - 大小: $queueSize, 当前项: $currentNotice"
        }
    }
    
    /**
     * 处理通知点击事件
     */
    fun handleNoticeClick(worldNotice: WorldNotice, state: PageState?, context: AppCompatActivity) {
        // An appUrl starting with the app's own route prefix goes to PageRouter. Any other
        // non-empty value is opened with an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK;
        // startActivity throws if no app can handle it. The click event is sent whether or not a
        // jump happened. A routing exception skips the event, because both steps share one try.
        LogUtil.logInfoWithTag(TAG, "处理通知点击: appUrl=${worldNotice.appUrl}")
        try {
            // 根据URL进行路由跳转
            if (!TextUtils.isEmpty(worldNotice.appUrl)) {
                // 检查是否是应用内路由
                if (worldNotice.appUrl.startsWith("popolive")) {
                    PageRouter.jump(context, worldNotice.appUrl)
                } else {
                    // 处理外部链接
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(worldNotice.appUrl)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                LogUtil.logInfoTagged(TAG, "已跳转到: ${worldNotice.appUrl}")
            }
            
            // 发送事件给相关页面处理点击
            LiveEventBus.get<Any>(EVENT_WORLD_NOTICE_CLICK).post(WorldNoticeClickEvent(worldNotice, state))
        } catch (e: Exception) {
            LogUtil.logErrorThrowable(TAG, "处理通知点击时发生异常", e)
        }
    }
    
    /**
     * 移除目标通知队列项
     */
    fun removeTargetNotice(notice: WorldNotice?) : Boolean {
        // Removes every queue entry whose uniqueId equals the given notice's uniqueId, so matching
        // copies go in one call. The ids are logged first to help trace which entries were
        // candidates.
        val uniqueIds =  noticeQueue.map { it.worldNotice.uniqueId }
        LogUtil.logInfoTagged(TAG, "缓存队列中的 getUniqueId: $uniqueIds")

        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            noticeQueue.removeIf { queueItem ->
                notice?.uniqueId == queueItem.worldNotice.uniqueId
            }
        } else {
            noticeQueue.removeAll { queueItem ->
                notice?.uniqueId == queueItem.worldNotice.uniqueId
            }
        }

        LogUtil.logInfoTagged(TAG, "缓存队列中的通知移除成功: $result, getUniqueId: ${notice?.uniqueId}")
        return result
    }
}
