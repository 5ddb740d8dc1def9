/*
 * Shows a live-room cooperation panel with the partner anchor's avatar, name, follow toggle, score
 * progress and a countdown overlay, and keeps the shared LiveLinkerManager state (mode,
 * partnerUid, voice targets, crossFightModule) in step with the cooperation lifecycle. The
 * constructor inflates the layout, registers with EventBus and subscribes to CooperationViewModel
 * LiveData, so start, end, score, countdown, gift and visibility updates arrive as observer
 * callbacks. A start runs cooperateBegin, which fetches the partner info and, for the anchor,
 * starts a heartbeat through CooperationHandler. An end runs cooperateEnd, which stops the
 * heartbeat and clears the shared state. Detaching from the window unregisters from EventBus and
 * drops pending heartbeat messages.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.model.CooperateScoreIM
import os.imlive.main.data.model.CooperationAnchorInfo
import os.imlive.main.data.model.event.CooperationAwardEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.showCooperationStartResultDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.widget.CooperationNewProgressView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.vm.CooperationViewModel
import os.imlive.main.vm.RelationViewModel

/**
 * Requires a context that is both a ViewModelStoreOwner and a LifecycleOwner, because every
 * ViewModel lookup and LiveData observer casts context directly and would throw ClassCastException
 * otherwise.
 */
class LiveCooperationView : ConstraintLayout {
    private val cooperationProgressView: CooperationNewProgressView by lazy {
        findViewById(R.id.cooperation_progress_view)
    }

    /**
     * ViewModelProvider returns the same CooperationViewModel instance for the same owner, so any
     * other component using that activity sees the same triggers and LiveData.
     */
    val cooperationViewModel: CooperationViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(CooperationViewModel::class.java)
    }

    val relationViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(RelationViewModel::class.java)
    }

    private val imvHead: RoundImageView by lazy { findViewById(R.id.imv_head) }
    private val tvName: AppCompatTextView by lazy { findViewById(R.id.tv_name) }
    private val ivFollow: AppCompatImageView by lazy { findViewById(R.id.iv_follow) }
    private val ivFollowed: AppCompatImageView by lazy { findViewById(R.id.iv_followed) }
    private val llCountDown: LinearLayout by lazy { findViewById(R.id.ll_count_down) }
    private val tvCountDown: TextView by lazy { findViewById(R.id.tv_count_down) }
    /**
     * Declared nullable so that updateSilence skips the icon, rather than failing, when
     * findViewById returns null for this id.
     */
    private val acivMuteTarget: AppCompatImageView? by lazy { findViewById(R.id.iv_mute_target) }
    /**
     * Gates the countdown overlay: set from updatePeriodLiveData and from the fetched anchor info,
     * and reset to false by the countdown listener once the countdown stops qualifying.
     */
    var periodZoom: Boolean = false


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The lazy findViewById properties can only resolve after this inflate has added the
        // children, so no listener or lookup may run before it.
        View.inflate(context, R.layout.view_live_cooperation, this)
        // EventBus throws if the same subscriber registers twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Uses LiveLinkerManager.partnerUid, which fetchCooperateAnchorsInfo fills in; on success
        // the follow and followed icons swap, otherwise the server message is toasted and the
        // icons stay as they are.
        ivFollow.setOnClickListener {
            relationViewModel.follow(true, LiveLinkerManager.instance.partnerUid)
                .observe(context as LifecycleOwner, Observer { data ->
                    if (data.succeed()) {
                        ivFollowed.setVisibility(View.VISIBLE)
                        ivFollow.setVisibility(View.GONE)
                        toast("关注成功")
                    } else {
                        toast(data.msg)
                    }
                })
        }
        ivFollowed.setOnClickListener {
            relationViewModel.follow(false, LiveLinkerManager.instance.partnerUid)
                .observe(context as LifecycleOwner, Observer { data ->
                    if (data.succeed()) {
                        ivFollowed.setVisibility(View.GONE)
                        ivFollow.setVisibility(View.VISIBLE)
                        toast("已取消关注")
                    } else {
                        toast(data.msg)
                    }
                })
        }
        // Example: with periodZoom true, countDownTime 5 and isOver false, the overlay shows "5";
        // at 0 or when over it hides and clears periodZoom, so it stays hidden until the flag is
        // set again.
        cooperationProgressView.countDownTimeListener = (object :
            CooperationNewProgressView.OnCountDownTimeListener {
            override fun onChange(countDownTime: Int, isOver: Boolean) {
                if (countDownTime > 0 && periodZoom && !isOver) {
                    llCountDown.visibility = View.VISIBLE
                    tvCountDown.text = countDownTime.toString()
                } else {
                    llCountDown.visibility = View.GONE
                    periodZoom = false
                }
            }
        })

        // All observers are bound to the context's lifecycle, so they stop delivering when that
        // owner is destroyed and need no manual removal.
        cooperationViewModel.cooperationStartTrigger.observe(
            context as LifecycleOwner,
            Observer {
                cooperateBegin()
            })

        cooperationViewModel.cooperationEndTrigger.observe(
            context as LifecycleOwner,
            Observer {
                cooperateEnd()
            })

        cooperationViewModel.updateSlienceLiveData.observe(
            context as LifecycleOwner,
            Observer { event ->
                updateSilence(event)

            })

        cooperationViewModel.updateFollowStateLiveData.observe(
            context as LifecycleOwner,
            Observer { event ->
                updateFollowState(event)
            })

        cooperationViewModel.updatePeriodLiveData.observe(context as LifecycleOwner, Observer {
            periodZoom = it
        })
        cooperationViewModel.updateGiftShakeLiveData.observe(
            context as LifecycleOwner,
            Observer {
                cooperateUserGiftShake(it)
            })
        cooperationViewModel.updateScoreLiveData.observe(
            context as LifecycleOwner,
            Observer {
                cooperateScore(it)
            })

        cooperationViewModel.updateCountDownLiveData.observe(
            context as LifecycleOwner,
            Observer {
                cooperateCountDown(it.countDownTitle, it.seconds, it.isResult)
            })

        cooperationViewModel.cooperationAnimLiveData.observe(context as LifecycleOwner, Observer {
            cooperateStartAnim()
        })

        // Lets the ViewModel show or hide the whole panel independently of begin and end.
        cooperationViewModel.cooperationVisibleLiveData.observe(context as LifecycleOwner,
            Observer {
                visibility = if (it) VISIBLE else GONE
            })
    }

    /**
     * Loads the current cooperation for LiveLinkerManager.anchorUid and applies it to the view and
     * the shared manager. With a matched partner it fills the header, progress, volumes and
     * crossFightModule. Without one it clears the partner state. A failed request clears the same
     * fields.
     */
    fun fetchCooperateAnchorsInfo() {
        cooperationViewModel.fetchCooperateAnchorsInfo(LiveLinkerManager.instance.anchorUid)
            .observe(context as LifecycleOwner, Observer { data ->
                if (data.succeed()) {
                    LiveLinkerManager.instance.setMode(UnionRoomMode.LIVE_COOPERATE)
                    val cooperationAnchorInfo = data.data as CooperationAnchorInfo
                    if (cooperationAnchorInfo.match != null) {
                        GlideLoader.loadLiveImage(
                            context,
                            cooperationAnchorInfo.match?.user?.avatar,
                            imvHead
                        )
                        tvName.text = cooperationAnchorInfo.match?.user?.name
                        if (cooperationAnchorInfo.match?.follow == true) {
                            ivFollowed.visibility = View.VISIBLE
                            ivFollow.visibility = View.GONE
                        } else {
                            ivFollowed.visibility = View.GONE
                            ivFollow.visibility = View.VISIBLE
                        }
                        // Stored before updateSilence is called below, since muting targets
                        // partnerUid; falls back to 0 when the match has no user uid.
                        LiveLinkerManager.instance.partnerUid =
                            cooperationAnchorInfo.match?.user?.uid ?: 0

                        // The third argument is period != 1, so period 1 passes false and any
                        // other period, such as 2, passes true, in the same position that
                        // cooperateCountDown uses for isResult.
                        cooperationProgressView.countDownChange(
                            cooperationAnchorInfo.taskName,
                            cooperationAnchorInfo.remainTime,
                            cooperationAnchorInfo.period != 1
                        )
                        // Shows the current score against the task score, passing 0 as the
                        // timestamp argument.
                        cooperationProgressView.scoreChange(
                            cooperationAnchorInfo.currentScore,
                            cooperationAnchorInfo.taskScore,
                            0
                        )
                        cooperationProgressView.updateIvGiftVisibility(View.VISIBLE)

                        if (!LiveLinkerManager.instance.isAnchor) {
                            updateSilence(data?.data?.silenceBtn ?: false)
                        }
                        // Applies each call user's stored volume to their remote playback by uid
                        // before handing the list to LiveLinkerManager.
                        data.data!!.matchCallUserInfoList?.forEach {
                            //音量控制
                            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                                it.uid.toInt(), it.volume
                            )
                        }
                        LiveLinkerManager.instance.setLinkVoiceTargetUser(data.data!!.matchCallUserInfoList)
                        LiveLinkerManager.instance.crossFightModule = CrossFightModule(
                            "LIVE", LiveLinkerManager.instance.anchorUid,
                            "LIVE", LiveLinkerManager.instance.partnerUid
                        )
                        data.data!!.match?.let { matchInfo ->
                            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                                matchInfo.user.uid.toInt(), matchInfo.volume
                            )
                            // A partner volume of 0 counts as silenced, which shows the mute icon
                            // and mutes the partner's remote audio; any other volume unmutes it
                            // unless the viewer's silence flag is set.
                            updateSilence(
                                matchInfo.volume == 0 ||
                                    (!LiveLinkerManager.instance.isAnchor && data.data?.silenceBtn == true)
                            )
                        }
                    } else {
                        LiveLinkerManager.instance.partnerUid = 0
                        LiveLinkerManager.instance.setLinkVoiceTargetUser(null)
                        LiveLinkerManager.instance.crossFightModule = null
                    }

                    // Applied whether or not a partner was matched, so the period flag and gift
                    // shake always follow the latest successful response.
                    periodZoom = data.data!!.periodZoom
                    cooperationProgressView.setGift(data.data!!.giftShake)
                } else {
                    LiveLinkerManager.instance.partnerUid = 0
                    LiveLinkerManager.instance.setLinkVoiceTargetUser(null)
                    LiveLinkerManager.instance.crossFightModule = null
                }
            })
    }

    /**
     * Holds the view only weakly, so a queued heartbeat cannot keep a detached view alive; once
     * the view is collected, pending messages are ignored and the loop ends.
     */
    class CooperationHandler(view: LiveCooperationView) : Handler(Looper.getMainLooper()) {
        companion object {
            const val TOUCH = 1
        }

        private val viewRef = WeakReference<LiveCooperationView>(view)
        override fun handleMessage(msg: Message) {
            viewRef.get()?.let { view ->
                when (msg.what) {
                    TOUCH -> {//心跳
                        view.cooperateTouch()
                        // Re-queues the same what after 1000 * 10 = 10,000 ms, which turns one
                        // TOUCH message into a heartbeat every 10 seconds until removeMessages or
                        // removeCallbacksAndMessages stops it.
                        sendMessageDelayed(Message.obtain(this, msg.what), 1000 * 10)
                        LogUtil.d("cooperateTouch", "heartbeat success")
                    }
                }
            }
        }
    }

    private val handler: CooperationHandler = CooperationHandler(this)

    /**
     * Shows exactly one of the two icons: the followed icon when follow is true, the follow icon
     * otherwise.
     */
    fun updateFollowState(follow: Boolean) {
        if (follow) {
            ivFollowed.setVisibility(View.VISIBLE)
        } else {
            ivFollowed.setVisibility(View.GONE)
        }
        if (follow) {
            ivFollow.setVisibility(View.GONE)
        } else {
            ivFollow.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Drives both the mute icon and the actual remote-audio mute for the current partnerUid, so
     * partnerUid must be set before this is called.
     */
    fun updateSilence(b: Boolean) {
        acivMuteTarget?.visibility =
            if (b) View.VISIBLE else View.GONE
        AgoraAgentDelegate.muteRemoteAudioStreamEx(LiveLinkerManager.instance.partnerUid, b)
    }

    /**
     * Only the anchor sends the heartbeat; removing pending TOUCH messages first keeps a repeated
     * begin from starting a second 10-second loop.
     */
    fun cooperateBegin() {
        if (LiveLinkerManager.instance.isAnchor) {
            handler.removeMessages(CooperationHandler.TOUCH)
            val msg = Message()
            msg.what = CooperationHandler.TOUCH
            handler.sendMessage(msg)
        }
        fetchCooperateAnchorsInfo()
        LiveLinkerManager.instance.setMode(UnionRoomMode.LIVE_COOPERATE)
        // Dismisses the result dialog of type COOPERATION_RESULT_NEXT through EventBus once a new
        // cooperation starts.
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
    }

    /**
     * Undoes everything begin and the fetch set up: it resets progress and overlay, stops the
     * anchor heartbeat, returns to LIVE_NORMAL and clears partnerUid, voice targets,
     * crossFightModule and volumeMap.
     */
    fun cooperateEnd() {
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
        cooperationProgressView.scoreChange(0, 0, 0)
        cooperationProgressView.destroy()
        llCountDown.visibility = View.GONE
        if (LiveLinkerManager.instance.isAnchor) {
            handler.removeMessages(CooperationHandler.TOUCH)
        }
        LiveLinkerManager.instance.setMode(UnionRoomMode.LIVE_NORMAL)
        LiveLinkerManager.instance.partnerUid = 0
        LiveLinkerManager.instance.setLinkVoiceTargetUser(null)
        LiveLinkerManager.instance.crossFightModule = null
        LiveLinkerManager.instance.volumeMap.clear()
    }

    /**
     * The heartbeat response is only evaluated, not acted on; a failure does not stop the loop.
     */
    fun cooperateTouch() {
        cooperationViewModel.cooperateTouch().observe(context as LifecycleOwner, Observer {
            it.succeed()
        })
    }

    /**
     * Passes 0 as the second argument, unlike the fetch path, which passes taskScore, and forwards
     * the IM timestamp as a Long.
     */
    fun cooperateScore(cooperateScoreIM: CooperateScoreIM) {
        cooperationProgressView.scoreChange(
            cooperateScoreIM.totalScore,
            0, cooperateScoreIM.timestamp.toLong()
        )

    }

    fun cooperateCountDown(title: String?, seconds: Long, isResult: Boolean) {
        cooperationProgressView.countDownChange(title, seconds, isResult)
    }

    fun cooperateUserGiftShake(shake: Boolean) {
        cooperationProgressView.setGift(shake)
    }

    /**
     * The safe cast means no dialog is shown when the context is not a FragmentActivity.
     */
    fun cooperateStartAnim() {
        val activity = context as? FragmentActivity
        showCooperationStartResultDialog(activity, 0)
    }

    /**
     * Releases what the constructor and heartbeat acquired; passing null removes every pending
     * message and callback on this handler.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Delivered on the main thread, so touching the progress view here is allowed; a received
     * award hides the gift icon until the next fetch shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cooperateUserAward(cooperationAwardEvent: CooperationAwardEvent) {
        cooperationProgressView.updateIvGiftVisibility(View.GONE)
    }
}
