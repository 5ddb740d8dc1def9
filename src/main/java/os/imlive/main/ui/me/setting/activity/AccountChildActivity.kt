/*
 * Account and security: the bound phone number and account deletion as a settings list
 * (AccountChildAdapter). The phone row shows the masked number, or that none is bound; tapping it
 * opens the number change flow (AccountSafeActivity) or the binding screen (BindMyPhoneActivity).
 * The deletion row opens LogoutActivity. The phone row is refreshed on every resume, so a number
 * bound meanwhile shows on return.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.adapter.voiceSetting.Margin
import os.imlive.main.ui.live.adapter.voiceSetting.Text
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.me.setting.adapter.AccountChildAdapter

class AccountChildActivity : BaseActivity() {

    private val rvAccount: RecyclerView? by lazy { findViewById(R.id.rvAccount) }
    private val ivBack: View? by lazy { findViewById(R.id.iv_back) }

    private var adapter: AccountChildAdapter? = null

    override fun getLayoutID(): Int = R.layout.activity_account_child

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        ivBack?.setOnClickListener { finish() }
        val list = mutableListOf(
            ListItemData(settingType = Margin, margin = 10, color = MARGIN_COLOR),
            ListItemData(
                typeName = "手机号",
                settingType = Text,
                text = phoneText(),
                lis = { openPhone() }
            ),
            ListItemData(settingType = Margin, margin = 10, color = MARGIN_COLOR),
            ListItemData(
                typeName = "注销账号",
                settingType = Text,
                lis = { startActivity(Intent(this, LogoutActivity::class.java)) }
            )
        )
        adapter = AccountChildAdapter(list)
        rvAccount?.layoutManager = LinearLayoutManager(this)
        rvAccount?.adapter = adapter
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        val row = adapter?.data?.getOrNull(PHONE_ROW) ?: return
        row.text = phoneText()
        // TextProvider's payload that redraws only the description.
        adapter?.notifyItemChanged(PHONE_ROW, 903)
    }

    private fun isPhoneBound(): Boolean =
        UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, false)

    private fun phoneText(): String {
        val phone = UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.PHONE, "") ?: ""
        if (!isPhoneBound() || phone.isEmpty()) return "未绑定"
        // 13812345678 -> 138****5678
        return if (phone.length >= 7) phone.take(3) + "****" + phone.takeLast(4) else phone
    }

    private fun openPhone() {
        if (isPhoneBound()) {
            startActivity(Intent(this, AccountSafeActivity::class.java))
        } else {
            startActivity(Intent(this, BindMyPhoneActivity::class.java))
        }
    }

    private companion object {
        const val PHONE_ROW = 1
        const val MARGIN_COLOR = 0xFFF5F5F5.toInt()
    }
}
