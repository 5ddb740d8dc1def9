/*
 * Shows the user's blacklist as a paged list, where each entry can be removed from the blacklist
 * or opened as a profile. Pages come from RelationViewModel: initViews loads page 0,
 * pull-to-refresh reloads page 0, and reaching the bottom once scrolling stops loads mPage + 1.
 * The loading and hasMore flags are shared by the request, response and scroll code. They keep one
 * request outstanding at a time and stop paging once a short page arrives. An EmptyView is
 * attached to the adapter whenever the list becomes empty after a reload or a removal.
 */
package os.imlive.main.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.setting.adapter.BlackListAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RelationViewModel;

public class BlacklistActivity extends BaseActivity {
    @BindView(R.id.contact_refresh)
    SmartRefreshLayout contactRefresh;
    @BindView(R.id.contact_rv)
    RecyclerView contactRv;
    private BlackListAdapter blackListAdapter;
    /**
     * Page size; page 0 starts at offset 0 and each later page starts after the entries already
     * listed.
     */
    private int mLimit = 30;
    /**
     * Last page whose response succeeded; the next bottom scroll asks for the page after it.
     */
    private int mPage;
    private EmptyView mEmptyView;
    private RelationViewModel relationViewModel;
    /**
     * loading is true from a request until its response; hasMore decides whether reaching the
     * bottom should request another page.
     */
    private boolean loading, hasMore;

    /**
     * Asks to unblock targetUid, and only on success removes the row currently holding targetUid.
     * On failure the server message is toasted and the row stays.
     */
    private void cancelBlack(final long targetUid) {
        relationViewModel.black(false, targetUid).observe(this, response -> {
            if (response.succeed()) {
                List<LiveUser> data = blackListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getUser().getUid() == targetUid) {
                        // removeAt tells the list just this row left, so the rows below keep
                        // their positions: a tap on one under way still reaches its own row.
                        blackListAdapter.removeAt(i);
                        break;
                    }
                }
                // Removing the last row shows the empty view, the same as a reload that returns
                // nothing.
                if (blackListAdapter.getData().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    blackListAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Runs for every response, so loading is cleared even when the request failed; mPage is set
     * to requestPage only on success.
     */
    private void handleBlacklistResponse(int requestPage, BaseResponse<List<LiveUser>> response) {
        contactRefresh.finishRefresh();
        loading = false;
        if (response.succeed()) {
            mPage = requestPage;
            // Page 0 replaces the whole list; any later page is appended.
            handleBlacklistSucceedResponse(requestPage == 0, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleBlacklistSucceedResponse(boolean update, BaseResponse<List<LiveUser>> response) {
        List<LiveUser> list = response.getData();
        // A missing list is treated as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        // With mLimit 30, a page of 16 or more entries keeps paging on, while 15 or fewer marks
        // the end.
        hasMore = list.size() > mLimit / 2;
        if (update) {
            blackListAdapter.setList(list);
            if (list.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                blackListAdapter.setEmptyView(mEmptyView);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else if (!list.isEmpty()) {
            blackListAdapter.addData(list);
            blackListAdapter.notifyDataSetChanged();
        }
    }

    private void requestBlacklist(final int page) {
        // Drops the call while a request is pending, including one from pull-to-refresh, so at
        // most one request is outstanding.
        if (loading) {
            return;
        }
        loading = true;
        int offset = page == 0 ? 0 : blackListAdapter.getData().size();
        relationViewModel.fetchBlacklist(offset, mLimit).observe(this,
                response -> handleBlacklistResponse(page, response));
    }

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        // Full width with wrap-content height for the empty view placed in the list.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        blackListAdapter = new BlackListAdapter();
        // Only these two child ids reach the listener below: the button unblocks, and the content
        // area opens the user's profile.
        blackListAdapter.addChildClickViewIds(R.id.item_btn, R.id.content_layout);
        blackListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveUser user = blackListAdapter.getItem(position);
            UserBase userBase = user.getUser();
            long targetUid = userBase.getUid();
            if (view.getId() == R.id.item_btn) {
                cancelBlack(targetUid);
            } else if (view.getId() == R.id.content_layout) {
                ModuleExtKt.jumpUserInfoActivity(this, userBase);
            }
        });
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        MyItemDecoration itemDecoration = new MyItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
        contactRv.setLayoutManager(new LinearLayoutManager(this));
        contactRv.addItemDecoration(itemDecoration);
        contactRv.setAdapter(blackListAdapter);
        // Pull-to-refresh always reloads from page 0.
        contactRefresh.setOnRefreshListener(refreshLayout -> requestBlacklist(0));
        mEmptyView = new EmptyView(this);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setTips(R.string.blacklist_empty);
        mEmptyView.setRefreshVisible(false);
        contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops, so a fling to the bottom triggers one request
                // rather than one per scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(contactRv) && !loading && hasMore) {
                        requestBlacklist(mPage + 1);
                    }
                }
            }
        });

        // Initial load happens here; loadData is left empty.
        requestBlacklist(0);
    }

    @Override
    public void loadData() {

    }

    /**
     * True when the visible extent plus the scrolled offset reaches the total range, for example
     * 800 + 1200 >= 2000. A null view counts as not at the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
