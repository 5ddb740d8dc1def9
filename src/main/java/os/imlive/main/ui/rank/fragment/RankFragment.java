/*
 * Hosts a tabbed ranking screen. Three SubRankFragment pages, created with indexes 0, 1 and 2, sit
 * in a ViewPager driven by a sliding tab strip. The container background changes to match the
 * selected page. initVariables builds the titles, pages and adapter, and initViews depends on
 * them, so it must run afterwards. A rule button opens the ranking rules URL in WebViewActivity.
 */
package os.imlive.main.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import os.imlive.main.R;

import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.rank.adapter.RankTabAdapter;

/**
 * 排行榜
 */
public class RankFragment extends BaseFragment {


    @BindView(R.id.rank_ll)
    LinearLayoutCompat rankLl;
    private String[] mTabTitles;
    private ArrayList<SubRankFragment> mFragments;
    @BindView(R.id.mTabSl)
    SlidingScaleTabLayout mTabSl;
    @BindView(R.id.mPagerVpr)
    ViewPager mPagerVpr;
    private RankTabAdapter mAdapter;

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_rank;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The titles and pages are built in the same order and handed to RankTabAdapter together,
        // so keep their lengths and order in step when adding a page.
        mTabTitles = new String[]{getString(R.string.rank_variables), getString(R.string.rank_variables_2), getString(R.string.live_rank_title)};
        SubRankFragment dayRankFragment = SubRankFragment.newInstance(0);
        SubRankFragment monthRankFragment = SubRankFragment.newInstance(1);
        SubRankFragment weekRankFragment = SubRankFragment.newInstance(2);
        mFragments = new ArrayList<>();
        mFragments.add(dayRankFragment);
        mFragments.add(monthRankFragment);
        mFragments.add(weekRankFragment);
        mAdapter = new RankTabAdapter(getChildFragmentManager(), mTabTitles, mFragments);
    }

    @Override
    public void initViews(View view) {
        mPagerVpr.setAdapter(mAdapter);
        // The limit equals the title count (3), so every page stays alive once it has loaded.
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String s = getString(R.string.rank_variables);
                // 背景随所选页切换
                if (position == 0) {
                    rankLl.setBackgroundResource(R.mipmap.ic_rank_rank_ll);
                } else if (position == 1) {
                    rankLl.setBackgroundResource(R.mipmap.ic_rank_rank_ll_3);
                } else {
                    rankLl.setBackgroundResource(R.mipmap.ic_rank_rank_ll_2);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabSl.setViewPager(mPagerVpr);
        // The pager already sits at 0, so this call does not fire onPageSelected. The first page's
        // background is therefore not set by the listener at start.
        mPagerVpr.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(2131299070)
    public void onViewClicked() {
        // Opens the ranking rules URL in a new WebViewActivity started from the host activity.
        startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getRankRule()));
    }
}
