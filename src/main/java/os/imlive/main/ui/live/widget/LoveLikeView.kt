/*
 * Draws floating hearts and a combined "X<count>" label for taps on a constraint layout overlay.
 * Each addView(x, y, ...) call centres a random heart image on the tap, plays a scale, wobble and
 * fade set, and removes the heart when that set ends. Taps less than a second apart raise a shared
 * counter, capped at 100. A count label is launched at most once per second and not while one is
 * still marked playing. clear() drops every child and resets the shared counters.
 */
package os.imlive.main.ui.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.max
import kotlin.random.Random

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.kt.dp

/**
 * 点赞爱心上浮动画view
 */
class LoveLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Heart drawables, and addView picks one index uniformly at random for each tap.
     */
    private val acivResIds by lazy {
        intArrayOf(
            R.mipmap.pu_zhibo_xin_01,
            R.mipmap.pu_zhibo_xin_02,
            R.mipmap.pu_zhibo_xin_03,
            R.mipmap.pu_zhibo_xin_04,
            R.mipmap.pu_zhibo_xin_05
        )
    }

    //点赞数合并效果相关变量
    private var actvLikePlaying = false
    /**
     * Running combo count shown in the label, 1 to 100 after any tap and 0 after clear.
     */
    private var lastNum = 0
    /**
     * Time of the last tap in ms, used to decide whether the next tap continues the combo.
     */
    private var numAddLastTime = 0L
    /**
     * Start time of the last count label in ms, throttling labels to one per second.
     */
    private var actvAnimLastTime = 0L
    /**
     * Loaded from the current activity's assets; lazy caches the result, so a null from a missing
     * activity stays null for this view's lifetime and labels fall back to the default typeface.
     */
    private val _typeface by lazy {
        FloatingApplication.getInstance().activity?.let { context ->
            Typeface.createFromAsset(context.assets, "fonts/AlibabaPuHuiTi-2-115-Black.ttf")
        }
    }

    init {
        View.inflate(context, R.layout.layout_view_like, this)
    }

    /**
     * 心动画view
     */
    private fun acivLikeAnim(acivLikeAnim: AppCompatImageView) {
        // All animators start together and their delays stage them: grow and fade in first, wobble
        // to -35, +35 and back to 0 degrees in three 150 ms steps, then shrink and fade out from
        // 400 ms to 700 ms.
        val set = AnimatorSet()
        set.play(scaleAni(acivLikeAnim, "scaleX", 0.5f, 1f, 300))
            .with(scaleAni(acivLikeAnim, "scaleY", 0.5f, 1f, 300))
            .with(rotation(acivLikeAnim, 150, 0, -35f))
            .with(rotation(acivLikeAnim, 150, 150, 35f))
            .with(rotation(acivLikeAnim, 150, 300, 0f))
            .with(alphaAni(acivLikeAnim, 0f, 1f, 100))
            .with(alphaAni(acivLikeAnim, 1f, 0f, 300, 400))
            .with(scaleAni(acivLikeAnim, "scaleX", 1f, 0.5f, 300, 400))
            .with(scaleAni(acivLikeAnim, "scaleY", 1f, 0.5f, 300, 400))
        set.start()
        // 监听事件
        set.addListener(object : AnimatorListenerAdapter() {
            //动画结束时调用
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removing the finished heart keeps hearts from piling up in the layout, and
                // removeViewInLayout does not request a new layout pass.
                removeViewInLayout(acivLikeAnim)
            }
        })
    }

    /**
     * 数值view
     */
    private fun actvLikeAnim(actvLikeAnim: AppCompatTextView) {
        val set = AnimatorSet()
        // Label fades in over 300 ms, fades out from 300 to 700 ms, pops from 30% to full size in
        // 350 ms, and rises by a third of this view's height, read at call time, over 1000 ms.
        set.play(alphaAni(actvLikeAnim, 0f, 1f, 300))
            .with(alphaAni(actvLikeAnim, 1f, 0f, 400, 300))
            .with(scaleAni(actvLikeAnim, "scaleX", 0.3f, 1f, 350))
            .with(scaleAni(actvLikeAnim, "scaleY", 0.3f, 1f, 350))
            .with(transAni(actvLikeAnim, "translationY", 0f, -height / 3f, 1000))
        set.start()
        // 监听事件
        set.addListener(object : AnimatorListenerAdapter() {
            //动画开始时调用
            override fun onAnimationStart(animation: Animator) {
                actvLikePlaying = true
                super.onAnimationStart(animation)
            }

            //动画结束时调用
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clearing the flag on end lets a later addView launch the next label.
                actvLikePlaying = false
                removeViewInLayout(actvLikeAnim)
            }
        })
    }

    /**
     * Builds a label at the heart's top-left corner, 10 dp lower, styled by the current lastNum.
     */
    private fun actvLikeAnimTask(startX: Float, startY: Float) {
        val actvLikeAnim = AppCompatTextView(context)
        addView(actvLikeAnim)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.startToStart = LayoutParams.PARENT_ID
        lp.topToTop = LayoutParams.PARENT_ID
        // Shorter numbers shift further right so they sit roughly over the heart: a count of 5
        // gets 15 dp, 42 gets 5 dp, and 100 gets none.
        val extraMarginEnd = when {
            lastNum in 1..9 -> 15.dp
            lastNum in 10..99 -> 5.dp
            else -> 0
        }
        lp.marginStart = max(startX.toInt(), 0) + extraMarginEnd
        lp.topMargin = max(startY.toInt(), 0) + 10.dp
        actvLikeAnim.layoutParams = lp
        actvLikeAnim.setTypeface(_typeface, Typeface.NORMAL)
        actvLikeAnim.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
        // Colour steps up with the combo: below 50, 50 to 99, and 100.
        actvLikeAnim.setTextColor(
            when (lastNum) {
                in 1..49 -> Color.parseColor("#FFFFFF")
                in 50..99 -> Color.parseColor("#FFF0B9")
                else -> Color.parseColor("#FFA06A")
            }
        )

        // The leading X is drawn at half size, so a count of 12 shows a small X followed by a
        // full-size 12.
        val spannableString = SpannableString("X${lastNum}")
        spannableString.setSpan(
            RelativeSizeSpan(0.5f), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        actvLikeAnim.text = spannableString
        actvLikeAnim(actvLikeAnim)
    }

    //Alpha动画
    private fun alphaAni(
        acivLikeAnim: View,
        start: Float,
        end: Float,
        duration: Long,
        delay: Long = 0
    ): ObjectAnimator {
        val mAlphaAni = ObjectAnimator.ofFloat(acivLikeAnim, "alpha", start, end)
        mAlphaAni.interpolator = LinearInterpolator()
        mAlphaAni.duration = duration
        mAlphaAni.startDelay = delay
        return mAlphaAni
    }

    //旋转动画
    private fun rotation(
        aciv: View,
        duration: Long,
        startDelay: Long,
        vararg value: Float
    ): ObjectAnimator {
        // With a single target angle the animator starts from the view's current rotation, which
        // is how the wobble chains -35, 35 and 0.
        val ani = ObjectAnimator.ofFloat(aciv, "rotation", *value)
        ani.duration = duration
        ani.startDelay = startDelay
        // Identity interpolator, giving the same constant-speed motion as LinearInterpolator.
        ani.interpolator = TimeInterpolator { input -> input }
        return ani
    }

    /**
     * 缩放动画
     * @param scale 属性名 scaleX/scaleY
     */
    private fun scaleAni(
        scaleComponent: View,
        scale: String,
        start: Float,
        end: Float,
        duration: Long,
        startDelay: Long = 0
    ): ObjectAnimator {
        val ofFloat = ObjectAnimator.ofFloat(scaleComponent, scale, start, end)
        ofFloat.interpolator = LinearInterpolator()
        ofFloat.startDelay = startDelay
        ofFloat.duration = duration
        return ofFloat
    }

    private fun transAni(
        transComponent: View,
        scale: String,
        from: Float,
        to: Float,
        duration: Long,
        startDelay: Long = 0
    ): ObjectAnimator {
        val ofFloat = ObjectAnimator.ofFloat(transComponent, scale, from, to)
        ofFloat.interpolator = LinearInterpolator()
        ofFloat.duration = duration
        ofFloat.startDelay = startDelay
        return ofFloat
    }

    /**
     * 在指定位置添加一个点赞爱心并播放动画
     */
    fun addView(x: Float, y: Float, time: Int, num: Int) {
        // Heart is 50 dp square, and subtracting half the size centres it on the tap: if 50 dp is
        // 150 px, a tap at x = 200 gives a start margin of 125.
        val size = 50.dp
        val x = x - size / 2
        val y = y - size / 2
        val aciv = AppCompatImageView(context)
        val index = Random.nextInt(acivResIds.size)
        aciv.setImageResource(acivResIds[index])
        val lp = LayoutParams(size, size)
        //对齐父布局的方式
        lp.startToStart = LayoutParams.UNSET
        lp.endToEnd = LayoutParams.UNSET
        lp.bottomToBottom = LayoutParams.UNSET
        lp.leftToLeft = LayoutParams.PARENT_ID
        lp.topToTop = LayoutParams.PARENT_ID
        // Taps near the left or top edge clamp to 0, so the heart is never placed past those
        // edges.
        lp.marginStart = x.toInt().coerceAtLeast(0)
        lp.topMargin = y.toInt().coerceAtLeast(0)

        aciv.layoutParams = lp
        addView(aciv)
        acivLikeAnim(aciv)

        //点赞合并效果逻辑
        if (System.currentTimeMillis() - numAddLastTime < 1000) lastNum++
        else {
            // A gap of a second or more starts a new combo at 1 and lets the next label show at
            // once.
            lastNum = 1
            actvAnimLastTime = 0
            actvLikePlaying = false
        }
        // The combo never exceeds 100, so the last colour and zero extra margin apply from there
        // on.
        if (lastNum > 100) lastNum = 100
        numAddLastTime = System.currentTimeMillis()
        // The count keeps rising while labels are throttled, so the next label shows the total:
        // taps at 0, 0.3, 0.6, 0.9 and 1.2 s show X1 and then X5.
        if (actvLikePlaying || System.currentTimeMillis() - actvAnimLastTime < 1000) return
        actvLikeAnimTask(x, y)
        actvAnimLastTime = System.currentTimeMillis()
    }

    /**
     * Also removes the children inflated in init, and resets combo state so the next tap starts a
     * new count at 1.
     */
    fun clear() {
        removeAllViews()

        actvLikePlaying = false
        lastNum = 0
        numAddLastTime = 0
        actvAnimLastTime = 0
    }
}
