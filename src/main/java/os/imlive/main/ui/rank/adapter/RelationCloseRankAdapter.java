/*
 * A fragment pager adapter that pairs each tab title with a RelationsRankFragment. Titles and
 * fragments share one index, and the number of titles sets the page count.
 */
package os.imlive.main.ui.rank.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.main.ui.rank.fragment.RelationsRankFragment;

public class RelationCloseRankAdapter extends FragmentPagerAdapter {

    private String[] mTabTitles;
    private List<RelationsRankFragment> mList;

    public RelationCloseRankAdapter(FragmentManager fm, String[] mTabTitles, List<RelationsRankFragment> mList) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so mList must hold at least as many fragments as
        // there are titles.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt fragment each time. FragmentPagerAdapter calls this only when
        // no fragment exists yet for that position.
        return mList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;//取出fragment在列表中的positon
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
