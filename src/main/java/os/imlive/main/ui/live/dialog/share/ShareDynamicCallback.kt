/*
 * Share listener for a moment that only cares about success: a share result without an error
 * calls onShareSuccess, and a result carrying an error shows the error's message.
 */
package os.imlive.main.ui.live.dialog.share

import os.imlive.framework.utils.ToastUtils

interface ShareDynamicCallback : OnShareResultListener {

    /** The moment was shared (or sent to a friend). */
    fun onShareSuccess()

    override fun onShareResult(resultCode: Int, error: Exception?) {
        if (error == null) {
            onShareSuccess()
        } else {
            error.message?.let { ToastUtils.showShortToast(it) }
        }
    }
}
