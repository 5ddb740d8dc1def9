/*
 * Pages tab fragments that are supplied up front, pairing each position with the title at the same
 * index in the titles array.
 */
package os.imlive.main.ui.live.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.main.ui.live.fragment.BaseOnlineFocusAnchorFragment;

public class OnlineFocusAnchorTabAdapter extends FragmentPagerAdapter {

    private String[] mTabTitles;
    List<BaseOnlineFocusAnchorFragment> fragmentList;

    public OnlineFocusAnchorTabAdapter(FragmentManager fm, String[] tabTitles, List<BaseOnlineFocusAnchorFragment> fragmentList) {
        super(fm);
        this.mTabTitles = tabTitles;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so the fragment list must hold at least that
        // many entries, or getItem throws for the extra positions.
        return mTabTitles.length;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The pager hands over the page's Fragment: its place in fragmentList is the page position.
        int index = fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
