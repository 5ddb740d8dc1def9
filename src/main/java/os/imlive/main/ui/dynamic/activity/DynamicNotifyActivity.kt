/*
 * Shows a notification screen with three swipeable tabs. The first two tabs are
 * DynamicNotifySubFragment pages created with arguments 1 and 2, and the third is a follow page.
 * The titles, fragments and pager adapter are built lazily, on first use inside initView. The tab
 * strip is bound to the pager only after the adapter is set.
 */
package os.imlive.main.ui.dynamic.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import os.imlive.main.R
import os.imlive.main.databinding.ActivityDynamicNotifyBinding
import os.imlive.main.kt.string
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.dynamic.fragment.DynamicNotifyFollowFragment
import os.imlive.main.ui.dynamic.fragment.DynamicNotifySubFragment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.util.immersionBar

class DynamicNotifyActivity : BaseActivity1<DynamicVM, ActivityDynamicNotifyBinding>() {

    private val tabTitles by lazy {
        arrayOf(
            R.string.dynamic_bell_comment_title.string,
            R.string.dynamic_bell_like_title.string,
            R.string.dynamic_bell_follow_title.string
        )
    }

    /**
     * Listed in the same order as tabTitles (comment, like, follow), so the fragment and title at
     * each index belong together.
     */
    private val fragmentList: List<Fragment> by lazy {
        listOf(
            DynamicNotifySubFragment.newInstance(1),
            DynamicNotifySubFragment.newInstance(2),
            DynamicNotifyFollowFragment.newInstance(),
        )
    }

    /**
     * Uses this activity's supportFragmentManager, so the pages are hosted by this activity.
     */
    private val adapter by lazy {
        PropsTabAdapter(supportFragmentManager, tabTitles, fragmentList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.acivBack.setOnClickListener { onBackPressed() }
        mViewBind.pagerDynamicNotify.adapter = adapter
        // With only three pages, a limit of 3 keeps every page alive once it is created, so
        // switching tabs does not rebuild the others.
        mViewBind.pagerDynamicNotify.offscreenPageLimit = 3
        // Runs after the adapter is assigned, so the tab strip can read the pager's pages and
        // titles.
        mViewBind.tabDynamicNotify.setViewPager(mViewBind.pagerDynamicNotify)
    }

    /**
     * Ignores the passed color and transparency flag and applies immersionBar() instead.
     */
    override fun setStatusBar(statusColor: Int, isTransparent: Boolean) {
        immersionBar()
    }

}
