/*
 * Shows one page of a live room's audience list, and the page index from the fragment arguments
 * decides the item spacing, the empty-state icon, whether the VIP button shows and whether
 * scrolling to the end asks for more. newInstance stores the index and an optional OnPageListener.
 * initVariables reads the index back before initViews builds the adapter with it. The host pushes
 * rows through refreshData and addData, which do nothing until initViews has created the adapter.
 * Tapping a row's account_down_fl view posts an event to close the audience dialog and then opens
 * the user-info dialog.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

/**
 * 直播间观众
 */
public class RoomAudienceOnlineFragment extends BaseFragment {
    @BindView(R.id.audience_rv_audience)
    RecyclerView audienceRvAudience;
    @BindView(R.id.iv_vip)
    AppCompatImageView ivVip;
    /**
     * Page index, 0 by default. Only 0, 1 and 2 get their own spacing, only 0 asks for more rows
     * and only 1 shows the VIP button.
     */
    private int position = 0;
    private AudienceAdapter mAdapter;
    /**
     * Set only by the two-argument newInstance, so a fragment rebuilt from its arguments alone has
     * no listener and never asks for more rows.
     */
    private OnPageListener listener;
    private EmptyView mEmptyView;

    public static RoomAudienceOnlineFragment newInstance(int position) {
        return newInstance(position, null);
    }

    /**
     * Builds mEmptyView, which refreshData attaches to the adapter when a refresh brings an empty
     * list. Indexes other than 0, 1 and 2 get no icon here. The layout params are applied to the
     * passed view, which initViews gives as the fragment root.
     */
    private void setEmptyView(final int position, final View view) {
        mEmptyView = new EmptyView(requireContext());
        //不可见
        mEmptyView.setRefreshVisible(false);
        //设置提示文字
        mEmptyView.setTips(R.string.tips_no_audience);
        //设置EmptyView文字颜色
        mEmptyView.setTipsColor(ContextCompat.getColor(requireContext(), R.color.textColor2));
        //设置EmptyView图片
        switch (position) {
            case 0:
                mEmptyView.setIcon(R.drawable.default_no_data);
                break;
            case 1:
            case 2:
                mEmptyView.setIcon(R.drawable.default_no_data);
                break;
        }
        //设置EmptyView背景颜色
        mEmptyView.setBgColor(ContextCompat.getColor(requireContext(), R.color.default_bg_color));
        //设置布局宽高
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<LiveAudienceUser> data) {
        // Calls before initViews are dropped because the adapter does not exist yet. data must be
        // non-null since isEmpty is called on it. An empty list clears the rows and shows
        // mEmptyView.
        if (mAdapter != null) {
            mAdapter.setList(data);

            if (data.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    public void addData(List<LiveAudienceUser> data) {
        if (mAdapter != null) {
            // Row count before appending, used to find the old last row. For example, 20 rows plus
            // 10 new ones gives size 20 and refreshes row 19, the previous last row.
            int size = mAdapter.getData().size();

            mAdapter.addData(data);


            // Only notifies when rows were actually added, so an empty batch changes nothing.
            if (mAdapter.getData().size() > size) {
                mAdapter.notifyItemChanged(size - 1);
            }
        }
    }

    /**
     * The index goes into the arguments bundle so it survives recreation, while the listener is
     * kept only in the field.
     */
    public static RoomAudienceOnlineFragment newInstance(int position, OnPageListener listener) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        RoomAudienceOnlineFragment fragment = new RoomAudienceOnlineFragment();
        fragment.setArguments(arguments);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_room_audience_online;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Missing arguments leave position at 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
        }
    }

    @Override
    public void initViews(View rootView) {
        // The adapter is given the same page index.
        mAdapter = new AudienceAdapter(position);
        mAdapter.addChildClickViewIds(R.id.account_down_fl);
        // Inside this lambda, position is the tapped row index and hides the page-index field.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveAudienceUser item = mAdapter.getItem(position);
            if (item != null) {
                //关闭观众信息弹窗
                EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
                ModuleExtKt.showUserInfoDialog(getActivity(), item.getUid(),
                        item.isHideUser(), item.getAvatar(), item.getName());
            }
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(getContext()));
        MyItemDecoration myItemDecoration = new MyItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        // Picks the divider drawable per page, and any other index sets no drawable here.
        switch (position) {
            case 0:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_space_12));
                break;
            case 1:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_space_19));
                break;
            case 2:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_space_15));
                break;
        }
        audienceRvAudience.addItemDecoration(myItemDecoration);
        audienceRvAudience.setAdapter(mAdapter);
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only page 0 pages. When scrolling stops and ExtKt.isBottom reports the end, the
                // listener is asked to load more.
                if (position == 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (ExtKt.isBottom(audienceRvAudience)) {
                            if (listener != null) {
                                listener.loadMore();
                            }
                        }
                    }
                }
            }
        });

        // The VIP entry appears only on page 1, and a tap records the click with MobAgent before
        // opening VipActivity.
        if (position == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(v -> {
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.tag_mine_open_vip));
                Intent intent = new Intent(getActivity(), VipActivity.class);
                startActivity(intent);
            });
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // Runs last in initViews, after the adapter exists.
        setEmptyView(position, rootView);
    }

    /**
     * Left empty because rows arrive from the host through refreshData and addData.
     */
    @Override
    public void loadData() {
    }
}
