/*
 * Shows a confirmation screen with the name and identity number from the launching intent, both
 * passed through AccountStringUtils masking before display. initViews reads the lateinit fields
 * name and identityNum, so initVariables must assign them first, because reading an unassigned
 * lateinit property throws.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.AccountStringUtils

class AccountSucceedActivity :BaseActivity() {

    private val mTvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val mTvIdentity by lazy { findViewById<TextView>(R.id.tv_identity) }
    private val mBtnSure by lazy { findViewById<AppCompatTextView>(R.id.tv_sure) }

    private lateinit var name:String
    private lateinit var identityNum:String

    override fun initVariables(bundle: Bundle?) {
        // A missing extra becomes an empty string, so the masking calls never receive null.
        name = intent.getStringExtra("name")?:""
        identityNum = intent.getStringExtra("identityNum")?:""
    }

    override fun initViews() {
        // The confirm button leaves the screen the same way the back action does.
        mBtnSure.setOnClickListener {
            onBackPressed()
        }

        mTvName.text = AccountStringUtils.nameMask(name)
        mTvIdentity.text = AccountStringUtils.identityMask(identityNum)
    }

    override fun loadData() {
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_account_succeed
    }
}
