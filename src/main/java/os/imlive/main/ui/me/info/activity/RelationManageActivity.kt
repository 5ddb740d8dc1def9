/*
 * Hosts one UserRelationFragment inside a refresh container. The start helper launches the screen,
 * and initView places the fragment. When srl's R callback fires, initView asks the fragment to
 * reload, and it calls srl.b() once the fragment reports that loading has finished. The back icon
 * acts like the system back action.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import os.imlive.main.R
import os.imlive.main.databinding.ActivityRelationManageBinding
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.me.info.fragment.UserRelationFragment
import os.imlive.main.vm.BaseVM

class RelationManageActivity : BaseActivity1<BaseVM, ActivityRelationManageBinding>() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, RelationManageActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Created once per activity with argument 1, then reused for the transaction, the listener and
     * every reload.
     */
    private val userRelationFragment by lazy { UserRelationFragment(1) }

    override fun initView(savedInstanceState: Bundle?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragmentLayout, userRelationFragment)
        fragmentTransaction.commit()

        // commit only schedules the transaction, so this listener is still set before the fragment
        // is attached.
        userRelationFragment.setActionListener(object : UserRelationFragment.ActionListener {
            override fun dataLoadFinished() {
                mViewBind.srl.finishRefresh()
            }
        })
        mViewBind.acivBack.setOnClickListener { onBackPressed() }

        mViewBind.srl.setOnRefreshListener {
            userRelationFragment.reLoadDate()
        }
    }
}
