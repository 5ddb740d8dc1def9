/*
 * Full-screen host of the greeting list: places a SayHiFragmentFull in fl_container of the shared
 * activity_chat layout. The "autoSayHi" extra picks the auto-greeting list instead of the
 * unfollowed-and-greeting one.
 */
package os.imlive.main.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.msg.fragment.SayHiFragmentFull

class SayHiMessageActivity : BaseActivity() {

    companion object {
        private const val EXTRA_AUTO_SAY_HI = "autoSayHi"

        fun newIntent(context: Context, autoSayHi: Boolean): Intent =
            Intent(context, SayHiMessageActivity::class.java).putExtra(EXTRA_AUTO_SAY_HI, autoSayHi)
    }

    private var autoSayHi = false

    override fun getLayoutID(): Int = R.layout.activity_chat

    override fun initVariables(savedInstanceState: Bundle?) {
        autoSayHi = intent.getBooleanExtra(EXTRA_AUTO_SAY_HI, false)
    }

    override fun initViews() {
        // After a re-creation the fragment manager has already restored the fragment.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, SayHiFragmentFull.newInstance(false, autoSayHi))
                .commit()
        }
    }

    override fun loadData() {
    }
}
