/*
 * Pages a ViewPager using the list entries themselves as page views. Each page's title comes from
 * titleList at the same index, so both lists must match in length and order. A page is added to
 * the pager when it is instantiated and removed when it is destroyed.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import os.imlive.main.ui.live.fragment.ExpressionChildFragment

class ExpressionClassAdapter(titleList: MutableList<String>, list: MutableList<ExpressionChildFragment>) : PagerAdapter() {
    lateinit var list:MutableList<ExpressionChildFragment>
    lateinit var titleList: MutableList<String>

    init {
        this.list = list
        this.titleList = titleList
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val pager = container as ViewPager
        pager.removeView(list!![position] as View)
    }

    override fun getCount(): Int {
        return list!!.size
    }

    /**
     * The default PagerAdapter result keeps pages where they are, so notifyDataSetChanged does not
     * recreate pages that already exist.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList?.get(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pager = container as ViewPager
        pager.addView(list?.get(position) as View)
        return list[position]
    }

    /**
     * instantiateItem returns the added view itself, so an identity comparison matches the view to
     * its page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
