/*
 * Hosts an entertainment home page made of a pull-to-refresh area, a category tab strip bound to a
 * ViewPager of per-category sub-fragments, and a horizontal row of quick-entrance tiles. loadData
 * requests the room main config (banners, rank flag and URL, categories) and the quick-entrance
 * labels. Each config response refills the shared banner and category state and rebuilds the pager
 * through the inner adapter, which then broadcasts the banner and rank data. mSelectedTabIndex is
 * shared by the page listener, the adapter and the EventBus posts, so the child page under it is
 * the one told to load and told whether it is visible. Tapping a tile resolves a room id through
 * HomeVM and opens the voice room.
 */
package os.imlive.main.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.CatList;
import os.imlive.main.data.model.QuickEntranceLabelBean;
import os.imlive.main.data.model.RoomMainConfig;
import os.imlive.main.data.model.event.RefreshRoomEvent;
import os.imlive.main.data.model.event.RefreshRoomNotNetEvent;
import os.imlive.main.data.model.event.RefreshRoomSelectFragmentEvent;
import os.imlive.main.data.model.event.VisibleRoomChildEvent;
import os.imlive.main.data.model.event.VisibleRoomMainEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.dynamic.listener.OnRefreshListener;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.fragment.EntertainSubFragment;
import os.imlive.main.ui.live.fragment.EntertainSubSelectedFragment;
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.Connection;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.HomeVM;
import os.imlive.main.vm.RoomViewModel;

/**
 * Subscribes to EventBus from initVariables until onDestroy, so it receives refresh and visibility
 * events only in between.
 */
public class EntertainFragment extends BaseFragment {

    @BindView(R.id.srl_entertain)
    SmartRefreshLayout srlEntertain;
    @BindView(R.id.tab_page)
    SlidingScaleTabLayout mTabPage;
    @BindView(R.id.vp_live)
    ViewPager mVpLive;

    @BindView(R.id.rv_quick_enter_item)
    RecyclerView mIntoRoomRv;

    private RoomViewModel mRoomViewModel = null;
    private LiveVoicePrepareVM mLiveVoicePrepareVM = null;
    private List<CatList> mCatLists = null;
    /**
     * Last position reported by onPageSelected, starting at 0; it restores the page after a
     * refresh, picks the child to lazy-load and is the index in visibility and no-network events.
     */
    private int mSelectedTabIndex = 0;

    /**
     * Passed as the second argument of getRoomMainConfig, with 0 as the first.
     */
    private final int roomConfigLimit = 200;
    private EntertainSubViewPagerAdapter mEntertainSubViewPagerAdapter = null;
    /**
     * True until the first category refresh, which jumps to the category marked selected; later
     * refreshes try to keep the user's page instead.
     */
    private boolean mIsFirstGetCatagory = true;

    //历史房间排行榜展示
    private boolean mRoomRankFlag = false;

    /**
     * Kept with mRoomRankFlag and forwarded in RefreshRoomSelectFragmentEvent on each pager
     * refresh.
     */
    private String mRoomRankUrl = "";

    /**
     * The same instance is passed to onRankFlagCallBack, to the event and to selected
     * sub-fragments; each response clears and refills it rather than replacing it.
     */
    private final ArrayList<Banner> mBannerList = new ArrayList<>();
    private HomeVM mHomeViewModel = null;
    private BaseQuickAdapter<QuickEntranceLabelBean, BaseViewHolder> adapter;

    /**
     * This fragment's position among home pages, given to newInstance and kept in the arguments,
     * and -1 otherwise;
     * onRefresh reacts only to events carrying this index.
     */
    private int currentIndex = -1;
    private OnRankFlagCallBack onRankFlagCallBack;
    /**
     * Assigned in initViews and given to every sub-fragment that getItem builds.
     */
    private OnRefreshListener refreshListener = null;

    /**
     * Used by the quick-entrance adapter for covers whose URL contains "svga".
     */
    private SVGAParser svgaParser;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_entertain;
    }

    public static EntertainFragment newInstance(int index) {
        EntertainFragment fragment = new EntertainFragment();
        // The index is kept in the fragment's arguments Bundle so it survives recreation.
        fragment.currentIndex = index;
        Bundle args = new Bundle();
        args.putInt("current_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            currentIndex = args.getInt("current_index", currentIndex);
        }
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mHomeViewModel = new ViewModelProvider(this).get(HomeVM.class);
        // Starts empty so the adapter and the offline branch read a non-null list before any
        // response.
        mCatLists = new ArrayList<>();
        mLiveVoicePrepareVM = new ViewModelProvider(this).get(LiveVoicePrepareVM.class);
    }

    @Override
    public void initViews(View view) {
        // A pull re-requests only the room config; quick-entrance labels are fetched only by
        // loadData.
        srlEntertain.setOnRefreshListener(refreshLayout -> {
            getRoomMainConfig();
        });

        // The adapter starts with no titles, so no page is built before refreshListener is
        // assigned below.
        this.initViewPager();

        refreshListener = new OnRefreshListener() {
            @Override
            public void onPreRefresh(@NonNull Function0<Unit> callback) {

            }

            @Override
            public void onStartRefresh() {
                if (srlEntertain != null) {
                    // Guarded because the binding sets srlEntertain to null on unbind, while
                    // sub-fragments may still call this.
                    srlEntertain.autoRefresh(300);
                }
            }
        };
    }

    /**
     * 初始化 顶部menu ViewPager
     */
    private void initViewPager() {
        svgaParser =new SVGAParser(getActivity());
        mEntertainSubViewPagerAdapter = new EntertainSubViewPagerAdapter(getChildFragmentManager());
        mVpLive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only records the position; loading waits until scrolling settles.
                mSelectedTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once idle, the page at mSelectedTabIndex is looked up among instantiated pages;
                // if none is there the lookup yields null and nothing loads.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //刷新选中的fragment数据
                    Fragment mFragment = mEntertainSubViewPagerAdapter.getFragment(mSelectedTabIndex);
                    if(mFragment instanceof EntertainSubFragment){
                        ((EntertainSubFragment) mFragment).lazyLoadLivesData();
                    }else if(mFragment instanceof EntertainSubSelectedFragment){
                        ((EntertainSubSelectedFragment) mFragment).lazyLoadLivesData();
                    }
                }
            }
        });
        mVpLive.setAdapter(mEntertainSubViewPagerAdapter);

        // 连接tabmenu
        mTabPage.setViewPager(mVpLive);

        adapter = new BaseQuickAdapter<QuickEntranceLabelBean, BaseViewHolder>(R.layout.item_into_lite_room) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, QuickEntranceLabelBean bean) {
                FrameLayout layout = helper.getView(R.id.fl_content);
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)layout.getLayoutParams();
                // Four tiles fit across: for example a 1080 px screen with dp2px2(28) returning 84
                // gives (1080 - 84) / 4 = 249 px per tile.
                layoutParams.width=(DensityUtil.getScreenWidth() -DensityUtil.dp2px2(28))/4;
                layout.setLayoutParams(layoutParams);
                final SVGAImageView  svgaImageView = helper.getView(R.id.svga);
                helper.setText(R.id.tv_name, bean.getEntranceName());
                String model = bean.getEntranceCover();
                // A cover URL containing "svga" is parsed and played in the svga view; any other
                // cover is loaded into iv_img through GlideLoader.
                if(bean.getEntranceCover().contains("svga")){
                    helper.setVisible(R.id.svga,true);
                    try {
                        svgaParser.decodeFromURL(new URL(bean.getEntranceCover()), new SVGAParser.ParseCompletion(){
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable svgaDrawable =new SVGADrawable(svgaVideoEntity);
                                svgaImageView.setImageDrawable(svgaDrawable);
                                svgaImageView.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        // A malformed URL is only logged, and the tile keeps no cover.
                        e.printStackTrace();
                    }
                }else {
                    GlideLoader.loadByType(EntertainFragment.this.getActivity(), model, helper.getView(R.id.iv_img));
                }
                layout.setOnClickListener(v -> {
                    // The analytics push comes before the multiple-click check, so it fires on
                    // every tap, even one ignored within 1500 ms of the last.
                    MobAgent.pushHomeVoiceFastentry(getActivity());
                    if (CommonUtils.isMultipleClicks(1500)) return;

                    quickEntry(bean.getEntranceId());
                });
            }
        };
        mIntoRoomRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mIntoRoomRv.setAdapter(adapter);
    }

    /**
     * 设置ViewPager适配器
     */
    public class EntertainSubViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Index of the last category whose isSelected is true, set by initFragments; it keeps its
         * previous value when none is selected.
         */
        private int selectedIndex = 0;

        private final ArrayList<String> titles = new ArrayList<>();
        /**
         * Maps position to the fragment now instantiated there, kept by instantiateItem and
         * destroyItem; getFragment returns null for pages not in it.
         */
        private final HashMap<Integer, Fragment> mPageReferenceMap = new HashMap<>();

        public EntertainSubViewPagerAdapter(FragmentManager fm) {
            // With this behavior only the current page is resumed; the other pages are held at
            // STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Rebuilds titles from mCatLists; getCount reads titles, so the page count changes only
         * when this runs.
         */
        public void initFragments() {
            titles.clear();
            for (int i = 0; i < mCatLists.size(); i++) {
                CatList item = mCatLists.get(i);
                if (item.isSelected()) {
                    selectedIndex = i;
                }
                titles.add(item.getName());
            }
        }
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page.
            return POSITION_NONE;
        }

        public void RefreshFragments() {
            initFragments();
            // Defaults to the selected category; later refreshes use the user's page only if it
            // still exists, e.g. a previous page 3 with three new categories fails the size check,
            // so the pager is not moved and index stays selectedIndex.
            int index = selectedIndex;
            notifyDataSetChanged();
            if (mIsFirstGetCatagory) {
                //设置是否选择选中项
                mVpLive.setCurrentItem(selectedIndex);
                mIsFirstGetCatagory = false;
            } else {
                if(titles.size()> mSelectedTabIndex && mSelectedTabIndex>=0){
                    mVpLive.setCurrentItem(mSelectedTabIndex);
                    index=mSelectedTabIndex;
                }
            }
            //刷新选中的fragment
            Fragment mFragment = mEntertainSubViewPagerAdapter.getFragment(index);
            if(mFragment instanceof EntertainSubFragment){
                ((EntertainSubFragment) mFragment).lazyLoadLivesData();
            }else if(mFragment instanceof EntertainSubSelectedFragment){
                ((EntertainSubSelectedFragment) mFragment).lazyLoadLivesData();
            }
            // 连接tabmenu
            mTabPage.setTitle(titles.toArray(new String[0]));
            // Posted on every refresh with the current rank flag, URL and banner list.
            EventBus.getDefault().post(new RefreshRoomSelectFragmentEvent(mRoomRankFlag,mRoomRankUrl,mBannerList));
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (mCatLists.size() <= position || position < 0) {
                return null;
            }

            CatList catEntity = mCatLists.get(position);
            // The selected category gets EntertainSubSelectedFragment, given the banners only when
            // there are any; every other category gets EntertainSubFragment.
            if (catEntity.isSelected()) {
                EntertainSubSelectedFragment selectedFragment;
                if (mBannerList.size() != 0) {
                    selectedFragment = EntertainSubSelectedFragment.newInstance(catEntity.getCatId(), position, mBannerList);
                } else {
                    selectedFragment = EntertainSubSelectedFragment.newInstance(catEntity.getCatId(), position);
                }
                selectedFragment.setRefreshListener(refreshListener);
                return (selectedFragment);
            } else {
                EntertainSubFragment nonSelectedFragment = EntertainSubFragment.newInstance(catEntity.getCatId(), position);
                nonSelectedFragment.setRefreshListener(refreshListener);
                return (nonSelectedFragment);
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end falls back to the last title.
            if (titles.size() <= position) {
                return titles.get(titles.size() - 1);
            }
            return titles.get(position);
        }

        public Fragment getFragment(int position) {
            return mPageReferenceMap.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment)super.instantiateItem(container, position);
            // Records whichever fragment super returns, reused or new, so getFragment can reach
            // it.
            mPageReferenceMap.put(position,fragment);
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
            // The entry is removed before super destroys the page, so getFragment never returns a
            // fragment being torn down.
            mPageReferenceMap.remove(position);
            super.destroyItem(container, position, object);
        }
    }


    //---------------------------------------------------------------------------------------------
    //region room flow:
    //---------------------------------------------------------------------------------------------

    /**
     * 获取房间初始化数据
     */
    private void getRoomMainConfig() {
        // Created here if missing, so a refresh can run before initVariables.
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        }

        //无网络且已有分类数据时不再请求
        if (!Connection.isNetworkAvailable(requireContext()) && mCatLists != null) {
            if (mCatLists.size() > mSelectedTabIndex && mSelectedTabIndex >= 0 && mCatLists.get(mSelectedTabIndex) != null) {
                //通知子页面更新ui
                EventBus.getDefault().post(new RefreshRoomNotNetEvent(mSelectedTabIndex));
            }
            return;
        }
        mRoomViewModel.getRoomMainConfig(0, roomConfigLimit).observe(this, response ->
        {
            // On failure the server message is shown and all banner, rank and category state is
            // left as it was.
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }

            RoomMainConfig mRoomMainConfig = response.getData();
            if (mRoomMainConfig == null) {
                return;
            }

            //设置房间排行榜展示或隐藏
            List<Banner> bannerList = mRoomMainConfig.getBannerList();
            mBannerList.clear();
            mBannerList.addAll(bannerList);
            mRoomRankFlag=mRoomMainConfig.isRoomRankFlag();
            mRoomRankUrl=mRoomMainConfig.getRoomRankUrl();
            if (onRankFlagCallBack!=null){
                // The callback receives the rank flag and then the refilled banner list on every
                // successful response with data.
                onRankFlagCallBack.getRankFlag(mRoomRankFlag);
                onRankFlagCallBack.getBannerList(mBannerList);
            }
            List<CatList> catList = mRoomMainConfig.getCatList();
            if (catList != null) {
                // mCatLists is replaced by the result of CollectionsKt.U with CatList::getName
                // before RefreshFragments reads it.
                mCatLists = CollectionsKt.distinctBy(catList, CatList::getName);

                mEntertainSubViewPagerAdapter.RefreshFragments();
                if(!catList.isEmpty()){
                    // The limit comes from the raw catList size; with five categories it is 4,
                    // which keeps up to four pages on each side of the current one instantiated.
                    mVpLive.setOffscreenPageLimit(catList.size() - 1);
                }
            }
        });
    }

    /**
     * 获取快速进入
     */
    private void listQuickEntranceLabel() {
        if (mHomeViewModel == null) {
            mHomeViewModel = new ViewModelProvider(this).get(HomeVM.class);
        }
        // The row becomes visible only once a result arrives; returning null satisfies the Kotlin
        // Unit-returning callback.
        mHomeViewModel.listQuickEntranceLabel(quickEntranceLabelBeans -> {
            adapter.setList(quickEntranceLabelBeans);
            if (mIntoRoomRv != null) {
                mIntoRoomRv.setVisibility(View.VISIBLE);
            }
            return null;
        });
    }

    /**
     * 快速进入专属房间
     *
     * @param id
     */
    private void quickEntry(final int id) {
        if (mHomeViewModel == null) {
            mHomeViewModel = new ViewModelProvider(this).get(HomeVM.class);
        }
        // The room id comes from the callback; the activity starts only inside HideConfigUtil's
        // init callback, after the entry origin is set to HOME_VOICE_LIST.
        mHomeViewModel.quickEntry(id, quickEntranceRoomBean -> {
            long unRoomId = quickEntranceRoomBean.getUnRoomId();
            MobAgent.pushClickAnchor(getActivity(),unRoomId);
            HideConfigUtil.Companion.getInstance().init(getContext(),()-> {
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0, ""));
                LiveVoiceRoomActivity.start(getActivity(), unRoomId);
                return null;
            });
            return null;
        });
    }

    @Override
    public void loadData() {
        // Both requests start independently, with no order between their results.
        getRoomMainConfig();
        listQuickEntranceLabel();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initVariables, so no events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onInvisiableToUser() {
        // 隐藏房间不可见
        EventBus.getDefault().post(new VisibleRoomChildEvent(mSelectedTabIndex, false));
        super.onInvisiableToUser();
    }

    @Override
    public void onVisiableToUser() {
        //看到可使用
        EventBus.getDefault().post(new VisibleRoomChildEvent(mSelectedTabIndex, true));
        super.onVisiableToUser();
    }

    /**
     * 刷新Tab范围
     *
     * @param refreshRoomEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshMainData(RefreshRoomEvent refreshRoomEvent) {
        // Handled on the main thread and queued behind events already posted; guarded for the
        // unbound view.
        if (srlEntertain != null) {
            srlEntertain.finishRefresh();
        }
    }

    @Subscribe()
    public void onRefresh(VisibleRoomMainEvent refreshRoomEvent) {
        // Only events for this fragment's home index are forwarded, carrying refresh() as the
        // visibility flag for the current child page.
        if(refreshRoomEvent.getCurrentIndex() == currentIndex){
            EventBus.getDefault().post(new VisibleRoomChildEvent(mSelectedTabIndex, refreshRoomEvent.refresh()));
        }
    }

    public void setOnRankFlagCallBack(OnRankFlagCallBack onRankFlagCallBack) {
        this.onRankFlagCallBack = onRankFlagCallBack;
    }

}
