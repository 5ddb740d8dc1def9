/*
 * Shows a user's expression image over every voice seat that user occupies, then removes it after
 * a delay. A caller builds an ItemObject and calls addAnim on the shared instance. start finds the
 * expression FrameLayout in the top activity and caches it weakly. showView asks calSetAnimList
 * for seat bounds adjusted by countSeatDifference, places one image per bound through
 * copyImageView, and schedules each image's removal on a main-thread handler, posting
 * ExpressionEvent(true) as each one goes. onDestroy cancels pending removals and clears the
 * container, and must run when the room closes because the shared instance outlives any one
 * activity.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

import os.imlive.framework.manager.ActivityManager
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.ImageUtils
import os.imlive.main.R
import os.imlive.main.data.model.event.ExpressionEvent
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.util.DensityUtil

class WholeWheatExpressionAnim private constructor() {
    /**
     * One expression request: the image to show, the sender whose seats receive it, and the linker
     * uids current when it was sent; a seat gets the image only if the sender's uid is in
     * currLinkerUserIds.
     */
    data class ItemObject(
        var itemView: ItemView,
        var giveUserId: Long,
        var scanCoefficient: Float, //缩放系数
        var currLinkerUserIds: List<Long>
    )

    /**
     * Image spec: vW and vH are the requested pixel size, capped to the seat bounds when placed,
     * and time is how many milliseconds the image stays before removal, 2000 by default.
     */
    data class ItemView(
        var vW: Int,
        var vH: Int,
        var imgSrc: String,//图片链接或本地资源
        var location: IntArray,
        var time: Long = 2000
    )

    /**
     * Holds the shared instance returned by getInstance, created on first access of this object.
     */
    object HolderInstance {
        var instance = WholeWheatExpressionAnim()
    }

    private val itemObjectList: MutableList<ItemObject> = ArrayList()

    private var disposable: Disposable? = null

    /**
     * Weak, so a cached container does not keep a finished activity alive; start and the removal
     * runnables reset it when its activity is destroyed or finishing.
     */
    private var currAnimRelativeLayoutRef: WeakReference<FrameLayout>? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Every scheduled removal is recorded here so onDestroy can cancel the ones that have not yet
     * run.
     */
    private val pendingRunnables: MutableList<Runnable> = ArrayList()

    /**
     * Builds one bounds array per linker seat held by the sender. Seat bounds come from
     * userImgLocalList indexed by the linker's seat index, so that list must cover every index in
     * linkerList; an empty list yields no bounds and so no images.
     */
    private fun calSetAnimList(itemObject: ItemObject): List<IntArray> {
        val list = ArrayList<IntArray>()
        val userImgLocalList = LiveVoiceLinkerManager.getInstance().userImgLocalList

        if (userImgLocalList.size <= 0) {
            return emptyList()
        }

        val arr = LiveVoiceLinkerManager.getInstance().linkerList
        for (item in arr) {
            // A sender listed in two seats matches twice and gets two arrays; a linker with a null
            // user never matches.
            if (item.user?.uid == itemObject.giveUserId) {
                if (itemObject.currLinkerUserIds.contains(item.user?.uid)) {
                    val destinationList = userImgLocalList[item.index]
                    val destinationList2 = countSeatDifference(
                        itemObject, destinationList, item.index
                    )
                    list.add(destinationList2)
                }
            }
        }

        return list
    }

    /**
     * Returns the top activity's content view; start uses it only as a presence check.
     */
    private fun getParentView(): ViewGroup? {
        val activity = getLiveActivity() ?: return null

        val decorView = activity.window?.decorView
        return decorView?.findViewById(android.R.id.content)
    }

    //按房间模式与座位计算表情的居中偏移
    fun countSeatDifference(
        itemObject: ItemObject, array: IntArray, index: Int
    ): IntArray {
        // Copies the seat bounds, shifting x (index 0) and y (index 1) by half the mode's size
        // difference so the image sits centred. For example, in FIGHT mode at seat 0, with
        // dp2px(54) returning 162 and vW 120, scanSize is 42 and both x and y move 21 pixels;
        // VOICE, BOMB and DATING leave the bounds unchanged.
        val resultIntArray = IntArray(5)
        val scanSize = when (LiveVoiceManager.getInstance().roomMode) {
            RoomMode.FIGHT -> {
                if (index == 0) {
                    DensityUtil.dp2px(54) - itemObject.itemView.vW
                } else {
                    DensityUtil.dp2px(51) - itemObject.itemView.vW
                }
            }
            RoomMode.VOICE, RoomMode.BOMB, RoomMode.DATING -> 0
            // In CROSS_FIGHT only seat 0 shifts, by a fixed amount that ignores vW and is smaller
            // once the fight state is END.
            RoomMode.CROSS_FIGHT -> if (index == 0) {
                if (LiveVoiceManager.getInstance().crossFightState == CrossFightState.END) {
                    DensityUtil.dp2px(42)
                } else {
                    DensityUtil.dp2px(54)
                }
            } else 0
            else -> {
                if (index == 0) {
                    DensityUtil.dp2px(58) - itemObject.itemView.vW
                } else {
                    DensityUtil.dp2px(52) - itemObject.itemView.vW
                }
            }
        }

        // A negative scanSize, which occurs when vW is larger than the seat size, moves the image
        // up and left instead.
        resultIntArray[0] = array[0] + scanSize / 2

        resultIntArray[1] = array[1] + scanSize / 2
        // Indexes 2 to 4 pass through unchanged; showView reads index 4, where 0 marks the seat as
        // double.
        resultIntArray[2] = array[2]
        resultIntArray[3] = array[3]
        resultIntArray[4] = array[4]

        return resultIntArray
    }

    private fun copyImageView(
        itemObjectList: ItemObject,
        bounds: IntArray,
        isDouble: Boolean = false
    ): AppCompatImageView? {
        var newV: AppCompatImageView? = null

        // The image is clamped to the seat's width and height, taken from bounds[2] and bounds[3].
        var greenWidth =
            minOf(itemObjectList.itemView.vW, bounds[2])
        var greenHeight =
            minOf(itemObjectList.itemView.vH, bounds[3])
        val params = ConstraintLayout.LayoutParams(greenWidth, greenHeight)
        val diffWidth =
            (if (isDouble) ImageUtils.dp2px(63f) else ImageUtils.dp2px(
                55f
            )) - itemObjectList.itemView.vW
        val diffHeight =
            (if (isDouble) ImageUtils.dp2px(63f) else ImageUtils.dp2px(
                55f
            )) - itemObjectList.itemView.vH
        // No image is added when the cached container is gone or its activity is ending, and
        // showView then skips that seat.
        val v = currAnimRelativeLayoutRef?.get() ?: return newV
        val activity = v.context as? Activity
        if (activity != null) {
            if (activity.isDestroyed || activity.isFinishing) {
                return newV
            }
        }
        newV = AppCompatImageView(v.context)
        GlideLoader.loadWithCrossFade(v.context, itemObjectList.itemView.imgSrc, newV)


        // Placement is by top and start margins inside the container.
        params.topMargin = bounds[1]
        params.marginStart = bounds[0]
        v.addView(newV, params)
        return newV
    }

    private fun startSingleAnim(
        view: View?,
        itemObject: ItemObject,
        bounds: IntArray,
        isDouble: Boolean = false
    ): AnimatorSet {

        if (view == null) {
            return AnimatorSet() //空动画
        }
        val diffWidth =
            (ImageUtils.dp2px(55f) - itemObject.itemView.vW) / 2
        val diffHeight =
            ((if (isDouble) ImageUtils.dp2px(63f) else ImageUtils.dp2px(
                55f
            )) - itemObject.itemView.vH) / 2

        //emoj x初始坐标
        val emojX = bounds[0] - itemObject.itemView.location[0]
        //emoj y初始坐标
        val emojY = bounds[1] - itemObject.itemView.location[1]
        val xPvh: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat("translationX", emojX + diffWidth.toFloat(), (bounds[0] - itemObject.itemView.location[0]) + diffWidth.toFloat())
        val yPvh: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat("translationY", emojY + diffHeight.toFloat(), (bounds[1] - itemObject.itemView.location[1]) + diffHeight.toFloat())
        val anim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, xPvh, yPvh)
        anim.duration = 2000
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateInterpolator() //设置动画速率器，加速
        animatorSet.play(anim)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        return animatorSet
    }

    /**
     * Places all images first and then schedules their removals, so each image stays itemView.time
     * milliseconds from when it was added.
     */
    private fun showView(itemObjectList: ItemObject) {
        val animatorList = calSetAnimList(itemObjectList)
        val params = RelativeLayout.LayoutParams(
            itemObjectList.itemView.vW,
            itemObjectList.itemView.vH
        )

        //emoj初始坐标
        val currXYList = itemObjectList.itemView.location
        //是否为双
        var isDouble = false
        val viewList = ArrayList<AppCompatImageView>()
        for (bounds in animatorList) {
            val index = animatorList.indexOf(bounds)
            // A seat whose last bounds value is 0 is treated as double.
            if (bounds.last() == 0) {
                isDouble = true
            } else {
                isDouble = false
            }

            val v = copyImageView(itemObjectList, bounds, isDouble)
            if (v != null) {
                viewList.add(v)
            }

        }
        // Each view gets its own delayed removal on the main looper, and each removal posts one
        // ExpressionEvent(true).
        viewList.forEach { view ->
            lateinit var runnable: Runnable
            runnable = Runnable {
                pendingRunnables.remove(runnable)
                val viewGroup = currAnimRelativeLayoutRef?.get()
                if (viewGroup != null) {
                    val activity = viewGroup.context as? Activity
                    // If the activity is ending, the reference is dropped and the runnable returns
                    // before removing the view or posting the event.
                    if (activity == null || activity.isDestroyed || activity.isFinishing) {
                        currAnimRelativeLayoutRef = null
                        return@Runnable
                    }
                    viewGroup.removeView(view)
                }

                viewList.remove(view)
                EventBus.getDefault().post(ExpressionEvent(true))
            }
            pendingRunnables.add(runnable)
            handler.postDelayed(runnable, itemObjectList.itemView.time)

        }
    }

    /**
     * The queue is appended and its head is started at once, so requests play immediately rather
     * than waiting for a running animation.
     */
    fun addAnim(itemObject: ItemObject) {
        this.itemObjectList.add(itemObject)
        start(this.itemObjectList.removeAt(0))
    }

    fun start(itemObject: ItemObject) {
        // Reuses the cached container unless its activity is destroyed or finishing, in which case
        // the cache is cleared and the container is looked up again.
        var viewGroup = currAnimRelativeLayoutRef?.get()

        if (viewGroup != null) {
            val activity = viewGroup.context as? Activity
            if (activity != null) {
                if (activity.isDestroyed || activity.isFinishing) {
                    currAnimRelativeLayoutRef = null
                    viewGroup = null
                }
            }
        }
        if (viewGroup == null) {
            val activity = getLiveActivity()
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                return
            }
            viewGroup = activity.findViewById<FrameLayout>(R.id.live_whole_wheat_expression_fl) ?: return
            currAnimRelativeLayoutRef = WeakReference(viewGroup)
            // Returns without showing anything when the activity has no content view, although the
            // container stays cached for later requests.
            getParentView() ?: return
        }

        showView(itemObject)
    }

    /**
     * Whatever ActivityManager reports as the top activity, which may be any screen; start relies
     * on the container lookup to reject others.
     */
    private fun getLiveActivity(): Activity? {
        val activity = ActivityManager.getInstance().topActivity

        return activity
    }

    /**
     * Resets the shared instance: drops queued requests, cancels removals that have not run and
     * clears any images still in the container. Images cleared here post no ExpressionEvent,
     * because their runnables never execute.
     */
    fun onDestroy() {
        itemObjectList.clear()
        disposable?.dispose()
        disposable = null
        pendingRunnables.forEach {
            handler.removeCallbacks(it)
        }
        pendingRunnables.clear()
        currAnimRelativeLayoutRef?.get()?.removeAllViews()
        currAnimRelativeLayoutRef = null
    }

    companion object {
        fun getInstance() = HolderInstance.instance
    }

}
