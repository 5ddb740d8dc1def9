/*
 * Shows the masked phone number and a button whose target depends on how the screen was opened.
 * With state "finish", the button confirms and either opens RealNameActivity or just closes.
 * Otherwise it goes to BindPhoneActivity when the account check passed and to VerifyActivity when
 * it did not.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import os.imlive.main.R
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.AccountStringUtils
import os.imlive.main.vm.AuthModel

class AccountSafeActivity : BaseActivity() {
    private val mBackImg: AppCompatImageView by lazy { findViewById(R.id.backImg) }
    private val mSafeStateImg: AppCompatImageView by lazy { findViewById(R.id.safeStateImg) }
    private val mPhoneLl: LinearLayoutCompat by lazy { findViewById(R.id.phoneLl) }
    private val mPhoneTv: TextView by lazy { findViewById(R.id.phoneTv) }
    private val mAccountSafeBtn: AppCompatTextView by lazy { findViewById(R.id.accountSafeBtn) }
    /**
     * Stays false until the checkAccountSafe response arrives, so a tap before then goes to
     * VerifyActivity.
     */
    var isSafe = false //账号安全校验是否通过
    val authModel: AuthModel = AuthModel()

    override fun getLayoutID(): Int {
        return R.layout.activity_account_safe
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }

    override fun initViews() {
        val safeState = intent.getStringExtra("state")
        // Read from the "isContinue" extra; it only matters in the "finish" mode.
        val realName = intent.getBooleanExtra("isContinue", false)
        mBackImg.setOnClickListener { onBackPressed() }
        if (safeState == "finish") {
            mAccountSafeBtn.text = "确定"
            mAccountSafeBtn.setOnClickListener {
                if (realName) {
                    startActivity(Intent(this, RealNameActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } else {
            mAccountSafeBtn.setOnClickListener {
                if (isSafe) {
                    startActivity(Intent(this, BindPhoneActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this, VerifyActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun loadData() {
        val data = authModel.checkAccountSafe(1)
        // Observed with this activity as owner, so each later response also updates isSafe while
        // the activity is active.
        data.observe(this) { response ->
            isSafe = response.succeed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a number changed elsewhere shows when the user returns; an
        // empty default is passed when none is stored.
        val phone = UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.PHONE, "")
        mPhoneTv.text = AccountStringUtils.phoneMask(phone)
    }
}
