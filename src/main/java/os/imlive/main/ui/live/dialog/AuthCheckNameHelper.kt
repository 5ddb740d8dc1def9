/*
 * Default handling of a cancelled real-name check. AuthCheckNameDialog.OnAuthCheckName.onCancel
 * hands its listener to dispatchAuthCheckName, and listeners that keep the default
 * (AuthCheckNameListener) go through handleAuthCheckName. Cancelling only closes the dialog: the
 * request that asked for the check stays refused, nothing is sent, and the cancel is logged.
 */
package os.imlive.main.ui.live.dialog

import android.util.Log

object AuthCheckNameHelper {
    private const val TAG = "AuthCheckName"

    /** Default body of OnAuthCheckName.onCancel. */
    @JvmStatic
    fun dispatchAuthCheckName(listener: AuthCheckNameDialog.OnAuthCheckName) {
        Log.i(TAG, "real-name check cancelled by the user (${listener.javaClass.simpleName})")
    }

    /** Used by listeners that do not handle the cancel themselves. */
    @JvmStatic
    fun handleAuthCheckName(listener: AuthCheckNameDialog.OnAuthCheckName) {
        dispatchAuthCheckName(listener)
    }
}
