/*
 * Lists users waiting in an anchor's mic queue, paged 15 at a time from LiveViewModel.applyUser,
 * and lets the anchor accept one. initVariables reads anchorUuid and lid from the arguments and
 * gets a ViewModel scoped to the host activity. initViews wires the adapter, pull-to-refresh and
 * scroll paging, and loadData then fetches the current page. Every fetch goes through
 * fetchApplyUser, whose callback updates mPage, hasMore, the empty panel and the total count
 * passed to the OnMsgNUmber callback. Accepting a user posts heartbeat and join events and reloads
 * page 0.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.ApplyUser;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.ShangMaiApplicationAdapter;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

/**
 * 排麦列表
 */
public class ShangMaiApplicationFragment extends BaseFragment {

    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    private static final String ANCHOR_UUID = "anchorUuid";
    private static final String LID = "lid";
    /**
     * Receives the total count after each successful fetch. It is set by newInstance or by
     * setOnMsgNUmber.
     */
    private LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    private long anchorUuid, lid;
    /**
     * Page size. Request offsets are page * mLimit, and a page of this many rows sets hasMore.
     */
    private final int mLimit = 15;
    private int mPage;
    private ShangMaiApplicationAdapter mAdapter;
    private LiveViewModel mLiveViewModel;
    private FragmentActivity mHost = null;

    /**
     * Checked before scroll paging and reset to false in each fetch callback.
     */
    private boolean loading;
    private boolean requesting;
    /**
     * True when the last page came back full. For example, 15 rows against a limit of 15 keeps
     * paging on, while a page of 7 stops scroll paging until a new fetch returns a full page.
     */
    private boolean hasMore;
    private List<String> data;


    public static ShangMaiApplicationFragment newInstance(long anchorUuid, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle arguments = new Bundle();
        arguments.putLong(ANCHOR_UUID, anchorUuid);
        arguments.putLong(LID, lid);
        ShangMaiApplicationFragment fragment = new ShangMaiApplicationFragment();
        fragment.setArguments(arguments);
        fragment.setOnMsgNUmber(onMsgNUmber);

        return fragment;
    }

    /**
     * true shows the list and hides the empty panel, and false does the reverse.
     */
    public void changeStatus(boolean flag) {
        rlyEmpty.setVisibility(flag ? View.GONE : View.VISIBLE);
        rvList.setVisibility((flag ? View.VISIBLE : View.GONE));
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_shang_mai_application;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorUuid = arguments.getLong(ANCHOR_UUID);
            lid = arguments.getLong(LID);
        }

        // getActivity must be non-null here. The ViewModel is scoped to the activity, so other
        // users of the same provider and activity get the same instance.
        mHost = this.getActivity();
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
    }

    @Override
    public void initViews(View rootView) {
        mAdapter = new ShangMaiApplicationAdapter();
        mAdapter.addChildClickViewIds(R.id.btn_agree);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.btn_click_ref_item, R.id.btn_agree);
        // Pull-to-refresh always reloads from page 0.
        refreshView.setOnRefreshListener(refreshLayout -> {
            fetchApplyUser(0);
        });
        // The row tap area posts an AnchorVoiceListEvent with the row's item. The agree button
        // accepts the row's user by uuid and records the click with MobAgent even when the item is
        // null.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VoiceUserList item = mAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.btn_click_ref_item) {
                EventBus.getDefault().post(new AnchorVoiceListEvent(item));
            } else if (id == R.id.btn_agree) {
                if (item != null) {
                    agreeUserInvite(item.getUuid());
                }
                MobAgent.pushClickAnchorConversationAccept(getActivity());
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Paging continues from mPage, which is the last page whose request succeeded.
                    if (ShangMaiApplicationFragment.this.isBottom(rvList)) {
                        if (!ShangMaiApplicationFragment.this.loading && ShangMaiApplicationFragment.this.hasMore) {
                            ShangMaiApplicationFragment.this.fetchApplyUser(ShangMaiApplicationFragment.this.mPage + 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * The list counts as at the bottom when the visible extent plus the scroll offset reaches the
     * total range, for example 800 + 1200 >= 2000. A list shorter than its view has offset 0 and
     * extent equal to range, so it also counts as at the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void loadData() {
        // mPage is 0 on the first load, so the first request starts at offset 0. refreshData comes
        // through here too and fetches mPage again, not page 0.
        fetchApplyUser(mPage);
    }

    public void refreshData() {
        loadData();
    }

    private void fetchApplyUser(final int page) {
        // Skipped once detached, or before initVariables has set the ViewModel.
        if (isDetached() || mLiveViewModel == null) {
            return;
        }
        // Page n asks for rows from offset n * 15, so page 2 requests offset 30 with limit 15. The
        // activity is the lifecycle owner for the observer.
        loading = true;
        mLiveViewModel.applyUser(anchorUuid, page * mLimit, mLimit).observe(getActivity(), response -> {
            // The whole callback is skipped once unbind has set refreshView to null.
            if (refreshView != null) {
                refreshView.finishRefresh();

                // loading is cleared before success is checked; mPage only moves to this page when
                // the response succeeded, so a failed page is asked for again.
                if (response.succeed()) mPage = page;
                loading = false;

                ApplyUser applyUser = response.getData();
                // A failure shows the server message as a toast and leaves the rows, hasMore and
                // the count unchanged.
                if (!response.succeed() || applyUser == null) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                } else {
                    List<VoiceUserList> userList = applyUser.getVoiceUserList();
                    if (userList == null) {
                        userList = new ArrayList<>();
                    }
                    hasMore = userList.size() >= mLimit;
                    // Page 0 replaces the list and toggles the empty panel. Later pages append
                    // rows, and an empty later page still keeps the list shown with the empty
                    // panel hidden.
                    if (page == 0) {
                        mAdapter.setList(userList);
                        boolean empty = userList.isEmpty();
                        if (!empty) {
                            rlyEmpty.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                        } else {
                            rlyEmpty.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                        }
                    } else {
                        boolean empty = userList.isEmpty();
                        if (!empty) {
                            rlyEmpty.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                            mAdapter.addData(userList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            rlyEmpty.setVisibility(View.GONE);
                            rvList.setVisibility(View.VISIBLE);
                        }
                    }
                    // The callback gets the total from the response, not the size of this page.
                    int count = applyUser.getCount();
                    if (onMsgNUmber != null) {
                        onMsgNUmber.setMsgNumber(count);
                    }
                }
            }
        });
    }

    private void agreeUserInvite(long uid) {
        // requesting blocks a second accept until the first response arrives, and
        // CommonUtils.isMultipleClicks(1000) also drops repeated taps.
        if (requesting) {
            return;
        }
        if (CommonUtils.isMultipleClicks(1000)) {
            return;
        }
        requesting = true;
        mLiveViewModel.voiceAnchorAgreeInvite(uid, lid).observe(mHost, response -> {
            requesting = false;

            if (response.succeed()) {
                // On success the events run in this order: heartbeat, reload of page 0, then the
                // join event with the channel token from the response.
                EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                fetchApplyUser(0);

                AgoraChannelToken channelToken = response.getData();
                EventBus.getDefault().post(new AgoraVoiceJoinEvent(channelToken, 1));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void setOnMsgNUmber(LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        this.onMsgNUmber = onMsgNUmber;
    }

}
