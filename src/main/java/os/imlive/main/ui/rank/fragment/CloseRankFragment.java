/*
 * Embeds the same daily and weekly ranking pages as LiveRankDialog inside a LazyFragment;
 * CloseRankFragment_ViewBinding fills its view fields. setData must be called before initViews,
 * because initViews passes the stored activity, tid and type to both RelationsRankFragment pages;
 * otherwise they get null and 0. Counts reported by the pages are cached, and the current page's
 * count is shown in totalCountTv. The hide configuration can hide that label.
 */
package os.imlive.main.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import os.imlive.main.R;

import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.live.adapter.AudienceTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;

public class CloseRankFragment extends LazyFragment {

    private AudienceTabAdapter mAdapter;

    private RelationsRankFragment mWeekRankFragment;
    private RelationsRankFragment mMonthRankFragment;

    private ArrayList<Fragment> mFragments;

    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.total_count_tv)
    TextView totalCountTv;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;

    private FragmentActivity mContext;

    private RelationsRankFragment mDayRankFragment;

    private long tid;

    private int mType;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_close_rank;
    }

    /**
     * Nothing is deferred; both pages are created and given their parameters in initViews.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Cached totals from the child pages, 0 until reported. setValue picks one of them by page
     * index.
     */
    private long countDay;
    private long countTotal;
    private long countWeek;

    private String glamourUnit;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        glamourUnit = getResources().getString(R.string.rank_rank_adapter);
    }

    @Override
    public void initViews(View view) {
        mDayRankFragment = new RelationsRankFragment();
        // Uses mContext, tid and mType from setData. Page 0 is daily and page 1 weekly, matching
        // setValue and onClick.
        mDayRankFragment.refresh(mContext, tid, RankPeriod.DAILY, mType);
        mDayRankFragment.setValueStatisticsListener(valueStatisticsListener);

        mWeekRankFragment = new RelationsRankFragment();
        mWeekRankFragment.refresh(mContext, tid, RankPeriod.WEEKLY, mType);
        mWeekRankFragment.setValueStatisticsListener(valueStatisticsListener);

        mFragments = new ArrayList<>();
        mFragments.add(mDayRankFragment);
        mFragments.add(mWeekRankFragment);
        mAdapter = new AudienceTabAdapter(getChildFragmentManager(), mFragments);

        // Pages change here through setCurrentItem in onClick. The limit of 2 keeps both pages
        // alive, so both keep their state.
        viewPage.setNoScroll(true);
        viewPage.setAdapter(mAdapter);
        viewPage.setOffscreenPageLimit(mFragments.size());
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setValue();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 按隐藏配置隐藏总数
        if (HideConfigUtil.Companion.getInstance().getIntimateListVal()) {
            totalCountTv.setVisibility(View.GONE);
        }

    }

    @OnClick({2131298608, 2131298654, 2131298599})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131298608:
                // A repeat tap on the checked button does nothing. Otherwise both buttons are set
                // so exactly one is checked, and the page switch fires onPageSelected, which
                // redraws the count.
                if (rbDay.isChecked()) {
                    return;
                }
                rbDay.setChecked(true);
                rbWeek.setChecked(false);
                viewPage.setCurrentItem(0);
                break;
            case 2131298654:
                if (rbWeek.isChecked()) {
                    return;
                }
                rbDay.setChecked(false);
                rbWeek.setChecked(true);
                viewPage.setCurrentItem(1);
                break;
        }
    }

    /**
     * One listener serves both pages, and a report from the hidden page only updates its cached
     * value. Example: on page 0, setValueWeek(7) stores 7 in countWeek while the label keeps
     * countDay; switching to page 1 then shows 7 with the unit.
     */
    RelationsRankFragment.ValueStatisticsListener valueStatisticsListener = new RelationsRankFragment.ValueStatisticsListener() {

        @Override
        public void setValueDay(long count) {
            countDay = count;
            setValue();
        }

        @Override
        public void setValueTotal(long count) {
            countTotal = count;
            setValue();
        }

        @Override
        public void setValueWeek(long count) {
            countWeek = count;
            setValue();
        }
    };

    private void setValue() {
        if (viewPage.getCurrentItem() == 0) {
            totalCountTv.setText(NumberFormater.format(countDay) + " " + glamourUnit);
        } else if (viewPage.getCurrentItem() == 1) {
            totalCountTv.setText(NumberFormater.format(countWeek) + " " + glamourUnit);
        } else {
            totalCountTv.setText(NumberFormater.format(countTotal) + " " + glamourUnit);
        }
    }


    /**
     * Stores the values that initViews hands to the child pages. Call it before the view is
     * created, because the pages are built only once, in initViews.
     */
    public void setData(FragmentActivity activity, long tid, int type) {
        this.tid = tid;
        mContext = activity;
        mType = type;
    }
}
