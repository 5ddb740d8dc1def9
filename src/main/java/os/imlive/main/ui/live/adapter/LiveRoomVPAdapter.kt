/*
 * Backs a ViewPager2 with a fixed list of room fragments. Each page position returns the fragment
 * instance already held in the list.
 */
package os.imlive.main.ui.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import os.imlive.main.ui.live.fragment.BaseRoomFragment

class LiveRoomVPAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    list: List<BaseRoomFragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Replacing mList changes the page count and the pages themselves.
     */
    var mList: List<BaseRoomFragment> = list

    override fun getItemCount() = mList.size

    override fun createFragment(position: Int): Fragment = mList[position]

}
