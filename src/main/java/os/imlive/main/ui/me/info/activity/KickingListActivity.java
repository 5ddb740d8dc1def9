/*
 * Lists, one page at a time, the members returned by the view model's getListKick query, called
 * with the constant 2. Each row's remove button calls setKickStatus with false for that member. A
 * reset to offset 0 followed by a reload happens on loadData, through the lambda given to
 * sRefresh.R, and after a successful remove. Reaching the bottom of the idle list asks for the
 * following page. Responses pass through setListData, which updates the shared data list and
 * hasMore, and those flags together with loading decide whether scrolling may start another
 * request.
 */
package os.imlive.main.ui.me.info.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

/**
 * 踢人列表
 */
public class KickingListActivity extends BaseActivity {
    @BindView(R.id.title_tv)
        AppCompatTextView titleTv;
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        @BindView(R.id.rly_empty)
        RelativeLayout rlyEmpty;
        @BindView(R.id.s_refresh)
        SmartRefreshLayout sRefresh;
    private AdminListAdapter mAdapter;
    private List<ManageMemberInfo> data = new ArrayList<>();
    /**
     * True only when the latest page held a full limit of rows, meaning more may follow.
     */
    private boolean hasMore;
    /**
     * Set while a getListKick request is pending; blocks scroll-triggered loads until the response
     * arrives.
     */
    private boolean loading;
    private int limit = 20;
    /**
     * Counts pages, not rows: the request skips limit * offset rows, e.g. offset 3 skips 60.
     */
    private int offset = 0;
    private LiveManageViewModel mlLiveManageViewModel;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews() {
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.tvRemove);
        sRefresh.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            getListKick();
        });
        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            int id = view.getId();
            // position refers to the activity's data list, which is the list given to the adapter.
            ManageMemberInfo manageMemberInfo = data.get(position);
            if (id == R.id.tvRemove) {
                setKickStatus(manageMemberInfo.getUuid());
            }
        }));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Another page is requested only if the scroll has settled at the end, nothing is
                // loading and the previous page was full. For example, with 40 rows loaded, offset
                // becomes 2 and rows 40 to 59 are requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvList) && !loading && hasMore) {
                    offset++;
                    getListKick();
                }
            }
        });

    }

    /**
     * @return true 到底
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The end is reached once extent plus scroll offset is at least the range, e.g. 600 + 1400
        // >= 2000. When content fits on screen, offset 0 and extent >= range make this true.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.kickedfromtheroom));
        offset = 0;
        getListKick();
    }

    private void getListKick() {
        loading = true;
        final int requestOffset = offset;
        mlLiveManageViewModel.getListKick(getMyUid(), 2, limit, limit * offset).observe(this, baseResponse -> {
            // A response for a page other than the current one was superseded by a later request.
            if (requestOffset != offset) {
                return;
            }
            // Cleared ahead of the null check, so a response that is ignored still unblocks later
            // page loads.
            loading = false;
            // unbind in the binding sets sRefresh to null, so a late response stops here before
            // any view is used.
            if (sRefresh == null) return;
            sRefresh.finishRefresh();
            if (baseResponse.succeed()) {
                setListData(baseResponse.getData());
            } else {
                // A failed next page is requested again on the following scroll to the bottom.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    private void setKickStatus(long toUid) {
        // A successful removal reloads from page 0 so the list reflects it. The returned message
        // is shown as a toast in either case.
        mlLiveManageViewModel.setKickStatus(getMyUid(), toUid, false).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                offset = 0;
                getListKick();
            }
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        });
    }


    private void setListData(List<ManageMemberInfo> listData) {
        // Only the first page replaces existing rows; any later page is added after them.
        if (offset == 0) {
            data.clear();
        }
        if (listData != null) {
            // hasMore needs at least 20 rows in this page. 12 rows, or a null list, ends paging.
            hasMore = listData.size() > limit - 1;
            data.addAll(listData);
        } else {
            hasMore = false;
        }
        // The empty view is chosen from the total collected rows; for example, a second empty page
        // still leaves the list visible.
        if (data.size() > 0) {
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
        mAdapter.setList(data);
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        switch (view.getId()) {

            // The back view finishes the activity; any other id is ignored.
            case R.id.back_img:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_kicking_list;
    }
}
