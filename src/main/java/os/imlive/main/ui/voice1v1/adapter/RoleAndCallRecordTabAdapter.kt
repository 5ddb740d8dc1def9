/*
 * Feeds a ViewPager a fixed list of fragments and their tab titles. The page count comes from the
 * title array, so fragmentList needs at least as many entries as mTabTitles.
 */
package os.imlive.main.ui.voice1v1.adapter

import android.view.View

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
     * Uses the Int stored in the object's view tag as the page position.
     */
    override fun getItemPosition(obj: Any): Int {
        val tag = (obj as View).tag
        return tag as Int
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTabTitles[position]
    }
}
