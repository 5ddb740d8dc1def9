/*
 * Rotates a set of child banners, keyed by an integer type, so that one shows at a time and each
 * slides vertically into the next. addChildView registers views in a key-sorted TreeMap,
 * startFirst shows the lowest key, and updateView either pins a lone banner or calls
 * animationDown. animationDown slides the current view up and out and the next one up and in, then
 * schedules updateView again, which makes the carousel loop. nowKey tracks which entry is on
 * screen, and updateMaxWidth gives every child and the container the widest measured width. clear
 * and destory cancel the pending job and animators, and they also run on detach.
 */
package os.imlive.main.ui.live.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import os.imlive.main.util.DensityUtil
import java.util.TreeMap

class RankBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val TAG = "RankBannerView"
    private val VIEW_CAROUSEL_TIME = 3000L
    private var maxWidth = 0
    /**
     * Distance in dp that banners travel, converted with DensityUtil.dp2px for each animation.
     */
    var translationY = 22
    /**
     * A TreeMap keeps iteration and firstEntry in ascending key order, which sets the rotation
     * order, and it holds one view per type.
     */
    private val viewMap = TreeMap<Int, View>()
    var nextJob: Job? = null
    var disappearAnimator: ObjectAnimator? = null
    var appearAnimator: ObjectAnimator? = null
    /**
     * Key of the banner on screen, or 0 when nothing is registered; after hide or removeChildView
     * it may name a key that is no longer in the map.
     */
    private var nowKey = 0
    private lateinit var mContext: Context

    init {
        mContext = context
        initView()
    }

    private fun initView() {
    }

    interface onClickListener {
        fun onClickCooperation()
        fun onClickHonour()
    }

    fun addChildView(type: Int, child: View, onClick: () -> Unit) {
        Log.d(TAG,"addChildView: key=$type, view=$child")
        child.setOnClickListener { onClick() }
        // When a type is registered again, its old view is detached from whatever parent holds it,
        // so it does not stay on screen beside the new one.
        viewMap.remove(type)?.apply {
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(this)
            }
        }
        viewMap[type] = child
        // Every add restarts the rotation from the lowest key; for example, with keys 5 and 2
        // registered, nowKey becomes 2.
        nowKey = viewMap.firstEntry()?.key ?: 0
        Log.d(TAG,"addChildView: nowKey=$nowKey, size=${viewMap.size}")
    }
    /**
     * Only adds a view and removes none already shown, so it is meant to be called once after
     * registration on an empty container.
     */
    fun startFirst(){
        Log.d(TAG,"startFirst")
        val child = viewMap.firstEntry()?.value
        if(child != null){
            addView(child)
        }
    }

    fun update(type: Int, updateView: (View) -> Unit) {
        Log.d(TAG,"update: key=$type")
        if (viewMap.containsKey(type)) {
            viewMap[type]?.let { view ->
                updateView(view) // 调用传入的 lambda 函数
            }
            updateMaxWidth()
        }
    }

    fun updateMaxWidth() {
        var max = 0
        // Measuring with UNSPECIFIED specs gives each view its natural width whatever the
        // container's size.
        for ((_, view) in viewMap) {
            // 进行测量
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val w = view.measuredWidth
            if (w > max) {
                max = w
            }
        }

        // Widths are applied only on a change; removeChildView zeroes maxWidth first to force this
        // branch.
        if (max != maxWidth) {
            this.maxWidth = max
            Log.d(TAG, "Calculated final maxWidth = $max")

            for (view in viewMap.values) {
                val params = view.layoutParams ?: FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // Example: children measuring 120 and 180 px both get width 180, and so does the
                // container below, so switching banners never resizes the view.
                params.width = if (maxWidth > 0) maxWidth else LayoutParams.WRAP_CONTENT
                view.setLayoutParams(params)
            }

            layoutParams?.let { params ->
                params.width = if (maxWidth > 0) maxWidth else LayoutParams.WRAP_CONTENT
                setLayoutParams(params)
            }

            requestLayout()

        } else {
            // 最大宽度没有变化时跳过后续更新
            Log.d(TAG, "Max width ($max) has not changed. Skipping further updates.")
        }
    }


    fun removeChildView(type: Int) {
        Log.d(TAG,"removeChildView: key=$type")
        viewMap.remove(type)
        if (viewMap.size <= 0) {
            visibility = GONE
        }
        // Without this reset, a width equal to the old one would skip reapplying layout params.
        maxWidth = 0
        updateMaxWidth()
        updateView()
    }

    fun removeAllView(){
        Log.d(TAG,"removeAllView")
        viewMap.clear()
        removeAllViews()
    }

    fun hide(type: Int) {
        Log.d(TAG,"hide: type=$type")
        // Removes the view from both layout and map but leaves nowKey alone.
        removeView(viewMap[type])
        viewMap.remove(type)
        Log.d(TAG,"hide: type=$type, size=${viewMap.size}")
    }

    fun animationDown() {
        Log.d(TAG,"animationDown")
        var view1: View? = null
        var view2: View? = null
        val iterator = viewMap.entries.iterator()
        // 切换到 nowKey 的下一个，已是最后一个时回到第一个
        while (iterator.hasNext()) {
            if (iterator.next().key == nowKey) {
                break
            }
        }
        // Wraps to the first entry when nowKey was last or not found; with keys 1, 3 and 7, nowKey
        // 7 goes to 1 and nowKey 3 goes to 7.
        if (!iterator.hasNext()) {
            view1=viewMap[nowKey];
            view2=viewMap.firstEntry()?.value
            nowKey=viewMap.firstEntry()?.key?:0
        } else {
            val nextKey = iterator.next().key
            view1=viewMap[nowKey];
            view2=viewMap[nextKey];
            nowKey=nextKey
        }
        if (view1 == null && view2 != null) {
            removeAllViews()
            (view2.parent as? ViewGroup)?.removeView(view2)
            view2.translationY = 0f
            addView(view2)
            nextJob = (mContext as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
                delay(VIEW_CAROUSEL_TIME)
                updateView()
            }
            return
        }
        if(view1==null || view2==null){
            return
        }
        // The outgoing view moves from 0 up to minus the offset, and the incoming one rises from
        // plus the offset to 0.
        disappearAnimator=ObjectAnimator.ofFloat(
            view1,
            "translationY",
            0f,
            -DensityUtil.dp2px(translationY).toFloat()
        );
        appearAnimator=ObjectAnimator.ofFloat(
            view2,
            "translationY",
            DensityUtil.dp2px(translationY).toFloat(),
            0f
        );
        disappearAnimator?.duration=800
        disappearAnimator?.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                Log.d(TAG,"onAnimationStart: view1=$view1")
                // Clears the container and re-adds only the outgoing view, so stray children are
                // dropped before the incoming view joins.
                removeAllViews()
                view1?.apply {
                    if(parent!=null){
                        (parent as ViewGroup).removeView(this)
                    }
                    addView(this)
                }
            }
            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        appearAnimator?.setDuration(800)
        appearAnimator?.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                Log.d(TAG,"onAnimationStart: view2=$view2")
                view2?.apply {
                    if(parent!=null){
                        (parent as ViewGroup).removeView(this)
                    }
                    addView(this)
                }
            }
            override fun onAnimationEnd(animation: Animator) {
                Log.d(TAG,"onAnimationEnd: view1=$view1, view2=$view2")
                removeView(view1);
                // Chains the next rotation after 3000 ms, and this happens only when the context
                // is an AppCompatActivity. The job is stored in nextJob so that clear or
                // updateView can cancel it.
                nextJob = (mContext as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(VIEW_CAROUSEL_TIME)
                    updateView();
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        disappearAnimator?.start()
        (mContext as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            Log.d(TAG,"onAnimationEnd: delay 100ms")
            delay(100);
            appearAnimator?.start()
        }
    }

    /**
     * Slides the lowest-key view in from below without adding it to the layout or changing nowKey.
     */
    fun animationUp() {
        Log.d(TAG,"animationUp start size=${viewMap.size}");
        if (viewMap.size > 0) {
            val view1 = viewMap.firstEntry()?.value
            if (view1 != null) {
                val appearAnimator = ObjectAnimator.ofFloat(
                    view1, "translationY",
                    DensityUtil.dp2px(translationY).toFloat(),
                    0f
                );
                appearAnimator.duration = 800
                (mContext as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(100);
                    appearAnimator.start()
                }
            }
        }
    }

    /**
     * Stops the loop and forgets the views without removing them from the layout; destory also
     * does that removal.
     */
    fun clear() {
        nowKey = 0
        viewMap.clear();
        nextJob?.cancel()
        disappearAnimator?.cancel()
        appearAnimator?.cancel()
        nextJob = null
        disappearAnimator = null
        appearAnimator = null
    }

    fun destory(){
        clear()
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops any pending rotation from touching a detached view.
        destory();
        super.onDetachedFromWindow()
    }

    fun updateView() {
        Log.d(TAG,"updateView")
        val firstView = viewMap.firstEntry()?.value
        // A single banner is shown statically with no rotation scheduled. With an empty map, the
        // call falls through to animationDown, which returns early.
        if (viewMap.size <= 1 && firstView !=null) {
            val parent = firstView.parent
            if(parent is ViewGroup){
                parent.removeView(firstView)
            }
            removeAllViews()
            firstView.translationY = 0f
            addView(firstView)
            return;
        }
        // Cancels any running cycle first, so that two rotation loops never overlap.
        nextJob?.cancel()
        disappearAnimator?.cancel()
        appearAnimator?.cancel()
        animationDown()
    }
}
