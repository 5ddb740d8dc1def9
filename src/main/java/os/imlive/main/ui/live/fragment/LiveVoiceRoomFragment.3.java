/*
 * Drives the overlay of a voice live room: the tools panel, rank banner, horizontal resource list,
 * mount and gift animation views, floating widgets and ad banners. The init methods read views
 * bound by ButterKnife and mHost, so they can only run once the layout is bound and the host is
 * set. The result callbacks take server responses and update shared fields such as showMount,
 * mShowGiftEffect, mFollowed, userBase and isShowBanner. Other handlers read these fields later.
 * Static accessors let outside code read the anchor, the tools panel and the banner state. Many
 * actions go to helpers that take this fragment as their argument.
 */
package os.imlive.main.ui.live.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.HttpUrl;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.RoomCrossFightBoard;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.pusher.agora.RtcConfig;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.SizeUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView
    AppCompatImageView mImvKnock;

    private AppCompatActivity mHost;
    private List<LiveResourceInfo> mLiveResourceData;
    @BindView
    RecyclerView rvFunctionList;
    private LiveResourceAdapter mLiveResourceAdapter;
    @BindView
    LinearLayout flActivity;
    @BindView
    AppCompatTextView tvCloseFont;
    @BindView
    ConstraintLayout clBottomTab;
    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView
    RankBannerView mRankBannerView;
    @BindView
    LiveBanner liveBanner;
    @BindView
    LiveBannerWebView liveBannerWebView;
    @BindView
    RoomWebpAnimationView webpView;
    @BindView
    SVGAImageView svgView;
    @BindView
    SendGiftProgressView sendGiftProgress;
    @BindView
    LinearLayout plumFlowerRankLayout;
    @BindView
    ConstraintLayout mFlParent;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    private UserBase userBase;
    private Anchor mAnchor;
    private boolean showMount;
    private boolean mShowGiftEffect;
    private boolean isNewUser;

    /**
     * Set to true in onLiveAdvertisementResult whenever a type 3 ad arrives, even if the banners
     * stay hidden because the gift progress view is showing.
     */
    private boolean isShowBanner;

    //荣誉榜
    View honourView;
    /**
     * Picks where the cross-room PK view goes in the rank banner. True puts it at index 1, after
     * the honour view, and false puts it at index 0. It starts false and the shown code never sets
     * it.
     */
    private boolean honourViewShow = false;
    //跨房间PK
    View crossFightRankView;
    private PubAdapter mPubAdapter;

    @BindView
    TextView liveFollowImg;

    private boolean isBottom = true;

    private boolean mFollowed = false;

    /**
     * Both empty flags start true. While a flag is true, a type 3 ad does not make the matching
     * banner visible.
     */
    private boolean mBannerEmpty = true;
    private boolean mBannerWebViewEmpty = true;
    private SVGAParser mSVGAParser;
    private LiveViewModel mLiveViewModel;
    @BindView
    ImageView mImvRelationRule;
    private RoomViewModel mRoomViewModel = null;
    private FloatGroupView floatGroupView = null;
    private FloatWebView floatWebView = null;

    /**
     * Builds the voice-type tools panel for the current unique room id, with zero for the other
     * two ids. It maps each panel callback to a room action and attaches the panel to mFlParent.
     * It needs mHost and mFlParent to be set before it runs.
     */
    private void initAnchorUserMoreWebLayout(){
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveToolsVoice(),0L,getUnRoomId(),0L, AnchorUserMoreWebLayout.Type.VOICE,false,false,false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void lianMaiClick() {
            }

            @Override
            public void beautyClick() {
                // Here a beauty click only closes the panel.
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
            }

            @Override
            public void taskClick() {
                showTaskDialog(LiveVoiceRoomFragment.this);
            }

            @Override
            public void flashClick(boolean isOpen) {

            }

            @Override
            public void cameraClick() {

            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> list) {

            }

            @Override
            public void closeEffectClick() {

            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> list) {
                MobAgent.pushLiveSettingScreen(getContext());
            }

            @Override
            public void mirrorClick() {

            }

            // Turns on big-subtitle mode. It hides the activity strip and the bottom tab and shows
            // tvCloseFont so the user can leave the mode again.
            @Override
            public void fontClick() {
                flActivity.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontMax(LiveVoiceRoomFragment.this, true);
                MobAgent.pushRoomBigSubtitleOpen(hostOf(LiveVoiceRoomFragment.this));
            }

            @Override
            public void mountClick(int loopCount) {
                showMountSwitch(LiveVoiceRoomFragment.this, loopCount);
            }

            @Override
            public void giftEffectClick(int loopCount) {
                // Returning null from the lambda satisfies the Kotlin function type, which expects
                // Unit, when it is called from Java.
                EffectExtKt.showGiftEffectSwitch(hostOf(LiveVoiceRoomFragment.this), loopCount, isSelect -> {
                    setShowGiftEffect(LiveVoiceRoomFragment.this, isSelect);
                    return null;
                });
            }

            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList setList) {
                MobAgent.pushClickRoomWishListSettingEntrance(hostOf(LiveVoiceRoomFragment.this));
            }

            @Override
            public void netControlClick() {
                // Toggles the setting by reading its current state and storing the opposite.
                setNetControlOpen(LiveVoiceRoomFragment.this, !isNetControlOpen(LiveVoiceRoomFragment.this));
            }
        });
        // Fills the parent in both directions and pins the panel's bottom to cl_main, so it
        // overlays the main content.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomToBottom = R.id.cl_main;
        mAnchorUserMoreWebLayout.setLayoutParams(layoutParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
    }

    /**
     * 跨房间PK
     */
    private void initCrossFightRankView() {
        // Inflated with mRankBannerView as the parent but not attached to it, so only the layout
        // params come from the banner. addChildView does the actual insert.
        crossFightRankView = LayoutInflater.from(mHost).inflate(2131493738, mRankBannerView, false);
        mRankBannerView.addChildView(honourViewShow ? 1 : 0, crossFightRankView, () -> onCrossFightRankClick());
    }

    /**
     * 荣誉榜
     */
    private void initHonourRankView() {
        honourView = LayoutInflater.from(mHost).inflate(2131493722, mRankBannerView, false);
        // The honour view always goes in at index 0. The cross-room PK view's index depends on
        // honourViewShow, not on which init runs first.
        mRankBannerView.addChildView(0, honourView, () -> onHonourRankClick());
    }

    //初始化直播资源
    private void initLiveResourceAdapter() {
        // Created here if absent, so the adapter never receives a null list.
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The function buttons scroll as one horizontal row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvFunctionList.setLayoutManager(linearLayoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> onLiveResourceItemClick(adapter, view, position));
    }

    private void initLinkerViewLayoutParams() {
        if (linkerView != null) {
            ViewGroup.LayoutParams layoutParams = linkerView.getLayoutParams();
            // On tablets the seat view takes the RTC video width, and on phones it spans the full
            // width. The existing params object is changed in place.
            if (DeviceUtil.isTablet(getContext())) {
                layoutParams.width = RtcConfig.getVideoWidth();
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private void initKnock() {
        // Plays the animated WebP from the app's assets folder.
        GlideLoader.loadWebpFrames(getContext(), "file:///android_asset/icon_knock.webp", mImvKnock);
    }

    private void initPlumFlowerRank() {
        // With no view model there is nothing to fetch, so the plum flower rank stays as it is.
        if (mLiveViewModel == null) {
            return;
        }
        // Observes with the fragment as lifecycle owner, so results stop arriving once the
        // fragment is destroyed.
        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this, response -> onPlumFlowerRankResult(response));
    }

    private void initSVGAParser() {
        // Sizes the SVGA view to a 9:16 frame based on the screen height, which grows by 70dp on
        // screens taller than 1920px. For example, a height of 2340 plus 70dp at 210px gives 2550,
        // and 2550 * 9 >> 4 is 22950 / 16 = 1434. The shift floors the result.
        int screenHeight = DensityUtil.getScreenHeight();
        if (screenHeight > 1920) {
            screenHeight += DensityUtil.dp2px2(70);
        }
        int width = screenHeight * 9 >> 4;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = screenHeight;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // Each SVGA animation plays only once.
        svgView.setLoops(1);
    }

    // 列表是否已滚动到底部
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Extent plus offset reaching the range means the list is at its end. For example, a range
        // of 1000 with an extent of 400 and an offset of 600 gives true. A null view counts as not
        // at the bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    // 同一用户的连击礼物已在公屏中时，只更新其数量
    private boolean isExist(PayloadWrapper message) {
        RoomGift roomGift = (RoomGift) message.getPayload();
        RoomGift.Gift gift = roomGift.getGift();
        // A gift without a loop id gets one from DateUtil.getTimeDate(), so later combo messages
        // have a key to match against.
        if (gift.getLoopId() <= 0L) {
            gift.setLoopId(DateUtil.getTimeDate());
            roomGift.setGift(gift);
        }
        if (mPubAdapter != null) {
            // Scans every public-screen row. A row matches only if it has the same sender uid,
            // loop id and gift id, and both gifts have bursts greater than zero.
            for (PayloadWrapper<Object> item : mPubAdapter.getDatas()) {
                if (item.getPayloadType() == PayloadType.ROOM_GIFT) {
                    RoomGift itemGift = (RoomGift) item.getPayload();
                    if (roomGift.getUser().getUid() == itemGift.getUser().getUid()
                            && roomGift.getGift().getLoopId() == itemGift.getGift().getLoopId()
                            && roomGift.getGift().getGid() == itemGift.getGift().getGid()
                            && roomGift.getGift().getBursts() > 0 && itemGift.getGift().getBursts() > 0) {
                        // Writes the incoming loop count into the existing row and rebuilds its
                        // HTML. Returning true means the message was merged into that row instead
                        // of becoming a new one.
                        itemGift.getGift().setCount(roomGift.getGift().getLoopCount());
                        item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initFloatGroup() {
        // The previous instance is reset first, so each call replaces the widget instead of adding
        // a second one.
        resetRichRatioView();

        floatGroupView = new FloatGroupView(mHost, null, 0, "richRatioLive");
        floatGroupView.setInRoom(true);
        floatGroupView.setRoomType(RoomModule.ROOM);

        // The rich ratio widget is an 82dp square, and it starts its request only after it is
        // fully configured.
        int dp80 = SizeUtil.dp2px(82.0F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dp80, dp80);
        floatGroupView.setLayoutParams(params);
        floatGroupView.setNeedVisible(true);
        floatGroupView.request();
    }

    private void initFloatWeb() {
        // As with the float group, the old web widget is reset before a new one is created.
        resetFloatWebView();
        floatWebView = new FloatWebView(mHost, RoomModule.ROOM);
    }

    private void initHeartbeat() {
        // Stops when the host is finishing or destroyed, because observing with that host as
        // lifecycle owner would be pointless.
        if (mHost != null && (mHost.isDestroyed() || mHost.isFinishing())) {
            return;
        }

        // Only dating mode fetches heartbeat data. Every other mode hides the relation rule icon
        // instead.
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isDating()) {
            mRoomViewModel.getHeartbeatData(1).observe(mHost, response -> onHeartbeatResult(response));
        } else {
            if (mImvRelationRule != null) {
                mImvRelationRule.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true as soon as any resource's URL equals "news". An empty list gives false.
     */
    private boolean isSetNews(List<LiveResourceInfo> data) {
        boolean result = false;
        for (LiveResourceInfo info : data) {
            if ("news".equals(info.getUrl())) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void isToLiveGift(String uri, boolean isMsg) {
        // Logs the tap as a message bubble when isMsg is true and as a notice otherwise, then
        // handles the link.
        if (isMsg) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (!TextUtils.isEmpty(uri)) {
            // Swaps the custom scheme for http so that HttpUrl.parse, which accepts only http and
            // https, can read the link. replaceAll swaps every occurrence in the string, not just
            // the scheme.
            uri = uri.replaceAll("popolive", "http");
            HttpUrl parse = HttpUrl.parse(uri);
            if (parse != null && parse.host() != null) {
                if ("openfunction".equals(parse.host())) {
                    String tid = parse.queryParameter("tid");
                    if ((getUnRoomId() + "").equals(tid)) {
                        sendGiftToAnchor();
                    } else {
                        // For another room, a message bubble opens the link, while a notice still
                        // opens the gift sending for this room.
                        if (isMsg) {
                            PageRouter.jump(getActivity(), uri);
                        } else {
                            sendGiftToAnchor();
                        }
                    }
                } else {
                    PageRouter.jump(getActivity(), uri);
                }
            }
        }
    }

    private void judgeTip() {
        // The guide flag defaults to true on first run. It is saved as false so the tip shows
        // once, and isNewUser is cleared. The relax game guide is shown either way.
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        }
        showRelaxGameGuide();
    }

    /**
     * Static accessors let code outside the class read private state of a given fragment.
     */
    public static Anchor anchorOf(LiveVoiceRoomFragment fragment) {
        return fragment.mAnchor;
    }

    public static AnchorUserMoreWebLayout moreWebLayoutOf(LiveVoiceRoomFragment fragment) {
        return fragment.mAnchorUserMoreWebLayout;
    }

    public static boolean isBannerEmpty(LiveVoiceRoomFragment fragment) {
        return fragment.mBannerEmpty;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private void onCollectResult(boolean followed, boolean isOnSingleTalking, PayloadWrapper message, BaseResponse baseResponse) {
        // A failed response leaves the follow button and mFollowed unchanged.
        if(baseResponse.succeed()) {
            liveFollowImg.setVisibility(followed ? View.GONE : View.VISIBLE);
            mFollowed = followed;
            if (followed) {
                ToastUtils.i("收藏成功！");
                // After a follow during a single talk, the follow prompt message is removed from
                // the public screen.
                if(followed && isOnSingleTalking && message!=null)mPubAdapter.remove(message);
            }
        }
    }

    private void showMountAnimation(UserCarEntity userCarEntity) {
        // Copies the car's animation fields into a LiveMount, and webpView then decides whether to
        // play it.
        if(webpView == null) return;
        LiveMount mountStreamData = new LiveMount();
        mountStreamData.setCarAnimationType(userCarEntity.getCarAnimationType());
        mountStreamData.setCarAnimationUrl(userCarEntity.getCarAnimationUrl());
        mountStreamData.setWebpHeight(userCarEntity.getWebpHeight());
        mountStreamData.setWebpWidth(userCarEntity.getWebpWidth());
        mountStreamData.setWebpMillisecond(userCarEntity.getWebpMillis());
        webpView.judgeMountShow(mountStreamData, getActivity());
    }

    private void onEffectConfigResult(boolean isTeamRoom, BaseResponse response) {
        EffectConfig data = (EffectConfig) response.getData();
        if (response.succeed() && data != null) {
            // Both switches count as on only when their value is 1. Any other value turns them
            // off.
            showMount = data.getShowCar() == 1;
            mShowGiftEffect = data.getShowGiftEffect() == 1;
            UserCarEntity userCarEntity = data.getUserCar();
            if (webpView != null && showMount && userCarEntity != null) {
                // Team rooms never play the entry mount. The zero delay queues the animation until
                // after the current main-thread work.
                if (!isTeamRoom) {
                    webpView.postDelayed(() -> showMountAnimation(userCarEntity), 0L);
                }
            }
        }
    }

    private void onEntryUserBaseResult(BaseResponse response) {
        // userBase is replaced only when the response succeeded and carries data.
        if (response.succeed() && response.getData() != null) {
            UserBaseInfo info = (UserBaseInfo) response.getData();
            userBase = info.getUserBase();

        }
    }

    /**
     * Returns Unit so Kotlin callers can use it as a callback. The state is set to BEGIN before
     * the target room's seats are used to fetch Agora tokens and before the seat view changes.
     */
    private Unit onCrossFightBoardBegin(RoomCrossFightBoard board) {
        LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
        fetchCrossFightAgoraToken(board.getTargetRoomSeatList());
        if (linkerView != null) {
            linkerView.changeCrossFightState(board);
        }

        return null;
    }

    private void onNormalLuckBagResult(BaseResponse response) {
        if (response.succeed()) {
            AppCountdown info = (AppCountdown) response.getData();
            // The countdown view is shown only when the response has countdown data.
            if (info != null) {
                showActivityCountdownView(true, info);
            }
        }
    }

    private void onLinkerListResult(BaseResponse response) {
        if (response.succeed() && response.getData() != null) {
            try {
                List<VoiceLinkerItemBean> list = (List<VoiceLinkerItemBean>) response.getData();
                showMikeSeatLinkerView();
                // The seat view is shown and the shared linker list is replaced before the loop
                // looks for the current user's own seat.
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(list);
                for (VoiceLinkerItemBean bean : list) {
                    if (bean.getUser() != null && bean.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                        if (bean.isCloseMike()) {

                        } else if (bean.isCloseMikeSeat()) {

                        } else {

                        }
                        // Finding the current user's seat returns here, before removeMessages, so
                        // a pending 112 retry stays queued.
                        return;
                    }
                }
                // A list that parsed without error cancels any pending 112 retry.
                commHandler.removeMessages(112);
            } catch (Exception e) {
                // Any exception while handling the list schedules message 112 again after 2000 ms.
                commHandler.sendEmptyMessageDelayed(112, 2000L);
            }

        } else {
            // A failed response shows the server's message as a toast.
            ToastUtils.l(response.getMsg());
        }
    }

    private void onLiveAdvertisementResult(BaseResponse response) {
        if (response.succeed()) {
            List<LiveAdvertisementInfo> user = (List<LiveAdvertisementInfo>) response.getData();
            // Hides all three areas and clears isShowBanner first, so each response rebuilds the
            // banner state from scratch. A null or empty list leaves everything hidden.
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
            plumFlowerRankLayout.setVisibility(View.GONE);
            isShowBanner = false;

            if (user != null && user.size() > 0) {
                for (LiveAdvertisementInfo item : user) {
                    if (item.getType() == 4) {//梅花亭
                        plumFlowerRankLayout.setVisibility(View.VISIBLE);
                    } else if (item.getType() == 2) {

                    } else if (item.getType() == 3) {
                        isShowBanner = true;
                        // A visible gift progress bar always hides both banners.
                        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        } else {
                            //如果不是轻松玩模式，才命中直播横幅
                            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                                // Each banner shows only in non-relax game mode and only if its
                                // empty flag has been cleared.
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        item.getType();
                    }
                }
            }
        }
    }

}
