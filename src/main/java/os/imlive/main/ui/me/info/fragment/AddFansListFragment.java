/*
 * Loads the list that getListAnchorFans returns for type 2 into a paged list with pull-to-refresh,
 * and lets a row be made an administrator. loadData and the refresh listener reset offset to page
 * 0 and call getListAnchorFans. The scroll listener moves offset forward when scrolling stops at
 * the bottom. Each response either replaces or extends the shared data list that the adapter
 * shows, and setAdminStatus marks a row once the server accepts. The loading and hasMore flags are
 * the only checks that stop duplicate or needless page requests.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.AddAdminAdapter;
import os.imlive.main.vm.LiveManageViewModel;

/**
 * 粉丝列表 2
 */
public class AddFansListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;

    private LiveManageViewModel mlLiveManageViewModel;
    /**
     * Backing list shared with the adapter; it is cleared only when page 0 arrives, and click
     * positions index straight into it.
     */
    private List<CommonFollowFansInfo> data = new ArrayList<>();
    private AddAdminAdapter mAdapter;
    private int limit = 20;
    /**
     * Zero-based page index, not an item count; the request turns it into offset * limit, so page
     * 2 skips 40 items.
     */
    private int offset = 0;
    /**
     * True while a page request is outstanding, which keeps the scroll listener from asking for
     * the same page again.
     */
    private boolean loading;
    /**
     * Starts false, so scrolling cannot load more pages until the first response reports a full
     * page.
     */
    private boolean hasMore;

    public AddFansListFragment() {
    }

    //获取账号
    public long getMyUid() {
        UserManager userManager = UserManager.getInstance();
        User user = userManager.getUser();
        if (null != user) {
            // With no user this returns 0, and that 0 is passed unchanged as the caller id in
            // setAdminStatus.
            return user.getUid();
        }
        return 0;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Scoped to this fragment; it must exist before initViews or loadData send any request.
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);

    }


    //获取粉丝列表
    private void getListAnchorFans() {
        loading = true;
        // Type 2 selects this list; the follow-list fragment passes 1 to the same call.
        mlLiveManageViewModel.getListAnchorFans(limit, offset * limit, 2).observe(this, response -> {
            loading = false;
            // The response can arrive after unbind has set the view fields to null, so the method
            // returns here instead of touching views.
            if (null == sRefresh) {
                return;
            }
            sRefresh.finishRefresh();
            if (response.succeed()) {
                List<CommonFollowFansInfo> dataTemp = response.getData();
                if (offset == 0) {
                    data.clear();
                }
                if (null != dataTemp) {
                    // A full page means more may follow: with limit 20, a page of 20 gives 20 >
                    // 19, true; a page of 19 gives false.
                    hasMore = dataTemp.size() > limit - 1;
                    data.addAll(dataTemp);
                } else {
                    hasMore = false;
                }
                // Placeholder and list visibility depend on everything loaded so far, not just
                // this page.
                if (data.size() > 0) {
                    rlyEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                } else {
                    rvList.setVisibility(View.GONE);
                    rlyEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(data);
            } else {
                // A failed page steps the index back so the next scroll asks for it again.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }

        });
    }

    // 添加管理员
    private void setAdminStatus(long anchorId, int itemPosition) {

        mlLiveManageViewModel.setAdminStatus(getMyUid(), anchorId, true).observe(this, response -> {
            if (response.succeed()) {
                // The position was taken at click time, and a refresh may have shrunk data before
                // the reply arrives, so it is checked first.
                if (data.size() > itemPosition) {
                    data.get(itemPosition).setAddSign(1);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // The message is shown for both success and failure.
            FloatingApplication.getInstance().showToast(response.getMsg());


        });
    }

    @Override
    public void initViews(View view) {

        mAdapter = new AddAdminAdapter();
        // Only taps on this child view reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_administrator);
        sRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 0 makes the next response clear data before adding rows.
            offset = 0;
            getListAnchorFans();
        });

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

            int id = view1.getId();
            CommonFollowFansInfo item = data.get(position);

            switch (id) {
                case R.id.tv_administrator:
                    // Rows already marked with addSign 1 send no second request.
                    if (item.getAddSign() != 1) {
                        setAdminStatus(item.getUuid(), position);
                    }
                    break;
            }

        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setList(data);
        rvList.setAdapter(mAdapter);
        // Pages forward only when scrolling settles at the bottom, nothing is loading and the last
        // page was full.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //rv滑动状态变化时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断RecyclerView当前滑动停下的位置是不是在列表最底部
                    if (isBottom(rvList) && !loading && hasMore) {
                        // Incremented before the request so getListAnchorFans computes the next
                        // skip count.
                        offset++;
                        getListAnchorFans();
                    }
                }
            }
        });
    }

    //判断是否已经滑动到底部
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The bottom is reached when extent plus offset covers the range, e.g. 800 + 1200 >= 2000;
        // a list too short to scroll also counts.
        return (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange());
    }

    @Override
    public void loadData() {
        offset = 0;
        getListAnchorFans();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_add_admin;
    }

}
