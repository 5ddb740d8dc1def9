/*
 * Backs the happy PK tabs with fragments. The page count and titles come from the title array, and
 * each page returns the fragment at the same index, so the two must line up.
 */
package os.imlive.main.ui.live.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HappyPKTabAdapter extends FragmentPagerAdapter {
    private String[] mTabTitles;//tab名称列表
    private List<Fragment> mFragments;

    public HappyPKTabAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        mTabTitles = titles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // The count follows the titles, so the fragment list needs at least as many entries or
        // getItem fails.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // The pager hands over the page's Fragment: its place in mFragments is the page position.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
