/*
 * Drives the overlay of a union live room: it reacts to IM connection, player and push state,
 * routes incoming gift, couple-gift, prop and diamond payloads to animation views, and feeds the
 * public message list. Gift payloads buffered in giftWrapper are flushed into the PubAdapter by
 * refreshGiftMsg, with burst gifts held back until they are three seconds old. Banners, the web
 * banner, voice-link lists and floating views are built from fetched data and torn down again by
 * resetView and the reset methods. Gift dialogs open either directly or after a user lookup
 * through UserViewModel, and live messages are sent through IMClient.
 */
package os.imlive.main.ui.live.fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {

    /**
     * Tag returned by getLogTag for log output.
     */
    private static final String TAG;

    /**
     * Host activity; it owns the lifecycle for user-info observers, is the scope of
     * UnionLiveViewModel and is the context for PageRouter jumps.
     */
    private FragmentActivity mHost;

    /**
     * Preload URL list, copied fresh from the latest response on every preloadUrl call.
     */
    LinkedList<String> urls;
    /**
     * First non-null preload response; later responses never replace it.
     */
    BaseResponse<PreloadUrlInfo> responseCache;

    @BindView
    LiveBanner liveBanner;
    @BindView
    LiveBannerWebView liveBannerWebView;

    /**
     * Voice-link network status; a failed IM connect moves it from 1 to 2 and leaves every other
     * value unchanged.
     */
    private int voiceUserNetStatus;

    /**
     * Gift id used by sendGiftWithGuide; -1 means no guide gift, so the plain gift dialog opens
     * instead.
     */
    private long giftCodeGuideSendGift;

    @BindView
    EnterLiveAnimationView enterAnimation;
    private ConstraintLayout.LayoutParams enterAnimLP;


    private UserViewModel mUserViewModel;
    ULiveSendLiveMsgDialog msgDialog;

    /**
     * Set when the IM connection fails and cleared again by onRefreshPush, so a refresh only does
     * something after a failure.
     */
    private boolean isNet;
    private boolean mIMConnectSucceed = true;
    /**
     * Also decides whether an IM reconnect triggers reconnectFetchData; while it is null, the
     * reconnect only refreshes the push state.
     */
    private LiveUnionEntryData mLiveUnionEntryData = null;  //切后台要重新请求
    /**
     * Gates the webp effects for gifts, couple gifts and props; the regular gift animation in
     * onReceiveGift ignores it.
     */
    private boolean mShowGiftEffect;
    private UnionGiftAnimationOperation giftAnimationOperation;

    /**
     * Whether the public message list is at its end; scrollToBottom and resetView set it back to
     * true.
     */
    private boolean isBottom = true;
    /**
     * Set when setBanner gets a null or empty list, so the image banner stays hidden.
     */
    private boolean mBannerEmpty;
    private boolean mBannerWebViewEmpty;


    private FloatWebView floatWebView;
    private FloatGroupView floatGroupView;
    private ActivityCountdownView mActivityCountdownView;
    private int mScreenHeight;
    private int viewRTCPlaceY;
    @BindView
    UnionCardView mUnionCardView;
    @BindView
    RecyclerView rvLinkVoiceSelf;
    @BindView
    RecyclerView rvLinkVoiceSelfPK;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    Group groupRightOfPub;
    @BindView
    LoveLikeView loveLikeView;
    @BindView
    UnionGiftFloatLayout unionGiftFloatLayout;

    @BindView
    GlobalBarrage globalBarrage;

    @BindView
    EntrySlideView entrySlideView;

    @BindView
    EntryCarView entryCarView;
    @BindView
    LoveLikeLayout loveLikeLayoutReal;

    @BindView
    UnionWebpAnimationView webpView;
    @BindView
    TextView pubUnreadTv;
    @BindView
    AppCompatTextView liveContributionRankTv;//粉钻排名
    private ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;

    /**
     * Decides whether a non-empty banner or web banner is shown; when it is false, the banner data
     * is still loaded but the view stays GONE.
     */
    private boolean isShowBanner;
    private int pubUnreadCount;
    private LinearLayoutManager mPubLayoutManager;
    private PubAdapter mPubAdapter;
    private boolean isNetControlOpen;
    private UnionLiveViewModel mUnionLiveViewModel;

    /**
     * Pending gift messages waiting to be flushed into the public list by refreshGiftMsg.
     */
    private List<PayloadWrapper> giftWrapper;

    private void onDiamondChanged(PayloadWrapper payloadWrapper) {
        // The payload is assumed to be a LiveDiamond; any other type makes the cast throw.
        LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();
        NumberFormater.formatLiveHonour(liveDiamond.getContributeCount(), liveContributionRankTv);
    }

    private void onIMStateChanged(IMState state) {
        // Every branch falls through to showConnectTips, so the tips are refreshed for any state,
        // including the ones the default case ignores.
        switch (state) {
            case CONNECT_SUCCESS:
                mIMConnectSucceed = true;
                break;
            case RECONNECT_SUCCESS:
                mIMConnectSucceed = true;
                // Data is only fetched again when entry data was loaded before;
                // onRefreshPush(true) then clears isNet if an earlier failure set it.
                if (mLiveUnionEntryData != null) {
                    reconnectFetchData(new CommonEvent<>(EventType.APP_BACKGROUND_RECONNECT, 0));
                }
                onRefreshPush(true);
                break;
            case CONNECT_FAIL:
                mIMConnectSucceed = false;
                // Marks that a refresh is needed once the connection is back, and moves a voice
                // user in status 1 to status 2.
                isNet = true;
                if (voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePlayerStateChanged(LivePlayerState state) {
        state.ordinal();
        showConnectTips();
    }

    private void onLivePushStateChanged(LivePushState state) {
        state.ordinal();
        showConnectTips();
    }

    private void onReceiveCoupleGift(PayloadWrapper payload) {
        // While the room is minimised to a floating window, no couple-gift effect is played.
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤送礼动画");
            return;
        }
        // Users whose uid is in the payload's excludes list get no effect.
        if (payload.getExcludes() != null && payload.getExcludes().contains(getMyUid()))
            return;
        AppCoupleGiftIM appCoupleGiftIM = (AppCoupleGiftIM) payload.getPayload();
        if (mShowGiftEffect) {
            webpView.judgeShow(appCoupleGiftIM, getActivity());
        }
    }

    private void onReceiveGift(PayloadWrapper payload) {
        // Same filters as the couple-gift path: nothing while minimised, and nothing for excluded
        // uids.
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤送礼动画");
            return;
        }
        UnionGift unionGift = (UnionGift) payload.getPayload();
        if (payload.getExcludes() != null && payload.getExcludes().contains(getMyUid())) {
            return;
        }
        // The regular gift animation plays whenever the operation exists; only the webp effect
        // further down depends on mShowGiftEffect and a non-empty webp URL.
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(unionGift);
        }

        if (!TextUtils.isEmpty(unionGift.getWebpUrl())) {
            String[] splitPrefix = unionGift.getWebpUrl().replace(".webp", "").split("\\.");
            if (mShowGiftEffect)
                webpView.judgeShow(unionGift, getActivity());
        }
    }

    private void onReceivePropNoticeAnimation(PayloadWrapper payload) {
        // Prop-card effects follow the same filters: skipped while minimised or when the own uid
        // is excluded, and shown only with mShowGiftEffect.
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤道具卡");
            return;
        }
        if (payload.getExcludes() != null && payload.getExcludes().contains(getMyUid())) {
            return;
        }

        AppUsePropNotice appUsePropNotice = (AppUsePropNotice) payload.getPayload();
        if (mShowGiftEffect) {
            webpView.judgeShow(appUsePropNotice, getActivity());
        }
    }

    private void onRefreshPush(boolean reConn) {
        // Only acts after a connection failure set isNet; it clears the flag so repeated
        // reconnects do nothing.
        if (!isNet) return;
        isNet = false;
    }

    /**
     * These static bridges take the fragment explicitly and hand out its private flags, adapters
     * and views, or call its private dialog and animation methods, for code that only holds a
     * fragment reference.
     */
    public static boolean getNetControlOpen(LiveUnionFragment liveUnionFragment) {
        return liveUnionFragment.isNetControlOpen;
    }

    public static void showRedPacketResultListDialogFor(LiveUnionFragment liveUnionFragment, long redPacketId, boolean isParis) {
        liveUnionFragment.showRedPacketResultListDialog(redPacketId, isParis);
    }

    public static boolean getShowBanner(LiveUnionFragment liveUnionFragment) {
        return liveUnionFragment.isShowBanner;
    }

    public static void showSuperRedDialogFor(LiveUnionFragment liveUnionFragment, long redPacketId) {
        liveUnionFragment.showSuperRedDialog(redPacketId);
    }

    public static ULiveLinkVoiceAdapter getLinkVoiceSelfManagerAdapter(LiveUnionFragment liveUnionFragment) {
        return liveUnionFragment.linkVoiceSelfManagerAdapter;
    }

    public static void startSVGAAnimationFor(LiveUnionFragment liveUnionFragment) {
        liveUnionFragment.startSVGAAnimation();
    }

    public static ActivityCountdownView getActivityCountdownView(LiveUnionFragment liveUnionFragment) {
        return liveUnionFragment.mActivityCountdownView;
    }

    public static String getLogTag() {
        return TAG;
    }

    private void preloadUrl(BaseResponse<PreloadUrlInfo> responseCache) {
        if (responseCache == null) return;
        // Only the first non-null response is cached, while urls is always rebuilt from the
        // response passed in.
        if (this.responseCache == null) {
            this.responseCache = responseCache;
        }
        PreloadUrlInfo data = responseCache.getData();
        if (data == null) return;
        urls = new LinkedList<>(data.getUrlList());
        // startPreload runs only once the anchor uid is non-zero; until then the delayed handler
        // message with what=111 is sent and the method returns.
        if (getAnchorUid() == 0) {
            // anchor not known yet, defer through the handler
            commHandler.sendEmptyMessageDelayed(111, 1000);
            return;
        }
        startPreload();
    }

    private void scrollToBottom(boolean clearUnreadMsg) {
        if (null == pubUnreadTv) {
            return;
        }
        // With clearUnreadMsg the unread badge is hidden and its count reset; without it, only the
        // scroll position and isBottom change.
        if (clearUnreadMsg) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        // Item count minus one is the index of the last item, e.g. 20 items scroll to position 19.
        int lastVisiblePosition = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(lastVisiblePosition - 1);
    }

    private void sendActivityGiftSuccess(GiftActivityInfo info) {

        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        String preUrl;
        preUrl = info.getUrl();

        // Only a URL that starts with "popolive" is routed as it is; any other URL is wrapped as
        // the url parameter of the promoview route, with its "?" turned into "&" so its query
        // joins the route's own, e.g. page?id=5 becomes url=page&id=5 followed by
        // promotype=wishcoin.
        int index = preUrl.indexOf("popolive");
        if (index != 0) {
            preUrl = "popolive://promoview?url=" + preUrl.replace("?", "&") + "&promotype=wishcoin";
        }
        PageRouter.jump(mHost, preUrl);
    }


    private void sendAppointGiftToAnchor(UserBase userbase, int type, long giftId) {
        // A type of 1 opens the dialog in its lucky-gift mode, the same flag sendLuckyGiftToAnchor
        // passes as true.
        showGiftDialog(userbase, type == 1, type, giftId);
    }

    /**
     * 查用户详情
     */
    private void sendAppointGiftToAnchorPre(GiftFunctionInfo giftData) {
        if (null == giftData) return;
        // With a positive uid, the dialog opens only after the user info arrives in
        // onAppointGiftUserInfoResult; otherwise it opens straight away with no target user.
        if (giftData.getUid() > 0) {
            mUserViewModel.fetchUserBaseInfo(giftData.getUid())
                .observe(mHost, response -> onAppointGiftUserInfoResult(giftData, response));
            return;
        }

        sendAppointGiftToAnchor(null, giftData.getType(), giftData.getGid());
    }

    private void sendGiftToAnchor() {
        showGiftDialog(null, false, 0, 0);
    }

    private void sendGiftWithGuide() {
        // With a guide gift id set, the dialog opens preselected on that gift; otherwise the plain
        // gift dialog opens.
        if (giftCodeGuideSendGift != -1) {
            showGiftDialog(null, false, -1, giftCodeGuideSendGift, -1, true);
        } else {
            sendGiftToAnchor();
        }
    }

    private void sendLiveMsg(String content) {
        // The message is sent on a topic built from the own uid and the live id, with the body
        // serialised through toString.
        LiveSendBody liveSendBody = new LiveSendBody(content, "");
        ULivePubSendTopic topic = new ULivePubSendTopic(getMyUid(), getLiveId());
        IMClient.send(topic, liveSendBody.toString());
    }

    /**
     * 查用户详情
     */
    private void sendLuckGiftToAnchorPre(GiftFunctionInfo giftData) {
        if (null == giftData) return;
        // Same lookup pattern as the appoint-gift path: a positive uid waits for the user info,
        // anything else opens the lucky-gift dialog with no target user.
        if (giftData.getUid() > 0) {
            mUserViewModel.fetchUserBaseInfo(giftData.getUid())
                .observe(mHost, response -> onLuckGiftUserInfoResult(response));
            return;
        }

        sendLuckyGiftToAnchor(null);
    }

    private void sendLuckyGiftToAnchor(UserBase userbase) {
        showGiftDialog(userbase, true, 0, 0);
    }

    private void setActvAnchorEmptyVisible(boolean isVisible) {
        // Does nothing when the host is not a LiveUnionActivity or the fragment is detached.
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity liveUnionActivity = (LiveUnionActivity) getActivity();
            liveUnionActivity.setActvAnchorEmptyVisible(isVisible);
        }

    }

    private void setBanner(List<Banner> banners, int bannerAutoPlaySeconds) {
        liveBanner.setFragmentActivity(getActivity());
        // The banner is registered as an ignored view of the slide view, so swipes on it are left
        // to the banner.
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(liveBanner);
        }
        if (banners == null || banners.isEmpty()) {
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
            return;
        }
        if (isShowBanner) {
            liveBanner.setVisibility(View.VISIBLE);
        } else {
            liveBanner.setVisibility(View.GONE);
        }
        liveBanner.setImageList(banners);
        // The autoplay interval is in seconds and is converted to milliseconds, e.g. 3 gives 3000
        // ms, while 0 or a negative value falls back to 5000 ms.
        if (bannerAutoPlaySeconds > 0) liveBanner.start(bannerAutoPlaySeconds * 1000);
        else liveBanner.start(5 * 1000);
        mBannerEmpty = false;
    }

    private void setBannerWebView(List<Banner> banners, String roomId) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(liveBannerWebView);
        }
        // Without web banners, the image banner's margins are reset to 0 on the left, top and
        // right and 10 dp at the bottom.
        if (banners == null || banners.isEmpty()) {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            if (liveBanner != null) {
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) liveBanner.getLayoutParams();
                lp.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(lp);
            }
            return;
        }
        if (isShowBanner)
            liveBannerWebView.setVisibility(View.VISIBLE);
        else liveBannerWebView.setVisibility(View.GONE);
        liveBannerWebView.setWebBannerUrl(banners, roomId);
        mBannerWebViewEmpty = false;
    }

    private void setDefaultLayoutParams() {
        int offsetY = viewRTCPlaceY;
        // The RTC height scales the screen height by 712/1624, e.g. a 1624 px screen gives 712 px;
        // adjustViewRTCPlace gets the height left below viewRTCPlaceY and the RTC area.
        int h_rtc = mScreenHeight * 712 / 1624;
        adjustViewRTCPlace(mScreenHeight - offsetY - h_rtc);
        setGiftLayoutParams(0);
    }

    private void setFontIsMax(boolean isMax) {
        // At the maximum font size, the activity banner and the views right of the public list are
        // hidden, and the list is redrawn at size 25 instead of 12.
        liveActivityBanner.checkVisible(!isMax);
        groupRightOfPub.setVisibility(isMax ? View.GONE : View.VISIBLE);
        mPubAdapter.setFontSize(isMax ? 25 : 12);
        mPubAdapter.notifyDataSetChanged();
    }


    private void setLinkVoiceSelf(List<LinkVoiceWindow> list) {
        // Nothing happens unless both lists and both adapters exist, so a call made before the
        // views are bound is dropped.
        if (rvLinkVoiceSelf != null && rvLinkVoiceSelfPK != null && linkVoiceSelfAdapter != null && linkVoiceSelfPKAdapter != null) {
            if (EmptyUtil.isEmpty(list)) {
                rvLinkVoiceSelf.setVisibility(View.GONE);
                rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
            } else {
                // Each linked user's playback volume is set from its window entry, and null
                // entries are skipped.
                for (LinkVoiceWindow window : list) {
                    if (window != null) {
                        AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) window.getUid(), window.getVolume());
                    }
                }
                // Queue mode shows the plain list; any other mode shows the PK list. The hidden PK
                // list is INVISIBLE and still takes its space, while the plain list is GONE.
                if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
                    rvLinkVoiceSelf.setVisibility(View.VISIBLE);
                    rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
                } else {
                    rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                    rvLinkVoiceSelf.setVisibility(View.GONE);
                }
            }
            // The manager and both adapters get the same list, an empty one included, so they
            // always agree with the last update.
            LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(list);
            linkVoiceSelfAdapter.setList(list);
            linkVoiceSelfPKAdapter.setList(list);
            linkVoiceSelfAdapter.initStatus();
            linkVoiceSelfPKAdapter.initStatus();
        }

    }

    private void requestLinkVoiceSelf() {
        if (mUnionLiveViewModel == null) {
            // The view model is created lazily and scoped to the host activity, so its state is
            // shared with other users of that activity.
            mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        }
        mUnionLiveViewModel.voiceCallUserList().observe(this, this::onVoiceCallUserListResult);
    }


    private void resetFloatWebView() {
        // The view is destroyed and set to null so the next use builds a new one.
        if (floatWebView != null) {
            floatWebView.destroy();
            floatWebView = null;
        }
    }

    private void resetRichRatioView() {
        if (floatGroupView != null) {
            // The view is removed from the slide view's ignored views before it is destroyed, so
            // no reference to it stays there.
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(floatGroupView);
            }
            floatGroupView.destroy();
            floatGroupView = null;
        }
    }

    private void resetView() {
        if (null != pubUnreadTv) pubUnreadTv.setVisibility(View.GONE);
        pubUnreadCount = 0;
        isBottom = true;
        if (null != loveLikeLayoutReal) loveLikeLayoutReal.reSetAni();
        if (null != unionGiftFloatLayout) unionGiftFloatLayout.reset();
        if (globalBarrage != null) globalBarrage.clear(false);
        // The entrance animation gets back the constraint anchors set in its layout params, with
        // topToTop cleared and no top margin, before its content is cleared.
        if (null != enterAnimation) {
            if (enterAnimLP != null) {
                enterAnimLP.bottomToTop = 2131299380;
                enterAnimLP.topToBottom = 2131300488;
                enterAnimLP.topToTop = ConstraintLayout.LayoutParams.UNSET;
                enterAnimLP.topMargin = 0;
                enterAnimation.setLayoutParams(enterAnimLP);
            }
            enterAnimation.clearView();
        }
        if (giftAnimationOperation != null) giftAnimationOperation.reset();
        if (null != webpView) webpView.clear();
        if (null != entrySlideView) entrySlideView.clear();
        if (null != entryCarView) entryCarView.clear();
        // The countdown view is taken out of the slide view's ignored views before it is
        // destroyed.
        if (mActivityCountdownView != null) {
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(mActivityCountdownView);
            }
            mActivityCountdownView.destory();
        }
        if (mUnionCardView != null) mUnionCardView.clear();
        if (loveLikeView != null) loveLikeView.clear();
    }

    private void refreshGiftMsg() {
        //区分连送
        if (giftWrapper != null && giftWrapper.size() > 0) {
            // Flushed items are collected in a second list and removed after the loop, since
            // removing them while iterating would throw ConcurrentModificationException.
            List<PayloadWrapper> itemsToDel = new ArrayList<>();
            for (PayloadWrapper gift : giftWrapper) {
                if (gift.getPayload() instanceof UnionGift &&
                    ((UnionGift) gift.getPayload()).getBursts() > 0) {
                    // A burst gift stays buffered until it is at least 3 s old, e.g. one received
                    // 2000 ms ago stays and one received 3000 ms ago is flushed; all other
                    // payloads are flushed at once.
                    if (System.currentTimeMillis() - gift.getTime() >= 3 * 1000) {
                        refreshLiveGliftMsg(gift);
                        itemsToDel.add(gift);
                    }
                } else {
                    refreshLiveGliftMsg(gift);
                    itemsToDel.add(gift);
                }
            }
            giftWrapper.removeAll(itemsToDel);
        }
    }

    private void refreshLive2GliftMsg(PayloadWrapper message) {
        if (null != mPubAdapter) {
            //noinspection unchecked
            mPubAdapter.addData(message);
            // The message is also passed to the open message dialog, but only when canMoveUp
            // allows it.
            if (null != msgDialog && canMoveUp()) {
                msgDialog.addLivePub(message);
            }
        }
    }

    private void refreshLiveGliftMsg(PayloadWrapper payloadWrapper) {
        // When isExist reports the payload as already listed, the list is only redrawn so that no
        // duplicate row is added.
        if (isExist(payloadWrapper)) {
            if (null != mPubAdapter) {
                mPubAdapter.notifyDataSetChanged();
            }
            return;
        }
        refreshLive2GliftMsg(payloadWrapper);
    }
}
