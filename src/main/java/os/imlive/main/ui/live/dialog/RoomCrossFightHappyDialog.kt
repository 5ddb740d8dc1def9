/*
 * A bottom-anchored dialog that shows four swipeable pages in a ViewPager2: two anchor lists, a
 * match page and an invited page. A row of four tab labels stays in step with the current page.
 * Callers open it through show(), which packs two durations, a room id and a start page into
 * arguments. Lazy fields read these back on first use. Between onCreate and onDestroy the dialog
 * listens on the default EventBus, where it resets countdowns, updates the invited badge or closes
 * itself. The invited page also pushes count changes to the same badge through IUIRefresh.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.model.RoomCrossFightHappyState
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.DialogRoomCrossFightHappyBinding
import os.imlive.main.kt.dp
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyAnchorFragment
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyInvitedFragment
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyMatchFragment
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightHappyDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightHappyBinding>() {

    companion object {

        /**
         * position is the page opened first and follows the adapter order: 0 online, 1 follow, 2
         * match, 3 invited.
         */
        fun show(
            context: Context,
            waitMatchDuration: Int,
            waitInviteUnRoomId: Long,
            waitInviteDuration: Int,
            position: Int
        ) {
            val dialog = RoomCrossFightHappyDialog()
            val bundle = Bundle()
            bundle.putInt("waitMatchDuration", waitMatchDuration)
            bundle.putLong("waitInviteUnRoomId", waitInviteUnRoomId)
            bundle.putInt("waitInviteDuration", waitInviteDuration)
            bundle.putInt("position", position)
            dialog.arguments = bundle
            dialog.show(context, RoomCrossFightHappyDialog::class.java.simpleName)
        }

    }

    /**
     * Assigned from requireActivity in onCreate, so nothing may read it before onCreate has run.
     */
    private lateinit var fragmentActivity :FragmentActivity
    /**
     * If arguments are absent or lack the key, each of these lazy values falls back to 0.
     */
    private val waitMatchDuration by lazy {
        arguments?.getInt("waitMatchDuration", 0) ?: 0
    }
    private val waitInviteUnRoomId by lazy {
        arguments?.getLong("waitInviteUnRoomId", 0L) ?: 0L
    }
    private val waitInviteDuration by lazy {
        arguments?.getInt("waitInviteDuration", 0) ?: 0
    }
    private val position by lazy {
        arguments?.getInt("position", 0) ?: 0
    }

    /**
     * Held in lazy fields so the instances placed in the pager are the same ones that updateState
     * and initView later call into. The match page is built inline and is not reachable this way.
     */
    private val roomCrossFightHappyInvitedFragment: RoomCrossFightHappyInvitedFragment by lazy {
        RoomCrossFightHappyInvitedFragment.newInstance()
    }
    /**
     * Both anchor pages get the same invite room id and duration and differ only in the first
     * argument: 1 for page 0 and 2 for page 1.
     */
    private val roomCrossFightHappyOnlineFragment: RoomCrossFightHappyAnchorFragment by lazy {
        RoomCrossFightHappyAnchorFragment.newInstance(
            1,
            waitInviteUnRoomId,
            waitInviteDuration
        )
    }
    private val roomCrossFightHappyFollowFragment: RoomCrossFightHappyAnchorFragment by lazy {
        RoomCrossFightHappyAnchorFragment.newInstance(
            2,
            waitInviteUnRoomId,
            waitInviteDuration
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_cross_fight_happy
    }

    override fun getHeight() = 523.dp

    /**
     * -1 equals MATCH_PARENT, so the dialog spans the full width.
     */
    override fun getWidth() = -1

    override fun initGravity() = Gravity.BOTTOM

    override fun initData() {
        arguments
    }

    override fun initView() {
        // The listener is attached before the pager creates the fragment, so the first count it
        // reports already reaches the badge.
        roomCrossFightHappyInvitedFragment.setIUIRefresh(object : IUIRefresh{
            override fun onInvitedCountChanged(count: Int) {
                mViewBind.htvInvitedCount.isVisible = count > 0
                mViewBind.htvInvitedCount.text = "$count"
            }
        })

        mViewBind.viewPager2.apply {
            // Pages live under this dialog's child fragment manager and lifecycle. The list order
            // sets the index that the tab clicks and onPageSelected rely on.
            adapter = ViewPager2CommonAdapter(
                childFragmentManager, lifecycle, listOf(
                    roomCrossFightHappyOnlineFragment,
                    roomCrossFightHappyFollowFragment,
                    RoomCrossFightHappyMatchFragment.newInstance(waitMatchDuration),
                    roomCrossFightHappyInvitedFragment
                )
            )
        }
        mViewBind.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Indexes outside 0..3 leave every tab unchanged.
                when (position) {
                    0 -> selected(mViewBind.actvOnline)
                    1 -> selected(mViewBind.actvFollow)
                    2 -> selected(mViewBind.actvMatch)
                    3 -> selected(mViewBind.actvInvited)
                    else -> {
                    }
                }
            }
        })
        // Allows up to three pages on each side of the current one, so with four pages none is
        // dropped once created.
        mViewBind.viewPager2.offscreenPageLimit = 3

        mViewBind.acivQuestion.setOnClickListener {
            RoomCrossFightRuleDialog.show(fragmentActivity)
        }
        mViewBind.acivHistory.setOnClickListener {
            RoomCrossFightHistoryDialog.show(fragmentActivity)
        }
        mViewBind.actvOnline.setOnClickListener {
            mViewBind.viewPager2.currentItem = 0
        }
        mViewBind.actvFollow.setOnClickListener {
            mViewBind.viewPager2.currentItem = 1
        }
        mViewBind.actvMatch.setOnClickListener {
            mViewBind.viewPager2.currentItem = 2
        }
        mViewBind.actvInvited.setOnClickListener {
            mViewBind.viewPager2.currentItem = 3
        }
        // The page callback is registered before this line, so a page change here also highlights
        // the matching tab.
        mViewBind.viewPager2.currentItem = position
    }

    interface IUIRefresh{
        fun onInvitedCountChanged(count: Int)
    }

    /**
     * Clearing all four before setting one keeps exactly one tab selected.
     */
    private fun selected(view: AppCompatTextView) {
        mViewBind.actvOnline.isSelected = false
        mViewBind.actvFollow.isSelected = false
        mViewBind.actvMatch.isSelected = false
        mViewBind.actvInvited.isSelected = false
        view.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
        // Paired with the unregister in onDestroy so the bus does not keep a reference after the
        // dialog is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * 邀请状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateState(event: CommonEvent<RoomCrossFightHappyState>) {
        // Because of generic erasure, EventBus hands every CommonEvent to this method whatever its
        // payload, so the type check is what filters them.
        if (EventType.RoomHappyDialog != event.type) {
            return
        }
        
        // A null payload or any state other than 0 or 1 does nothing.
        when (event.data?.state) {
            0 -> {
                roomCrossFightHappyOnlineFragment.resetCountdownZero()
                roomCrossFightHappyFollowFragment.resetCountdownZero()
            }
            1 -> {
                // data is non-null here because its state just matched 1.
                val inviteCount = event.data!!.inviteCount
                // A count of 0 hides the badge while still setting its text, the same as in the
                // IUIRefresh path.
                mViewBind.htvInvitedCount.isVisible = inviteCount > 0
                mViewBind.htvInvitedCount.text = inviteCount.toString()
                roomCrossFightHappyInvitedFragment.refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        // Other dialog types are ignored, so only a dismiss event aimed at this dialog closes it.
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.ROOM_CROSS_FIGHT_HAPPY) {
            dismiss()
        }
    }
}
