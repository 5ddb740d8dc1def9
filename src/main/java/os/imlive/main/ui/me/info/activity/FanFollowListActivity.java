/*
 * Shows a paged list of the users a given user follows, or of that user's fans, and lets each row
 * be followed or unfollowed. initVariables reads the extras and builds the view model and adapter.
 * initViews sets up the title, list, refresh handler and empty view. loadData asks for page 0.
 * Every fetch goes through fetchContactData, which uses the loading flag so only one request is in
 * flight at a time. handleContactResponse records the page and clears that flag.
 * handleContactSucceedResponse replaces the list for page 0, appends for later pages and decides
 * hasMore. Follow toggles update the row's Relation in place.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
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
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.ContactInfoAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RelationViewModel;

public class FanFollowListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.contact_rv)
    RecyclerView contactRv;
    @BindView(R.id.contact_refresh)
    SmartRefreshLayout contactRefresh;

    /**
     * Built once in initViews and attached to the adapter only when the first page comes back
     * empty.
     */
    private EmptyView mEmptyView;
    private ContactInfoAdapter contactInfoAdapter;

    /**
     * 0 lists the users uid follows; any other value lists uid's fans. It picks the title, empty
     * tips and fetch call.
     */
    private int position;
    private long uid;
    private boolean isSelf;
    /**
     * Set from the size of the last successful page; it gates load-more on scroll.
     */
    private boolean hasMore;
    /**
     * True from the moment a fetch is sent until its response is handled. While it is true, new
     * fetches, including pull-to-refresh, return without doing anything.
     */
    private boolean loading;
    private RelationViewModel relationViewModel;

    /**
     * Page of the most recent successful response; load-more asks for mPage + 1.
     */
    private int mPage;
    /**
     * Page size and offset step: page n starts at offset n * 30.
     */
    private int mLimit = 30;

    @Override
    public int getLayoutID() {
        return R.layout.activity_fan_follow_list;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        uid = getIntent().getLongExtra("uid", 0);
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        contactInfoAdapter = new ContactInfoAdapter();
        // Only taps on these three child views reach the listener below; taps elsewhere on a row
        // do nothing here.
        contactInfoAdapter.addChildClickViewIds(R.id.contact_avatar_riv, R.id.search_add_btn, R.id.item_follow_iv);
        contactInfoAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            LiveUser liveUser = contactInfoAdapter.getItem(i);
            UserBase userBase = liveUser.getUser();
            Relation relation = liveUser.getRelation();
            // This local uid is the row's user and shadows the field, which belongs to the user
            // whose list is shown.
            long uid = userBase.getUid();
            switch (view.getId()) {
                case R.id.contact_avatar_riv:
                    ModuleExtKt.jumpUserInfoActivity(FanFollowListActivity.this, userBase);
                    break;
                case R.id.search_add_btn:
                case R.id.item_follow_iv:
                    // A row without relation data cannot be toggled, so the tap is ignored.
                    if (relation == null) return;
                    // The follow state already on the row decides the action: a followed user is
                    // unfollowed and any other is followed.
                    if (relation.follow()) {
                        unFollow(relation, uid);
                    } else {
                        follow(relation, uid);
                    }
                    break;
            }
        });
    }

    @Override
    public void initViews() {
        // The title string depends on both isSelf and position; the empty-view tips below follow
        // the same choice.
        if (isSelf) {
            titleTv.setText((position == 0) ? R.string.fan_follow_list_title_4 : R.string.fan_follow_list_title_3);
        } else {
            titleTv.setText((position == 0) ? R.string.fan_follow_list_title_2 : R.string.fan_follow_list_title);
        }
        MyItemDecoration myItemDecoration = new MyItemDecoration(FanFollowListActivity.this, LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(FanFollowListActivity.this, R.drawable.ic_fan_follow_list_my_item_decoration));
        contactRv.setLayoutManager(new LinearLayoutManager(FanFollowListActivity.this));
        contactRv.addItemDecoration(myItemDecoration);
        // The adapter was created in initVariables, so it already has its click listener when it
        // is attached here.
        contactRv.setAdapter(contactInfoAdapter);
        //刷新
        contactRefresh.setOnRefreshListener(refreshLayout -> {
            //重新拉取数据
            fetchContactData(0);
        });

        // Made to match the parent's width and pushed 140 dp from the top so the tips sit below
        // the title area.
        mEmptyView = new EmptyView(FanFollowListActivity.this);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setIcon(R.mipmap.ic_my_pk_history_empty);
        if (isSelf) {
            mEmptyView.setTips((position == 0) ? R.string.fan_follow_list_empty_4 : R.string.fan_follow_list_empty_3);
        } else {
            mEmptyView.setTips((position == 0) ? R.string.fan_follow_list_empty_2 : R.string.fan_follow_list_empty);
        }
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setRefreshVisible(false);
        // Load-more is checked only when scrolling comes to rest, not on every scroll frame.
        contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否到底部
                    final boolean isBottom = isBottom(contactRv);
                    if (isBottom) {
                        // Both guards are needed: loading prevents a duplicate request for the
                        // same page, and hasMore stops requests after a short page.
                        if (!loading && hasMore) {
                            fetchContactData(mPage + 1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The first load goes through the same path as refresh, so page 0 replaces whatever the
        // adapter holds.
        fetchContactData(0);
    }

    /**
     * Sends the request for the row's user and, on success, flips the shared Relation object and
     * redraws the whole list. The server message is shown as a toast on success or failure.
     */
    private void follow(Relation relation, long uid) {
        relationViewModel.follow(true, uid).observe(this, (response) -> {
            if (response.succeed()) {
                relation.setFollow(true);
                contactInfoAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * The same flow as follow with the flag false. On failure the row keeps its old state and only
     * the toast appears.
     */
    private void unFollow(Relation relation, long uid) {
        relationViewModel.follow(false, uid).observe(this, (response) -> {
            if (response.succeed()) {
                relation.setFollow(false);
                contactInfoAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }


    /**
     * page is zero-based. For example, page 2 requests offset 60 with limit 30.
     */
    private void fetchContactData(int page) {
        // Returns at once if a request is pending, so a second scroll or pull is dropped rather
        // than queued.
        if (loading) return;
        loading = true;
        // position picks the follows call for 0 and the fans call otherwise; both use the same
        // paging and the same handler.
        if (position == 0) {
            relationViewModel.fetchFollows(uid, page * mLimit, mLimit)
                    .observe(this, (response) -> handleContactResponse(page, response));
        } else {
            relationViewModel.fetchFans(uid, page * mLimit, mLimit)
                    .observe(this, (response) -> handleContactResponse(page, response));
        }
    }

    private void handleContactResponse(int page, BaseResponse<List<LiveUser>> response) {
        contactRefresh.finishRefresh();
        // Cleared before the result is inspected, so a failed request does not block later
        // fetches.
        loading = false;
        if (response.succeed()) {
            // mPage advances only when the request succeeded, so a failed page is asked for again
            // on the next load-more.
            mPage = page;
            handleContactSucceedResponse(page == 0, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleContactSucceedResponse(boolean firstPage, BaseResponse<List<LiveUser>> response) {
        List<LiveUser> data = response.getData();
        // A null payload is treated as an empty page, so it clears the list on page 0 and adds
        // nothing later.
        if (data == null) data = new ArrayList<>();
        // Integer division makes the threshold 15. A page of 20 rows leaves hasMore true; a page
        // of 15 or fewer ends paging.
        hasMore = data.size() > mLimit / 2;
        if (firstPage) {
            contactInfoAdapter.setList(data);
            // The empty view is shown only when the first page is empty; an empty later page
            // leaves the list as it is.
            if (data.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                contactInfoAdapter.setEmptyView(mEmptyView);
            }
        } else {
            if (!data.isEmpty()) {
                contactInfoAdapter.addData(data);
                // A full notifyDataSetChanged redraws every row after the append.
                contactInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Treats the list as at the bottom when the visible extent plus the scroll offset reaches the
     * total range. For example, extent 800 plus offset 1200 against range 2000 gives true. A list
     * shorter than the screen has offset 0 and range no larger than extent, so it counts as at the
     * bottom. A null view gives false.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }
}
