/*
 * Supplies a fixed set of level-detail fragments to a ViewPager, one per tab title, with the
 * titles shown on the tab strip.
 */
package os.imlive.main.ui.me.info.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.main.ui.me.info.fragment.LevelDetailFragment;

public class LevelTabAdapter extends FragmentPagerAdapter {

    private String[] mTabTitles;

    private List<LevelDetailFragment> mFragments;

    /**
     * Both the title array and the fragment list are kept by reference; the list needs at least as
     * many entries as there are titles.
     */
    public LevelTabAdapter(FragmentManager fm, String[] tabTitles, List<LevelDetailFragment> fList) {
        super(fm);
        this.mTabTitles = tabTitles;
        this.mFragments = fList;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, not from the fragment list.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built fragment at this index; an index beyond the list's end throws.
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Tab titles map to pages by the same index as the fragments.
        return mTabTitles[position];
    }

}
