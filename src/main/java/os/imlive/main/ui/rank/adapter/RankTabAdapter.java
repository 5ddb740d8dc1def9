/*
 * Supplies the ranking pages to a ViewPager: one prebuilt fragment per tab, with the tab strip's
 * titles taken from a parallel array.
 */
package os.imlive.main.ui.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RankTabAdapter extends FragmentPagerAdapter {

    private final String[] mTabTitles;

    private final List<? extends Fragment> mFragments;

    /**
     * Titles and fragments are kept by reference and matched by index.
     */
    public RankTabAdapter(FragmentManager fm, String[] tabTitles, List<? extends Fragment> fragments) {
        super(fm);
        this.mTabTitles = tabTitles;
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        // A page needs both a title and a fragment.
        return Math.min(mTabTitles.length, mFragments.size());
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
