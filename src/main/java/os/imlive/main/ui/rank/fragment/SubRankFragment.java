/*
 * Hosts three BaseRankListView panels for day, week and month, and shows one at a time according
 * to three radio buttons. The rank type comes from the arguments set by newInstance. The day panel
 * is initialized in initViews, while the week and month panels are initialized each time their tab
 * is shown. The lazy load hook shows the day panel first.
 */
package os.imlive.main.ui.rank.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import os.imlive.main.R;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.rank.widget.BaseRankListView;

public class SubRankFragment extends LazyFragment {

    @BindView(R.id.sub_rank_rb_day)
    AppCompatRadioButton subRankRbDay;
    @BindView(R.id.sub_rank_rb_week)
    AppCompatRadioButton subRankRbWeek;
    @BindView(R.id.sub_rank_rb_month)
    AppCompatRadioButton subRankRbMonth;
    @BindView(R.id.rank_list_view_day)
    BaseRankListView rankListViewDay;
    @BindView(R.id.rank_list_view_week)
    BaseRankListView rankListViewWeek;
    @BindView(R.id.rank_list_view_month)
    BaseRankListView rankListViewMonth;

    private int rankType;

    /**
     * Stores the type under "rankType", which initVariables reads back; without arguments the type
     * stays 0.
     */
    public static SubRankFragment newInstance(int type) {
        SubRankFragment fragment = new SubRankFragment();
        Bundle args = new Bundle();
        args.putInt("rankType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankType = arguments.getInt("rankType");
        }
    }

    @Override
    public void initViews(View v) {
        // The root view is tagged with the rank type as an Integer.
        v.setTag(rankType);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.color_sub_rank_color_state_list);
        subRankRbDay.setTextColor(colorStateList);
        subRankRbMonth.setTextColor(colorStateList);
        subRankRbWeek.setTextColor(colorStateList);

        // Only the day panel is set up here, with target 0 and flag false; week and month wait for
        // showFragment.
        rankListViewDay.init(getActivity(), 0, RankPeriod.DAILY, rankType, false);
    }

    @Override
    public void lazyLoad() {
        showFragment(R.id.sub_rank_rb_day);
    }

    @OnCheckedChanged({R.id.sub_rank_rb_day, R.id.sub_rank_rb_week, R.id.sub_rank_rb_month})
    public void onTabCheckedChanged(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.sub_rank_rb_day:
                if (checked) {
                    showFragment(R.id.sub_rank_rb_day);
                }

                break;
            case R.id.sub_rank_rb_week:
                if (checked) {
                    showFragment(R.id.sub_rank_rb_week);
                }

                break;
            case R.id.sub_rank_rb_month:
                if (checked) {
                    showFragment(R.id.sub_rank_rb_month);
                }

                break;
        }
    }

    /**
     * Hides all three panels first so that only the chosen one is visible afterward; an unknown id
     * leaves all three hidden.
     */
    private void showFragment(int viewId) {
        rankListViewDay.setVisibility(View.GONE);
        rankListViewWeek.setVisibility(View.GONE);
        rankListViewMonth.setVisibility(View.GONE);
        switch (viewId) {
            case R.id.sub_rank_rb_day:
                rankListViewDay.setVisibility(View.VISIBLE);

                break;
            case R.id.sub_rank_rb_week:
                rankListViewWeek.setVisibility(View.VISIBLE);
                // init runs again every time the week tab is selected, not only the first time.
                rankListViewWeek.init(getActivity(), 0, RankPeriod.WEEKLY, rankType, false);

                break;
            case R.id.sub_rank_rb_month:
                rankListViewMonth.setVisibility(View.VISIBLE);
                // The month panel is initialized with RankPeriod.LAST_WEEKLY each time its tab is
                // selected.
                rankListViewMonth.init(getActivity(), 0, RankPeriod.LAST_WEEKLY, rankType, false);

                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sub_rank;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
