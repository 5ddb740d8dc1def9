/*
 * Shows one user's follow list (position 0) or fan list (any other position) as a paged,
 * pull-to-refresh RecyclerView, where each row can toggle follow state or open a profile. The
 * factory methods pack position, uid and flags into the arguments. initVariables reads them and
 * builds the view model and adapter, initViews wires the list, refresh and scroll listener, and
 * loadData fetches page 0. fetchContactData and handleContactResponse share the loading flag,
 * mPage and hasMore: a fetch is skipped while another is pending, and each response decides
 * whether reaching the bottom asks for another page.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.ContactInfoAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RelationViewModel;

public class FanFollowListFragment extends BaseFragment {

    private int mPage;
    /**
     * Page size sent as the limit, with the offset computed as page * mLimit: page 0 starts at 0,
     * page 1 at 30 and page 2 at 60.
     */
    private int mLimit = 30;
    /**
     * Set by the last successful response; a fetch started by scrolling runs only while it is
     * true.
     */
    private boolean hasMore;
    /**
     * True from the start of a fetch until its response arrives, which keeps requests from
     * overlapping.
     */
    private boolean loading;
    private long uid;

    @BindView(R.id.contact_refresh)
    SmartRefreshLayout contactRefresh;
    @BindView(R.id.contact_rv)
    RecyclerView contactRv;

    private ContactInfoAdapter contactInfoAdapter;
    private RelationViewModel relationViewModel;
    private EmptyView mEmptyView;

    /**
     * 0 selects the follow list and anything else the fan list; it also picks the empty-state
     * text.
     */
    private int position;
    private boolean isSelf;
    private boolean hideOperate;
    boolean showTvFollow;

    @Override
    public int getLayoutID() {
        return R.layout.main_fragment_fan_follow_list;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to 0 or false, so the shorter newInstance overloads leave
            // hideOperate and showTvFollow false.
            this.position = args.getInt("position", 0);
            this.uid = args.getLong("uid", 0);
            this.isSelf = args.getBoolean("isSelf", false);
            this.hideOperate = args.getBoolean("hideOperate", false);
            this.showTvFollow = args.getBoolean("showTvFollow", false);
        }
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        contactInfoAdapter = new ContactInfoAdapter(hideOperate, showTvFollow);
        // Only these child views fire the listener below; the numeric id and tv_follow share the
        // follow-toggle branch.
        contactInfoAdapter.addChildClickViewIds(R.id.item_avatar, R.id.badge_iv, R.id.tv_follow);
        contactInfoAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            LiveUser liveUser = contactInfoAdapter.getItem(pos);
            UserBase userBase = liveUser.getUser();
            Relation relation = liveUser.getRelation();
            long targetUid = userBase.getUid();
            switch (view.getId()) {
                case R.id.tv_follow:
                case R.id.badge_iv:
                    // A row with no relation ignores taps on the follow controls; otherwise the
                    // current follow state chooses between unfollow and follow.
                    if (relation != null) {
                        if (relation.follow()) {
                            unFollow(relation, targetUid);
                        } else {
                            follow(relation, targetUid);
                        }
                    }
                    break;
                case R.id.item_avatar:
                    ModuleExtKt.jumpUserInfoActivity(getActivity(), userBase);
                    break;
            }
        });
    }

    @Override
    public void initViews(View root) {
        contactRv.setLayoutManager(new LinearLayoutManager(getContext()));
        contactRv.setAdapter(contactInfoAdapter);
        // Pull-to-refresh always reloads from page 0, which replaces the whole list.
        contactRefresh.setOnRefreshListener(refreshLayout -> fetchContactData(0));

        mEmptyView = new EmptyView(getContext());
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setIcon(R.drawable.ic_no_data_2);
        // Picks one of four texts, by isSelf first and then position: own follows, own fans,
        // another user's follows, another user's fans.
        mEmptyView.setTips(isSelf ? (position == 0 ? R.string.me_follow_noomy_empty : R.string.me_fan_noomy_empty) :
                (position == 0 ? R.string.me_follow_noomy_other : R.string.me_fan_noomy_other));
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setRefreshVisible(false);

        contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops, so a single fling to the end asks
                // for at most one more page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(contactRv)) {
                        if (!loading && hasMore) {
                            fetchContactData(mPage + 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range; for example, a
     * range of 2000 with extent 800 and offset 1200 gives 2000 >= 2000. A null view counts as not
     * at the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
                .computeVerticalScrollRange();
    }

    private void setEmptyViewLayoutParams(EmptyView view) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Shortest factory; hideOperate and showTvFollow are not stored, so they read as false.
     */
    public static FanFollowListFragment newInstance(int position, long uid, boolean isSelf) {
        FanFollowListFragment fragment = new FanFollowListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putLong("uid", uid);
        args.putBoolean("isSelf", isSelf);
        fragment.setArguments(args);
        return fragment;
    }

    public static FanFollowListFragment newInstance(int position, long uid, boolean isSelf, boolean hideOperate) {
        FanFollowListFragment fragment = new FanFollowListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putLong("uid", uid);
        args.putBoolean("isSelf", isSelf);
        args.putBoolean("hideOperate", hideOperate);
        fragment.setArguments(args);
        return fragment;
    }

    public static FanFollowListFragment newInstance(int position, long uid, boolean isSelf, boolean hideOperate,
            boolean showTvFollow) {
        FanFollowListFragment fragment = new FanFollowListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putLong("uid", uid);
        args.putBoolean("isSelf", isSelf);
        args.putBoolean("hideOperate", hideOperate);
        args.putBoolean("showTvFollow", showTvFollow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        fetchContactData(0);
    }

    /**
     * Asks for one page of follows or fans for uid and returns at once if a request is pending.
     * The page number is passed through to the handler so it can tell a refresh from an append.
     */
    private void fetchContactData(int page) {
        if (loading) {
            return;
        }
        loading = true;
        if (position == 0) {
            relationViewModel.fetchFollows(uid, page * mLimit, mLimit)
                    .observe(this, response -> handleContactResponse(page, response));
        } else {
            relationViewModel.fetchFans(uid, page * mLimit, mLimit)
                    .observe(this, response -> handleContactResponse(page, response));
        }
    }

    private void handleContactResponse(int page, BaseResponse<List<LiveUser>> response) {
        contactRefresh.finishRefresh();
        // loading is cleared before the success check, so a failed request still releases the
        // loading lock and later scrolls can fetch again; mPage only advances on success, so they
        // ask for the failed page again.
        if (response.succeed()) mPage = page;
        loading = false;
        if (response.succeed()) {
            handleContactSucceedResponse(page == 0, response);
        } else {
            // On failure the server message is toasted and the current list is left as it was.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleContactSucceedResponse(boolean isRefresh, BaseResponse<List<LiveUser>> response) {
        List<LiveUser> list = response.getData();
        // A null payload is treated as an empty page, so the size check and the empty view still
        // work.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A page of more than 15 items means more may follow. With mLimit 30, a 20-item page keeps
        // paging going, while a 15-item page stops it.
        hasMore = list.size() > 15;

        if (isRefresh) {
            // Page 0 replaces the whole list, and the empty view is attached only when that page
            // has no rows.
            contactInfoAdapter.setList(list);
            if (list.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                contactInfoAdapter.setEmptyView(mEmptyView);
            }
        } else {
            // Later pages are appended; an empty later page changes nothing, and hasMore is
            // already false by then.
            if (!list.isEmpty()) {
                contactInfoAdapter.addData(list);
                contactInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends a follow request for targetUid. On success it sets the row's Relation in place and
     * redraws the list, and the server message is shown either way.
     */
    private void follow(Relation relation, long targetUid) {
        relationViewModel.follow(true, targetUid).observe(this, response -> {
            if (response.succeed()) {
                relation.setFollow(true);
                contactInfoAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Same as follow with false: on success it clears the follow flag in place.
     */
    private void unFollow(Relation relation, long targetUid) {
        relationViewModel.follow(false, targetUid).observe(this, response -> {
            if (response.succeed()) {
                relation.setFollow(false);
                contactInfoAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }
}
