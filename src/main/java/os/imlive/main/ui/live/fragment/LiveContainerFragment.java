/*
 * Hosts the live room pages in a ScrollableViewPager whose page list is built once in
 * initVariables and holds a single LiveFragment for the given Anchor. LiveTabAdapter serves that
 * list through the child fragment manager. initViews, which needs both the list and the adapter,
 * opens on page 1 when there are several pages and on page 0 otherwise. While a page scrolls, a
 * LiveClearFragment at the scrolled position shows its leave button only when the page is at rest.
 * setViewPagerScrollable lets other code lock or unlock swiping.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.LiveTabAdapter;
import os.imlive.main.ui.widget.ScrollableViewPager;

/**
 * Fragment容器
 */
public class LiveContainerFragment extends BaseFragment {
    
    @BindView(R.id.container_vp)
    ScrollableViewPager mContainerVp;
    @BindView(R.id.text_view)
    TextView mTextView;

    private static final String FIELD_ANCHOR = "anchor";

    /**
     * Created together with the adapter in initVariables; initViews and the page listener depend
     * on it already being set.
     */
    private List<Fragment> mFragments;
    private LiveTabAdapter mAdapter;
    private Anchor mAnchor;


    public static LiveContainerFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable(FIELD_ANCHOR, anchor);
        LiveContainerFragment fragment = new LiveContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_container_live;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!= null) {
            // Without arguments mAnchor stays null, and LiveFragment is created with null.
            mAnchor = arguments.getParcelable(FIELD_ANCHOR);
        }
        mFragments = new ArrayList<>();
        mFragments.add(LiveFragment.newInstance(mAnchor));
        mAdapter = new LiveTabAdapter(getChildFragmentManager(), mFragments);
    }

    @Override
    public void initViews(View view) {
        // The limit equals the page count, so every page stays created while another page is
        // shown.
        mContainerVp.setOffscreenPageLimit(mFragments.size());
        mContainerVp.setAdapter(mAdapter);
        // A single page gives index 0; two or more pages start on the second page, index 1.
        mContainerVp.setCurrentItem(mFragments.size() <= 1 ? 0 : 1);
        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page as position, and
                // positionOffsetPixels is 0 only when the page has settled. A LiveClearFragment at
                // that position therefore hides its leave button as soon as a drag starts and
                // shows it again once the page settles.
                Fragment fragment = getFragments(LiveContainerFragment.this).get(position);
                if(fragment instanceof LiveClearFragment) {
                    ((LiveClearFragment) fragment).setLeaveIvVisible(positionOffsetPixels == 0);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setViewPagerScrollable(boolean scrollable) {
        mContainerVp.setScrollable(scrollable);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Lets the anonymous page listener reach the private page list.
     */
    public static List<Fragment> getFragments(LiveContainerFragment fragment) {
        return fragment.mFragments;
    }
}
