/*
 * Shows one tab of withdrawal or income records in a list. Subclasses pick the tab through
 * getTabIndex, and an optional "glamourType" argument picks the score kind. initVariables reads
 * these values and builds the adapter and WithdrawModel. initViews then binds the views, wires the
 * pull callback and the list, and makes the first getData call, so initVariables must run before
 * initViews. Tab 0 loads withdrawal records and any other tab loads income records, each asking
 * for the first 100 entries in one request. Each successful result replaces the adapter list,
 * shows the empty view when the list is empty, and passes totals to the optional
 * TotalCountCallBackListener.
 */
package os.imlive.main.ui.me.income.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.WithdrawIncomeInfo;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.me.income.adapter.WithdrawIncomeRecordAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.WithdrawModel;

public abstract class BaseIncomeRecordFragment extends LazyFragment {

    /**
     * ButterKnife.bind in initViews fills rv and freshLayout, and the unbinder in onDestroyView
     * clears them, so they are usable only between those two calls.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.freshLayout)
    SmartRefreshLayout freshLayout;

    private Activity activity;
    private WithdrawModel withdrawModel;
    /**
     * Set once from getTabIndex. A value of 0 selects withdrawal records and the "today" empty
     * tip, and any other value selects income records and the "total" tip.
     */
    private int tabIndex;
    private WithdrawIncomeRecordAdapter withdrawIncomeRecordAdapter;
    private EmptyView mEmptyView;

    private Unbinder mUnbinder;
    /**
     * Read from the "glamourType" argument and left at 0 when there are no arguments. 0 maps to
     * SCORE, 1 to INVITESCORE and any other value to GUILDSCORE, and a value of 2 also marks the
     * adapter as family.
     */
    private int glamourType;

    /**
     * Does nothing; the first load happens at the end of initViews instead.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        tabIndex = getTabIndex();
        activity = getActivity();
        Bundle b = getArguments();
        if (b != null) {
            glamourType = b.getInt("glamourType");
        }
        withdrawIncomeRecordAdapter = new WithdrawIncomeRecordAdapter(activity, tabIndex);
        withdrawIncomeRecordAdapter.setFamily(glamourType == 2);
        // Scoped to this fragment, so the same WithdrawModel instance serves every reload for as
        // long as the fragment lives.
        withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }

    @Override
    public void initViews(View parent) {
        mUnbinder = ButterKnife.bind(this, parent);

        parent.setTag(tabIndex);
        // The callback passed here reloads the whole list through getData; there is no paging, so
        // every reload starts again at offset 0.
        freshLayout.setOnRefreshListener(layout -> {
            getData();
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(withdrawIncomeRecordAdapter);
        // Built once per view; it is handed to the adapter only when a response comes back with no
        // records.
        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(90));
        mEmptyView.setTips(tabIndex == 0 ? R.string.withdraw_empty_today : R.string.withdraw_empty_total);
        mEmptyView.setRefreshVisible(false);
        // Runs on every initViews, so a recreated view always loads its data again.
        getData();

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_base_income_record;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if initViews never ran, and the check skips unbinding in that case.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract int getTabIndex();

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(lp);
    }

    private void getData() {
        if (tabIndex == 0) {
            getWithdrawRecord();
        } else {
            getIncomeRecord();
        }
    }

    private void getIncomeRecord() {
        // Asks for offset 0 and 100 records of the chosen score type. The returned LiveData is
        // observed with this fragment as owner, so results stop arriving once the fragment is
        // destroyed.
        withdrawModel.fetchWithdrawIncomeList(0,100,glamourType==0?"SCORE":glamourType==1?"INVITESCORE":"GUILDSCORE").observe(this, response -> {
            freshLayout.finishRefresh();
            if (response.succeed()) {
                WithdrawIncomeInfo data = response.getData();
                if (totalCountCallBackListener != null) {
                    // Score types 0 and 1 report a long total from getIncomeTotal, and any other
                    // type reports getTotalGuildScore through the double callback.
                    if (glamourType == 0 || glamourType == 1)
                        totalCountCallBackListener.setTotalIncome(data.getIncomeTotal());
                    else
                        totalCountCallBackListener.setTotalIncomeDouble(data.getTotalGuildScore());
                }

                // Replaces the whole list, because every request starts at offset 0.
                withdrawIncomeRecordAdapter.setList(data.getIncomeRecordList());

                // Relies on the response carrying a non-null record list. An empty list shows the
                // empty view and attaches it to the adapter.
                if (data.getIncomeRecordList().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    withdrawIncomeRecordAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                freshLayout.finishRefresh();
            } else {
                // On failure the list and totals keep their previous contents, and only the server
                // message is shown.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });

    }

    private void getWithdrawRecord() {
        // Uses the same request shape as getIncomeRecord: offset 0, 100 records, and a score type
        // taken from glamourType.
        withdrawModel.fetchWithdrawRecordList(0,100,glamourType==0?"SCORE":glamourType==1?"INVITESCORE":"GUILDSCORE").observe(this, response -> {
            freshLayout.finishRefresh();
            if (response.succeed()){
                WithdrawIncomeInfo data = response.getData();
                // Only the withdrawal total is reported here, whatever the score type.
                if (totalCountCallBackListener != null)
                    totalCountCallBackListener.setTotalWithdraw(data.getWithdrawTotal());

                withdrawIncomeRecordAdapter.setList(data.getWithdrawRecordList());

                if (data.getWithdrawRecordList().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    withdrawIncomeRecordAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Optional; while unset, totals are not reported. It must be set before a response arrives, or
     * that response's totals are never passed on.
     */
    public void setTotalCountCallBackListener(TotalCountCallBackListener totalCountCallBackListener) {
        this.totalCountCallBackListener = totalCountCallBackListener;
    }

    private TotalCountCallBackListener totalCountCallBackListener;


    /**
     * Receives the totals: setTotalWithdraw from tab 0, and setTotalIncome or setTotalIncomeDouble
     * from other tabs, depending on glamourType.
     */
    public interface TotalCountCallBackListener {
        void setTotalWithdraw(int count);

        void setTotalIncome(long count);

        void setTotalIncomeDouble(double count);
    }
}
