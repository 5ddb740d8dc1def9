/*
 * Supplies pages to a ViewPager from a fixed page count and a callback that builds the fragment
 * for each position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current fragment is moved
 * to the resumed state.
 */
package os.imlive.main.ui.show.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class LiveListTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    OnChangePageListener mListener;
    private int size;
    public LiveListTabAdapter(FragmentManager fm, int size,final OnChangePageListener listener) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.size = size;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // Fixed at construction, so changing the number of pages needs a new adapter.
        return size;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (mListener != null){
            // Called when the pager has no fragment for this position, so the listener decides
            // which fragment each page shows.
            return mListener.onChange(position);
        }
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The object is the page's Fragment; report it as gone so that notifyDataSetChanged
        // rebuilds each page through getItem.
        return POSITION_NONE;
    }

    public interface OnChangePageListener{
       Fragment onChange(int position);
    }
}
