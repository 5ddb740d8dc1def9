/*
 * Drives the overlay animations of a PK round in a live room: a start animation, a tie or red/blue
 * victory result, an MVP reveal and two straight-win counters. Callers invoke the public setters
 * as the round moves on. Each setter shows its views and loads webp frames or drawables through
 * GlideLoader, often hiding them again with delayed UI-thread runnables. setStraight does not show
 * the straight-win views; it only records whether each side has a value, and the
 * LivePkStartAnimateEnd event from EventBus applies those flags.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ThreadUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.loader.ImageLoader
import os.imlive.main.pusher.agora.RtcConfig

class PKAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The cast requires the host context to be a FragmentActivity; any other context throws on
     * first use in setWinView or setMvpView.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }
    /**
     * Set by setStraight when that side's text is non-empty and read by onAnimateEnd; clearAnim
     * and setStraightEnd reset both flags to false.
     */
    private var lastNeedLeftVisible = false
    private var lastNeedRightVisible = false

    private val fbvPkStarting by lazy { findViewById<AppCompatImageView>(R.id.fbv_pk_starting) }
    private val ivMvpIcon by lazy { findViewById<ImageView>(R.id.iv_mvp_icon) }
    private val fbvPkMvp by lazy { findViewById<AppCompatImageView>(R.id.fbv_pk_mvp) }
    private val tvMvpName by lazy { findViewById<TextView>(R.id.tv_mvp_name) }
    private val fbvPkTie by lazy { findViewById<AppCompatImageView>(R.id.fbv_pk_tie) }
    private val fbvPkVictory1 by lazy { findViewById<AppCompatImageView>(R.id.fbv_pk_victory1) }
    private val fbvPkVictory2 by lazy { findViewById<AppCompatImageView>(R.id.fbv_pk_victory2) }
    private val swvLeft by lazy { findViewById<StraightWinView>(R.id.swv_left) }
    private val swvRight by lazy { findViewById<StraightWinView>(R.id.swv_right) }

    private val ivPkKillStaticLeft by lazy { findViewById<ImageView>(R.id.iv_pk_kill_static_left) }
    private val ivPkKillStaticRight by lazy { findViewById<ImageView>(R.id.iv_pk_kill_static_right) }

    init {
        // The layout must be inflated into this view before any lazy findViewById above is first
        // accessed.
        View.inflate(context, R.layout.pk_anim_layout, this)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // Runs 100 ms after construction rather than immediately, and sets the height to
        // RtcConfig's video height; layoutParams must be non-null by then.
        postDelayed({
            layoutParams = layoutParams.apply {
                height = RtcConfig.getVideoHeight()
            }
        }, 100)
    }

    /**
     * 初始化mvp滚动动画
     */
    private fun initMVPLoopAnim() {
        fbvPkMvp ?: return
        GlideLoader.loadWebpFrames(context, "file:///android_asset/mvp_loop_new.webp", fbvPkMvp)
        // The loop plays for 750 × 9 = 6750 ms, after which the MVP frame, avatar and name are all
        // hidden.
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            fbvPkMvp?.visibility = View.GONE
            ivMvpIcon?.visibility = View.GONE
            tvMvpName?.visibility = View.GONE
        }, (750 * 9).toLong())
    }

    /**
     * hasInverseStar sends the icon to the right static image, otherwise to the left. On the
     * result view the icon is still loaded, but both images are hidden.
     */
    val onKillMomentListener = object : PKKillMomentView.OnKillMomentListener {
        override fun onKillMomentStart(killMomentIcon: String, hasInverseStar: Boolean, isPkResultView: Boolean) {
            GlideLoader.loadWithCrossFade(
                context,
                killMomentIcon,
                if (hasInverseStar) ivPkKillStaticRight else ivPkKillStaticLeft
            )
            if (isPkResultView) {
                ivPkKillStaticLeft?.visibility = View.GONE
                ivPkKillStaticRight?.visibility = View.GONE
            } else {
                ivPkKillStaticLeft?.visibility = if (hasInverseStar) View.GONE else View.VISIBLE
                ivPkKillStaticRight?.visibility = if (hasInverseStar) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * needSwitch true puts the red animation in fbvPkVictory1 and the blue one in fbvPkVictory2;
     * false swaps which view gets red and which gets blue.
     */
    private fun setWinView(needSwitch: Boolean) {
        if (needSwitch) {
            fbvPkVictory1?.visibility = View.VISIBLE
            fbvPkVictory2?.visibility = View.VISIBLE
            GlideLoader.loadResourceId(
                fragmentActivity,
                R.drawable.animation_red,
                fbvPkVictory1
            )
            GlideLoader.loadResourceId(
                fragmentActivity,
                R.drawable.animation_blue,
                fbvPkVictory2
            )
        } else {
            fbvPkVictory2?.visibility = View.VISIBLE
            fbvPkVictory1?.visibility = View.VISIBLE
            GlideLoader.loadResourceId(
                fragmentActivity,
                R.drawable.animation_red,
                fbvPkVictory2
            )
            GlideLoader.loadResourceId(
                fragmentActivity,
                R.drawable.animation_blue,
                fbvPkVictory1
            )
        }
    }

    /**
     * Clears both straight-win flags, so a later LivePkStartAnimateEnd keeps the straight-win
     * views hidden until setStraight runs again. fbvPkStarting and the kill-moment images are left
     * as they are.
     */
    fun clearAnim() {
        fbvPkTie?.clearAnimation()
        fbvPkTie?.visibility = View.GONE
        fbvPkMvp?.clearAnimation()
        ivMvpIcon?.visibility = View.GONE
        fbvPkMvp?.visibility = View.GONE
        tvMvpName?.visibility = View.GONE
        fbvPkVictory1?.visibility = View.GONE
        fbvPkVictory2?.visibility = View.GONE
        lastNeedLeftVisible = false
        lastNeedRightVisible = false
    }

    /**
     * 初始化MVPAnim
     */
    fun initMVPAnim() {
        fbvPkMvp ?: return
        GlideLoader.loadWebpFrames(context, "file:///android_asset/mvp_motion_new.webp", fbvPkMvp)
        // Waits 150 × 9 = 1350 ms for the entry motion before switching to the loop. With the
        // loop's 6750 ms delay, the MVP display ends about 8100 ms after this call.
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            initMVPLoopAnim()
        }, (150 * 9).toLong())
    }

    /**
     * 初始化PK开始动画
     */
    fun initPKStartAnim() {
        fbvPkStarting ?: return
        fbvPkStarting?.visibility = View.VISIBLE
        GlideLoader.loadWebpFrames(context, "file:///android_asset/pk_start.webp", fbvPkStarting)
        // Hides the start animation after 350 × 4 = 1400 ms.
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            fbvPkStarting?.visibility = View.GONE
        }, (350 * 4).toLong())
    }

    /**
     * Each side is shown only if the event's show is true and the last setStraight gave that side
     * a non-empty value. For example, setStraight("3", null) followed by show = true shows only
     * swvLeft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimateEnd(e: LivePKView.LivePkStartAnimateEnd) {
        swvLeft?.visibility = if (e.show && lastNeedLeftVisible) View.VISIBLE else View.GONE
        swvRight?.visibility = if (e.show && lastNeedRightVisible) View.VISIBLE else View.GONE
    }

    /**
     * Unregisters from EventBus, matching the registration made in init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * A null user leaves the MVP views untouched. Otherwise the views are made visible first, and
     * the delayed loop runnable started by initMVPAnim hides them again later.
     */
    fun setMvpView(user: UserBase?) {
        if (user == null) return
        ivMvpIcon?.visibility = View.VISIBLE
        fbvPkMvp?.visibility = View.VISIBLE
        tvMvpName?.visibility = View.VISIBLE
        initMVPAnim()
        tvMvpName?.text = user.name
        ImageLoader.loadCircle(fragmentActivity, user.avatar, ivMvpIcon, R.drawable.avatar_default)
    }

    /**
     * 0 shows the tie loop, and 1 and 2 show the victory animations with red and blue in opposite
     * views. Any other value changes nothing.
     */
    fun setResultView(type: Int) {
        when (type) {
            0 -> setTieView()
            1 -> setWinView(true)
            2 -> setWinView(false)
        }
    }

    fun setStraight(leftStraight: String?, rightStraight: String?) {
        setStraight(leftStraight, rightStraight, true)
    }

    /**
     * Ends both straight-win views and clears the flags, so later start-end events keep those
     * views hidden.
     */
    fun setStraightEnd() {
        swvLeft?.endPk()
        swvRight?.endPk()
        lastNeedLeftVisible = false
        lastNeedRightVisible = false
    }

    fun setTieView() {
        fbvPkTie?.visibility = View.VISIBLE
        GlideLoader.loadWebpFrames(context, "file:///android_asset/pingju_loop.webp", fbvPkTie)
    }

    /**
     * Each view receives its text as given, including null. A flag becomes true only for a
     * non-null, non-empty string, so "" leaves that side hidden on the next LivePkStartAnimateEnd.
     */
    fun setStraight(leftStraight: String?, rightStraight: String?, animate: Boolean) {
        swvLeft?.update(leftStraight, animate)
        swvRight?.update(rightStraight, animate)
        lastNeedLeftVisible = !leftStraight.isNullOrEmpty()
        lastNeedRightVisible = !rightStraight.isNullOrEmpty()
    }
}
