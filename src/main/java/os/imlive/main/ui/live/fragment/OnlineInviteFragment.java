/*
 * Hosts two tabs in a ViewPager: one page from OnlineAnchorFragment created with "ONLINE" and one
 * from FocusAnchorFragment created with "FOLLOW". mTabTitles, filled in initVariables, must exist
 * before initViews, because it is passed to the adapter and sizes the off-screen page limit. The
 * tab layout is attached to the pager last, after its adapter is set.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;
import os.imlive.main.R;

import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.OnlineFocusAnchorTabAdapter;

public class OnlineInviteFragment extends BaseFragment {
    View view;
    private int mSelectedTabIndex;
    private String[] mTabTitles;
    @BindView(R.id.pager_vpr)
    ViewPager mPagerVpr;
    @BindView(R.id.tab_sl)
    SlidingScaleTabLayout mTabSl;

    public static OnlineInviteFragment newInstance() {
        return new OnlineInviteFragment();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Titles are listed in the same order as the fragment list built in initViews.
        mTabTitles = new String[]{
                getString(R.string.online_invite_variables_2),
                getString(R.string.online_invite_variables)
        };
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_online_invite;
    }

    @Override
    public void initViews(View view) {
        OnlineAnchorFragment onlineAnchorFragment = OnlineAnchorFragment.newInstance(
                "ONLINE");
        FocusAnchorFragment focusAnchorFragment = FocusAnchorFragment.newInstance(
                "FOLLOW");

        // Both pages are kept in memory, because the off-screen limit equals the number of titles.
        List<BaseOnlineFocusAnchorFragment> onlineFocusAnchorFragments = new ArrayList<>();
        onlineFocusAnchorFragments.add(onlineAnchorFragment);
        onlineFocusAnchorFragments.add(focusAnchorFragment);

        OnlineFocusAnchorTabAdapter mAdapter = new OnlineFocusAnchorTabAdapter(getChildFragmentManager(), mTabTitles,
                onlineFocusAnchorFragments);
        //ViewPager与适配器绑定
        mPagerVpr.setAdapter(mAdapter);
        //至少预加载（左右页面）可供滑动的view
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);
        // Only onPageSelected does anything; it records the current page index in
        // mSelectedTabIndex.
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSelectedTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Comes after setAdapter, since the tab layout takes its tabs from the pager's adapter.
        mTabSl.setViewPager(mPagerVpr);
    }

}
