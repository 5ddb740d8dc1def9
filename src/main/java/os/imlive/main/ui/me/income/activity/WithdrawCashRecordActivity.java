/*
 * Shows the withdraw and income record screen as a one-tab pager. The tab holds an
 * IncomeRecordFragment built for the glamourType read from the launching intent. The fragment
 * reports its totals back through a listener, which writes them into the income header. initViews
 * relies on glamourType and mTabTitles, so initVariables must run before it.
 */
package os.imlive.main.ui.me.income.activity;

import android.os.Bundle;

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
import os.imlive.main.ui.me.income.fragment.BaseIncomeRecordFragment;
import os.imlive.main.ui.me.income.fragment.IncomeRecordFragment;

/**
 * 提现记录
 */
public class WithdrawCashRecordActivity extends BaseActivity {

    @BindView(R.id.sl_tab)
    SlidingScaleTabLayout withdrawSlTab;

    @BindView(R.id.tv_total_withdraw)
    AppCompatTextView totalWithdrawTv;

    @BindView(R.id.tv_total_income)
    AppCompatTextView totalIncomeTv;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private WithdrawIncomeTabAdapter withdrawIncomeTabAdapter;
    private String[] mTabTitles;
    /**
     * Defaults to 0 when the intent has no "glamourType" extra, and is handed unchanged to the
     * fragment.
     */
    private int glamourType;

    /**
     * Header text is the total-income label, then the number, then the glamour unit. A long total
     * of 1200 shows as "1200" between them, and the double variant prints Java's default decimal
     * form, such as 12.5.
     */
    BaseIncomeRecordFragment.TotalCountCallBackListener totalCountCallBackListener = new BaseIncomeRecordFragment.TotalCountCallBackListener() {

        @Override
        public void setTotalIncome(long totalIncome) {
            totalIncomeTv.setText(getString(R.string.text_total_income) + totalIncome + getString(R.string.text_header_glamor));
        }

        @Override
        public void setTotalIncomeDouble(double totalIncomeDouble) {
            totalIncomeTv.setText(getString(R.string.text_total_income) + totalIncomeDouble + getString(R.string.text_header_glamor));
        }

        @Override
        public void setTotalWithdraw(int totalWithdraw) {

        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_withdraw_cash_record;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        glamourType = getIntent().getIntExtra("glamourType", 0);
        // A single title means a single tab, and its length also sets the pager's page count and
        // offscreen limit.
        mTabTitles = new String[]{getString(R.string.text_speed)};
    }

    @Override
    public void initViews() {
        // Binding has to come first, because viewPager and withdrawSlTab are null until it runs.
        ButterKnife.bind(this);
        BaseIncomeRecordFragment incomeRecordFragment = IncomeRecordFragment.newInstance(glamourType);
        // The listener is attached before the fragment goes into the pager, so totals the fragment
        // reports reach the header.
        incomeRecordFragment.setTotalCountCallBackListener(totalCountCallBackListener);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(incomeRecordFragment);
        withdrawIncomeTabAdapter = new WithdrawIncomeTabAdapter(getSupportFragmentManager(), mTabTitles, fragmentList);
        viewPager.setAdapter(withdrawIncomeTabAdapter);
        // A limit equal to the tab count keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(mTabTitles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the adapter is set, so the tab layout can read the page titles from it.
        withdrawSlTab.setViewPager(viewPager);
    }

    @Override
    public void loadData() {
    }

    /**
     * The generated binding wires this to tv_confirm, and it just closes the screen.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        finish();
    }
}
