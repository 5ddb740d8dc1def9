/*
 * Hosts the live section: a MagicIndicator tab strip over a ViewPager of BaseLiveFragment pages,
 * plus a background image, a rank button, search and a start-live button. On lazy load it reads
 * the rank URL from KV storage and requests the category list, which rebuilds the shared list of
 * LiveCategoryBean and refreshes both the pager adapter and the navigator. Pager scroll events are
 * forwarded to the indicator by hand, and each settled or clicked tab asks its page fragment to
 * load data. EventBus is registered in initVariables and unregistered in onDestroyView, and it
 * drives tab selection, skin background changes and visibility relays.
 */
package os.imlive.main.ui.show.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.LiveListTabSelectEvent;
import os.imlive.main.data.model.event.RefreshLiveEvent;
import os.imlive.main.data.model.event.SkinModuleBgEvent;
import os.imlive.main.data.model.event.VisibleLiveHotCategoryEvent;
import os.imlive.main.data.model.event.VisibleLiveHotEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.show.activity.SearchActivity;
import os.imlive.main.ui.show.adapter.HotViewPagerAdapter;
import os.imlive.main.ui.widget.delegate.LocationDelegate;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.LiveViewModel;

/**
 * @功能描述：直播页面视图
 */
public class LiveListFragment extends LazyFragment {
    @BindView(R.id.imv_bg)
    ImageView imvBg;
    @BindView(R.id.vpr_hot_live)
    ViewPager mPagerVpr;
    @BindView(R.id.aciv_rank)
    AppCompatImageView acivRank;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Last page reported by onPageSelected. It picks which page loads when scrolling stops and is
     * sent in VisibleLiveHotEvent on visibility changes.
     */
    private int mSelectedTabIndex;

    private List<Fragment> mLiveFragments = new ArrayList<>();

    private int intervalTime = 15 * 1000;

    /**
     * Set while a prepare request is in flight so that repeated taps on the start-live button do
     * not start a second request. It is reset when the response arrives.
     */
    private boolean loading = false;

    /**
     * Latest flag from the pager adapter's rank callback. The rank button is shown only when this
     * is true and the rank URL is non-empty.
     */
    private boolean isVisibleRank = true;

    //切换模块checked选中位置，默认没有选中
    private int currentIndex = -1;

    /**
     * Category list behind both the tab strip (getCount/getTitleView) and the pager adapter it is
     * passed to. It is always cleared and refilled in place and never reassigned.
     */
    private ArrayList<LiveCategoryBean> list = new ArrayList<>();

    /** A category request is on its way. */
    private boolean categoryAsked;

    private CommonNavigator commonNavigator;

    private HotViewPagerAdapter hotAdapter = null;

    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.lv_fragment_hot_list;
    }

    @Override
    public boolean isAdvancedLoadData() {
        return true;
    }

    private LocationDelegate locationDelegate = null;

    private AnchorViewModel anchorViewModel = null;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // here in case this runs again before onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        locationDelegate = new LocationDelegate((AppCompatActivity) getActivity());
        // Scoped to this fragment, so the category request's ViewModel lives and dies with the
        // fragment rather than the activity.
        anchorViewModel = new ViewModelProvider(LiveListFragment.this).get(AnchorViewModel.class);
    }

    @Override
    public void initViews(View view) {
        // The navigator must be attached to magicIndicator before the page listener below starts
        // forwarding scroll events to it.
        initCategory();

        // Applies the stored background right away by feeding a synthetic skin event to the same
        // handler that later EventBus posts use.
        updateModuleBg(new CommonEvent<>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));

        // The location delegate observes the host activity's lifecycle; its permission request is
        // triggered from onPageSelected.
        getActivity().getLifecycle().addObserver(locationDelegate);

        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
                // State 0 is ViewPager's idle state. Once a swipe settles, the page at
                // mSelectedTabIndex is asked to load without a pull-to-refresh.
                if (state == 0) {
                    // 无刷新拉取数据
                    BaseLiveFragment fragment = (BaseLiveFragment) hotAdapter.getFragment(mSelectedTabIndex);
                    if (fragment != null) {
                        fragment.lazyLoadLivesData();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                mSelectedTabIndex = position;

                // The bounds and null checks allow this to run while the list is still empty or
                // shorter than the pager. Only a category whose id equals 6 requests location
                // permission.
                if (list != null && !list.isEmpty() && position < list.size() && list.get(position) != null && list.get(position).getCategoryId() == 6) {
                    locationDelegate.requestLocationPermission();
                }
            }
        });
        // When the adapter reports the rank flag as true but no URL has been loaded yet,
        // getRankConfig re-reads the URL from storage and sets the button visibility itself.
        // Otherwise the visibility is set directly from the flag and the URL.
        hotAdapter = new HotViewPagerAdapter(getChildFragmentManager(), new OnRankFlagCallBack() {
            @Override
            public void getRankFlag(boolean flag) {
                isVisibleRank = flag;
                if (isVisibleRank && TextUtils.isEmpty(liveModuleRankUrl)) {
                    getRankConfig();
                    return;
                }
                acivRank.setVisibility(!TextUtils.isEmpty(liveModuleRankUrl) && isVisibleRank ? View.VISIBLE : View.GONE);
            }

            @Override
            public void getBannerList(@NonNull List<? extends Banner> banners) {
            }
        }, list);
        mPagerVpr.setAdapter(hotAdapter);
    }

    /**
     * The rank config is read first so the rank button has its URL before the category response
     * arrives.
     */
    @Override
    public void lazyLoad() {
        getRankConfig();
        liveCategoryList();
    }

    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        // Tells subscribers that the tab at mSelectedTabIndex became visible (true) or hidden
        // (false); onRefreshLive below also receives these events.
        EventBus.getDefault().post(new VisibleLiveHotEvent(mSelectedTabIndex, true));
    }

    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        EventBus.getDefault().post(new VisibleLiveHotEvent(mSelectedTabIndex, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshLive(RefreshLiveEvent event) {
    }

    /**
     * Builds the tab strip from list. Each tab's title view inflates layout_category_tab and
     * toggles its selected and unselected title, bottom line and mask image as the navigator
     * selects or deselects the tab.
     */
    private void initCategory() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from list, so commonNavigator.notifyDataSetChanged() after the
                // category list is rebuilt yields the new tab count.
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_category_tab, null);
                AppCompatImageView sdvBgSelected = customLayout.findViewById(R.id.sdv_bg_selected);
                // The tag stores whether the mask image has been loaded for the current selection.
                // It must be seeded with false here, because onSelected unboxes it and would fail
                // on a missing tag.
                if (sdvBgSelected != null) {
                    sdvBgSelected.setTag(R.id.sdv_bg_selected, false);
                }
                TextView actvTitleSelected = customLayout.findViewById(R.id.actv_title_selected);
                View viewBottomLine = customLayout.findViewById(R.id.view_bottom_line);
                LiveCategoryBean liveCategoryBean = list.get(index);
                TextView actvTitleUnSelected = customLayout.findViewById(R.id.actv_title_unselected);
                actvTitleSelected.setText(liveCategoryBean.getCategoryName());
                actvTitleUnSelected.setText(liveCategoryBean.getCategoryName());

                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        actvTitleUnSelected.setVisibility(View.INVISIBLE);
                        actvTitleSelected.setVisibility(View.VISIBLE);
                        viewBottomLine.setVisibility(View.VISIBLE);
                        if (sdvBgSelected != null) {
                            sdvBgSelected.setVisibility(View.VISIBLE);
                            // The mask is loaded only on the first onSelected of a selection;
                            // onDeselected resets the tag to false, so selecting the tab again
                            // loads it once more.
                            if (!(boolean) sdvBgSelected.getTag(R.id.sdv_bg_selected)) {
                                GlideLoader.loadOnce(context, R.mipmap.ic_live_mask, sdvBgSelected);
                                sdvBgSelected.setTag(R.id.sdv_bg_selected, true);
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        actvTitleUnSelected.setVisibility(View.VISIBLE);
                        actvTitleSelected.setVisibility(View.GONE);
                        viewBottomLine.setVisibility(View.GONE);
                        if (sdvBgSelected != null) {
                            sdvBgSelected.setVisibility(View.GONE);
                            sdvBgSelected.setTag(R.id.sdv_bg_selected, false);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                // Jumps without animation, so no settle-to-idle callback can be relied on; the
                // page is therefore asked to load right here.
                commonPagerTitleView.setOnClickListener(v -> {
                    mPagerVpr.setCurrentItem(index, false);

                    // 无刷新拉取数据
                    BaseLiveFragment fragment = (BaseLiveFragment) hotAdapter.getFragment(index);
                    if (fragment != null) {
                        fragment.lazyLoadLivesData();
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No navigator indicator is supplied; the per-tab bottom line view marks the
                // selected tab instead.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSelectingTab(LiveListTabSelectEvent event) {
        if (event != null && mPagerVpr != null && list != null) {
            for (LiveCategoryBean liveCategoryBean : list) {
                if (liveCategoryBean != null && liveCategoryBean.getCategoryId() == event.getCategoryId()) {
                    mPagerVpr.setCurrentItem(list.indexOf(liveCategoryBean));
                    return;
                }
            }
        }
    }

    private String liveModuleRankUrl;

    /**
     * Reads the rank page URL from KV under the enum constant's name. The button update is skipped
     * when the view is not bound, but the URL is still cached for later use.
     */
    private void getRankConfig() {
        liveModuleRankUrl = KV.getString(RankConfigBean.ConfigKeys.liveModuleRankUrl.name());
        if (acivRank != null) {
            acivRank.setVisibility(!TextUtils.isEmpty(liveModuleRankUrl) && isVisibleRank ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Skips the request once the list holds more than two categories. For example, after one
     * server category the list holds that category plus the fixed first tab (2 entries), so a
     * later lazy load requests again. Three or more server categories yield four or more entries
     * and stop further requests. Only responses that report success touch the list. No request goes
     * while one is on its way: the first show of the tab loads it three times (view made, resumed,
     * shown), and a late answer would select the server's tab again over the one the user chose.
     */
    private void liveCategoryList() {
        // 已有后台分类时不再重复请求
        if (categoryAsked || (!list.isEmpty() && list.size() > 2)) return;

        categoryAsked = true;
        anchorViewModel.liveCategoryList().observe(this, response -> {
            categoryAsked = false;
            if (response.succeed()) {
                list.clear();
                if (response.getData() != null && !response.getData().isEmpty()) {
                    // With server data, a fixed first tab (category id 0, not selected) is put in
                    // front of the server categories, so server index i becomes tab index i + 1.
                    list.add(new LiveCategoryBean("https://assets.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png", 0, getString(R.string.live_fragment_tab_1), false));
                    for (int i = 0; i < response.getData().size(); i++) {
                        list.add(response.getData().get(i));
                    }
                } else {
                    // Without server data, two fixed tabs are used: id -1, then id 1 marked
                    // selected. The selection loop below therefore picks index 1.
                    list.add(new LiveCategoryBean("https://assets.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png", -1, getString(R.string.live_fragment_tab_1), false));
                    list.add(new LiveCategoryBean("https://assets.example/cms/entranceRoom/categoryIcon/1676449345824_Iks4MX.png", 1, getString(R.string.live_fragment_tab_12), true));
                }
                if (hotAdapter != null && mPagerVpr != null) {
                    hotAdapter.notifyDataSetChanged();
                    // A limit of size - 1 keeps every page alive. For example, 5 tabs give a limit
                    // of 4, so switching tabs does not destroy pages.
                    mPagerVpr.setOffscreenPageLimit(list.size() - 1);
                }
                if (commonNavigator != null) {
                    commonNavigator.notifyDataSetChanged();
                }
                // The tab index is the first entry whose getSelected() is true, and 0 when none
                // is. The pager is moved only for a non-zero index, because a rebuilt pager
                // already starts at page 0.
                int selectedTabIndex = 0;
                if (!list.isEmpty()) {
                    for (LiveCategoryBean liveCategoryBean : list) {
                        if (liveCategoryBean.getSelected()) {
                            selectedTabIndex = list.indexOf(liveCategoryBean);
                            break;
                        }
                    }
                }
                BaseLiveFragment fragment;
                if (selectedTabIndex != 0) {
                    mPagerVpr.setCurrentItem(selectedTabIndex, false);
                    // After setCurrentItem the selected page is asked to load directly, since that
                    // jump does not go through a scroll that settles to idle.
                    fragment = (BaseLiveFragment) hotAdapter.getFragment(selectedTabIndex);
                } else {
                    fragment = (BaseLiveFragment) hotAdapter.getFragment(0);
                }
                if (fragment != null) {
                    fragment.lazyLoadLivesData();
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.aciv_content, R.id.aciv_rank, R.id.acivSearch})
    public void onClick(View view) {
        // Search records an analytics event and opens SearchActivity. The content button starts
        // the start-live flow. The rank button opens the cached rank URL in an in-app webview
        // route with navbar=0 appended.
        switch (view.getId()) {
            case R.id.acivSearch:
                MobAgent.pushClickLiveSearch(getActivity());

                SearchActivity.Companion.start(getActivity());
                break;

            case R.id.aciv_content:
                Context mContext = getContext();
                // 埋点
                MobAgent.pushClickRoomCreate(mContext);
                // 埋点
                MobAgent.pushLiveStart(mContext);
                // 获取直播权限
                if (PermissionUtils.hasLivePermission(mContext)) {
                    // With live permission already granted, the room state is checked first with
                    // the given prompt texts. Its callback initialises HideConfigUtil, whose
                    // completion then loads the prepare config.
                    RoomExtKt.checkRoomState(mContext, -1L, true, true, true, "是否立即退出房间并开播", "开播", "立即开播", getString(R.string.permission_record_button_ok), hasPermission -> {
                        HideConfigUtil.Companion.getInstance().init(mContext, () -> {
                            loadLivePrepareConfig();
                            return null;
                        });
                        return null;
                    });
                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    // Without permission, it is requested through the host MainActivity. When
                    // granted, the same init-then-prepare chain runs; when denied, the activity's
                    // permission dialog is shown.
                    PermissionExtKt.checkLivePermission(mainActivity, hasPermission -> {
                        if (hasPermission) {
                            HideConfigUtil.Companion.getInstance().init(mContext, () -> {
                                loadLivePrepareConfig();
                                return null;
                            });
                        } else {
                            if (mainActivity != null) {
                                mainActivity.showPermissionDialog();
                            }
                        }
                        return null;
                    });
                }
                break;

            case R.id.aciv_rank:
                PageRouter.jump(getActivity(), "popolive://webview?url=" + liveModuleRankUrl + "?navbar=0");
                break;
        }
    }

    /**
     * Requests the live-prepare data while a dialog is shown. On S_OK with non-null data it opens
     * LivePushActivity with that data under "livePrepare". Any other code shows the response
     * message as a toast.
     */
    private void loadLivePrepareConfig() {
        if (loading) {
            return;
        }
        loading = true;
        showDialog();
        // The ViewModel is taken from the hosting context cast to ViewModelStoreOwner, so it is
        // shared at activity scope rather than per fragment.
        LiveViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(LiveViewModel.class);
        viewModel.prepare().observe(this, response -> {
            loading = false;
            cancelDialog();
            switch (response.getCode()) {
                case S_OK:
                    LivePrepare livePrepare = response.getData();
                    if (livePrepare != null) {
                        Intent intent = new Intent(getContext(), LivePushActivity.class);
                        intent.putExtra("livePrepare", livePrepare);
                        startActivity(intent);
                    }
                    break;
                default:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in initVariables, so no events are delivered to this
        // fragment while it has no views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the transition to visible is recorded as a live-tab click for analytics.
        if (isVisibleToUser) {
            MobAgent.pushClickLiveTab(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updateModuleBg(CommonEvent<SkinModuleBgEvent> commonEvent) {
        // Only SKIN_MODULE_BG events are handled. When the activity is absent or finishing,
        // nothing changes.
        if (commonEvent != null && EventType.SKIN_MODULE_BG == commonEvent.getType()) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                String bgUrl = AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_LIVE_BG, "");
                // An empty stored URL hides the background view. The loader is still called with
                // the default background image.
                imvBg.setVisibility(TextUtils.isEmpty(bgUrl) ? View.GONE : View.VISIBLE);
                GlideLoader.loadBitmapResized(getContext(), bgUrl, imvBg, ScreenUtils.getScreenWidth(), R.mipmap.ic_default_bg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshLive(VisibleLiveHotEvent event) {
        // Relays the event as a VisibleLiveHotCategoryEvent carrying the pager's current item, but
        // only when the event's index equals mSelectedTabIndex.
        if (event.getCurrentIndex() == mSelectedTabIndex)
            EventBus.getDefault().post(new VisibleLiveHotCategoryEvent(mPagerVpr.getCurrentItem(), event.refresh()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
