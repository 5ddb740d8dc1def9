/*
 * Shows a ranking dialog at the bottom of the screen with two pages, daily and weekly. Each page
 * is a RelationsRankFragment built for the tid and type read from the arguments. Both pages report
 * counts through one shared ValueStatisticsListener, which caches them. setValue then writes the
 * count for the current page into totalCountTv. The day and week buttons reach onViewClicked
 * through the ButterKnife binding; it moves the pager, and the page change runs setValue again.
 */
package os.imlive.main.ui.rank.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import os.imlive.main.R;

import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.ui.live.adapter.AudienceTabAdapter;
import os.imlive.main.ui.rank.fragment.RelationsRankFragment;
import os.imlive.main.ui.widget.CommonWebViewDialog;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.util.NumberFormater;

/**
 * 排行榜
 */
public class LiveRankDialog extends AppCompatDialogFragment {

    private TextView totalCountTv;
    /**
     * Rank type from the "type" argument. It picks the title and is passed unchanged to both child
     * pages; it stays 0 when no arguments were set.
     */
    private int mType;
    private long tid;
    private RelationsRankFragment mWeekRankFragment;
    private RelationsRankFragment mMonthRankFragment;
    private RelationsRankFragment mDayRankFragment;
    private ArrayList<Fragment> mFragments;
    private String[] mTabTitles;
    private FragmentActivity context;
    private Unbinder mUnbinder;

    /**
     * Latest totals reported by the child pages. Each stays 0 until its callback fires, so
     * setValue shows 0 for a page that has not reported yet.
     */
    private long countDay;
    private long countTotal;
    private long countWeek;

    private String glamourUnit;

    private AudienceTabAdapter mAdapter;

    /**
     * The arguments go into a Bundle so they are restored when the system recreates the fragment,
     * and onCreate reads them back under the same keys.
     */
    public static LiveRankDialog newInstance(long tid, int type) {
        Bundle args = new Bundle();
        args.putLong("tid", tid);
        args.putInt("type",type);
        LiveRankDialog fragment = new LiveRankDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private NoScrollViewPager viewPage;
    private RadioButton rbAll;
    private RadioButton rbDay;
    private RadioButton rbWeek;
    public View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built. The same style id is reused as
        // the window animation in onActivityCreated.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_GuardList);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tid = bundle.getLong("tid");
            mType = bundle.getInt("type");
        }
        context = getActivity();
        glamourUnit = getResources().getString(R.string.rank_rank_adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_rank, null);

        totalCountTv = view.findViewById(R.id.total_count_tv);
        viewPage = view.findViewById(R.id.view_page_2);
        rbAll = view.findViewById(R.id.rb_all);
        rbDay = view.findViewById(R.id.rb_day);
        rbWeek = view.findViewById(R.id.rb_week);
        tvTitle = view.findViewById(R.id.tv_title);

        // The views above are found by hand, so the binding only attaches click listeners that
        // forward to onViewClicked. initView must run after these lookups because it uses tvTitle
        // and viewPage.
        mUnbinder = ButterKnife.bind(this, view);
        viewPage.setNoScroll(true);
        setCancelable(true);

        initView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //指定Activity的动画
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        wl.dimAmount = 0f;//去黑色背景
        wl.windowAnimations = R.style.Dialog_GuardList;
        window.setAttributes(wl);
    }

    private AppCompatTextView tvTitle;

    private void initView() {
        // 标题随榜单类型切换
        tvTitle.setText(mType == 1 ? R.string.live_rank_title_2 : R.string.live_rank_title);
        mDayRankFragment = new RelationsRankFragment();
        // Each page gets its context, tid, period and type before the pager attaches it. Page 0 is
        // daily and page 1 weekly, the order that setValue and the click handler rely on.
        mDayRankFragment.refresh(context, tid, RankPeriod.DAILY,mType);
        mDayRankFragment.setValueStatisticsListener(valueStatisticsListener);

        mWeekRankFragment = new RelationsRankFragment();
        mWeekRankFragment.refresh(context, tid, RankPeriod.WEEKLY,mType);
        mWeekRankFragment.setValueStatisticsListener(valueStatisticsListener);

        mFragments = new ArrayList<>();
        mFragments.add(mDayRankFragment);
        mFragments.add(mWeekRankFragment);
        mAdapter = new AudienceTabAdapter(getChildFragmentManager(), mFragments);

        viewPage.setAdapter(mAdapter);
        // The limit equals the page count (2), so both pages stay alive while the other one is
        // shown.
        viewPage.setOffscreenPageLimit(mFragments.size());
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the label from the cached count of the newly selected page.
                setValue();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick({2131298652, 2131298608, 2131298654, 2131298599, 2131300269})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131300269:
                CommonWebViewDialog.newInstance(UrlConfig.getLuckyRule()).show(getChildFragmentManager(), "redPacketWebViewDialog");
                break;
            case 2131298652:
                dismiss();
                break;
            case 2131298608:
                // A tap on the button that is already checked returns early. Otherwise both
                // buttons are set explicitly so exactly one is checked, and setCurrentItem fires
                // onPageSelected.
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
     * Shared by both pages. Each callback stores its count and then redraws, so a report from the
     * hidden page is kept without changing the label.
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

    /**
     * Picks the count by page index. Example: on page 1, setValueDay(40) stores 40 in countDay,
     * but the label keeps countWeek until the pager returns to page 0. Any index other than 0 or 1
     * falls back to countTotal. It reads viewPage and totalCountTv, so it needs onCreateView to
     * have run.
     */
    private void setValue() {
        if (viewPage.getCurrentItem() == 0) {
            totalCountTv.setText(NumberFormater.format(countDay) + " " + glamourUnit);
        } else if (viewPage.getCurrentItem() == 1) {
            totalCountTv.setText(NumberFormater.format(countWeek) + " " + glamourUnit);
        } else {
            totalCountTv.setText(NumberFormater.format(countTotal) + " " + glamourUnit);
        }
    }
}
