/*
 * Shows the current user's contacts as three swipeable tabs: a friend list and two fan/follow
 * lists. Lazy titles and fragments feed a PropsTabAdapter. initViews attaches that adapter to the
 * ViewPager before linking the tab layout. The back button closes the screen, and the add button
 * opens AddContactsActivity.
 */
package os.imlive.main.ui.msg.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingScaleTabLayout
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.util.putExtras
import os.imlive.main.R
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.me.info.fragment.FanFollowListFragment
import os.imlive.main.ui.msg.fragment.FriendListFragment

class ContactsActivity : BaseActivity() {

    /**
     * These lookups may return null, so each safe call in initViews is skipped when a view is
     * missing from the layout.
     */
    private val ivBack: ImageView? by lazy { findViewById(R.id.ivBack) }
    private val ivAddContacts: ImageView? by lazy { findViewById(R.id.ivAddContacts) }
    private val tabContacts: SlidingScaleTabLayout? by lazy { findViewById(R.id.tabContacts) }
    private val pagerContacts: ViewPager? by lazy { findViewById(R.id.pagerContacts) }

    /**
     * The order must match mFragmentList, because the adapter pairs titles and fragments by index.
     */
    private val mTabTitles: Array<String> by lazy {
        arrayOf(
            os.imlive.main.kt.getString(R.string.contacts_text_2),
            os.imlive.main.kt.getString(R.string.contacts_follow),
            os.imlive.main.kt.getString(R.string.contacts_text)
        )
    }
    private val mFragmentList: List<Fragment> by lazy {
        // myUid is read once, on first access. The first argument, 0 or 1, and the trailing flags
        // are passed through unchanged.
        listOf<BaseFragment>(
            FriendListFragment(),
            FanFollowListFragment.newInstance(0, UserManager.getInstance().myUid, true, true),
            FanFollowListFragment.newInstance(1, UserManager.getInstance().myUid, true, false, true)
        )
    }

    /**
     * Built lazily on first use in initViews, once supportFragmentManager is available.
     */
    private val adapter by lazy {
        PropsTabAdapter(supportFragmentManager, mTabTitles, mFragmentList)
    }

    override fun getLayoutID(): Int = R.layout.activity_contacts

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        pagerContacts?.adapter = adapter
        // With three pages, a limit of 3 keeps every page's fragment alive after it is first
        // created.
        pagerContacts?.offscreenPageLimit = 3
        // Must come after the adapter is set, because the tab layout builds its tabs from the
        // pager's pages.
        tabContacts?.setViewPager(pagerContacts)
        ivBack?.clickNoRepeat { finish() }
        // The extra "1" with value 1 is passed through unchanged.
        ivAddContacts?.clickNoRepeat {
            //添加联系人
            startActivity(Intent(this, AddContactsActivity::class.java).putExtras("1" to 1))
        }
    }

    override fun loadData() {
    }


}
