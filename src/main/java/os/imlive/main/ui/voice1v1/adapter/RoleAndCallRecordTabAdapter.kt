/*
 * Feeds a ViewPager a fixed list of fragments and their tab titles. The page count comes from the
 * title array, so fragmentList needs at least as many entries as mTabTitles.
 */
package os.imlive.main.ui.voice1v1.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RoleAndCallRecordTabAdapter (fm: FragmentManager,
                                   private val mTabTitles: Array<String>, //标题文本集合
                                   var fragmentList: List<Fragment>): FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return mTabTitles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * The pager hands over the page's Fragment: its place in fragmentList is the page position.
     */
    override fun getItemPosition(obj: Any): Int {
        val index = fragmentList.indexOf(obj)
        return if (index >= 0) index else POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTabTitles[position]
    }
}
