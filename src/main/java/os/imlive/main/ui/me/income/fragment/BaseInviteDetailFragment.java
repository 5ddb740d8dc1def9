/*
 * Shows a paged list of invite detail records for one tab; tab 0 asks for DAILY data and other
 * tabs ask for ALL. initViews binds the views, adds a divider, hooks the refresh callback and a
 * scroll listener, then loads page 0. getData refuses to start while the loading flag is set and
 * turns a page number into an offset of page times mLimit. The response handler clears the flag,
 * records the page only on success, then either replaces the list (page 0) or appends to it. On a page-0
 * success the listener receives the invite count.
 */
package os.imlive.main.ui.me.income.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.InviteDetailInfo;
import os.imlive.main.data.model.InviteDetailRecordInfo;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.me.income.adapter.InviteDetailAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.InviteModel;

public abstract class BaseInviteDetailFragment extends LazyFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.freshLayout)
    SmartRefreshLayout freshLayout;

    private Activity activity;
    private InviteModel inviteModel;
    private int tabIndex;
    private InviteDetailAdapter inviteDetailAdapter;
    private EmptyView mEmptyView;

    private Unbinder mUnbinder;
    /**
     * Set only when a successful response is handled, so while a request is out, or after it
     * failed, it still holds the previous page.
     */
    private int mPage;//当前页数
    /**
     * True from the start of getData until its response is handled; during that time both
     * refreshes and next-page loads are ignored.
     */
    private boolean loading;
    /**
     * Example: page 2 asks for offset 40 and 20 records.
     */
    private int mLimit = 20;//每次请求的数量
    /**
     * Becomes true only when a page returns more than 15 records.
     */
    private boolean hasMore;//是否有更多数据  false的时候不让上拉加载监听生效

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        tabIndex = getTabIndex();
        activity = getActivity();

        inviteDetailAdapter = new InviteDetailAdapter();
        inviteModel = new ViewModelProvider(this).get(InviteModel.class);
    }

    @Override
    public void initViews(View parent) {
        mUnbinder = ButterKnife.bind(this, parent);

        parent.setTag(tabIndex);
        // The callback given here reloads from page 0 and replaces the list; it has no effect
        // while another request is loading.
        freshLayout.setOnRefreshListener(layout -> {
            getData(0);
        });

        MyItemDecoration decoration = new MyItemDecoration(activity, 1);
        decoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_item_divider));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(decoration);
        rv.setAdapter(inviteDetailAdapter);
        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(90));
        mEmptyView.setTips(tabIndex == 0 ? R.string.invite_rank_today : R.string.invite_rank_total);
        mEmptyView.setRefreshVisible(false);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once scrolling stops at the bottom
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rv) && !loading && hasMore) {
                    getData(mPage + 1);
                }
            }
        });
        // First load, page 0.
        getData(0);

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_base_income_record;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Returns at once while a request is outstanding, so a refresh during a page load is dropped,
     * not queued. Example: page 3 with mLimit 20 on tab 0 requests offset 60, limit 20, type
     * DAILY.
     */
    private void getData(int page) {
        if (loading) {
            return;
        }
        loading = true;
        inviteModel.fetchInviteDetailList(page * mLimit, mLimit, getTabIndex() == 0 ? "DAILY" : "ALL").observe(this, response -> {
            handleInviteDetailResponse(page, response);
        });
    }

    /**
     * loading is cleared before the success check; mPage only advances when the response
     * succeeds, so a failed page is asked for again on the next scroll.
     */
    private void handleInviteDetailResponse(int page, BaseResponse<InviteDetailInfo> response) {
        freshLayout.finishRefresh();
        if (response.succeed()) mPage = page;
        loading = false;
        if (response.succeed()) {
            handleInviteRequestSucceedResponse(page == 0, response.getData());
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * 请求成功处理数据
     */
    private void handleInviteRequestSucceedResponse(boolean refresh, InviteDetailInfo data) {
        loading = false;
        List<InviteDetailRecordInfo> inviteDetailInfoList = data.getInviteDetailRecordInfoList();
        if (inviteDetailInfoList == null) {
            inviteDetailInfoList = new ArrayList<>();
        }
        // With mLimit 20, a page of 16 to 20 records keeps paging on, while 15 or fewer stops
        // further scroll loads until a refresh.
        hasMore = inviteDetailInfoList.size() > 15;
        // Only a page-0 result reports the invite count and replaces the list. The count goes to
        // setTodayCount on tab 0 and setTotalCount otherwise, and the listener is called directly,
        // so it must be set before the first response.
        if (refresh) {
            if (getTabIndex() == 0) {
                inviteCountCallBackListener.setTodayCount(data.getInviteCount());
            } else {
                inviteCountCallBackListener.setTotalCount(data.getInviteCount());
            }
            inviteDetailAdapter.setList(inviteDetailInfoList);
            // An empty page 0 shows the empty view through the adapter.
            if (inviteDetailInfoList.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                inviteDetailAdapter.setEmptyView(mEmptyView);
            }
        } else {
            // Later pages are appended, and an empty later page leaves the list unchanged.
            if (!inviteDetailInfoList.isEmpty()) {
                inviteDetailAdapter.addData(inviteDetailInfoList);
                inviteDetailAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 是否在列表底部
     */
    private boolean isBottom(RecyclerView view) {
        if (view == null) {
            return false;
        }
        // True when the visible extent plus the scroll offset reaches the total range; a null view
        // counts as not at the bottom. Example: extent 800 plus offset 1200 against a range of
        // 2000 gives 2000 >= 2000, so the list is at its end.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange();
    }

    /**
     * Needed before the first page-0 success, because that result is passed to the listener
     * directly.
     */
    public void setInviteCountCallBackListener(InviteCountCallBackListener inviteCountCallBackListener) {
        this.inviteCountCallBackListener = inviteCountCallBackListener;
    }

    private InviteCountCallBackListener inviteCountCallBackListener;


    /**
     * Both methods receive getInviteCount from a page-0 response, and the tab decides which one is
     * called.
     */
    public interface InviteCountCallBackListener {
        void setTodayCount(int count);

        void setTotalCount(int count);
    }
}
