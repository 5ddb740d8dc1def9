/*
 * Backs a ViewPager with a fixed list of room fragments, one page per entry. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state and the
 * others stop at started.
 */
package os.imlive.main.ui.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import os.imlive.main.ui.live.fragment.BaseRoomFragment

/**
 * ViewPager适配器
 */
class ViewPagerAdapter(fragmentManager:FragmentManager, list:List<BaseRoomFragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val mList: List<BaseRoomFragment> = list

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the list's own fragment at that position.
        return mList[position]
    }

}
