/*
 * Drives a paged, pull-to-refresh grid of live rooms for one home tab, where the subclass picks
 * the tab through getTabIndex: 0 is hot, 1 is followed, 2 is nearby and 3 is category. fetchLives
 * resets or keeps the shared offset, asks AnchorViewModel for the tab's page, and sends the result
 * to a handle*Response method. That method fills mData, the rows LiveHotAdapter draws, and
 * mAnchorData, the AnchorSlide list handed to the live room for swiping between rooms.
 * Scroll-to-bottom, pull-down, lazy visibility loads, follow events and tab double clicks all lead
 * back to fetchLives. mIsRefreshing decides whether a response replaces or appends to the lists,
 * so it is set before the request and cleared once the response is drawn.
 */
package os.imlive.main.ui.show.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.FollowAnchorModel;
import os.imlive.main.data.model.FollowTopBean;
import os.imlive.main.data.model.HomeBannerList;
import os.imlive.main.data.model.HomeFollowRecomAnchor;
import os.imlive.main.data.model.HomeRedPacketAnchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveFollowEmpty;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.data.model.StarAnchorModel;
import os.imlive.main.data.model.SystemRecommendAnchor;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FollowEvent;
import os.imlive.main.data.model.event.VisibleLiveHotCategoryEvent;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.kt.ViewExtKt;
import os.imlive.main.mvvm.app.ext.AdapterExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.OnRankFlagCallBack;
import os.imlive.main.ui.home.view.FollowTopView;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewController;
import os.imlive.main.ui.show.adapter.LiveHotAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.Connection;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.UserTagImgUtils;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SearchViewModel;

/**
 * Subclasses supply only the tab index and, for tab 3, the category id. Data handling, paging and
 * view wiring all live in this class.
 */
public abstract class BaseLiveFragment extends BaseFragment {
    @BindView(R.id.anchorRv)
    RecyclerView mAnchorRv;
    @BindView(R.id.refresh_sl)
    SmartRefreshLayout mRefreshSl;
    @BindView(R.id.mSkeletonRV)
    RecyclerView skeletonRV;

    /**
     * Static, so one list is shared by every instance of every subclass. Only the hot-tab path
     * through addToAnchorData fills it. It is cleared on a hot refresh and on the no-network path,
     * but onDetach leaves it alone.
     */
    public static ArrayList<AnchorSlide> mHotAnchorData = new ArrayList<>();
    private LiveHotAdapter mAdapter;
    private List<Banner> mBanners = new ArrayList<>();
    /**
     * Handed to LiveHotAdapter by reference in initVariables. Any add, set, remove or clear here
     * shows on screen only after the next notifyDataSetChanged.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Rooms reachable by swiping once inside a live room. An entry is added only for an anchor
     * that has both a Live and a UserBase, so its indices do not line up with mData.
     */
    public ArrayList<AnchorSlide> mAnchorData = new ArrayList<>();
    private AnchorViewModel mAnchorViewModel;
    private RelationViewModel mRelationViewModel;
    private SearchViewModel mSearchViewModel;
    /**
     * 是否是第一次进入显示数据
     */
    private boolean isFirst = true;
    private EmptyView mEmptyView;
    /**
     * Page size and start of the next page. mOffset grows by mLimit only after a page that
     * returned anchors, and goes back to 0 on every refresh. With the default of 20 the requests
     * use offsets 0, 20, 40 and so on. The "limit" argument overrides the size.
     */
    private int mLimit = 20;
    private int mOffset = 0;

    /**
     * When false, no scroll listener is attached, so only refresh-style loads ever request data.
     */
    private boolean mIsPaginate = true;

    /**
     * Live ids already reported through MobAgent.pushClickAnchor, so each hot-tab room is reported
     * at most once per fragment instance.
     */
    private List<Long> mClickLiveList = new ArrayList<>();
    private int mTab;
    /**
     * mIsRefreshing makes the next response replace the lists instead of appending to them.
     * mLoading marks a load-more in progress. The scroll listener starts no new page while either
     * is set.
     */
    private boolean mIsRefreshing = false;
    private boolean mLoading = false;
    protected FragmentActivity mContext;
    private TextView no_more_data;
    /**
     * Follow-tab recommendation anchors, at most six. The map holds the same anchors keyed by uid
     * and is passed to the adapter through setMap.
     */
    private List<Anchor> mFollowRecomAnchors = new ArrayList<>();
    private HashMap<Long, Anchor> map = new HashMap<>();
    /**
     * Only the first lazy load of the follow tab asks for a fresh recommendation block. Later lazy
     * loads reuse mFollowRecomAnchors.
     */
    private boolean isFirstFollowRecom = true;
    /**
     * Set by the visibility callbacks. tabDoubleClick scrolls and refreshes only while this is
     * true.
     */
    private boolean realVisible = false;
    private FollowTopView followTopView = null;
    private OnRankFlagCallBack onRankFlagCallBack;

    /**
     * Page position from the "position" argument. VisibleLiveHotCategoryEvent is matched against
     * it to tell whether an event is meant for this page.
     */
    private int currentIndex = -1;

    private VideoPreviewController controller;
    private CardView cvView;
    /**
     * Time of the last refresh in milliseconds. The starting value of -1 makes the first
     * lazyLoadLivesData call always load.
     */
    private long loadDataTime = -1L;

    /**
     * 处理刷新回调界面
     */
    private void handleLiveSucceedDetail() {
        // Last step of the follow, nearby and category paths, reached once mData holds the page.
        // It is also called from the asynchronous recommendation callbacks. An empty mData gets
        // the tab's empty view. Otherwise the footer shows the no-more-data label, except on the
        // follow tab, where it stays blank.
        if (mData.isEmpty()) {
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else {
            mAdapter.notifyDataSetChanged();
            if (mTab == 1) {
                no_more_data.setText("");
            } else {
                no_more_data.setText(R.string.label_no_more_data);
            }
        }
        mRefreshSl.finishRefresh();
        mIsRefreshing = false;
    }

    /**
     * Turns a follow-tab page into rows: followed anchors, or a LiveFollowEmpty placeholder,
     * followed by the recommendation block. The block is built either after an asynchronous fetch
     * or from the cache, and drawing always ends in handleLiveSucceedDetail.
     */
    private void handleFollowSucceedResponse(final FollowAnchorModel followAnchorModel, final boolean is_top) {
        // On a refresh the old rows and slides are dropped before the new page is added. On
        // load-more they are kept.
        if (mIsRefreshing) {
            mData.clear();
            mAnchorData.clear();
        }
        // FollowTopView exists only on tab 1. It is shown when either the followed list or the top
        // list has entries, and hidden when the model is null or both lists are empty.
        if (followTopView != null) {
            if (followAnchorModel != null) {
                if (EmptyUtil.isNotEmpty(followAnchorModel.getList())) {
                    followTopView.updateVisible(true);
                } else if (EmptyUtil.isNotEmpty(followAnchorModel.getTopList())) {
                    followTopView.updateVisible(true);
                } else {
                    followTopView.updateVisible(false);
                }
            } else {
                followTopView.updateVisible(false);
            }
        }
        //获取关注主播列表数据
        if (followAnchorModel != null && EmptyUtil.isNotEmpty(followAnchorModel.getList())) {
            //分页加载的偏移量，没有取到新数据之前不能做移动
            mOffset += mLimit;
            // Each FollowTopBean is unwrapped to its target Anchor, which goes into mData. Only
            // anchors with a positive live id and a UserBase are added to the swipe list.
            List onAnchors = new ArrayList<>();
            for (FollowTopBean bean : followAnchorModel.getList()) {
                onAnchors.add(bean.getTargetInfo());
            }
            this.mData.addAll(onAnchors);
            for (Object o : onAnchors) {
                Anchor anchor = (Anchor) o;
                if (anchor != null && anchor.getLive() != null) {
                    if (anchor.getLive().getLiveId() > 0L && anchor.getUserBase() != null) {
                        mAnchorData.add(getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                    }
                }
            }
        } else {
            //关注列表为空时，插入空页面占位
            this.mData.add(new LiveFollowEmpty());
        }
        // is_top is true only on the follow tab's first lazy load, which asks for up to six new
        // recommendations. Otherwise, on a refresh, the cached mFollowRecomAnchors list is appended
        // again without a request, and load-more adds no block.
        if (is_top) {
            //获取随机推荐
            this.mFollowRecomAnchors.clear();
            map.clear();
            // The result arrives asynchronously, so drawing happens inside the observer. On
            // failure or an empty result handleLiveSucceedDetail still runs, and the list is
            // redrawn without a recommendation block.
            mSearchViewModel.fetchAttentiondAnchorsRegister(0, 6).observe(this, response -> {
                if (!response.succeed()) {
                    handleLiveSucceedDetail();
                    return;
                }
                List<Anchor> onAttentionAnchors = response.getData();
                if (onAttentionAnchors == null || onAttentionAnchors.isEmpty()) {
                    handleLiveSucceedDetail();
                    return;
                }
                // Caps the block at six. With nine anchors, length becomes 6 and the list is
                // narrowed to its first six through subList. mFollowRecomAnchors was cleared just
                // before, so index i in it points at the same anchor as index i in
                // onAttentionAnchors, and the map is keyed by those anchors' uids.
                int length = onAttentionAnchors.size();
                if (length > 6) {
                    length = 6;
                    onAttentionAnchors = onAttentionAnchors.subList(0, 6);
                }
                mFollowRecomAnchors.addAll(onAttentionAnchors);
                for (int i = 0; i < length; i++) {
                    Anchor onAttentionAnchor = onAttentionAnchors.get(i);
                    // Gives each recommended anchor a tag picked at random from
                    // UserTagImgUtils.pic_label_64.
                    onAttentionAnchor.setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                    map.put(mFollowRecomAnchors.get(i).getUserBase().getUid(), mFollowRecomAnchors.get(i));
                }
                HomeFollowRecomAnchor homeFollowRecom = new HomeFollowRecomAnchor();
                homeFollowRecom.setHomeFollowRecom(onAttentionAnchors);
                mData.add(homeFollowRecom);
                mAdapter.setMap(map);
                handleLiveSucceedDetail();
            });

        } else {
            //使用已有的随机推荐
            if (mIsRefreshing) {
                HomeFollowRecomAnchor homeFollowRecom = new HomeFollowRecomAnchor();
                homeFollowRecom.setHomeFollowRecom(mFollowRecomAnchors);
                mData.add(homeFollowRecom);
            }
            handleLiveSucceedDetail();
        }
    }

    /**
     * 处理直播成功后的数据
     */
    private void handleLiveSucceedResponse(final List<Anchor> anchors, final boolean is_top) {
        // Only handleNearbyResponse calls this, and always with is_top false. On a refresh the old
        // rows and slides are cleared first; on load-more they are kept.
        if (mIsRefreshing) {
            mData.clear();
            mAnchorData.clear();
        }
        // An empty page leaves the offset unchanged, so the next scroll to the bottom asks for the
        // same offset again.
        if (anchors != null && anchors.size() > 0) {
            //分页加载的偏移量，没有取到新数据之前不能做移动
            mOffset += mLimit;
            mData.addAll(anchors);
            //将当前页正在直播的主播加入到滑动切换的主播列表中
            for (Anchor anchor : anchors) {
                // Only anchors with a Live whose id is positive and a UserBase become swipe
                // slides. The other anchors are still drawn as rows.
                if (anchor != null) {
                    Live live = anchor.getLive();
                    if (live != null) {
                        if (live.getLiveId() > 0 && anchor.getUserBase() != null) {
                            AnchorSlide anchorSlide = getAnchorSlide(anchor.getLive(), anchor.getUserBase());
                            mAnchorData.add(anchorSlide);
                        }
                    }
                }
            }
        } else {
            if (mTab == 1) {
                //关注列表为空时，插入空页面占位
                this.mData.add(new LiveFollowEmpty());
            }
        }
        // On the follow tab a recommendation block is added after the page. It is fetched again
        // when is_top is set and reused otherwise. Every other tab goes straight to
        // handleLiveSucceedDetail.
        if (mTab == 1) {
            if (is_top) {
                // 清空随机推荐后重新获取
                this.mFollowRecomAnchors.clear();
                map.clear();

                mSearchViewModel.fetchAttentiondAnchorsRegister(0, 6).observe(this, response -> {
                    if (!response.succeed()) {
                        handleLiveSucceedDetail();
                        return;
                    }
                    List<Anchor> onAttentionAnchors = response.getData();
                    if (onAttentionAnchors == null || onAttentionAnchors.isEmpty()) {
                        handleLiveSucceedDetail();
                        return;
                    }
                    int length = onAttentionAnchors.size();
                    if (length > 6) {
                        length = 6;
                        onAttentionAnchors = onAttentionAnchors.subList(0, 6);
                    }
                    mFollowRecomAnchors.addAll(onAttentionAnchors);
                    for (int i = 0; i < length; i++) {
                        Anchor onAttentionAnchor = onAttentionAnchors.get(i);
                        onAttentionAnchor.setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                        map.put(mFollowRecomAnchors.get(i).getUserBase().getUid(), mFollowRecomAnchors.get(i));
                    }

                    HomeFollowRecomAnchor homeFollowRecom = new HomeFollowRecomAnchor();
                    homeFollowRecom.setHomeFollowRecom(onAttentionAnchors);
                    mData.add(homeFollowRecom);
                    mAdapter.setMap(map);
                    handleLiveSucceedDetail();
                });

            } else {
                // 使用已有的随机推荐
                HomeFollowRecomAnchor homeFollowRecom = new HomeFollowRecomAnchor();
                homeFollowRecom.setHomeFollowRecom(mFollowRecomAnchors);
                mData.add(homeFollowRecom);
                handleLiveSucceedDetail();
            }
        } else {
            handleLiveSucceedDetail();
        }
    }

    /**
     * 处理热门主播返回结果
     */
    private void handleLiveHotResponse(boolean darwShow, final BaseResponse<LiveHotData> response, boolean needShowToast) {
        //[分页加载数据处理
        if (response.succeed()) {   //分页获取到有数据
            // Banners are taken from the response only when darwShow is set, which is the case for
            // refresh-style loads. Load-more passes an empty list, so the banner row is not
            // repeated on later pages.
            LiveHotData liveHotData = response.getData();
            List<Banner> banners = new ArrayList<>();
            if (darwShow) {
                banners = liveHotData.getBanners();
            }
            handleLiveHotSucceedResponse(darwShow, response.getData(), banners);
        } else {
            // On failure the lists stay as they were. The server message is shown only when
            // needShowToast is set, and load-more turns that off.
            if (needShowToast) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        }
        //]

        mRefreshSl.finishRefresh();
        // Runs on success and on failure, so a failed load-more still releases mLoading and the
        // scroll listener can try again.
        mIsRefreshing = false;
        mLoading = false;

        // Reverses the skeleton swap that fetchLives made when darwShow was set.
        if (darwShow && (mAnchorRv != null && skeletonRV != null)) {
            mAnchorRv.setVisibility(View.VISIBLE);
            AdapterExtKt.skeletonShimmer(skeletonRV, false);
            skeletonRV.setVisibility(View.GONE);
        }
    }

    /**
     * On a refresh the static mHotAnchorData is cleared along with the tab's own lists. The offset
     * advances only when the regular anchors list has entries, even if other sections came back.
     */
    private void handleLiveHotSucceedResponse(boolean darwShow, final LiveHotData liveHotData, List<Banner> banners) {
        if (mIsRefreshing) {
            mData.clear();
            mHotAnchorData.clear();
            mAnchorData.clear();
        }
        if (liveHotData != null && liveHotData.getAnchors() != null) {
            List<Anchor> anchors = liveHotData.getAnchors();
            if (!anchors.isEmpty()) {
                //分页加载的偏移量，没有取到新数据之前不能做移动
                mOffset += mLimit;
            }
            List<Anchor> liveRecommendList = liveHotData.getLiveRecommendList();
            boolean rankFlag = liveHotData.isRankFlag();
            // Only refresh-style loads report the rank flag, and only when a callback was
            // registered through setOnRankFlagCallBack.
            if (darwShow && onRankFlagCallBack != null) {
                onRankFlagCallBack.getRankFlag(rankFlag);
            }
            String rankUrl = liveHotData.getRankUrl();
            LiveHotPK livePk = liveHotData.getLivePk();
            List<Anchor> luckyRedpackList = liveHotData.getLuckyRedpackList();
            List<Anchor> topLiveList = liveHotData.getTopLiveList();
            List<Anchor> starLiveList = liveHotData.getStarLiveList();
            if (liveRecommendList != null)
                setHotData(anchors, liveRecommendList, banners, rankFlag, rankUrl, livePk, luckyRedpackList, topLiveList, starLiveList);
            else
                setHotData(anchors, null, banners, rankFlag, rankUrl, livePk, luckyRedpackList, topLiveList, starLiveList);
        }
        // There are three outcomes. No rows at all gives the empty view. Rows but no swipeable
        // room, for example only a banner block, throws the rows away and also shows the empty
        // view. Otherwise the list is redrawn with the no-more-data footer.
        if (mData.isEmpty()) {
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else if (mAnchorData.isEmpty()) {
            mData.clear();
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else {
            mAdapter.notifyDataSetChanged();
            if (mTab == 1) {
                no_more_data.setText("");
            } else {
                no_more_data.setText(R.string.label_no_more_data);
            }
        }
    }

    //按顺序组装热门列表数据
    private void setHotData(List<Anchor> anchors, List<Anchor> liveRecommendList,
                            List<Banner> banners, boolean rankFlag,
                            String rankUrl, LiveHotPK livePk,
                            List<Anchor> luckyRedpackList,
                            List<Anchor> topLiveList, List<Anchor> starLiveList) {

        // Adds rows in a fixed order: top lives as individual entries, then star, recommendation,
        // banner, PK and red packet blocks as one row each, then the regular anchors. Every
        // section except banners also feeds the slide lists in that same order, so swiping inside
        // a room follows the order on screen.
        if (topLiveList != null && topLiveList.size() > 0) {
            mData.addAll(topLiveList);
            for (Anchor anchor : topLiveList) {
                if (anchor != null) {
                    addToAnchorData(anchor.getLive(), anchor.getUserBase());
                }
            }
        }
        if (starLiveList != null && starLiveList.size() > 0) {
            StarAnchorModel starAnchorModel = new StarAnchorModel();
            starAnchorModel.setStarLiveList(starLiveList);
            mData.add(starAnchorModel);
            for (Anchor anchor : starLiveList) {
                if (anchor != null) {
                    addToAnchorData(anchor.getLive(), anchor.getUserBase());
                }
            }
        }
        if (liveRecommendList != null && liveRecommendList.size() > 0) {
            SystemRecommendAnchor systemRecommendAnchor = new SystemRecommendAnchor();
            systemRecommendAnchor.setRecommendAnchor(liveRecommendList);
            mData.add(systemRecommendAnchor);
            for (Anchor anchor : liveRecommendList) {
                if (anchor != null) {
                    addToAnchorData(anchor.getLive(), anchor.getUserBase());
                }
            }
        }
        if (banners != null && banners.size() > 0) {
            HomeBannerList homeBannerList = new HomeBannerList();
            homeBannerList.setBanners(banners);
            mData.add(homeBannerList);
        }
        // The PK block is added only when its list has entries. Null anchors inside it are
        // skipped, but the block row still holds them.
        if (livePk != null && EmptyUtil.isNotEmpty(livePk.getPkLiveList())) {
            mData.add(livePk);
            ArrayList<Anchor> pkLiveList = livePk.getPkLiveList();
            for (Anchor anchor : pkLiveList) {
                if (anchor == null) {
                    continue;
                }
                addToAnchorData(anchor.getLive(), anchor.getUserBase());
            }
        }
        if (luckyRedpackList != null && luckyRedpackList.size() > 0) {
            HomeRedPacketAnchor redPacket = new HomeRedPacketAnchor();
            redPacket.setHomeRedPacketAnchor(luckyRedpackList);
            mData.add(redPacket);
            for (Anchor anchor : luckyRedpackList) {
                if (anchor != null) {
                    addToAnchorData(anchor.getLive(), anchor.getUserBase());
                }
            }
        }
        if (anchors != null && anchors.size() > 0) {
            mData.addAll(anchors);
            for (Anchor anchor : anchors) {
                if (anchor != null) {
                    addToAnchorData(anchor.getLive(), anchor.getUserBase());
                }
            }
        }
    }

    /**
     * Adds one slide to both the tab's list and the static list. An anchor missing a Live or a
     * UserBase is dropped without notice: it can still be tapped, but it cannot be reached by
     * swiping.
     */
    private void addToAnchorData(Live live, UserBase user) {
        if (live != null && user != null) {
            AnchorSlide anchorSlide = getAnchorSlide(live, user);
            mAnchorData.add(anchorSlide);
            mHotAnchorData.add(anchorSlide);
        }
    }

    /**
     * Both arguments must be non-null, and every caller checks this first. The slide takes the
     * live type, uid, live id, rectangle cover URL, title and user name.
     */
    public static AnchorSlide getAnchorSlide(Live live, UserBase user) {
        return new AnchorSlide(
                live.getType(), user.getUid(), live.getLiveId(),
                live.getRectangleCoverUrl(), live.getTitle(), user.getName());
    }

    /**
     * Removes each entry by equals from the given list in place and returns that same list object.
     */
    private List<Anchor> getAnchorData(List<Anchor> anchors, List<Anchor> removedAnchors) {
        for (Anchor anchor : removedAnchors) {
            anchors.remove(anchor);
        }
        return anchors;
    }

    /**
     * Keeps anchors whose base tag UserTagImgUtils.isHot rejects, and stops once maxCount have
     * been collected. With maxCount 3 and five such anchors, the first three are returned.
     */
    private List<Anchor> getHotData(List<Anchor> anchors, int maxCount) {
        List<Anchor> result = new ArrayList<>();
        for (Anchor anchor : anchors) {
            if (!UserTagImgUtils.isHot(anchor.getLive().getBaseTag())) {
                result.add(anchor);
            }
            if (result.size() >= maxCount) {
                break;
            }
        }
        return result;
    }

    /**
     * 处理附近及分类主播返回结果
     */
    private void handleNearbyResponse(boolean darwShow, final BaseResponse<List<Anchor>> response) {
        // Shared by nearby (tab 2) and category (tab 3). Success goes through
        // handleLiveSucceedResponse without a fresh recommendation fetch, and failure leaves the
        // lists unchanged.
        if (response.succeed()) {   //分页获取到有数据
            handleLiveSucceedResponse(response.getData(), false);
        } else {
            ToastUtils.show(response.getMsg());
        }
        mRefreshSl.finishRefresh();
        // Both flags are cleared on either outcome, so paging can resume after an error.
        mIsRefreshing = false;
        mLoading = false;

        if (darwShow && mAnchorRv != null && skeletonRV != null) {
            mAnchorRv.setVisibility(View.VISIBLE);
            AdapterExtKt.skeletonShimmer(skeletonRV, false);
            skeletonRV.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point used by the scroll listener to start a load. The arguments pass straight
     * through to fetchLives.
     */
    public static void triggerFetchLives(BaseLiveFragment liveFragment, boolean darwShow, boolean needShowToast,
                                         boolean is_top, boolean isRefresh, boolean loading) {
        liveFragment.fetchLives(darwShow, needShowToast, is_top, isRefresh, loading);
    }

    /**
     * Lets the recommendation refresh callback redraw the list after a failed or empty fetch.
     */
    public static void triggerLiveSucceedDetail(BaseLiveFragment liveFragment) {
        liveFragment.handleLiveSucceedDetail();
    }

    private void addHead() {

    }

    @Override
    public int getLayoutID() {
        // This layout must contain anchorRv, refresh_sl and mSkeletonRV, the views bound above.
        return R.layout.list_refresh_layout;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Arguments are optional. A missing key keeps the default: position -1, limit 20, paginate
        // true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            //加载几个tab，传递tab的位置信息，（0表示推荐，1表示关注，2表示离我最近）
            if (bundle.containsKey("position")) {
                currentIndex = bundle.getInt("position");
            }
            if (bundle.containsKey("limit")) {
                mLimit = bundle.getInt("limit");
            }
            if (bundle.containsKey("paginate")) {
                mIsPaginate = bundle.getBoolean("paginate");
            }
        }

        mContext = getActivity();
        // mTab is fixed once here and passed to the adapter's constructor, so it has to be read
        // before the adapter is built. getTabIndex therefore runs before any view exists.
        mTab = getTabIndex();
        mAdapter = new LiveHotAdapter(mContext, mData, mTab);
        mAdapter.setHeaderWithEmptyEnable(true);
        // A row click is passed to itemClick with the adapter position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> itemClick(position));
        // Clicks inside the hot recommendation block. Quick repeated entries are blocked by
        // CommonUtils.isEnterRoomMultiClick, and on the hot tab each live id is reported once.
        // Type 2 rooms open through enterLiveUnion and all others through enterLivePlay, each
        // given the slide list and a position from NumberExtKt.slidePosition.
        mAdapter.setOnHotRecommendClickListener(anchor -> {
            if (CommonUtils.isEnterRoomMultiClick()) {
                return;
            }
            if (mTab == 0) {
                Live live = anchor.getLive();
                if (live != null) {
                    long liveId = live.getLiveId();
                    if (!mClickLiveList.contains(liveId)) {
                        mClickLiveList.add(liveId);
                        MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
                    }
                }
            }
            MobAgent.pushClickHomeRecommendation(getActivity());
            Live live = anchor.getLive();
            if (live != null && live.getType() == 2) {
                EnterLiveUtils.enterLiveUnion(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
            } else {
                EnterLiveUtils.enterLivePlay(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
            }
        });
        mAdapter.setOnFollowRecomListener(new LiveHotAdapter.OnFollowRecomListener() {
            @Override
            public void onFollow(boolean isFollow, long id, Anchor anchor) {
                // After a successful follow the anchor is inserted at row 0 of mData. After an
                // unfollow it is removed by equals. Nothing changes on failure. In both success
                // cases the list then scrolls to its last row.
                getRelationViewModel(BaseLiveFragment.this).follow(isFollow, id).observe(BaseLiveFragment.this, response -> {
                    if (response.succeed()) {
                        if (isFollow) {
                            ToastUtils.show("已关注成功");
                            getDataList(BaseLiveFragment.this).add(0, anchor);
                        } else {
                            ToastUtils.show("已取消关注");
                            getDataList(BaseLiveFragment.this).remove(anchor);
                        }
                        getLiveHotAdapter(BaseLiveFragment.this).notifyDataSetChanged();
                        if (getLiveHotAdapter(BaseLiveFragment.this).getItemCount() > 0) {
                            mAnchorRv.scrollToPosition(getLiveHotAdapter(BaseLiveFragment.this).getItemCount() - 1);
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {
                // Replaces the recommendation block with a fresh fetch of up to six anchors. The
                // list and map are cleared first so that index i in mFollowRecomAnchors matches
                // onAttentionAnchors in the loop below.
                getFollowRecomAnchors(BaseLiveFragment.this).clear();
                getFollowRecomMap(BaseLiveFragment.this).clear();
                getSearchViewModel(BaseLiveFragment.this).fetchAttentiondAnchorsRegister(0, 6).observe(BaseLiveFragment.this, response -> {
                    if (!response.succeed()) {
                        triggerLiveSucceedDetail(BaseLiveFragment.this);
                        return;
                    }
                    List<Anchor> onAttentionAnchors = response.getData();
                    if (onAttentionAnchors == null || onAttentionAnchors.isEmpty()) {
                        triggerLiveSucceedDetail(BaseLiveFragment.this);
                        return;
                    }
                    int length = onAttentionAnchors.size();
                    if (length > 6) {
                        length = 6;
                        onAttentionAnchors = onAttentionAnchors.subList(0, 6);
                    }
                    getFollowRecomAnchors(BaseLiveFragment.this).addAll(onAttentionAnchors);
                    for (int i = 0; i < length; i++) {
                        Anchor onAttentionAnchor = onAttentionAnchors.get(i);
                        onAttentionAnchor.setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                        getFollowRecomMap(BaseLiveFragment.this).put(((Anchor) getFollowRecomAnchors(BaseLiveFragment.this).get(i)).getUserBase().getUid(), (Anchor) getFollowRecomAnchors(BaseLiveFragment.this).get(i));
                    }
                    HomeFollowRecomAnchor homeFollowRecom = new HomeFollowRecomAnchor();
                    homeFollowRecom.setHomeFollowRecom(onAttentionAnchors);

                    // 替换已有的推荐项，没有则追加到末尾
                    boolean replaced = false;
                    // Only the first HomeFollowRecomAnchor row is replaced, so the block keeps its
                    // place in the list.
                    for (int i = 0; i < getDataList(BaseLiveFragment.this).size(); i++) {
                        if (getDataList(BaseLiveFragment.this).get(i) instanceof HomeFollowRecomAnchor) {
                            getDataList(BaseLiveFragment.this).set(i, homeFollowRecom);
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        getDataList(BaseLiveFragment.this).add(homeFollowRecom);
                    }
                    getLiveHotAdapter(BaseLiveFragment.this).setMap(getFollowRecomMap(BaseLiveFragment.this));
                    getLiveHotAdapter(BaseLiveFragment.this).notifyDataSetChanged();
                });
            }
        });
        // Scoped to the activity through ViewModelProvider, so all tab fragments in one activity
        // share the same view model instances.
        mAnchorViewModel = new ViewModelProvider(getActivity()).get(AnchorViewModel.class);
        mRelationViewModel = new ViewModelProvider(getActivity()).get(RelationViewModel.class);

        mSearchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
    }

    /**
     * 获取分类的直播间
     */
    public int getCategoryId() {
        // fetchLives reads this only on tab 3 and sends it to categoryLiveList. A subclass can
        // override it to choose the category.
        return 0;
    }

    /**
     * 当前tab位置
     */
    public abstract int getTabIndex();


    @Override
    public void initViews(View rootView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the hot tab gets a video preview controller. It is bound to the grid once per
        // fragment instance.
        if (mTab == 0 && controller == null) {
            controller = new VideoPreviewController(null,
                    new WeakReference<FragmentActivity>(mContext)).bind(mAnchorRv);
        }

        // The root view is tagged with the tab index, so the view can be matched to its tab.
        rootView.setTag(getTabIndex());
        AdapterExtKt.bindSkeletonAdapter(skeletonRV,
                R.layout.item_skeleton_home,
                2,
                8,
                2
        );
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Rows of view type 2 take one of the grid's two spans, so two of them sit side by side.
        // Every other row, such as headers, blocks and the footer, fills the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getLiveHotAdapter(BaseLiveFragment.this).getItemViewType(position);
                if (viewType == 2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mAnchorRv.setLayoutManager(gridLayoutManager);
        mAnchorRv.setAdapter(mAdapter);
        if (this.mIsPaginate) {
            mAnchorRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Checks for paging when scrolling stops. Visible rows plus the first visible
                    // position reaching the item count means the last row is on screen: 6 rows
                    // visible from position 16 with 22 items gives 22 ≥ 22. The check also
                    // requires no load or refresh in progress and at least mLimit items, so a
                    // short first page never triggers load-more. The load uses no skeleton, no
                    // toast and no offset reset.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 停止滚动
                        GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager != null) {
                            int childCount = linearLayoutManager.getChildCount(); // 当前屏幕所看到的子项个数
                            int itemCount = linearLayoutManager.getItemCount(); // 当前RecyclerView的所有子项个数
                            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition(); //当前看到的第一个item

                            // 判断是否滚动到底部
                            if (!isLoading(BaseLiveFragment.this) && !isRefreshing(BaseLiveFragment.this) && (childCount + firstVisibleItem >= itemCount) && (firstVisibleItem >= 0) && itemCount >= getLimit(BaseLiveFragment.this)) {
                                Log.d("Pagination", this.getClass().getSimpleName() + ",,onScrollStateChanged, loading more.offset =" + getOffset(BaseLiveFragment.this));
                                // 已滚动到底部，加载下一页
                                triggerFetchLives(BaseLiveFragment.this, false, false, false, false, true);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }
        // 热门增加头部
        if (mTab == 0) {
            addHead();
        }
//底部提示“没有更多数据”
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.homepage_list_footer, null);
        // The footer text starts empty. The first drawn response sets it to the no-more-data label
        // or leaves it blank.
        no_more_data = footerView.findViewById(R.id.no_more_data);
        LinearLayout.LayoutParams noMoreDataParams = (LinearLayout.LayoutParams) no_more_data.getLayoutParams();
        noMoreDataParams.bottomMargin = ViewExtKt.getDimen(R.dimen.home_nomore_data_mbm);
        no_more_data.setLayoutParams(noMoreDataParams);
        mAdapter.addFooterView(footerView);

        // Only the follow tab gets the FollowTopView header. handleFollowSucceedResponse shows or
        // hides it, and refresh() updates it.
        if (mTab == 1) {
            followTopView = new FollowTopView(mContext);
            mAdapter.addHeaderView(followTopView);
        }

        //下拉刷新
        mRefreshSl.setOnRefreshListener(refreshLayout -> {
            refresh();
        });

        // The empty view is created here, and every response handler uses it, so a load must not
        // be handled before initViews has run.
        mEmptyView = new EmptyView(mContext);
        setBgImgStatus();

        // Records one browse event per tab when the view is created. Tab 3 uses a separate
        // category event.
        if (mTab == 0) {
            MobAgent.pushLiveBrowse(getActivity(), "推荐浏览");
        } else if (mTab == 1) {
            MobAgent.pushLiveBrowse(getActivity(), "关注浏览");
        } else if (mTab == 2) {
            MobAgent.pushLiveBrowse(getActivity(), "附近浏览");
        } else if (mTab == 3) {
            MobAgent.pushMainLiveCategory(getActivity());
        }
    }

    /**
     * Shared by pull-down and the follow event. It updates the follow header, then reloads from
     * offset 0 with the skeleton and toasts, keeping the cached recommendations.
     */
    private void refresh() {
        if (mTab == 1 && followTopView != null) {
            followTopView.update();
        }
        fetchLives(true, true, false, true, false);
    }

    public void setOnRankFlagCallBack(OnRankFlagCallBack onRankFlagCallBack) {
        this.onRankFlagCallBack = onRankFlagCallBack;
    }

    /**
     * 无网络时清空列表数据
     */
    private void reFreshNoNetData() {
        // Clears all three lists, including the static one, so only the empty view is left.
        // setNoNetStatus has already switched it to the no-network look.
        mData.clear();
        mAnchorData.clear();
        mHotAnchorData.clear();
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
        no_more_data.setText("");
    }

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
    }

    /**
     * 设置直播背景图状态
     */
    private void setBgImgStatus() {
        // Sets up the empty view for each tab. Tabs 0 and 3 show only the no-live tip, 120dp from
        // the top. Tabs 1 and 2 add a button that calls emptyOnCLick when one is set, 150dp from
        // the top. It runs before each empty display because setNoNetStatus may have changed the
        // icon and tips.
        mEmptyView.setBgColor(mContext.getResources().getColor(R.color.color_f6f6f6));
        if (getTabIndex() == 0 || getTabIndex() == 3) {
            mEmptyView.setRefreshVisible(false);
            mEmptyView.setTopMartin(DensityUtil.dp2px(120));
            mEmptyView.setTips(R.string.label_tips_no_live);
            mEmptyView.setIcon(R.mipmap.ic_base_live_empty);
        } else if (getTabIndex() == 1) {
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.label_refresh_again);
            mEmptyView.setTips(R.string.label_tips_nofollow_live);
            mEmptyView.setIcon(R.mipmap.base_ic_list_empty);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(v -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
            mEmptyView.setVisibility(View.GONE);
        } else if (getTabIndex() == 2) {
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.label_find_more);
            mEmptyView.setTips(R.string.label_tips_nofollow);
            mEmptyView.setIcon(R.mipmap.base_ic_list_empty);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(v -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
        } else if (getTabIndex() == 2) {
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.label_find_more);
            mEmptyView.setTips(R.string.label_tips_nofollow);
            mEmptyView.setIcon(R.mipmap.base_ic_list_empty);
            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(v -> {
                if (emptyOnCLick != null) {
                    emptyOnCLick.emptyClick();
                }
            });
        }
        setEmptyViewLayoutParams(mEmptyView);
    }

    /**
     * 设置无网络状态的空页面
     */
    private void setNoNetStatus() {
        // No-network look: the refresh button is hidden and the network icon and tip are shown.
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTopMartin(DensityUtil.dp2px(120));
        mEmptyView.setTips(R.string.label_tips_no_network);
        mEmptyView.setIcon(R.mipmap.base_ic_no_network);
        setEmptyViewLayoutParams(mEmptyView);
    }

    /**
     * 懒加载当前直播页面
     */
    public void lazyLoadLivesData() {
        // Loads only when more than 120000 ms have passed since the last refresh and no refresh is
        // in progress. If the last refresh was at time t, showing the tab again at t+90s does
        // nothing, while at t+150s it reloads. The follow tab's first lazy load also asks for
        // fresh recommendations.
        boolean moreTwoMinute = System.currentTimeMillis() - loadDataTime > 120000L;
        if (moreTwoMinute && !mIsRefreshing) {
            if (mTab == 1) {
                if (isFirstFollowRecom) {
                    if (followTopView != null) {
                        followTopView.update();
                    }
                    fetchLives(true, true, true, true, false);
                    isFirstFollowRecom = false;
                } else {
                    fetchLives(true, true, false, true, false);
                }
            } else {
                fetchLives(true, true, false, true, false);
            }
            if (mAdapter != null) {
                // The banner animation is restarted after every lazy reload.
                mAdapter.startBannerAnim();
            }
        }
    }

    /**
     * Ignores repeated quick entries and positions outside mData. Only rows of item type 2 open
     * anything, and they are cast to Anchor.
     */
    private void itemClick(int position) {
        if (CommonUtils.isEnterRoomMultiClick()) {
            return;
        }
        if (position < 0 || position >= mData.size()) {
            return;
        }
        MultiItemEntity item = mData.get(position);
        if (item.getItemType() != 2) {
            return;
        }
        Anchor anchor = (Anchor) item;
        if (mTab == 0) {
            Live live = anchor.getLive();
            if (live != null) {
                long liveId = live.getLiveId();
                if (!mClickLiveList.contains(liveId)) {
                    mClickLiveList.add(liveId);
                    MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
                }
            }
        }
        // Records where the room was opened from: tab 1 counts as follow, tab 2 as nearby, and
        // tabs 0 and 3 as hot. setCurrOriginInfo stores it before the room opens.
        EnterInfo enterInfo;
        switch (mTab) {
            case 1:
                enterInfo = new EnterInfo(EnterOriginType.HOME_LIVE_FOCUS, 0L, "");
                break;
            case 2:
                enterInfo = new EnterInfo(EnterOriginType.HOME_LIVE_NEARBY, 0L, "");
                break;
            default:
                enterInfo = new EnterInfo(EnterOriginType.HOME_LIVE_HOT, 0L, "");
                break;
        }
        EnterInfoCollectKt.setCurrOriginInfo(enterInfo);
        if (anchor.getLive() != null && anchor.getLive().getType() == 2) {
            EnterLiveUtils.enterLiveUnion(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
        } else {
            // On the follow tab, an anchor whose live id is zero or below opens the user's profile
            // instead of a room.
            if ((mTab == 1) && anchor.getLive() != null && (anchor.getLive().getLiveId() <= 0) && anchor.getUserBase() != null) {
                ModuleExtKt.jumpUserInfoActivity(mContext, anchor.getUserBase());
            } else {
                EnterLiveUtils.enterLivePlay(mContext, anchor, NumberExtKt.slidePosition(mAnchorData, anchor), mAnchorData);
            }
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
    }

    @Override
    public void onDestroy() {
        //注销事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears only this tab's slide list. The static mHotAnchorData keeps its entries.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mAnchorData.clear();
    }

    /**
     * Set by the host. It is called from the empty view's button on tabs 1 and 2; when it is null
     * the button does nothing.
     */
    public EmptyClickListener emptyOnCLick;

    public void setEmptyOnCLick(EmptyClickListener emptyOnCLick) {
        this.emptyOnCLick = emptyOnCLick;
    }

    public interface EmptyClickListener {
        void emptyClick();
    }

    //点击刷新数据
    private void fetchLives(boolean darwShow, boolean needShowToast, boolean is_top, boolean isRefresh, boolean loading) {
        // The flags are set before any early return. A refresh resets the offset and records
        // loadDataTime for the two-minute check in lazyLoadLivesData. For example, a refresh after
        // two pages of 20 sets mOffset back from 40 to 0.
        mIsRefreshing = isRefresh;
        if (mIsRefreshing) {
            this.mOffset = 0;
            //获取最新的界面刷新时间
            loadDataTime = System.currentTimeMillis();
        }
        mLoading = loading;
        if (getActivity() == null) {
            return;
        }

        // Recreates the view model when a load arrives before initVariables has created it.
        if (mAnchorViewModel == null) {
            mAnchorViewModel = new ViewModelProvider(getActivity()).get(AnchorViewModel.class);
        }
        // Without a network the tab shows the no-network empty view with cleared lists and makes
        // no request.
        if (!Connection.isNetworkAvailable(requireContext())) {
            setNoNetStatus();
            reFreshNoNetData();
            mRefreshSl.finishRefresh();
            mIsRefreshing = false;
            return;
        }
        // Shows the shimmering skeleton and hides the real grid. The response handler reverses
        // this when darwShow is set.
        if (darwShow && (this.skeletonRV != null)) {
            this.skeletonRV.setVisibility(View.VISIBLE);
            AdapterExtKt.skeletonShimmer(this.skeletonRV, true);
            this.mAnchorRv.setVisibility(View.GONE);
        }

        //分页加载日志
        Log.d("Pagination", this.getClass().getName() + ", fetchLives.offset=" + this.mOffset + ",mLimit：" + this.mLimit);
        // Each call observes a new LiveData owned by this fragment. The tab index picks both the
        // endpoint and the handler, and tabs 2 and 3 share handleNearbyResponse.
        if (mTab == 0) {
            mAnchorViewModel.fetchHotAnchorsV3(mOffset, mLimit).observe(this, anchorBaseResponse -> {
                //直播数据
                handleLiveHotResponse(darwShow, anchorBaseResponse, needShowToast);
            });
        } else if (mTab == 1) {
            mAnchorViewModel.fetchFollowAnchors(mOffset, mLimit).observe(this, result -> {
                //直播数据
                handleFollowResponse(darwShow, result, needShowToast, is_top);
            });

        } else if (mTab == 2) {
            mAnchorViewModel.fetchNearbyAnchors(mOffset, mLimit).observe(this, anchorBaseResponse -> {
                //直播数据
                handleNearbyResponse(darwShow, anchorBaseResponse);
            });

        } else if (mTab == 3) {
            //分类
            int cid = getCategoryId();
            mAnchorViewModel.categoryLiveList(cid, mOffset, mLimit).observe(this, anchorBaseResponse -> {
                //直播数据
                handleNearbyResponse(darwShow, anchorBaseResponse);
            });
        }
    }

    /**
     * Follow-tab result. On success the rows are built; on failure only a message is shown. The
     * flags and the skeleton are then reset exactly as in the hot handler.
     */
    private void handleFollowResponse(boolean darwShow, final BaseResponse<FollowAnchorModel> response, boolean needShowToast, boolean is_top) {
        //[分页加载数据处理
        if (response.succeed()) {   //分页获取到有数据
            handleFollowSucceedResponse(response.getData(), is_top);
        } else {
            if (needShowToast) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        }
        mRefreshSl.finishRefresh();
        mIsRefreshing = false;
        mLoading = false;

        if (darwShow && (mAnchorRv != null && skeletonRV != null)) {
            mAnchorRv.setVisibility(View.VISIBLE);
            AdapterExtKt.skeletonShimmer(skeletonRV, false);
            skeletonRV.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors let the anonymous classes above reach private state. Several return raw
     * List or HashMap types, so callers cast the entries.
     */
    public static LiveHotAdapter getLiveHotAdapter(BaseLiveFragment fragment) {
        return fragment.mAdapter;
    }

    public static boolean isRefreshing(BaseLiveFragment fragment) {
        return fragment.mIsRefreshing;
    }

    public static int getLimit(BaseLiveFragment fragment) {
        return fragment.mLimit;
    }

    public static boolean isLoading(BaseLiveFragment fragment) {
        return fragment.mLoading;
    }

    public static int getOffset(BaseLiveFragment fragment) {
        return fragment.mOffset;
    }

    public static List getDataList(BaseLiveFragment fragment) {
        return fragment.mData;
    }

    public static RelationViewModel getRelationViewModel(BaseLiveFragment fragment) {
        return fragment.mRelationViewModel;
    }

    public static HashMap getFollowRecomMap(BaseLiveFragment fragment) {
        return fragment.map;
    }

    public static SearchViewModel getSearchViewModel(BaseLiveFragment fragment) {
        return fragment.mSearchViewModel;
    }

    public static List getFollowRecomAnchors(BaseLiveFragment fragment) {
        return fragment.mFollowRecomAnchors;
    }

    /**
     * When the tab is hidden, banner counting stops and every Jzvd player is released; shown
     * again, the banner counts again.
     */
    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        realVisible = false;
        if (mAdapter != null) {
            mAdapter.bannerViewStopCount();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        realVisible = true;
        if (mAdapter != null) {
            mAdapter.startBannerAnim();
        }
    }

    /**
     * 监听双击刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> event) {
        // Reacts only to a double click carrying index 1 while this page is visible, and only when
        // the grid has rows. It then scrolls back to the first row.
        if (event != null) {
            if (event.getType() == EventType.TAB_DOUBLE_CLICK) {
                int home_index = event.getData();
                if (home_index == 1 && realVisible) {
                    if (mAnchorRv != null && mAnchorRv.getAdapter() != null
                            && mAnchorRv.getAdapter().getItemCount() > 0) {
                        mAnchorRv.scrollToPosition(0);
                        mRefreshSl.autoRefresh(300);
                    }
                }
            }
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. Only the page
     * whose currentIndex matches the event reacts, and event.refresh() decides between the visible
     * and hidden callbacks.
     */
    @Subscribe
    public void onRefresh(VisibleLiveHotCategoryEvent event) {
        if (event.getCurrentIndex() == currentIndex) {
            Log.e("Lifecycle", "onRefresh >>> currentIndex = " + currentIndex + ", event = " + event + ", " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
            if (event.refresh()) {
                onVisiableToUser();
            } else {
                onInvisiableToUser();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollow(CommonEvent<FollowEvent> event) {
        // If any top-level Anchor row belongs to the uid in the event, the whole tab reloads
        // through refresh(). Anchors inside block rows such as recommendations are not searched.
        if (event == null || event.getType() != EventType.CommonFollow) {
            return;
        }
        boolean refresh = false;
        for (MultiItemEntity itemEntity : mData) {
            if (itemEntity instanceof Anchor) {
                Anchor anchor = (Anchor) itemEntity;
                if (anchor.getUserBase() != null && anchor.getUserBase().getUid() == event.getData().getUid()) {
                    refresh = true;
                    break;
                }
            }
        }
        if (refresh) {
            refresh();
        }
    }
}
