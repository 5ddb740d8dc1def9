/*
 * Same paged admin-picking list as the fans fragment, but it requests list type 1 and fills a
 * header text view in initViews. Refresh and loadData start again from page 0. When scrolling
 * stops at the bottom, the next page is fetched, guarded by loading and hasMore. Responses clear
 * or extend the shared data list the adapter displays, and a successful setAdminStatus sets
 * addSign on the tapped row.
 */
package os.imlive.main.ui.me.info.fragment;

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
 * 用户关注列表 1
 */
public class AddFollowListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;

    /**
     * Same list instance the adapter holds, so appending here and calling setList refreshes what
     * is shown.
     */
    private List<CommonFollowFansInfo> data = new ArrayList<>();
    private AddAdminAdapter mAdapter;
    /**
     * Page size, also the cutoff for deciding whether another page exists.
     */
    private int limit = 20;
    /**
     * Page number; the request sends offset * limit, e.g. page 1 skips 20.
     */
    private int offset = 0;
    private boolean loading;
    private boolean hasMore;

    public AddFollowListFragment() {
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Must run before initViews, since refresh and loadData call into this view model.
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    /**
     * Declared after use but assigned in initVariables before any request.
     */
    private LiveManageViewModel mlLiveManageViewModel;

    //获取关注列表
    private void getListAnchorFans() {
        // Set first so a scroll stop during the round trip cannot request the same page again.
        loading = true;
        // Type 1 selects this list.
        mlLiveManageViewModel.getListAnchorFans(limit, offset * limit, 1).observe(this, response -> {
            loading = false;
            // Guards responses that land after the bound views were cleared.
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
                    // 20 items make 20 > 19 true, so one more page is tried; a shorter or null
                    // page ends paging.
                    hasMore = dataTemp.size() > limit - 1;
                    data.addAll(dataTemp);
                } else {
                    hasMore = false;
                }
                // Visibility follows the total in data, so an empty later page still keeps earlier
                // rows visible.
                if (data.size() > 0) {
                    rlyEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                } else {
                    rlyEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
                mAdapter.setList(data);
            } else {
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
                // Checks the stored position still exists, since a refresh may have replaced data
                // meanwhile.
                if (data.size() > itemPosition) {
                    data.get(itemPosition).setAddSign(1);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Shown whether the change succeeded or not.
            FloatingApplication.getInstance().showToast(response.getMsg());


        });
    }


    //获取账号
    public long getMyUid() {
        UserManager userManager = UserManager.getInstance();
        User user = userManager.getUser();
        if (null != user) {
            return user.getUid();
        }
        // Returned when no user is stored, and sent on as the caller id.
        return 0;
    }

    @Override
    public void initViews(View view) {
        // Header text set here; the layout is shared with the fans fragment, which does not set
        // it.
        tvContent.setText(R.string.ai_fragment_follow_s1);

        mAdapter = new AddAdminAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_administrator);
        sRefresh.setOnRefreshListener(refreshLayout -> {
            // Page 0 makes the next response replace data instead of appending.
            offset = 0;
            getListAnchorFans();
        });

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

            int id = view1.getId();
            CommonFollowFansInfo item = data.get(position);

            switch (id) {
                case R.id.tv_administrator:
                    // A row already marked with addSign 1 is not sent again.
                    if (item.getAddSign() != 1) {
                        setAdminStatus(item.getUuid(), position);
                    }
                    break;
            }

        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        // setList follows setAdapter here, while the fans fragment does the reverse; both pass the
        // same list.
        mAdapter.setList(data);
        // Paging starts only when scrolling settles at the bottom with nothing loading and more
        // pages expected.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //rv滑动状态变化时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断RecyclerView当前滑动停下的位置是不是在列表最底部
                    if (isBottom(rvList) && !loading && hasMore) {
                        // Moved forward before the call so the request skips the rows already
                        // loaded.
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
        // Extent plus offset at or past the range means the end is visible, e.g. 600 + 1400 >=
        // 2000.
        return (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange());
    }

    @Override
    public void loadData() {
        // Every load starts again from page 0.
        offset = 0;
        getListAnchorFans();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_add_admin;
    }

}
