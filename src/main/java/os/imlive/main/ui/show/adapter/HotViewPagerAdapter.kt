/*
 * Backs a ViewPager with one fragment per live category, picking the fragment class from the
 * categoryId. Pages are built through getItem, while instantiateItem and destroyItem track the
 * live fragment at each position so callers can reach it through getFragment. Only the hot page
 * receives the rank-flag callback.
 */
package os.imlive.main.ui.show.adapter

import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.HashMap

import os.imlive.main.data.model.LiveCategoryBean
import os.imlive.main.ui.callback.OnRankFlagCallBack
import os.imlive.main.ui.show.fragment.CategoryFragment
import os.imlive.main.ui.show.fragment.FollowLiveFragment
import os.imlive.main.ui.show.fragment.HotLiveFragment
import os.imlive.main.ui.show.fragment.NearbyFragment

class HotViewPagerAdapter(fragmentManager: FragmentManager, private val callBack: OnRankFlagCallBack, private val list: List<LiveCategoryBean> = emptyList()) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Maps position to the fragment currently attached there. It holds only pages between
     * instantiateItem and destroyItem, so getFragment returns null for pages not alive.
     */
    private val mPageReferenceMap: HashMap<Int, Fragment> = HashMap()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        mPageReferenceMap.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return list.size
    }

    fun getFragment(key: Int): Fragment? {
        return mPageReferenceMap[key]
    }

    // Category ids: 0 = follow, 1 = hot, 6 = nearby, anything else = generic category
    override fun getItem(position: Int): Fragment {
        return when (list[position].categoryId) {
            0 -> FollowLiveFragment.newInstance(position)
            1 -> HotLiveFragment.newInstance(position).apply {setOnRankFlagCallBack(callBack)  }
            6 -> NearbyFragment.newInstance(position)
            else -> CategoryFragment.newInstance(list[position].categoryId, position)
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    /**
     * Super may return a fragment the FragmentManager already holds instead of calling getItem, so
     * recording its result keeps the map in step with what the pager shows.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        val fragment = super.instantiateItem(container, position) as Fragment
        mPageReferenceMap.put(position, fragment)
        return fragment
    }

    /**
     * Returning null means the pager saves no fragment state, so restored pages are rebuilt
     * without their earlier saved state.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
