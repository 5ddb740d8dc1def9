/*
 * Shows a daily sign-in step in the popup chain. start parses the JSON payload into SignListInfo
 * and shows a sign dialog. If the payload is empty or parses to null, it skips to the next window
 * instead. Signing in sends the request through RedPacketViewModel, and a successful reply opens a
 * result dialog whose dismissal advances the chain. isShowing stays true while either dialog is up
 * and is cleared when that dialog is dismissed. initChain must run first, because every step reads
 * context and chain.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import os.imlive.main.data.model.SignListInfo
import os.imlive.main.data.model.WindowInfo
import os.imlive.main.kt.notNull
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.ui.widget.dialog.NewSignDialog
import os.imlive.main.ui.widget.dialog.NewSignResultDialog
import os.imlive.main.vm.RedPacketViewModel

/**
 * 签到
 */
class SignWindow : IWindow<WindowInfo> {
    override var context: AppCompatActivity? = null
    override var chain: IChain<WindowInfo>? = null

    /**
     * Once the user has signed in, this stops the sign dialog's dismissal from advancing the
     * chain, leaving that to the result dialog; no code in this class sets it back to false.
     */
    var goRoom = false

    private fun doSign(tenantId: Int) {
        context?.let { it ->
            val mViewModel: RedPacketViewModel = ViewModelProvider(it).get(RedPacketViewModel::class.java)
            // The reply is observed on the activity's lifecycle. A failed reply, or one with null
            // data, shows no result dialog and advances the chain instead.
            mViewModel.doSign(tenantId).observe(it, Observer {
                if (it.succeed()) {
                    it.data?.let {
                        showSignInResultDialog(it)
                    } ?: showNext()
                } else {
                    showNext()
                }
            })
        }
    }

    private fun showSignDialog(signListInfo: SignListInfo) {
        context?.supportFragmentManager?.let {
            val signDialog = NewSignDialog.showSignResultDialog(it, signListInfo)
            signDialog.setOnSignInListener(object : NewSignDialog.OnSignInListener {
                override fun onSignIn(dialog: BaseDialog?, tenantId: Int) {
                    // This is set before dismiss() so the dismiss listener already sees it and
                    // skips showNext.
                    goRoom = true
                    doSign(tenantId)
                    dialog?.dismiss()
                }
            })

            signDialog.setOnDismissListener(object : NewSignDialog.OnDismissListener {
                override fun onDismiss() {
                    isShowing = false
                    if (!goRoom) {
                        showNext()
                    }
                }
            })
            // Set after the listeners are attached; the chain's dispatch checks this flag before
            // starting another window.
            isShowing = true
        }
    }

    private fun showSignInResultDialog(signInResultInfo: SignListInfo.SignResultInfo) {
        context?.supportFragmentManager?.let {
            val newSignResultDialog = NewSignResultDialog.showSignResultDialog(it, signInResultInfo)
            newSignResultDialog.setOnDismissListener(object : NewSignResultDialog.OnDismissListener {
                override fun onDismiss() {
                    isShowing = false
                    // The result dialog ends the sign step, so its dismissal always advances the
                    // chain.
                    showNext()
                }
            })
            isShowing = true
        }
    }

    override fun getType(): String {
        return "SIGN"
    }

    override fun initChain(chain: IChain<WindowInfo>, activity: AppCompatActivity) {
        initWindow(this, chain, activity)
    }

    override fun showNext() {
        showNextWindow(this)
    }

    override fun start(data: String) {
        if (data.isNotEmpty()) {
            if (context != null) {
                val t = object : TypeToken<SignListInfo>() {}.type
                // A non-null SignListInfo opens the sign dialog. A null parse result, such as from
                // the JSON literal null, advances the chain instead.
                Gson().fromJson<SignListInfo>(data, t).notNull(
                        fun(it: SignListInfo) {
                            showSignDialog(it)
                        }, fun() {
                    showNext()
                })
            }
        } else {
            showNext()
        }
    }

}
