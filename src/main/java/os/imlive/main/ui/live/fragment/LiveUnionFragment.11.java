/*
 * Routes live-room instant messages from an EventBus subscription to the widgets, dialogs and
 * shared managers of a union live room. onReceiveLiveMessage drops unusable or blocked wrappers
 * first, then switches on the payload type. Depending on the type, a message becomes a chat line,
 * a float or banner item, a delayed handler message, a room-mode change on LiveUnionManager, a
 * voice-link change on LiveUnionLinkerManager, or a volume or mute call on AgoraAgentDelegate.
 * Every wrapper that leaves the switch through break is also forwarded to LiveUnionActivity when
 * that is the host; branches that return stop before that hand-off. Several fields hold state that
 * later messages read, such as the voice flag, the heartbeat counter and the manager voice list.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.ActivityBannerInfo;
import os.imlive.main.data.im.payload.live.ActivityModulePush;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.BgChangeIM;
import os.imlive.main.data.im.payload.live.CommonToastIM;
import os.imlive.main.data.im.payload.live.EntryCarIM;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LinkVoiceTargetWindowIM;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.data.im.payload.live.ULiveManagerChange;
import os.imlive.main.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.main.data.im.payload.live.ULiveMicControl;
import os.imlive.main.data.im.payload.live.ULiveOff;
import os.imlive.main.data.im.payload.live.ULiveOnLive;
import os.imlive.main.data.im.payload.live.ULiveQueueChange;
import os.imlive.main.data.im.payload.live.ULiveVoiceInvite;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.payload.live.UnionFightCrossStart;
import os.imlive.main.data.im.payload.live.UnionFightManagerState;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor;
import os.imlive.main.data.im.payload.live.UnionPKMuteIM;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.MixFightMvpIM;
import os.imlive.main.data.model.MixFightResultIM;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.AckExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.MergeHandleUtil;
import os.imlive.main.vm.SharedLiveViewModel;

/**
 * Fragment layered over the union live room that owns the bound overlay widgets and reacts to
 * pushed live messages; most helpers it calls, such as addLiveMsg and the handler behind
 * commHandler, are declared elsewhere in the class.
 */
public class LiveUnionFragment extends BaseFragment   {
    /**
     * Float layer for slides, world gifts, noble purchases, red-packet and business slides and
     * gift light-ups; every addItem in the switch goes here, and it is used without a null check.
     */
    @BindView
    GlobalBarrage globalBarrage;
    @BindView
    EntryCarView entryCarView;
    @BindView
    ActivityRankEntryGroupView activityRankEntryView;


    @BindView
    UnionGiftFloatLayout unionGiftFloatLayout;

    /**
     * Plays gift webp effects, mount animations and app animations; each use is guarded by a null
     * check except the cross-PK gift effect.
     */
    @BindView
    UnionWebpAnimationView webpView;

    /**
     * Receives anchor level updates both from ULIVE_ANCHOR_UPGRADE and, for the current anchor
     * only, from ULIVE_ANCHOR_PERIOD.
     */
    @BindView
    AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView
    LiveActivityBannerView liveActivityBanner;

    /**
     * Red-packet state widget; it and redPacketFloatView are both fed the same wrapper for the
     * switch, trigger, process and count messages.
     */
    @BindView
    LiveRedPacketStateView redPacketState;
    @BindView
    LiveRedPacketRainView redPacketRain;

    /**
     * Mike-control icon, shown only while mic control state is 1 and the room is in queue mode.
     */
    @BindView
    AppCompatImageView mIvMikeControl;

    /**
     * Union card that shows the queue count, card info and the mike leave time; all uses check it
     * for null first.
     */
    @BindView
    UnionCardView mUnionCardView;

    /**
     * Replaced with the manager's current entry data when the live user who went off air is the
     * room's current live user.
     */
    private LiveUnionEntryData mLiveUnionEntryData = null;

    private SharedLiveViewModel sharedLiveViewModel;

    /**
     * Set to true when an anchor receives the system text saying the host will be back soon; it is
     * set just before onRefreshPush(false).
     */
    private boolean isNet;
    /**
     * True between this user's own ULIVE_VOICE_START and ULIVE_VOICE_END, and mirrored into
     * FloatingApplication.isLiveVoice at each change.
     */
    private boolean isVoice;
    private ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    private FragmentActivity mHost;
    /**
     * Apply-list dialog, dismissed when this user's own voice link starts.
     */
    private ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;
    private PubAdapter mPubAdapter;
    /**
     * Send-gift dialog whose anchor list is reloaded whenever the queue changes or an anchor goes
     * off air.
     */
    private QueueMICSendGiftDialog sendGiftDialog;
    /**
     * Reset to 0 on every ULIVE_VOICE_REPLY; voiceHeartbeat and the what-107 handler message,
     * which are not in this part of the class, are the other side of this counter.
     */
    private int mVoiceHeartbeatCounts;
    /**
     * Manager voice windows for this room; ULIVE_MANAGER_CHANGE clears it and adds at most one
     * entry, so it holds zero or one manager after each change.
     */
    private List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers;
    /**
     * Gift code from the latest APP_GUIDE_SEND_GIFT, stored before the guide popup is shown.
     */
    private long giftCodeGuideSendGift;


    /**
     * MAIN_ORDERED makes EventBus deliver on the main thread through a queue, so a post never runs
     * this body inline and messages are handled in post order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper obj) {
        // Messages that arrive after the host activity is gone or destroyed are dropped, because
        // most branches touch views or use the activity.
        if (getActivity() == null || getActivity().isDestroyed() || obj == null) {
            return;
        }
        // A non-empty app-info preference stored under the payload type's name blocks that type
        // entirely, before the exclude and validity checks run.
        if(!AppConfigSharedPreferences.getAppInfoString(getContext(),obj.getPayloadType().toString(),"").equals("")){
            return;
        }
        // The wrapper is handled when it has no exclude list or the list lacks this user's uid;
        // ULIVE_CLICK_SYS passes even when this user is excluded.
        if (obj.getExcludes() == null || !obj.getExcludes().contains(getMyUid()) || PayloadType.ULIVE_CLICK_SYS.equals(obj.getPayloadType())) {
            // A valid flag of 0 drops the message, and it is then not forwarded to the activity
            // either.
            if(obj.getValid()==0){
                return;
            }
            switch (obj.getPayloadType()) {
                case ULIVE_ANNOUNCEMENT_TITLE:
                    unionGiftFloatLayout.addItem(obj);
                    break;
                case ULIVE_FOLLOW:
                case ULIVE_SYS:
                    // ULIVE_FOLLOW and ULIVE_SYS have no break, so after this anchor-only check
                    // both fall through into the chat group below and are added as chat lines.
                    if (isAnchor && obj.getPayloadType() == PayloadType.ULIVE_SYS) {
                        LiveText text = (LiveText) obj.getPayload();
                        // The anchor-side trigger is a fixed Chinese phrase, roughly asking
                        // viewers to wait because the host will be back soon.
                        if (text != null && text.getText().contains("请稍后，主播很快回来")) {
                            isNet = true;
                            onRefreshPush(false);
                        }
                    }
                case ULIVE_TIPS:
                case ULIVE_TITLE:
                case ULIVE_CHAT:
                case ULIVE_CLICK_SYS:
                    addLiveMsg(obj);
                    // Only chat messages are checked for a mention of this user.
                    if(PayloadType.ULIVE_CHAT.equals(obj.getPayloadType())){
                        if(((LiveChat) obj.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()){
                            // Stores the last index of the chat adapter's list as the position to
                            // jump to; for example, 12 items at this point give 11.
                            skipChatPosition=mPubAdapter.getDatas().size()-1;
                            showAtTextView();
                        }
                    }
                    break;
                case ULIVE_ACTION:
                    // own action messages are handed to the handler after a delay
                    LiveChat chat = (LiveChat) obj.getPayload();
                    // A null chat or user takes the else branch, so the line is still added at
                    // once.
                    if (chat != null && chat.getUser() != null && chat.getUser().getUid() == getMyUid()) {
                        // The whole wrapper travels as message.obj under what 108 and reaches the
                        // handler 3000 ms later.
                        Message message = new Message();
                        message.what = 108;
                        message.obj = obj;
                        commHandler.sendMessageDelayed(message, 3000);
                    } else {
                        addLiveMsg(obj);
                    }
                    break;
                case APP_CHAT_WORLD:
                    // World chat goes to the global barrage, not to the chat list.
                    globalBarrage.addItem((LiveChatBarrage) obj.getPayload());
                    break;
                case ULIVE_SLIDE:
                    LiveSlide slide = (LiveSlide) obj.getPayload();
                    if (slide != null) {
                        if (slide.getText() != null) {
                            if (!slide.getText().contains("我也要开")) {
                                unionGiftFloatLayout.addItem(obj);
                            }

                        } else {
                            unionGiftFloatLayout.addItem(obj);
                        }
                    }

                    break;

                case MODULE_CAR_ENTRY:
                    // Car entries are dropped while LiveLinkerManager reports mini mode; the
                    // return also skips forwarding to the activity.
                    if (LiveLinkerManager.Companion.getInstance().getMini()) {
                        LogUtil.logInfoWithCaller("浮窗直接过滤座驾动画");
                        return;
                    }
                    EntryCarIM im = (EntryCarIM) obj.getPayload();
                    if (im != null && !TextUtils.isEmpty(im.getUrl())) {
                        // The car plays only when the payload has a URL and mount display is
                        // enabled through showMount.
                        if (entryCarView != null && showMount) {
                            entryCarView.update(im);
                        }
                    }
                    break;

                case ULIVE_CAR:
                    // This check reads LiveUnionLinkerManager's mini flag, unlike MODULE_CAR_ENTRY
                    // above, which reads LiveLinkerManager's.
                    if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                        LogUtil.logInfoWithCaller("浮窗直接过滤入场动画");
                        return;
                    }
                    // The whole wrapper is queued under what 110 with a 2000 ms delay.
                    Message message = new Message();
                    message.what = 110;
                    message.obj = obj;
                    commHandler.sendMessageDelayed(message, 2000);
                    break;

                case ULIVE_ENTRY_SLIDE:
                    EntrySlideIM entrySlideIM = (EntrySlideIM) obj.getPayload();
                    // Message.obtain reuses a pooled Message; the obj here is the EntrySlideIM
                    // payload rather than the wrapper, so the what-110 handler receives two
                    // different object types.
                    Message msg = Message.obtain();
                    msg.what = 110;
                    msg.obj = entrySlideIM;
                    commHandler.sendMessageDelayed(msg, 2000);
                    break;

                case ULIVE_CAR_SPECIAL:
                    if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                        LogUtil.logInfoWithCaller("浮窗直接过滤座驾动画");
                        return;
                    }
                    LiveMount liveMount = (LiveMount) obj.getPayload();
                    // This user's own special mount is never played here, and a null payload also
                    // returns without forwarding.
                    if (liveMount == null || getMyUid() == liveMount.getUser().getUid()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
                        if (webpView != null && showMount) {
                            webpView.judgeMountShow(liveMount, getActivity());
                        }
                    }
                    break;

                case CROSS_PK_GIFT:
                    RoomGift roomGift = (RoomGift) obj.getPayload();
                    UnionGift unionGift = roomGift.toUnionGift();
                    // Only the first receiver is compared with the current anchor; for example, a
                    // gift to uid 5 in a room whose anchor is uid 7 skips the float animation but
                    // still plays the webp effect and adds the chat line.
                    long toUid = roomGift.getToUsers().get(0).getUid();
                    if (getAnchorUid() == toUid) {
                        if (giftAnimationOperation != null) {
                            giftAnimationOperation.showGiftAnimation(unionGift);
                        }
                    }
                    // The full-screen effect depends only on a webp URL being present and
                    // mShowGiftEffect, not on who received the gift.
                    if (!TextUtils.isEmpty(unionGift.getWebpUrl()) && mShowGiftEffect) {
                        webpView.judgeShow(unionGift, getActivity());
                    }
                    addLiveGliftMsg(unionGift, obj);
                    break;

                case APP_GIFT_WORLD:
                case ULIVE_GIFT_500B:
                case ULIVE_WINNING_SLIDE:
                    // Winning slides need a payload, a loaded userBase and playMsgLimit returning
                    // false; otherwise the method returns and nothing is forwarded.
                    if (obj.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) obj.getPayload();
                        if (liveGiftWorld == null || userBase == null || playMsgLimit(liveGiftWorld.getExpandJsonInfo())) {
                            return;
                        }
                    }
                    // Anchors skip 500B gift slides, while viewers fall through with
                    // APP_GIFT_WORLD and winning slides into the shared addItem below.
                    if (PayloadType.ULIVE_GIFT_500B == obj.getPayloadType()) {
                        if(isAnchor){
                            break;
                        }
                    }
                case ULIVE_GIFT_WORLD:
                    unionGiftFloatLayout.addItem(obj);
                    break;

                case APP_ACTIVITY_SLIDE:
                    // Activity slides share the playMsgLimit gate used by winning messages,
                    // applied to the payload's expand JSON.
                    if (playMsgLimit(((LiveWishGiftWorld)obj.getPayload()).getExpandJsonInfo())) {
                        return;
                    }
                    unionGiftFloatLayout.addItem(obj);
                    break;

                case ULIVE_BUY_NOBLE_SLIDE:
                    unionGiftFloatLayout.addItem(obj);
                    break;


                case ULIVE_BUY_NOBLE_BULLETIN:
                    addLiveMsg(obj);
                    break;

                case ULIVE_GIFT_VIP500B:
                    showVipAnimation(obj);
                    break;
                case ULIVE_WARN:
                    String txt = ((LiveText) obj.getPayload()).getText();
                    showWarnDialog(txt);
                    break;
                case ULIVE_LIKE:
                    addLiveMsg(obj);
                    break;
                case ULIVE_LIKE_COUNT:
                    // A like from this user is skipped, so each like from others adds exactly 1
                    // through addPraise.
                    LikeCountIM likeCountIM = (LikeCountIM) obj.getPayload();
                    if (likeCountIM.getLikeUid() == UserManager.getInstance().getMyUid()) {
                        break;
                    }
                    addPraise(1);
                    break;

                // Room gifts are handled first by onReceiveGift and then written to the chat as a
                // gift line.
                case ULIVE_GIFT:
                    onReceiveGift(obj);
                    addLiveGliftMsg(obj);
                    break;

                case ULIVE_DIAMOND:
                    onDiamondChanged(obj);
                    break;

                case ULIVE_AUDIENCE:
                    audienceChanged(obj);
                    break;

                case ULIVE_WINNING_BULLETIN:
                    LiveText winningText = (LiveText) obj.getPayload();
                    // Winning bulletins use the same three-part gate as winning slides before
                    // becoming a chat line.
                    if (winningText == null || userBase == null || playMsgLimit(winningText.getExpandJsonInfo())) {
                        return;
                    }
                    addLiveMsg(obj);
                    break;

                case ULIVE_HISTORY_CHAT:
                    LiveHistoryChat historyChat = (LiveHistoryChat) obj.getPayload();
                    // A null or empty history list adds nothing; otherwise each history chat
                    // becomes its own ULIVE_CHAT wrapper with the same room ids and the time of
                    // receipt, kept in order, so 3 entries give a batch of 3.
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        List<PayloadWrapper<Object>> historyList = new ArrayList<>();
                        for (LiveChat historyItem : historyChat.getHistoryList()) {
                            PayloadWrapper<Object> wrapper = new PayloadWrapper<>();
                            wrapper.setTime(System.currentTimeMillis());
                            wrapper.setPayload(historyItem);
                            wrapper.setContentShow(historyItem.getText());
                            wrapper.setPayloadType(PayloadType.ULIVE_CHAT);
                            wrapper.setLiveShortUid(obj.getLiveShortUid());
                            wrapper.setLiveUid(obj.getLiveUid());
                            historyList.add(wrapper);
                        }
                        addLiveHistoryMsg(historyList);
                    }
                    break;

                case MIX_SCUFFLE_BEGIN:
                    // Mixed scuffle start switches the room mode before its chat line;
                    // MIX_SCUFFLE_END and MIX_MODULE_FIGHT_END switch back to QUEUE, and the
                    // former adds no line.
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_MIX_SCUFFLE);
                    addLiveMsg(obj);
                    break;
                case MIX_SCUFFLE_READY:
                case MIX_SCUFFLE_CRITICAL_MOMENT:
                    addLiveMsg(obj);
                    break;
                case MIX_MODULE_FIGHT_BEGIN:
                    addLiveMsg(obj);
                    break;
                case MIX_MODULE_FIGHT_END:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    addLiveMsg(obj);
                    break;
                case MIX_MODULE_FIGHT_RESULT:
                    MixFightResultIM mixFightResultIM = (MixFightResultIM) obj.getPayload();
                    addLiveMsg(obj);

                    break;
                case MIX_MODULE_FIGHT_MVP:
                    MixFightMvpIM mvpIM = (MixFightMvpIM) obj.getPayload();
                    addLiveMsg(obj);
                    break
                            ;
                case MIX_SCUFFLE_END:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    break;
                case MIX_MODULE_FIGHT_KILL_MOMENT:
                case MIX_MODULE_FIGHT_CRITICAL_MOMENT:
                    addLiveMsg(obj);
                    break;

                case APP_USER_VOLUME_NOTICE:
                    MixFightVolumeNoticeIM mixFightVolumeNoticeIM = (MixFightVolumeNoticeIM) obj.getPayload();
                    if (mixFightVolumeNoticeIM!=null) {
                        // -1 targets every voice window of the target list
                        if (mixFightVolumeNoticeIM.getTargetUuid() == -1) {
                            // Null windows in the target list are skipped, so each remaining
                            // window gets the same volume.
                            for (LinkVoiceWindow linkVoiceWindow : LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetList()) {
                                if(linkVoiceWindow!=null){
                                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), mixFightVolumeNoticeIM.getVolume());
                                }
                            }
                        } else {
                            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) mixFightVolumeNoticeIM.getTargetUuid(), mixFightVolumeNoticeIM.getVolume());
                        }
                    }
                    break;
                case ULIVE_QUEUE_CHANGE:
                    ULiveQueueChange qc = (ULiveQueueChange) obj.getPayload();
                    // The queue count is stored on LiveUnionManager before the card shows it, so
                    // both hold the same number; the gift dialog refresh runs even when the
                    // payload is null.
                    if (qc != null) {
                        EventBus.getDefault().post(new UnionLiveUserEvent(getAnchorUid()));
                        LiveUnionManager.Companion.getInstance().setAnchorQueueNum(qc.getAnchorQueueNum());
                        if (mUnionCardView != null) {
                            mUnionCardView.nextSecondShow(qc.getAnchorQueueNum());
                        }
                    }
                    if(sendGiftDialog!=null){
                        sendGiftDialog.getSendAnchorInitList();
                    }
                    break;

                case ULIVE_ON_LIVE:
                    // An anchor coming on air is acted on only in queue mode; in PK modes the
                    // message is ignored here apart from the forward.
                    if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
                        ULiveOnLive onLive = (ULiveOnLive) obj.getPayload();
                        if (onLive != null) {
                            fetchAnchorInfo(onLive.getDuringFight());
                        }
                    }
                    break;

                case ULIVE_OFF:
                    ULiveOff off = (ULiveOff) obj.getPayload();
                    if (off != null) {
                        // During a fight, the departing anchor's remote streams are muted only if
                        // that uid is in the PK anchor list, and the on-air anchor is fetched
                        // again whether or not a match was found.
                        if (off.getDuringFight()){
                            List<UnionPKFightAnchor> anchorInfoList = LiveUnionManager.Companion.getInstance().getPkAnchorList();
                            if (anchorInfoList != null) {
                                for (UnionPKFightAnchor anchor : anchorInfoList) {
                                    if (anchor.getUid() == off.getAnchorUuid()) {
                                        AgoraAgentDelegate.INSTANCE.muteRemoteAllStreamEx(off.getAnchorUuid(),true);
                                        break;
                                    }
                                }
                            }
                            fetchOnLiveAnchor(true);
                        } else {
                            // Outside a fight, only the departure of the current live user resets
                            // the layout, the manager's live user and the cached entry data.
                            if (off.getAnchorUuid() == LiveUnionManager.Companion.getInstance().getLiveUserId()) {
                                LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(off.getAnchorUuid());
                                setDefaultLayoutParams();
                                LiveUnionManager.Companion.getInstance().setUnionLiveUser(null);
                                clearLiveUser();
                                mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                            }
                        }
                        if(sendGiftDialog!=null){
                            sendGiftDialog.getSendAnchorInitList();
                        }
                    }
                    break;
                case ULIVE_ANCHOR_ADDTIME:
                    ULiveAnchorAddtime addtime = (ULiveAnchorAddtime) obj.getPayload();
                    if (addtime != null && mUnionCardView != null) {
                        mUnionCardView.updateMikeLeaveTime(LiveUnionManager.Companion.getInstance().getControlMic(), addtime.getLiveTime());
                    }
                    break;

                case ULIVE_CARD_NOTICE:
                    ULiveCardNotice updateMsg = (ULiveCardNotice) obj.getPayload();
                    if (mUnionCardView != null) {
                        mUnionCardView.updateCardInfo(updateMsg);
                    }
                    break;
                case ULIVE_MIC_CONTROL:
                    ULiveMicControl micControl = (ULiveMicControl) obj.getPayload();
                    if (micControl != null) {
                        LiveUnionManager.Companion.getInstance().setControlMic(micControl.getState());
                        // The icon needs both state 1 and queue mode; for example, state 1 during
                        // a team PK keeps it hidden.
                        mIvMikeControl.setVisibility(micControl.getState() == 1 && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue() ? View.VISIBLE : View.GONE);
                        if (mUnionCardView != null) {
                            // Of the card calls, only a queue count above 0 together with state 0
                            // passes false; for example, count 3 with state 0 gives false, and
                            // count 0 with state 0 gives true.
                            if (LiveUnionManager.Companion.getInstance().getAnchorQueueNum() > 0 && micControl.getState() == 0) {
                                mUnionCardView.updateMikeLeaveTime(false, micControl.getLiveTime());
                            } else {
                                mUnionCardView.updateMikeLeaveTime(true, micControl.getLiveTime());
                            }
                        }
                    }
                    break;

                case ULIVE_MANAGER_CHANGE:
                    ULiveManagerChange managerChange = (ULiveManagerChange) obj.getPayload();
                    if (managerChange != null) {
                        // The list is cleared before any add, so a type other than 1 leaves it
                        // empty and type 1 leaves one entry.
                        if (mLinkVoiceManagerSelfUsers != null) {
                            mLinkVoiceManagerSelfUsers.clear();
                        }
                        UserBase managerInfo = managerChange.getUserInfoMsg();
                        // Type 1 unmutes the manager's remote audio and adds a window; any other
                        // type with a user mutes it.
                        if (managerChange.getType() == 1) {
                            if (managerInfo != null) {
                                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerInfo.getUid(), false);
                                if (mLinkVoiceManagerSelfUsers != null) {
                                    // This window passes 0 in the slot that UL_FIGHT_MANAGER_STATE
                                    // fills from mutedMic and -1 in the slot it fills from volume.
                                    mLinkVoiceManagerSelfUsers.add(new LinkVoiceWindow(
                                            managerInfo.getUid(),
                                            managerInfo.getName(),
                                            managerInfo.getAvatar(),
                                            managerInfo.getHideUser(),
                                            0,
                                            -1,
                                            0,
                                            true,
                                            0L,
                                            false,
                                            managerChange.getAnimation()
                                    ));
                                }
                            }
                        } else if (managerInfo != null) {
                            LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerInfo.getUid(), true);
                        }
                        // Runs for both types, after the list is handed to LiveUnionLinkerManager,
                        // and then refreshes the voice windows.
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceSelfManagerList(mLinkVoiceManagerSelfUsers);
                        initVoiceWindowData();
                    }
                    break;

                case APP_ANIMATION:
                    AppAnimation appAnimation = (AppAnimation) obj.getPayload();
                    if (appAnimation != null && !TextUtils.isEmpty(appAnimation.getAnimationUrl())) {
                        if (webpView != null) {
                            webpView.judgeAppAnimationShow(appAnimation, getActivity());
                        }
                    }
                    break;

                case APP_REDPACK_RAIN:
                    AppRedpackRainIM appRedpackRainIM = (AppRedpackRainIM) obj.getPayload();
                    // A non-empty popup URL opens that page through PageRouter instead of updating
                    // the rain view.
                    if(!TextUtils.isEmpty(appRedpackRainIM.getPopoUrl())){
                        PageRouter.jump(mHost, appRedpackRainIM.getPopoUrl());
                        break;
                    }
                    if (redPacketRain != null) {
                        redPacketRain.updateFromIM(appRedpackRainIM);
                    }
                    break;
                case APP_REDPACK_SWITCH:
                case APP_REDPACK_TRIGGER:
                case APP_REDPACK_PROCESS:
                case APP_REDPACK_NUM:
                    // The state view and the float view are updated independently, and either may
                    // be absent.
                    if (redPacketState != null) {
                        redPacketState.updateFromIM(obj);
                    }
                    if (redPacketFloatView != null) {

                        redPacketFloatView.updateFromIM(obj);
                    }
                    break;

                case APP_REDPACK_SLIDE:
                case APP_BUSINESS_SLIDE:
                    unionGiftFloatLayout.addItem(obj);
                    break;

                case MODULE_BANNER_PUSH:
                    activityRankEntryView.update((ActivityModulePush)obj.getPayload());
                    break;

                case ACTIVITY_BANNER_POP_UP:
                    if (liveActivityBanner != null) {
                        liveActivityBanner.changeOne((ActivityBannerInfo)obj.getPayload());
                    }
                    break;

                case APP_ACTIVITY_BULLETIN:
                case APP_REDPACK_BULLETIN:
                    LiveWishText liveText = (LiveWishText) obj.getPayload();
                    if (playMsgLimit(liveText.getExpandJsonInfo())) {
                        return;
                    }
                    addLiveMsg(obj);
                    break;

                case MODULE_POP_FRAME:
                    // The payload is kept in the field; a null show flag counts as false through
                    // Boolean.TRUE.equals, so the float web view is hidden.
                    framePopIM = (FramePopIM) obj.getPayload();
                    if (framePopIM != null) {
                        changeFloatWebVisible(Boolean.TRUE.equals(framePopIM.getShow()));
                    }
                    break;

                case ULIVE_VOICE_NOTICE:
                    CommonToastIM commonToastIM = (CommonToastIM) obj.getPayload();
                    if (commonToastIM != null && !TextUtils.isEmpty(commonToastIM.getToastText())) {
                        ExtKt.toast(commonToastIM.getToastText());
                    }
                    break;

                case ULIVE_BG_CHANGE:
                    BgChangeIM bgChangeIM = (BgChangeIM) obj.getPayload();
                    if (sharedLiveViewModel != null && bgChangeIM != null) {
                        sharedLiveViewModel.setModuleBackgroundUrl(bgChangeIM.getBgUrl());
                    }
                    break;

                case ULIVE_MASK:
                    // Mask sends ack code 1 and un-mask sends code 2, each with the wrapper's
                    // message id.
                    AckExtKt.maskAck(mHost, obj.getMsgId(), 1);
                    break;
                case ULIVE_UN_MASK:
                    AckExtKt.maskAck(mHost, obj.getMsgId(), 2);
                    break;

                case APP_COUPLE_GIFT_NOTICE:
                    onReceiveCoupleGift(obj);
                    break;

                case APP_USE_PROP_NOTICE:
                    onReceivePropNoticeAnimation(obj);
                    break;
                case ULIVE_EXPRESSION:
                    addLiveMsg(obj);
                    break;
                case APP_GUIDE_SEND_GIFT:
                    GuideSendGiftIM guideSendGiftIM = (GuideSendGiftIM) obj.getPayload();
                    giftCodeGuideSendGift = guideSendGiftIM.getGiftCode();
                    showSendGiftGuidePopupWindow();
                    break;
                case UL_PERSONAL_FIGHT_START:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_SCUFFLE);
                    break;
                case UL_TEAM_FIGHT_START:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_TEAM);
                    break;

                case UL_CROSS_FIGHT_START:
                    UnionFightCrossStart crossStart = (UnionFightCrossStart) obj.getPayload();
                    UnionRoomMode roomMode = UnionRoomMode.PK_TEAM;
                    // The PK_TEAM default is always overwritten: a cross fight type of 1 gives
                    // PK_ROUND and every other value gives PK_TEAM_OUT.
                    if (crossStart.getCrossFightType() == 1) {
                        roomMode = UnionRoomMode.PK_ROUND;
                    } else {
                        roomMode = UnionRoomMode.PK_TEAM_OUT;
                    }
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(roomMode);
                    break;
                case UL_FIGHT_END:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    break;

                case UL_FIGHT_MUTE_ANCHOR_MIC:
                    UnionPKMuteIM muteIM = (UnionPKMuteIM) obj.getPayload();
                    LinkVoiceWindow targetManager = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
                    // Only the current target manager is updated, and the status is inverted: a
                    // mute status of 1 sets mike status 0, and any other value sets 1.
                    if (targetManager != null && targetManager.getUid() == muteIM.getAnchorId()) {
                        targetManager.setMikeStatus(muteIM.getStatus() == 1 ? 0 : 1);
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(targetManager);
                    }
                    break;

                case UL_FIGHT_MANAGER_STATE:
                    UnionFightManagerState managerState = (UnionFightManagerState) obj.getPayload();
                    // A manager going up to the mic builds a window from the payload with mutedMic
                    // mapped to 1 or 0; going down replaces it with getLinkVoiceManagerTemp.
                    if (managerState.getUpMic()) {
                        UserBase userBase = managerState.getUserInfoMsg();
                        if (userBase != null) {
                            LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(new LinkVoiceWindow(
                                    userBase.getUid(),
                                    userBase.getName(),
                                    userBase.getAvatar(),
                                    userBase.getHideUser(),
                                    managerState.getMutedMic() ? 1 : 0,
                                    managerState.getVolume(),
                                    0,
                                    true,
                                    0,
                                    false,
                                    managerState.getAnimation()
                            ));
                        }
                    } else {
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(getLinkVoiceManagerTemp());
                    }
                    break;

                case ULIVE_VOICE_START:
                    ULiveVoiceStartEnd voiceStart = (ULiveVoiceStartEnd) obj.getPayload();
                    // Only this user's own start changes local state: link state 2, the voice
                    // flag, slide locking, a heartbeat, and a what-107 message due in 9000 ms.
                    if (voiceStart.getUserId() == UserManager.getInstance().getMyUid()) {
                        liveVoiceStart(voiceStart);
                        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(2);
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        if (getSlideView() != null) getSlideView().isMove(false);
                        voiceHeartbeat();
                        commHandler.sendEmptyMessageDelayed(107, 9000);
                        if (mLianMaiRankDialog != null) mLianMaiRankDialog.dismiss();
                    }
                    // Every start, including other users', is added to the chat and replaces the
                    // voice window list.
                    addLiveMsg(obj);
                    setLinkVoiceSelf(voiceStart.getVoiceWindowList());
                    break;

                case ULIVE_VOICE_END:
                    ULiveVoiceStartEnd voiceEnd = (ULiveVoiceStartEnd) obj.getPayload();
                    // For an end, the window list is replaced before this user's own state is
                    // reset, and the chat line is added last.
                    setLinkVoiceSelf(voiceEnd.getVoiceWindowList());
                    if (voiceEnd.getUserId() == UserManager.getInstance().getMyUid()) {
                        liveVoiceEnd(voiceEnd);
                        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
                        isVoice = false;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        EventBus.getDefault().post(new VoiceRefreshEvent(3));
                        if (getSlideView() != null) getSlideView().isMove(true);
                        // Removes any pending what-107 message, so the one queued at voice start
                        // does not fire after the link ends.
                        commHandler.removeMessages(107);
                    }

                    addLiveMsg(obj);

                    break;
                case UL_CROSS_FIGHT_TARGET_VOICE_CALL:
                    LinkVoiceTargetWindowIM targetWindowIM = (LinkVoiceTargetWindowIM) obj.getPayload();
                    LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetUser(targetWindowIM.getVoiceCallList());
                    break;
                case ULIVE_VOICE_MIKE:
                    LinkVoiceMikeIM mikeIM = (LinkVoiceMikeIM) obj.getPayload();
                    // The Agora local mute runs first, then the refresh event is posted, then both
                    // self adapters are updated.
                    agoraMuteLocalVoice(mikeIM);
                    LiveVoiceMike voiceMike = new LiveVoiceMike(mikeIM.getShowTips(), mikeIM.getMikeStatus(), mikeIM.getUserId());
                    EventBus.getDefault().post(new VoiceMikeRefreshEvent(voiceMike));
                    if (linkVoiceSelfAdapter != null) {
                        linkVoiceSelfAdapter.mikeStatusChange(mikeIM.getUserId(), mikeIM.getMikeStatus());
                        linkVoiceSelfAdapter.notifyDataSetChanged();
                    }
                    if (linkVoiceSelfPKAdapter != null) {
                        linkVoiceSelfPKAdapter.mikeStatusChange(mikeIM.getUserId(), mikeIM.getMikeStatus());
                        linkVoiceSelfPKAdapter.notifyDataSetChanged();
                    }
                    // Any mike status other than 0 mutes that user's remote audio; for example,
                    // status 1 mutes and status 0 unmutes.
                    AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx((int) mikeIM.getUserId(), mikeIM.getMikeStatus() != 0);
                    break;
                case ULIVE_VOICE_REPLY:
                    mVoiceHeartbeatCounts = 0;
                    break;
                case ULIVE_VOICE_INVITE:
                    ULiveVoiceInvite invite = (ULiveVoiceInvite) obj.getPayload();
                    // Only invite type 1 opens the invite dialog.
                    if (invite.getType() == 1) showLianMaiInviteDialog();
                    break;
                case ULIVE_KICK:
                    LiveOnoff kick = (LiveOnoff) obj.getPayload();
                    if (kick != null) {
                        // After the payload toast and the exit, a fixed toast says the user was
                        // removed from the room, even when the host is not LiveUnionActivity.
                        FloatingApplication.getInstance().showToast(kick.getText());
                    }
                    if (getActivity() instanceof LiveUnionActivity) {
                        ((LiveUnionActivity)getActivity()).exitLiveReal();
                    }
                    ToastUtils.showToast("您已被踢出房间");
                    break;

                case ULIVE_FORBID:
                    LiveOnoff forbid = (LiveOnoff) obj.getPayload();
                    // The forbidden flag on LiveUnionManager follows isOn, and the payload text is
                    // shown as a toast.
                    LiveUnionManager.Companion.getInstance().setForbidden(forbid.isOn());
                    FloatingApplication.getInstance().showToast(forbid.getText());

                    break;
                case ULIVE_MANAGER_MIC_SWITCH:
                    ULiveManagerMicSwitch uLiveManagerMicSwitch = (ULiveManagerMicSwitch) obj.getPayload();
                    if (uLiveManagerMicSwitch != null && linkVoiceSelfManagerAdapter != null) {
                        // Both the mute and the adapter status follow the type: type 1 unmutes and
                        // sets status 0, and any other type mutes and sets 1; nothing happens
                        // without the manager adapter.
                        LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(uLiveManagerMicSwitch.getUid(), uLiveManagerMicSwitch.getType() != 1);
                        linkVoiceSelfManagerAdapter.mikeStatusChange(uLiveManagerMicSwitch.getType() == 1 ? 0 : 1);
                        linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                    }
                    break;
                case ULIVE_ADMIN:
                    LiveOnoff admin = (LiveOnoff) obj.getPayload();
                    // A null admin payload returns, so it is not forwarded; a revoke, where isOn
                    // is false, shows nothing but is still forwarded.
                    if (admin == null) {
                        return;
                    }
                    if (admin.isOn()) {
                        showBecomeAdminHIntDialog(admin);
                    }
                    break;

                case ULIVE_USER_ACTIVATION_GREET:
                    addLiveMsg(obj);
                    break;


                case APP_COUNT_DOWN:
                    AppCountdown appCountdown = (AppCountdown) obj.getPayload();
                    if (appCountdown != null) {
                        showActivityCountdownView(true,appCountdown);
                    }
                    break;
                case ACTIVITY_TASK_FINISH_NOTICE:
                    ActivityTaskFinishNotice activityTaskFinishNotice=(ActivityTaskFinishNotice)obj.getPayload();
                    if(activityTaskFinishNotice!=null){
                        // The pop URL from the task notice is opened through the isolated promo
                        // route.
                        String url=activityTaskFinishNotice.getTaskFinishPopUrl();
                        PageRouter.jumpIsolatePromoview(mHost,url);
                    }
                    break;

                case ULIVE_GIFT_LIGHT_UP:
                    unionGiftFloatLayout.addItem(obj);
                    break;

                case ULIVE_ANCHOR_UPGRADE:
                    AnchorLevelUpgradeIM anchorLevelUpgrade = (AnchorLevelUpgradeIM) obj.getPayload();
                    // The progress view is updated when it exists, and the dialog is shown with a
                    // fixed tag on the host's fragment manager either way.
                    if(anchorLevelUpgrade!=null){
                        if (mAnchorLevelProgressView!=null) {
                            mAnchorLevelProgressView.updateUI(anchorLevelUpgrade.getLevelName(),
                                    anchorLevelUpgrade.getStarNum(), anchorLevelUpgrade.getEntryIcon(),anchorLevelUpgrade.getAnchorUid());
                        }
                        AnchorLevelUpgradeDialog.Companion
                                .newInstance(anchorLevelUpgrade).show(mHost.getSupportFragmentManager(),"anchorLevelUpgradeDialog");
                    }

                    break;
                case ULIVE_MERGE:
                    PayloadMerge merge=(PayloadMerge)obj.getPayload();
                    // Merged payloads are handed as one list to MergeHandleUtil with the ULIVE
                    // action type.
                    MergeHandleUtil.Companion.handle(ActionType.ULIVE,merge.getList());
                    break;
                case ULIVE_ANCHOR_PERIOD:
                    AnchorLevel anchorLevelPeriod = (AnchorLevel) obj.getPayload();
                    // Period updates apply only when the level's uid equals the current anchor.
                    if (anchorLevelPeriod!=null&&mAnchorLevelProgressView != null && anchorLevelPeriod.getUid()==getAnchorUid()) {
                        mAnchorLevelProgressView.updateUI(anchorLevelPeriod);
                    }
                    break;

            }

            // Reached only by branches that break or match no case, so the activity sees every
            // handled wrapper except those that returned early.
            if (getActivity() instanceof LiveUnionActivity) {
                ((LiveUnionActivity) getActivity()).onReceiveLiveMessage(obj);
            }
        }

    }



    /**
     * Chat position recorded when a chat line mentions this user; it is the index the mention view
     * jumps to.
     */
    private int skipChatPosition;

    /**
     * Must be non-null for winning slides and bulletins to show; while it is null those messages
     * are dropped.
     */
    private UserBase userBase;

    /**
     * Gates the full-screen webp effect of cross-PK gifts.
     */
    private boolean mShowGiftEffect;
    /**
     * 显示座驾动画
     */
    private boolean showMount;
    /**
     * Last pop-frame payload received; it is overwritten even when the payload is null.
     */
    FramePopIM framePopIM;

    /**
     * Set on the anchor side, where it enables the back-soon system text check and hides 500B gift
     * slides.
     */
    private boolean isAnchor;
    /**
     * Null until it is assigned, so red-packet updates skip it until then.
     */
    private RedPacketFloatView redPacketFloatView = null;
    /**
     * Plays the float animation for cross-PK gifts sent to the current anchor; it is checked for
     * null before use.
     */
    private UnionGiftAnimationOperation giftAnimationOperation;

}
