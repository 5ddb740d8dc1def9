/*
 * Shows a paged list of past PK records for one live room, plus win, tie and loss counts taken
 * from the today and week Grade objects. initVariables reads the two ids that newInstance stored
 * and creates the adapter and PKViewModel. initViews binds the views, wires pull-to-refresh and
 * the scroll-to-bottom listener, builds the empty view and asks for page 0. requestData and
 * handleResponse share the loading, mPage and hasMore fields: loading blocks a second request
 * until a response arrives, and handleResponse either replaces the list for page 0 or appends to
 * it. The Unbinder taken in initViews is released in onDestroyView.
 */
package os.imlive.main.ui.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import os.imlive.main.data.model.Grade;
import os.imlive.main.data.model.PKHistroy;
import os.imlive.main.data.model.PKHistroyList;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.live.adapter.PKHistroyListAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

public class MyPKHistoryFragment extends LazyFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.freshLayout)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.tv_week_victory)
    AppCompatTextView tvWeekVictory;
    @BindView(R.id.tv_week_defeat)
    AppCompatTextView tvWeekDefeat;
    @BindView(R.id.tv_week_draw)
    AppCompatTextView tvWeekDraw;
    @BindView(R.id.tv_today_victory)
    AppCompatTextView tvTodayVictory;
    @BindView(R.id.tv_today_defeat)
    AppCompatTextView tvTodayDefeat;
    @BindView(R.id.tv_today_draw)
    AppCompatTextView tvTodayDraw;

    private Unbinder mUnbinder;
    private PKViewModel mPKViewModel;
    private long mLiveId;
    private long mBlackLiveId;
    private EmptyView mEmptyView;
    /**
     * Index of the page whose successful response was handled last. handleResponse sets it from its
     * own page argument, and the scroll listener asks for mPage + 1.
     */
    private int mPage;
    /**
     * Page size. requestData sends page * mLimit as the offset, so page 2 starts at row 40.
     */
    private int mLimit = 20;
    private PKHistroyListAdapter mPKHistroyListAdapter;
    /**
     * True from the moment requestData sends a request until handleResponse runs. While it is set,
     * further requestData calls return at once, so a refresh and a scroll load cannot overlap.
     */
    private boolean loading;
    /**
     * Set from the size of the last answered page. The scroll listener loads the next page only
     * while it is true.
     */
    private boolean hasMore;
    private Activity activity;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_pk_history;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0, and that 0 is passed unchanged to the request.
            mLiveId = bundle.getLong("liveId");
            mBlackLiveId = bundle.getLong("blackLiveId");
        }
        mPKHistroyListAdapter = new PKHistroyListAdapter(activity);
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    /**
     * Stores liveId and blackLiveId under the same keys that initVariables reads back.
     */
    public static MyPKHistoryFragment newInstance(long liveId, long blackLiveId) {
        MyPKHistoryFragment fragment = new MyPKHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        bundle.putLong("blackLiveId", blackLiveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View mRootView) {
        mUnbinder = ButterKnife.bind(this, mRootView);
        // The lambda given to freshLayout.R always requests page 0, so a pull replaces the
        // adapter's contents instead of appending.
        freshLayout.setOnRefreshListener(refreshLayout -> requestData(0));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        rv.setAdapter(mPKHistroyListAdapter);
        // 监听下拉滑动到底部
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom check runs only once scrolling stops, so one fling makes at most one
                // request. The loading and hasMore checks keep it from repeating a request in
                // flight or asking past the last page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rv) && !loading && hasMore) {
                        requestData(mPage + 1);
                    }
                }
            }
        });
        // Built once here and attached to the adapter only when page 0 comes back empty.
        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(45));
        mEmptyView.setTips(R.string.my_pk_history_empty);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setIcon(R.mipmap.ic_my_pk_history_empty);
        // First load. It runs after the adapter and listeners are set, so the response has a list
        // to fill.
        requestData(0);
    }

    private void setEmptyViewLayoutParams(EmptyView view){
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Counts as bottom when the visible extent plus the scroll offset reaches the total range. For
     * example, extent 800 plus offset 1200 against range 2000 is bottom, while offset 1100 is not.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // 竖向滑动到底部判断
        return recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange();
    }

    /**
     * Page 0 asks for rows 0 to 19 and page 1 for rows 20 to 39. A call made while loading is set
     * is dropped, not queued.
     */
    private void requestData(int page) {
        if (loading) {
            return;
        }
        loading = true;
        mPKViewModel.fetchPKHistroyList(page * mLimit, mLimit, mLiveId, mBlackLiveId).observe(this, body -> {
            handleResponse(page, body);
        });
    }

    /**
     * Runs for every response. It first calls freshLayout.b(), records the page if the body
     * succeeded and clears loading. Only a successful body then updates the counts and the list; a failed one shows its
     * message as a toast.
     */
    private void handleResponse(int page, BaseResponse<PKHistroyList> body) {
        freshLayout.finishRefresh();
        if (body.succeed()) mPage = page;
        loading = false;
        if (body.succeed()) {
            PKHistroyList pkHistroyList = body.getData();
            if (pkHistroyList != null) {
                Grade todayGrade = pkHistroyList.getTodayGrade();
                if (todayGrade != null) {
                    tvTodayDefeat.setText(todayGrade.getLose()+"");
                    tvTodayDraw.setText(todayGrade.getTie()+"");
                    tvTodayVictory.setText(todayGrade.getWins()+"");
                }
                Grade weekGrade = pkHistroyList.getWeekGrade();
                if (weekGrade != null) {
                    tvWeekDefeat.setText(weekGrade.getLose()+"");
                    tvWeekDraw.setText(weekGrade.getTie()+"");
                    tvWeekVictory.setText(weekGrade.getWins()+"");
                }
                List<PKHistroy> list = pkHistroyList.getList();
                // A null list is treated as empty, so page 0 then shows the empty view and a later
                // page adds nothing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // True only when this page brought more than 10 rows. With mLimit at 20, a full
                // page of 20 allows another request, while a page of 10 stops paging.
                hasMore = list.size() > 10;
                // Page 0 replaces the adapter's contents. Later pages append, and an empty later
                // page leaves the list as it is.
                if (mPage == 0) {
                    mPKHistroyListAdapter.setList(list);
                    // 空白页
                    if (list.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mPKHistroyListAdapter.setEmptyView(mEmptyView);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (!list.isEmpty()) {
                        mPKHistroyListAdapter.addData(list);
                        mPKHistroyListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(body.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
