/*
 * Manages the incoming 1v1 voice invite dialog and remembers the last invite so that it can be
 * shown again. showDialog makes a new dialog if close1v1Dialog has dropped the old one. It then
 * either refreshes an open dialog or shows it with the invite. reopen1v1Dialog and the
 * one-argument showDialog replay the saved invite.
 */
package os.imlive.main.ui.voice1v1.manage

import androidx.fragment.app.FragmentActivity
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM
import os.imlive.main.ui.voice1v1.dialog.InviteVoice1V1Dialog

class InviteVoice1V1DialogManage {
    private var inviteVoice1V1Dialog: InviteVoice1V1Dialog? = InviteVoice1V1Dialog()
    private var heartbeatLineInviteIM: HeartbeatLineInviteIM? = null

    fun close1v1Dialog() {
        // Dropping the reference makes the next showDialog build a fresh dialog.
        inviteVoice1V1Dialog?.dismissWithoutIsShowing()
        inviteVoice1V1Dialog = null
    }

    /**
     * 切换到后台在前台恢复弹窗
     */
    fun reopen1v1Dialog(activity: FragmentActivity?) {
        // Only a dialog that is still showing is dismissed and shown again with the saved invite;
        // a closed one stays closed.
        val dialogShow = inviteVoice1V1Dialog?.dialog?.isShowing ?: false
        if (dialogShow) {
            inviteVoice1V1Dialog?.dismiss()
            showDialog(heartbeatLineInviteIM, activity)
        }
    }

    fun showDialog(
        heartbeatLineInviteIM: HeartbeatLineInviteIM?,
        activity: FragmentActivity?
    ) {
        if (inviteVoice1V1Dialog == null)
            inviteVoice1V1Dialog = InviteVoice1V1Dialog()
        // The invite is saved even when an open dialog is only refreshed, so a later reopen uses
        // the newest invite.
        this.heartbeatLineInviteIM = heartbeatLineInviteIM

        val isShowing = inviteVoice1V1Dialog?.dialog?.isShowing ?: false
        if (isShowing) {
            inviteVoice1V1Dialog?.updateData(heartbeatLineInviteIM)
            return
        }
        inviteVoice1V1Dialog?.heartbeatLineInviteIM = heartbeatLineInviteIM
        inviteVoice1V1Dialog?.show(activity, InviteVoice1V1Dialog::class.java.simpleName)
    }

    fun showDialog(activity: FragmentActivity?) {
        showDialog(heartbeatLineInviteIM, activity)
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InviteVoice1V1DialogManage()
        }
        @JvmName("instance") fun getInstance() = instance
    }
}
