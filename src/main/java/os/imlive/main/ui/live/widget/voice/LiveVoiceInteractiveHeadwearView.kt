/*
 * Overlays the voice-room seats and plays interactive headwear animations that stretch between two
 * neighbouring seats' head-frame views. initLocation must run first: it records each seat's
 * head-frame view under a fixed group index from 1 to 8. playInteractiveHeadwear then checks its
 * inputs and measures a span from seat N to seat N+1. It asks an IAnimationPlayer for a view sized
 * to that span, tags the view with N and tracks it in activeAnimationViews. The finish callback
 * and the clear methods remove views from that shared list. EventBus registration starts at
 * construction and ends on detach, which also clears every animation.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.model.RoomMicStyle
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.ui.live.widget.animation.AnimationPlayerFactory
import os.imlive.main.ui.live.widget.animation.IAnimationPlayer
import os.imlive.main.vm.RoomViewModel

@SuppressLint("Recycle")
class LiveVoiceInteractiveHeadwearView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the cast runs only on first access; it throws if the hosting context is not a
     * ViewModelStoreOwner.
     */
    val vm by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(RoomViewModel::class.java)
    }

    /**
     * Pairs of group index (1 is the anchor, 2 to 8 are seats 1 to 7) with that seat's head-frame
     * view; initLocation rebuilds it from scratch.
     */
    private val viewList: MutableList<Pair<Int, View?>> = mutableListOf()

    // 动画播放器（使用工厂创建，支持多种格式）
    private var animationPlayer: IAnimationPlayer = AnimationPlayerFactory.createPlayer()
    
    // 当前使用的动画类型
    private var currentAnimationType: AnimationPlayerFactory.AnimationType = AnimationPlayerFactory.AnimationType.SVGA

    // 管理活跃的动画视图
    private val activeAnimationViews = mutableListOf<View>()
    
    companion object {
        // Playback is refused unless viewList holds exactly this many entries.
        const val MAX_VIEW_COUNT = 8 // 固定的View数量
        const val TAG = "LiveVoiceInteractiveHeadwearView"
    }

    /**
     * Registration happens once per instance at construction; the isRegistered guard keeps a
     * repeated call from registering twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the UI thread; only the RoomMicStyle type is matched, and its data is read
     * without further action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent<RoomMicStyle>) {
        when (event.type) {
            EventType.RoomMicStyle -> {
                val data = event.data
                // 暂未处理麦位样式更新事件
            }
            else -> {}
        }
    }

    /**
     * Unregisters first, then stops, releases and removes every tracked animation view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        // Clean up all animations
        clearAllAnimations()
    }
    
    /**
     * 检查列表是否已包含全部View
     */
    private fun checkListComplete(): Boolean {
        // 检查列表是否包含MAX_VIEW_COUNT个View
        return viewList.size == MAX_VIEW_COUNT
    }


    /**
     * 初始化各麦位对应的头像框View
     * @param anchor 主播
     * @param link1 1号麦
     * @param link2 2号麦
     * @param link3 3号麦
     * @param link4 4号麦
     * @param link5 5号麦
     * @param link6 6号麦
     * @param link7 7号麦
     */
    fun initLocation(
        anchor: LiveVoiceLinkerViewItem?,
        link1: LiveVoiceLinkerViewItem?,
        link2: LiveVoiceLinkerViewItem?,
        link3: LiveVoiceLinkerViewItem?,
        link4: LiveVoiceLinkerViewItem?,
        link5: LiveVoiceLinkerViewItem?,
        link6: LiveVoiceLinkerViewItem?,
        link7: LiveVoiceLinkerViewItem?,
    ) {
        // 清空现有数据
        this.viewList.clear()

        // Each non-null item adds its head frame under a fixed index, so a null argument leaves a
        // gap rather than shifting later indexes.
        anchor?.let {
            this.viewList.add(1 to anchor.headFrameImg)
        }
        link1?.let {
            this.viewList.add(2 to link1.headFrameImg)
        }
        link2?.let {
            this.viewList.add(3 to link2.headFrameImg)
        }
        link3?.let {
            this.viewList.add(4 to link3.headFrameImg)
        }
        link4?.let {
            this.viewList.add(5 to link4.headFrameImg)
        }
        link5?.let {
            this.viewList.add(6 to link5.headFrameImg)
        }
        link6?.let {
            this.viewList.add(7 to link6.headFrameImg)
        }
        link7?.let {
            this.viewList.add(8 to link7.headFrameImg)
        }
        
        // A size below 8 here means playInteractiveHeadwear will reject every request until
        // initLocation is called again with all items.
        LogUtil.logInfoTagged(TAG, "initLocation: initialized ${this.viewList.size} views")
    }


    /**
     * 播放指定集合组id的互动头饰画
     * @param groupIndex 集合组id
     * @param dynamicImageUrl 用于动画的动态图本地缓存路径
     * @param repeatCount 动画循环播放次数。-1表示无限循环，0表示只播放一次。
     * @param useUrlBasedPlayer 是否根据URL类型创建播放器（true时会根据URL后缀自动选择播放器）
     */
    fun playInteractiveHeadwear(
        groupIndex: Int,
        dynamicImageUrl: String,
        repeatCount: Int = -1,
        useUrlBasedPlayer: Boolean = false
    ) {
        // 检查有效性
        if (!checkListComplete()) {
            // Requires every argument of the last initLocation call to have been non-null.
            LogUtil.logWarningTagged(TAG, "playInteractiveHeadwear: viewList is not complete, size=${viewList.size}")
            return
        }
        
        // A span needs groupIndex + 1 to exist, so 8 can never start one; 4 is also excluded,
        // leaving the pairs 1-2, 2-3, 3-4, 5-6, 6-7 and 7-8.
        if (groupIndex !in listOf(1,2,3,5,6,7)) {
            LogUtil.logWarningTagged(TAG, "playInteractiveHeadwear: invalid groupIndex=$groupIndex")
            return
        }
        
        if (dynamicImageUrl.isEmpty()) {
            LogUtil.logWarningTagged(TAG, "playInteractiveHeadwear: dynamicImageUrl is empty")
            return
        }

        // 检查是否已经有相同groupIndex的动画正在播放
        val existingAnimation = activeAnimationViews.find { it.tag == groupIndex }
        // Only one animation per group index at a time; a repeat request is dropped, not
        // restarted.
        if (existingAnimation != null) {
            LogUtil.logInfoTagged(TAG, "playInteractiveHeadwear: animation already playing for groupIndex=$groupIndex")
            return
        }

        // 根据URL类型选择播放器（如果需要）
        val playerToUse = if (useUrlBasedPlayer) {
            // A fresh player chosen from the URL, used only to create this view.
            AnimationPlayerFactory.createPlayerByUrl(dynamicImageUrl)
        } else {
            animationPlayer
        }
        
        // 计算位置矩形
        val rect = getViewPositionByGroupIndex(groupIndex)
        // Empty when either seat view is missing, an exception occurred, or the measured
        // right/bottom edges do not exceed left/top.
        if (rect.isEmpty) {
            LogUtil.logWarningTagged(TAG, "playInteractiveHeadwear: rect is empty for groupIndex=$groupIndex")
            return
        }
        
        // 创建动画视图（支持循环播放）
        val animationView = createAnimationView(rect, dynamicImageUrl, repeatCount, playerToUse)
        // A null view means the player could not create one; nothing is tagged, tracked or added.
        if (animationView != null) {
            // 设置标签，便于后续管理
            animationView.tag = groupIndex
            
            // 添加到活跃动画视图列表
            activeAnimationViews.add(animationView)
            // The view is tracked before it is attached, so the clear methods can find it as soon
            // as it is visible.
            addView(animationView)
            
            val playerName = playerToUse.javaClass.simpleName
            LogUtil.logInfoTagged(TAG, "playInteractiveHeadwear: added animation view at groupIndex=$groupIndex, rect=$rect, player=$playerName")
        }
    }

    /**
     * 创建播放用的动画View
     * @param rect 动画位置
     * @param dynamicImageUrl 动态图本地缓存路径
     * @param repeatCount 循环次数（-1无限循环，0只播放一次）
     */
    private fun createAnimationView(rect: Rect, dynamicImageUrl: String, repeatCount: Int, player: IAnimationPlayer): View? {
        // Completion removal is posted to the UI queue, so it runs after the player's callback
        // returns rather than inside it. The error callback logs and posts the same removal, so a
        // failed view is not left tracked.
        var createdView: View? = null
        createdView = player.createAnimationView(
            context,
            rect,
            dynamicImageUrl,
            repeatCount,
            { view ->
                post {
                    // 动画播放完成后的回调
                    removeAnimationView(view)
                }
            },
            { errorMsg ->
                LogUtil.logErrorTagged(TAG, "Animation playback error: $errorMsg")
                post {
                    createdView?.let { removeAnimationView(it) }
                }
            }
        )
        return createdView
    }
    
    /**
     * 移除动画View
     * @param view 要移除的View
     * @param removeFromList 是否从活跃列表中移除（默认true，遍历中由迭代器移除时为false）
     */
    private fun removeAnimationView(view: View, removeFromList: Boolean = true) {
        // Order is stop, hide, detach, untrack, release. Any exception is logged and swallowed, so
        // callers never see a failure, and the steps after it are skipped.
        try {
            // 停止动画
            animationPlayer.stopAnimation(view)
            
            // 设置为不可见
            view.visibility = GONE
            
            // 移除View
            removeView(view)
            
            // 从活跃列表中移除
            if (removeFromList) {
                // Passed as false when the caller walks activeAnimationViews with an iterator and
                // removes the entry itself; removing through the list mid-iteration would throw
                // ConcurrentModificationException.
                activeAnimationViews.remove(view)
            }
            
            // 释放资源（由播放器实现类处理）
            animationPlayer.release(view)
            
            LogUtil.logInfoTagged(TAG, "removeAnimationView: removed animation view")
        } catch (e: Exception) {
            LogUtil.logErrorTagged(TAG, "removeAnimationView failed: ${e.message}")
        }
    }

    /**
     * 清除指定groupIndex对应的动画View
     * @param groupIndex 集合组id
     */
    fun clearAnimationByGroupIndex(groupIndex: Int) {
        // The tag is a boxed Int set in playInteractiveHeadwear, so the comparison is by value; an
        // unknown index does nothing.
        val animationView = activeAnimationViews.find { it.tag == groupIndex }
        if (animationView != null) {
            removeAnimationView(animationView)
        }
    }

    /**
     * 清理 除指定集合组索引外 的所有动画
     * @param groupIndexList 组索引集合，结果：排除列表中的index对应的动画
     */
    fun clearAnimationExceptList(groupIndexList: List<Int>) {
        // Example: active tags [1, 3, 6] with groupIndexList [3] removes the views tagged 1 and 6,
        // leaving [3].
        LogUtil.logInfoTagged(TAG, "清理 除指定集合组索引外的所有动画：${groupIndexList} \n现有索引：${activeAnimationViews.map { it.tag }}")
        // 使用迭代器安全地移除元素
        val iterator = activeAnimationViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            if (!groupIndexList.contains(view.tag)) {
                // Called with false so the iterator, not the list, drops the entry on the next
                // line.
                removeAnimationView(view, false)
                iterator.remove()
            }
        }
        LogUtil.logInfoTagged(TAG, "清理后结果：${activeAnimationViews.map { it.tag }}")
    }

    /**
     * 清除所有动画View
     */
    fun clearAllAnimations() {
        // Each view is handled in its own try, so one failure is logged and the loop continues;
        // the list is emptied afterwards either way.
        activeAnimationViews.forEach { view ->
            try {
                animationPlayer.stopAnimation(view)
                animationPlayer.release(view)
                removeView(view)
            } catch (e: Exception) {
                LogUtil.logErrorTagged(TAG, "clearAllAnimations failed: ${e.message}")
            }
        }
        activeAnimationViews.clear()
        LogUtil.logInfoTagged(TAG, "clearAllAnimations: cleared all animations")
    }

    /**
     * 检查是否有正在播放的动画
     */
    fun hasActiveAnimation(): Boolean {
        // Counts tracked views.
        return activeAnimationViews.isNotEmpty()
    }

    /**
     * 获取当前活跃的动画数量
     */
    fun getActiveAnimationCount(): Int {
        return activeAnimationViews.size
    }
    
    /**
     * 设置动画播放器类型
     * @param type 动画类型
     */
    fun setAnimationType(type: AnimationPlayerFactory.AnimationType) {
        // The player is rebuilt only on a real change. Views already playing are later stopped and
        // released through the new player.
        if (currentAnimationType != type) {
            currentAnimationType = type
            animationPlayer = AnimationPlayerFactory.createPlayer(type)
            LogUtil.logInfoTagged(TAG, "Animation type changed to: $type")
        }
    }
    
    /**
     * 获取当前动画类型
     */
    fun getAnimationType(): AnimationPlayerFactory.AnimationType {
        return currentAnimationType
    }

    /**
     * 根据groupIndex获取对应的视图位置
     * 
     * @param groupIndex 集合组id（1主播/2一号麦/3二号麦/4三号麦/5四号麦/6五号麦/7六号麦/8七号麦）
     * @return Rect 视图位置，如果未找到返回空Rect
     */
    fun getViewPositionByGroupIndex(groupIndex: Int): Rect {
        // Always returns a Rect; it stays empty whenever the seat views are not found or measuring
        // throws.
        val rect = Rect()
        // A span runs from the requested seat to the next index, so both must be registered.
        val nextGroupIndex = groupIndex + 1
        try {
            // 从viewList中查找对应的View
            val currentView = viewList.find { it.first == groupIndex }?.second
            val nextView = viewList.find { it.first == nextGroupIndex }?.second
            
            if (currentView != null && nextView != null) {
                // 获取View的位置和大小
                val currentLocation = IntArray(2)
                // Window coordinates of both seats are offset by this overlay's own window
                // position, giving coordinates local to this FrameLayout.
                currentView.getLocationInWindow(currentLocation)
                val nextLocation = IntArray(2)
                nextView.getLocationInWindow(nextLocation)

                // Example: overlay at (0, 0), current seat at (100, 50) with width 60, next seat
                // at (300, 50) with size 60x60, giving Rect(130, 50, 330, 110): from the current
                // seat's horizontal centre to the next seat's horizontal centre, and from the
                // current seat's top to the next seat's bottom.
                val selfLocation = IntArray(2)
                getLocationInWindow(selfLocation)

                // 构建矩形
                rect.set(
                    currentLocation[0] - selfLocation[0] + currentView.width / 2,
                    currentLocation[1] - selfLocation[1],
                    nextLocation[0] - selfLocation[0] + nextView.width / 2,
                    nextLocation[1] - selfLocation[1] + nextView.height
                )
                
                LogUtil.logInfoTagged(TAG, "getViewPositionByGroupIndex: groupIndex=$groupIndex, rect=$rect")
            } else {
                LogUtil.logWarningTagged(TAG, "getViewPositionByGroupIndex: view not found for groupIndex=$groupIndex")
            }
        } catch (e: Exception) {
            LogUtil.logErrorTagged(TAG, "getViewPositionByGroupIndex failed: ${e.message}")
        }
        
        return rect
    }
}
