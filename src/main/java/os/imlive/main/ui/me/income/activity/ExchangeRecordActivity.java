/*
 * Shows a paged list of exchange records for one account type, with a jewel balance above it.
 * initVariables reads the account type extra and builds the view model and adapter. initViews
 * wires pull-to-refresh and a scroll listener, and both call requestData. Every response lands in
 * handleResponse, which updates the balance, the list and the paging state. The loading flag,
 * mPage and hasMore are shared between these paths, so only one request runs at a time and a next
 * page is asked for only after the previous one returned enough rows.
 */
package os.imlive.main.ui.me.income.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ExchangeRecordInfo;
import os.imlive.main.data.model.ExchangeRecordItemInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.income.adapter.ExchangeRecordAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

public class ExchangeRecordActivity extends BaseActivity {
    @BindView(R.id.glamour_account_tv)
    TextView glamourAccountTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout freshLayout;
    private UserViewModel userViewModel;
    private ExchangeRecordAdapter exchangeRecordAdapter;

    /**
     * Index of the last page whose response was handled. Page n starts at offset n * mLimit.
     */
    private int mPage;
    private int mLimit = 30;
    /**
     * Set from each successful response. The scroll listener requests a next page only while this
     * is true.
     */
    private boolean hasMore;
    /**
     * True from requestData until handleResponse runs. A second request made in that time is
     * dropped, not queued.
     */
    private boolean loading;

    private EmptyView mEmptyView;
    private Typeface mTypeface;
    private String tradeAccountType;

    /**
     * Runs for every response, including failures. It calls freshLayout.b() and clears loading
     * before it looks at the result, so a failed call does not leave loading set and block every
     * later request. The page is stored only when the call succeeded.
     */
    private void handleResponse(int page, BaseResponse<ExchangeRecordInfo> resp) {
        freshLayout.finishRefresh();
        loading = false;
        if (resp.succeed()) {
            mPage = page;
            ExchangeRecordInfo exchangeRecordInfo = resp.getData();
            // A successful response without data leaves the balance and the list untouched, but
            // mPage and loading were already updated above.
            if (exchangeRecordInfo == null) return;

            glamourAccountTv.setText(exchangeRecordInfo.getJewel() + "");
            List<ExchangeRecordItemInfo> list = exchangeRecordInfo.getExchangeRecordItemInfoList();

            // A null list is treated as empty, so page 0 shows the empty view and later pages add
            // nothing.
            if (list == null) {
                list = new ArrayList<>();
            }
            // More pages are assumed when a page brings more than half of mLimit rows. With mLimit
            // 30, 16 rows set hasMore and 15 rows clear it.
            hasMore = list.size() > mLimit / 2;
            // Page 0 replaces the whole list, both on the first load and on pull-to-refresh. The
            // empty view is handed to the adapter only when there are no rows.
            if (mPage == 0) {
                exchangeRecordAdapter.setList(list);
                if (list.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    exchangeRecordAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                // Later pages append to the list. An empty page changes nothing, and hasMore is
                // already false for it.
                if (!list.isEmpty()) {
                    exchangeRecordAdapter.addData(list);
                    exchangeRecordAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // On failure the list and the paging state are kept, and only the server message is
            // shown.
            FloatingApplication.getInstance().showToast(resp.getMsg());
        }
    }

    /**
     * Asks for mLimit rows starting at page * mLimit, so page 2 gives offset 60. When no account
     * type came with the intent, SCORE is sent. The page is captured in the lambda so that
     * handleResponse records the page that was actually requested.
     */
    private void requestData(int page) {
        if (this.loading) {
            return;
        }
        loading = true;

        String accountType = TextUtils.isEmpty(tradeAccountType) ? "SCORE" : tradeAccountType;
        userViewModel.fetchExchangeRecordList(mLimit, page * mLimit, accountType)
                .observe(this, resp -> handleResponse(page, resp));
    }

    /**
     * Full width, with height wrapping the content, for when the empty view is placed in the
     * adapter.
     */
    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-BlackItalic.otf");
        // May be null, in which case requestData falls back to SCORE.
        tradeAccountType = getIntent().getStringExtra("tradeAccountType");
        exchangeRecordAdapter = new ExchangeRecordAdapter(this);
    }

    @Override
    public void initViews() {
        glamourAccountTv.setTypeface(mTypeface);

        // Pull-to-refresh always reloads from page 0, which replaces the list.
        freshLayout.setOnRefreshListener(refreshLayout -> {
            requestData(0);
        });

        MyItemDecoration dividerItemDecoration = new MyItemDecoration(this, RecyclerView.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_gray_divider_3x1);
        dividerItemDecoration.setDrawable(drawable);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(dividerItemDecoration);
        rv.setAdapter(exchangeRecordAdapter);
        // The next page is requested only when scrolling stops at the bottom, no request is
        // running and the last page was large enough.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rv) && !loading && hasMore) {
                        requestData(mPage + 1);
                    }
                }
            }
        });
        // Built once here and reused; handleResponse only toggles its visibility.
        mEmptyView = new EmptyView(this);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setIcon(R.mipmap.ic_my_pk_history_empty);
        mEmptyView.setTopMartin(DensityUtil.dp2px(68));
        mEmptyView.setTips(R.string.empty_tips);
        mEmptyView.setRefreshVisible(false);

        // Starts the first load here, which is why loadData stays empty.
        requestData(0);
    }


    @Override
    public void loadData() {

    }

    /**
     * True when the visible extent plus the scroll offset reaches the total scroll range. A null
     * view counts as not at the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }


    @Override
    public void setStatusBar(int color, boolean isActionBar) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * Connected to the back button by the generated binding; it closes the screen.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
