/*
 * Shows a paged list of members returned by the view model's getListKick query, called with the
 * constant 1. Each row's remove button calls setForbidStatus with false for that member. loadData,
 * the lambda given to sRefresh.R and a successful remove all reset offset to 0 and reload.
 * Stopping at the bottom of the list fetches the next page instead. Every response goes to
 * setListData, which fills the shared data list and sets hasMore, while the loading and hasMore
 * flags gate the scroll-triggered loads.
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
 * 禁言列表
 */
public class ForbidTalkListActivity extends BaseActivity {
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
     * Set by setListData: true only when the last page came back full, so another page may exist.
     */
    private boolean hasMore;
    /**
     * True from the start of a getListKick request until its response arrives; the scroll listener
     * starts no page load while it is set.
     */
    private boolean loading;
    private int limit = 20;
    /**
     * A page index, not an item count: the request skips limit * offset rows, so offset 2 skips
     * 40.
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
            // position indexes the activity's own data list, the same list handed to the adapter
            // in setList.
            ManageMemberInfo manageMemberInfo = data.get(position);
            if (id == R.id.tvRemove) {
                setForbidStatus(manageMemberInfo.getUuid());
            }
        }));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only if scrolling has stopped at the bottom, no request is
                // pending and the last page was full. For example, after a first page of 20 rows,
                // offset goes from 0 to 1 and rows 20 to 39 are requested.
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
        // At the bottom when visible height plus scrolled distance reaches the total height, e.g.
        // 800 + 1200 >= 2000 gives true. A list shorter than the view also counts as being at the
        // bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.prohibited_words));
        offset = 0;
        getListKick();
    }

    private void getListKick() {
        loading = true;
        final int requestOffset = offset;
        mlLiveManageViewModel.getListKick(getMyUid(), 1, limit, limit * offset).observe(this, baseResponse -> {
            // A response for a page other than the current one was superseded by a later request.
            if (requestOffset != offset) {
                return;
            }
            // loading is cleared before the null check, so even a dropped response lets later page
            // loads start.
            loading = false;
            // The binding's unbind sets sRefresh to null, so a response arriving after that
            // returns before touching any view.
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

    private void setForbidStatus(long toUid) {
        // On success the list reloads from page 0, so the member leaves the list. The server
        // message is shown as a toast whether or not the call succeeded.
        mlLiveManageViewModel.setForbidStatus(getMyUid(), toUid, false).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                offset = 0;
                getListKick();
            }
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        });
    }


    private void setListData(List<ManageMemberInfo> listData) {
        // offset 0 marks a fresh load, so old rows are dropped; later pages are appended.
        if (offset == 0) {
            data.clear();
        }
        if (listData != null) {
            // A page of 20 rows sets hasMore. A page of 19 or fewer rows, or a null result, means
            // there are no more pages.
            hasMore = listData.size() > limit - 1;
            data.addAll(listData);
        } else {
            hasMore = false;
        }
        // Visibility depends on all accumulated rows, not only this page: with no rows the empty
        // view shows and the list hides.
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

            // Only the back view is handled, and it closes the screen.
            case R.id.back_img:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_forbidtalk_list;
    }
}
