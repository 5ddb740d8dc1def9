/*
 * Serves a fixed list of fragments as ViewPager pages, with optional tab titles looked up by the
 * same index. The size of the fragment list sets the page count, so a title array, when given,
 * must be at least that long. Without titles, every tab gets an empty title.
 */
package os.imlive.main.ui.me.info.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PropsTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private String[] mTabTitles;

    public PropsTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With the two-argument constructor, mTabTitles stays null and every title is "".
        if (mTabTitles != null) {
            return mTabTitles[position];
        }
        return "";
    }

    public PropsTabAdapter(@NonNull FragmentManager fm, String[] tabTitles, List<Fragment> fragmentList) {
        super(fm);
        mTabTitles = tabTitles;
        mFragmentList = fragmentList;
    }
}
