/*
 * Hosts voice-live preparation as two fragments stacked in R.id.content and switched by show and
 * hide, so each keeps its state while the other is on screen. initView adds both and shows the
 * prepare fragment first. showChooseFragment and showPrepareFragment swap them and set dark or
 * light status-bar text to match. Pressing back on the choose screen returns to the prepare screen
 * instead of leaving.
 */
package os.imlive.main.ui.live.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import os.imlive.main.R
import os.imlive.main.databinding.LiveVoicePrepareActivityBinding
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment
import os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM
import os.imlive.main.util.XStatusBarHelper

class LiveVoicePrepareActivity :
    BaseActivity1<LiveVoicePrepareVM, LiveVoicePrepareActivityBinding>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LiveVoicePrepareActivity::class.java)
        }

        private const val TAG_PREPARE = "live_voice_prepare"
        private const val TAG_CHOOSE = "live_voice_prepare_choose"
    }

    /**
     * 准备直播、修改操作的Fragment
     */
    private val liveVoicePrepareFragment: LiveVoicePrepareFragment by lazy {
        // Lazy, so it is found or built on first use in initView, and every later show or hide acts
        // on that same instance.
        supportFragmentManager.findFragmentByTag(TAG_PREPARE) as? LiveVoicePrepareFragment
            ?: LiveVoicePrepareFragment.newInstance()
    }

    /**
     * 选择直播分类Fragment
     */
    private val liveVoicePrepareChooseFragment: LiveVoicePrepareChooseFragment by lazy {
        supportFragmentManager.findFragmentByTag(TAG_CHOOSE) as? LiveVoicePrepareChooseFragment
            ?: LiveVoicePrepareChooseFragment.newInstance()
    }

    override fun initView(savedInstanceState: Bundle?) {

        val transaction = supportFragmentManager.beginTransaction()
        if (!liveVoicePrepareFragment.isAdded) {
            transaction.add(R.id.content, liveVoicePrepareFragment, TAG_PREPARE)
        }
        if (!liveVoicePrepareChooseFragment.isAdded) {
            transaction.add(R.id.content, liveVoicePrepareChooseFragment, TAG_CHOOSE)
        }
        if (savedInstanceState == null) {
            transaction.show(liveVoicePrepareFragment).hide(liveVoicePrepareChooseFragment)
        }
        // commitAllowingStateLoss still commits after state has been saved, but such a change is
        // not restored with that state.
        transaction.commitAllowingStateLoss()

    }

    override fun onBackPressed() {
        // Only the prepare fragment is checked, because the two fragments are always toggled as a
        // pair.
        if (liveVoicePrepareFragment.visibleToUser){
            super.onBackPressed()
        }else{
            showPrepareFragment()
        }
    }

    override fun setStatusBar(ldStatusBarColor: Int, darkFont: Boolean) {
        // super is not called here, so the colour and font arguments have no effect.
        XStatusBarHelper.immersiveStatusBar(this)
    }

    fun showChooseFragment(){
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(liveVoicePrepareChooseFragment).hide(liveVoicePrepareFragment)
        transaction.commitAllowingStateLoss()
        XStatusBarHelper.setStatusBarDarkMode(this)
    }

    fun showPrepareFragment(){
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(liveVoicePrepareFragment).hide(liveVoicePrepareChooseFragment)
        transaction.commitAllowingStateLoss()
        XStatusBarHelper.setStatusBarLightMode(this)
    }
}
