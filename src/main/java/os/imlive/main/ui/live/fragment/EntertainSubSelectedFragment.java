/*
 * Shows one catalog's rooms as a paged, vertically scrolling list, with a skeleton placeholder
 * during first-page loads, a banner entry placed inside the list and a footer line for the end of
 * data. fetchLives asks RoomViewModel for a page of rooms, and handleResponse either replaces or
 * extends mData, the list the adapter renders, before rebinding. Scrolling to the bottom while
 * idle requests the next page, and EventBus subscribers switch visibility, rebuild the banner,
 * show the no-network view or scroll to the top. initVariables must run before initViews, and both
 * before any fetch, because fetching relies on mHost, mData, the adapter, the footer text and the
 * empty view those two create.
 */
package os.imlive.main.ui.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.HomeBannerList;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.RefreshRoomEvent;
import os.imlive.main.data.model.event.RefreshRoomNotNetEvent;
import os.imlive.main.data.model.event.RefreshRoomSelectFragmentEvent;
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

public class EntertainSubSelectedFragment extends BaseFragment {
    /**
     * Compared with the index carried by no-network and visibility events so that only the
     * matching tab reacts.
     */
    int index;
    private long mCatalogId = 0L;
    private DynamicCoverController controller;
    @BindView(R.id.rv_entertain_sub)
    RecyclerView rvEntertainSub;

    @BindView(R.id.skeleton_room_item)
    RecyclerView skeletonRV;

    private List<MultiItemEntity> mData;
    private RoomViewModel mRoomViewModel = null;
    private EmptyView mEmptyView = null;
    private TextView no_more_data;
    private FragmentActivity mHost = null;
    private EntertainSubAdapter mEntertainSubAdapter = null;
    /**
     * unRoomIds already sent to MobAgent, so each room is reported at most once per fragment
     * instance.
     */
    private final List<Long> mClickUnRoomIdList = new ArrayList<>();

    /**
     * Page of the last successful response; the scroll listener asks for mPage + 1 next.
     */
    private int mPage = 0;
    private final int mLimit = 20;
    private boolean hasMore = false;
    private boolean isFirst = true;
    /**
     * Set when a request starts and cleared in handleResponse; blocks overlapping requests and
     * scroll-triggered paging.
     */
    private boolean loading = false;

    /**
     * Starts at -1 so the first lazyLoadLivesData call always passes the two-minute check.
     */
    private long loadDataTime = -1;
    private ArrayList<Banner> mBannerList = new ArrayList<>();
    private OnRefreshListener refreshListener = null;

    /**
     * Bundle keys here must match the ones read in initVariables.
     */
    public static EntertainSubSelectedFragment newInstance(long catalogId, int index, ArrayList<Banner> list) {
        EntertainSubSelectedFragment instance = new EntertainSubSelectedFragment();
        Bundle args = new Bundle();
        args.putLong("catalogId", catalogId);
        args.putInt("index", index);
        args.putParcelableArrayList("BannerList", list);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Without "BannerList", initVariables leaves mBannerList null, which handleResponse checks
     * before inserting a banner.
     */
    public static EntertainSubSelectedFragment newInstance(long catalogId, int index) {
        EntertainSubSelectedFragment instance = new EntertainSubSelectedFragment();
        Bundle args = new Bundle();
        args.putLong("catalogId", catalogId);
        args.putInt("index", index);
        instance.setArguments(args);
        return instance;
    }


    public void autoRefresh() {
        // Page 0, so handleResponse replaces the whole list rather than appending.
        fetchLives(false, 0);
    }

    public void lazyLoadLivesData() {
        long curTime = System.currentTimeMillis();
        long time = curTime - loadDataTime;
        // Refreshes only if more than 120000 ms (two minutes) have passed since the last request
        // began and none is in flight.
        if (time > 1000 * 60 * 2 && !loading) {
            autoRefresh();
            if (mEntertainSubAdapter != null) {
                mEntertainSubAdapter.startBannerAnim();
            }
        }
    }

    private void fetchLives(boolean loadMore, int page) {
        if (mHost == null) {
            return;
        }

        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        }

        // With no network the list is cleared and the empty view shows the no-network state; this
        // check comes before the loading guard, so it applies even while a request is pending.
        if (!Connection.isNetworkAvailable(mHost)) {
            //无网状态更新
            setNoNetStatus();
            reFreshNoNetData();
            EventBus.getDefault().post(new RefreshRoomEvent());
            return;
        }

        if (loading) {
            return;
        }

        loading = true;
        // Stamped when the request starts, not when it returns, so lazyLoadLivesData measures from
        // the request.
        loadDataTime = System.currentTimeMillis();
        // Only a first-page load swaps the list for the skeleton; next-page loads keep the list
        // visible.
        if (page == 0) {
            if (skeletonRV != null) {
                skeletonRV.setVisibility(View.VISIBLE);
                AdapterExtKt.skeletonShimmer(skeletonRV, true);
                rvEntertainSub.setVisibility(View.GONE);
            }
        }

        // Offset is page * 20, so page 2 asks for rooms 40 to 59; each call registers a new
        // observer tied to this fragment's lifecycle.
        mRoomViewModel.getRoomMainListByCat(mCatalogId, page * mLimit, mLimit).observe(this, data -> {
            // handleResponse gets page == 0 as its first flag and this call's loadMore as its
            // third.
            handleResponse(page == 0, data, loadMore, page);
        });
    }

    /**
     * When loadMore is true (first page) mData is replaced; otherwise the rooms are appended.
     * A failure shows a toast when reset is true or for a first page, whose skeleton is then hidden.
     */
    private void handleResponse(boolean loadMore, BaseResponse<List<Room>> data, boolean reset, int page) {
        // Runs before the success check, so it happens on failures too.
        EventBus.getDefault().post(new RefreshRoomEvent());
        loading = false;
        if (data.succeed()) {
            mPage = page;
            List<Room> roomList = data.getData();

            if (roomList == null) {
                roomList = new ArrayList<>();
            }

            // A full page means more may follow: 20 rooms sets hasMore, 19 clears it.
            hasMore = roomList.size() > (mLimit - 1);

            if (loadMore) {
                mData.clear();
                mData.addAll(roomList);
                if (roomList.isEmpty()) {
                    setBgImgStatus();
                    mEntertainSubAdapter.setEmptyView(mEmptyView);
                    no_more_data.setText("");
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    no_more_data.setText(R.string.room_end_load_more);
                    // Clearing mData dropped the banner entry, so it is put back when a stored
                    // banner list is non-empty.
                    if (mBannerList != null && mBannerList.size() != 0) {
                        refreshBanner(mBannerList);
                    }
                }

                // The skeleton is swapped back for the real list here, inside the success path for
                // a first page.
                if (rvEntertainSub != null && skeletonRV != null) {
                    rvEntertainSub.setVisibility(View.VISIBLE);
                    AdapterExtKt.skeletonShimmer(skeletonRV, false);
                    skeletonRV.setVisibility(View.GONE);
                }
            } else {
                // An empty appended page means the end was reached, so the footer shows the end
                // text.
                if (!roomList.isEmpty()) {
                    mData.addAll(roomList);
                    no_more_data.setText("");
                } else {
                    no_more_data.setText(R.string.room_end_load_more);
                }
            }
            // A full rebind, because the list may have been replaced rather than extended.
            mEntertainSubAdapter.notifyDataSetChanged();
        } else {
            if (loadMore && rvEntertainSub != null && skeletonRV != null) {
                rvEntertainSub.setVisibility(View.VISIBLE);
                AdapterExtKt.skeletonShimmer(skeletonRV, false);
                skeletonRV.setVisibility(View.GONE);
            }
            // On failure, the toast with the server message appears for a first page or when
            // reset, the caller's loadMore, is true.
            if (reset || loadMore) {
                FloatingApplication.getInstance().showToast(data.getMsg());
            }
        }
    }

    /**
     * Only entries of type 10 open a room; other types, such as the banner, are ignored.
     */
    private void itemClick(int position, List<MultiItemEntity> data) {
        MultiItemEntity entity = data.get(position);
        int itemType = entity.getItemType();
        // item type 10 is a room entry
        if (itemType == 10) {
            // Repeated taps are filtered here so one tap opens only one room.
            if (!CommonUtils.isEnterRoomMultiClick()) {
                Room room = (Room) entity;
                final long liveId = room.getUnRoomId();

                if (!mClickUnRoomIdList.contains(liveId)) {
                    mClickUnRoomIdList.add(liveId);
                    MobAgent.pushClickAnchor(getActivity(), liveId);
                }
                // The room is started from the callback given to init, with the origin info set
                // just before the activity starts.
                HideConfigUtil.Companion.getInstance().init(getContext(), () -> {
                    EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0L, ""));

                    LiveVoiceRoomActivity.start(mHost, liveId, null, null, room);
                    return null;
                });
            }
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Empties the list and brings up the empty view; the empty view's content comes from whichever
     * status method ran before.
     */
    private void reFreshNoNetData() {
        mData.clear();
        mEntertainSubAdapter.setEmptyView(mEmptyView);
        mEntertainSubAdapter.notifyDataSetChanged();
        no_more_data.setText("");
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.entertain_sub_selected_fragment_layout;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // fetchLives returns early while mHost is null, so nothing loads before this runs.
        mHost = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mCatalogId = args.getLong("catalogId");
            index = args.getInt("index");
            // Null when the fragment was built by the newInstance overload without banners.
            mBannerList = args.getParcelableArrayList("BannerList");
            LogUtil.d("EntertainSubSelectedFragment", "catalogId=" + mCatalogId);
        }
        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);

        mData = new ArrayList<>();

        mEntertainSubAdapter = new EntertainSubAdapter(mData);

        // The lambda reads mData at click time, so it always sees the list the adapter currently
        // holds.
        mEntertainSubAdapter.setOnItemClickListener((adapter, view, p) -> itemClick(p, mData));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(View rootView) {
        // Registration is guarded against repeat calls and undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AdapterExtKt.bindSkeletonAdapter(skeletonRV, R.layout.room_content_item_horizontal_skeleton, 0, 5, 0);
        //当在请求服务器之前，展示骨架屏

        rvEntertainSub.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEntertainSub.setAdapter(mEntertainSubAdapter);
        rvEntertainSub.addItemDecoration(
                new LinearBottomSpaceDecoration(mHost, LinearLayout.VERTICAL,
                        DensityUtil.dp2px(2),
                        ContextCompat.getColor(requireActivity(), R.color.white), 0,
                        ViewExtKt.getDimen(R.dimen.padding_eight)));

        // no_more_data is created only here, and handleResponse and reFreshNoNetData write to it,
        // so this must run before any response arrives.
        View footerView = LayoutInflater.from(mHost).inflate(R.layout.load_more_layout, null);
        no_more_data = footerView.findViewById(R.id.tv_no_more);
        mEntertainSubAdapter.addFooterView(footerView);

        mEmptyView = new EmptyView(mHost);
        // The empty view starts in the no-data style; setNoNetStatus later replaces its tip and
        // icon.
        setBgImgStatus();

        rvEntertainSub.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom detection runs only once scrolling stops, so one fling requests at most
                // one page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvEntertainSub)) {
                        if (!loading && hasMore) {
                            fetchLives(true, mPage + 1);
                        }
                    }
                }
            }
        });

        // Created once per fragment instance even if the view is rebuilt.
        if (controller == null) {
            controller = new DynamicCoverController(null)
                    .bind(rvEntertainSub);
        }
    }

    /**
     * True when the visible extent plus the scrolled offset reach the total range, for example 800
     * + 1200 >= 2000.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> integerCommonEvent) {
        if (integerCommonEvent == null) {
            return;
        }
        if (integerCommonEvent.getType() == EventType.TAB_DOUBLE_CLICK) {
            // Only a payload of 0 scrolls to the top and asks the listener to refresh.
            if (integerCommonEvent.getData() == 0) {
                if (rvEntertainSub != null
                        && rvEntertainSub.getAdapter() != null
                        && rvEntertainSub.getAdapter().getItemCount() > 0)
                    rvEntertainSub.scrollToPosition(0);

                if (refreshListener != null) {
                    refreshListener.onStartRefresh();
                }
            }
        }
    }

    /**
     * The banner animation stops and the EventBus subscription ends before the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (mEntertainSubAdapter != null) {
            mEntertainSubAdapter.stopBannerAnim();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onInvisiableToUser() {
        // Any playing videos are released before super runs, so playback stops as soon as the tab
        // is hidden.
        Jzvd.releaseAllVideos();
        super.onInvisiableToUser();
        if (mEntertainSubAdapter != null) {
            mEntertainSubAdapter.stopBannerAnim();
        }
    }

    @Subscribe
    public void onNotNetEvent(RefreshRoomNotNetEvent event) {
        // Events for other tab indexes are ignored.
        if (event.getIndex() == index) {
            setNotNetView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        if (mEntertainSubAdapter != null) {
            mEntertainSubAdapter.stopBannerAnim();
        }
    }

    @Subscribe
    public void onRefresh(RefreshRoomSelectFragmentEvent event) {
        // Without a thread mode this subscriber runs on the posting thread, unlike tabDoubleClick,
        // which runs on the main thread.
        refreshBanner(event.isRoomRankFlag(), event.getRoomRankUrl(), event.getBannerList());
    }

    @Subscribe
    public void onRefreshVisible(VisibleRoomChildEvent event) {
        if (event.getCurrentIndex() == index) {
            Log.e("Lifecycle", "onRefresh >>> event = " + event + ", " + getClass().getSimpleName() + " [" + hashCode() + "]");

            if (event.refresh()) {
                // The visible callback runs after a 50 ms delay; hiding happens at once.
                ExtKt.runDelay(this, 50L, () -> {
                    onVisiableToUser();
                    return null;
                });
            } else {
                onInvisiableToUser();
            }
        }
    }

    public void refreshBanner(boolean roomRankFlag, String roomRankUrl, ArrayList<Banner> list) {
        mBannerList = list;
        refreshBanner(list);
    }

    public void setNotNetView() {
        //无网状态更新
        setNoNetStatus();
        reFreshNoNetData();
        EventBus.getDefault().post(new RefreshRoomEvent());
    }

    /**
     * Style for an empty result: white background, no refresh button, no-data tip and default
     * icon.
     */
    private void setBgImgStatus() {
        mEmptyView.setBgColor(mHost.getResources().getColor(R.color.white));
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_rank_info);
        mEmptyView.setIcon(R.drawable.v_default);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEmptyView.setLayoutParams(params);
    }

    /**
     * Style for the no-network state; unlike setBgImgStatus it leaves the background colour
     * unchanged.
     */
    private void setNoNetStatus() {
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTopMartin(DensityUtil.dp2px(0));
        mEmptyView.setTips(R.string.no_net);
        mEmptyView.setIcon(R.drawable.v_no_net);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEmptyView.setLayoutParams(params);
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Puts a single banner entry into mData. If one of type 5 already exists, the last one found
     * is replaced at the same index; otherwise the entry goes in at index 4, or at the end of a
     * shorter list.
     */
    public void refreshBanner(ArrayList<Banner> list) {
        mBannerList = list;
        int position = -1;
        int temp = 0;
        // item type 5 is the banner entry
        for (MultiItemEntity data : mData) {
            if (data.getItemType() == 5) {
                position = temp;
            }
            temp++;
        }
        int target = -1;
        if (position < 0) {
            // With 10 items the banner goes in at index 4; with 2 items target is 2 and it is
            // appended.
            target = Math.min(mData.size(), 4);
        } else {
            target = position;
            // The old entry is removed first so that the list holds only one banner.
            mData.remove(target);
        }
        HomeBannerList bannerList = new HomeBannerList(mBannerList);
        if (target >= mData.size()) {
            mData.add(bannerList);
        } else {
            mData.add(target, bannerList);
        }
        // A replaced banner refreshes its position; a new one is reported as an insertion.
        if (position < 0) {
            mEntertainSubAdapter.notifyItemInserted(target);
        } else {
            mEntertainSubAdapter.notifyItemChanged(target);
        }
    }
}
