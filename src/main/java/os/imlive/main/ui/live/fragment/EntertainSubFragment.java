/*
 * Shows one category's rooms as a paged RecyclerView and opens the voice room for a tapped entry.
 * initVariables reads the category id and tab index and builds the adapter. initViews wires up the
 * list, footer, skeleton and scroll listener. fetchLives then loads pages through RoomViewModel,
 * and handleResponse either replaces the list (page 0) or appends to it. The loading, hasMore and
 * mPage fields are shared between the scroll listener and the fetch path, and keep at most one
 * request in flight. Event bus messages matched to the tab index drive visibility changes, the
 * no-network view and the double-tap scroll to top.
 */
package os.imlive.main.ui.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.RefreshRoomEvent;
import os.imlive.main.data.model.event.RefreshRoomNotNetEvent;
import os.imlive.main.data.model.event.VisibleRoomChildEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ViewExtKt;
import os.imlive.main.mvvm.app.ext.AdapterExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.listener.OnRefreshListener;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.EntertainSubAdapter;
import os.imlive.main.ui.live.widget.dynamiccover.DynamicCoverController;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.LinearBottomSpaceDecoration;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.Connection;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.RoomViewModel;

public class EntertainSubFragment extends BaseFragment {

    @BindView(R.id.rv_entertain_sub)
    RecyclerView rvEntertainSub;

    /**
     * Tab position from the arguments; the event handlers act only when an event's index equals
     * it.
     */
    int index;

    @BindView(R.id.skeletonRV)
    RecyclerView skeletonRV;

    private DynamicCoverController controller;
    /**
     * Category sent to getRoomMainListByCat; stays 0 when no arguments were set.
     */
    private long mCatalogId = 0;
    private RoomViewModel mRoomViewModel = null;
    private List<MultiItemEntity> mData;
    private boolean mIsRefreshing = false;//是否在刷新
    private EmptyView mEmptyView = null;
    private FragmentActivity mHost = null;
    private EntertainSubAdapter mEntertainSubAdapter = null;

    /**
     * Rooms already reported through MobAgent.pushClickAnchor, so each room is reported once per
     * fragment instance however often it is tapped.
     */
    private List<Long> mClickUnRoomIdList = new ArrayList<>();

    /**
     * Zero-based page last applied by handleResponse; the next scroll load asks for mPage + 1.
     */
    private int mPage = 0;

    /**
     * Page size, and also the multiplier for the request offset, so page 2 starts at offset 40.
     */
    private int mLimit = 20;

    private TextView no_more_data;
    private boolean hasMore = false;
    private boolean isFirst = true;
    /**
     * True from the start of a request until handleResponse runs; fetchLives ignores calls while
     * it is set.
     */
    private boolean loading = false;
    /**
     * Start time in ms of the last request; -1 makes the first lazyLoadLivesData call always
     * refresh.
     */
    private long loadDataTime = -1;

    /**
     * Only read by tabDoubleClick, and stays null unless setRefreshListener is called.
     */
    private OnRefreshListener refreshListener = null;

    /**
     * Stores the category id and tab index in the arguments so initVariables can read them back.
     */
    public static EntertainSubFragment newInstance(long catalogId, int index) {
        EntertainSubFragment fragment = new EntertainSubFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("catalogId", catalogId);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_entertain_sub;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCatalogId = bundle.getLong("catalogId");
            index = bundle.getInt("index");
        }
        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        mData = new ArrayList<>();
        mEntertainSubAdapter = new EntertainSubAdapter(mData);
        // Ignores taps on non-room items and rapid repeat taps, reports the room once, then sets
        // the origin info and starts the voice room only when HideConfigUtil's init invokes the
        // callback.
        mEntertainSubAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = mData.get(position);
            // Guards the Room cast below: only entries of type 10 are treated as rooms.
            if (multiItemEntity.getItemType() != 10) {
                return;
            }
            if(CommonUtils.isEnterRoomMultiClick()){
                return;
            }
            Room room = (Room) multiItemEntity;
            long unRoomId = room.getUnRoomId();
            if(!mClickUnRoomIdList.contains(unRoomId)) {
                mClickUnRoomIdList.add(unRoomId);
                MobAgent.pushClickAnchor(getActivity(), unRoomId);
            }
            // Entering the room is deferred to this callback; it returns null because it
            // implements a Kotlin function returning Unit.
            HideConfigUtil.Companion.getInstance().init(getContext(), () -> {
                EnterInfo info = new EnterInfo(
                        EnterOriginType.HOME_VOICE_LIST,
                        0,
                        ""
                );
                EnterInfoCollectKt.setCurrOriginInfo(info);
                LiveVoiceRoomActivity.start(mHost, unRoomId, null, null, room);
                return null;
            });

        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(View view) {
        // Registers this fragment for the @Subscribe handlers below, guarded so that a repeated
        // initViews call does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Placeholder list that fetchLives shows in place of the real list while page 0 loads.
        AdapterExtKt.bindSkeletonAdapter(skeletonRV, R.layout.adapter_home_entertain_sub_skeleton, 0, 4, 0);
        //设置布局
        rvEntertainSub.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEntertainSub.setAdapter(mEntertainSubAdapter);
        int padding = ViewExtKt.getDimen(R.dimen.dp_18);
        rvEntertainSub.addItemDecoration(new LinearBottomSpaceDecoration(mHost, RecyclerView.VERTICAL,
                DensityUtil.dp2px(2), ContextCompat.getColor(requireActivity(),
                R.color.color_f5f4f9), 0, padding));
        // The footer text is set later: blank while more pages may follow, "no more" once an
        // appended page comes back empty or a first page is non-empty.
        View footerView = LayoutInflater.from(mHost).inflate(R.layout.view_load_more_no_data, null);
        no_more_data = footerView.findViewById(R.id.no_more_data);
        mEntertainSubAdapter.addFooterView(footerView);
        //设置emptyView
        mEmptyView = new EmptyView(mHost);
        setBgImgStatus();
        rvEntertainSub.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped at the bottom, no request is
                // running, and the last page reported more data.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 已到达底部，显示加载数据
                    if (isBottom(rvEntertainSub)) {
                        if (!isLoading(EntertainSubFragment.this)) {
                            if (hasMoreData(EntertainSubFragment.this)) {
                                fetchLivesForPage(EntertainSubFragment.this, true, getPage(EntertainSubFragment.this) + 1);
                            }
                        }
                    }
                }
            }
        });


        // The null check means only the first initViews call creates and binds a controller.
        if (controller == null) {
            controller = new DynamicCoverController(null).bind(rvEntertainSub);
        }

    }


    /**
     * Treats the list as at the bottom when offset plus visible extent reaches the scroll range,
     * e.g. 1200 + 800 >= 2000; a null view counts as not at the bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            int offset = recyclerView.computeVerticalScrollOffset();
            int extent = recyclerView.computeVerticalScrollExtent();
            int range = recyclerView.computeVerticalScrollRange();
            if (offset + extent >= range) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Refreshes only if more than two minutes (120000 ms) have passed since the last request
     * started and none is running, so returning to the tab soon after does not reload it.
     */
    public void lazyLoadLivesData() {

        if ((System.currentTimeMillis() - loadDataTime) > 2 * 60 * 1000 && !loading) {
            autoRefresh();
        }

    }


    /**
     * These static accessors let the anonymous scroll listener read this instance's paging state.
     */
    public static boolean hasMoreData(EntertainSubFragment entertainSubFragment) {
        return entertainSubFragment.hasMore;
    }

    public static boolean isLoading(EntertainSubFragment entertainSubFragment) {
        return entertainSubFragment.loading;
    }

    public static int getPage(EntertainSubFragment entertainSubFragment) {
        return entertainSubFragment.mPage;
    }

    /**
     * Routes to the private fetchLives of the given fragment.
     */
    public static void fetchLivesForPage(EntertainSubFragment entertainSubFragment, boolean refresh, final int page) {
        entertainSubFragment.fetchLives(refresh, page);
    }


    /**
     * When offline it shows the no-network state and posts RefreshRoomEvent; this branch comes
     * before the loading check, so it runs even while a request is pending.
     */
    private void fetchLives(boolean refresh, final int page) {
        if (mHost == null) {
            return;
        }
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        }
        if (!Connection.isNetworkAvailable(mHost)) {
            setNoNetStatus();
            reFreshNoNetData();
            EventBus.getDefault().post(new RefreshRoomEvent());
            return;
        }
        if (loading) {
            return;
        }
        // Set before the request so a scroll event arriving in the meantime cannot start a
        // duplicate page.
        loading = true;
        loadDataTime = System.currentTimeMillis();
        // Only a first-page load swaps the real list for the shimmering skeleton.
        if (page == 0 && skeletonRV != null) {
            skeletonRV.setVisibility(View.VISIBLE);
            AdapterExtKt.skeletonShimmer(skeletonRV, true);
            rvEntertainSub.setVisibility(View.GONE);
        }
        // The offset is page * mLimit, e.g. page 3 asks for 20 rooms from offset 60; page == 0
        // tells handleResponse to replace rather than append.
        mRoomViewModel.getRoomMainListByCat(mCatalogId, page * mLimit, mLimit).observe(this, response ->
                handleResponse(page == 0, response, refresh, page));
    }


    /**
     * Posts RefreshRoomEvent and clears loading before checking success, so a failed request
     * still ends the loading state; mPage is set only on success. The refresh flag only decides whether a failure
     * message is toasted: autoRefresh passes false, the scroll path passes true.
     */
    private void handleResponse(boolean isRefresh, BaseResponse<List<Room>> response, boolean refresh, final int page) {
        EventBus.getDefault().post(new RefreshRoomEvent());
        loading = false;
        if (response.succeed()) {
            mPage = page;
            List<Room> liveListEntities = response.getData();
            if (liveListEntities == null) {
                liveListEntities = new ArrayList<>();
            }
            // A page counts as having more only when it holds over 15 rooms: 20 rooms sets
            // hasMore, while 15 clears it and stops scroll loading.
            hasMore = liveListEntities.size() > 15;
            // Page 0 replaces the list and shows the empty view when nothing came back; later
            // pages append.
            if (isRefresh) {
                mData.clear();
                mData.addAll(liveListEntities);
                if (liveListEntities.isEmpty()) {
                    setBgImgStatus();
                    mEntertainSubAdapter.setEmptyView(mEmptyView);
                    no_more_data.setText("");
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    no_more_data.setText(R.string.foot_view_has_no_more);
                }
                // Brings back the real list in place of the skeleton shown by fetchLives.
                if (rvEntertainSub != null && skeletonRV != null) {
                    rvEntertainSub.setVisibility(View.VISIBLE);
                    AdapterExtKt.skeletonShimmer(skeletonRV, false);
                    skeletonRV.setVisibility(View.GONE);
                }
            } else {
                if (!liveListEntities.isEmpty()) {
                    mData.addAll(liveListEntities);
                    no_more_data.setText("");
                } else {
                    no_more_data.setText(R.string.foot_view_has_no_more);
                }
            }
            // A full adapter refresh, used after both replace and append.
            mEntertainSubAdapter.notifyDataSetChanged();
        } else {
            if (isRefresh && rvEntertainSub != null && skeletonRV != null) {
                rvEntertainSub.setVisibility(View.VISIBLE);
                AdapterExtKt.skeletonShimmer(skeletonRV, false);
                skeletonRV.setVisibility(View.GONE);
            }
            if (refresh) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        }
    }

    /**
     * Empties the list and forces the empty view visible; callers style it with setNoNetStatus
     * first.
     */
    private void reFreshNoNetData() {
        mData.clear();
        mEntertainSubAdapter.setEmptyView(mEmptyView);
        mEntertainSubAdapter.notifyDataSetChanged();
        no_more_data.setText("");
        mEmptyView.setVisibility(View.VISIBLE);

    }

    /**
     * 摄制显示图片状态的View
     */
    private void setBgImgStatus() {
        // Needs mHost, so initVariables must already have run. handleResponse calls this on an
        // empty page 0, which returns the view to the empty-list look after a no-network state.
        mEmptyView.setBgColor(mHost.getResources().getColor(R.color.color_f5f4f9));
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.list_empty_live_room);
        mEmptyView.setIcon(R.mipmap.bg_mine_ada);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * 摄制显示没有网络状态的View
     */
    private void setNoNetStatus() {
        // Unlike setBgImgStatus, this leaves the background colour unchanged.
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        mEmptyView.setTips(R.string.tip_no_net);
        mEmptyView.setIcon(R.mipmap.ic_entertain_sub_empty);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //Tips:自动刷新方法
    public void autoRefresh() {
        // Reloads page 0 with refresh false, so a failure shows no toast.
        fetchLives(false, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshVisible(VisibleRoomChildEvent event) {
        // Acts only on events for this tab's index: becoming visible is delayed 50 ms through
        // runDelay, while hiding happens at once.
        if (event.getCurrentIndex() == index) {
            Log.e("Lifecycle", "onRefresh >>> event = " + event +", " + this.getClass().getSimpleName() + " ["+this.hashCode()+"]");
            if (event.refresh()) {
                ExtKt.runDelay(this, 50, () -> {
                    onVisiableToUser();
                    return null;
                });
            }else {
                onInvisiableToUser();
            }
        }

    }

    @Subscribe
    public void onNotNetEvent(RefreshRoomNotNetEvent event) {
        // Only the tab whose index matches shows the no-network view.
        if (event.getIndex() == index) {
            setNotNetView();
        }
    }

    /**
     * Repeats the offline branch of fetchLives so the event above can trigger it without a
     * request.
     */
    public void setNotNetView() {
        setNoNetStatus();
        reFreshNoNetData();
        EventBus.getDefault().post(new RefreshRoomEvent());
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all Jzvd video playback whenever the fragment pauses.
        Jzvd.releaseAllVideos();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> event) {
        // Reacts only to TAB_DOUBLE_CLICK events carrying 0: it scrolls to the top when the list
        // has items, then asks the listener to refresh.
        if(event!=null){
            if(event.getType()==EventType.TAB_DOUBLE_CLICK){
                if(event.getData().intValue()==0){
                    if (rvEntertainSub!=null && rvEntertainSub.getAdapter()!=null && rvEntertainSub.getAdapter().getItemCount()>0) {
                        rvEntertainSub.scrollToPosition(0);
                    }
                    if(refreshListener != null) {
                        refreshListener.onStartRefresh();
                    }
                }
            }
        }
    }
}
