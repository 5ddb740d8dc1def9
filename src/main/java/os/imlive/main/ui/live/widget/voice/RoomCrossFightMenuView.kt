/*
 * Shows a cross-room fight entry icon in a voice room and tracks the wait timers behind it. While
 * attached, the view is registered with EventBus and reacts to three kinds of input. Linker and
 * microphone callbacks, plus cross-fight state events, decide whether the whole view is shown. IM
 * payloads switch between the normal and invited icons and show the rejection popups.
 * RoomBottomMenu events set the menu type and start the match or invite countdowns. The countdowns
 * write their remaining value back into fields, so a click opens RoomCrossFightHappyDialog with
 * current times, and detaching cancels the jobs, removes the listeners and resets all state.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteIM
import os.imlive.main.data.model.RoomCrossFightHappyState
import os.imlive.main.data.model.RoomCrossFightMenuState
import os.imlive.main.data.model.RoomCrossFightMenuType
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.ui.live.dialog.RoomCrossFightHappyDialog
import os.imlive.main.ui.live.dialog.RoomCrossFightRejectedPopupWindow
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

class RoomCrossFightMenuView : ConstraintLayout {
    private val acivFightNormal by lazy { findViewById<AppCompatImageView>(R.id.acivFightNormal) }
    private val sdvFightInviteMatch by lazy { findViewById<AppCompatImageView>(R.id.sdvFightInviteMatch) }
    private val sdvFightInvited by lazy { findViewById<AppCompatImageView>(R.id.sdvFightInvited) }

    /**
     * Remaining match wait value. The MATCH countdown rewrites it on every tick, and it is zeroed
     * whenever matching ends, so a click always passes the current figure to the dialog.
     */
    private var waitMatchDuration: Int = 0
    /**
     * Running match countdown. It is cancelled before a new one starts, so two jobs never write
     * waitMatchDuration together.
     */
    private var waitMatchDurationJob: Job? = null

    /**
     * Room id from the last DEFAULT or INVITE menu event, forwarded to the dialog on click.
     */
    private var waitInviteUnRoomId: Long = 0
    private var waitInviteDuration: Int = 0
    private var waitInviteDurationJob: Job? = null

    private var listener: LiveVoiceLinkerManager.OnUserLinkerStateChangerListener? = null
    private var linkerChangeListener: LiveVoiceLinkerManager.OnLinkerChangerListener? = null

    /**
     * Built lazily on its first show or dismiss and shown when an invite is rejected. The second
     * constructor argument is the only difference from matchFailedPopupWindow.
     */
    private val rejectedPopupWindow by lazy {
        RoomCrossFightRejectedPopupWindow(
            context, 0
        )
    }

    /**
     * Shown when the match countdown runs out.
     */
    private val matchFailedPopupWindow by lazy {
        RoomCrossFightRejectedPopupWindow(
            context, 1
        )
    }

    /**
     * Chooses the last dialog argument on click. It is set by invite payloads and RoomBottomMenu
     * events and reset to DEFAULT on detach.
     */
    private var menuType = RoomCrossFightMenuType.DEFAULT

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation must come before the lazy child lookups are first read, because they call
        // findViewById on this inflated layout.
        View.inflate(context, R.layout.view_room_cross_fight_menu, this)
        // Loads animated webp frames from assets into the match and invited icons.
        GlideLoader.loadWebpFrames(
            context,
            "file:///android_asset/cross_fight_menu_invite_match.webp",
            sdvFightInviteMatch
        )
        GlideLoader.loadWebpFrames(
            context,
            "file:///android_asset/cross_fight_menu_invited.webp",
            sdvFightInvited
        )
        initView()
    }

    private fun childViewVisible(view: View?) {
        listOf(acivFightNormal, sdvFightInviteMatch, sdvFightInvited).forEach {
            it?.visibility = if (it == view) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Undoes the EventBus registration from onAttachedToWindow and the listener registration from
     * initView. It also cancels both countdowns, so no tick writes fields of a detached view.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        waitMatchDuration = 0
        waitMatchDurationJob?.cancel()
        waitMatchDurationJob = null
        waitInviteUnRoomId = 0
        waitInviteDuration = 0
        waitInviteDurationJob?.cancel()
        waitInviteDurationJob = null
        listener?.let { LiveVoiceLinkerManager.getInstance().removeLinkerStateChangerListener(it) }
        linkerChangeListener?.let {
            LiveVoiceLinkerManager.getInstance().removeOnLinerChangeListener(it)
        }
        menuType = RoomCrossFightMenuType.DEFAULT
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check is needed because EventBus throws if an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        listener?.let {
            LiveVoiceLinkerManager.getInstance().removeLinkerStateChangerListener(it)
            LiveVoiceLinkerManager.getInstance().addLinkerStateChangerListener(it)
        }
        linkerChangeListener?.let {
            LiveVoiceLinkerManager.getInstance().removeOnLinerChangeListener(it)
            LiveVoiceLinkerManager.getInstance().addOnLinkerChangeListener(it)
        }
    }

    private fun initView() {
        childViewVisible(acivFightNormal)
        // A click anywhere on the view opens the dialog with the current wait values. The last
        // argument is 3 while menuType is INVITED and 0 otherwise.
        clickNoRepeat {
            RoomCrossFightHappyDialog.show(
                context, waitMatchDuration,
                waitInviteUnRoomId, waitInviteDuration,
                if (RoomCrossFightMenuType.INVITED == menuType) 3 else 0
            )
        }
        // Linker and microphone changes can both alter whether this user may see the entry, so
        // each one re-runs the visibility check.
        val stateListener = object : LiveVoiceLinkerManager.OnUserLinkerStateChangerListener {
            override fun onLinkerStateChanger(state: Int) {
                changeRootVisible()
            }

            override fun onMicroStateChanger(state: Int) {
                changeRootVisible()
            }

            override fun onMicroModifyChanger(value: Boolean) = Unit
        }
        LiveVoiceLinkerManager.getInstance().addLinkerStateChangerListener(stateListener)
        listener = stateListener

        val changeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
            override fun onlyFocusLinkChange() {
                changeRootVisible()
            }

            override fun onlyFocusSeatValueChange() = Unit

            override fun onLinkerChanger() = Unit

            override fun onlyHeadwearthChange() = Unit
        }
        LiveVoiceLinkerManager.getInstance().addOnLinkerChangeListener(changeListener)
        linkerChangeListener = changeListener
    }

    //跨房判断
    private fun changeRootVisible() {
        // The view is visible only when four conditions hold: the room mode is cross fight, the
        // current user state is 2, the user is on the master seat, and the cross-fight state is
        // END. If any one fails, the view is set to GONE and takes no layout space.
        this.visibility = if (
            LiveVoiceManager.getInstance().getRoomMode().isCrossFight
            && LiveVoiceLinkerManager.getInstance().getCurrUserState() == 2 && LiveVoiceLinkerManager.getInstance()
                .isMasterSeatIndex() && LiveVoiceManager.getInstance().getCrossFightState() == CrossFightState.END
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCrossFightState(event: CommonEvent<CrossFightState>) {
        // Because of generic type erasure, EventBus delivers every CommonEvent to this method, so
        // the type check keeps only cross-fight state changes.
        if (event.type == EventType.RoomCrossFightState) {
            changeRootVisible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payloadReceive(e: PayloadWrapper<*>) {
        when (e.payloadType) {
            PayloadType.ROOM_CROSS_FIGHT_INVITE -> {
                // The cast relies on the payload type being ROOM_CROSS_FIGHT_INVITE. An incoming
                // invite ends any match wait, shows the invited icon and posts a RoomHappyDialog
                // event, with the inviter count defaulting to 0 when it is null.
                val im = e.payload as RoomCrossFightInviteIM
                rejectedPopupWindow.dismiss()
                matchFailedPopupWindow.dismiss()
                waitMatchDuration = 0
                waitMatchDurationJob?.cancel()
                childViewVisible(sdvFightInvited)
                menuType = RoomCrossFightMenuType.INVITED
                EventBus.getDefault().post(
                    CommonEvent(
                        EventType.RoomHappyDialog, RoomCrossFightHappyState(
                            1, im.inviterListNum ?: 0
                        )
                    )
                )
            }

            // Any of these payloads ends both waits and returns to the normal icon. Only match
            // success and fight begin also close the happy dialog.
            PayloadType.ROOM_CROSS_FIGHT_INVITE_CANCEL, PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS, PayloadType.ROOM_CROSS_FIGHT_BEGIN, PayloadType.ROOM_CROSS_FIGHT_INVITE_ACCEPT -> {
                rejectedPopupWindow.dismiss()
                matchFailedPopupWindow.dismiss()
                waitMatchDuration = 0
                waitMatchDurationJob?.cancel()
                waitInviteDuration = 0
                waitInviteDurationJob?.cancel()
                childViewVisible(acivFightNormal)
                menuType = RoomCrossFightMenuType.DEFAULT
                if (PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS == e.payloadType || PayloadType.ROOM_CROSS_FIGHT_BEGIN == e.payloadType) {
                    EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_CROSS_FIGHT_HAPPY))
                }
            }

            PayloadType.ROOM_CROSS_FIGHT_INVITE_REJECT -> {
                childViewVisible(acivFightNormal)
                menuType = RoomCrossFightMenuType.DEFAULT
                waitMatchDuration = 0
                waitMatchDurationJob?.cancel()
                waitInviteDuration = 0
                waitInviteDurationJob?.cancel()
                // The x offset shifts the popup left by half its width, then right by getDp(16).
                // For example, a realWidth of 300 with getDp(16) returning 48 gives x = -102, so
                // the popup's centre lands 48 px right of this view's left edge.
                PopupWindowCompat.showAsDropDown(
                    rejectedPopupWindow,
                    this,
                    -rejectedPopupWindow.realWidth / 2 + getDp(16),
                    0,
                    Gravity.TOP
                )
                matchFailedPopupWindow.dismiss()
                EventBus.getDefault()
                    .post(DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_CROSS_FIGHT_HAPPY))
            }

            else -> Unit
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateState(commonEvent: CommonEvent<RoomCrossFightMenuState>) {
        if (EventType.RoomBottomMenu == commonEvent.type) {
            // menuType is stored only when the event carries one. In the branches below, data
            // cannot be null, because the branch was chosen from data.menuType, so the !! calls
            // hold.
            commonEvent.data?.menuType?.let { this.menuType = it }
            when (commonEvent.data?.menuType) {
                RoomCrossFightMenuType.DEFAULT -> {
                    rejectedPopupWindow.dismiss()
                    matchFailedPopupWindow.dismiss()
                    waitMatchDuration = 0
                    waitMatchDurationJob?.cancel()
                    waitInviteUnRoomId = commonEvent.data!!.waitInviteUnRoomId
                    waitInviteDuration = commonEvent.data!!.waitInviteDuration
                    waitInviteDurationJob?.cancel()
                    childViewVisible(acivFightNormal)
                }

                RoomCrossFightMenuType.MATCH -> {
                    childViewVisible(sdvFightInviteMatch)
                    waitMatchDuration = commonEvent.data!!.waitMatchDuration
                    waitMatchDurationJob?.cancel()
                    // A zero or negative duration starts no countdown, so the match icon stays up
                    // with no timeout popup.
                    if (waitMatchDuration > 0) {
                        // Each tick writes the remaining time back for the dialog. On finish, the
                        // match-failed popup is shown, the rejected popup is dismissed and the
                        // wait is cleared.
                        waitMatchDurationJob = waitMatchDuration.countDownCoroutines(
                            onTick = { time, _ ->
                                waitMatchDuration = time.toInt()
                            },
                            onFinish = {
                                PopupWindowCompat.showAsDropDown(
                                    matchFailedPopupWindow,
                                    this,
                                    -matchFailedPopupWindow.realWidth / 2 + getDp(16),
                                    0,
                                    Gravity.TOP
                                )
                                rejectedPopupWindow.dismiss()
                                waitMatchDuration = 0
                            })
                    }
                }

                RoomCrossFightMenuType.INVITE -> {
                    rejectedPopupWindow.dismiss()
                    matchFailedPopupWindow.dismiss()
                    waitMatchDuration = 0
                    waitMatchDurationJob?.cancel()
                    waitInviteUnRoomId = commonEvent.data!!.waitInviteUnRoomId
                    waitInviteDuration = commonEvent.data!!.waitInviteDuration
                    waitInviteDurationJob?.cancel()
                    if (waitInviteDuration > 0) {
                        // The invite countdown only tracks remaining time for the dialog. When it
                        // finishes, nothing is shown and the value is simply zeroed.
                        waitInviteDurationJob = waitInviteDuration.countDownCoroutines(
                            onTick = { time, _ -> waitInviteDuration = time.toInt() },
                            onFinish = { waitInviteDuration = 0 })
                    }
                    // The invite state reuses the same animated icon as matching.
                    childViewVisible(sdvFightInviteMatch)
                }

                else -> Unit
            }
        }
    }
}
