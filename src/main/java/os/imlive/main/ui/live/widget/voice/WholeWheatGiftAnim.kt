/*
 * Plays a gift animation in a voice room, in which copies of a gift image are placed at each
 * receiving seat, grow and then fade. prepareAndAddAnimAsync builds an ItemObject on a background
 * dispatcher, and calSetAnimList turns the receivers into target rectangles taken from
 * LiveVoiceLinkerManager. addAnim and start then run on the main thread and find the flContainer
 * layout of the top activity. startChainedAnimation walks the targets through
 * processNextAnimationInChain, one every 300ms, and each step adds a pooled image view with its
 * own AnimatorSet. Views go back to a nine-item pool when their animation ends, and onDestroy
 * cancels, removes and clears everything.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import java.util.LinkedList
import java.util.Objects
import java.util.Queue

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import os.imlive.framework.manager.ActivityManager
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomGift
import os.imlive.main.kt.dp
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.util.ProcessControl

/**
 * A single shared instance is reached through instance. The pool, the container and the chain
 * cursor are all touched on the main thread, which prepareAndAddAnimAsync ensures by switching to
 * Dispatchers.Main.
 */
class WholeWheatGiftAnim private constructor() {
    /**
     * addAnim adds one item and removes the head straight away, so after each call the list is
     * back to its earlier size, which stays zero from a cleared start.
     */
    private val itemObjectList = mutableListOf<ItemObject>()

    /**
     * Caches the flContainer of the top activity that hosts the copies. It is reset to null
     * whenever its activity is destroyed or finishing, so start looks it up again.
     */
    private var currAnimFrameLayout: FrameLayout? = null

    /**
     * Schedules the 300ms steps of a chain on the main thread. onDestroy drops all of its pending
     * steps.
     */
    private val animationHandler = Handler(Looper.getMainLooper())
    /**
     * Cursor into currentLinkerPosition. The two lateinit fields below are set in
     * startChainedAnimation before processNextAnimationInChain first reads them.
     */
    private var currentAnimIndex = 0
    private lateinit var currentItemObject: ItemObject
    private lateinit var currentLinkerPosition: List<IntArray>

    /**
     * Holds recycled image views. At most maxPoolSize are kept and extra ones are dropped.
     */
    private val imageViewPool: Queue<AppCompatImageView> = LinkedList()
    private val maxPoolSize = 9
    /**
     * Sets are added in startSingleAnim and removed on end or cancel, so onDestroy can cancel
     * whatever is still playing.
     */
    private val runningAnimators = mutableListOf<AnimatorSet>()

    companion object {
        val instance: WholeWheatGiftAnim
            get() = HolderInstance.instance
        @JvmName("instance") fun getInstance() = instance
    }

    object HolderInstance {
        var instance = WholeWheatGiftAnim()
    }

    /**
     * vW and vH are the start size in pixels, and location holds the start x and y, used both as
     * margins and as the origin of the translation.
     */
    data class ItemView(
        var vW: Int,
        var vH: Int,
        var imgSrc: String,
        var location: IntArray
    )

    /**
     * scanCoefficient multiplies every scale keyframe, and currLinkerUserIds are the receivers.
     */
    data class ItemObject(
        var itemView: ItemView,
        var giveUserId: Long,
        var scanCoefficient: Int,
        var currLinkerUserIds: List<Long>
    )

    // 遍历用户列表，计算最终位置和尺寸
    fun calSetAnimList(itemObject: ItemObject): List<IntArray> {
        /**
         * Each target is the seat rectangle from userImgLocalList with the seat index appended,
         * read as x, y, width, height and index; for example, [300, 500, 80, 80] at seat 3 becomes
         * [300, 500, 80, 80, 3].
         */
        val layoutList = mutableListOf<IntArray>()
        val userImgLocalList = LiveVoiceLinkerManager.instance.userImgLocalList
        /**
         * If no seat layout is known yet, there are no targets, and startChainedAnimation then
         * does nothing.
         */
        if (userImgLocalList.isEmpty()) {
            return emptyList()
        }

        for (userInfoBean in LiveVoiceLinkerManager.instance.linkerList) {
            // The giver never receives a copy, even when listed among the receivers.
            if (userInfoBean.user?.uid == itemObject.giveUserId) continue

            // Targets follow the order of linkerList rather than toUsers, and a receiver who is
            // not on a seat gets no target.
            if (itemObject.currLinkerUserIds.contains(userInfoBean.user?.uid)) {
                val layout = userImgLocalList[userInfoBean.index]
                val appendLayout = layout + userInfoBean.index
                layoutList.add(appendLayout)
            }
        }
        return layoutList
    }

    private fun copyImageView(itemObject: ItemObject, index: Int, position: IntArray): View? {
        // 这里的大小不是最终大小
        val width = min(itemObject.itemView.vW, position[2])
        val height = min(itemObject.itemView.vH, position[3])
        // The margins put the view at the source point, and startSingleAnim translates it relative
        // to this spot.
        val lp = ConstraintLayout.LayoutParams(width, height).apply {
            marginStart = itemObject.itemView.location[0]
            topMargin = itemObject.itemView.location[1]
        }
        val frameLayout = currAnimFrameLayout
        if (frameLayout != null) {
            val activity = frameLayout.context as? Activity
            // A context that is not an Activity still gets a view. Only a dead activity blocks it,
            // and the null result makes startSingleAnim return an empty set.
            if (activity == null || (!activity.isDestroyed && !activity.isFinishing)) {
                val newView = obtainImageView(frameLayout.context).apply {
                    tag = itemObject.itemView.imgSrc
                }
                // The image is requested at a fixed 45dp square, whatever the start size.
                GlideLoader.loadOverrideSize(
                    frameLayout.context, itemObject.itemView.imgSrc, 45.dp, 45.dp, newView
                )
                frameLayout.addView(newView, lp)
                return newView
            }
        }
        return null
    }

    private fun getLiveActivity(): Activity? {
        return ActivityManager.instance.getTopActivity()
    }

    private fun getParentView(): ViewGroup? {
        // Used only in start, to check that the top activity has a content view.
        val activity = getLiveActivity() ?: return null
        val parent = activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        return if (Objects.nonNull(parent)) parent else null
    }

    // 从ImageView池中获取实例
    private fun obtainImageView(context: Context): AppCompatImageView {
        // A pooled view is reset to full alpha, zero translation and unit scale, because its last
        // animation left it scaled and faded. Without a pooled view, a new one is made from the
        // given context.
        return imageViewPool.poll()?.also { imageView ->
            // 清理ImageView状态
            Glide.with(imageView.context.applicationContext).clear(imageView)
            imageView.alpha = 1f
            imageView.translationX = 0f
            imageView.translationY = 0f
            imageView.scaleX = 1f
            imageView.scaleY = 1f
        } ?: AppCompatImageView(context)
    }

    // 释放ImageView回池中
    private fun releaseImageView(imageView: AppCompatImageView?) {
        // Once nine views are pooled, any further view is simply not kept.
        if (imageView != null && imageViewPool.size < maxPoolSize) {
            imageViewPool.offer(imageView)
        }
    }

    /**
     * Starts every copy in one pass with a 30ms stagger per index, with no 300ms wait between
     * copies.
     */
    private fun startAnim(itemObject: ItemObject, layoutParamsList: List<IntArray>) {
        for ((index, position) in layoutParamsList.withIndex()) {
            // 位置尺寸从列表中遍历获取
            val newImageView = copyImageView(itemObject, index, position)
            // A target whose first value, its x, is 0 is passed as isAutoMic.
            val animatorSet = startSingleAnim(newImageView, itemObject, position, position.first() == 0)
            animatorSet.startDelay = index * 30L // 每 30ms 添加一个动画
            animatorSet.start()
        }
    }

    private fun startSingleAnim(nextImageView: View?, itemObject: ItemObject, position: IntArray, isAutoMic: Boolean): AnimatorSet {
        // With no view this returns an empty set that has no listener and never touches the pool.
        if (nextImageView == null) {
            return AnimatorSet()
        }
        // 从itemObject获取麦位(被送礼麦位)
        val itemView = itemObject.itemView
        val hzW = 63.dp
        val hzH = 55.dp
        // 礼物图片大小
        var giftW = when (LiveVoiceManager.instance.roomMode) {
            // The target size depends on the room mode, and for CROSS_FIGHT also on the fight
            // state and micShow.
            RoomMode.VOICE, RoomMode.BOMB, RoomMode.DATING -> 58.dp
            RoomMode.FIGHT -> 44.dp
            RoomMode.CROSS_FIGHT -> {
                if(LiveVoiceManager.instance.crossFightState == CrossFightState.END) {
                    if(LiveVoiceManager.instance.micShow) 110.dp
                    else 116.dp
                } else
                    if(LiveVoiceManager.instance.micShow) 116.dp
                    else 116.dp
            }
            else -> 58.dp
        }
        // 麦位大小
        val micW = when (LiveVoiceManager.instance.roomMode) {
            // The seat size replaces giftW for every target whose x is not 0.
            RoomMode.VOICE, RoomMode.BOMB, RoomMode.DATING -> 52.dp
            RoomMode.FIGHT -> 41.dp
            RoomMode.CROSS_FIGHT -> {
                if(LiveVoiceManager.instance.crossFightState == CrossFightState.END) 52.dp
                else 32.dp
            }
            else -> 52.dp
        }

        if (!isAutoMic){
            giftW = micW
        }

        // 居中偏移
        val dampingX = (giftW - itemView.vW) / 2
        val dampingY = (giftW - itemView.vH) / 2

        // Both keyframes are equal, so the view sits at the target throughout: target x minus
        // source x plus the centring shift, for example 300 - 100 + 18 = 218.
        val objectAnimatorPath = PropertyValuesHolder.ofFloat("translationX",
            (position[0] - itemView.location[0]).toFloat() + dampingX,
            (position[0] - itemView.location[0]).toFloat() + dampingX,
        )

        val objectAnimatorDirect = PropertyValuesHolder.ofFloat("translationY",
            (position[1] - itemView.location[1]).toFloat() + dampingY,
            (position[1] - itemView.location[1]).toFloat() + dampingY
        )

        // Scale runs 1, 2, 1.5, 1 times scanCoefficient. With the value 1 set in
        // prepareAndAddAnimAsync, the view ends at its start size.
        val objectAnimatorScaleX = PropertyValuesHolder.ofFloat("scaleX",
            1f,
            2f * itemObject.scanCoefficient,
            1.5f * itemObject.scanCoefficient,
            1f * itemObject.scanCoefficient
        )

        val objectAnimatorScaleY = PropertyValuesHolder.ofFloat("scaleY",
            1f,
            2f * itemObject.scanCoefficient,
            1.5f * itemObject.scanCoefficient,
            1f * itemObject.scanCoefficient
        )

        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            nextImageView,
            objectAnimatorPath,
            objectAnimatorDirect,
            objectAnimatorScaleX,
            objectAnimatorScaleY,
        )
        // Translation and scale take 700ms and the fade another 700ms, so one copy lives 1400ms
        // plus its start delay.
        objectAnimator.duration = 700

        val fadeOut = ObjectAnimator.ofFloat(nextImageView, "alpha", 1f, 0f)
        fadeOut.duration = 700

        val animatorSet = AnimatorSet()
        // The set's interpolator is applied to both child animators.
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.play(objectAnimator).before(fadeOut)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Untracking comes first, so runningAnimators only holds sets that are still
                // playing.
                runningAnimators.remove(animatorSet)
                // 安全回收到池中
                val imageView = nextImageView as? AppCompatImageView
                if (imageView != null) {
                    val activity = imageView.context as? Activity
                    // Only with a live Activity context is the view detached, reset and pooled.
                    // Otherwise it stays where it is, and the cached container is dropped so that
                    // start looks it up again.
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        currAnimFrameLayout?.removeView(imageView)
                        // 清理ImageView状态后放入池中
                        Glide.with(imageView.context.applicationContext).clear(imageView)
                        imageView.alpha = 1f
                        imageView.translationX = 0f
                        imageView.translationY = 0f
                        imageView.scaleX = 1f
                        imageView.scaleY = 1f
                        releaseImageView(imageView)
                        return
                    }
                    currAnimFrameLayout = null
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Cancel only untracks the set; the view is handled in onAnimationEnd, which
                // Android also calls after a cancel.
                runningAnimators.remove(animatorSet)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // The set is tracked before it is started, so onDestroy can reach it.
        runningAnimators.add(animatorSet)
        return animatorSet
    }

    fun addAnim(itemObject: ItemObject, linerPositionList: List<IntArray>) {
        // The item is queued and the head taken at once, so it plays immediately with the given
        // positions.
        itemObjectList.add(itemObject)
        val item = itemObjectList.removeAt(0)
        start(item, linerPositionList)
    }

    fun onDestroy() {
        // 直接取消所有正在运行的动画
        runningAnimators.toList().forEach { animatorSet ->
            if (animatorSet.isRunning) {
                animatorSet.cancel()
            }
        }
        runningAnimators.clear()

        // 清理当前容器
        currAnimFrameLayout?.let { frameLayout ->
            // 移除所有子View
            for (i in frameLayout.childCount - 1 downTo 0) {
                // Each image child's Glide request is cleared before all children are removed, and
                // any exception from Glide is ignored.
                val child = frameLayout.getChildAt(i)
                if (child is AppCompatImageView) {
                    try {
                        Glide.with(child.context.applicationContext).clear(child)
                    } catch (e: Exception) {
                        // 忽略清理异常
                    }
                }
            }
            frameLayout.removeAllViews()
        }

        // 清理对象池
        imageViewPool.forEach {
            try {
                Glide.with(it.context.applicationContext).clear(it)
            } catch (e: Exception) {
                // 忽略清理异常
            }
        }
        imageViewPool.clear()

        // 清理其他资源
        itemObjectList.clear()
        // Dropping the pending chain steps keeps processNextAnimationInChain from running on the
        // cleared state.
        animationHandler.removeCallbacksAndMessages(null)
        currAnimFrameLayout = null
    }

    // 异步准备动画数据并添加到队列
    fun prepareAndAddAnimAsync(
        seatShowIconUrl: String,
        uid: Long,
        toUsers: List<RoomGift.User>?,
        viewWidth: Int,
        viewHeight: Int,
        array: IntArray
    ) {
        // 使用协程异步执行数据准备
        CoroutineScope(Dispatchers.Default).launch {
            // The animation runs only when ProcessControl allows GiftAnim or the room is not in
            // seatSimple mode; otherwise nothing happens.
            if (ProcessControl.invoke(ProcessControl.ConfigName.GiftAnim)
                || !LiveVoiceManager.instance.seatSimple) {
                val itemView = ItemView(viewWidth, viewHeight, seatShowIconUrl, array)
                val scanCoefficient = 1
                // A null toUsers gives an empty id list, so there are no targets and nothing is
                // shown.
                val linkerUserIds = toUsers?.map { it.uid }?.toMutableList() ?: mutableListOf()
                val itemObject = ItemObject(itemView, uid, scanCoefficient, linkerUserIds)
                // The seat lists are read here, on the background dispatcher.
                val layoutList = calSetAnimList(itemObject)

                // 返回主线程添加动画
                withContext(Dispatchers.Main) {
                    // The switch to Dispatchers.Main is needed before addAnim, because view work
                    // has to run on the main thread.
                    addAnim(itemObject, layoutList)
                }
            }
        }
    }

    fun start(itemObject: ItemObject, linkerPosition: List<IntArray>) {
        // A cached container whose activity has died is dropped first.
        val frameLayout = currAnimFrameLayout
        if (frameLayout != null) {
            val activity = frameLayout.context as? Activity
            if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
                currAnimFrameLayout = null
            }
        }
        if (currAnimFrameLayout == null) {
            val activity = getLiveActivity()
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                return
            }
            // The container is looked up by id in the top activity, which must also have a content
            // view.
            currAnimFrameLayout = activity.findViewById(R.id.flContainer)
            if (currAnimFrameLayout == null || getParentView() == null) {
                return
            }
        }

        // 使用链式动画方式
        startChainedAnimation(itemObject, linkerPosition)
    }

    // 链式动画播放
    fun startChainedAnimation(itemObject: ItemObject, linkerPosition: List<IntArray>) {
        // An empty target list returns at once and leaves the previous cursor untouched.
        if (linkerPosition.isEmpty()) {
            return
        }

        // 初始化当前动画状态
        currentAnimIndex = 0
        currentItemObject = itemObject
        currentLinkerPosition = linkerPosition

        // 开始第一个动画
        processNextAnimationInChain()
    }

    private fun processNextAnimationInChain() {
        // The chain stops once every target has a copy.
        if (currentAnimIndex >= currentLinkerPosition.size) {
            // 所有动画播放完毕
            return
        }

        val position = currentLinkerPosition[currentAnimIndex]
        val newImageView = copyImageView(currentItemObject, currentAnimIndex, position)
        val animatorSet = startSingleAnim(newImageView, currentItemObject, position, position.first() == 0)
        // The start delay grows with the index on top of the 300ms post, so copy 0 starts at 0ms,
        // copy 1 at 330ms and copy 2 at 660ms.
        animatorSet.startDelay = currentAnimIndex * 30L // 每 30ms 添加一个动画
        animatorSet.start()

        // 准备下一个动画
        currentAnimIndex++

        val chainItem = currentItemObject
        val chainPositions = currentLinkerPosition
        val chainIndex = currentAnimIndex
        animationHandler.postDelayed({
            currentItemObject = chainItem
            currentLinkerPosition = chainPositions
            currentAnimIndex = chainIndex
            processNextAnimationInChain()
        }, 300)
    }
}
