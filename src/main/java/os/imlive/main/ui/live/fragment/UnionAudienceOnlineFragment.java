/*
 * Shows one page of a live room's audience list in a RecyclerView, styled by the page position
 * passed to newInstance: the divider colour, and a VIP upgrade entry only on position 1. It loads
 * nothing itself. The owner pushes rows in through refreshData and addData, and when the user
 * scrolls to the bottom the fragment asks the weakly held OnPageListener to loadMore. Tapping a
 * row's icon closes any open audience info dialog and opens the user info dialog for that row.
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

import java.lang.ref.WeakReference;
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

public class UnionAudienceOnlineFragment extends BaseFragment {

    @BindView(R.id.audience_rv_audience)
    RecyclerView audienceRvAudience;
    @BindView(R.id.iv_vip)
    AppCompatImageView ivVip;
    private AudienceAdapter mAdapter;
    private int position = 0;
    private EmptyView mEmptyView;


    /**
     * Held weakly so this fragment does not keep the listener's owner alive. get() may return null
     * once the referent is collected or cleared, so every caller must check.
     */
    private WeakReference<OnPageListener> listenerRef;


    /**
     * Returns null both when no listener was given and when the referent is gone.
     */
    private OnPageListener getListener(){
        WeakReference<OnPageListener> weak = listenerRef;
        if (weak != null) {
            return weak.get();
        } else {
            return null;
        }
    }


    public static UnionAudienceOnlineFragment newInstance(int position) {
        return newInstance(position,null);
    }

    /**
     * Only position goes into the arguments bundle. The listener is set on this instance directly,
     * so it is not restored from the arguments.
     */
    public static UnionAudienceOnlineFragment newInstance(int position,OnPageListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        UnionAudienceOnlineFragment fragment = new UnionAudienceOnlineFragment();
        fragment.setArguments(bundle);
        //注意弱引用使用
        if(listener!=null){
            fragment.listenerRef= new WeakReference<>(listener);
        }
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle saveInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments keep position 0, which gives the first page's style.
            position = bundle.getInt("position");
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.union_fragment_audience;
    }

    @Override
    public void initViews(View view) {
        mAdapter = new AudienceAdapter(position);
        mAdapter.addChildClickViewIds(R.id.iv_item_icon);
        // Inside this lambda, position is the tapped row's adapter index and hides the
        // page-position field.
        mAdapter.setOnItemChildClickListener((adapter, item, position) -> {
            LiveAudienceUser user = mAdapter.getItem(position);
            if(user!=null) {
                EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());//关闭已有的弹框
                // The dialog is skipped when the fragment is no longer attached to an activity.
                if(getActivity() != null)
                    ModuleExtKt.showUserInfoDialog(getActivity(), user.getUid(), user.isHideUser(), user.getAvatar(), user.getName());
            }
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(getContext()));
        MyItemDecoration itemDecoration = new MyItemDecoration(getContext(), 1);
        // Positions other than 0, 1 or 2 get the decoration with no drawable set.
        switch (position) {
            case 0:
                itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.divider_ffe6f2_1dp));
                break;
            case 1:
                itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_73604f_1dp));
                break;
            case 2:
                itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.divider_ff702a_1dp));
                break;
        }
        audienceRvAudience.addItemDecoration(itemDecoration);
        audienceRvAudience.setAdapter(mAdapter);
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling settles, so one fling to the end gives a
                // single loadMore rather than one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(ExtKt.isBottom(audienceRvAudience)){
                        // The weak reference is read every time. A cleared or collected listener
                        // simply means no further pages are requested.
                        OnPageListener listener=UnionAudienceOnlineFragment.getListenerOf(UnionAudienceOnlineFragment.this);
                        if(listener!=null){
                            listener.loadMore();
                        }
                    }
                }
            }
        });
        // Only page 1 shows the VIP entry; tapping it logs the click and opens VipActivity.
        if(position==1){
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(v -> {
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.str_upgrade_now));
                startActivity(new Intent(getActivity(), VipActivity.class));
            });
        }else{
            ivVip.setVisibility(View.GONE);
        }
        setEmptyView(position,view);
    }


    /**
     * 设置空视图
     */
    private void setEmptyView(int position,View rv) {
        // The empty view is built here but attached to the adapter only when refreshData receives
        // an empty list.
        mEmptyView = new EmptyView(getContext());
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.str_no_data);
        mEmptyView.setTipsColor(getContext().getResources().getColor(R.color.color_ffcfdb));
        switch (position) {
            case 0:
                mEmptyView.setIcon(R.drawable.ic_no_data_contribution);
                break;
            case 1:
                mEmptyView.setIcon(R.drawable.ic_no_data_contribution);
                break;
            case 2:
                mEmptyView.setIcon(R.drawable.ic_no_data_contribution);
                break;
        }
        mEmptyView.setBgColor(getContext().getResources().getColor(R.color.transparent));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // rv is the fragment's root view, not the RecyclerView; it is given full width and content
        // height.
        rv.setLayoutParams(lp);
    }

    @Override
    public void loadData() {

    }

    /**
     * Replaces all rows. data must not be null, since isEmpty is called on it. Calls made before
     * initViews are dropped because mAdapter is still null.
     */
    public void refreshData(List<LiveAudienceUser> data) {
        if (mAdapter != null) {
            mAdapter.setList(data);
            if (data.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    public void addData(List<LiveAudienceUser> data) {
        if (mAdapter != null) {
            // Takes the size before appending. For example, 20 rows plus 10 new ones gives len 20,
            // and only index 19, the former last row, is re-bound.
            int len = mAdapter.getData().size();
            mAdapter.addData(data);
            if (mAdapter.getData().size() > len) {
                mAdapter.notifyItemChanged(len - 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared here so that a later scroll callback cannot call loadMore for a
        // destroyed page.
        clearListener();


        if (mAdapter != null) {
            mAdapter = null;
        }
        if (mEmptyView != null) {
            mEmptyView = null;
        }
    }

    public void clearListener(){
        if(listenerRef!=null){
            listenerRef.clear();
            listenerRef=null;
        }
    }

    /**
     * Static entry point the scroll listener uses to reach the weak listener through this
     * instance.
     */
    public static OnPageListener getListenerOf(UnionAudienceOnlineFragment weaker) {
        return weaker.getListener();
    }


}
