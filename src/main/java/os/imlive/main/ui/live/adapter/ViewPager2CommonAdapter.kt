/*
 * Feeds a fixed list of fragments to a ViewPager2, with the page count equal to the list size. The
 * default empty list gives no pages.
 */
package os.imlive.main.ui.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 通用 ViewPager2Apapter
 * @param fragmentManager FragmentManager
 * @param lifecycle Lifecycle
 * @param list List<Fragment>
 * @constructor
 */
class ViewPager2CommonAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val list: List<Fragment> = emptyList()
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Returns the instance already held in the list instead of building a new one, so each
        // position always maps to the same Fragment object.
        return list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
