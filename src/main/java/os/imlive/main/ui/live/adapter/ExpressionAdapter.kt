/*
 * Feeds a ViewPager2 with expression fragments built elsewhere. The page count is the list size,
 * and each position returns the fragment already stored at that index, so the list order is the
 * page order.
 */
package os.imlive.main.ui.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import os.imlive.main.ui.live.fragment.BaseExpressionFragment

class ExpressionAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, list: ArrayList<BaseExpressionFragment>) : FragmentStateAdapter(fragmentManager, lifecycle){

    lateinit var mList:ArrayList<BaseExpressionFragment>
    init {
        mList = list
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun createFragment(position: Int): Fragment {

        return mList[position]
    }
}
