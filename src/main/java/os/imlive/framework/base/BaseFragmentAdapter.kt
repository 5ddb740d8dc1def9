/*
 * Pager adapter over a fixed list of fragments: the count is the list size, and each position
 * casts its element to Fragment, so a non-Fragment element throws when the pager requests it.
 */
package os.imlive.framework.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentAdapter(fm: FragmentManager,
                          @JvmField val fragmentList: List<*>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position] as Fragment
    }
}
