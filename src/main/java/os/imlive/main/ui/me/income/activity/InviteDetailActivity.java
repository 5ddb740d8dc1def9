/*
 * Shows invite counts in two tabs, today and all time, each backed by its own fragment in a
 * ViewPager. Both fragments receive the same inviteCountCallBackListener, through which they push
 * counts into the two header text views. The page listener shows only the header that matches the
 * selected tab. Both headers show zero until a fragment reports a count.
 */
package os.imlive.main.ui.me.income.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.income.adapter.WithdrawIncomeTabAdapter;
import os.imlive.main.ui.me.income.fragment.BaseInviteDetailFragment;
import os.imlive.main.ui.me.income.fragment.InviteTodayFragment;
import os.imlive.main.ui.me.income.fragment.InviteTotalFragment;

public class InviteDetailActivity extends BaseActivity {
    @BindView(R.id.invite_sl_tab)
    SlidingScaleTabLayout inviteSlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.today_invite_tv)
    AppCompatTextView todayInviteTv;
    @BindView(R.id.total_invite_tv)
    AppCompatTextView totalInviteTv;
    /**
     * Tab titles, in the same order as the fragment list: index 0 is today and index 1 is all.
     */
    private String[] mTabTitles;
    private WithdrawIncomeTabAdapter withdrawIncomeTabAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_invite_detail;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mTabTitles = new String[]{getString(R.string.invite_today), getString(R.string.invite_all)};
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Zero placeholders shown before the fragments report counts. The number is colored by the
        // font tag through Html.fromHtml.
        totalInviteTv.setText(Html.fromHtml("累计邀请：<font color='#FF8700'>0</font>人"));
        todayInviteTv.setText(Html.fromHtml("今日邀请：<font color='#FF8700'>0</font>人"));
        InviteTodayFragment inviteTodayFragment = new InviteTodayFragment();
        inviteTodayFragment.setInviteCountCallBackListener(inviteCountCallBackListener);
        InviteTotalFragment inviteTotalFragment = new InviteTotalFragment();
        inviteTotalFragment.setInviteCountCallBackListener(inviteCountCallBackListener);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(inviteTodayFragment);
        fragmentList.add(inviteTotalFragment);
        withdrawIncomeTabAdapter = new WithdrawIncomeTabAdapter(getSupportFragmentManager(), mTabTitles, fragmentList);
        viewPager.setAdapter(withdrawIncomeTabAdapter);
        // The limit equals the tab count, so both fragments stay attached and can keep reporting
        // counts while the other tab is shown.
        viewPager.setOffscreenPageLimit(mTabTitles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the today tab and any other page is the total tab. Each shows only its
                // own header line.
                if (i == 0) {
                    todayInviteTv.setVisibility(View.VISIBLE);
                    totalInviteTv.setVisibility(View.GONE);
                } else {
                    todayInviteTv.setVisibility(View.GONE);
                    totalInviteTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        inviteSlTab.setViewPager(viewPager);
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shared by both fragments. Each method rebuilds the whole header text around the new count; a
     * count of 5 puts 5 inside the orange font tag.
     */
    BaseInviteDetailFragment.InviteCountCallBackListener inviteCountCallBackListener = new BaseInviteDetailFragment.InviteCountCallBackListener() {
        @Override
        public void setTodayCount(int count) {
            todayInviteTv.setText(Html.fromHtml("今日邀请：<font color='#FF8700'>" + count + "</font>人"));
        }

        @Override
        public void setTotalCount(int count) {
            totalInviteTv.setText(Html.fromHtml("累计邀请：<font color='#FF8700'>" + count + "</font>人"));
        }
    };
}
