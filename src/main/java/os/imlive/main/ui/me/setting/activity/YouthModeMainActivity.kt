/*
 * Shows the youth-mode entry screen. Each resume reads the saved youth flag, sets the button and
 * status text from it, and sends the user to the main screen when youth mode is on. The confirm
 * button opens the password screen with the current flag, and the service link opens customer
 * support. Both the close button and system back go through goBack, so in youth mode neither one
 * simply leaves this screen.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.OnClick
import os.imlive.main.R
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.StatusBarUtil

class YouthModeMainActivity : BaseActivity() {
    /**
     * Refreshed from preferences on every resume; false until the first resume.
     */
    private var youth: Boolean = false
    /**
     * Looked up on first access, so these must not be touched before the content view exists.
     */
    private val actvSure by lazy { findViewById<AppCompatTextView>(R.id.actv_sure) }
    private val actvState by lazy { findViewById<AppCompatTextView>(R.id.actv_state) }
    private val actvService by lazy { findViewById<AppCompatTextView>(R.id.actv_service) }

    override fun getLayoutID() = R.layout.main_me_youth_main

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        // Assigning flags replaces every paint flag with underline alone, which is why
        // anti-aliasing is switched back on next.
        actvService?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        actvService?.paint?.isAntiAlias = true
    }

    @OnClick(
        R.id.actv_back,
        R.id.actv_sure,
        R.id.actv_service
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            // Closing goes through goBack, so in youth mode it opens the main screen instead of
            // finishing.
            R.id.actv_back -> goBack {
                finish()
            }
            R.id.actv_sure -> {
                val intent = Intent(this, YouthSetPasswordActivity::class.java)
                // Passes the flag read at the last resume: true when youth mode is currently on.
                intent.putExtra("youth", youth)
                startActivity(intent)
            }
            R.id.actv_service -> {
                goCustomer()
            }
        }
    }

    override fun loadData() {
    }

    // In youth mode the user is sent back to the main screen instead of running the block: the
    // main screen already under this one comes to the front (its youth lock holds the exit), and
    // this screen and those between close, so coming back from it does not land here again.
    private fun goBack(block: () -> Unit = {}) {
        if (youth) {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        } else {
            block()
        }
    }

    override fun onBackPressed() {
        // System back is routed through goBack too, so this screen is only popped when youth mode
        // is off.
        goBack {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on every resume picks up any change to the stored flag made while the user
        // was away.
        setYouthState()
    }

    private fun setYouthState() {
        // A missing preference counts as youth mode off.
        youth = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false)
        // For example, a true flag shows the exit label and the current-mode status, while false
        // shows the open label and the other status.
        actvSure?.setText(if (youth) R.string.exitmodeimmediately else R.string.go_open)
        actvState?.setText(if (youth) R.string.youth_model_current else R.string.youth_model_current1)
        // Called with the empty default block, so nothing happens when youth mode is off; when it
        // is on, every resume starts the main screen.
        goBack()
    }

    override fun setStatusBar(color: Int, isActivity: Boolean) {
        // Ignores both arguments and always applies an immersive status bar.
        StatusBarUtil.setImmersiveStatusBar(this, true)
    }
}
