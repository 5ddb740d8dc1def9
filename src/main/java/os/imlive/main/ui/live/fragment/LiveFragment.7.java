/*
 * Drives the overlay of a live room: it fills the room's header, banners and background from entry
 * data, reacts to IM, push and player connection changes, and runs the voice link-up flow. Server
 * calls return LiveData observed on the host activity, and each callback updates fragment fields
 * and then the views. The voice state lives in isVoice and is mirrored into
 * FloatingApplication.isLiveVoice, together with a muted or unmuted local audio stream in
 * LiveLinkerManager. Each connection handler updates one of three success flags before calling
 * showConnectTips. The message dialog's keyboard moves the room through SharedLiveViewModel, with
 * open and close calls paired by isKeyBordOpen.
 */
package os.imlive.main.ui.live.fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.R2;
import os.imlive.main.data.http.param.LiveMaskVo;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.MaskIM;
import os.imlive.main.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveFull;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.SharedLiveViewModel;

public class LiveFragment extends BaseFragment {
    /**
     * Tag for the keyboard open and close log lines in msgDialogHideKeyBord and
     * msgDialogOpenKeyBord.
     */
    private static final String TAG;
    @BindView(R2.id.cl_content)
    ConstraintLayout clContent;
    /**
     * Host activity, used as the lifecycle owner for observed requests and as the context for
     * dialogs and the true-love guide popup.
     */
    private FragmentActivity mHost;
    @BindView(R2.id.avatar_progress_view)
    AnchorLevelProgressView mAnchorLevelProgressView;
    @BindView(R2.id.my_honour_num)
    AppCompatTextView liveContributionRankTv;
    @BindView(R2.id.live_audience_tv)
    TextView liveAudienceTv;
    @BindView(R2.id.redPacketState)
    LiveRedPacketStateView redPacketState;
    @BindView(R2.id.aciv_send_gift_clear)
    AppCompatImageView acivSendGiftClear;
    @BindView(R2.id.aciv_true_love)
    AppCompatImageView acivTrueLove;
    @BindView(R2.id.actv_wish_list_tips)
    AppCompatTextView actvWishListTips;
    @BindView(R2.id.sdv_true_love)
    AppCompatImageView sdvTrueLove;
    @BindView(R2.id.viewTrueLove)
    View viewTrueLove;
    @BindView(R2.id.llyWishList)
    LinearLayout llyWishList;
    private int chatType;
    private CommDialog commDialog;
    /**
     * 是否显示座驾动画
     */
    private boolean showMount;
    private String effectPath;
    private MsgFragmentHalf msgFragmentHalf;
    private LianMaiRankDialog mLianMaiRankDialog;
    /**
     * 红包漂浮view
     */
    private RedPacketFloatView redPacketFloatView = null;
    /**
     * Only its own dismiss callback clears this, and only when the dismissed dialog is still the
     * instance held here.
     */
    SendLiveMsgDialog msgDialog;
    /**
     * True between a keyboard-open report and the next close, so repeated open reports only
     * refresh the height and a close without an open does nothing.
     */
    private boolean isKeyBordOpen = false;
    /**
     * Distance handed to SharedLiveViewModel when the keyboard opens or closes; a close moves the
     * view down only when it is above zero.
     */
    int distanceTopForMoveUp;
    /**
     * Last keyboard height reported while open, compared against new reports to drop duplicates.
     */
    private int keyBordHeight;
    private SharedLiveViewModel sharedLiveViewModel;
    private LiveViewModel mLiveViewModel;
    private LiveEntryData mLiveEntryData;
    private SimpleAudienceAdapter mAudienceAdapter;
    private long mAudienceCount;
    private String mContributePageUrl;
    private boolean isAnchor;
    private boolean isBlack = false;
    private boolean isVoice;
    private boolean isShowActivity;
    private boolean isShowBanner;
    private boolean isShowRedPacket;
    private boolean isShowVoice;
    /**
     * Voice channel token from the invite-accept or token-ready path; liveVoiceStart unmutes the
     * microphone only when this is non-null.
     */
    private AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * Voice heartbeats sent by an audience member; incremented only for non-anchors and reset to 0
     * by liveVoiceEnd when hosted by LivePlayActivity.
     */
    private int mVoiceHeartbeatCounts;
    /**
     * Set to 1 when a link-up token arrives; an IM connect failure changes 1 to 2 and leaves other
     * values alone.
     */
    private int voiceUserNetStatus;
    private GuideTrueLoveWindow guideTrueLoveWindow;
    private boolean trueloveNeedGuide;

    //当前直播间推流、播放、IM是否连接成功
    private boolean mPushConnectSucceed = true, mPlayerSucceed = true, mIMConnectSucceed = true;

    /**
     * Called after hanging up a link-up has been confirmed by the server, before the room switches
     * to mini view or exits.
     */
    public interface OnLiveHandUpLianMaiListener {

        void onLiveHandUpLianMai();
    }

    /**
     * Both outcomes go through handleVoiceEntrance with false; a failure first clears isShowVoice
     * so the entrance is handled as hidden.
     */
    private void onLianMaiEntranceResponse(BaseResponse response) {
        if (response.succeed()) {
            VoiceEntrance mVoiceEntrance = (VoiceEntrance) response.getData();
            handleVoiceEntrance(mVoiceEntrance, false);
        } else {
            isShowVoice = false;
            handleVoiceEntrance((VoiceEntrance) response.getData(), false);
        }
    }

    /**
     * 显示心愿单提示
     */
    private void showWishListTipsIfVisible(LiveText message) {
        // The tip appears only when all hold: text is non-empty, the wish list row is visible, the
        // gift-clear button is not visible and the room is not in mini mode; any null view skips
        // it.
        if (actvWishListTips != null && message != null && !TextUtils.isEmpty(message.getText())) {
            if (llyWishList != null && llyWishList.getVisibility() == View.VISIBLE) {
                if (acivSendGiftClear != null && acivSendGiftClear.getVisibility() != View.VISIBLE && !LiveLinkerManager.Companion.getInstance().getMini()) {
                    actvWishListTips.setVisibility(View.VISIBLE);
                    actvWishListTips.setText(message.getText());
                }
            }
        }
    }

    /**
     * 隐藏心愿单提示
     */
    private void hideWishListTips() {
        if (actvWishListTips != null)
            actvWishListTips.setVisibility(View.GONE);
    }

    /**
     * 座驾动画开关请求返回
     */
    private void onCarSwitchResponse(int status, BaseResponse result) {
        // Status 1 turns the mount animation on and any other value turns it off; on failure
        // showMount keeps its old value and the server message is shown.
        if (result.succeed()) {
            showMount = status == 1;
            FloatingApplication.getInstance().showToast(getString(showMount ? R.string.live_car_intro_4 : R.string.live_car_intro_3));
        } else {
            FloatingApplication.getInstance().showToast(result.getMsg());
        }
    }

    private void onChatMsgDialogDismiss(DialogInterface dialog) {
        // Dropping the reference lets the next chat request build a new half-screen message
        // fragment.
        msgFragmentHalf = null;
    }

    private void onFollowGuideDialogConfirm(LiveFollowGuideDialog followGuideDialog) {
        // Dismissing with state loss allowed keeps this from throwing when the fragment state is
        // already saved; the follow request runs after.
        followGuideDialog.dismissAllowingStateLoss();
        followAnchor();
    }

    private void onLianMaiRankDialogDismiss(DialogInterface dialog) {
        // Listeners are cleared before the field is nulled so the dismissed dialog holds no
        // callbacks back into this fragment.
        mLianMaiRankDialog.setOnLianMaiRankClickListener(null);
        mLianMaiRankDialog.setOnDismissListener(null);
        mLianMaiRankDialog = null;
    }

    private void onLianMaiRankItemClick(VoiceUserList item, int position) {
        if (item != null) {
            ModuleExtKt.showUserInfoDialog(mHost, item.getUuid(), item.isHideUser(), item.getAvatarUrl(), item.getNickname());
        }
    }

    private void onLiveFramesResponse(String backgroundUrl, List<String> intercept, BaseResponse result) {
        if (result.succeed()) {
            // The new frame is applied locally only after the server accepts it, with LIVE_BG as
            // the intercept type.
            setBackgroundUrl(backgroundUrl, intercept, Texture.InterceptType.LIVE_BG);
        }
    }

    private void onLiveFramesSelected(String backgroundUrl, List<String> intercept) {
        MobAgent.pushLiveChoiceScreen(getContext());
        // The choice is reported to MobAgent first, then sent to the server; onLiveFramesResponse
        // updates the texture when the result arrives.
        mLiveViewModel.setBackground(getLiveId(), backgroundUrl).observe(mHost,
                result -> onLiveFramesResponse(backgroundUrl, intercept, result));
    }

    private void onHandUpCloseResponse(OnLiveHandUpLianMaiListener onLiveHandUpLianMaiListener, BaseResponse response) {
        // F_NOT_EXIST is handled like success: the call is already gone on the server, so local
        // teardown still runs. The order is clear isVoice, mirror it globally, end voice, mute the
        // microphone, post heartbeat event 2, notify the listener, then leave the room. The server
        // message is shown in every case.
        if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            liveVoiceEnd(null);
            LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
            companion.getInstance().muteLocalAudioStream(true);
            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
            if (onLiveHandUpLianMaiListener != null) {
                onLiveHandUpLianMaiListener.onLiveHandUpLianMai();
            }
            // In mini mode the floating view is told to update with status 2; otherwise a
            // LivePlayActivity host exits the room fully.
            if (companion.getInstance().getMini()) {
                EventBus.getDefault().post(new LiveMiniViewStatusEvent(2));
            } else if (isLivePlay()) {
                ((LivePlayActivity) getActivity()).exitLiveReal();
            }
        }
        FloatingApplication.getInstance().showToast(response.getMsg());
    }

    private void onHandUpCloseConfirm(OnLiveHandUpLianMaiListener onLiveHandUpLianMaiListener, View view) {
        mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId())
                .observe(getActivity(), result -> onHandUpCloseResponse(onLiveHandUpLianMaiListener, result));
        // The dialog closes as soon as the request is issued; the result arrives later through
        // onHandUpCloseResponse.
        commDialog.dismiss();
    }

    private void onLiveMsgDialogDismiss(SendLiveMsgDialog dialog, DialogInterface dialog1) {
        // Keyboard state is restored first, so the room moves back even when msgDialog is already
        // null.
        msgDialogHideKeyBord();
        if (msgDialog != null) {
            msgDialog.setOnDismissListener(null);
            msgDialog.setInputDialogListener(null);
            //只有和现有引用相同，才会清空
            if (msgDialog == dialog) {
                msgDialog = null;
            }
        }
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function callback; the returned value carries
     * nothing.
     */
    private Unit onShareDialogSuccess() {
        shareLiveSuccess();
        return null;
    }

    private void onShareHintConfirm(View view) {
        commDialog.dismiss();
        showShareDialog();
    }

    private Unit onTrueLoveGuideClick() {
        getTrueLoveUrl();
        return null;
    }

    private void showTrueLoveGuideWindow() {
        // The popup is shown only while the host is alive, the fragment is attached and the anchor
        // view is bound.
        if (mHost != null && !mHost.isFinishing() && !isDetached() && viewTrueLove != null) {
            // The second callback is a no-op that only returns null.
            guideTrueLoveWindow = new GuideTrueLoveWindow(mHost, GuideTrueLoveWindow.GuideType.LIVE, this::onTrueLoveGuideClick, () -> null);
            // Offsets place the popup 4dp right of and 92dp above the anchor view's bottom-left
            // corner.
            guideTrueLoveWindow.showAsDropDown(viewTrueLove, DensityUtil.dp2px(4), -DensityUtil.dp2px(92));
            // The "trueLoveMedalGuide" key is written true as soon as the guide has been shown.
            KV.setBoolean("trueLoveMedalGuide", true);
            trueloveNeedGuide = true;
        }
    }

    private void onUserLianMaiTokenReady(AgoraChannelToken token) {
        // The token is stored before the rank dialog opens, and the net status becomes 1 so a
        // later IM failure can mark it 2.
        agoraVoiceChannelToken = token;
        showLianMaiRankDialog();
        voiceUserNetStatus = 1;
    }

    private void onUserLianMaiListDismiss() {
        // Only an audience member leaves voice on dismiss; the anchor's state is untouched.
        // Vertical sliding between rooms is enabled again.
        if (!isAnchor) {
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            liveVoiceEnd(null);
            if (getSlideView() != null)
                getSlideView().isMove(true);
        }
    }

    private void onVoiceLianMaiDismiss() {
        // Same teardown as onUserLianMaiListDismiss, writing false straight into the global flag.
        if (!isAnchor) {
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = false;
            liveVoiceEnd(null);
            if (getSlideView() != null)
                getSlideView().isMove(true);
        }
    }

    private void onStep3Response(BaseResponse response) {
        preloadUrl(response);
    }

    private void leaveLive() {
        // Leaving is delegated to LivePlayActivity; any other host does nothing.
        if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).exitLiveOperation();
        }
    }
    /**
     * 用户接受连麦邀请后，开始连麦
     *
     * @param token 声网token
     */
    private void lianMaiInviteAcceptAfter(AgoraChannelToken token) {
        // The token must be stored before liveVoiceStart, which unmutes the microphone only when a
        // token is present.
        agoraVoiceChannelToken = token;
        liveVoiceStart(null);
        isVoice = true;
        FloatingApplication.getInstance().isLiveVoice = isVoice;
        // Room sliding is disabled while linked so a swipe cannot leave an active call.
        if (getSlideView() != null)
            getSlideView().isMove(false);//禁止方向滑动
        MobAgent.pushClickUserConversationAccept(getActivity());
        // Unless the heartbeat limit is reached, one heartbeat is sent at once over IM and message
        // 107 is queued on commHandler after 9 * 1000 = 9000 ms.
        if (!voiceHeartbeatLimit()) {
            IMClient.send(new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid()), "");
            if (!isAnchor)
                mVoiceHeartbeatCounts++;
            commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
        }
    }

    /**
     * 连麦结束
     */
    private void liveVoiceEnd(LiveVoiceEnd liveVoiceEnd) {
        // A null argument comes from local teardown paths, which skip the toast and only mute and
        // reset.
        if (liveVoiceEnd != null) {
            if (isAnchor)
                liveVoiceEnd.getUuid();
            FloatingApplication.getInstance().showToast(liveVoiceEnd.getText());
        }
        // The microphone is muted and the heartbeat count reset only when hosted by
        // LivePlayActivity.
        if (getActivity() instanceof LivePlayActivity) {
            LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
            LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
            companion.getInstance().muteLocalAudioStream(true);
            mVoiceHeartbeatCounts = 0;
        }
    }

    /**
     * 连麦开始
     */
    private void liveVoiceStart(LiveVoiceStart liveVoiceStart) {
        // A null argument skips the toast; the microphone is still unmuted when a token is held.
        if (liveVoiceStart != null) {
            if (isAnchor)
                liveVoiceStart.getUuid();
            FloatingApplication.getInstance().showToast(liveVoiceStart.getText());
        }
        if (agoraVoiceChannelToken != null && getActivity() instanceof LivePlayActivity) {
            LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
            companion.getInstance().muteLocalAudioStream(false);
        }
    }

    /**
     * 键盘收起
     */
    private void msgDialogHideKeyBord() {
        // Runs only after an open, so calling it twice or with no prior open does nothing. Content
        // becomes visible again before the view moves down.
        if (isKeyBordOpen) {
            isKeyBordOpen = false;
            if (clContent != null)
                clContent.setVisibility(View.VISIBLE);
            LogUtil.logInfoWithTag(TAG, "收起键盘，视图向下移动：" + distanceTopForMoveUp);
            if (distanceTopForMoveUp > 0 && sharedLiveViewModel != null)
                sharedLiveViewModel.setKeybordClose(distanceTopForMoveUp);
        }
    }

    /**
     * 直播间键盘打开
     * 打开键盘后，直播间在视图范围内时，上移视图
     */
    private void msgDialogOpenKeyBord(int itemTotalHeight) {
        // While already open, an equal height returns at once and a new height only updates
        // keyBordHeight without moving the view again. For example, reports of 800 then 800 then
        // 760 move the view once and end with keyBordHeight 760.
        if (isKeyBordOpen) {//更新软键盘高度
            if (itemTotalHeight == keyBordHeight) {
                return;
            } else {
                keyBordHeight = itemTotalHeight;
            }
        } else {
            // The first open hides the room content and moves the view up by distanceTopForMoveUp
            // only when canMoveUp allows it.
            isKeyBordOpen = true;
            keyBordHeight = itemTotalHeight;
            if (clContent != null) {
                clContent.setVisibility(View.GONE);
            }
            LogUtil.logInfoWithTag(TAG, "弹出键盘，视图向上移动：" + distanceTopForMoveUp);
            if (canMoveUp()) {
                if (sharedLiveViewModel != null)
                    sharedLiveViewModel.setKeybordOpen(distanceTopForMoveUp);
            }
        }
    }

    /**
     * 静音连麦目标管理者的远端音频
     */
    private void muteLastManagerAudio() {
        LinkVoiceWindow linkVoiceWindow = LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
        // A uid of 0 or below means no target manager is linked, so no remote audio is muted.
        if (linkVoiceWindow != null && linkVoiceWindow.getUid() > 0) {
            AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx(linkVoiceWindow.getUid(), true);
        }
    }

    public static LiveFragment newInstance(Anchor anchor) {
        Bundle bundle = new Bundle();
        // The anchor is passed under the "anchor" key of the fragment arguments.
        bundle.putParcelable("anchor", anchor);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onAudienceItemClick(int position) {
        // Fast repeat taps are ignored. A hidden user gets the user-info dialog built from the
        // list item's own fields; others get the full profile dialog by uid.
        if (!isFastClick()) {
            LiveUser item = mAudienceAdapter.getItem(position);
            if (item != null) {
                if (item.isHideUser()) {
                    ModuleExtKt.showUserInfoDialog(mHost, item.getUid(), item.isHideUser(), item.getAvatar(), item.getName());
                    return;
                }
                showProfileDialog(item.getUid());
            }
        }
    }

    private void onDiamondChanged(PayloadWrapper wrapper) {
        // The payload is cast to LiveDiamond, so this listener must only receive diamond payloads;
        // the contribution total is written to the rank text and the plum rank is refreshed.
        NumberFormater.formatLiveHonour(((LiveDiamond) wrapper.getPayload()).getContributeCount(), liveContributionRankTv);
        initPlumFlowerRank();
    }

    private void onIMStateChanged(IMState state) {
        // Every state ends in showConnectTips, so the tips always reflect the latest flags.
        switch (state) {
            case CONNECT_SUCCESS:
                imConnectSuccess();
                break;
            case RECONNECT_SUCCESS:
                imConnectSuccess();
                // After a reconnect, room data is fetched again only when a live id above zero is
                // known.
                if (getLiveId() > 0) {
                    reconnectFetchData(new CommonEvent<>(EventType.APP_BACKGROUND_RECONNECT, 0));
                }
                break;
            case CONNECT_FAIL:
                // An IM failure starts the exit countdown and downgrades a linked voice user's
                // status from 1 to 2.
                mIMConnectSucceed = false;
                startExitLiveCountDown();
                if (voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLiveOn(LiveOnData data) {
        // The show flags are reset before the entrance and advertisement requests below set them
        // again for the new room.
        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;
        mLiveEntryData = data.getEntryData();
        setBanner(mLiveEntryData.getBannerList(), mLiveEntryData.getBannerCycleSecs());
        setBannerWebView(mLiveEntryData.getWebViewBannerList(), mLiveEntryData.getWebBannerUrl());
        if (data.getEntryData() != null && data.getEntryData().getLiveFull() != null) {
            LiveFull liveFull = data.getEntryData().getLiveFull();
            if (liveFull.getLive() != null) {
                Live live = liveFull.getLive();
                // The live's hot value is kept in mAudienceCount and shown as the audience count,
                // with the contribution sum as the honour text.
                mContributePageUrl = live.getContributePageUrl();
                mAudienceCount = live.getHotValue();
                liveAudienceTv.setText(NumberFormater.format(mAudienceCount, "E", "W"));
                NumberFormater.formatLiveHonour(live.getContributeSum(), liveContributionRankTv);
            }
        }
        getEntrance();
        getLiveAdvertisement();
        // Wish list and link-up entrances are requested only when isBlack is false.
        if (!isBlack) {
            getWishEntrance();
            setLianMaiEntrance();
        }
        entryNewLiveRoom();
        getHotKey();
        initVoiceWindow();
        LiveEntryData entryData = data.getEntryData();
        String maskImage = "";
        // 主播端直播间被遮罩时，显示遮罩背景与提示
        if (entryData != null && data.getEntryData().getLiveFull() != null
                && data.getEntryData().getLiveFull().getLiveMaskVo() != null
                && data.getEntryData().getLiveFull().getLiveMaskVo().getRemainSecond() > 0
                && LiveLinkerManager.Companion.getInstance().isAnchor()) {
            LiveMaskVo liveMaskVo = data.getEntryData().getLiveFull().getLiveMaskVo();
            if (liveMaskVo.getMaskImage() != null) {
                maskImage = liveMaskVo.getMaskImage();
            }
            List<String> intercept = new ArrayList<>();
            intercept.add(maskImage);
            setBackgroundUrl(maskImage, intercept, Texture.InterceptType.MASK);
            DialogExtKt.showIndistinctDialog(mHost, true,
                    new MaskIM(liveMaskVo.getMaskImage(), liveMaskVo.getMaskReason(), liveMaskVo.getRemainSecond(),
                            LiveLinkerManager.Companion.getInstance().getAnchorUid(), liveMaskVo.getUserShowText()));
        } else {
            // Otherwise the background saved for this user under "liveBackgroundUrl" plus the uid
            // is sent to the server, and onLiveBackgroundResponse handles the result.
            String backgroundUrl = AppConfigSharedPreferences.getAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");
            mLiveViewModel.setBackground(getLiveId(), backgroundUrl).observe(mHost,
                    result -> onLiveBackgroundResponse(backgroundUrl, result));
        }
        // The anchor level view is refreshed only when an anchor uid above zero is known.
        if (mAnchorLevelProgressView != null && getAnchorUid() > 0) {
            mAnchorLevelProgressView.updateUI(getAnchorUid());
        }
        if (redPacketState != null) {
            redPacketState.requestRedPacketInfo();
        }
        if (redPacketFloatView != null) {
            redPacketFloatView.requestRedPacketInfo();
        }
        initFloatGroup();
        initFloatWeb();
        // A new room starts with the true-love icon shown and the medal image hidden.
        acivTrueLove.setVisibility(View.VISIBLE);
        sdvTrueLove.setVisibility(View.GONE);
    }

    private void onLivePlayerStateChanged(LivePlayerState state) {
        switch (state) {
            // Only PLAY_FAIL and PLAY_SUCCESS change the flag; other states keep its last value.
            case PLAY_FAIL:
                mPlayerSucceed = false;
                break;
            case PLAY_SUCCESS:
                mPlayerSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePushStateChanged(LivePushState state) {
        // Four loss states set the flag false and only RECONNECT_SUCCESS sets it true again. For
        // example, CONNECT_LOST then RECONNECT_START keeps it false until RECONNECT_SUCCESS.
        switch (state) {
            case CONNECT_FAIL:
            case CONNECT_LOST:
            case RECONNECT_FAIL:
            case RECONNECT_START:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }
}
