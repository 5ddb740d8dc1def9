/*
 * Shows a notice after account deletion, with one highlighted phrase in the middle of the message.
 * The confirm button and the system back action both call goLogin. goLogin opens the login screen
 * and finishes this activity, so the user cannot return to it.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import os.imlive.main.R
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.color
import os.imlive.main.kt.text
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.login.activity.LoginActivity

class LogoutSucceedActivity : BaseActivity() {


    private val mTvContent: TextView by lazy { findViewById(R.id.tv_content) }
    private val mBtUnderstand: TextView by lazy { findViewById(R.id.bt_understand) }


    override fun getLayoutID(): Int = R.layout.activity_logout_succeed

    override fun initVariables(bundle: Bundle?) {
    }

    override fun initViews() {
        // The message is built from three appended pieces, and only the middle piece is coloured,
        // so moving words between the calls changes what is highlighted.
        mTvContent.buildSpannableString {
            text("您的账号已注销，我们为您提供了")
            addText("15天的冷静期") {
                color("#FF5A6E")
            }
            text("，15 天内再次登录可恢复账号，若15天任然未登录账号， 账号和信息将自动删除。")
        }
        mBtUnderstand.setOnClickListener {
            goLogin()
        }

        // The callback is enabled from the start and tied to this activity's lifecycle, so back
        // never just pops this screen and always goes through goLogin.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goLogin()
            }

        })
    }

    private fun goLogin() {
        startActivity(LoginActivity.newIntent(this))
        finish()
    }

    override fun loadData() {
    }
}
