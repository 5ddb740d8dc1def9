/*
 * Shows one tab of a live room's audience list in a RecyclerView. The tab is picked by the
 * position argument (0, 1 or 2), which newInstance stores in the fragment's Bundle and
 * initVariables reads back before initViews runs. initViews uses that position to choose the
 * divider drawable, the VIP button's visibility and the empty-view setup, and it also passes the
 * position to the adapter. The host pushes rows in through refreshData, which replaces the list,
 * and addData, which appends to it. Tab 0 also asks the OnPageListener for more rows when a scroll
 * settles at the bottom, and tapping an avatar opens a user info dialog for that row.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.AudienceAdapter;
import os.imlive.main.ui.live.dialog.OnPageListener;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.MobAgent;

public class AudienceOnlineFragment extends BaseFragment {

    @BindView(R.id.audience_rv_audience)
    RecyclerView audienceRvAudience;
    @BindView(R.id.ivVip)
    AppCompatImageView ivVip;

    private AudienceAdapter mAdapter;
    /**
     * Stays 0 when no Bundle was set, so a fragment built without newInstance acts as tab 0.
     */
    private int position = 0;
    private EmptyView mEmptyView;
    /**
     * Kept only in a field, not in the Bundle, so a fragment the system rebuilds from its
     * arguments has no listener. It is also cleared in onDestroy.
     */
    private OnPageListener listener;

    /**
     * With no listener, reaching the bottom of tab 0 never calls loadMore.
     */
    public static AudienceOnlineFragment newInstance(int position) {
        return newInstance(position, null);
    }

    public static AudienceOnlineFragment newInstance(int position, OnPageListener listener) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        AudienceOnlineFragment fragment = new AudienceOnlineFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_audience;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews(View view) {
        mAdapter = new AudienceAdapter(position);
        // Only the avatar view img_head is registered, so the child-click listener below fires for
        // avatar taps and not for the rest of the row.
        mAdapter.addChildClickViewIds(R.id.img_head);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
            LiveAudienceUser liveAudienceUser = mAdapter.getItem(i);
            if (liveAudienceUser != null) {
                // The AudienceInfoDialogDismissEvent goes to EventBus.c().l before the new dialog
                // opens. The dialog opens only while the fragment is attached to an activity.
                EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
                if (getActivity() != null)
                    ModuleExtKt.showUserInfoDialog(getActivity(),
                            liveAudienceUser.getUid(), liveAudienceUser.isHideUser(),
                            liveAudienceUser.getAvatar(), liveAudienceUser.getName());
            }
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(getContext()));
        MyItemDecoration decoration = new MyItemDecoration(getContext(), 1);
        // A position outside 0 to 2 matches no case, so no drawable is set on the decoration here.
        switch (position) {
            case 0:
                decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_game_rank_2));
                break;
            case 1:
                decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_game_rank_4));
                break;
            case 2:
                decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_game_rank_3));
                break;
        }
        audienceRvAudience.addItemDecoration(decoration);
        audienceRvAudience.setAdapter(mAdapter);
        // Only the first tab pages; ask for more once scrolling stops at the bottom
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (position == 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (ExtKt.isBottom(audienceRvAudience) && listener != null) {
                            listener.loadMore();
                        }
                    }
                }
            }
        });

        // Only tab 1 shows the VIP button. A tap logs the click through MobAgent and then starts
        // VipActivity.
        if (position == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(v -> {
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.become_vip_float));
                startActivity(new Intent(getActivity(), VipActivity.class));
            });
        } else {
            ivVip.setVisibility(View.GONE);
        }
        setEmptyView(position, view);
    }

    /**
     * Builds the placeholder that refreshData attaches when a list arrives empty. All three tabs
     * get the same icon and tips, and the refresh control is hidden.
     */
    private void setEmptyView(int position, View view) {
        mEmptyView = new EmptyView(getContext());
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_data_now_tips);
        mEmptyView.setTipsColor(getContext().getResources().getColor(R.color.color_FA9D3B));
        switch (position) {
            case 0:
                mEmptyView.setIcon(R.mipmap.img_no_contribution);
                break;
            case 1:
                mEmptyView.setIcon(R.mipmap.img_no_contribution);
                break;
            case 2:
                mEmptyView.setIcon(R.mipmap.img_no_contribution);
                break;
        }
        mEmptyView.setBgColor(getContext().getResources().getColor(R.color.white));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the whole list. datas must not be null, because isEmpty is called on it. Calls made
     * before initViews do nothing, since mAdapter is still null. The empty view is attached only
     * when the new list is empty.
     */
    public void refreshData(List<LiveAudienceUser> datas) {
        if (mAdapter != null) {
            mAdapter.setList(datas);
            if (datas.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    /**
     * Appends a page of rows. Comparing sizes means that going from 20 to 30 rows redraws index
     * 19, the former last row. When the page adds no rows, nothing is redrawn.
     */
    public void addData(List<LiveAudienceUser> datas) {
        if (mAdapter != null) {
            int before = mAdapter.getData().size();
            mAdapter.addData(datas);
            int after = mAdapter.getData().size();
            if (after > before) {
                mAdapter.notifyItemChanged(before - 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this is null, loadMore is no longer called after the fragment is gone.
        listener = null;
    }
}
