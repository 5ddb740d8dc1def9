/*
 * Supplies the main screen's tab pages to a FragmentPagerAdapter: the page count comes from the
 * tab title array, and each position maps to a fresh fragment instance.
 */
package os.imlive.main.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;
import os.imlive.main.ui.msg.fragment.MsgFragmentFull;
import os.imlive.main.ui.my.fragment.MyFragment;
import os.imlive.main.ui.show.fragment.LiveListFragment;

public class MainTabAdapter extends FragmentPagerAdapter {

    private int[] mTabTitles;

    public MainTabAdapter(FragmentManager fm, int[] tabTitles) {
        // With this behavior, only the current page's fragment is resumed, while the other
        // attached pages go no further than started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        // A null array falls back to four pages; otherwise there is one page per title, so five
        // titles give five pages.
        return mTabTitles == null ? 4 : mTabTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int index) {
        // Positions 0, 2, 3 and 4 create pages; any other position, including 1, reaches the
        // default branch and returns an empty placeholder fragment.
        switch (index) {
            case 0:
                return LiveListFragment.newInstance();
            case 2:
                return DynamicSquareFragment.Companion.newInstance();
            case 3:
                return MsgFragmentFull.Companion.newInstance(false);
            case 4:
                return MyFragment.newInstance();
            default:
                return new Fragment();
        }
    }
}
