/*
 * Takes decoded live-room IM payloads from EventBus on the main thread and sends each one to the
 * UI part that should react to it. Those parts are the chat list adapter, the floating slide
 * layout, the global barrage, WebP and entry animations, dialogs, the Agora voice link and the
 * cooperation view model. A PayloadWrapper passes three gates in order before dispatch. It must
 * belong to the current anchor's room unless its type is on a cross-room allowlist, its exclude
 * list must not name the current user, and its type must not be silenced by a stored per-type
 * config string. Fragment flags such as isAnchor, isBlack, showMount, mShowGiftEffect and the rank
 * switches decide which branches run, and several branches defer work through commHandler with
 * fixed delays. After dispatch, a few types are also forwarded by enum ordinal to the hosting
 * LivePlayActivity.
 */
package os.imlive.main.ui.live.fragment;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.IMClient;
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
import os.imlive.main.data.im.payload.live.EntryCarIM;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceWindowIM;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveGiftList;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveSilenceIM;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveTaskStatus;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveVoiceNotice;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.im.payload.live.MaskIM;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.UnMaskIM;
import os.imlive.main.data.im.payload.live.VotingActingIM;
import os.imlive.main.data.im.payload.live.VotingDelayIM;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.CooperateResultIM;
import os.imlive.main.data.model.CooperateScoreIM;
import os.imlive.main.data.model.CooperateStartIM;
import os.imlive.main.data.model.CooperationRankIM;
import os.imlive.main.data.model.InviteIM;
import os.imlive.main.data.model.InviteText;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.model.LuckyRedpackInfo;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.PKRankIM;
import os.imlive.main.data.model.UrlDao;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.PartnerEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.AckExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.AgoraLivePushAgent;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.main.ui.live.dialog.AnchorStageTaskGiftSuccessDialog;
import os.imlive.main.ui.live.dialog.AnchorTaskGiftSuccessDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.GiftAnimationOperation;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.VotingFloatView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.ColorUtils;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.util.MergeHandleUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.CooperateCountDown;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.LiveViewModel;

/**
 * Live-room overlay fragment that holds the bound widgets, adapters, view models and flags that
 * the message router reads and writes. Most state here is only mutated from onReceiveLiveMessage,
 * which always runs on the main thread, so the fields are read and written without
 * synchronization.
 */
public class LiveFragment extends BaseFragment {

    /**
     * Log tag passed to LogUtil.logInfoWithTag by the special entry-mount branch, so those mount
     * traces can be filtered together.
     */
    private static final String TAG;

    /**
     * Chat list adapter; after a chat that mentions the current user is added, getDatas().size() -
     * 1 is read from it to remember where that chat sits.
     */
    private PubAdapter mPubAdapter;

    /**
     * Target of addItem for every slide-style payload routed here: world gifts, announcement
     * titles, activity and business slides, noble, guard and fans-group slides, red-packet slides
     * and the luck/500B gift slides.
     */
    @BindView
    GiftFloatLayout giftFloatLayout;

    /**
     * Receives the HawkListUtil URL list through setStringListData just before HawkListUtil.jump()
     * runs, in both wish-related branches.
     */
    private LiveViewModel mLiveViewModel;
    /**
     * Holds cooperation (闯关) round state; begin, score, countdown, gift shake, progress zoom and
     * silence are pushed into it from the LIVE_COOPERATE_* branches and from volume notices for
     * the partner.
     */
    private CooperationViewModel mCooperationViewModel;

    /**
     * When false, every LIVE_COOPERATE_RANK payload is dropped before the rank banner is created
     * or touched.
     */
    private boolean cooperateRankSwitch;
    /**
     * When false, every LIVE_PK_RANK payload is dropped before the rank banner is created or
     * touched.
     */
    private boolean pkRankSwitch;
    /**
     * Gates the WebP effect for CROSS_PK_GIFT; the gift is still animated through
     * giftAnimationOperation and written to chat when this is false.
     */
    private boolean mShowGiftEffect;
    /**
     * While non-null, LIVE_CHARGE_ACTIVITY does not post another request to show the new-user gift
     * dialog, so repeated pushes show it at most once.
     */
    private NewUserGiftDialog newUserGiftDialog;
    /**
     * Set to true together with isNewUserHint only when a LIVE_REGISTER_GIFT payload carries a
     * non-empty gift list and the viewer is not the anchor.
     */
    private boolean isNewUser;
    /**
     * Raised alongside isNewUser by the register-gift branch; it is never cleared in the message
     * router.
     */
    private boolean isNewUserHint;
    /**
     * The first gift of the latest non-empty register-gift list; later entries in that list are
     * ignored.
     */
    private LiveGift mLiveGift;
    /**
     * Separates anchor from viewer behaviour. It limits share hints, wish-expiry dialogs and Agora
     * start to anchors, and it limits 500B slides, new-user offers, heartbeats and wish popups to
     * viewers.
     */
    private boolean isAnchor;
    /**
     * Adapter index of the newest chat whose remindUid equals the current user, read as the last
     * index immediately after that chat is added; for example, a list of 20 items gives 19.
     */
    private int skipChatPosition;

    /**
     * Receives APP_CHAT_WORLD items, including ones from other rooms, because that type is on the
     * cross-room allowlist.
     */
    @BindView
    GlobalBarrage globalBarrage;

    /**
     * Plays cross-PK gift effects, special entry mounts and app-wide animations. The mount and
     * app-animation branches check it for null first, and the cross-PK branch does not.
     */
    @BindView
    WebpAnimationView webpView;

    /**
     * Latest MODULE_POP_FRAME payload. It is assigned before the null check, so a push with a null
     * payload clears it without changing the floating web view's visibility.
     */
    FramePopIM framePopIM;// 浮窗
    /**
     * Read together with a non-empty animation URL and a non-null target view, in both the
     * LIVE_CAR_SPECIAL and MODULE_CAR_ENTRY branches.
     */
    private boolean showMount;  //进场座驾展示开关，关闭后则不进行警车或座驾的展示
    /**
     * Updated only by MODULE_CAR_ENTRY payloads that have a non-empty URL while showMount is on
     * and the floating mini window is not active.
     */
    @BindView
    EntryCarView entryCarView;
    /**
     * Two-slot banner: slot 0 shows the cooperation rank text and slot 1 the PK rank text, each
     * slot lazily set up on its first rank message.
     */
    @BindView
    RankBannerView mRankBannerView;
    /**
     * Maps a WeekEntranceInfo type to its entry text view; LIVE_TASK_DATA_PUSH restyles only the
     * view whose key matches, and a missing map or key makes the push a no-op.
     */
    private Map<Integer, RoundTextView> roundTextViews;

    /**
     * Takes ACTIVITY_BANNER_POP_UP payloads through changeOne, and is checked for null before each
     * call.
     */
    @BindView
    LiveActivityBannerView liveActivityBanner;

    /**
     * Starts as null; red-packet trigger, process, count and switch messages update it only once
     * it has been assigned, and they always update redPacketState independently.
     */
    private RedPacketFloatView redPacketFloatView = null;
    /**
     * Shows the red-packet rain, but only for APP_REDPACK_RAIN payloads whose popo URL is empty;
     * otherwise the URL is routed to a page instead.
     */
    @BindView
    LiveRedPacketRainView redPacketRain;

    /**
     * Updated from the raw wrapper by the four APP_REDPACK state message types, and checked for
     * null before each call.
     */
    @BindView
    LiveRedPacketStateView redPacketState;

    /**
     * One-shot latch: the first accepted cooperation rank message builds the banner slot and calls
     * updateView, then clears this so later ranks only change the text.
     */
    private boolean isFirstCooperate = true;
    /**
     * One-shot latch for the PK rank banner slot, with the same build-once-then-update behaviour
     * as the cooperation latch.
     */
    private boolean isFirstPKRank = true;

    /**
     * Plays the CROSS_PK_GIFT animation only when the gift's first recipient is the anchor of this
     * room and this object exists.
     */
    private GiftAnimationOperation giftAnimationOperation;

    /**
     * When true, every voice-link message (entrance, invite, window, start, end, notice, mike)
     * returns immediately, and the anchor wish-list guard popup is suppressed.
     */
    private boolean isBlack = false;

    /**
     * Winning-slide and luck-gift branches require this to be non-null before a slide is shown.
     */
    private UserBase userBase;

    /**
     * Lazily created on the first wish-expiry notice for the anchor and reused for later ones, so
     * only one CommDialog instance is built.
     */
    private CommDialog commDialog;

    /**
     * Refreshed by anchor upgrade and anchor period pushes; both branches check it for null before
     * calling updateUI.
     */
    @BindView
    AnchorLevelProgressView mAnchorLevelProgressView;

    /**
     * Shown, and sdvTrueLove hidden, when the current user appears in a fans-group slide; hidden
     * again on fans-group expiry.
     */
    @BindView
    AppCompatImageView acivTrueLove;

    /**
     * The opposite state of acivTrueLove: made visible on fans-group expiry and hidden when the
     * current user joins via a fans-group slide.
     */
    @BindView
    AppCompatImageView sdvTrueLove;
    /**
     * True between LIVE_VOICE_START and LIVE_VOICE_END, and copied into
     * FloatingApplication.isLiveVoice each time it changes so other screens see the same state.
     */
    private boolean isVoice;
    /**
     * Reset to 0 whenever a viewer receives LIVE_VOICE_REPLY; the voice heartbeat that starts on
     * LIVE_VOICE_START for viewers is answered by this reset.
     */
    private int mVoiceHeartbeatCounts;

    /**
     * Dismissed when a voice link starts, if one is present, so the rank dialog does not stay over
     * an active link.
     */
    private LianMaiRankDialog mLianMaiRankDialog;

    /**
     * Receives mike status changes keyed by uuid and type on LIVE_VOICE_MIKE, followed by a full
     * notifyDataSetChanged.
     */
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    /**
     * The scuffle-layout counterpart of linkVoiceSelfAdapter, updated the same way on each mike
     * message when present.
     */
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter;

    /**
     * Updated directly with the ActivityModulePush payload of MODULE_BANNER_PUSH, a type that is
     * also accepted from other rooms.
     */
    @BindView
    ActivityRankEntryGroupView activityRankEntryView;

    // 投票浮窗
    private VotingFloatView mVotingFloatView;

    /**
     * Host activity used as the context for dialogs, page routing, stats calls and the support
     * fragment manager.
     */
    private FragmentActivity mHost;

    /**
     * Gift code from the latest APP_GUIDE_SEND_GIFT, stored before the guide popup is shown so the
     * popup can use it.
     */
    private long giftCodeGuideSendGift;

    /**
     * Central router for live IM payloads, called by EventBus in posting order on the UI thread.
     * It applies the room, exclude and config gates, then a large switch over the payload type.
     * Some branches end with return rather than break, and a return also skips the final
     * ordinal-based forwarding to LivePlayActivity. Some branches hand the payload to commHandler
     * with a delay (500, 2000, 3000 or 9000 ms), so their visible effect happens after this method
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) //在ui线程执行
    public void onReceiveLiveMessage(PayloadWrapper obj) {
        // Messages that arrive while the fragment is detached or its activity is being destroyed
        // are dropped, and so are null events, before any field or view is touched.
        if (getActivity() == null || getActivity().isDestroyed()
                || obj == null) {
            return;
        }
        // 非当前直播间的消息，只放行以下类型
        if (getAnchorUid() != obj.getLiveUid()
                && !PayloadType.APP_COUNT_DOWN.equals(obj.getPayloadType())
                && !PayloadType.APP_ANIMATION.equals(obj.getPayloadType())
                && !PayloadType.ACTIVITY_TASK_FINISH_NOTICE.equals(obj.getPayloadType())
                && !PayloadType.APP_CHAT_WORLD.equals(obj.getPayloadType())
                && !PayloadType.LIVE_BUY_NOBLE_SLIDE.equals(obj.getPayloadType())
                && !PayloadType.LIVE_BUY_NOBLE_BULLETIN.equals(obj.getPayloadType())
                && !PayloadType.APP_ACTIVITY_SLIDE.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_SLIDE.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_BULLETIN.equals(obj.getPayloadType())
                && !PayloadType.APP_GIFT_WORLD.equals(obj.getPayloadType())
                && !PayloadType.APP_ACTIVITY_BULLETIN.equals(obj.getPayloadType())
                && !PayloadType.APP_BUSINESS_SLIDE.equals(obj.getPayloadType())
                && !PayloadType.MODULE_BANNER_PUSH.equals(obj.getPayloadType())
                && !PayloadType.ACTIVITY_BANNER_POP_UP.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_PROCESS.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_TRIGGER.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_RAIN.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_NUM.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_SWITCH.equals(obj.getPayloadType())
                && !PayloadType.APP_REDPACK_SWITCH.equals(obj.getPayloadType())
                && !PayloadType.APP_COUPLE_GIFT_NOTICE.equals(obj.getPayloadType())//特殊处理双人礼物消息
                && !PayloadType.APP_USE_PROP_NOTICE.equals(obj.getPayloadType())
                && !PayloadType.LIVE_VOICE_WINDOW.equals(obj.getPayloadType())
                && !PayloadType.MIX_MODULE_FIGHT_BEGIN.equals(obj.getPayloadType())
                && !PayloadType.MIX_MODULE_FIGHT_MVP.equals(obj.getPayloadType())
                && !PayloadType.MIX_MODULE_FIGHT_RESULT.equals(obj.getPayloadType())
                && !PayloadType.MIX_MODULE_FIGHT_END.equals(obj.getPayloadType())
                && !PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT.equals(obj.getPayloadType())
                && !PayloadType.APP_USER_VOLUME_NOTICE.equals(obj.getPayloadType())
                && !PayloadType.MIX_SCUFFLE_BEGIN.equals(obj.getPayloadType())
                && !PayloadType.MIX_SCUFFLE_CRITICAL_MOMENT.equals(obj.getPayloadType())
                && !PayloadType.MIX_SCUFFLE_END.equals(obj.getPayloadType())
                && !PayloadType.MIX_SCUFFLE_READY.equals(obj.getPayloadType())
                && !PayloadType.APP_VOTING_ACTING.equals(obj.getPayloadType())
                && !PayloadType.APP_VOTING_DELAY.equals(obj.getPayloadType())
                && !PayloadType.APP_VOTING_RESULT.equals(obj.getPayloadType())
                && !PayloadType.CROSS_PK_GIFT.equals(obj.getPayloadType())
                && !PayloadType.LIVE_ENTRY_SLIDE.equals(obj.getPayloadType()) // 进场滑屏
                && !PayloadType.MODULE_CAR_ENTRY.equals(obj.getPayloadType()) // 进场警车模块
                && !PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1.equals(obj.getPayloadType()) // 心愿达成公告
                && !PayloadType.MODULE_POP_FRAME.equals(obj.getPayloadType())) {// 浮窗模块
            // Reached when the payload's liveUid differs from the current anchor and its type is
            // not on the list above. Only those listed global or cross-room types (world chat,
            // banners, red packets, voting, scuffle, cross-PK gifts, entry slides and similar) are
            // processed for another room. A new type that must work across rooms has to be added
            // to this list, or it is silently dropped outside its own room.
            return;
        }

        // 排除接收目标消息标签
        if (obj.getExcludes() != null && obj.getExcludes().contains(getMyUid())
                && !PayloadType.LIVE_CLICK_SYS.equals(obj.getPayloadType())) {
            // A payload whose exclude list contains the current uid is dropped for that user, with
            // one exception: LIVE_CLICK_SYS is still delivered even to excluded users.
            return;
        }

        // Dispatch runs only when no non-empty string is stored under this type's name in the app
        // config (the lookup default is used when none exists) and getValid() is not 0. A stored
        // value for a type therefore silences that type entirely, including the forwarding step.
        if (AppConfigSharedPreferences.getAppInfoString(getContext(), obj.getPayloadType().toString(), "").equals("")
                && obj.getValid() != 0 ) {
            // Dispatch on the payload type. Each case reads the payload with the concrete class
            // its type implies, so a payload of a different class for that type fails with a
            // ClassCastException.
            switch (obj.getPayloadType()) {
                case LIVE_PK_INVITE_REJECT:
                    // On a rejected PK invite, the user gets a toast and the event is also written
                    // into the chat list.
                    FloatingApplication instance = FloatingApplication.getInstance();
                    instance.showToast("对方拒绝了您的PK邀请");
                    addLiveMsg(obj);
                    break;
                case LIVE_PK_INVITED:
                    addLiveMsg(obj);
                    // An incoming PK invite is written to chat and message 106 is queued on
                    // commHandler for 500 ms later; the invite's pkId is stored in
                    // LiveLinkerManager so later PK calls use it.
                    commHandler.sendEmptyMessageDelayed(106,500);
                    LivePKInvite livePKInviteV1 = (LivePKInvite) obj.getPayload();
                    LiveLinkerManager.Companion.getInstance().setPkIdV1(livePKInviteV1.getPkId());
                    break;
                case LIVE_PK_INVITE_SUCCESS:
                case LIVE_PK_INVITE_AND_ACCEPT:
                    // Successful or auto-accepted invites only record the pkId in
                    // LiveLinkerManager and add no chat line.
                    LivePKInvite livePKInviteV2 = (LivePKInvite) obj.getPayload();
                    LiveLinkerManager.Companion.getInstance().setPkIdV1(livePKInviteV2.getPkId());
                    break;
                case LIVE_FOLLOW:
                case LIVE_SYS:
                case LIVE_TIPS:
                case LIVE_TITLE:
                case LIVE_CHAT:
                case LIVE_CLICK_SYS:
                case LIVE_PK_PROCESS_COMING_TO_END:
                    // Plain chat-style messages go straight to the chat list; a LIVE_CHAT that
                    // names the current user as remindUid also records its position and shows the
                    // @ hint.
                    addLiveMsg(obj);
                    if (PayloadType.LIVE_CHAT.equals(obj.getPayloadType())){
                        LiveChat chat = (LiveChat) obj.getPayload();
                        if (chat.getRemindUid() == UserManager.getInstance().getMyUid()){
                            // Read right after addLiveMsg, so the last index is taken as this
                            // chat; with 20 items it stores 19.
                            skipChatPosition = mPubAdapter.getDatas().size() - 1;
                            showAtTextView();
                        }
                    }
                    break;
                case LIVE_USER_ACTIVATION_LOVE:
                case LIVE_USER_ACTIVATION_GUARD:
                case LIVE_USER_ACTIVATION_VIP:
                case LIVE_USER_ACTIVATION_GREET:
                    // Activation messages (love, guard, VIP, greet) only add a chat line.
                    addLiveMsg(obj);
                    break;
                case LIVE_PK_BEGIN:
                    // The pkId is taken again from the begin payload, so the stored id is correct
                    // even if the invite messages were missed.
                    LivePKInvite livePKInvite = (LivePKInvite) obj.getPayload();
                    LiveLinkerManager.Companion.getInstance().setPkIdV1(livePKInvite.getPkId());
                    addLiveMsg(obj);
                    break;
                case LIVE_PK_END:
                    addLiveMsg(obj);
                    // The chat line is added before pkEnd() runs, so the end notice is in the list
                    // when PK teardown happens.
                    pkEnd();
                    break;
                case LIVE_PK_BOARD:
                    // Scoreboard updates do not go to chat; pkBoard receives the whole wrapper.
                    pkBoard(obj);
                    break;
                case LIVE_PK_WIN:
                case LIVE_PK_MVP:
                    // PK win and MVP announcements are shown only as chat lines.
                    addLiveMsg(obj);
                    break;
                case LIVE_ACTION:
                    // Actions by the current user are held back 3000 ms by posting message 108
                    // with the wrapper to commHandler; actions by others, or ones without a user,
                    // are added to chat at once.
                    LiveChat action = (LiveChat) obj.getPayload();
                    if (action!=null && action.getUser()!=null && action.getUser().getUid() == getMyUid()){
                        Message msg = Message.obtain();
                        msg.what = 108;
                        msg.obj = obj;
                        commHandler.sendMessageDelayed(msg,3000);
                    }else{
                        addLiveMsg(obj);
                    }
                    break;
                case APP_CHAT_WORLD:
                    LiveChatBarrage chatWorld = (LiveChatBarrage) obj.getPayload();
                    // World chat is shown as a barrage item rather than in the room chat list.
                    globalBarrage.addItem(chatWorld);
                    break;
                case LIVE_SLIDE:
                    // A null slide payload is ignored; a slide whose text contains "我也要开" is
                    // skipped, and one with null text is still shown.
                    LiveSlide slidePayload = (LiveSlide) obj.getPayload();
                    if (null != slidePayload) {
                        if (null != slidePayload.getText()){
                            if (!slidePayload.getText().contains("我也要开")) {
                                giftFloatLayout.addItem(obj);
                            }
                        }else{
                            giftFloatLayout.addItem(obj);
                        }
                    }
                    break;
                case LIVE_GIFT_WORLD:
                    // Room-level world gift slides are always shown in the floating layout.
                    giftFloatLayout.addItem(obj);
                    break;
                case APP_GIFT_WORLD:
                    // App-wide gift slides also reach here from other rooms, since APP_GIFT_WORLD
                    // is on the cross-room list.
                    giftFloatLayout.addItem(obj);
                    break;
                case APP_ACTIVITY_SLIDE:
                    LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) obj.getPayload();
                    // When playMsgLimit rejects the payload's expand info, the method returns, so
                    // the slide is dropped and no forwarding happens.
                    if(playMsgLimit(liveWishGiftWorld.getExpandJsonInfo())){
                        return;
                    }
                    giftFloatLayout.addItem(obj);
                    break;
                case LIVE_ANNOUNCEMENT_TITLE:
                    // Announcement titles are shown as floating slide items.
                    giftFloatLayout.addItem(obj);
                    break;
                case LIVE_GIFT:
                    // Gift effects are triggered first, then the gift is written into the chat
                    // area.
                    onReceiveGift(obj);
                    //礼物显示到聊天区
                    addLiveGliftMsg(obj);
                    break;
                case CROSS_PK_GIFT:
                    // The cross-PK gift is turned into a LiveGift, and its recipient is the first
                    // entry of getToUsers(), so an empty recipient list throws here. The animation
                    // plays only for gifts to this room's anchor, while the chat line is added for
                    // every recipient.
                    RoomGift roomGift = (RoomGift) obj.getPayload();
                    LiveGift crossPkGift = roomGift.toLiveGift();
                    long toUid = ((RoomGift.User) roomGift.getToUsers().get(0)).getUid();
                    if (getAnchorUid() == toUid && giftAnimationOperation != null) {
                        giftAnimationOperation.showGiftAnimation(crossPkGift);
                    }
                    // The WebP effect needs both a non-empty URL and mShowGiftEffect; it does not
                    // depend on who received the gift.
                    if (!TextUtils.isEmpty(crossPkGift.getWebpUrl()) && mShowGiftEffect) {
                        webpView.judgeShow(crossPkGift, getActivity());
                    }
                    addLiveGliftMsg(crossPkGift, obj);
                    break;
                case LIVE_GIFT_500B:
                case LIVE_LUCK_STAR_SLIDE:
                case LIVE_LUCK_GIFT_SLIDE:
                    if (obj.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE){
                        LiveGiftWorld liveGiftWorld = (LiveGiftWorld) obj.getPayload();
                        if (liveGiftWorld == null || userBase == null || playMsgLimit(liveGiftWorld.getExpandJsonInfo())){
                            return;
                        }
                    }
                    // 500B gift slides are shown only to viewers; the anchor's layout never
                    // receives them.
                    if (PayloadType.LIVE_GIFT_500B == obj.getPayloadType()) {
                        if (!isAnchor) {
                            giftFloatLayout.addItem(obj);
                        }
                    } else if (PayloadType.LIVE_LUCK_GIFT_SLIDE == obj.getPayloadType()){
                        // Luck gift slides are delayed 400 ms on a Handler bound to the current
                        // (main) looper. The payload, userBase and playMsgLimit are checked when
                        // the delay ends, so a userBase cleared in the meantime suppresses the
                        // slide.
                        new Handler().postDelayed(() -> {
                            LiveGiftWorld liveGiftWorld = (LiveGiftWorld) obj.getPayload();
                            if (liveGiftWorld == null || userBase == null || playMsgLimit(liveGiftWorld.getExpandJsonInfo())){
                            }else{
                                giftFloatLayout.addItem(obj);
                            }
                        },400);
                    }else{
                        // The remaining type in this group, the luck star slide, is added at once
                        // without further checks.
                        giftFloatLayout.addItem(obj);
                    }
                    break;
                case LIVE_GIFT_VIP500B:
                    // VIP 500B gifts use a separate animation path and never enter the floating
                    // layout.
                    showVipAnimation(obj);
                    break;
                case LIVE_WARN:
                    LiveText warn = (LiveText) obj.getPayload();
                    // The warning text is shown in a dialog; a null payload would throw on
                    // getText().
                    showWarnDialog(warn.getText());
                    break;
                case LIVE_LIKE:
                    addLiveMsg(obj);
                    break;
                case LIVE_USER_LIVE_NOTICE:
                    // Only the anchor sees the share hint, which is shown when the payload is
                    // non-null; the share-tip stat is reported even when the payload is null.
                    if (isAnchor) {
                        LiveText liveNoticeHintText = (LiveText) obj.getPayload();
                        if (liveNoticeHintText != null) {
                            showShareHintDialog(liveNoticeHintText.getText());
                        }
                        MobAgent.pushClickRoomAnchorTipsShare(mHost);
                    }
                    break;
                case LIVE_LUCK_STAR_PRIZE:
                    // The super lucky star dialog is shown only when a payload is present.
                    LiveSuperLuckyStar liveSuperLuckyStar = (LiveSuperLuckyStar) obj.getPayload();
                    if (liveSuperLuckyStar != null) {
                        showSuperLuckyStarDialog(liveSuperLuckyStar);
                    }
                    break;
                case LIVE_LUCK_GIFT_BULLETIN:
                case LIVE_LUCK_STAR_BULLETIN:
                case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN: //盲盒公告
                case LIVE_LUCK_STAR_FIVE_BULLETIN://幸运星5连送
                case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
                    if (obj.getPayloadType() == PayloadType.LIVE_WINNING_BULLETIN) {
                        LiveText liveText = (LiveText) obj.getPayload();
                        if (liveText == null || userBase == null || playMsgLimit(liveText.getExpandJsonInfo())){
                            return;
                        }
                    }
                    // All bulletin types of this group end as a chat-list line, including
                    // wish-completion bulletins from other rooms.
                    addLiveMsg(obj);
                    break;
                case LIVE_CHARGE_ACTIVITY:
                    // Skipped for anchors and while a new-user gift dialog already exists;
                    // otherwise showing is posted to the next loop pass instead of run inside the
                    // EventBus callback.
                    if (isAnchor || newUserGiftDialog != null) {
                        break;
                    }
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            invokeShowNewUserGiftDialog(LiveFragment.this, true);
                        }
                    });
                    break;
                case LIVE_CHARGE_ACTIVITY_GUIDE:
                    // The guide message is acknowledged by sending the whole wrapper, serialized
                    // as JSON, to the ack topic built from the current user's uid and this live
                    // id.
                    User user = UserManager.getInstance().getUser();
                    String payloadJson = GsonTools.toJson(obj);
                    IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payloadJson);
                    break;
                case LIVE_REGISTER_GIFT:
                    // Anchors ignore registration gifts; viewers mark themselves as new users only
                    // when the list has at least one gift.
                    if (isAnchor) {
                        break;
                    }
                    LiveGiftList giftList = (LiveGiftList) obj.getPayload();
                    List<LiveGift> list = giftList.getList();
                    if (list != null && list.size() > 0) {
                        isNewUser = true;
                        isNewUserHint = true;
                        //暂时只支持一个
                        mLiveGift = list.get(0);
                    }
                    break;
                case LIVE_CAR:
                    // While the room is shown as a floating mini window, entry animations are
                    // dropped and the method returns without forwarding.
                    if (LiveLinkerManager.Companion.getInstance().getMini()){
                        LogUtil.logInfoWithCaller("浮窗直接过滤入场动画");
                        return;
                    }
                    //延时2s
                    Message msg = Message.obtain();
                    // The entry-car wrapper is handed to commHandler as message 110 and shown 2000
                    // ms later.
                    msg.what = 110;
                    msg.obj = obj;
                    this.commHandler.sendMessageDelayed(msg, 2 * 1000);
                    break;
                case LIVE_DIAMOND:
                    // Room diamond totals are handled by onDiamondChanged, which receives the
                    // whole wrapper.
                    onDiamondChanged(obj);
                    break;
                case LIVE_SELF_DIAMOND:
                    // Changes to the current user's own diamonds use a separate handler from the
                    // room total.
                    onSelfDiamondChanged(obj);
                    break;
                case LIVE_SEND_GIFT_PROMPT://赠送礼物引导
                    // The prompt is acknowledged with a fresh wrapper that carries only the type
                    // and the anchor uid, not the received payload.
                    PayloadWrapper payloadWrapper = new PayloadWrapper();
                    payloadWrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
                    payloadWrapper.setLiveUid(getAnchorUid());
                    User loginUser = UserManager.getInstance().getUser();
                    String json = GsonTools.toJson(payloadWrapper);
                    IMClient.send(new LiveAckTopic(loginUser.getUid(), getLiveId()), json);
                    break;
                case LIVE_AUDIENCE://人数变化
                    // Audience count changes go to audienceChanged with the whole wrapper.
                    audienceChanged(obj);
                    break;
                case LIVE_LIKE_COUNT://点赞
                    // Likes from other users add 1 to the praise display; a like whose likeUid is
                    // the current user adds nothing here.
                    if (((LikeCountIM) obj.getPayload()).getLikeUid() != UserManager.getInstance().getMyUid()) {
                        addPraise(1);
                    }
                    break;
                case LIVE_LUCKY_REDPACK:
                    // The outer text is copied into the nested red-packet info when that info
                    // exists; this branch changes no view.
                    LuckyRedpackInfo redpackInfo = (LuckyRedpackInfo) obj.getPayload();
                    LiveRedPacketInfo redPacketInfo = redpackInfo.getLuckyRedpack();
                    if (redPacketInfo != null) {
                        redPacketInfo.setText(redpackInfo.getText());
                    }
                    break;
                case LIVE_LUCKY_REDPACK_SYS:
                    // Lucky red-packet system notices are written to chat.
                    addLiveMsg(obj);
                    break;
                case LIVE_USER_GREET:
                    // Greetings only report a stat event and add nothing to the UI.
                    MobAgent.pushRoomSayHelloReceive(mHost);
                    break;
                case LIVE_HISTORY_CHAT:
                    // Each history LiveChat is rewrapped as LIVE_CHAT, stamped with the current
                    // time and given the room ids of the outer wrapper, and all are added in one
                    // call; 3 history chats give a list of 3 wrappers, and a null or empty history
                    // is ignored.
                    LiveHistoryChat historyChat = (LiveHistoryChat) obj.getPayload();
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        List<PayloadWrapper<Object>> messageList = new ArrayList<>();
                        for (LiveChat m : historyChat.getHistoryList()) {
                            PayloadWrapper<Object> wrapper = new PayloadWrapper<>();
                            wrapper.setTime(System.currentTimeMillis());
                            wrapper.setPayload(m);
                            wrapper.setContentShow(m.getText());
                            wrapper.setPayloadType(PayloadType.LIVE_CHAT);
                            wrapper.setLiveShortUid(obj.getLiveShortUid());
                            wrapper.setLiveUid(obj.getLiveUid());
                            messageList.add(wrapper);
                        }
                        addLiveHistoryMsg(messageList);
                    }
                    break;
                case LIVE_CAR_SPECIAL://特殊进场座驾
                    // Special mounts are skipped in mini-window mode, when the payload is null,
                    // and when the mount belongs to the current user.
                    if (LiveLinkerManager.Companion.getInstance().getMini()){
                        LogUtil.logInfoWithCaller("浮窗直接过滤座驾动画");
                        return;
                    }
                    LiveMount liveMount = (LiveMount) obj.getPayload();
                    LogUtil.logInfoWithTag(TAG, "收到座驾消息-LIVE_CAR_SPECIAL： liveMount = " + liveMount);
                    if (null == liveMount) {
                        return;
                    }
                    // 是当前登录用户的进场座驾，不执行后续流程
                    if (getMyUid() == liveMount.getUser().getUid()) {
                        LogUtil.logInfoWithTag(TAG, "是当前登录用户的进场座驾，不执行后续流程");
                        return;
                    }
                    // Logs the view and switch state used by the following check, so dropped
                    // mounts can be traced.
                    LogUtil.logInfoWithTag(TAG, "座驾承载控件是否为空-webpView = " + webpView + ", 座驾开关-showMount = " + showMount);
                    // 座驾承载控件不为空，开关状态开启时，才继续进入下一步流程
                    if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl()) && null != webpView && showMount) {
                        webpView.judgeMountShow(liveMount, getActivity());
                    }
                    break;
                case MODULE_CAR_ENTRY://  警车动画模块
                    // Police-car entries follow the same mini-window rule as mounts but have no
                    // own-user check.
                    if (LiveLinkerManager.Companion.getInstance().getMini()){
                        LogUtil.logInfoWithCaller("浮窗直接过滤座驾动画");
                        return;
                    }
                    EntryCarIM entryCarIM = (EntryCarIM) obj.getPayload();
                    LogUtil.logInfoWithTag(TAG, "收到座驾消息-MODULE_CAR_ENTRY： entryCarIM = " + entryCarIM + ", entryCarView = " + entryCarView + ", showMount = " + showMount);
                    // 座驾承载控件不为空，开关状态开启时，才继续进入下一步流程
                    if (null != entryCarIM && !TextUtils.isEmpty(entryCarIM.getUrl()) && null != entryCarView && showMount) {
                        entryCarView.update(entryCarIM);
                    }
                    break;
                case MODULE_POP_FRAME://  浮窗模块
                    // The payload is saved before the null check. A null getShow() counts as false
                    // through Boolean.TRUE.equals, so it hides the floating web view.
                    FramePopIM framePopIM1 = (FramePopIM) obj.getPayload();
                    this.framePopIM = framePopIM1;
                    if (framePopIM1 != null){
                        changeFloatWebVisible(Boolean.TRUE.equals(framePopIM1.getShow()));
                    }
                    break;
                case LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR:
                    // The jump URL and msgType are queued in HawkListUtil, the updated list is
                    // pushed to mLiveViewModel, and then the queued jump is started; this order
                    // lets the view model see the list before the jump.
                    if (obj.getPayloadType() == PayloadType.LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR){
                        LiveWishGiftComplete liveWishGiftComplete = (LiveWishGiftComplete) obj.getPayload();
                        String url = liveWishGiftComplete.getJumpUrl();
                        String msgType = obj.getMsgType();
                        HawkListUtil.getInstance().setUrlDao(new UrlDao(url, msgType));
                        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
                        HawkListUtil.getInstance().jump();
                    }
                    break;
                case LIVE_WISH_REACH_THE_STANDARD_TO_USER:
                    //用户送主播愿望达标的弹框
                    showCompleteAnchorWishGiftDialog((LiveWishGiftComplete) obj.getPayload());
                    break;
                case LIVE_WISH_EXPIRE:  //主播端愿望到期公告
                    // Only anchors see the wish-expiry dialog; confirming queues the payload's
                    // jump URL with its link text and starts the jump the same way as the
                    // wish-complete branch.
                    if (isAnchor){
                        LiveText hintParam = (LiveText) obj.getPayload();
                        if (commDialog == null){
                            commDialog = new CommDialog(mHost);
                        }
                        commDialog.showDialogComm(v -> {
                            //跳转-愿望公告
                            HawkListUtil.getInstance().setUrlDao(new UrlDao(hintParam.getJumpUrl(), hintParam.getLinkText()));
                            mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
                            HawkListUtil.getInstance().jump();
                        },hintParam.getText(), null,mHost.getResources().getString(R.string.close),mHost.getResources().getString(R.string.wish_btn_hint_text),mHost.getResources().getString(R.string.wish_jump_hint_text));
                    }

                    break;
                case LIVE_ANCHOR_WISH_LIST_ENTRANCE1:
                    //主播设置愿望公告
                    setWishList((LiveWishWindow) obj.getPayload());
                    break;
                case LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1:
                        //触发主播设置愿望列表弹窗
                    if (!isAnchor && !isBlack){
                        setWishListHintPopupWindow((LiveText) obj.getPayload());
                    }

                    break;
                case LIVE_ANCHOR_COMPLETION_TIME_TASK:
                    // Task types 1 and 2 use AnchorTaskGiftSuccessDialog and types 3 and 4 use
                    // AnchorStageTaskGiftSuccessDialog, each given the type; any other type, or a
                    // null payload, shows nothing.
                    LiveTaskStatus liveTaskStatus = (LiveTaskStatus) obj.getPayload();
                    if (liveTaskStatus != null) {
                        if (liveTaskStatus.getType() == 1 || liveTaskStatus.getType() == 2) {
                            AnchorTaskGiftSuccessDialog goldDialog = new AnchorTaskGiftSuccessDialog(getActivity(), liveTaskStatus.getType());
                            goldDialog.judgeShow(liveTaskStatus);
                        } else if (liveTaskStatus.getType() == 3 || liveTaskStatus.getType() == 4) {
                            AnchorStageTaskGiftSuccessDialog starDialog = new AnchorStageTaskGiftSuccessDialog(getActivity(), liveTaskStatus.getType());
                            starDialog.judgeShow(liveTaskStatus);
                        }
                    }
                    break;
                case LIVE_TASK_LIST_UPDATE:
                    WeekEntranceList weekEntranceList = (WeekEntranceList) obj.getPayload();
                    if (weekEntranceList != null) {
                        // A new weekly activity list rebuilds the entrance views when the payload
                        // is present.
                        setWeekEntrance(weekEntranceList.getActivityList());
                    }
                    break;
                case LIVE_TASK_DATA_PUSH:
                    // The entry text is rendered from HTML, with images loaded into the same view.
                    // Every '#' in the color is replaced by the string ColorUtils.RGB2String
                    // returns for the alpha, and the parsed result is used for all three
                    // background color arguments. A color string that does not parse makes
                    // Color.parseColor throw.
                    WeekEntranceList.WeekEntranceInfo weekEntranceInfo = (WeekEntranceList.WeekEntranceInfo) obj.getPayload();
                    if (weekEntranceInfo != null) {
                        if (roundTextViews != null) {
                            final RoundTextView roundTextView = roundTextViews.get(weekEntranceInfo.getType());
                            if (roundTextView != null) {
                                ImageGetterUtils.MyImageGetter myImageGetter = new ImageGetterUtils.MyImageGetter(getActivity(), roundTextView);
                                roundTextView.setText(Html.fromHtml(weekEntranceInfo.getContentText(), myImageGetter, null));
                                String hex = ColorUtils.RGB2String(weekEntranceInfo.getAlpha());
                                if (!TextUtils.isEmpty(weekEntranceInfo.getColor())) {
                                    String huxString = weekEntranceInfo.getColor().replaceAll("#", hex);
                                    setBackgroungColor(Color.parseColor(huxString), Color.parseColor(huxString), Color.parseColor(huxString));
                                }
                            }
                        }
                    }
                    break;
                case LIVE_GUARD_SEAT:
                case LIVE_GUARD_SEAT_UPDATE:
                    // Both the initial guard seat data and later seat updates go to setGuardData.
                    setGuardData(obj);
                    break;
                case LIVE_GUARD_BUY_BULLETIN:
                    // Guard purchase bulletins appear in chat.
                    addLiveMsg(obj);
                    break;
                case LIVE_GUARD_BUY_SLIDE:
                    // Guard purchase slides appear in the floating layout.
                    giftFloatLayout.addItem(obj);
                    break;
                case LIVE_FANS_GROUP_SLIDE:
                    giftFloatLayout.addItem(obj);
                    // The slide is shown for everyone; when its user is the current user, the
                    // joined icon replaces the not-joined icon.
                    LiveGuard liveGuardFansSlide = (LiveGuard) obj.getPayload();
                    if (liveGuardFansSlide.getUser() != null) {
                        if (liveGuardFansSlide.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                            acivTrueLove.setVisibility(View.VISIBLE);
                            sdvTrueLove.setVisibility(View.GONE);
                        }
                    }
                    break;
                case LIVE_FANS_GROUP_BULLETIN:
                case LIVE_TRUE_LOVE_UPGRADE_BULLETIN:
                    // The chat line is added before the gift list is refreshed for fans-group
                    // joins and true-love upgrades.
                    addLiveMsg(obj);
                    trueLoveUpdateGiftList(obj);
                    break;
                case LIVE_FANS_GROUP_EXPIRE:
                    // On expiry the not-joined icon comes back and the gift list is refreshed.
                    sdvTrueLove.setVisibility(View.VISIBLE);
                    acivTrueLove.setVisibility(View.GONE);
                    trueLoveUpdateGiftList(obj);
                    break;

                case LIVE_VOICE_ENTRANCE:
                    if (isBlack) {
                        return;
                    }
                    VoiceEntrance payloadVoiceEntrance = (VoiceEntrance) obj.getPayload();
                    // The entrance payload is handled with the second argument true.
                    handleVoiceEntrance(payloadVoiceEntrance, true);
                    break;
                case LIVE_VOICE_INVITE:
                    if (isBlack) {
                        return;
                    }
                    // The invite dialog for the voice link is shown.
                    showLianMaiInviteDialog();
                    break;
                case LIVE_VOICE_WINDOW:
                    if (isBlack) {
                        return;
                    }
                    // The window list is applied and a refresh event is posted. A null or empty
                    // list means no active link, so the agent's mIsVoiceNow flag is cleared and
                    // the Agora voice session is torn down.
                    LinkVoiceWindowIM windowIM = (LinkVoiceWindowIM) obj.getPayload();
                    setLianMaiUserList(windowIM.getVoiceWindowList());
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, false, true));
                    //添加语音频道处理
                    if (windowIM.getVoiceWindowList() == null) {
                        AgoraLivePushAgent.getInstance().mIsVoiceNow = false;
                        destoryAgoraVoice();
                    } else if (windowIM.getVoiceWindowList().size() == 0) {
                        AgoraLivePushAgent.getInstance().mIsVoiceNow = false;
                        destoryAgoraVoice();
                    }
                    break;
                case LIVE_VOICE_START:
                    if (isBlack) {
                        return;
                    }
                    // The anchor starts Agora voice before the start payload is applied. isVoice
                    // then goes true and slide paging is disabled. Viewers also start the
                    // heartbeat and queue message 107 for 9000 ms later.
                    if (isAnchor) {
                        startAgoraVoice();
                    }
                    LiveVoiceStart liveVoiceStart = (LiveVoiceStart) obj.getPayload();
                    liveVoiceStart(liveVoiceStart);
                    isVoice = true;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    //联麦中禁止滑屏
                    if (getSlideView() != null){
                        getSlideView().isMove(false);
                    }
                    if (!isAnchor) {
                        voiceHeartbeat();
                        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                    }

                    if (mLianMaiRankDialog != null) {
                        mLianMaiRankDialog.dismiss();
                    }
                    break;
                case LIVE_VOICE_REPLY:
                    if (!isAnchor) {
                        // A reply from the server resets the viewer's heartbeat count so the next
                        // check starts from 0.
                        mVoiceHeartbeatCounts = 0;
                    }
                    break;
                case LIVE_VOICE_END:
                    if (isBlack) {
                        return;
                    }
                    LiveVoiceEnd liveVoiceEnd = (LiveVoiceEnd) obj.getPayload();
                    // Ending restores isVoice, posts a refresh event, re-enables slide paging and
                    // removes any pending message 107, so no heartbeat tick fires after the link
                    // ends.
                    liveVoiceEnd(liveVoiceEnd);
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    EventBus.getDefault().post(new VoiceRefreshEvent(1));

                    //联麦结束恢复滑屏
                    if (getSlideView() != null){
                        getSlideView().isMove(true);
                    }

                    commHandler.removeMessages(107);
                    break;
                case LIVE_VOICE_NOTICE:
                    if (isBlack) {
                        return;
                    }
                    LiveVoiceNotice liveVoiceNotice = (LiveVoiceNotice) obj.getPayload();
                    // The notice text is shown as a toast only; it is not added to chat.
                    FloatingApplication.getInstance().showToast(liveVoiceNotice.getText());
                    break;
                case LIVE_VOICE_MIKE:
                    if (isBlack) {
                        return;
                    }
                    LiveVoiceMike liveVoiceMike = (LiveVoiceMike) obj.getPayload();
                    //声网
                    agoraMuteLocalVoice(liveVoiceMike);
                    EventBus.getDefault().post(new VoiceMikeRefreshEvent(liveVoiceMike));
                    if (linkVoiceSelfAdapter != null) {
                        linkVoiceSelfAdapter.mikeStatusChange(liveVoiceMike.getUuid(), liveVoiceMike.getType());
                        linkVoiceSelfAdapter.notifyDataSetChanged();
                    }
                    if (linkVoiceSelfScuffleAdapter != null) {
                        linkVoiceSelfScuffleAdapter.mikeStatusChange(liveVoiceMike.getUuid(), liveVoiceMike.getType());
                        linkVoiceSelfScuffleAdapter.notifyDataSetChanged();
                    }
                    break;
                case LIVE_ADMIN:
                    // A null payload returns; only the "on" state shows the became-admin dialog,
                    // and removal of admin rights shows nothing.
                    LiveOnoff onoff = (LiveOnoff) obj.getPayload();
                    if (onoff == null) {
                        return;
                    }
                    if (onoff.isOn()) {
                        showBecomeAdminHIntDialog(onoff);
                    }
                    break;
                case LIVE_LUCKY_REDPACK_REWARD:
                    addLiveMsg(obj);
                    break;
                case LIVE_USER_ACTIVATION_WISH:
                    addLiveMsg(obj);
                    break;
                case APP_ACTIVITY_BULLETIN:
                case APP_REDPACK_BULLETIN:
                    // Activity and red-packet bulletins that playMsgLimit rejects end the method;
                    // the rest go to chat.
                    LiveWishText liveText = (LiveWishText) obj.getPayload();
                    if(playMsgLimit(liveText.getExpandJsonInfo())){
                        return;
                    }
                    addLiveMsg(obj);
                    break;
                case LIVE_BACKGROUND:
                    // A background change is applied only when contentShow is present, and no URL
                    // list is passed.
                    if (obj.getContentShow() != null) {
                        setBackgroundUrl(obj.getContentShow(), null, Texture.InterceptType.LIVE_BG);
                    }
                    break;
                case APP_ANIMATION:
                    // App-wide animations need a payload with a non-empty URL and an existing
                    // webpView.
                    AppAnimation appAnimationInfo = (AppAnimation) obj.getPayload();
                    if (null != appAnimationInfo && !TextUtils.isEmpty(appAnimationInfo.getAnimationUrl()) && null != webpView) {
                        webpView.judgeAppAnimationShow(appAnimationInfo, getActivity());
                    }
                    break;
                case APP_COUNT_DOWN:
                    // A countdown payload opens the activity countdown view; this type is also
                    // accepted from other rooms.
                    AppCountdown appCountdown = (AppCountdown) obj.getPayload();
                    if (appCountdown != null) {
                        showActivityCountdownView(true, appCountdown);
                    }
                    break;
                case ACTIVITY_TASK_FINISH_NOTICE:
                    // The task-finish popup URL is opened as an isolated promo page through
                    // PageRouter.
                    ActivityTaskFinishNotice activityTaskFinishNotice = (ActivityTaskFinishNotice) obj.getPayload();
                    if (activityTaskFinishNotice != null) {
                        PageRouter.jumpIsolatePromoview(mHost, activityTaskFinishNotice.getTaskFinishPopUrl());
                    }
                    break;
                case LIVE_GIFT_LIGHT_UP:
                    // Gift light-up notices are shown as floating slides.
                    giftFloatLayout.addItem(obj);
                    break;
                case LIVE_BUY_NOBLE_BULLETIN:
                    // Noble purchase bulletins go to chat, and noble purchase slides go to the
                    // floating layout.
                    addLiveMsg(obj);
                    break;
                case LIVE_BUY_NOBLE_SLIDE:
                    giftFloatLayout.addItem(obj);
                    break;
                case LIVE_MERGE:
                    // A merged payload carries several messages; its list is handed to
                    // MergeHandleUtil under ActionType.LIVE.
                    PayloadMerge payloadMerge = (PayloadMerge) obj.getPayload();
                    MergeHandleUtil.Companion.handle(ActionType.LIVE, payloadMerge.getList());
                    break;
                case LIVE_ANCHOR_UPGRADE:
                    // The progress view is refreshed first when present, and then the upgrade
                    // dialog is shown through the host's fragment manager under a fixed tag.
                    AnchorLevelUpgradeIM payloadUpgradePush = (AnchorLevelUpgradeIM) obj.getPayload();
                    if (payloadUpgradePush != null) {
                        if (mAnchorLevelProgressView != null) {
                            mAnchorLevelProgressView.updateUI(
                                    payloadUpgradePush.getLevelName(),
                                    payloadUpgradePush.getStarNum(),
                                    payloadUpgradePush.getEntryIcon(),
                                    payloadUpgradePush.getAnchorUid());
                        }
                        AnchorLevelUpgradeDialog.Companion.newInstance(payloadUpgradePush).show(
                                mHost.getSupportFragmentManager(),"anchorLevelUpgradeDialog");
                    }
                    break;
                case LIVE_ANCHOR_PERIOD:
                    // Period pushes only refresh the progress view and open no dialog.
                    AnchorLevel payloadTimePush = (AnchorLevel) obj.getPayload();
                    if (payloadTimePush != null && mAnchorLevelProgressView != null) {
                        mAnchorLevelProgressView.updateUI(payloadTimePush);
                    }
                    break;
                case MODULE_BANNER_PUSH:
                    // Module banner pushes go straight to the activity rank entry view.
                    activityRankEntryView.update((ActivityModulePush)obj.getPayload());
                    break;
                case ACTIVITY_BANNER_POP_UP:
                    // Banner popups replace a single banner item through changeOne.
                    if (null != liveActivityBanner)
                        liveActivityBanner.changeOne((ActivityBannerInfo) obj.getPayload());
                    break;
                case APP_BUSINESS_SLIDE:
                    // Business slides are shown in the floating layout.
                    giftFloatLayout.addItem(obj);
                    break;
                case LIVE_COOPERATE_INVITE:
                    InviteIM inviteIM = (InviteIM) obj.getPayload();
                    break;
                case LIVE_COOPERATE_ACCEPT:
                    // The invitee uid from the accept message is passed on to prepare joining the
                    // cooperation Agora channel.
                    InviteText acceptIM = (InviteText) obj.getPayload();
                    long uid = acceptIM.getInviteeUid();
                    cooperateJoinAgoraChannelPre(uid);
                    break;
                case LIVE_COOPERATE_REJECT:
                    CommDialog.Builder rejectBuilder = new CommDialog.Builder(mHost)
                            .setContent("主播拒绝了您的闯关邀请")
                            .setTitle("温馨提示")
                            .setShowMultiButton(false)
                            .setConfirmBtnText("确定")
                            .setConfirmClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    CommDialog rejectCommDialog = rejectBuilder.build();
                    // Posts a dismissal event for the COOPERATION_RESULT_NEXT dialog and a
                    // PartnerEvent, so listeners close the result step and refresh partner state.
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT));
                    EventBus.getDefault().post(new PartnerEvent());
                    break;
                case LIVE_COOPERATE_START:
                    CooperateStartIM cooperateStartIM = (CooperateStartIM) obj.getPayload();
                    // The view model starts the round, then both anchor cooperation dialogs are
                    // dismissed.
                    mCooperationViewModel.cooperateBegin();
                    DialogExtKt.dismissAnchorCooperationDialog();
                    DialogExtKt.dismissAnchorCooperationPartnerDialog();
                    break;
                case LIVE_COOPERATE_RESULT:
                    // With a result, the dialog is shown, the score is reset to the current score
                    // with 0 as second value, and the countdown is set from the task name and
                    // remaining time. Gift shake and progress zoom are turned off in every case.
                    CooperateResultIM cooperateResultIM = (CooperateResultIM) obj.getPayload();
                    if (null != cooperateResultIM) {
                        DialogExtKt.showCooperationResultDialog(mHost, cooperateResultIM);
                        mCooperationViewModel.cooperateScore(new CooperateScoreIM(cooperateResultIM.getCurrentScore(), 0));
                        mCooperationViewModel.cooperateCountDown(new CooperateCountDown(cooperateResultIM.getCurrTaskName(), cooperateResultIM.getShowRemainTime(), true));
                    }
                    mCooperationViewModel.cooperateUserGiftShake(false);
                    mCooperationViewModel.setPeriodZoom(false);
                    break;
                case LIVE_COOPERATE_END:
                    InviteText endIM = (InviteText) obj.getPayload();
                    // The end payload must be non-null; its break flag is read before the invite
                    // dialog is dismissed and the round is ended.
                    boolean isBreak = endIM.isBreak();
                    if (isBreak && isAnchor) {
                        CommDialog.Builder anchorEndBuilder = new CommDialog.Builder(mHost)
                                .setContent("主播退出了任务，闯关失败")
                                .setTitle("温馨提示")
                                .setShowMultiButton(false)
                                .setConfirmBtnText("确定")
                                .setConfirmClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        CommDialog anchorEndCommDialog = anchorEndBuilder.build();
                    }
                    // The invite dialog is dismissed before CooperateEnd runs for every
                    // cooperation end message.
                    DialogExtKt.dismissAnchorCooperationInviteDialog();
                    CooperateEnd();
                    break;
                case LIVE_COOPERATE_SCORE:
                    CooperateScoreIM cooperateScoreIM = (CooperateScoreIM) obj.getPayload();
                    if (cooperateScoreIM != null) {
                        // A non-null score payload is passed as-is to the view model.
                        mCooperationViewModel.cooperateScore(cooperateScoreIM);
                    }
                    break;
                case LIVE_COOPERATE_RANK:
                    // The rank text is built outside the callback: an index of 0 or less gives
                    // "无战绩", and an index of 3 gives "第3名"; it is written into slot 0's
                    // acivCooperateValue view.
                    if (!cooperateRankSwitch) return;
                    if (isFirstCooperate) {
                        initCooperateRankView();
                        mRankBannerView.updateView();
                        isFirstCooperate = false;
                    }
                    CooperationRankIM cooperationRankIM = (CooperationRankIM) obj.getPayload();
                    final String cooText = cooperationRankIM.getIndex() <= 0 ? "无战绩" : "第" + cooperationRankIM.getIndex() + "名";
                    mRankBannerView.update(0, new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            AppCompatTextView value = view.findViewById(R.id.acivCooperateValue);
                            value.setText(cooText);
                            return null;
                        }
                    });
                    break;
                case LIVE_PK_RANK:
                    // Works like the cooperation rank but on slot 1; the text is built inside the
                    // callback, so "无名次" is used for an index of 0 or less, and an index of 2
                    // gives "第2名".
                    if (!pkRankSwitch) return;
                    if (isFirstPKRank) {
                        initPKRankView();
                        mRankBannerView.updateView();
                        isFirstPKRank = false;
                    }
                    PKRankIM pKRankIM = (PKRankIM) obj.getPayload();
                    mRankBannerView.update(1, new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            AppCompatTextView value = view.findViewById(R.id.acivPKValue);
                            String pkText = pKRankIM.getIndex() <= 0 ? "无名次" : "第" + pKRankIM.getIndex() + "名";
                            value.setText(pkText);
                            return null;
                        }
                    });
                    break;
                case LIVE_COOPERATE_GIFT_SHAKE:
                    // The gift-shake cue is turned on here and turned off again by the cooperation
                    // result.
                    mCooperationViewModel.cooperateUserGiftShake(true);
                    break;
                case LIVE_COOPERATE_PROGRESS_ZOOM:
                    // The progress zoom is turned on here and reset to false by the cooperation
                    // result.
                    mCooperationViewModel.setPeriodZoom(true);
                    break;
                case APP_REDPACK_SLIDE:
                case LIVE_TRUE_LOVE_UPGRADE_SLIDE://至尊真爱升级排屏消息
                    // Red-packet and supreme true-love upgrade slides share the floating layout.
                    giftFloatLayout.addItem(obj);
                    break;
                case LIVE_PK_RUSH:
                    // PK rush notices only add a chat line.
                    addLiveMsg(obj);
                    break;
                case APP_REDPACK_TRIGGER:
                case APP_REDPACK_PROCESS:
                case APP_REDPACK_NUM:
                case APP_REDPACK_SWITCH:
                    // All four red-packet state types feed the same two views, each only when it
                    // exists.
                    if (null != redPacketState) {
                        redPacketState.updateFromIM(obj);
                    }
                    if (null != redPacketFloatView) {
                        redPacketFloatView.updateFromIM(obj);
                    }
                    break;
                case APP_REDPACK_RAIN:
                    // A non-empty popo URL takes priority and opens a page; only without one is
                    // the rain view updated.
                    AppRedpackRainIM appRedpackRainIM = (AppRedpackRainIM) obj.getPayload();
                    if (!TextUtils.isEmpty(appRedpackRainIM.getPopoUrl())) {
                        PageRouter.jump(mHost, appRedpackRainIM.getPopoUrl());
                    } else {
                        if (null != redPacketRain) {
                            redPacketRain.updateFromIM(appRedpackRainIM);
                        }
                    }
                    break;
                case LIVE_EXPRESSION://表情
                    // Expression messages are shown in the chat list.
                    addLiveMsg(obj);
                    break;
                case LIVE_BG_CHANGE:
                    // The new background URL is applied only when the host is a LivePlayActivity.
                    if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                        BgChangeIM bgChangeIM = (BgChangeIM) obj.getPayload();
                        ((LivePlayActivity) getActivity()).setBackground(bgChangeIM.getBgUrl());
                    }
                    break;
                case LIVE_MASK:  //马赛克模式
                    // The mask is acknowledged with code 1 before any checks, so it is
                    // acknowledged even when not applied. It is applied only when the trigger
                    // anchor is this room's anchor, the current user is the anchor and time
                    // remains. A null mask image is replaced before use, so the URL list always
                    // holds one entry.
                    AckExtKt.maskAck(mHost, obj.getMsgId(), 1);
                    MaskIM maskIM = (MaskIM) obj.getPayload();
                    long triggerAnchorId = maskIM.getTriggerAnchorId();
                    LiveLinkerManager instance1 = LiveLinkerManager.Companion.getInstance();
                    LogUtil.logInfoTagged("Texture_anchorMask", "triggerAnchorId=" + triggerAnchorId + " anchorUid=" + instance1.getAnchorUid() + " isAnchor=" + instance1.isAnchor() + " remainSecond=" + maskIM.getRemainSecond());
                    if (triggerAnchorId == instance1.getAnchorUid()
                            && instance1.isAnchor()
                            && maskIM.getRemainSecond() > 0) {
                        String maskImage = "";
                        if (null != maskIM.getMaskImage()) {
                            maskImage = maskIM.getMaskImage();
                        }
                        List<String> backgroundImageUrls = new ArrayList<>();
                        backgroundImageUrls.add(maskImage);
                        setBackgroundUrl(maskImage, backgroundImageUrls, Texture.InterceptType.MASK);
                        DialogExtKt.showIndistinctDialog(mHost, true, maskIM);
                    }
                    break;
                case LIVE_UN_MASK:  //取消马赛克
                    // Unmasking is acknowledged with code 2 before anchorUnMask runs with the
                    // trigger anchor id.
                    AckExtKt.maskAck(mHost, obj.getMsgId(), 2);
                    UnMaskIM unMaskIM = (UnMaskIM) obj.getPayload();
                    anchorUnMask(unMaskIM.getTriggerAnchorId());
                    break;
                case APP_GUIDE_SEND_GIFT://应用引导用户送礼消息
                    // The gift code is stored before the guide popup is shown.
                    GuideSendGiftIM guideSendGiftIM= (GuideSendGiftIM) obj.getPayload();
                    giftCodeGuideSendGift =guideSendGiftIM.getGiftCode();
                    showSendGiftGuidePopupWindow();
                    break;
                case APP_COUPLE_GIFT_NOTICE://双人礼物消息
                    // Couple gift notices are handled by onReceiveCoupleGift; this type is
                    // accepted from any room.
                    onReceiveCoupleGift(obj);
                    break;
                case APP_USE_PROP_NOTICE://使用道具公告
                    // Prop-use notices start their animation through onReceivePropNoticeAnimation.
                    onReceivePropNoticeAnimation(obj);
                    break;
                case LIVE_PK_SILENCE: //PK静音
                    // PK silence is handled only in live-play mode.
                    if (!isLivePlay()) {
                        break;
                    }
                    LiveSilenceIM pkSilenceIM = (LiveSilenceIM) obj.getPayload();
                    break;
                case LIVE_COOPERATE_SILENCE: //闯关静音
                    // Outside live-play mode the cooperation silence is ignored; otherwise the
                    // payload's open flag goes to the view model.
                    if (!isLivePlay()) {
                        break;
                    }
                    LiveSilenceIM cooperateSilenceIM = (LiveSilenceIM) obj.getPayload();
                    mCooperationViewModel.updateSilence(cooperateSilenceIM.getOpen());
                    break;
                case LIVE_COOPERATE_TARGET_VOICE_CALL:
                    // The cooperation target voice call list replaces the link voice target list.
                    updateLinkVoiceTargetList(((LinkVoiceWindowIM) obj.getPayload()).getVoiceWindowList());
                    break;
                case MIX_MODULE_FIGHT_BEGIN:  //PK开始
                    // Mixed fight begin, result, MVP and critical-moment messages are shown only
                    // as chat lines.
                    addLiveMsg(obj);
                    break;
                case MIX_MODULE_FIGHT_RESULT:  //PK结果
                    addLiveMsg(obj);
                    break;
                case MIX_MODULE_FIGHT_MVP:  //PK MVP
                    addLiveMsg(obj);
                    break;
                case MIX_MODULE_FIGHT_END:  //PK结束
                    // The room mode is reset to LIVE_NORMAL before the end notice is written to
                    // chat.
                    LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                    addLiveMsg(obj);
                    break;
                case MIX_MODULE_FIGHT_CRITICAL_MOMENT:
                    addLiveMsg(obj);
                    break;
                case APP_USER_VOLUME_NOTICE:
                    // A target of -1 applies the volume to every non-null link target; any other
                    // target gets it alone. In cooperation mode, a partner volume of 0 marks the
                    // partner as silenced. Uids are cast to int, so only the low 32 bits reach
                    // Agora.
                    MixFightVolumeNoticeIM noticeIM = (MixFightVolumeNoticeIM) obj.getPayload();
                    if (noticeIM != null) {
                        long targetUuid = noticeIM.getTargetUuid();
                        // -1 表示调整所有连麦对象的音量
                        if (targetUuid == -1L) {
                            for (LinkVoiceWindow window : LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetList()) {
                                if (window != null) {
                                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) window.getUid(), noticeIM.getVolume());
                                }
                            }
                        } else {
                            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) noticeIM.getTargetUuid(), noticeIM.getVolume());
                            if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
                                if (noticeIM.getTargetUuid() == LiveLinkerManager.Companion.getInstance().getPartnerUid()) {
                                    mCooperationViewModel.updateSilence(noticeIM.getVolume() == 0);
                                }
                            }
                        }
                    }
                    break;
                case APP_VOTING_ACTING:
                    // An active vote opens or refreshes the voting float view with the payload.
                    showVotingFloatView(true, (VotingActingIM) obj.getPayload());
                    break;
                case APP_VOTING_DELAY:
                    // A delay updates the voting float view with the server time, and only when
                    // that view already exists.
                    VotingDelayIM votingDelayIM = (VotingDelayIM) obj.getPayload();
                    if (mVotingFloatView != null) {
                        mVotingFloatView.update(1, votingDelayIM.getSystemTime(), votingDelayIM);
                    }
                    break;
                case APP_VOTING_RESULT:
                    // Vote results are added to chat.
                    addLiveMsg(obj);
                    break;
                case MIX_SCUFFLE_BEGIN:
                    // The mode is switched to PK_MIX_SCUFFLE before the begin notice is added, and
                    // it is reset to LIVE_NORMAL on end, which adds no chat line.
                    LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX_SCUFFLE);
                    addLiveMsg(obj);
                    break;
                case MIX_SCUFFLE_CRITICAL_MOMENT:
                    // Scuffle critical-moment and ready messages are written to chat.
                    addLiveMsg(obj);
                    break;
                case MIX_SCUFFLE_END:
                    LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                    break;
                case MIX_SCUFFLE_READY:
                    addLiveMsg(obj);
                    break;
                case LIVE_ENTRY_SLIDE://进场信息排屏
                    // Entry slides use the same message 110 and 2000 ms delay as LIVE_CAR, but
                    // carry the EntrySlideIM payload rather than the wrapper, so the receiver of
                    // 110 must handle both object types.
                    EntrySlideIM entrySlideIM = (EntrySlideIM) obj.getPayload();
                    Message msg1 = Message.obtain();
                    msg1.what = 110;
                    msg1.obj = entrySlideIM;
                    this.commHandler.sendMessageDelayed(msg1, 2 * 1000);
                    break;
                default:
                    break;
            }

            // 部分消息类型（按枚举序号）再转发给直播间页面
            if (getActivity() instanceof LivePlayActivity) {
                // Runs after the switch only for payloads that were not returned early, and only
                // when hosted by LivePlayActivity. It matches on enum ordinals, so reordering or
                // inserting PayloadType constants changes which types are forwarded.
                switch (obj.getPayloadType().ordinal()) {
                    case 54:
                    case 57:
                    case 131:
                    case 133:
                    case 35:
                    case 32:
                    case 33:
                        ((LivePlayActivity) getActivity()).onReceiveLiveMessage(obj);
                        break;
                }
            }
        }
    }
}
