/*
 * Backs the day / week rank tabs with a fixed list of fragments, one page per entry (LiveTabAdapter
 * too). The list is kept by reference, so the page count follows its current size.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AudienceTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public AudienceTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the page on screen is resumed; the neighbours the pager keeps stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
