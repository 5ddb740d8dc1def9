/*
 * Runs the voice-room screen: it takes room push payloads (gifts, prop effects, diamond balance),
 * feeds the public chat list, and opens the gift dialog through several entry points. The chat
 * list is driven through mPubAdapter and mPubLayoutManager, with isBottom and pubUnreadCount
 * tracking the scroll position and the unread badge. Gift messages can wait in giftWrapper until
 * refreshGiftMsg moves them into the list. The flags mShowGiftEffect and showMount decide whether
 * effects play and what the more-tools panel reports. resetView clears the per-room state,
 * including the embedded game, before another room is shown.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RelaxGameVM;
import os.imlive.main.vm.UserViewModel;

/**
 * 语音房
 */
public class LiveVoiceRoomFragment extends BaseFragment {
    /**
     * Tag for the Log.d call in openMoreTab.
     */
    private static final String TAG;
    @BindView
    TextView liveFollowImg;
    @BindView
    AppCompatTextView liveNameTv;
    @BindView
    PrettyNumberView liveUidTv;
    @BindView
    AppCompatTextView mPlumFlowerRank;
    @BindView
    public FrameLayout flCFGWebView;

    @BindView
    ConstraintLayout mLiveVoiceLinerUserItem;
    @BindView
    AppCompatTextView mRank;
    @BindView
    LiveBanner liveBanner;
    @BindView
    RoomGiftFloatLayout giftFloatLayout;
    @BindView
    GlobalBarrage globalBarrage;
    /**
     * Queue of URLs built from the latest preload response; each call to preloadUrl that carries
     * data replaces it with a new copy.
     */
    LinkedList<String> urls;
    /**
     * Keeps only the first non-null preload response; later responses never overwrite it.
     */
    BaseResponse<PreloadUrlInfo> responseCache;
    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView
    TextView tvTag;

    @BindView
    SendGiftProgressView sendGiftProgress;
    @BindView
    EnterLiveAnimationView enterAnimation;
    @BindView
    LiveBannerWebView liveBannerWebView;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    RoomWebpAnimationView webpView;

    /**
     * Game web view; resetView destroys it, sets it back to null and hides flCFGWebView.
     */
    CFGWebView cfgWebView = null;

    @BindView
    RelativeLayout livePubRl;
    @BindView
    RecyclerView livePubRv;
    @BindView
    TextView pubUnreadTv;
    /**
     * Number shown on pubUnreadTv; resetView and scrollToBottom(true) set it back to 0.
     */
    private int pubUnreadCount;
    private LinearLayoutManager mPubLayoutManager;
    private PubAdapter mPubAdapter;
    /**
     * True while the chat list counts as scrolled to the end; resetView and scrollToBottom set it
     * back to true.
     */
    private boolean isBottom = true;

    private RoomSendGiftDialog sendGiftDialog;
    RoomSendLiveMsgDialog msgDialog;

    private AppCompatActivity mHost;
    private UserBase userBase;

    private RoomGiftAnimationOperation giftAnimationOperation;
    private UserViewModel mUserViewModel;
    /**
     * Messages waiting to be moved into the chat list by refreshGiftMsg, which removes each one it
     * moves.
     */
    private List<PayloadWrapper> giftWrapper;
    private Handler sampleHandler;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    /**
     * The two banner Empty flags record whether the last list given to setBanner or
     * setBannerWebView had no items.
     */
    private boolean mBannerEmpty = true;
    private boolean isShowBanner;
    private boolean mBannerWebViewEmpty = true;
    private boolean showMount;

    //是否网络变化
    private boolean isNet;
    //是否展示礼物效果
    private boolean mShowGiftEffect;
    /**
     * Once set, openMoreTab stops sending getToolState for that tool key; nothing in this file
     * clears these two flags.
     */
    private boolean mCallToolsCarJsMethod = false;
    private boolean mCallToolsGiftEffectJsMethod = false;


    private GuideTrueLoveWindow guideRelaxGameWindow = null;
    /**
     * Read by openMoreTab to pick the "relaxGame" guide type, then cleared so the guide is asked
     * for only once.
     */
    private boolean relaxGameNeedGuide;

    private Room mRoom = null;

    /**
     * Plays a room gift unless the current user's uid is in the wrapper's excludes. A web-p URL
     * ending in "bundle" also starts a 5000 ms effect. For example "x.bundle.webp" loses ".webp"
     * to give "x.bundle", its last dot part is "bundle", and setEffect("x.bundle", 5000) runs.
     * "x.webp" gives just "x" and starts no effect. The web-p animation then runs only while
     * mShowGiftEffect is true, whatever the bundle check found.
     */
    private void onReceiveGiftRoom(PayloadWrapper payloadWrapper) {
        RoomGift payload = (RoomGift) payloadWrapper.getPayload();
        if ((payloadWrapper.getExcludes() != null) && (payloadWrapper.getExcludes().contains(getMyUid())))
            return;
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(payload);
        }
        if (!TextUtils.isEmpty(payload.getGift().getWebpUrl())) {
            // replace removes every ".webp" in the URL, not only the suffix.
            String bundleName = payload.getGift().getWebpUrl().replace(".webp", "");
            String[] split = bundleName.split("\\.");
            if (split.length > 0 && "bundle".equals(split[split.length - 1]))
                setEffect(bundleName, 5000);
            if (mShowGiftEffect)
                webpView.judgeShow(payload, getActivity());
        }
    }

    private ActivityCountdownView mActivityCountdownView = null;
    private FloatGroupView floatGroupView = null;
    private FloatWebView floatWebView = null;
    private RelaxGameVM relaxGameVM = null;

    /**
     * -1 means no guided gift; any other value is a gift id passed to showGiftDialog by
     * sendGiftWithGuide and sendToUser.
     */
    private long giftCodeGuideSendGift;

    /**
     * Same excludes check as onReceiveGiftRoom; the prop animation plays only while gift effects
     * are enabled.
     */
    private void onReceivePropNoticeAnimation(PayloadWrapper payload) {
        if ((payload.getExcludes() != null) && (payload.getExcludes().contains(getMyUid())))
            return;
        AppUsePropNotice model = (AppUsePropNotice) payload.getPayload();
        if (mShowGiftEffect)
            webpView.judgeShow(model, getActivity());
    }

    /**
     * Clears isNet, and does so only when it was set.
     */
    private void onRefreshPush(boolean b) {
        if (!isNet)
            return;
        isNet = false;

    }

    /**
     * Passes the new diamond count to the progress view and to the open gift dialog. A payload
     * that is not a LiveDiamond throws ClassCastException, which is caught and printed.
     */
    private void onSelfDiamondChanged(PayloadWrapper payload) {
        try {
            LiveDiamond liveDiamond = (LiveDiamond) payload.getPayload();
            if (sendGiftProgress != null)
                sendGiftProgress.changeAccount(liveDiamond.getCount());
            if (sendGiftDialog != null)
                sendGiftDialog.showDiamond(liveDiamond.getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean getIMConnectSucceed(LiveVoiceRoomFragment homeLiveFragment) {
        return homeLiveFragment.mIMConnectSucceed;
    }

    /**
     * Opens the more-tools web layout after dismissing the relax-game guide window. It reports the
     * car and gift-effect tool states at most once each, then sets the guide type and cover before
     * making the layout visible.
     */
    private void openMoreTab() {
        initAnchorUserMoreWebLayout();
        if (mAnchorUserMoreWebLayout != null) {
            if (guideRelaxGameWindow != null && guideRelaxGameWindow.isShowing())
                guideRelaxGameWindow.dismiss();

            Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
            if (!mCallToolsCarJsMethod) {
                // The state is sent as 0 when the feature is on and 1 when it is off; the
                // gift-effect call below uses the same coding.
                mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                mCallToolsCarJsMethod = true;
            }
            if (!mCallToolsGiftEffectJsMethod) {
                mAnchorUserMoreWebLayout.getToolState("gifteffect", mShowGiftEffect ? 0 : 1);
                mCallToolsGiftEffectJsMethod = true;
            }
            mAnchorUserMoreWebLayout.setGuideType(relaxGameNeedGuide ? "relaxGame" : "");
            mAnchorUserMoreWebLayout.setCover(getCover());

            mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
            relaxGameNeedGuide = false;
        }
    }

    private boolean mIMConnectSucceed = true;

    /**
     * A failed response leaves both views as they were. A ranking above 0, for example 3, shows "第
     * 3" and reveals mRank. A null model or a ranking of 0 or below shows "未上榜" and hides mRank.
     */
    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {
        if (response.succeed()) {
            PlumFlowerRankModel rankModel = response.getData();
            if (rankModel != null && rankModel.getRanking() > 0) {
                mPlumFlowerRank.setText("第 " + rankModel.getRanking());
                mRank.setVisibility(View.VISIBLE);
            } else {
                mPlumFlowerRank.setText("未上榜");
                mRank.setVisibility(View.GONE);
            }
        }
    }

    //预加载
    private void preloadUrl(BaseResponse<PreloadUrlInfo> response) {
        if (response != null) {
            // Stores the response only the first time.
            if (responseCache == null) {
                responseCache = response;
            }
            PreloadUrlInfo urlInfo = response.getData();
            if (urlInfo == null) return;
            this.urls = new LinkedList<>(urlInfo.getUrlList());
            // With no anchor uid yet, preloading is put off by posting message 111 to commHandler
            // one second later; otherwise it starts at once.
            if (getAnchorUid() == 0)
                commHandler.sendEmptyMessageDelayed(111, 1 * 1000L);
            else {
                startPreload();
            }
        }
    }

    private LiveViewModel mLiveViewModel;

    public static LiveViewModel getLiveViewModel(LiveVoiceRoomFragment homeLiveFragment) {
        return homeLiveFragment.mLiveViewModel;
    }

    public static PubAdapter getPubAdapter(LiveVoiceRoomFragment homeLiveFragment) {
        return homeLiveFragment.mPubAdapter;
    }

    /**
     * Moves waiting messages into the chat list. A combo gift (bursts > 0) waits until 3000 ms
     * have passed since its wrapper time, so a combo still running stays queued. For example, with
     * time 10,000 and now 12,500 it stays, and at 13,000 it is moved. Non-combo gifts and non-gift
     * payloads move on the first pass.
     */
    private void refreshGiftMsg() {
        if (giftWrapper != null && !giftWrapper.isEmpty()) {
            List<PayloadWrapper> giftWrapperTemp = new ArrayList<>();
            for (PayloadWrapper payloadWrapper : giftWrapper) {
                if (payloadWrapper.getPayload() instanceof RoomGift) {
                    RoomGift payload = (RoomGift) payloadWrapper.getPayload();
                    if (payload.getGift().getBursts() > 0) {//连击刷新
                        if ((System.currentTimeMillis() - payloadWrapper.getTime()) >= 3000L) {
                            refreshLiveGliftMsg(payloadWrapper);
                            giftWrapperTemp.add(payloadWrapper);
                        }
                    } else {
                        refreshLiveGliftMsg(payloadWrapper);
                        giftWrapperTemp.add(payloadWrapper);
                    }
                } else {
                    refreshLiveGliftMsg(payloadWrapper);
                    giftWrapperTemp.add(payloadWrapper);
                }
            }
            // Moved items go into a separate list and are removed after the loop, because removing
            // from giftWrapper inside the for-each loop would throw
            // ConcurrentModificationException.
            giftWrapper.removeAll(giftWrapperTemp);
        }
    }

    /**
     * Appends to the chat adapter and also to the open message dialog when canMoveUp allows it;
     * nothing is added when the adapter is null.
     */
    private void refreshLive2GliftMsg(PayloadWrapper payloadWrapper) {
        if (mPubAdapter != null) {
            mPubAdapter.addData(payloadWrapper);
            if (msgDialog != null && canMoveUp()) {
                msgDialog.addLivePub(payloadWrapper);
            }
        }
    }

    /**
     * An entry already in the list (per isExist) is only redrawn, so a repeated combo updates its
     * row instead of adding a duplicate.
     */
    private void refreshLiveGliftMsg(PayloadWrapper payloadWrapper) {
        boolean isExist = isExist(payloadWrapper);
        if (isExist) {
            if (mPubAdapter != null)
                mPubAdapter.notifyDataSetChanged();
        } else {
            refreshLive2GliftMsg(payloadWrapper);
        }
    }

    /**
     * Switches the seat layout to simple mode before asking for game info, which goes to
     * onRelaxGameInfo.
     */
    private void relaxGameStart() {
        LiveVoiceManager.Companion.getInstance().setSeatSimple(true);
        relaxGameVM.gameInfo(gameInfo -> onRelaxGameInfo(gameInfo));
    }

    private void resetFloatWebView() {
        if (this.floatWebView != null) {
            this.floatWebView.destroy();
            this.floatWebView = null;
        }
    }

    private void resetRichRatioView() {
        if (this.floatGroupView != null) {
            this.floatGroupView.destroy();
            this.floatGroupView = null;
        }
    }

    /**
     * Clears per-room UI state: the unread badge and counter, entry, float, barrage, gift and
     * web-p animations, the countdown view and the activity banner. It also quits the CFGameSDK
     * game, closes its window, tears down the game web view and hides the relax-game close
     * control.
     */
    private void resetView() {
        if (pubUnreadTv != null)
            pubUnreadTv.setVisibility(View.GONE);
        pubUnreadCount = 0;
        isBottom = true;
        if (enterAnimation != null)
            enterAnimation.clearView();
        if (giftFloatLayout != null)
            giftFloatLayout.reset();
        if (globalBarrage != null)
            globalBarrage.clear(false);
        if (giftAnimationOperation != null)
            giftAnimationOperation.reset();
        if (webpView != null)
            webpView.clear();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }
        if (liveActivityBanner != null) liveActivityBanner.reset();
        CFGameSDK.GameLifecycleApi.quitGame();
        CFGameSDK.finishGameWindow();
        if (cfgWebView != null) {
            cfgWebView.destroy();
            cfgWebView = null;
        }
        if (flCFGWebView != null) {
            flCFGWebView.setVisibility(View.GONE);
        }

        if (linkerView != null) {
            linkerView.relaxGameCloseVisible(false, false);
        }
    }

    public static Handler getSampleHandler(LiveVoiceRoomFragment homeLiveFragment) {
        return homeLiveFragment.sampleHandler;
    }

    /**
     * Does nothing while pubUnreadTv is null. With isReset false the unread badge and count are
     * kept, and only the bottom flag and scroll position change.
     */
    private void scrollToBottom(boolean isReset) {
        if (pubUnreadTv != null) {
            if (isReset) {
                pubUnreadTv.setVisibility(View.GONE);
                pubUnreadCount = 0;
            }
            isBottom = true;
            if (mPubAdapter != null) {
                int count = mPubAdapter.getItemCount();
                mPubLayoutManager.scrollToPosition(count - 1);
            }
        }
    }

    //礼物活动页
    private void sendActivityGiftSuccess(RoomGiftSend response) {
        if (response.getActivityInfo() == null || TextUtils.isEmpty(response.getActivityInfo().getUrl()))
            return;
        String url = response.getActivityInfo().getUrl();
        if (!url.startsWith("popolive")) {
            if (url.contains("?")) {
                url = url.replace("?", "&");
            }
            url = "popolive://promoview?url=" + url + "&promotype=wishcoin";
        }
        PageRouter.jump(mHost, url);
    }

    /**
     * The second showGiftDialog argument is true only for giftType 1, the same flag
     * sendLuckyGiftToAnchor always sets.
     */
    private void sendAppointGiftToAnchor(UserBase userBase, int giftType, long giftId) {
        showGiftDialog(userBase, giftType == 1, giftType, giftId, 1);
    }

    private void sendAppointGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) return;
        // With a positive uid the target's base info is fetched first, and the flow continues in
        // the two-argument overload. Otherwise the gift goes out with a null target.
        if (info.getUid() > 0) {
            mUserViewModel.fetchUserBaseInfo(info.getUid()).observe(mHost, response -> sendAppointGiftToAnchorPre(info, response));
        } else {
            sendAppointGiftToAnchor(null, info.getType(), info.getGid());
        }
    }

    /**
     * The last showGiftDialog argument is 1 on the anchor paths, 2 in sendGiftToUser and 0 in
     * sendToUser.
     */
    private void sendGiftToAnchor() {
        showGiftDialog(null, false, 0, 0, 1);
    }

    private void sendGiftToUser(UserBase userBase, int type) {
        showGiftDialog(userBase, false, type, 0, 2);
    }

    private void sendGiftWithGuide() {
        // A guided gift id opens the dialog on that gift through the seven-argument overload;
        // otherwise the plain anchor dialog opens.
        if (giftCodeGuideSendGift != -1) {
            showGiftDialog(userBase, false, -1, giftCodeGuideSendGift, 1, -1, true);
        } else {
            sendGiftToAnchor();
        }
    }

    private void sendLuckGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) return;
        if (info.getUid() > 0) {
            // Same lookup as sendAppointGiftToAnchorPre, but the fetched response goes to the
            // one-argument lucky-gift overload.
            mUserViewModel.fetchUserBaseInfo(info.getUid()).observe(mHost, response -> sendLuckGiftToAnchorPre(response));
        } else {
            sendLuckyGiftToAnchor(null);
        }
    }

    private void sendLuckyGiftToAnchor(UserBase userBase) {
        showGiftDialog(userBase, true, 0, 0, 1);
    }

    private void sendToUser(UserBase userBase) {
        if (giftCodeGuideSendGift != -1)
            showGiftDialog(userBase, false, -1, giftCodeGuideSendGift, 0, -1, true);
        else
            showGiftDialog(userBase, false, 0, 0, 0);
    }

    /**
     * Fills the header from mRoom rather than from the parameters; the header stays hidden when
     * mRoom is null. initHeartbeat runs in both cases.
     */
    private void setAnchor(long anchorUid, long roomId, String liveName, String liveImg) {
        if (mRoom != null) {
            mLiveVoiceLinerUserItem.setVisibility(View.VISIBLE);

            getString(2131821836);
            // The first field is the room's liang number, the second its room id.
            liveUidTv.setIdInfo("" + mRoom.getLiangNum(), "" + mRoom.getRoomId(), mRoom.getLiangConfig());

            liveUidTv.setShortIdColor("#FFFFFF");
            liveNameTv.setText(mRoom.getRoomName());
            liveFollowImg.setVisibility(mRoom.getFollow() ? View.VISIBLE : View.GONE);
            if (mRoom.getTag() != null) {
                tvTag.setText(mRoom.getTag().getName());
            }
        }

        initHeartbeat();
    }

    /**
     * carouselTime is in seconds. For example 3 starts a 3000 ms rotation, while 0 or less falls
     * back to 5000 ms. The list is loaded and started even when isShowBanner keeps the view
     * hidden.
     */
    private void setBanner(List<Banner> bannerList, int carouselTime) {
        liveBanner.setFragmentActivity(getActivity());
        if (bannerList != null && bannerList.size() > 0) {
            if (isShowBanner)
                liveBanner.setVisibility(View.VISIBLE);
            else
                liveBanner.setVisibility(View.GONE);
            liveBanner.setImageList(bannerList);
            if (carouselTime > 0)
                liveBanner.start(carouselTime * 1000);
            else
                liveBanner.start(5000);
            mBannerEmpty = false;
        } else {
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    /**
     * An empty list hides the web banner and gives liveBanner a 10 dp bottom margin. The cast
     * needs liveBanner's parent to be a LinearLayout.
     */
    private void setBannerWebView(List<Banner> bannerList, String protocolUrl) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (bannerList != null && bannerList.size() > 0) {
            if (isShowBanner)
                liveBannerWebView.setVisibility(View.VISIBLE);
            else
                liveBannerWebView.setVisibility(View.GONE);
            liveBannerWebView.setWebBannerUrl(bannerList, protocolUrl);
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            if (liveBanner != null) {
                LinearLayout.LayoutParams layoutLp = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                layoutLp.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(layoutLp);
            }
        }
    }

    /**
     * Max mode uses 10 dp side margins, a width of screen minus 20 dp for both the container and
     * the list, and font size 25. Normal mode uses a 110 dp right margin, a container width of
     * screen minus 120 dp and font size 12. The list's width is set only in max mode.
     */
    private void setFontIsMax(boolean isMax) {
        ViewGroup.MarginLayoutParams marginLp = (ConstraintLayout.LayoutParams) livePubRl.getLayoutParams();
        ViewGroup.LayoutParams rvLp = livePubRv.getLayoutParams();

        if (isMax) {
            marginLp.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(10), DensityUtil.dp2px2(50));
            marginLp.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            rvLp.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);

            mPubAdapter.setFontSize(25);
        } else {
            marginLp.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(110), DensityUtil.dp2px2(50));
            marginLp.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);

            mPubAdapter.setFontSize(12);
        }
        livePubRl.setLayoutParams(marginLp);
        livePubRv.setLayoutParams(rvLp);
        mPubAdapter.notifyDataSetChanged();
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> resourcesBeans) {
        // Posting delays the observer registration to a later pass of the current thread's looper.
        // The observer uses this fragment as lifecycle owner and forwards each unread count to
        // invokeSetNewsUnNum.
        if (isSetNews(resourcesBeans)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveVoiceRoomFragment.this, integer -> {
                        LiveVoiceRoomFragment.invokeSetNewsUnNum(LiveVoiceRoomFragment.this, integer);
                    });
                }
            });
        }
    }
}
