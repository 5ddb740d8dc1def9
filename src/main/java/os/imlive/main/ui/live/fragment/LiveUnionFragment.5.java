/*
 * Drives the audience side of a union live room as a fragment that a LiveUnionActivity hosts.
 * View-model responses and view clicks come in through small handler methods, which update the
 * fragment's own flags, the LiveUnionManager and LiveUnionLinkerManager singletons, and EventBus
 * listeners. The voice-link flow moves the linker's user state between 0 (idle), 1 (applied) and 2
 * (linked), and the local audio stream is muted or unmuted to match. A linked user also starts a
 * server heartbeat, which is rescheduled through commHandler. The keyboard handlers hide the
 * content layer and ask the shared view model to move the view by distanceTopForMoveUp.
 */
package os.imlive.main.ui.live.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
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
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.SharedLiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

/**
 * 类描述：聚合直播间Fragment
 */
public class LiveUnionFragment extends BaseFragment{

    @BindView
    AppCompatImageView acivTrueLove;
    @BindView
    ConstraintLayout clContent;

    /**
     * Called after the server has accepted a hang-up and local voice state is reset, but before
     * the room goes to mini view or exits.
     */
    public interface OnLiveHandUpLianMaiListener {
        void onLiveHandUpLianMai();
    }

    private static final String TAG;
    private boolean isAnchor;
    /**
     * Kept in step with FloatingApplication.isLiveVoice each time it changes, so code outside this
     * fragment sees the same link state.
     */
    private boolean isVoice;//是否是连麦状态
    @BindView
    LiveActivityBannerView liveActivityBanner;//活动入口条
    @BindView
    EnterLiveAnimationView enterAnimation;
    @BindView
    LiveRedPacketRainView redPacketRain;
    @BindView
    View viewRTCPlace;

    private UnionSimpleAudienceAdapter mAudienceAdapter;
    private SharedLiveViewModel sharedLiveViewModel;
    private LiveUnionEntryData mLiveUnionEntryData = null;

    private UnionLiveViewModel mUnionLiveViewModel;

    private FragmentActivity mHost;
    private boolean isKeyBordOpen;
    private int keyBordHeight;
    /**
     * Set only from a successful car-switch response (value 1 means on), and then used to pick the
     * toast text.
     */
    private boolean showMount;
    private boolean isBottom = true;
    ULiveSendLiveMsgDialog msgDialog;
    private ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;

    /**
     * Set to 1 once a link token has arrived.
     */
    private int voiceUserNetStatus;
    private MsgFragmentHalf msgFragmentHalf;
    private CommDialog commDialog;
    private GuideTrueLoveWindow guideTrueLoveWindow;
    /**
     * Must be non-null before liveVoiceStart will unmute the microphone, so it is stored before
     * any voice start.
     */
    private AgoraChannelToken agoraVoiceChannelToken = null;//个人Token信息
    private boolean trueloveNeedGuide;
    private long giftCodeGuideSendGift;
    /**
     * One params object is reused and changed for each scene, so every switch has to clear the
     * constraints of the other scene.
     */
    private ConstraintLayout.LayoutParams enterAnimLP;//入场大动画view的布局参数
    private int viewRTCPlaceY;
    private int viewRTCPlaceHeight;
    /**
     * Counts heartbeats sent since the link began, and liveVoiceEnd resets it to 0.
     */
    private int mVoiceHeartbeatCounts;

    /**
     * Number of pixels the view is moved up when the keyboard opens and moved back down when it
     * closes.
     */
    int distanceTopForMoveUp;

    /**
     * These three handlers only forward each state to the matching change callback.
     */
    private void handleIMState(IMState state) {
        onIMStateChanged(state);
    }

    private void handleLivePlayerState(LivePlayerState state){
        onLivePlayerStateChanged(state);
    }

    private void handleLivePushState(LivePushState state){
        onLivePushStateChanged(state);
    }

    //入场大动画的位置
    private void applyEnterAnimLayout(int scene) {
        if (enterAnimation == null || enterAnimLP == null){
            return;
        }
        // Scene 1 pins the animation under the top of center_sub_fg with a 31dp margin. Any other
        // value places it between clOtherGifts and the input field. The UNSET lines stop a
        // constraint left over from the other scene from pulling the view.
        if (scene == 1) {
            enterAnimLP.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            enterAnimLP.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            enterAnimLP.topToTop = R.id.center_sub_fg;
            enterAnimLP.topMargin = DensityUtil.dp2px(31);
        } else {
            enterAnimLP.bottomToTop = R.id.et_say;
            enterAnimLP.topToBottom = R.id.clOtherGifts;
            enterAnimLP.topToTop = ConstraintLayout.LayoutParams.UNSET;
            enterAnimLP.topMargin = 0;
        }
        enterAnimation.setLayoutParams(enterAnimLP);
    }



    /**
     * 处理弹幕点击
     *
     * @param it 弹幕 可空
     */
    private void handleBarrageClick(LiveChatBarrage it) {
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (it == null) {
            return;
        }
        // A barrage with no popup URL cannot be clicked. It must still have a content style,
        // because getContentStyle() is called with no null check.
        if (TextUtils.isEmpty(it.getContentStyle().getPopoUrl())) {
            return;
        }
        // An anonymous barrage is recorded with uid 0. The origin is saved before the jump so the
        // opened page can read that it came from a barrage.
        long uid = it.getUser() != null ? it.getUser().getUid() : 0L;
        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.BARRAGE, uid, ""));
        PageRouter.jump(getActivity(), it.getContentStyle().getPopoUrl());
    }

    //红包弹幕
    private Unit handleRedPacketVerifiedWithFloat(RedpackVerifyVo redpackVerifyVo) {
        showRedPacketDialog();
        // The height is the banner's height only when the banner is visible, otherwise 0. The
        // event hides the red-packet float and passes that offset to listeners.
        float bannerHeight = liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE ? liveActivityBanner.getHeight() : 0F;
        EventBus.c().l(new RedPacketFloatVisibleEvent(false, bannerHeight));
        // These Unit-typed handlers return null rather than the Unit instance, so a caller must
        // not depend on the returned value.
        return null;
    }

    //红包弹幕
    private Unit handleRedPacketVerified( RedpackVerifyVo it) {
        showRedPacketDialog();
        return null;
    }

    //红包雨
    private Unit setRedPacketRainVerify(RedpackVerifyVo it) {
        // Gives the verify result to the rain view. That view must be bound, since there is no
        // null check here.
        redPacketRain.setVerifyVo(it);
        return null;
    }

    //红包弹幕
    private Unit handleRedPacketVerifyFallback(RedpackVerifyVo it) {
        showRedPacketDialog();
        return null;
    }

    private Unit handleLinkVoiceTargets(List<LinkVoiceWindow> it) {
        updateLinkVoiceTargetList(it);
        return null;
    }

    /**
     * 活动入口条点击
     *
     * @param it 可选
     */
    private void handleActivityBannerClick(String it) {
        // Jumps only while the fragment is attached, its activity is alive and a target URL is
        // present.
        if (!isAdded())return;
        if (getActivity()==null || getActivity().isFinishing())return;
        if (TextUtils.isEmpty(it))return;
        PageRouter.jump(getActivity(), it);
    }

    private void updateRTCPlaceTop() {
        if(viewRTCPlace == null){
            return;
        }

        // The RTC placeholder's on-screen top is taken in window coordinates. It is published to
        // the shared view model only when it is positive and has changed. For example, a top of 0
        // is never sent, and a repeated 240 is sent only once. The height is recorded at the same
        // moment.
        int[] location = new int[2];
        viewRTCPlace.getLocationInWindow(location);
        int top = location[1];
        if(top>0 && top!=viewRTCPlaceY){
            viewRTCPlaceY = top;
            viewRTCPlaceHeight = viewRTCPlace.getHeight();
            if(sharedLiveViewModel!=null){
                sharedLiveViewModel.setRTCPlaceTopY(viewRTCPlaceY);
            }
        }
    }

    //重连数据
    private void handleReconnectData(BaseResponse<LiveUnionEntryData> it) {
        // A failed response or one with no data changes nothing.
        if (it.succeed() && it.getData() != null) {
            // The uid of the first self-link window is read before the new entry data is applied,
            // and is passed to updateSelfLinkVoice at the end. It is 0 when the list is empty or
            // its first entry is null.
            List<LinkVoiceWindow> unionSelfLinkUserList = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceSelfManagerList();
            long linkVideoSelfUid = 0;
            if(unionSelfLinkUserList.size() > 0 && unionSelfLinkUserList.get(0) != null){
                linkVideoSelfUid = unionSelfLinkUserList.get(0).getUid();
            }
            LiveUnionEntryData result = it.getData();
            mLiveUnionEntryData = result;
            if(result.getLiveUser() != null){
                LiveUnionManager.Companion.getInstance().setUnionLiveUser(mLiveUnionEntryData.getLiveUser());
                updateUnionLive();
            }else { clearLiveUser(); }
            // The room mode starts as the fight type. An ongoing module fight overrides it with
            // PK_MIX, and otherwise an ongoing scuffle overrides it with PK_MIX_SCUFFLE. A fight
            // is checked first, so it wins when both flags are set.
            int reconnectMode = mLiveUnionEntryData.getFightType();
            if(mLiveUnionEntryData.isDuringModuleFight()){
                reconnectMode = UnionRoomMode.PK_MIX.value;
            } else if(mLiveUnionEntryData.isDuringModuleScuffle()){
                reconnectMode = UnionRoomMode.PK_MIX_SCUFFLE.value;
            }
            UnionRoomMode unionRoomMode = UnionRoomMode.Companion.find(reconnectMode);
            LiveUnionManager.Companion.getInstance().setUnionRoomMode(unionRoomMode);
            // PK mix announces a fight start on EventBus, and scuffle mode does nothing more.
            // Queue mode clears the linker's entry for the manager's current live user id when
            // that id is positive, resets the layout, and then switches the linker to the entry's
            // user if one is present.
            if(unionRoomMode.isPkMix()){
                EventBus.c().l(new CommonEvent<>(EventType.MIX_MODULE_FIGHT_BEGIN, Boolean.TRUE));
            } else if(unionRoomMode.isPKMixScuffle()){
                //dontDoAnything
            } else if(unionRoomMode.isQueue()){
                if(LiveUnionManager.Companion.getInstance().getLiveUserId() > 0){
                    LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());
                }
                setDefaultLayoutParams();
                if(mLiveUnionEntryData.getLiveUser() != null && mLiveUnionEntryData.getLiveUser().getUser() != null){
                    LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(mLiveUnionEntryData.getLiveUser().getUser().getUid());
                }
            }
            // The entry data is stored in the manager only after the mode handling has run.
            LiveUnionManager.Companion.getInstance().setLiveUnionEntryData(mLiveUnionEntryData);
            updateSelfLinkVoice(linkVideoSelfUid);
        }
    }

    private void handleLinkVoiceSelfResponse(BaseResponse<ULiveVoiceCallUserList> it){
        if (!it.succeed()){
            return;
        }
        ULiveVoiceCallUserList data = it.getData();
        if(data == null){
            return;
        }
        List<ULiveVoiceCallUserInfo> callUserInfoList = data.getCallUserInfoList();
        // Each call user that has user info becomes a link window with uid, name, avatar, hidden
        // flag, mike status and volume, and fixed defaults fill the rest. Null entries are
        // skipped. An empty or null list leaves the self-link list unchanged.
        if(EmptyUtil.isNotEmpty(callUserInfoList)){
            List<LinkVoiceWindow> linkVoiceWindowList = new ArrayList<>();
            for (int i = 0; i < callUserInfoList.size(); i++) {
                ULiveVoiceCallUserInfo userInfo = callUserInfoList.get(i);
                if(userInfo != null && userInfo.getUserInfo() != null){
                    LinkVoiceWindow linkVoiceWindow = new LinkVoiceWindow(userInfo.getUserInfo().getUid(),
                            userInfo.getUserInfo().getName(), userInfo.getUserInfo().getAvatar(), userInfo.getUserInfo().getHideUser(),
                            userInfo.getMikeStatus(), userInfo.getVolume(),0,false,0L
                            ,false,null);
                    linkVoiceWindowList.add(linkVoiceWindow);
                }
            }
            setLinkVoiceSelf(linkVoiceWindowList);
        }
    }

    //预校验送礼物结果
    private void handleAppointGiftPreResponse(GiftFunctionInfo giftFunction, BaseResponse<UserBaseInfo> it) {
        // A failed pre-check still sends the gift, with a null user passed to the sender.
        UserBase userBase = null;
        if (it.succeed() && it.getData() != null) {
            UserBaseInfo result = it.getData();
            userBase = result.getUserBase();//用户信息
        }
        sendAppointGiftToAnchor(userBase, giftFunction.getType(), giftFunction.getGid());
    }

    //赠送成功
    private void handleSendGiftResponse(BaseResponse<UserBaseInfo> it){
        // Only a successful response that carries data leads to sendGiftToUser, which gets 0 as
        // its second argument.
        if (it.succeed()) {
            UserBaseInfo result = it.getData();
            if(result == null){
                return;
            }
            sendGiftToUser(result.getUserBase(), 0);
        }
    }

    //幸运礼物预校验结果
    private void handleLuckGiftPreResponse(BaseResponse<UserBaseInfo> it) {
        UserBase userBase = null;
        if (it.succeed() && it.getData() != null) {
            UserBaseInfo result = it.getData();
            userBase = result.getUserBase();//用户信息
        }
        sendLuckyGiftToAnchor(userBase);
    }

    //座驾开关
    private void handleCarSwitchResponse(int value, BaseResponse<Boolean> it) {
        // On failure the server message is shown, and then a second toast shows the unchanged car
        // state. For example, a successful value of 1 sets showMount to true and shows the "car
        // opened" tip.
        if (it.succeed()) {
            showMount = (value == 1);
        } else {
            FloatingApplication.getInstance().showToast(it.getMsg());
        }
        FloatingApplication.getInstance().showToast(getString(showMount ? R.string.tips_open_car : R.string.tips_close_car));
    }

    private void clearMsgFragmentOnDismiss(DialogInterface dialogInterface) {
        msgFragmentHalf = null;
    }

    private void clearLianMaiRankOnDismiss(DialogInterface dialogInterface) {
        // Both listeners are removed before the field is cleared, so the dismissed dialog holds no
        // callbacks back into this fragment.
        mLianMaiRankDialog.setOnLianMaiRankClickListener(null);
        mLianMaiRankDialog.setOnDismissListener(null);
        mLianMaiRankDialog = null;
    }

    //挂断
    private void handleLiveHandUpResponse(OnLiveHandUpLianMaiListener onLiveHandUpLianMaiListener, BaseResponse<Boolean> it){
        // The server message is toasted after this block whether or not the hang-up worked.
        if (it.succeed() || it.getData()){
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            liveVoiceEnd(null);
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
            // 挂断连麦，清理心跳
            EventBus.c().l(new VoiceHeartbeatEvent(2));
            if (onLiveHandUpLianMaiListener != null) {
                onLiveHandUpLianMaiListener.onLiveHandUpLianMai();
            }
            // In mini view, only the mini view is told of status 2. Otherwise the host activity
            // leaves the room fully.
            if (LiveUnionLinkerManager.Companion.getInstance().getMini()){
                EventBus.c().l(new LiveMiniViewStatusEvent(2));
            } else {
                if (mHost instanceof LiveUnionActivity) {
                    ((LiveUnionActivity)mHost).exitLiveReal();
                }
            }
        }
        FloatingApplication.getInstance().showToast(it.getMsg());
    }

    //结束连麦
    private void handleLiveHandUpClick(OnLiveHandUpLianMaiListener onLiveHandUpLianMaiListener, View view){
        // Each click registers a new observer on the close-call request with the activity as
        // lifecycle owner. The confirm dialog closes at once and does not wait for the response.
        mUnionLiveViewModel.voiceUserCloseCall().observe(mHost, it -> {
            handleLiveHandUpResponse(onLiveHandUpLianMaiListener, it);
        });
        commDialog.dismiss();
    }

    private void clearMsgDialogOnDismiss(final ULiveSendLiveMsgDialog dialog, DialogInterface dialogInterface) {
        // The keyboard state is restored first. The field is cleared only when the dismissed
        // dialog is still the current one, so a newer dialog stays referenced.
        msgDialogHideKeyBord();
        if (msgDialog != null) {
            msgDialog.setOnDismissListener(null);
            msgDialog.setInputDialogListener(null);
            if (msgDialog == dialog) {
                msgDialog = null;
            }
        }
    }

    private Unit handleTrueLoveUrlRequest(){
        getTrueLoveUrl();
        return null;
    }

    private void showTrueLoveGuideWindow(){
        // The window is shown only while the host is alive, the fragment is not detached and the
        // anchor icon is bound. It opens 4dp right of and 92dp above the icon's drop-down
        // position, its confirm action requests the true-love URL, and its other action does
        // nothing. The "trueLoveMedalGuideULive" flag is saved after the window is shown.
        if (mHost != null && !mHost.isFinishing() && !isDetached() && acivTrueLove != null) {
            guideTrueLoveWindow = new GuideTrueLoveWindow(mHost, GuideTrueLoveWindow.GuideType.ULIVE, () -> {
                handleTrueLoveUrlRequest();
                return null;
            }, () -> {
                return null;
            });
            guideTrueLoveWindow.showAsDropDown(acivTrueLove,DensityUtil.dp2px(4),-DensityUtil.dp2px(92));
            KV.setBoolean("trueLoveMedalGuideULive", true);
            trueloveNeedGuide = true;
        }
    }

    private void handleUserLianMaiToken(AgoraChannelToken agoraChannelToken) {
        // The token is saved before the rank dialog opens, so a later voice start can unmute.
        this.agoraVoiceChannelToken = agoraChannelToken;
        showLianMaiRankDialog();
        voiceUserNetStatus = 1;
    }

    //结束连麦 -- 关闭本地音频推流
    private void handleVoiceLianMaiEnd() {
        // The same voice reset as a hang-up: the flag is cleared, the microphone is muted and the
        // linker state is set back to 0. Swiping between rooms is also turned on again.
        isVoice = false;
        FloatingApplication.getInstance().isLiveVoice = isVoice;
        liveVoiceEnd(null);
        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
        if(getSlideView() != null){//结束连麦后恢复滑动
            getSlideView().isMove(true);
        }
    }

    private void handleStep3Response(BaseResponse it){
        preloadUrl(it);
    }

    //退出房间
    private void leaveLive(){
        // Exits only when the fragment is hosted by a LiveUnionActivity.
        if(getActivity() != null){
            if(getActivity() instanceof LiveUnionActivity){
                ((LiveUnionActivity)getActivity()).exit();
            }
        }
    }

    //同意连麦邀请后的处理
    private void lianMaiInviteAcceptAfter(AgoraChannelToken agoraChannelToken) {
        // Storing the token first is required, because liveVoiceStart unmutes only when a token is
        // present. State 2 is the state that linkVoiceClick maps to the linked-voice dialog.
        this.agoraVoiceChannelToken = agoraChannelToken;
        liveVoiceStart(null);
        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(2);
        isVoice = true;
        FloatingApplication.getInstance().isLiveVoice = isVoice;
        // Swiping between rooms is turned off while linked, so the link cannot be left by
        // scrolling away.
        if(getSlideView() != null){//连麦时不能滑动
            getSlideView().isMove(false);
        }
        //统计数据(连麦)
        MobAgent.pushClickULiveUserConversationAccept(getActivity());
        // When voiceHeartbeatLimit() reports true, the link stays up but no heartbeat is sent or
        // scheduled.
        if (voiceHeartbeatLimit()) {
            return;
        }
        //开始服务器心跳
        IMClient.send(new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid()), "");
        mVoiceHeartbeatCounts++;
        commHandler.sendEmptyMessageDelayed(107, 9000L);//执行循环任务
    }

    //连麦
    private void linkVoiceClick() {
        // Linker state picks the dialog: 0 (idle) opens the apply dialog, 1 (applied) opens the
        // rank list, and 2 (linked) opens the linked-voice dialog for this user in this room. Any
        // other value does nothing.
        switch (LiveUnionLinkerManager.Companion.getInstance().getCurrUserState()) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiRankDialog();
                break;
            case 2:
                showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), LiveUnionManager.Companion.getInstance().getLid());
                break;
            default:
                break;
        }
    }

    private void liveVideoViewSetStreamPulled(boolean isPulled){
        if(getActivity() instanceof LiveUnionActivity){
            ((LiveUnionActivity)getActivity()).liveVideoViewSetStreamPulled(isPulled);
        }
    }

    private void liveVoiceEnd(ULiveVoiceStartEnd liveVoiceStartEnd){
        // Muting and the heartbeat-count reset both happen only when the host is a
        // LiveUnionActivity.
        if(getActivity() instanceof LiveUnionActivity){
            LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
            mVoiceHeartbeatCounts = 0;
        }
    }

    private void liveVoiceStart(ULiveVoiceStartEnd liveVoiceStartEnd){
        // Unmutes only when a link token has been stored and the host is a LiveUnionActivity, and
        // otherwise the microphone stays muted.
        if(agoraVoiceChannelToken != null){
            if(getActivity() instanceof LiveUnionActivity){
                LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
            }
        }
    }

    /**
     * These static helpers let outside code read private fields or call private methods of a given
     * instance. Passing null throws.
     */
    public static long readGiftCodeGuideSendGift(LiveUnionFragment arg0) {
        return arg0.giftCodeGuideSendGift;
    }

    public static void invokeShowLiveTaskDialog(LiveUnionFragment arg0) {
        arg0.showLiveTaskDialog();
    }

    private void msgDialogHideKeyBord(){
        // Does nothing unless the keyboard was recorded as open. The view is moved back down only
        // by a positive distance.
        if(isKeyBordOpen){
            isKeyBordOpen = false;
            if(clContent != null){
                clContent.setVisibility(View.VISIBLE);
            }
            LogUtil.logInfoWithTag(TAG, "收起键盘，视图向下移动：" + distanceTopForMoveUp);
            if(distanceTopForMoveUp > 0 && sharedLiveViewModel != null){
                sharedLiveViewModel.setKeybordClose(distanceTopForMoveUp);
            }
        }
    }

    private void msgDialogOpenKeyBord(int _keyBordHeight){
        // When the keyboard is already open, only a new height is recorded. On the first open the
        // content layer is hidden, and the view is moved up only if canMoveUp() allows it.
        if(isKeyBordOpen){
            if(_keyBordHeight != keyBordHeight){
                keyBordHeight = _keyBordHeight;
            }
        }else {
            isKeyBordOpen = true;
            keyBordHeight = _keyBordHeight;
            if(clContent != null){
                clContent.setVisibility(View.GONE);
            }
            LogUtil.logInfoWithTag(TAG, "弹出键盘，视图向上移动：" + distanceTopForMoveUp);
            if(canMoveUp() && sharedLiveViewModel != null){
                sharedLiveViewModel.setKeybordOpen(distanceTopForMoveUp);
            }
        }
    }

    public static boolean readIsAnchor(LiveUnionFragment arg0) {
        return arg0.isAnchor;
    }

    public static void invokeShowMemberManageDialog(LiveUnionFragment arg0) {
        arg0.showMemberManageDialog();
    }

    public static LiveUnionFragment newInstance(Anchor param1) {
        // The anchor is stored under the "anchor" key, where the fragment reads it after being
        // created again.
        Bundle args = new Bundle();
        args.putParcelable("anchor", param1);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean readIsBottom(LiveUnionFragment arg0) {
        return arg0.isBottom;
    }

    public static void invokeShowOpeningGuardDialog(LiveUnionFragment arg0) {
        arg0.showOpeningGuardDialog();
    }

    private void onAudienceItemClick(int position){
        // Repeated fast taps are ignored. A hidden user opens the simple user-info dialog with
        // only the avatar and name shown in the list. Any other user opens the full profile dialog
        // for this room.
        if (isFastClick()) {
            return;
        }
        LiveUser liveUser = mAudienceAdapter.getItem(position);
        if(liveUser != null){
            if(liveUser.isHideUser()) {
                ModuleExtKt.showUserInfoDialog( mHost,  liveUser.getUid(),  liveUser.isHideUser(),
                        liveUser.getAvatar(), liveUser.getName());
            } else {
                showProfileDialog(getLiveId(), false, liveUser.getUid());
            }
        }
    }

}
