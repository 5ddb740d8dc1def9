/*
 * Shows the outcome of a cooperation task between an inviter and an invitee as a fixed-size
 * dialog, with one of three layouts (next, success, failure) chosen by the integer type passed to
 * newInstance. The host activity is captured in onCreate, and the lazy root view is inflated from
 * it when onCreateDialog first reads it; initViewData then fills in avatars and names, sets the
 * layout and wires the buttons. Buttons call CooperationViewModel to end the cooperation, invite
 * the partner again, or load the award list. EventBus is registered in onCreate and unregistered
 * in onDestroy, so a DialogDismissEvent can close the dialog from elsewhere.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HRelativeLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.CooperateResultIM
import os.imlive.main.data.model.event.AgoraChannelTokenEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.color
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.string
import os.imlive.main.kt.toast
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.vm.CooperationViewModel

class CooperationResultNextDialog : BaseDialog() {

    companion object {
        /**
         * Stores both values in the fragment arguments. initViewData reads type 0 as next, 1 or 2
         * as success and 3 or 4 as failure; other values get avatars and names but no layout
         * change.
         */
        fun newInstance(
            cooperateResultIM: CooperateResultIM,
            dialogType: Int
        ): CooperationResultNextDialog {
            val args = Bundle()
            args.putParcelable("cooperateResultIM", cooperateResultIM)
            args.putInt("dialogType", dialogType)
            val fragment = CooperationResultNextDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreate. The lazy rootView inflates from it, so no view property may be read
     * before onCreate has run.
     */
    private var fragmentActivity: FragmentActivity? = null

    /**
     * First read in onCreateDialog through setContentView, so every lazy view lookup below
     * resolves against this inflated layout.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_cooperation_result_next, null) }

    private val acivBg by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_bg) }
    private val actvTaskName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_task_name) }
    private val actvInviter by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_inviter) }
    private val actvInvitee by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_invitee) }
    private val viewHeadInviter by lazy { rootView.findViewById<View>(R.id.view_head_inviter) }
    private val rivHeadInviter by lazy { rootView.findViewById<RoundImageView>(R.id.riv_head_inviter) }
    private val actvRelationResult by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_relation_result) }
    private val viewHeadInvitee by lazy { rootView.findViewById<View>(R.id.view_head_invitee) }
    private val rivHeadInvitee by lazy { rootView.findViewById<RoundImageView>(R.id.riv_head_invitee) }
    private val actvInviterName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_inviter_name) }
    private val actvInviteeName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actv_invitee_name) }
    private val acivEnd by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_end) }
    private val acivNext by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_next) }
    private val acivOnceMore by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_once_more) }
    private val tvAwardPerson by lazy { rootView.findViewById<TextView>(R.id.tv_award_person) }
    private val llAwardPerson by lazy { rootView.findViewById<HRelativeLayout>(R.id.ll_award_person) }

    private val imvDismiss by lazy { rootView.findViewById<ImageView>(R.id.imv_dismiss) }

    /**
     * Null when the arguments or the key are missing; initViewData then dismisses at once.
     */
    private val cooperateResultIM by lazy { arguments?.getParcelable<CooperateResultIM?>("cooperateResultIM") }
    /**
     * Falls back to 0, the next layout, when there are no arguments; a missing key also yields 0
     * from getInt.
     */
    private val dialogType by lazy { arguments?.getInt("dialogType") ?: 0 }

    private val cooperationViewModel: CooperationViewModel by viewModels()

    /**
     * Called for types 0, 2 and 4, the cases where neither the next nor the once-more button is
     * made visible.
     */
    private fun acivEndLayout() {
        val params = acivEnd.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = 115f.dp2px.toInt()
        acivEnd.layoutParams = params
    }

    private fun awardPerson() {
        // The id may be null when there is no result. The observer is tied to this dialog's
        // lifecycle, and each click adds another observer; failures are ignored without a toast.
        val observe = cooperationViewModel.cooperationWarrior(cooperateResultIM?.cooperateId)
        observe.observe(this) {
            if (it.succeed()) {
                showCooperationAwardDetailDialog(fragmentActivity, it.data)
            }
        }
    }

    /**
     * Picks the partner's uid by comparing it with the current user. Example: myUid 5, inviter 5,
     * invitee 9 gives target 9; myUid 9 gives 5; a uid matching neither, or missing info, gives 0.
     */
    private fun cooperationNext() {
        cooperateResultIM?.let {

            // inviter
            val inviterUid = if (null != it.inviterInfo) it.inviterInfo!!.uid else 0L
            // invitee
            val inviteeUid = if (null != it.inviteeInfo) it.inviteeInfo!!.uid else 0L
            // 给非本人发送邀请
            val tagetId = if (UserManager.getInstance().myUid == inviterUid) {
                inviteeUid
            } else if (UserManager.getInstance().myUid == inviteeUid) {
                inviterUid
            } else {
                0L
            }

            // Observed with this fragment as owner. The dialog is dismissed before the result is
            // checked, so it closes on failure as well.
            val observe = cooperationViewModel.inviter(it.taskLevel, tagetId)
            observe.observe(this) { result ->
                dismiss()
                if (result.succeed()) {
                    // Two token events are posted in this order: the destination token tagged 0,
                    // then the source token tagged 1.
                    EventBus.getDefault().post(
                        AgoraChannelTokenEvent(
                            result.data.destAgoraChannelToken,
                            0
                        )
                    )
                    EventBus.getDefault().post(
                        AgoraChannelTokenEvent(
                            result.data.srcAgoraChannelToken,
                            1
                        )
                    )

                    // The same result object is changed in place to carry the new task name (empty
                    // if absent) and is passed to the next dialog.
                    fragmentActivity?.also { activity ->
                        showCooperationNextDialog(activity,
                            it.apply {
                                taskName = result.data?.taskInfo?.taskName ?: ""
                            }
                        )
                    }
                } else {
                    // The server message is shown only when canToast allows the code; otherwise
                    // failure is silent.
                    if (result.code.canToast()) {
                        result.msg.toast()
                    }
                }
            }
        }
    }

    private fun initClick() {
        // On success the dialog closes; on failure it stays open so the user can retry.
        acivEnd.setOnClickListener {
            val observe = cooperationViewModel.endCooperate()
            observe.observe(this) {
                if (it.succeed()) {
                    dismiss()
                } else {
                    if (it.code.canToast()) {
                        it.msg.toast()
                    }
                }
            }
        }
        // Both buttons start the same invitation; only one is made visible per layout.
        acivNext.setOnClickListener { cooperationNext() }
        acivOnceMore.setOnClickListener { cooperationNext() }
        llAwardPerson.setOnClickListener { awardPerson() }
    }

    private fun initViewData() {
        // Runs inside onCreateDialog, so a missing result dismisses the dialog while it is being
        // built.
        if (null == cooperateResultIM) {
            dismiss()
            return
        }

        imvDismiss.setOnClickListener { dismiss() }
        initClick()

        cooperateResultIM?.also {
            // Each side is filled only when its info exists; otherwise the layout's defaults
            // remain.
            it.inviterInfo?.also { userBase ->
                GlideLoader.loadWithPlaceholder(
                    FloatingApplication.getInstance(),
                    userBase.avatar,
                    rivHeadInviter,
                    R.drawable.live_placeholder_avatar
                )
                actvInviterName.setText(userBase.name)
            }
            it.inviteeInfo?.also { userBase ->
                GlideLoader.loadWithPlaceholder(
                    FloatingApplication.getInstance(),
                    userBase.avatar,
                    rivHeadInvitee,
                    R.drawable.live_placeholder_avatar
                )
                actvInviteeName.setText(userBase.name)
            }

            when (dialogType) {
                0 -> {
                    updateUINext(it)
                }
                1,
                2 -> {
                    updateUISuccess(it)
                }
                3,
                4 -> {
                    updateUIFailure(it)
                }
            }
        }
    }

    /**
     * Needs fragmentActivity to be set before this runs. Type 3 shows the once-more button; type 4
     * only shifts the end button.
     */
    private fun updateUIFailure(cooperateResultIM: CooperateResultIM) {
        acivBg.setImageResource(R.drawable.cooperation_fail_bg)
        actvTaskName.text = cooperateResultIM.currTaskName
        actvTaskName.color(R.color.color_301B37)
        actvTaskName.setBackgroundResource(R.drawable.cooperation_fail_single_layer)
        actvInviter.color(R.color.color_301B37)
        actvInvitee.color(R.color.color_301B37)
        viewHeadInviter.background =
            ContextCompat.getDrawable(fragmentActivity!!, R.drawable.gray_solid_ring)
        viewHeadInvitee.background =
            ContextCompat.getDrawable(fragmentActivity!!, R.drawable.gray_solid_ring)
        actvInviterName.setBackgroundResource(R.drawable.cooperation_fail_name_bg)
        actvInviteeName.setBackgroundResource(R.drawable.cooperation_fail_name_bg)
        actvRelationResult.setText(R.string.cooperation_match_success.string)
        actvRelationResult.color(R.color.color_301B37)
        actvRelationResult.setCompoundDrawable(0, R.drawable.cooperation_dash, 0, 0)

        if (dialogType == 3) {
            acivOnceMore.visibility = View.VISIBLE
        } else {
            acivEndLayout()
        }
    }

    /**
     * Hides the award row and shows taskName rather than currTaskName, unlike the other two
     * layouts.
     */
    private fun updateUINext(cooperateResultIM: CooperateResultIM) {
        acivBg.setImageResource(R.drawable.cooperation_success_next_bg)
        llAwardPerson.visibility = View.GONE
        actvTaskName.text = cooperateResultIM.taskName
        actvTaskName.topToBottomLG("#FDF69E", "#FFFFF3")
        actvRelationResult.topToBottomLG("#FDF69E", "#FFFFF3")
        acivEndLayout()
    }

    private fun updateUISuccess(cooperateResultIM: CooperateResultIM) {
        acivBg.setImageResource(R.drawable.cooperation_success_bg)
        actvTaskName.text = cooperateResultIM.currTaskName
        // The row appears only when the count is positive, but its text is set either way.
        if (cooperateResultIM.awardPersonNum > 0) {
            llAwardPerson.visibility = View.VISIBLE
        }
        tvAwardPerson.text = "${cooperateResultIM.awardPersonNum}人获得奖励"
        actvTaskName.topToBottomLG("#FDF69E", "#FFFFF3")
        actvRelationResult.setText(R.string.cooperation_match_success.string)
        actvRelationResult.topToBottomLG("#FDF69E", "#FFFFF3")
        actvRelationResult.setCompoundDrawable(0, R.drawable.cooperation_success, 0, 0)

        // For type 1, a currTaskLevel of -1 offers once-more instead of next; type 2 only shifts
        // the end button.
        if (dialogType == 1) {
            if (cooperateResultIM.currTaskLevel == -1) {
                acivOnceMore.visibility = View.VISIBLE
            } else {
                acivNext.visibility = View.VISIBLE
            }
        } else {
            acivEndLayout()
        }
    }

    /**
     * Delivered on the main thread because it touches the dialog. Only COOPERATION_RESULT_NEXT
     * closes this dialog; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        when (dialogDismissEvent.dialogType) {
            DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured before onCreateDialog so the inflation and the Dialog constructor have a
        // context.
        fragmentActivity = activity

        // Paired with the unregister in onDestroy; skipping either would leave events arriving at
        // a dead fragment or never arriving.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Sized 330 by 418 dp, centered with 0.6 dim. An outside touch does not close it, and the
        // key listener consumes the back key on both down and up, so only the buttons or an event
        // can close it. initViewData runs last, once setContentView has attached the views.
        val dialog = Dialog(fragmentActivity!!, R.style.AppTranslucentDialog)
        dialog.setContentView(rootView)
        val width = 330f.dp2px.toInt()
        val height = 418f.dp2px.toInt()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { dialog1, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.window?.setLayout(width, height)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        initViewData()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from onCreate so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this)
    }
}
