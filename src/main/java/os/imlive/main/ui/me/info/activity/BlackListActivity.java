/*
 * Shows the paged list returned by getListBlackUser, reusing AdminListAdapter for the rows, and
 * reverses a user's blacklist entry when their cancel_btn is tapped. It keeps the same paging
 * state as the admin list: offset counts pages of limit 20, loading stops the scroll listener from
 * sending overlapping requests, and hasMore records whether the last page was full. The first load
 * runs in loadData rather than onResume, so after creation the list is fetched again only on
 * pull-to-refresh, on reaching the bottom, or after a successful unblock. LiveManageViewModel
 * supplies the list and RelationViewModel makes the unblock call.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.AdminListAdapter;
import os.imlive.main.vm.LiveManageViewModel;
import os.imlive.main.vm.RelationViewModel;

public class BlackListActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;

    private AdminListAdapter mAdapter;
    private LiveManageViewModel mlLiveManageViewModel;

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        // RelationViewModel is needed only for the black(false, uuid) call in setBlackStatus.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_black_list;
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    private List<ManageMemberInfo> data = new ArrayList<>();
    /**
     * Page size; a page of exactly 20 rows is taken to mean more may follow.
     */
    private int limit = 20;
    private int offset = 0;
    private RelationViewModel mRelationViewModel;

    @Override
    public void initViews() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.cancel_btn);
        sRefresh.setOnRefreshListener(shrefreshlayout -> {
            offset = 0;
            getListBlackUser();
        });

        // position indexes data directly, which holds because the adapter was given this same
        // list.
        mAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            int itemId = view1.getId();
            ManageMemberInfo responseInfo = data.get(position);
            if (itemId == R.id.cancel_btn) {
                setBlackStatus(responseInfo.getUuid());
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 在RecyclerView新状态下：
                 *  SCROLL_STATE_IDLE 闲置状态,表示recyclerView 滚动停止
                 *  SCROLL_STATE_DRAGGING 拖动状态，表示recycleView正在被外部拖动，一般由ACTION_DOWN驱动。
                 *  SCROLL_STATE_SETTLING 惯性滚动状态，表示recyclerView正在被动画操纵，一般用于ACTION_UP后。
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, after a full first page of 20 rows offset becomes 1 and the
                    // next request starts at record 20.
                    if (isBottom(rvList) && !isLoading(BlackListActivity.this) && getHasMore(BlackListActivity.this)) {
                        setOffset(BlackListActivity.this, getOffset(BlackListActivity.this) + 1);
                        reloadBlackList(BlackListActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Counts the list as at its bottom when the visible extent plus the scroll offset reach the
     * scroll range; a short list that fits on screen also qualifies.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int rangeYOffset = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        return rangeYOffset >= recyclerView.computeVerticalScrollRange();
    }

    private boolean hasMore;

    /**
     * Static accessors used by the anonymous scroll listener to reach this activity's paging
     * fields.
     */
    public static boolean getHasMore(BlackListActivity blackListActivity) {
        return blackListActivity.hasMore;
    }

    private boolean loading;

    public static boolean isLoading(BlackListActivity blackListActivity) {
        return blackListActivity.loading;
    }

    public static int getOffset(BlackListActivity blackListActivity) {
        return blackListActivity.offset;
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.cell_talk_setup));
        // Page 0 makes setListData replace rather than append.
        offset = 0;
        getListBlackUser();
    }


    private void getListBlackUser() {
        loading = true;
        final int requestOffset = offset;
        // offset * limit gives the first record index, so page 3 starts at 60; loading is cleared
        // first in the callback of the current page, so even a failed response lets paging
        // continue, and a response for a page no longer current is ignored.
        mlLiveManageViewModel.getListBlackUser(limit, offset * limit).observe(this, response -> {
            if (requestOffset != offset) {
                return;
            }
            loading = false;
            // Stops when unbind has already nulled the view fields before the response arrived.
            if (sRefresh == null) return;
            sRefresh.finishRefresh();
            if (response.succeed()) {
                // The response data is the member list itself; a null list leaves hasMore false
                // and shows the empty view if nothing was loaded.
                setListData(response.getData());
            } else {
                // A failed next page is requested again on the following scroll to the bottom.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void setBlackStatus(long uuid) {
        /**   取消屏蔽   */
        mRelationViewModel.black(false, uuid).observe(this, response -> {
            // After a successful unblock the list restarts at page 0 so the user drops out; the
            // message is toasted whether or not the call succeeded.
            if (response.succeed()) {
                offset = 0;
                getListBlackUser();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * With limit 20, a page of 20 rows keeps hasMore true, while 7 rows or a null list turn it
     * off. Page 0 clears the earlier rows first, and an empty result swaps the RecyclerView for
     * rlyEmpty.
     */
    private void setListData(List<ManageMemberInfo> list) {

        if (offset == 0) {
            data.clear();
        }

        if (list != null) {
            hasMore = list.size() > limit - 1;
            data.addAll(list);
        } else {
            hasMore = false;
        }

        if (data.size() > 0) {
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

        mAdapter.setList(data);
    }


    @OnClick(R.id.back_icon)
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_icon) {
            finish();
        }
    }

    /**
     * Lets the scroll listener request the page that setOffset has just selected.
     */
    public static void reloadBlackList(BlackListActivity blackListActivity) {
        blackListActivity.getListBlackUser();
    }

    public static void setOffset(BlackListActivity blackListActivity, int offset) {
        blackListActivity.offset = offset;
    }


}
