/*
 * Keeps one match-success dialog object, made with the manager, and reuses it for every show and
 * close. Callers reach it through the lazily built instance. When match data arrives, showDialog
 * either refreshes the dialog that is already open or shows it anew, so a second copy is never
 * opened.
 */
package os.imlive.main.ui.voice1v1.manage

import androidx.fragment.app.FragmentActivity
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean
import os.imlive.main.ui.voice1v1.dialog.AnchorMatchSuccessDialog

class AnchorMatchSuccessDialogManage {

    private var anchorMatchSuccessDialog = AnchorMatchSuccessDialog()

    fun closeMatchSuccessDialog() {
        anchorMatchSuccessDialog.dismiss()
    }

    fun showDialog(
        heartbeatLineBean: HeartbeatLineBean?,
        activity: FragmentActivity?
    ) {

        // A null underlying dialog counts as not showing, so it falls through to the show path.
        val isShowing = anchorMatchSuccessDialog.dialog?.isShowing ?: false
        if (isShowing) {
            anchorMatchSuccessDialog.updateDate(heartbeatLineBean)
            return
        }
        if (anchorMatchSuccessDialog.isAdded) {
            anchorMatchSuccessDialog.heartbeatLineBean = heartbeatLineBean
            return
        }


        anchorMatchSuccessDialog.heartbeatLineBean = heartbeatLineBean
        val count = heartbeatLineBean?.count



        // The bean is stored before this check, so a count of exactly 0 saves it but shows
        // nothing. A null bean or null count gives null, which is not 0L, so the dialog still
        // shows.
        if (count == 0L) {
            return
        }

        anchorMatchSuccessDialog.show(activity, AnchorMatchSuccessDialog::class.java.simpleName)
    }

    companion object {
        /**
         * The synchronized lazy builds the manager on first access, and every later caller gets
         * that same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AnchorMatchSuccessDialogManage()
        }
        @JvmName("instance") fun getInstance() = instance
    }
}
