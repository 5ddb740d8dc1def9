/*
 * Drives the voice live room screen by turning server responses, IM payloads and connection state
 * changes into view updates: the resource bar, the seat linker list, rank banners, gift effects,
 * red packet UI, the message dialog and an embedded game web view. Most handlers are small
 * callbacks that check the response, store the result in a field and then hand off to a view or to
 * another method of the fragment. Handlers that return Unit are shaped to be passed as Kotlin
 * function values, and each returns null. State shared between handlers includes the resource list
 * behind the adapter, the host activity, the keyboard flags and the latest seat list sample.
 */
package os.imlive.main.ui.live.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.RoomKSeatCrown;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.HeartbeatDataBean;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.RelaxGameModel;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;

public class LiveVoiceRoomFragment extends BaseFragment {

    /**
     * Bound by Butter Knife and marked nullable, so the game start handler checks it for null
     * before it touches the seat view.
     */
    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView
    LiveVoiceIndicatorView indicatorView;
    /**
     * Holds the game web view, which is created anew each time a game starts.
     */
    @BindView
    public FrameLayout flCFGWebView;
    //娱乐游戏Web
    CFGWebView cfgWebView = null;

    @BindView
    RoomWebpAnimationView webpView;
    @BindView
    LiveRedPacketRainView redPacketRain;
    @BindView
    EnterLiveAnimationView enterAnimation;
    @BindView
    RankBannerView mRankBannerView;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    LiveBanner liveBanner;
    @BindView
    LiveBannerWebView liveBannerWebView;
    @BindView
    AppCompatImageView liveGiftImg;
    @BindView
    ImageView mImvRelationRule;
    @BindView
    View viewMorePlace;
    private RedPacketFloatView redPacketFloatView = null;

    /**
     * Exposed only through the static isFollowed accessor below.
     */
    private boolean mFollowed = false;
    /**
     * Starts true and is set false on an IM connect failure.
     */
    private boolean mIMConnectSucceed = true;
    private RoomSimpleAudienceAdapter mAudienceAdapter;

    private GuideTrueLoveWindow guideRelaxGameWindow = null;

    /**
     * Starts at -1. The IM failure path only ever moves it from 1 to 2.
     */
    private int voiceUserNetStatus = -1;
    private AppCompatActivity mHost;
    /**
     * Changed only by a successful mount switch response. The toast there reports its value.
     */
    private boolean showMount;

    /**
     * Starts true and is read through the static isBannerWebViewEmpty accessor.
     */
    private boolean mBannerWebViewEmpty = true;

    //活动倒计时
    private ActivityCountdownView mActivityCountdownView = null;
    /**
     * Set true once the game guide popup has been shown.
     */
    private boolean relaxGameNeedGuide;
    private CommDialog commDialog;
    private InviteShareLinkInfo inviteShareLinkInfo;
    private boolean isKeyBordOpen;
    private boolean isNet;
    private int keyBordHeight;
    private LiveResourceAdapter mLiveResourceAdapter;
    /**
     * Backs the resource adapter, and item clicks index into it by adapter position, so both must
     * hold the same entries in the same order.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    /**
     * When false, couple gift animations are skipped.
     */
    private boolean mShowGiftEffect;


    /**
     * Rebuilds the resource list from a successful, non-null response, reusing the same list
     * instance and dropping every entry whose url is "news". Example: urls [gift, news, more]
     * become [gift, more].
     */
    private void onLiveResourceListResponse(BaseResponse response) {
        if (response.succeed()) {
            List<LiveResourceInfo> data = (List<LiveResourceInfo>) response.getData();
            if (data != null) {
                // The list is created on the first response and cleared on later ones, so a
                // previous result never mixes with a new one.
                if (mLiveResourceData == null) {
                    mLiveResourceData = new ArrayList<>();
                } else {
                    mLiveResourceData.clear();
                }
                for (LiveResourceInfo liveResourceInfo : data) {
                    "more".equals(liveResourceInfo.getUrl());
                    if ("news".equals(liveResourceInfo.getUrl())) {
                        continue;
                    }
                    mLiveResourceData.add(liveResourceInfo);
                }
                if (mLiveResourceAdapter != null) {
                    mLiveResourceAdapter.setList(mLiveResourceData);
                }
            }
        }
        // Runs even when the request failed, so the fallback gift image shows whenever no
        // resources are held. Two kept entries hide it; null or empty shows it.
        if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
            liveGiftImg.setVisibility(View.GONE);
        } else {
            liveGiftImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure the previously stored share info is kept.
     */
    private void onShareInfoResponse(BaseResponse response) {
        if (response.succeed()) {
            inviteShareLinkInfo = (InviteShareLinkInfo) response.getData();
        }

    }

    /**
     * Only a successful response with a non-empty URL is passed on, together with the room id.
     */
    private void onTrueLoveUrlResponse(long roomId, BaseResponse<CommonInfo> response) {
        if (response.succeed() && response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
            trueLoveUrlParam(response.getData().getUrl(), roomId);
        }
    }

    /**
     * Wraps the cross fight rank URL as the url parameter of a floatview route. The URL is
     * appended as it is, without encoding.
     */
    private Unit openCrossFightRank() {
        String url = UrlConfig.getRoomCrossFightRank();
        PageRouter.jump(mHost, "popolive://floatview?url=" + url);
        return null;
    }

    /**
     * Ignored once the host is gone, so no view work runs after the activity is destroyed.
     */
    private void onHeartbeatResponse(BaseResponse<HeartbeatDataBean> response) {
        if (mHost == null || mHost.isDestroyed()) {
            return;
        }
        // Only the first rank entry is used, supplying both heads for the indicator.
        if (response.succeed() && !response.getData().getRanks().isEmpty()) {
            UserRelationDetailBean userRelationDetailBean = response.getData().getRanks().get(0);
            if (indicatorView != null)
                indicatorView.initHeartBeatHead(userRelationDetailBean.getUserHead(), userRelationDetailBean.getTargetUserHead());
        }
        // Shown whenever the host is alive, even if the request failed or the rank list was empty.
        if (mImvRelationRule != null) mImvRelationRule.setVisibility(View.VISIBLE);
    }

    private Unit onHonourRankClick() {
        showPopularityValueDialog();
        return null;
    }

    /**
     * Debounced by isFastClick. The position indexes mLiveResourceData, which must match the
     * adapter contents.
     */
    private void onLiveResourceItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastClick()) {
            return;
        }
        LiveResourceInfo liveResourceInfo = mLiveResourceData.get(position);
        switch (liveResourceInfo.getUrl()) {
            // floatview and mike entries do nothing here. Any url not listed below is treated as a
            // route and opened with PageRouter.
            case "floatview":
            case "mike":
                break;
            case "gift":
                sendGiftWithGuide();
                break;
            case "more":
                openMoreTab();
                break;
            case "new_user_gift":
                showNewUserGiftDialog(true);
                break;
            case "task":
                showLiveTaskDialog();
                break;
            case "liveBroadcastTool":
                ToastUtils.showToast("liveBroadcastTool");
                break;
            default:
                PageRouter.jump(getActivity(), liveResourceInfo.getUrl());
                break;
        }
    }

    private void onPlumFlowerRankResponse(BaseResponse response) {
        parserPlumFlowerRank(response);
    }

    private void onAudienceItemListClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceItemClick(position);
    }

    /**
     * Opens the profile of the clicked uid for the current live, passing false for the second
     * argument.
     */
    private void onAudienceUidClick(long uid) {
        if (isFastClick()) {
            return;
        }
        showProfileDialog(getLiveId(), false, uid);
    }

    private void onUnreadCountChanged(Integer integer) {
        showUnreadCount(integer);
    }

    private void onLivePushStateUpdate(LivePushState state) {
        onLivePushStateChanged(state);
    }

    private void onLivePlayerStateUpdate(LivePlayerState state) {
        onLivePlayerStateChanged(state);
    }

    private void onIMStateUpdate(IMState state) {
        onIMStateChanged(state);
    }

    /**
     * Routes only while the fragment is attached and its activity is not finishing. An empty
     * router string is ignored.
     */
    private void onSchemeJump(String router) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(router)) {
            PageRouter.jump(activity, router);
        }
    }

    /**
     * -1 anchors the entry animation below the activity banner and 1 below the top seat list. Any
     * other value keeps the current anchor, but the params are still reapplied.
     */
    private void onEnterAnimationTopChanged(int banner) {
        if (enterAnimation != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) enterAnimation.getLayoutParams();
            if (banner == -1) {
                layoutParams.topToBottom = R.id.activity_banner;
            } else if (banner == 1) {
                layoutParams.topToBottom = R.id.newTopBarSeatList;
            }
            enterAnimation.setLayoutParams(layoutParams);
        }
    }

    /**
     * Acts only on barrages that carry a non-empty popo URL. The sender uid falls back to 0 when
     * the barrage has no user.
     */
    private void onBarrageClick(LiveChatBarrage liveChatBarrage) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (liveChatBarrage != null) {
            if (TextUtils.isEmpty(liveChatBarrage.getContentStyle().getPopoUrl())) {
                return;
            }
            long uid = liveChatBarrage.getUser() != null ? liveChatBarrage.getUser().getUid() : 0;
            // The origin info is recorded before the jump, so it is already set when the routed
            // page opens.
            EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.BARRAGE, uid, ""));
            PageRouter.jump(activity, liveChatBarrage.getContentStyle().getPopoUrl());
        }
    }

    /**
     * Shows the red packet dialog, then posts an event that hides the floating red packet. The
     * banner height is sent only while the activity banner is visible, and 0 otherwise.
     */
    private Unit onRedPacketVerifiedWithFloat(RedpackVerifyVo redpackVerifyVo) {
        showRedPacketDialog();
        float bannerHeight = 0;
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            bannerHeight = liveActivityBanner.getHeight();
        }
        EventBus.getDefault().post(new RedPacketFloatVisibleEvent(false, bannerHeight));
        return null;
    }

    private Unit onRedPacketVerified(RedpackVerifyVo redpackVerifyVo) {
        showRedPacketDialog();
        return null;
    }

    /**
     * Passes the verification result straight to the rain view, which must already be bound.
     */
    private Unit onRedPacketRainVerified(RedpackVerifyVo redpackVerifyVo) {
        redPacketRain.setVerifyVo(redpackVerifyVo);
        return null;
    }

    private Unit onRedPacketVerifiedAgain(RedpackVerifyVo redpackVerifyVo) {
        showRedPacketDialog();
        return null;
    }


    /**
     * Always holds the latest seat list change message, whether or not the sample changed the
     * list.
     */
    private final AtomicReference<LinkerMikeListChangeIM> dataForSample;
    /**
     * Declared volatile, so a write here is visible to other threads without locking.
     */
    private volatile boolean hasNewDataForSample;

    /**
     * A changed sample replaces the seat list and clears the pending flag. An unchanged sample
     * only sets the flag to mark that the stored message has not been applied.
     */
    private Unit onLinkerListSampled(LinkerMikeListChangeIM im, List<VoiceLinkerItemBean> list, Boolean changed) {
        dataForSample.set(im);
        if (changed) {
            hasNewDataForSample = false;
            LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(list);
            // When the current user state is 2 but the user's own uid has no seat (index -1) in
            // the new list, the linker down handling runs.
            if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2 &&
                    LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid()) == -1) {
                LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
            }
        } else {
            hasNewDataForSample = true;
        }
        return null;
    }

    /**
     * Puts a crown on the seat whose index matches the crown's seat index, using the given URL or
     * the bundled icon_crown drawable. If that seat has no user the method returns early, and
     * neither the view nor the list is refreshed.
     */
    private void onKSeatCrownReceived(RoomKSeatCrown crown, BaseResponse response) {
        if (response.succeed()) {
            List<VoiceLinkerItemBean> list = (List<VoiceLinkerItemBean>) response.getData();
            // Seats that do not match the index keep their current headwear.
            for (VoiceLinkerItemBean bean : list) {
                if (bean.getIndex() == crown.getSeatIndex().intValue()) {
                    if (bean.getUser() == null) {
                        return;
                    }
                    if (crown.getCrownUrl() != null) {
                        bean.getUser().setHeadwearUrl(crown.getCrownUrl());
                    } else {
                        Uri uri = Uri.parse("android.resource://" + this.getResources().getResourcePackageName(R.drawable.icon_crown) +
                                "/" + this.getResources().getResourceTypeName(R.drawable.icon_crown) +
                                "/" + this.getResources().getResourceEntryName(R.drawable.icon_crown));
                        bean.getUser().setHeadwearUrl(uri.toString());
                    }
                }
            }
            // The seat view is shown before the list is replaced, so the updated crowns appear in
            // it.
            showMikeSeatLinkerView();
            LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(list);
        }
    }

    /**
     * Stores the game model in LiveVoiceManager whenever gameInfo is non-null. The view switch
     * runs only when the container, both banners and the seat view are all bound.
     */
    private Unit onRelaxGameStart(RelaxGameModel gameInfo) {
        if (gameInfo != null) {
            LogUtil.logInfoTagged("CFGameSDK", "relaxGameStart: gameInfo: " + gameInfo);
            LiveVoiceManager.Companion.getInstance().setRelaxGameModel(gameInfo);
            LogUtil.logInfoTagged("CFGameSDK", "loadGame: gameId: " + gameInfo.getGameId() + ", gameUrl: "+gameInfo.getGameUrl());
            if (flCFGWebView != null && liveBanner != null && liveBannerWebView != null && linkerView != null) {
                flCFGWebView.setVisibility(View.VISIBLE);
                // Removes the previous game view first, so only one game web view is ever
                // attached.
                flCFGWebView.removeAllViews();
                cfgWebView = new CFGWebView(mHost);
                flCFGWebView.addView(cfgWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cfgWebView.loadGame(gameInfo.getGameId(), gameInfo.getGameUrl());
                // The game view takes focus so it receives touch and key input.
                cfgWebView.setFocusable(true);
                cfgWebView.setFocusableInTouchMode(true);
                cfgWebView.requestFocus();
                // The owner is passed along with the visibility flag to the seat view's game close
                // control.
                linkerView.relaxGameCloseVisible(true, gameInfo.getOwner());
                // While a game is shown, both banners are hidden and the countdown and floating
                // red packet are switched to their mini form.
                liveBanner.setVisibility(View.GONE);
                liveBannerWebView.setVisibility(View.GONE);
                if (mActivityCountdownView != null) {
                    mActivityCountdownView.liveMini();
                }
                if (liveActivityBanner != null) {
                    liveActivityBanner.checkVisible(false);
                }
                if (redPacketFloatView != null) {
                    redPacketFloatView.liveMini();
                }
            }
        }
        return null;
    }

    /**
     * On failure or empty data, null is sent as the target user, along with the gift's type and
     * gid.
     */
    private void onAppointGiftUserInfo(GiftFunctionInfo giftFunctionInfo, BaseResponse<UserBaseInfo> response) {
        sendAppointGiftToAnchor(response.succeed() && response.getData() != null ? response.getData().getUserBase() : null,
                giftFunctionInfo.getType(), giftFunctionInfo.getGid());
    }

    private void onLuckyGiftUserInfo(BaseResponse<UserBaseInfo> response) {
        sendLuckyGiftToAnchor(response.succeed() && response.getData() != null ? response.getData().getUserBase() : null);
    }


    /**
     * A success sets showMount to status == 1. A failure leaves showMount unchanged and shows the
     * server message, followed by a second toast with the current mount state.
     */
    private void onCarSwitchResponse(int status, BaseResponse response) {
        if (response.succeed()) {
            showMount = status == 1;
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
        FloatingApplication.getInstance().showToast(getString(showMount ? R.string.open_mouont : R.string.close_mount));
    }

    private MsgFragmentHalf msgFragmentHalf;

    /**
     * Dropping the reference lets a new half message fragment be created next time.
     */
    private void onChatMsgDialogDismiss(DialogInterface dialogInterface) {
        msgFragmentHalf = null;
    }

    RoomSendLiveMsgDialog msgDialog;

    /**
     * Detaches both listeners from the current dialog. The field is cleared only if it still
     * points at the dialog being dismissed, so a newer dialog stays referenced.
     */
    private void onLiveMsgDialogDismiss(RoomSendLiveMsgDialog sendDialog, DialogInterface dialogInterface) {
        msgDialogHideKeyBord();
        if (msgDialog != null) {
            msgDialog.setInputDialogListener(null);
            msgDialog.setOnDismissListener(null);
            if (msgDialog == sendDialog) {
                msgDialog = null;
            }
        }
    }

    private Unit openMoreTabFromGuide() {
        openMoreTab();
        return null;
    }

    /**
     * Skipped if the host is missing or finishing, the fragment is detached, or the anchor view is
     * not bound.
     */
    private void showRelaxGameGuideWindow() {
        if (mHost == null || mHost.isFinishing() || isDetached()) {
            return;
        }
        if (viewMorePlace == null)
            return;

        // The first callback opens the More tab and the second does nothing.
        guideRelaxGameWindow = new GuideTrueLoveWindow(mHost, GuideTrueLoveWindow.GuideType.RELAX_GAME, () -> {
            openMoreTabFromGuide();
            return null;
        }, () -> null);
        relaxGameNeedGuide = true;
        // Shown below the anchor, shifted 15dp horizontally and 83dp up, with END gravity. The
        // shown flag is then stored under "relaxGameGuide".
        guideRelaxGameWindow.showAsDropDown(viewMorePlace, DensityUtil.dp2px(15), -DensityUtil.dp2px(83), Gravity.END);
        KV.setBoolean("relaxGameGuide", true);
    }

    private Unit onShareSuccess() {
        shareLiveSuccess();
        return null;
    }

    /**
     * The hint dialog is dismissed before the share dialog opens, and it must not be null at this
     * point.
     */
    private void onShareHintConfirm(View v) {
        commDialog.dismiss();
        showShareDialog();
    }

    public static boolean isBannerWebViewEmpty(LiveVoiceRoomFragment fragment) {
        return fragment.mBannerWebViewEmpty;
    }

    /**
     * Clears only the open flag. The last keyboard height is kept.
     */
    private void msgDialogHideKeyBord() {
        if (isKeyBordOpen) {
            isKeyBordOpen = false;
        }
    }

    // Tracks the soft keyboard height while the message input is open
    private void msgDialogOpenKeyBord(int keyBordHeight) {
        // While the keyboard is already open only the height is updated. Example: open(300)
        // followed by open(320) leaves it open with a height of 320.
        if (isKeyBordOpen) {
            if (keyBordHeight != this.keyBordHeight) {
                this.keyBordHeight = keyBordHeight;
            }
            return;
        }
        isKeyBordOpen = true;
        this.keyBordHeight = keyBordHeight;
    }

    public static boolean isFollowed(LiveVoiceRoomFragment fragment) {
        return fragment.mFollowed;
    }

    public static AppCompatActivity getHostActivity(LiveVoiceRoomFragment fragment) {
        return fragment.mHost;
    }

    /**
     * Push and player state changes both only refresh the connection tips.
     */
    private void onLivePushStateChanged(LivePushState state) {
        showConnectTips();
    }

    private void onLivePlayerStateChanged(LivePlayerState state) {
        showConnectTips();
    }

    /**
     * Skipped when the own uid is in the excludes. Null excludes means nobody is excluded. The
     * payload is cast to AppCoupleGiftIM, and the animation plays only while mShowGiftEffect is
     * true.
     */
    private void onReceiveCoupleGift(PayloadWrapper wrapper) {
        if (wrapper.getExcludes() != null) {
            if (wrapper.getExcludes().contains(getMyUid())) {
                return;
            }
        }
        AppCoupleGiftIM appCoupleGiftIM = (AppCoupleGiftIM) wrapper.getPayload();
        if (mShowGiftEffect)
            webpView.judgeShow(appCoupleGiftIM, getActivity());

    }

    public static LiveVoiceRoomFragment newInstance() {
        return new LiveVoiceRoomFragment();
    }

    /**
     * Hidden users get the light info dialog built from the list's avatar and name. All others get
     * the full profile for the current live.
     */
    private void onAudienceItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        LiveUser liveUser = mAudienceAdapter.getItem(position);
        if (liveUser != null) {
            if (liveUser.isHideUser()) {
                ModuleExtKt.showUserInfoDialog(mHost, liveUser.getUid(), liveUser.isHideUser(), liveUser.getAvatar(), liveUser.getName());
            } else {
                showProfileDialog(getLiveId(), false, liveUser.getUid());
            }
        }
    }

    /**
     * Writes the formatted contribute count into the rank value text of banner item 0, then
     * reloads the plum flower rank.
     */
    private void onDiamondChanged(PayloadWrapper wrapper) {
        final LiveDiamond diamondChangeIM = (LiveDiamond) wrapper.getPayload();
        mRankBannerView.update(0, view -> {
            AppCompatTextView tv = view.findViewById(R.id.tvRoomRankValue);
            NumberFormater.formatLiveHonour(diamondChangeIM.getContributeCount(), tv);
            return null;
        });
        initPlumFlowerRank();
    }

    private void onIMStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                //IM连接成功
                imConnectSuccess();
                break;
            case RECONNECT_SUCCESS:
                //重连成功
                imConnectSuccess();
                // After a reconnect the seat list is fetched again for a non-zero room id, and the
                // push is refreshed, so state missed while offline is restored.
                if (getUnRoomId() != 0) {
                    getLinkerListInfo(getUnRoomId());
                }
                onRefreshPush(true);
                break;
            case CONNECT_FAIL:
                //IM连接失败
                mIMConnectSucceed = false;
                isNet = true;
                startExitLiveCountDown();
                if (voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                break;
            default:
                break;
        }
        // Connection tips are refreshed for every state, including ones the switch does not
        // handle.
        showConnectTips();
    }

}
