// Stand-in for the GiftSlidingTabLayout of a FlycoTabLayout fork (not served here): only the members this app calls.
// A working tab strip built on the served com.flyco.tablayout.SlidingTabLayout; the fork's minified
// names i/l/m are kept because the app calls them.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class GiftSlidingTabLayout extends SlidingTabLayout {

    private ViewPager mPager;

    public GiftSlidingTabLayout(Context context) {
        this(context, null);
    }

    public GiftSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewPager(ViewPager vp) {
        mPager = vp;
        super.setViewPager(vp);
    }

    @Override
    public void setViewPager(ViewPager vp, String[] titles) {
        mPager = vp;
        super.setViewPager(vp, titles);
    }

    /** Binds the pager with fixed titles (one per page). */
    public void m(ViewPager vp, String[] titles) {
        setViewPager(vp, titles);
    }

    /**
     * Replaces the titles of the bound pager. A count that does not match the pages rebuilds the
     * tabs from the adapter's page titles instead.
     */
    public void i(String[] titles) {
        ViewPager vp = mPager;
        if (vp == null || vp.getAdapter() == null) return;
        if (titles != null && titles.length > 0 && titles.length == vp.getAdapter().getCount()) {
            super.setViewPager(vp, titles);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Selects tab {@code position}, moving the pager with or without the scroll animation. */
    public void l(int position, boolean smoothScroll) {
        if (position < 0 || position >= getTabCount()) return;
        setCurrentTab(position, smoothScroll);
    }
}
