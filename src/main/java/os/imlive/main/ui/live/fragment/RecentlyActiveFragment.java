/*
 * Shows a paged list of recently active users and lets the anchor invite a user or tap an enter
 * button for them. fetchVoiceWaitUser drives the list. Page 0 replaces the contents on first load,
 * pull-to-refresh, refreshData and after a successful invite. Higher pages append when scrolling
 * stops at the bottom. The shared loading, hasMore and mPage fields gate those requests, and each
 * successful response passes its count to the optional OnMsgNUmber callback.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.VoiceRecentActiveList;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.RecentlyActiveAdapter;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class RecentlyActiveFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and initVariables.
     */
    private static final String LID = "lid";
    private static final String ANCHOR_UUID = "anchorUuid";
    /**
     * Taken from the host activity's ViewModelProvider, so other fragments of that activity share
     * this instance.
     */
    private LiveViewModel mLiveViewModel = null;
    private FragmentActivity mHost = null;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    private long anchorUuid;
    private long lid;
    /**
     * Page of the last successful response. The scroll listener requests mPage + 1 next.
     */
    private int mPage;
    /**
     * True from a request until its response arrives. It blocks overlapping fetches, including a
     * refresh while a next-page load is pending.
     */
    private boolean loading;
    /**
     * True when the last page came back full (at least mLimit items). A short page stops further
     * bottom loads.
     */
    private boolean hasMore;
    private CommDialog dialog;
    private int status;
    /**
     * Page size. The request offset is page * mLimit, so page 2 starts at item 30.
     */
    private final int mLimit = 15;

    /**
     * Blocks a second invite while one is still in flight.
     */
    private boolean requesting;


    private RecentlyActiveAdapter mAdapter;
    /**
     * Optional. It receives the count from each successful response and is set through newInstance
     * rather than the arguments.
     */
    private LianMaiListDialog.OnMsgNUmber onMsgNUmber;

    /**
     * 分页获取最近活跃用户列表
     */
    private void fetchVoiceWaitUser(int page) {
        // Once the fragment is detached, no new request starts.
        if (loading || isDetached()) {
            return;
        }
        loading = true;
        // Observed with this fragment as the owner, so the callback is tied to its lifecycle.
        mLiveViewModel.voiceRecentActiveUser(anchorUuid, lid, page * mLimit, mLimit).observe(this, response -> {
            // The bound views may already be cleared when the response arrives, so stop before
            // touching them.
            if (refreshView == null) {
                return;
            }
            refreshView.finishRefresh();

            // loading is cleared before the success check, so a failed response still releases the
            // loading gate; mPage only advances on success, so the failed page is asked for again.
            if (response.succeed()) mPage = page;
            loading = false;
            VoiceRecentActiveList voiceRecentActiveList = response.getData();
            // A failed or body-less response only shows the server message. The list and hasMore
            // keep their previous values.
            if (!response.succeed() || voiceRecentActiveList == null) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }

            List<VoiceUserList> list = voiceRecentActiveList.getActiveUserList();

            // A null list is treated as empty. That gives hasMore false and, on page 0, the empty
            // view.
            if (list == null) {
                list = new ArrayList<>();
            }
            // With mLimit 15, a page of 15 sets hasMore to true and a page of 9 sets it to false.
            hasMore = list.size() >= mLimit;

            // Page 0 replaces the adapter data and chooses between the list and the empty view.
            // Later pages append instead.
            if (page == 0) {
                mAdapter.setList(list);
                if (!list.isEmpty()) {
                    rlyEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                } else {
                    rlyEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            } else if (!list.isEmpty()) {
                rlyEmpty.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty later page keeps the list visible, because earlier pages already filled
                // it.
                rlyEmpty.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
            }
            // The count comes from the response rather than the list size, and it is sent on every
            // successful page.
            int anchorMsgNumber = voiceRecentActiveList.getCount();
            if (onMsgNUmber != null) {
                onMsgNUmber.setMsgNumber(anchorMsgNumber);
            }
        });
    }

    private void handleErrorCode(BaseResponse response) {
        // Every code except F_GRADE_SHORTAGE, including unknown ones, shows the server message as
        // a toast. F_GRADE_SHORTAGE shows it in a one-button dialog instead.
        switch (response.getCode()) {
            case F_PK_STATUS:
            case F_INVITE_FREEZE:
            case F_NOT_POWER:
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;

            case F_GRADE_SHORTAGE:
                showHintDialog(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    private boolean isBottom(RecyclerView list) {
        if (list == null) {
            return false;
        }
        // The list counts as at the bottom when offset plus visible extent reaches the total
        // range. For example, offset 700, extent 300 and range 1000 gives true. A list shorter
        // than its viewport also counts as at the bottom.
        int offset = list.computeVerticalScrollOffset();
        int extent = list.computeVerticalScrollExtent();
        int range = list.computeVerticalScrollRange();
        return offset + extent >= range;
    }


    /**
     * The callback is set on the instance rather than placed in the argument bundle.
     */
    public static RecentlyActiveFragment newInstance(long anchorUuid, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        RecentlyActiveFragment fragment = new RecentlyActiveFragment();
        fragment.setArguments(args);
        fragment.setOnMsgNUmber(onMsgNUmber);
        return fragment;
    }

    private void showHintDialog(String msg) {
        // A single CommDialog is created on first use and reused for later hints.
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }
        dialog.showOneButtonDialog(msg, R.string.meili_liwu, R.string.zhidao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void voiceInvite(long idx, int position) {
        // Skips the tap while an invite is pending or when CommonUtils.isMultipleClicks(1000)
        // returns true.
        if (requesting || CommonUtils.isMultipleClicks(1000)) {
            return;
        }
        requesting = true;
        mLiveViewModel.voiceInvite(idx, lid).observe(this, response -> {
            // Cleared before the result is handled, so a failed invite can be retried.
            requesting = false;
            if (response.succeed()) {
                AgoraChannelToken token = response.getData();
                EventBus.getDefault().post(new AgoraVoiceJoinEvent(token, true));
                // On success the list reloads from page 0. That reload is skipped if another fetch
                // is still loading.
                fetchVoiceWaitUser(0);
                FloatingApplication.getInstance().showToast(response.getMsg());
                EventBus.getDefault().post(new AnchorInviteVocieEvent());
            } else {
                handleErrorCode(response);
            }
        });
    }

    public void changeStatus(boolean hasData) {
        // Needs the bound views, so it may only be called between view binding and unbinding.
        rlyEmpty.setVisibility(!hasData ? View.VISIBLE : View.GONE);
        rvList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.live_fragment_recently_active;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }

        mHost = getActivity();
        // Scoped to the host activity, so the view model outlives this fragment's view.
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mAdapter = new RecentlyActiveAdapter(mHost);
        rvList.setLayoutManager(new LinearLayoutManager(mHost));
        MyItemDecoration decoration = new MyItemDecoration(getActivity(), 1);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.live_shape_divider_line));
        rvList.addItemDecoration(decoration);
        // Only these two child ids trigger the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.btn_enter, R.id.btn_invite);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            VoiceUserList user = mAdapter.getData().get(position);
            switch (view1.getId()) {

                case R.id.btn_enter:
                    EventBus.getDefault().post(new AnchorVoiceListEvent(user));
                    break;
                //邀请上麦
                case R.id.btn_invite:
                    // Users with status 1 get no invite request, but the click is still reported
                    // through MobAgent.
                    if (user.getStatus() != 1) {
                        voiceInvite(user.getUuid(), position);
                    }
                    MobAgent.pushClickAnchorConversationInvitation(getActivity());
                    break;
            }
        });
        rvList.setAdapter(mAdapter);
        // The lambda passed here reloads the list from page 0.
        refreshView.setOnRefreshListener(refreshLayout -> {
            fetchVoiceWaitUser(0);
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling comes to rest, so one fling leads to at most one
                // next-page request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑到底部时加载下一页
                    if (isBottom(rvList) && !loading && hasMore) {
                        fetchVoiceWaitUser(mPage + 1);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The first load starts at page 0. refreshData does the same for outside callers.
        fetchVoiceWaitUser(0);
    }


    public void refreshData() {
        fetchVoiceWaitUser(0);
    }

    public void setOnMsgNUmber(LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        this.onMsgNUmber = onMsgNUmber;
    }
}
