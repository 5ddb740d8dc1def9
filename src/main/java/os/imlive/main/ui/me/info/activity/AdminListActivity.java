/*
 * Shows the paged list returned by getListAdminByPage, lets each row's cancel_btn revoke admin
 * status, and opens AddAdminActivity from add_btn. Paging lives in shared fields: offset is a page
 * number that is multiplied by limit, loading blocks overlapping requests from the scroll
 * listener, and hasMore says whether the last page was full. Pull-to-refresh, onResume and a
 * successful revoke all reset offset to 0 and call getListAdminByPage, whose callback passes the
 * page to setListData to replace or extend data. Because onResume reloads, admins added in
 * AddAdminActivity appear on return.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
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
import os.imlive.main.data.model.ManageMemberListInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.AdminListAdapter;
import os.imlive.main.vm.LiveManageViewModel;

public class AdminListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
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
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_admin_list;
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Backing list shared with the adapter; the row click listener indexes it by adapter position,
     * so it must stay in the order the adapter shows.
     */
    private List<ManageMemberInfo> data = new ArrayList<>();
    /**
     * Page size; setListData also uses it as the fullness threshold for hasMore.
     */
    private int limit = 100;
    private int offset = 0;

    @Override
    public void initViews() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.cancel_btn);
        // The refresh callback restarts at page 0, so setListData clears data before adding the
        // fresh rows.
        sRefresh.setOnRefreshListener(shrefreshlayout -> {
            offset = 0;
            getListAdminByPage();
        });

        mAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            int itemId = view1.getId();
            ManageMemberInfo responseInfo = data.get(position);
            if (itemId == R.id.cancel_btn) {
                setAdminStatus(responseInfo.getUuid());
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
                    // Loads the next page only when the list has stopped at its bottom, no request
                    // is in flight and the last page was full. For example, after a full first
                    // page offset goes from 0 to 1 and the request asks for 100 records starting
                    // at 100.
                    if (isBottom(rvList) && !isLoading(AdminListActivity.this) && getHasMore(AdminListActivity.this)) {
                        setOffset(AdminListActivity.this, getOffset(AdminListActivity.this) + 1);
                        reloadAdminList(AdminListActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Counts the list as at its bottom when the visible extent plus the scroll offset reach the
     * total scroll range; a list shorter than the screen therefore also counts as at the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int rangeYOffset = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        return rangeYOffset >= recyclerView.computeVerticalScrollRange();
    }

    private boolean hasMore;

    /**
     * These static accessors let the anonymous scroll listener read and change this activity's
     * paging state.
     */
    public static boolean getHasMore(AdminListActivity adminListActivity) {
        return adminListActivity.hasMore;
    }

    private boolean loading;

    public static boolean isLoading(AdminListActivity adminListActivity) {
        return adminListActivity.loading;
    }

    public static int getOffset(AdminListActivity adminListActivity) {
        return adminListActivity.offset;
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.cell_admin_list));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting at page 0 on every resume means setListData replaces the whole list rather
        // than appending duplicates.
        offset = 0;
        getListAdminByPage();
    }


    private void getListAdminByPage() {
        loading = true;
        final int requestOffset = offset;
        // offset * limit turns the page number into the first record index, so page 2 with limit
        // 100 starts at 200.
        mlLiveManageViewModel.getListAdminByPage(limit, offset * limit).observe(this, response -> {
            // A response for a page no longer current is ignored; otherwise loading is cleared
            // before anything else, so a failed response never blocks further paging.
            if (requestOffset != offset) {
                return;
            }
            loading = false;

            // sRefresh is null once unbind has cleared the fields, so a response that arrives
            // after that stops here instead of touching views.
            if (sRefresh == null) return;
            sRefresh.finishRefresh();
            if (!response.succeed()) {
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            ManageMemberListInfo responseInfo = response.getData();
            if (responseInfo != null) {
                // Appends the current and maximum counts to the title, for example "(3/5)" when
                // curCount is 3 and max is 5.
                setTitle(getResources().getString(R.string.cell_admin_list) + "(" + responseInfo.getCurCount() + "/" + responseInfo.getMax() + ")");
                setListData(responseInfo.getMemberRespList());
            }

        });
    }

    private void setAdminStatus(long uuid) {
        // On success the list reloads from page 0 so the removed admin disappears; the response
        // message is toasted whether or not the call succeeded.
        mlLiveManageViewModel.setAdminStatus(getMyUid(), uuid, false).observe(this, response -> {
            if (response.succeed()) {
                offset = 0;
                getListAdminByPage();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Page 0 replaces the list and later pages append to it. hasMore is true only for a full page:
     * with limit 100, a page of 100 keeps paging on, while a page of 40 or a null list stops it.
     * An empty data list shows rlyEmpty in place of the RecyclerView.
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


    @OnClick({R.id.back_icon, R.id.add_btn})
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_icon) {
            finish();
        } else if (view.getId() == R.id.add_btn) {
            startActivity(new Intent(AdminListActivity.this, AddAdminActivity.class));
        }
    }

    public static void reloadAdminList(AdminListActivity adminListActivity) {
        adminListActivity.getListAdminByPage();
    }

    public static void setOffset(AdminListActivity adminListActivity, int offset) {
        adminListActivity.offset = offset;
    }


}
