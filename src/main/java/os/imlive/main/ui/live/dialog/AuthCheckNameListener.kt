/*
 * Handles the real-name check dialog's buttons: agreeing sends the name, ID number and current uid
 * through the lazily created AuthViewModel and toasts the observed outcome, while cancelling
 * passes this listener back to AuthCheckNameHelper.
 */
package os.imlive.main.ui.live.dialog

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.toast
import os.imlive.main.vm.AuthViewModel

/**
 * 实名制dialog点击事件监听
 */
class AuthCheckNameListener(
    private val activity: AppCompatActivity,
    private val authViewModelDelegate: Lazy<AuthViewModel>
) : AuthCheckNameDialog.OnAuthCheckName {

    override fun onAgree(idCard: String?, name: String?) {
        // Reading value creates the view model on first use, and the result is observed with the
        // activity as lifecycle owner.
        authViewModelDelegate.value.checkName(name, idCard, UserManager.getInstance().myUid)
            .observe(activity) { request ->
                if (request.succeed()) {
                    if (request.data.correct) {
                        "已通过实名核验".toast()
                    } else {
                        "未通过实名核验".toast()
                    }
                } else {
                    // A failed request shows the returned message instead of a pass or fail
                    // verdict.
                    request.msg.toast()
                }
            }
    }

    override fun onCancel() {
        AuthCheckNameHelper.handleAuthCheckName(this)
    }
}
