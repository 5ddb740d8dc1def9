/*
 * Shows a PK start banner with a left and right panel, each holding a head image, a name and an
 * optional winning-streak image. Callers fill the panels with initLeftPK and initRightPK and then
 * call animation(). animation() makes the view visible, slides both panels in from outside their
 * own width over 500 ms, keeps the banner up for 2 s, then hides the view and notifies listener.
 * The panel content is loaded independently of the animation, so it should be set before
 * animation() runs.
 */
package os.imlive.main.ui.live.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R

class LivePKStartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
):ConstraintLayout(context, attributeSet, def){
    /**
     * The lazy lookups resolve on first use, after init has inflated the layout into this view.
     */
    private val llLeft by lazy { findViewById<HLinearLayout>(R.id.ll_left) }
    private val imvLeftHead by lazy { findViewById<RoundImageView>(R.id.imv_left_head) }
    private val tvLeftName by lazy { findViewById<TextView>(R.id.tv_left_name) }
    private val imvLeftWinningStreak by lazy { findViewById<ImageView>(R.id.imv_left_winning_streak) }

    private val llRight by lazy { findViewById<HLinearLayout>(R.id.ll_right) }
    private val imvRightWinningStreak by lazy { findViewById<ImageView>(R.id.imv_right_winning_streak) }
    private val tvRightName by lazy { findViewById<TextView>(R.id.tv_right_name) }
    private val imvRightHead by lazy { findViewById<RoundImageView>(R.id.imv_right_head) }

    /**
     * Called once per animation run, after the view has already been set to GONE.
     */
    var listener: OnCallbackListener?=null
    interface OnCallbackListener{
        fun onEndAnimation()
    }


    init {
        // The layout is attached to this view, so the findViewById calls in the lazy fields search
        // its children.
        inflate(context, R.layout.live_widget_pk_start_view, this)
        initView()
    }

    private fun initView(){
    }

    /**
     * 播动画
     */
    fun animation(){
        this.visibility = View.VISIBLE
        val set = AnimatorSet()
        // These widths are read at call time and may differ from the ones read inside the post
        // below.
        LogUtil.d("LivePKStartView",llLeft.measuredWidth.toFloat().toString()+","+llRight.measuredWidth.toFloat().toString())
        set.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {

            }

            // The 2000 ms delay keeps the banner on screen after the slide-in finishes, before it
            // is hidden and the listener is told.
            override fun onAnimationEnd(animation: Animator) {
                postDelayed({
                    this@LivePKStartView.visibility = View.GONE
                    listener?.onEndAnimation()
                },2000)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        // Posting defers the reads until after layout, so measuredWidth is the laid-out panel
        // width. For example, a 300 px left panel starts at translationX -300 and moves to 0.
        llLeft.post{
            val objectAnimatorLeft = ObjectAnimator.ofFloat(llLeft, "translationX", -llLeft.measuredWidth.toFloat(), 0f)
            val objectAnimatorRight = ObjectAnimator.ofFloat(llRight, "translationX", llRight.measuredWidth.toFloat(), 0f)
            objectAnimatorLeft.duration = 500
            objectAnimatorRight.duration = 500
            // Both panels start together, so the whole set lasts 500 ms.
            set.play(objectAnimatorLeft).with(objectAnimatorRight)
            set.start()
        }
    }

    fun initLeftPK(url:String?,name:String?,winningStreak:String?){
        // The streak image is hidden first so a reused view does not keep an old streak when the
        // new value is null. A null url or name becomes an empty string.
        imvLeftWinningStreak.visibility = View.GONE
        GlideLoader.loadLiveImage(context, url ?: "", imvLeftHead)
        tvLeftName.text = name ?: ""
        winningStreak?.let {
            imvLeftWinningStreak.visibility = View.VISIBLE
            GlideLoader.loadLiveImage(context, it, imvLeftWinningStreak)
        }
    }

    fun initRightPK(url:String?,name:String?,winningStreak:String?){
        // Mirrors initLeftPK for the right panel.
        imvRightWinningStreak.visibility = View.GONE
        GlideLoader.loadLiveImage(context, url ?: "", imvRightHead)
        tvRightName.text = name ?: ""
        winningStreak?.let {
            imvRightWinningStreak.visibility = View.VISIBLE
            GlideLoader.loadLiveImage(context, it, imvRightWinningStreak)
        }
    }
}
