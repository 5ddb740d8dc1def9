/*
 * Shows a draggable overlay that tracks a live-room vote, driven by timestamped messages passed to
 * update(). update() drops stale messages, then sends acting messages to votingUpdate and delay
 * messages to votingDelay. votingUpdate stores the options, restarts the countdown or the finish
 * timer, fills either the two-option views or the list, and ends with switchShrink to choose which
 * layout is visible. When the countdown ends, votingFinish schedules destroy() after five ticks
 * unless a later update has set state 1 or 2. liveFull and liveMini only show or hide the layer
 * and leave the vote state untouched.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.c
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import java.net.URLEncoder
import kotlinx.coroutines.Job
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.live.VotingActingIM
import os.imlive.main.data.im.payload.live.VotingDelayIM
import os.imlive.main.data.im.payload.live.VotingOption
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.PageRouter
import per.goweii.anylayer.overlay.OverlayLayer

class VotingFloatView(val context: Context) : OverlayLayer(context) {

    private val logTag = VotingFloatView::class.java.simpleName
    /**
     * Inflated on first access, which happens in init, so every view lookup below resolves inside
     * this one tree.
     */
    private val rootView by lazy { View.inflate(context, R.layout.include_room_voting_float, null) }

    val floatingView: View
        get() {
            return rootView
        }

    private val clParent by lazy { rootView.findViewById<ConstraintLayout>(R.id.cl_parent) }
    private val hViewBg by lazy { rootView.findViewById<HView>(R.id.hv_bg) }

    private val actvTime by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_time) }
    private val acivExpandShrink by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_expand_shrink) }

    //double
    private val gpDouble by lazy { rootView.findViewById<Group>(R.id.gp_double) }
    private val acivOption1 by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_option_1) }
    private val actvOption1 by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_option_1) }
    private val acivOption2 by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_option_2) }
    private val actvOption2 by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_option_2) }
    private val progressBar by lazy { rootView.findViewById<RoomFightProgressBar>(R.id.progress_bar) }
    private val actvCount1 by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_count_1) }
    private val actvCount2 by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_count_2) }

    //multi
    private val rvMulti by lazy { rootView.findViewById<RecyclerView>(R.id.rv_multi) }
    /**
     * Built in initFloatView and stays null if the rvMulti lookup or any step of the setup chain
     * returns null, so every later use goes through ?.
     */
    private var bindingAdapter: BindingAdapter? = null

    //simple
    private val gpSimple by lazy { rootView.findViewById<View>(R.id.gp_simple) }
    private val acivOptionSimple by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_option_simple) }
    private val actvCountSimple by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_count_simple) }
    private val actvNameSimple by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_name_simple) }

    /**
     * Holds the last non-empty option list; its size (2 or any other) decides between the two-side
     * layout and the list in switchShrink; cleared on every votingUpdate and in destroy.
     */
    private var optionListTemp = mutableListOf<VotingOption>()
    /**
     * Value 2 makes every image view load anchorHeadUrl; any other value loads giftUrl.
     */
    private var optionType: Int = 1

    private var job: Job? = null
    private var dismissJob: Job? = null

    /**
     * liveFull re-shows the layer only while this is true; set when a countdown or finish starts
     * and cleared after the delayed destroy runs or when an empty option list ends the vote.
     */
    private var votingShowing: Boolean = false
    /**
     * Timestamp of the last accepted message; 0 means the next message is accepted whatever its
     * timestamp.
     */
    private var timestamp: Long = 0L

    /**
     * The voting URL is percent-encoded as UTF-8 so its own ? and & characters stay inside the url
     * parameter instead of splitting the outer query.
     */
    private val votingUrl: String by lazy {
        "popolive://floatview?url=${
            URLEncoder.encode(
                UrlConfig.getVoting(), "UTF-8"
            )
        }&background=alpha"
    }

    private var shrink: Boolean = false
    private var _state: Int = 0
    /**
     * True only while the last acting message had state 0; it gates the highlight colour in the
     * double view, the simple view and the list rows.
     */
    private var duringVotingResult = false

    init {
        initFloatView(rootView)
    }

    private fun initFloatView(view: View) {
        // Taps on the background open the voting page, and taps on the arrow flip shrink and
        // relayout; both ids must be listed at the end for the listener to receive them.
        setOverlayView(view).setSnapEdge(0).setOutside(true).setDefPercentX(0.9f)
            .setDefPercentY(0.25f).setLowProfileAlpha(1f)
            .setMarginLeft(6)
            .setMarginTop(45)
            .setMarginRight(6)
            .setMarginBottom(45)
            .addOnClickListener({ _, v ->
                when (v.id) {
                    R.id.hv_bg -> {
                        PageRouter.jump(context as FragmentActivity, votingUrl)
                    }
                    R.id.aciv_expand_shrink -> {
                        shrink = !shrink
                        switchShrink()
                    }

                }
            }, R.id.hv_bg, R.id.aciv_expand_shrink)

        // Rows read optionType and duringVotingResult when they are bound, not when the list is
        // supplied, so votingUpdate sets both before handing the list to the adapter.
        bindingAdapter = rvMulti?.linear()?.c(4.dp)?.setup {
            addType<VotingOption>(R.layout.item_room_voting_option_multi)
            onClick(R.id.cl_parent) {
                PageRouter.jump(context as FragmentActivity, votingUrl)
            }
            onBind {
                val model = getModel<VotingOption>()
                val iv = findView<ImageView>(R.id.aciv_option_multi)
                GlideLoader.loadLiveImage(
                    context,
                    if (optionType == 2) model.anchorHeadUrl else model.giftUrl,
                    iv
                )
                val tvCount = findView<AppCompatTextView>(R.id.actv_count_multi)
                tvCount.text = model.votingCountTotal.toString()

                val name = findView<AppCompatTextView>(R.id.actv_name_multi)
                name.text = model.optionName
                // A row is highlighted only if it is the flagged leader, has at least one vote and
                // results are being shown; a leader with 0 votes stays plain.
                if (model.top1 && model.votingCountTotal > 0 && duringVotingResult) {
                    name.setTextColor("#FFDF29".parseColor())
                } else {
                    name.setTextColor(getResColor(R.color.textColorPrimary))
                }
            }
        }
        timestamp = 0L
    }

    /**
     * Applies shrink to the layout: shrunk always shows only the leader at 54dp; expanded shows
     * both sides at 74dp for exactly two options, otherwise the list with a height that grows with
     * its size.
     */
    private fun switchShrink() {

        if (optionListTemp.size == 2) {
            if (shrink) {
                hViewBg?.layoutParams?.height = 54.dp
                gpSimple?.visibility = View.VISIBLE
                gpDouble?.visibility = View.GONE
                // Orders by votes descending, then by lower orderNum; with A(5 votes, order 2),
                // B(5, order 1) and C(3, order 3), B is shown.
                val max = optionListTemp.sortedWith(compareBy({ -it.votingCountTotal },
                    { it.orderNum }))[0]
                updateSimpleOption(max)
            } else {
                hViewBg?.layoutParams?.height = 74.dp
                gpDouble?.visibility = View.VISIBLE
                gpSimple?.visibility = View.INVISIBLE
            }
            rvMulti?.visibility = View.GONE
        } else {
            if (shrink) {
                hViewBg?.layoutParams?.height = 54.dp
                gpSimple?.visibility = View.VISIBLE
                rvMulti?.visibility = View.GONE
                val max = optionListTemp.sortedWith(compareBy({ -it.votingCountTotal },
                    { it.orderNum }))[0]
                updateSimpleOption(max)
            } else {
                val size = optionListTemp.size
                // Each option after the first adds 28dp to a 54dp base: 3 options give 110dp, 4
                // give 138dp.
                hViewBg?.layoutParams?.height = ((size - 1) * 28 + 54).dp
                rvMulti?.visibility = View.VISIBLE
                gpSimple?.visibility = View.INVISIBLE
            }
            gpDouble?.visibility = View.GONE
        }
        acivExpandShrink?.setImageResource(if (shrink) R.drawable.down_arrow_green else R.drawable.up_arrow_green)
        clParent?.let { TransitionManager.beginDelayedTransition(it, AutoTransition().setDuration(300)) }
    }

    /**
     * Fills both sides and the progress bar, whose two counts come straight from the two options'
     * totals.
     */
    private fun updateDoubleOption(one: VotingOption, two: VotingOption, optionType: Int) {
        GlideLoader.loadLiveImage(
            context,
            if (optionType == 2) one.anchorHeadUrl else one.giftUrl,
            acivOption1
        )
        actvOption1?.text = one.optionName
        actvCount1?.text = one.votingCountTotal.toString()
        progressBar?.setLeftNum(one.votingCountTotal.toLong())

        GlideLoader.loadLiveImage(
            context,
            if (optionType == 2) two.anchorHeadUrl else two.giftUrl,
            acivOption2
        )
        actvOption2?.text = two.optionName
        actvCount2?.text = two.votingCountTotal.toString()
        progressBar?.setRightNum(two.votingCountTotal.toLong())

        if (duringVotingResult) {
            // Equal non-zero counts highlight both names; 0 against 0 falls through to the last
            // branch, so neither name is highlighted.
            if (one.votingCountTotal == two.votingCountTotal && one.votingCountTotal > 0) {
                actvOption1?.setTextColor("#FFDF29".parseColor())
                actvOption2?.setTextColor("#FFDF29".parseColor())
            } else if (one.votingCountTotal > two.votingCountTotal) {
                actvOption1?.setTextColor("#FFDF29".parseColor())
                actvOption2?.setTextColor(getResColor(R.color.textColorPrimary))
            } else if (two.votingCountTotal > one.votingCountTotal) {
                actvOption2?.setTextColor("#FFDF29".parseColor())
                actvOption1?.setTextColor(getResColor(R.color.textColorPrimary))
            } else {
                actvOption1?.setTextColor(getResColor(R.color.textColorPrimary))
                actvOption2?.setTextColor(getResColor(R.color.textColorPrimary))
            }
        } else {
            actvOption1?.setTextColor(getResColor(R.color.textColorPrimary))
            actvOption2?.setTextColor(getResColor(R.color.textColorPrimary))
        }
    }

    /**
     * The caller passes the option already chosen as leader; this only shows it and colours its
     * name.
     */
    private fun updateSimpleOption(max: VotingOption) {
        actvCountSimple?.text = max.votingCountTotal.toString()
        actvNameSimple?.let {
            it.text = max.optionName
            if (max.votingCountTotal > 0 && duringVotingResult) {
                it.setTextColor("#FFDF29".parseColor())
            } else {
                it.setTextColor(getResColor(R.color.textColorPrimary))
            }
        }
        GlideLoader.loadLiveImage(
            context,
            if (optionType == 2) max.anchorHeadUrl else max.giftUrl,
            acivOptionSimple
        )
    }

    /**
     * A positive duration runs a countdown whose ticks write the remaining time through toMMSS;
     * zero or a negative value skips straight to the finished state, but still marks the view as
     * showing.
     */
    private fun votingCountDownStart(remainingDuration: Int) {
        if (remainingDuration > 0) {
            votingShowing = true
            job = remainingDuration.countDownCoroutines(
                onTick = { time, _ ->
                    actvTime?.text = time.toInt().toMMSS().toString()
                },
                onFinish = {
                    votingFinish()
                }
            )
        } else {
            votingShowing = true
            votingFinish()
        }

    }

    /**
     * Delay messages always clear result highlighting, and the old countdown is cancelled before
     * the new one starts, so two timers never write the time text at once.
     */
    private fun votingDelay(im: VotingDelayIM) {
        duringVotingResult = false
        job?.cancel()
        job = null

        votingCountDownStart(im.remainingDuration)
    }

    /**
     * Any earlier dismiss timer is replaced, so only the latest finish decides when the view
     * closes; if state is 1 or 2 when the five ticks end, the view stays open.
     */
    private fun votingFinish() {
        actvTime?.text = "投票结束"
        dismissJob?.cancel()
        dismissJob = 5.countDownCoroutines(
            onFinish = {
                if (_state == 1 || _state == 2) {
                    return@countDownCoroutines
                }
                destroy()
                votingShowing = false
            }
        )
    }

    /**
     * Each acting message replaces the whole option list; a null or empty list ends the vote
     * through destroy().
     */
    private fun votingUpdate(im: VotingActingIM) {
        duringVotingResult = (im.state == 0)
        optionListTemp.clear()
        _state = im.state
        val votingOptionList = im.votingOptionList ?: emptyList()
        if (votingOptionList.isNotEmpty()) {
            job?.cancel()
            job = null
            // States 1 and 2 cancel a pending dismiss and restart the countdown; any other state
            // goes directly to the finished path.
            if (im.state == 1 || im.state == 2) {
                dismissJob?.cancel()
                dismissJob = null
                votingCountDownStart(im.remainingDuration)
            } else {
                votingShowing = true
                votingFinish()
            }
            // Options and optionType are stored before the views are filled, because switchShrink
            // and the row binder read them.
            optionListTemp.addAll(votingOptionList)
            optionType = im.optionType
            if (votingOptionList.size == 2) {
                updateDoubleOption(votingOptionList[0], votingOptionList[1], im.optionType)
            } else {
                // The leader is found with the same ordering as switchShrink and flagged top1.
                // While results are shown the list is handed over in ranked order, otherwise in
                // the order the message gave; for example, counts 2, 7, 7 with orderNum 1, 3, 2
                // flag the third option.
                val sortedWith =
                    votingOptionList.sortedWith(compareBy({ -it.votingCountTotal }, { it.orderNum }))
                val id = sortedWith[0].optionId
                if (duringVotingResult) {
                    sortedWith.forEach {
                        it.top1 = (it.optionId == id)
                    }
                    bindingAdapter?.j0(sortedWith)
                } else {
                    votingOptionList.forEach {
                        it.top1 = (it.optionId == id)
                    }

                    bindingAdapter?.j0(votingOptionList)
                }
            }

            // Runs after the data is in place so the layout matches the new option count and the
            // current shrink state.
            switchShrink()
        } else {
            destroy()
            votingShowing = false
        }

    }

    /**
     * shrink is reset before switchShrink so the emptied list takes the expanded branch, which
     * does not pick an element from the list. Resetting timestamp lets the next message through
     * regardless of its value.
     */
    fun destroy() {
        shrink = false
        optionListTemp.clear()
        switchShrink()
        job?.cancel()
        job = null
        dismissJob?.cancel()
        dismissJob = null
        dismiss()
        timestamp = 0L
        duringVotingResult = false
    }

    /**
     * Re-shows the layer only if a vote is still marked as showing.
     */
    fun liveFull() {
        if (votingShowing) {
            show(false)
        }
    }

    /**
     * Hides without cancelling timers, so a running countdown keeps going and the vote can be
     * shown again by liveFull.
     */
    fun liveMini() {
        dismiss(false)
    }

    /**
     * Action 0 carries a VotingActingIM and action 1 a VotingDelayIM; other actions are ignored. A
     * timestamp of 0 or less is always accepted and resets the stored one; a positive one must be
     * strictly greater. With 100 stored, 100 is dropped and 101 is accepted; after a 0, a 50 is
     * accepted.
     */
    fun update(action: Int, timestamp: Long, votingIM: Any) {
        when (action) {
            0 -> {
                if (timestamp <= 0) {
                    this.timestamp = 0L
                    votingUpdate(votingIM as VotingActingIM)
                    return
                }
                if (timestamp > this.timestamp) {
                    this.timestamp = timestamp
                    votingUpdate(votingIM as VotingActingIM)
                }
            }
            1 -> {
                if (timestamp <= 0) {
                    this.timestamp = 0L
                    votingDelay(votingIM as VotingDelayIM)
                    return
                }
                if (timestamp > this.timestamp) {
                    this.timestamp = timestamp
                    votingDelay(votingIM as VotingDelayIM)
                }
            }
        }
    }
}
