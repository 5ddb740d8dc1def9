/*
 * Base for tabs that list PK invite candidates. A subclass supplies only its tab index, and this
 * class handles the layout, pull-to-refresh and loading. initVariables must run before initViews,
 * because it creates the adapter and PKViewModel and reads the optional queryType argument that
 * the request uses. initViews binds the views, registers getData through freshLayout.R and starts
 * the first fetch. Each response then either replaces the list or shows its message as a toast.
 */
package os.imlive.main.ui.live.fragment;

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

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.live.adapter.PKInviteListAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

public abstract class BaseOnlineFocusAnchorFragment extends LazyFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout freshLayout;
    private EmptyView mEmptyView;
    private Activity activity;

    private Unbinder mUnbinder;
    private PKViewModel mPKViewModel;
    private PKInviteListAdapter mPKInviteListAdapter;
    private int tabIndex;
    /**
     * Stays null when there are no arguments or no queryType key, and is then passed to the
     * request as null.
     */
    private String queryType = null;

    @Override
    public int getLayoutID() {
        return R.layout.inviting_online;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        tabIndex = getTabIndex();
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null)
            queryType = args.getString("queryType");
        mPKInviteListAdapter = new PKInviteListAdapter(activity, tabIndex);
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        view.setTag(tabIndex);
        freshLayout.setOnRefreshListener(refreshLayout -> getData());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(mPKInviteListAdapter);

        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        // setTopMartin is called as spelled. The 45 dp value is converted to pixels for the
        // screen's density.
        mEmptyView.setTopMartin(DensityUtil.dp2px(45));
        mEmptyView.setTips(R.string.no_pk_user_towait);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setIcon(R.mipmap.img_no_contribution);
        getData();
    }

    private void getData() {
        getPKInviteList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Loading already happens in initViews and on each refresh, so this hook does nothing.
     */
    @Override
    public void lazyLoad() {
    }

    public abstract int getTabIndex();

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void getPKInviteList() {
        // Every call, including each pull refresh, adds a new observer to the LiveData returned
        // for that request, tied to the fragment's lifecycle. freshLayout.b() runs on every
        // response, success or failure, before the result is read.
        mPKViewModel.fetchPKInviteList(0, 100, queryType).observe(this, response -> {
            freshLayout.finishRefresh();
            if (response.succeed()) {
                List list = (List) response.getData();
                mPKInviteListAdapter.setList(list);
                // The empty view is made visible and attached only for an empty list. Otherwise it
                // is hidden.
                if (list.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mPKInviteListAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else
                FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }
}
