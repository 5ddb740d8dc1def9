/*
 * Hosts a two-tab screen with a web page for the rules intro and a call record list, each paired
 * with a tab title by index. mTabTitles and list are lazy, so initView builds them on first read.
 * The tab strip is bound to the pager only after the pager's adapter is set.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.databinding.ActivityBelovedRoleAndCallRecordBinding
import os.imlive.main.kt.getString
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.base.WebViewFragment
import os.imlive.main.ui.voice1v1.adapter.RoleAndCallRecordTabAdapter
import os.imlive.main.ui.voice1v1.fragment.BelovedCallRecordFragment
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM

class BelovedRoleAndCallRecordActivity :
    BaseActivity1<BaseVM, ActivityBelovedRoleAndCallRecordBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BelovedRoleAndCallRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.ivBack.setOnClickListener(
            View.OnClickListener { finish() })
        val mAdapter: RoleAndCallRecordTabAdapter = RoleAndCallRecordTabAdapter(
            supportFragmentManager,
            mTabTitles,
            list
        )
        mViewBind.vpRoleCallRecord.setAdapter(mAdapter)
        // Setting the off-screen limit to the number of tabs keeps both fragments, including the
        // web page, from being torn down when the user switches tabs.
        mViewBind.vpRoleCallRecord.setOffscreenPageLimit(mTabTitles.size)
        mViewBind.tabRoleCallRecord.setViewPager(mViewBind.vpRoleCallRecord)
    }

    val mTabTitles: Array<String> by lazy {
        arrayOf(
            R.string.um_beloved_role_rule_record.getString(),
            R.string.um_beloved_call_record.getString()
        )
    }

    /**
     * The order must match mTabTitles: the rules web page first, then the call records.
     */
    val list: List<Fragment> by lazy {
        listOf(WebViewFragment(this, UrlConfig.getHeartBeatVoiceRuleIntro(),0),
            BelovedCallRecordFragment.newInstance())
    }

    override fun setStatusBar(resId: Int, isDarkFont: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

}
