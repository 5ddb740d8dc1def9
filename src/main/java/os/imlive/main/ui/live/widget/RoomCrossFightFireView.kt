/*
 * A ConstraintLayout for a cross-room fight that shows two sides, ours and the counter side, each
 * with a support-count panel and a horizontal row of four ranked member avatars, and swaps the two
 * by sliding animations. updateUI fills both rows from a board message, trimming or padding each
 * to exactly four entries. The first update after creation or reset makes everything visible,
 * plays the entry slide and starts a repeating coroutine timer that slides the support panels back
 * in and the rows out, then reverses it after a nested countdown. destroy, reached through
 * changeToNormal or window detachment, hides the views, cancels all three jobs and re-arms the
 * first-entry flag, so the next updateUI replays the entry.
 */
package os.imlive.main.ui.live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomCrossFightBoardIM
import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers
import os.imlive.main.kt.countDownCoroutinesForSimple
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.intervalMillisTask
import os.imlive.main.kt.showSendGiftDialog
import os.imlive.main.ui.live.dialog.RoomCrossFightFireDialog
import os.imlive.main.ui.live.manager.LiveVoiceUserManager

/**
 * des : 房间PK助力专用View
 */
class RoomCrossFightFireView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // 循环切换的job
    private var intervalCountdownJob: Job? = null

    // 倒计时5秒的job
    private var seconds5CountdownJob: Job? = null

    // 倒计时2秒的job
    private var seconds2CountdownJob: Job? = null

    /**
     * Looked up lazily on first access, which is only valid after the layout is inflated in init.
     */
    private val hclSupportOur: HConstraintLayout by lazy {
        findViewById(R.id.hcl_support_our)
    }
    private val actvSupportOur: AppCompatTextView by lazy {
        findViewById(R.id.actv_support_our)
    }
    private val htvSupportOur: HTextView by lazy {
        findViewById(R.id.htv_support_our)
    }

    private val hclSupportCounter: HConstraintLayout by lazy {
        findViewById(R.id.hcl_support_counter)
    }
    private val actvSupportCounter: AppCompatTextView by lazy {
        findViewById(R.id.actv_support_counter)
    }
    private val rvFireOur: RecyclerView by lazy { findViewById(R.id.rv_fire_our) }
    private val rvFireCounter: RecyclerView by lazy { findViewById(R.id.rv_fire_counter) }

    /**
     * Null until initView runs; updateUI writes models through safe calls.
     */
    private var bindingAdapterOur: BindingAdapter? = null
    private var bindingAdapterCounter: BindingAdapter? = null

    /**
     * True until the first non-null updateUI; destroy sets it back so the entry animation and
     * timer start again.
     */
    private var firstEnterRoom = true

    init {
        // Inflation must precede initView, because initView touches the lazy views and they would
        // resolve to nothing before the layout exists.
        View.inflate(context, R.layout.layout_room_cf_fire_anim, this)
        initView()
        // The support button starts visible; callers can hide it through
        // updateHtvSupportOurVisible.
        updateHtvSupportOurVisible(true)
    }

    /**
     * Builds a horizontal list for either side; the side is told apart by comparing the passed
     * list with rvFireOur, and that drives reverse layout, border colour, placeholder icon and the
     * dialog argument.
     */
    private fun initRvFire(recyclerView: RecyclerView): BindingAdapter {
        // 我方列表反向排列
        return recyclerView.linear(RecyclerView.HORIZONTAL, recyclerView == rvFireOur).setup {
            addType<RoomCrossFightRankMembers>(R.layout.live_item_fire_cross_fight_member)
            onBind {
                val tvFireMember = findView<HTextView>(R.id.tv_fire_member)
                val htvFireTop = findView<HTextView>(R.id.htv_fire_top)
                val civAvatar = findView<CircleImageView>(R.id.civ_avatar)

                val item = getModel<RoomCrossFightRankMembers>()

                // A missing or non-positive uid marks a placeholder added by updateUI padding.
                // Real members get a side colour border and a rank badge: position 0 shows the top
                // badge, others show position plus one, so position 2 reads "3".
                if ((item.uid ?: 0L) > 0) {
                    civAvatar.setBorderColor(
                        if (recyclerView == rvFireOur) {
                            getResColor(R.color.live_color_fce7fd)
                        } else {
                            getResColor(R.color.live_color_ccf1ff)
                        }
                    )

                    GlideLoader.loadLiveImage(context, item.head ?: "", civAvatar)
                    if (this.adapterPosition == 0) {
                        htvFireTop.visibility = View.VISIBLE
                        tvFireMember.visibility = View.GONE
                    } else {
                        tvFireMember.visibility = View.VISIBLE
                        htvFireTop.visibility = View.GONE
                        tvFireMember.text = (this.adapterPosition + 1).toString()
                    }
                } else {
                    // Placeholders get a neutral border, no badge and the side's default icon
                    // instead of a loaded avatar.
                    civAvatar.setBorderColor(getResColor(R.color.live_color_F9F7FC))
                    tvFireMember.visibility = View.GONE
                    htvFireTop.visibility = View.GONE
                    GlideLoader.loadResourceId(
                        context, if (recyclerView == rvFireOur) {
                            R.mipmap.icon_live_cf_fire_our_default
                        } else {
                            R.mipmap.icon_live_cf_fire_counter_default
                        }, civAvatar
                    )
                }

                // Every cell, placeholder or not, opens the fire dialog with 0 for our side and 1
                // for the counter side.
                itemView.clickNoRepeat {
                    RoomCrossFightFireDialog.show(
                        fragmentActivity,
                        if (recyclerView == rvFireOur) {
                            0
                        } else {
                            1
                        }
                    )
                }
            }
        }
    }


    private fun initView() {

        htvSupportOur.setOnClickListener {
            // Opens the gift dialog aimed at the current linker user, or at uid 0 when there is
            // none.
            fragmentActivity.showSendGiftDialog(uid = LiveVoiceUserManager.instance.linkerUser?.uid ?: 0)
        }

        bindingAdapterOur = initRvFire(rvFireOur)
        bindingAdapterCounter = initRvFire(rvFireCounter)
    }

    fun updateHtvSupportOurVisible(visible: Boolean) {
        htvSupportOur.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 更新全部数据
     */
    fun updateUI(im: RoomCrossFightBoardIM?) {
        // A null message changes nothing, not even the first-entry animation.
        if (im != null) {
            actvSupportOur.text = "${im.selfSupportNum}人支持"
            actvSupportCounter.text = "${im.targetSupportNum}人支持"
            // Rows always end with exactly four models. With six members subList keeps the first
            // four; with one member three empty placeholders are appended to the message's own
            // list, giving four. An absent list becomes four placeholders.
            var selfRankMembers = im.selfRankMembers ?: mutableListOf()
            selfRankMembers = if (selfRankMembers.size >= 4) {
                selfRankMembers.subList(0, 4)
            } else {
                val add = 4 - selfRankMembers.size
                for (i in 0 until add) {
                    selfRankMembers.add(RoomCrossFightRankMembers())
                }
                selfRankMembers
            }
            bindingAdapterOur?.models = selfRankMembers
            // Same trim-or-pad rule as our side, applied to the counter list.
            var targetRankMembers = im.targetRankMembers ?: mutableListOf()
            targetRankMembers = if (targetRankMembers.size >= 4) {
                targetRankMembers.subList(0, 4)
            } else {
                val add = 4 - targetRankMembers.size
                for (i in 0 until add) {
                    targetRankMembers.add(RoomCrossFightRankMembers())
                }
                targetRankMembers
            }
            bindingAdapterCounter?.models = targetRankMembers

            // 第一次进房间，需要一个进场动画
            if (firstEnterRoom) {
                // Visibility is set here because destroy hides these views; the entry slide then
                // runs and the flag flips, so later updates only rebind data.
                rvFireOur.visibility = View.VISIBLE
                rvFireCounter.visibility = View.VISIBLE
                hclSupportOur.visibility = View.VISIBLE
                hclSupportCounter.visibility = View.VISIBLE
                fireInSupportOutAnim()
                firstEnterRoom = false
                // 然后执行循环切换的job
                supportAndFireAnimJob()
            }
        }
    }

    // 燃料进 支持退
    private fun fireInSupportOutAnim() {
        // Posted so measuredWidth is read after layout; before layout the widths would be 0 and
        // nothing would move. Both rows slide in from one own width outward (ours from the left,
        // counter from the right) while both support panels slide out the same way, all four
        // together over 500 ms.
        post {
            val anim1 = ObjectAnimator.ofFloat(
                rvFireOur,
                "translationX",
                -(rvFireOur.measuredWidth).toFloat(),
                0f
            )
            val anim2 = ObjectAnimator.ofFloat(
                rvFireCounter,
                "translationX",
                (rvFireCounter.measuredWidth).toFloat(),
                0f
            )
            val anim3 = ObjectAnimator.ofFloat(hclSupportOur, "translationX", 0f, -(hclSupportOur.measuredWidth).toFloat())
            val anim4 = ObjectAnimator.ofFloat(hclSupportCounter, "translationX", 0f, (hclSupportCounter.measuredWidth).toFloat())
            anim1.duration = 500
            anim2.duration = 500
            anim3.duration = 500
            anim4.duration = 500
            val animatorSet = AnimatorSet()
            animatorSet.play(anim1).with(anim3).with(anim2).with(anim4)
            animatorSet.start()
        }
    }

    // 支持进 燃料退
    private fun supportInFireOutAnim() {
        // Mirror of the entry slide: support panels return to 0 from one width outside while the
        // rows leave toward their outer edges, again four 500 ms animators started together.
        post {
            val anim1 = ObjectAnimator.ofFloat(hclSupportOur, "translationX", -(hclSupportOur.measuredWidth).toFloat(), 0f)
            val anim2 = ObjectAnimator.ofFloat(hclSupportCounter, "translationX", (hclSupportCounter.measuredWidth).toFloat(), 0f)
            val anim3 = ObjectAnimator.ofFloat(rvFireOur, "translationX", 0f, -(rvFireOur.measuredWidth).toFloat())
            val anim4 = ObjectAnimator.ofFloat(rvFireCounter, "translationX", 0f, (rvFireCounter.measuredWidth).toFloat())
            anim1.duration = 500
            anim2.duration = 500
            anim3.duration = 500
            anim4.duration = 500
            val animatorSet = AnimatorSet()
            animatorSet.play(anim1).with(anim3).with(anim2).with(anim4)
            animatorSet.start()
        }
    }

    /**
     * 每隔9秒切换一次 支持和燃料
     * 每切换一次 倒计时5秒切换 倒计时结束时2秒 切换回来
     */
    private fun supportAndFireAnimJob() {
        // Any running timer is cancelled first so repeated calls never stack cycles. Each interval
        // tick cancels a pending outer countdown and starts a new one; when it ends, support
        // slides in, and a further countdown slides the rows back.
        intervalCountdownJob?.cancel()
        intervalCountdownJob = 9000L.intervalMillisTask(0, onInterval = {
            seconds5CountdownJob?.cancel()
            seconds5CountdownJob = countDownCoroutinesForSimple(6) {
                supportInFireOutAnim()
                seconds2CountdownJob?.cancel()
                seconds2CountdownJob = countDownCoroutinesForSimple(3) {
                    fireInSupportOutAnim()
                }
            }
        })
    }

    /**
     * Returns the view to its pre-entry state: everything hidden, first-entry flag re-armed and
     * every job cancelled and cleared, so no pending countdown can slide views afterwards.
     */
    private fun destroy() {
        rvFireOur.visibility = View.GONE
        rvFireCounter.visibility = View.GONE
        hclSupportOur.visibility = View.GONE
        hclSupportCounter.visibility = View.GONE
        firstEnterRoom = true
        intervalCountdownJob?.cancel()
        intervalCountdownJob = null
        seconds5CountdownJob?.cancel()
        seconds5CountdownJob = null
        seconds2CountdownJob?.cancel()
        seconds2CountdownJob = null
    }

    /**
     * Public entry to the same reset that detachment performs.
     */
    fun changeToNormal() {
        destroy()
    }

    /**
     * Jobs are cancelled before the view leaves the window, so no timer callback posts animations
     * to a detached view.
     */
    override fun onDetachedFromWindow() {
        destroy()
        super.onDetachedFromWindow()
    }

    /**
     * Requires the view's context to be a FragmentActivity; it is resolved on first use by a click
     * handler.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }
}
