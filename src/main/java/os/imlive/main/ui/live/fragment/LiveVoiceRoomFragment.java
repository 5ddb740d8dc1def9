/*
 * Runs the screen for a voice live room: it holds the bound views, dialogs, view models, timers
 * and state flags the room uses, and turns gift events into chat-list entries. A gift the local
 * user sends enters through addSelfGiftRoom, which wraps it as a ROOM_GIFT payload and hands it to
 * addLiveGliftMsg. That method drops duplicates, adjusts burst counts and builds the display HTML,
 * then merges the wrapper into giftWrapper through addGiftWrapper. Plain gifts are flushed at once
 * with refreshGiftMsg, while burst gifts wait for the refresh timer. The static access methods let
 * code outside this class's private scope set its flags and call its private helpers, so all of
 * them share the same fragment state.
 */
package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomCrossFightMenuView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelaxGameVM;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;

import per.goweii.anylayer.overlay.OverlayLayer;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import butterknife.OnClick;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misalia.gamelibrary.CFGameSDK;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.Collections;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.HttpUrl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.ImageUtils;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.live.ActivityBannerInfo;
import os.imlive.main.data.im.payload.live.ActivityModulePush;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.EntryCarIM;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.GuideUpMicIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM;
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.im.payload.live.RoomDatingResult;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomFightEndIM;
import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.main.data.im.payload.live.RoomFightStartIM;
import os.imlive.main.data.im.payload.live.RoomKSeatCrown;
import os.imlive.main.data.im.payload.live.RoomKnockApply;
import os.imlive.main.data.im.payload.live.RoomKnockAudit;
import os.imlive.main.data.im.payload.live.RoomPushReplace;
import os.imlive.main.data.im.payload.live.RoomSeatValueList;
import os.imlive.main.data.im.payload.live.TargetRoomSeatList;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.DatingHeartbeatBean;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.HeartbeatDataBean;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LinkerIndexIM;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LinkerSoreNumIM;
import os.imlive.main.data.model.LinkerSwitchIM;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.RelaxGameModel;
import os.imlive.main.data.model.RelaxGameRoomModel;
import os.imlive.main.data.model.RoomCrossFightBoard;
import os.imlive.main.data.model.RoomFightInfo;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.RoomTag;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.VoiceOnManagerSwitchIM;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.ExpressionEvent;
import os.imlive.main.data.model.event.FightAddTimeEvent;
import os.imlive.main.data.model.event.FightScoreChangeEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.MoreWebLayoutJSInvokeEvent;
import os.imlive.main.data.model.event.MyRoomBasicUpdateEvent;
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.RelaxGameKeyboardEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.util.DatetimeUtil;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.RtcConfig;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.activity.VoiceSettingActivity;
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.PlayWayPopupWindow;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.PopularityValueDialog;
import os.imlive.main.ui.live.dialog.RoomAudienceListDialog;
import os.imlive.main.ui.live.dialog.RoomFightResultDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.RoomProfileDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.share.ShareLiveKt;
import os.imlive.main.ui.live.dialog.share.ShareRoomInfo;
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.manager.LiveVoiceUserManager;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerHandlerControl;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MergeHandleUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.PayUtils;
import os.imlive.main.util.SizeUtil;
import os.imlive.main.vm.GiftViewModel;

/**
 * Gift entries build up in giftWrapper, which is created lazily and shared between addGiftWrapper,
 * addLiveGliftMsg and the refresh path. Burst and non-burst gifts take different paths, so the
 * time stamp and count fixes made earlier must happen before the wrapper is merged.
 */
public class LiveVoiceRoomFragment extends BaseFragment {
    private static final int HANDLE_GET_LINKER = 112;
    private static final int HANDLE_LIVE_ACTION = 108;
    private static final int HANDLE_MVP_MSG_SHOW = 104;
    private static final int HANDLE_PK_COUNT_TIMER = 105;
    private static final int HANDLE_PK_INVITED = 106;
    private static final int HANDLE_PRELOAD = 111;
    private static final int HANDLE_SWITCH_CAMERA = 103;
    private static final int HANDLE_VOICE_HEARTBEAT = 107;
    private static final int HANDLE_WAIT_TIME = 110;
    /**
     * Tag for the Log.d call in openMoreTab.
     *
     * Log tag used for the knock-button log line.
     *
     * Log tag used when knock apply and audit messages refresh an open KnockDialog.
     */
    private static final String TAG = "LiveVoiceRoomFragment";
    @BindView(R.id.aciv_true_love)
    AppCompatImageView acivTrueLove;
    @BindView(R.id.activity_rank_entry_view)
    ActivityRankEntryGroupView activityRankEntryView;
    /**
     * 最近艾特的时间
     */
    private long atTime;
    /**
     * Uid of the user being mentioned in the draft; it is reset to 0 when the draft text becomes
     * empty.
     */
    private long atUid;
    @BindView(R.id.bg_knock)
    AppCompatImageView bgKnock;
    private UserOpenBlindBoxDialog blindBoxDialog;
    /**
     * Nullable, so it is null-checked before it is told that the player entered a room where the
     * bomb game is already running.
     *
     * Receives activity type 3 payloads only when the layout provides it; otherwise those payloads
     * are ignored.
     */
    @BindView(R.id.liveActivityNormalBombRecordView)
    @Nullable
    public LiveActivityNormalBombRecordView bombRecordView;
    /**
     * chatType, chatContent and atContent hold the draft. Each new RoomSendLiveMsgDialog is built
     * from them, so text typed before a dismiss is restored next time.
     *
     * chatType, chatContent, atContent and atUid are written from outside through the static
     * setters below.
     */
    private int chatType;
    /**
     * Bottom tab bar; closing large-font mode shows it again.
     */
    @BindView(R.id.bottom_tab)
    ConstraintLayout clBottomTab;
    private CommDialog commDialog;
    //跨房间PK
    View crossFightRankView;
    @BindView(R.id.enter_animation)
    EnterLiveAnimationView enterAnimation;
    @BindView(R.id.entryCar_view)
    EntryCarView entryCarView;
    @BindView(R.id.entrySlide_view)
    EntrySlideView entrySlideView;
    /**
     * Activity strip, restored together with the bottom tab when large-font mode is closed.
     */
    @BindView(R.id.fl_activity)
    LinearLayout flActivity;
    /**
     * Holds the game web view, which is created anew each time a game starts.
     *
     * Container for the relax-game web view; it is set to GONE when the room leaves relax-game
     * mode.
     */
    @BindView(R.id.fl_web_view)
    public FrameLayout flCFGWebView;
    private int function;
    /**
     * Refreshes the local user images on the linker view, and does nothing while the view is
     * absent.
     */
    private Runnable getUsrLocalRunable;
    private RoomGiftAnimationOperation giftAnimationOperation;
    @BindView(R.id.room_gift_float_layout)
    RoomGiftFloatLayout giftFloatLayout;
    @BindView(R.id.gift_reward_webp_rl)
    FrameLayout giftRewardWebpRl;
    /**
     * Pending gift wrappers, at most one per sender and gift loop after addGiftWrapper runs. It
     * stays null until the first gift reaches addLiveGliftMsg.
     *
     * Messages waiting to be moved into the chat list by refreshGiftMsg, which removes each one it
     * moves.
     *
     * Created lazily the first time a new gift message arrives, then filled through
     * addGiftWrapper.
     */
    private List<PayloadWrapper> giftWrapper;
    @BindView(R.id.global_barrage)
    GlobalBarrage globalBarrage;
    /**
     * Only read back through getHeight1 and getHeight2 in this class.
     *
     * Top margins for the two gift animation rows, recomputed in setGiftLayoutParams whenever the
     * gift dialog is open and its height is known.
     */
    private int height1;
    private int height2;
    //荣誉榜
    View honourView;
    @BindView(R.id.indicator_view)
    LiveVoiceIndicatorView indicatorView;
    /**
     * When null, showShareDialog shows a toast and opens no dialog.
     */
    private InviteShareLinkInfo inviteShareLinkInfo;
    //当前用户是否为主播
    private boolean isAnchor;
    private boolean isKeyBordOpen;
    //是否网络变化
    private boolean isNet;
    private boolean isNetControlOpen;
    private boolean isNewUser;
    /**
     * Passed to the gift dialog constructor, so it only affects the first showGiftDialog call.
     * Both new-user flags are cleared after every call.
     */
    private boolean isNewUserHint;
    /**
     * Set to true in onLiveAdvertisementResult whenever a type 3 ad arrives, even if the banners
     * stay hidden because the gift progress view is showing.
     *
     * Reset to false on every room entry.
     *
     * Whether banners may be shown again after the gift progress bar hides. When false, both
     * banners are forced to GONE.
     */
    private boolean isShowBanner;
    private int keyBordHeight;
    private long lastClickTime;
    @BindView(R.id.linker_button_menu_view)
    LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView(R.id.linker_button_view)
    LiveVoiceLinkerButtonView linkerButtonView;
    /**
     * Bound by Butter Knife and marked nullable, so the game start handler checks it for null
     * before it touches the seat view.
     *
     * Nullable because the layout may not contain a linker view, so every use of it, such as the
     * local-image runnable, checks it for null first.
     *
     * Marked nullable because the layout may not contain this view; destroy() checks it before
     * use.
     *
     * Nullable linker view that receives the mic-show state when the room template is a cross
     * fight.
     */
    @BindView(R.id.linker_view)
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView(R.id.live_activity_banner)
    LiveActivityBannerView liveActivityBanner;
    @BindView(R.id.live_audience_rv)
    RecyclerView liveAudienceRv;
    @BindView(R.id.live_audience_tv)
    TextView liveAudienceTv;
    @BindView(R.id.live_banner)
    LiveBanner liveBanner;
    @BindView(R.id.live_banner_web_view)
    LiveBannerWebView liveBannerWebView;
    /**
     * Follow button; it is visible only while the room owner is not followed.
     */
    @BindView(R.id.live_follow_img)
    TextView liveFollowImg;
    @BindView(R.id.live_gift_img)
    AppCompatImageView liveGiftImg;
    @BindView(R.id.live_name_tv)
    AppCompatTextView liveNameTv;
    @BindView(R.id.live_pub_rl)
    RelativeLayout livePubRl;
    /**
     * Public chat list that the message subscribers fill.
     */
    @BindView(R.id.live_pub_rv)
    RecyclerView livePubRv;
    @BindView(R.id.live_reconnect_tv)
    AppCompatTextView liveReconnectTv;
    @BindView(R.id.live_uid_tv)
    PrettyNumberView liveUidTv;
    private LuckyStarDialog luckyStarDialog;
    /**
     * When this is null, getAnchorUid falls back to the current user's uid, while getAnchorUidOnly
     * returns 0.
     */
    //主播
    private Anchor mAnchor;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private RoomSimpleAudienceAdapter mAudienceAdapter;
    private long mAudienceCount;
    /**
     * 盲恋
     */
    @BindView(R.id.blind_date_result_view)
    BlindDateResultView mBlindDateResultView;
    //退出直播间倒计时
    private CountDownTimer mExitLiveCountDownTimer;
    @BindView(R.id.parent)
    ConstraintLayout mFlParent;
    /**
     * Created only when a burst gift arrives and no timer exists yet, so repeated bursts share one
     * timer instead of starting several.
     *
     * destroy() cancels each of these three timers and sets it to null, so none can fire after
     * teardown.
     *
     * Started by createGiftRefreshTime only while it is null, so burst gifts that arrive close
     * together share one pending refresh.
     */
    private CountDownTimer mGiftRefreshTimer;
    /**
     * Single heartbeat timer; each heartbeat ack cancels the running one and starts a new one.
     */
    //心跳
    private CountDownTimer mHeartTime;
    /**
     * Host activity, used as the Context for preference reads and writes and for share analytics.
     *
     * Host activity used as dialog owner, router context and LiveData lifecycle owner.
     */
    private AppCompatActivity mHost;
    @BindView(R.id.imv_knock)
    AppCompatImageView mImvKnock;
    @BindView(R.id.imv_relation_rule)
    ImageView mImvRelationRule;
    /**
     * Created lazily on the first knock tap, then reused, so its listener is only attached once.
     *
     * When non-null, an open knock dialog that is given every new apply count from knock apply and
     * audit messages.
     */
    private KnockDialog mKnockDialog;
    /**
     * Knock count that is pushed into the dialog each time the dialog is opened.
     *
     * Latest knock apply count, overwritten by both ROOM_KNOCK_APPLY and ROOM_KNOCK_AUDIT.
     */
    private int mKnocknum;
    /**
     * Adapter for the resource entries; setNewsUnNum pushes the whole list back into it after
     * changing a count.
     */
    private LiveResourceAdapter mLiveResourceAdapter;
    /**
     * Read by UserGiftPopPosition without a null check, so it must be set before that method is
     * called.
     *
     * Backs the resource adapter, and item clicks index into it by adapter position, so both must
     * hold the same entries in the same order.
     *
     * Null until resources are loaded. Every reader returns early or returns false on null, and
     * entries are matched by url: "news", "gift" or "new_user_gift".
     */
    private List<LiveResourceInfo> mLiveResourceData;
    private LiveViewModel mLiveViewModel;
    @BindView(R.id.live_voice_liner_user_item)
    ConstraintLayout mLiveVoiceLinerUserItem;
    /**
     * Room template view; it is asked to refresh its UI near the end of every room entry.
     */
    @BindView(R.id.live_voice_room_template_view)
    LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;
    @BindView(R.id.plum_flower_rank)
    AppCompatTextView mPlumFlowerRank;
    /**
     * destroy() empties the adapter, detaches it from livePubRv and then drops both references.
     *
     * Public chat list adapter: addLiveMsg appends to it, and reLoad replaces its contents with an
     * empty list.
     */
    private PubAdapter mPubAdapter;
    /**
     * Layout manager used by the @ jump to scroll to the remembered chat row.
     */
    private LinearLayoutManager mPubLayoutManager;
    @BindView(R.id.room_rank)
    AppCompatTextView mRank;
    @BindView(R.id.rank_banner)
    RankBannerView mRankBannerView;
    /**
     * Knock button container; it is hidden once the knock dialog reports a count of zero or less.
     */
    @BindView(R.id.rl_knock)
    RelativeLayout mRlKnock;
    private SVGAParser mSVGAParser;
    /**
     * When false, couple gift animations are skipped.
     *
     * Must be true for a gift with a webp URL to play on webpView.
     */
    //是否展示礼物效果
    private boolean mShowGiftEffect;
    private SuperRedPacketDialog mSuperRedPacketDialog;
    /**
     * Shows the pending knock count and is updated by the knock dialog's listener.
     */
    @BindView(R.id.tv_knock)
    TextView mTvKnock;
    /**
     * Play-rules entry; it is visible only when the room has a non-empty game description.
     */
    @BindView(R.id.mTvPlayWay)
    TextView mTvPlayWay;
    private UserViewModel mUserViewModel;
    private MemberManageDialog memberManageDialog;
    /**
     * 打开聊天消息弹框(直播间)
     *
     * Chat dialog that, while open, also receives minimized public messages, but only when
     * canMoveUp() allows it.
     */
    RoomSendLiveMsgDialog msgDialog;
    /**
     * Dismissed, if added, and then set to null in destroy().
     *
     * Half-screen message panel; it is dismissed on every room entry.
     */
    private MsgFragmentHalf msgFragmentHalf;
    private NewUserGiftDialog newUserGiftDialog;
    private OpeningGuardDialog openingGuardDialog;
    private OverlayLayer overlayLayer;
    @BindView(R.id.plum_flower_rank_layout)
    LinearLayout plumFlowerRankLayout;
    /**
     * Number shown on pubUnreadTv; resetView and scrollToBottom(true) set it back to 0.
     */
    //未读消息数
    private int pubUnreadCount;
    /**
     * Unread badge; the @ tap hides it only while the list sits at the bottom.
     */
    @BindView(R.id.pub_unread_tv)
    TextView pubUnreadTv;
    @BindView(R.id.red_packet_rain)
    LiveRedPacketRainView redPacketRain;
    private RedPacketResultListDialog redPacketResultListDialog;
    /**
     * Red-packet state view; it is asked to reload its info on each room entry.
     */
    @BindView(R.id.red_packet_state)
    LiveRedPacketStateView redPacketState;
    /**
     * Keeps only the first non-null preload response; later responses never overwrite it.
     */
    BaseResponse<PreloadUrlInfo> responseCache;
    private ReturnPackagePagDialog returnPackageDialog;
    @BindView(R.id.room_cross_fight_menu_view)
    RoomCrossFightMenuView roomCrossFightMenuView;
    @BindView(R.id.room_gift_animation_view1)
    RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView(R.id.room_gift_animation_view2)
    RoomGiftAnimationItemView roomGiftAnimationItemView2;
    @BindView(R.id.rv_function_list)
    RecyclerView rvFunctionList;
    /**
     * 定时器(用于处理麦位、嘉宾信息)
     *
     * Handler that runs the two runnables below only between onResume and onPause.
     */
    private Handler sampleHandler;
    /**
     * Sampling task that checks for a pending mic-list change and then reposts itself, so once
     * posted it keeps running every three seconds.
     */
    private Runnable sampleRunnable;
    /**
     * The gift dialogs are set to null on every room entry, so each room starts without one.
     *
     * When present, its gift list is refreshed after a template change so the gifts fit the new
     * room mode.
     */
    private RoomSendGiftDialog sendGiftDialog;
    @BindView(R.id.send_gift_progress)
    SendGiftProgressView sendGiftProgress;
    /**
     * Changed only by a successful mount switch response. The toast there reports its value.
     *
     * When false, special-mount and entry-car animations are skipped even though they passed the
     * other checks.
     */
    private boolean showMount;
    /**
     * Set to the current time in milliseconds when a preload actually starts.
     */
    long startTime;
    @BindView(R.id.svgView)
    SVGAImageView svgView;
    /**
     * Passed to the message dialog; when it is null the value from fetchProfile() is passed
     * instead.
     */
    String title;
    @BindView(R.id.tvAt)
    AppCompatTextView tvAt;
    @BindView(R.id.tv_chat_unread_count)
    TextView tvChatUnreadCount;
    @BindView(R.id.tvCloseFont)
    AppCompatTextView tvCloseFont;
    @BindView(R.id.tv_im)
    TextView tvIM;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    //设置按钮
    @BindView(R.id.tv_voice_room_setting)
    ImageView tvVoiceRoomSetting;
    /**
     * Queue of URLs built from the latest preload response; each call to preloadUrl that carries
     * data replaces it with a new copy.
     */
    LinkedList<String> urls;
    //当前登陆者信息
    private UserBase userBase;
    @BindView(R.id.view_more_place)
    View viewMorePlace;
    @BindView(R.id.webpView)
    RoomWebpAnimationView webpView;
    /**
     * Not injected; it is created on demand by checkAndCreateWishTaskView, which runs right before
     * setBase for activity type 4.
     */
    public LiveActivityNormalWishTaskView wishTaskView;
    /**
     * Game web view; resetView destroys it, sets it back to null and hides flCFGWebView.
     *
     * Destroyed and set to null in destroy(), so any later use must check for null.
     *
     * Web view that relaxGameKeyboardEvent opens or closes the soft keyboard on; while it is null
     * that event does nothing.
     *
     * Game web view; on leaving relax-game mode it is destroyed and reset to null, so any later
     * use must check for null.
     */
    //娱乐游戏Web
    //游戏webview
    CFGWebView cfgWebView = null;
    /**
     * Optional floating red-packet view; red-packet IM updates and the full-layout call skip it
     * while it is null.
     */
    private RedPacketFloatView redPacketFloatView = null;
    /**
     * Set back to true whenever the room switches to a template that is not cross-fight.
     */
    private boolean isFirstCrossFightRank = true;
    /**
     * Picks where the cross-room PK view goes in the rank banner. True puts it at index 1, after
     * the honour view, and false puts it at index 0. It starts false and the shown code never sets
     * it.
     *
     * Chooses which child of mRankBannerView is removed (index 1 when true, 0 when false) and
     * whether the banner animates up afterwards.
     */
    private boolean honourViewShow = false;
    /**
     * Starts true and is set false on an IM connect failure.
     *
     * Starts true so the reconnect banner stays hidden until a failed IM connection is recorded
     * and showConnectTips runs.
     */
    private boolean mIMConnectSucceed = true;
    private String chatContent = "";
    private String atContent = "";
    /**
     * Starts true, so the list counts as scrolled to the bottom until accessSetBottom changes it.
     *
     * True while the chat list counts as scrolled to the end; resetView and scrollToBottom set it
     * back to true.
     *
     * True while the chat list is scrolled to the bottom; it starts true because an empty list
     * counts as the bottom.
     */
    //是否评论列表底部
    private boolean isBottom = true;
    /**
     * Exposed only through the static isFollowed accessor below.
     *
     * Kept in step with the visibility of liveFollowImg by collectedStatus.
     *
     * Follow state copied from the room on entry and pushed to the adapter.
     */
    //是否已经关注主播
    private boolean mFollowed = false;
    /**
     * Last positive height reported by the gift dialog. While it is 0, setGiftLayoutParams(true)
     * falls back to the no-argument layout.
     */
    private int sendGiftDialogHeight = 0;
    /**
     * When set, these params get their top margins from height1 and height2 in
     * setGiftLayoutParams.
     *
     * Layout params of the two gift animation rows. They may be null, so each use checks them
     * first.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    /**
     * Once set by a hot-key click, every later message dialog is created with hot-key input
     * hidden, the same as for the anchor.
     *
     * This flag and the two below describe the current room only, so reLoad sets all three back to
     * false.
     */
    private boolean mHideHotKeyInput = false;
    /**
     * Both empty flags start true. While a flag is true, a type 3 ad does not make the matching
     * banner visible.
     *
     * The two banner Empty flags record whether the last list given to setBanner or
     * setBannerWebView had no items.
     *
     * A banner view is made visible only while its matching flag is false, so an empty banner is
     * never revealed.
     *
     * Together with mBannerWebViewEmpty and isShowBanner, decides which banners are shown again
     * when relax-game mode ends; a banner marked empty stays hidden.
     */
    private boolean mBannerEmpty = true;
    /**
     * Starts true and is read through the static isBannerWebViewEmpty accessor.
     */
    private boolean mBannerWebViewEmpty = true;
    /**
     * Base value for the gift row margins. A value of 0 produces negative margins, so it must be
     * set before the gift dialog reports its height.
     */
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;
    /**
     * Once set, openMoreTab stops sending getToolState for that tool key; nothing in this file
     * clears these two flags.
     */
    //是否调用了房间聊天的礼物车网页里的方法
    private boolean mCallToolsCarJsMethod = false;
    //是否调用了房间聊天的礼物特效网页里的方法
    private boolean mCallToolsGiftEffectJsMethod = false;
    /**
     * Relax-game guide popup; it is dismissed on entry if it is showing.
     */
    private GuideTrueLoveWindow guideRelaxGameWindow = null;
    /**
     * Starts at -1. The IM failure path only ever moves it from 1 to 2.
     */
    private int voiceUserNetStatus = -1;
    /**
     * Changed only for the anchor: true while the IM connection is down, and false again once it
     * is restored.
     *
     * Reset to false in destroy().
     */
    private boolean mNotNeedSetChronometerStop = false;
    /**
     * Read without a null check by the queue-change and seat-crown cases, so it must be set before
     * those messages arrive.
     */
    private RoomViewModel mRoomViewModel = null;
    private RoomCrossFightVM mRoomCrossFightVM = null;
    /**
     * Source of both room ids; while it or its room is null, both id getters return 0.
     *
     * Read by showShareDialog for the room name and hot value on the share card.
     */
    //房间入口数据
    private LiveVoiceEntryData mLiveVoiceEntryData = null;
    /**
     * Current room; it is set first in onEntryRoom and later read by the play-rules popup.
     *
     * Read without a null check by the knock cases and the gameDesc change, so it must be set
     * before those messages arrive.
     */
    private Room mRoom = null;
    /**
     * 活动的倒计时
     */
    //活动倒计时
    private ActivityCountdownView mActivityCountdownView = null;
    private FloatGroupView floatGroupView = null;
    /**
     * Created the first time a frame pop asks to be shown, then reused for later pops.
     */
    private FloatWebView floatWebView = null;
    private MiscViewModel mMiscViewModel = null;
    private RelaxGameVM relaxGameVM = null;
    /**
     * Index of the latest chat row that @-mentions me, or -1 when there is none. If the list holds
     * 10 items after the add, this becomes 9.
     */
    private int skipChatPosition = -1;
    private final String logStepTag = "stepTag";
    /**
     * -1 means no guided gift; any other value is a gift id passed to showGiftDialog by
     * sendGiftWithGuide and sendToUser.
     *
     * Passed to every sendGiftDialog.show call and reset to -1 when the dialog hides, so a guide
     * value applies to one showing only.
     *
     * Gift code taken from the latest guide-to-send-gift message; the event posted for that
     * message carries only a placeholder object, so the code is kept only in this field.
     */
    private long giftCodeGuideSendGift = -1L;
    /**
     * Set true once the game guide popup has been shown.
     *
     * Read by openMoreTab to pick the "relaxGame" guide type, then cleared so the guide is asked
     * for only once.
     */
    private boolean relaxGameNeedGuide = false;
    /**
     * Holds the query-free form of each URL still waiting to finish preloading. Removing an entry
     * is what marks that URL as done.
     */
    Set<String> usedUrl = new HashSet<>();
    boolean isPreloadFinish = false;
    /**
     * Checked on every progress tick of a preloading web view. Once it is true, loading stops and
     * the chain ends without recycling the view.
     */
    boolean isPreloadStop = false;
    private boolean isDestroy = false;
    /**
     * Fixed at 700. Being an instance final, each fragment carries its own copy.
     */
    private final int MIN_DELAY_TIME = 700;
    /**
     * Holds at most one pending mic-list change: a later set replaces any value not yet taken.
     * Reads and writes are atomic across threads.
     *
     * Always holds the latest seat list change message, whether or not the sample changed the
     * list.
     */
    private final AtomicReference<LinkerMikeListChangeIM> dataForSample = new AtomicReference<>(null);
    /**
     * Declared volatile so a write on one thread is seen by a read of the flag on another without
     * extra locking.
     *
     * Declared volatile, so a write here is visible to other threads without locking.
     *
     * Volatile so a write from one thread is seen by reads on other threads.
     */
    private volatile boolean hasNewDataForSample = false;

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them after
     * process death or a configuration change. Any setup must happen later in the lifecycle, not
     * here.
     */
    public LiveVoiceRoomFragment() {
        super();
    }

    /**
     * Static bridges write private fields of the given fragment directly, with no checks and no
     * side effects. A null fragment throws NullPointerException.
     */
    public static void accessSetBottom(LiveVoiceRoomFragment fragment, boolean isBottom) {
        fragment.isBottom = isBottom;
    }

    public static void accessSetNetControlOpen(LiveVoiceRoomFragment fragment, boolean isNetControlOpen) {
        fragment.isNetControlOpen = isNetControlOpen;
    }

    public static void accessSetFollowed(LiveVoiceRoomFragment fragment, boolean mFollowed) {
        fragment.mFollowed = mFollowed;
    }

    public static void accessSetHideHotKeyInput(LiveVoiceRoomFragment fragment, boolean mHideHotKeyInput) {
        fragment.mHideHotKeyInput = mHideHotKeyInput;
    }

    public static void accessSetShowGiftEffect(LiveVoiceRoomFragment fragment, boolean mShowGiftEffect) {
        fragment.mShowGiftEffect = mShowGiftEffect;
    }

    public static void accessSetSendGiftDialogHeight(LiveVoiceRoomFragment fragment, int sendGiftDialogHeight) {
        fragment.sendGiftDialogHeight = sendGiftDialogHeight;
    }

    public static void accessAddSelfGiftRoom(LiveVoiceRoomFragment fragment, RoomGift gift) {
        fragment.addSelfGiftRoom(gift);
    }

    /**
     * Forwarders like this pass their arguments unchanged to the private method of the same name,
     * so the callee's rules apply as they stand.
     */
    public static void accessCollect(LiveVoiceRoomFragment fragment, boolean follow, boolean isFollowed, PayloadWrapper wrapper) {
        fragment.collect(follow, isFollowed, wrapper);
    }

    public static void accessCreateGiftRefreshTime(LiveVoiceRoomFragment fragment) {
        fragment.createGiftRefreshTime();
    }

    public static void accessGetLinkerListInfo(LiveVoiceRoomFragment fragment, long l) {
        fragment.getLinkerListInfo(l);
    }

    public static void accessGetLiveResourceList(LiveVoiceRoomFragment fragment) {
        fragment.getLiveResourceList();
    }

    public static void accessGoBottom(LiveVoiceRoomFragment fragment) {
        fragment.goBottom();
    }

    /**
     * Passes a mic-list change on to the throttled handler, which works together with the
     * dataForSample and hasNewDataForSample fields.
     */
    public static void accessHandleThrottledMicListChange(LiveVoiceRoomFragment fragment, LinkerMikeListChangeIM im) {
        fragment.handleThrottledMicListChange(im);
    }

    /**
     * Returns whatever isBottom(view) reports for the given list. It neither reads nor writes the
     * isBottom field.
     */
    public static boolean accessIsBottom(LiveVoiceRoomFragment fragment, RecyclerView view) {
        return fragment.isBottom(view);
    }

    public static boolean accessIsFastClick(LiveVoiceRoomFragment fragment) {
        return fragment.isFastClick();
    }

    public static void accessIsToLiveGift(LiveVoiceRoomFragment fragment, String s, boolean isMsg) {
        fragment.isToLiveGift(s, isMsg);
    }

    public static void accessMsgDialogHideKeyBord(LiveVoiceRoomFragment fragment) {
        fragment.msgDialogHideKeyBord();
    }

    public static void accessMsgDialogOpenKeyBord(LiveVoiceRoomFragment fragment, int i) {
        fragment.msgDialogOpenKeyBord(i);
    }

    public static void accessOnReceiveGiftRoom(LiveVoiceRoomFragment fragment, RoomGift gift) {
        fragment.onReceiveGiftRoom(gift);
    }

    public static void accessRefreshGiftMsg(LiveVoiceRoomFragment fragment) {
        fragment.refreshGiftMsg();
    }

    public static void accessScrollToBottom(LiveVoiceRoomFragment fragment, boolean isReset) {
        fragment.scrollToBottom(isReset);
    }

    /**
     * Finds the first resource whose URL is "new_user_gift" and returns its position counted from
     * the end of the list rather than the start. It returns -1 when there is no such entry.
     */
    private int UserGiftPopPosition() {
        for (LiveResourceInfo item : mLiveResourceData) {
            if ("new_user_gift".equals(item.getUrl())) {
                // indexOf finds the first element equal to item. Example: with 5 resources and the
                // match at index 1, the result is 5 - 1 - 1 = 3, and the last element gives 0.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(item);
            }
        }
        return -1;
    }

    public static void accessSendActivityGiftSuccess(LiveVoiceRoomFragment fragment, RoomGiftSend send) {
        fragment.sendActivityGiftSuccess(send);
    }

    public static void accessSendGiftToAnchor(LiveVoiceRoomFragment fragment) {
        fragment.sendGiftToAnchor();
    }

    public static void accessSendGiftToUser(LiveVoiceRoomFragment fragment, UserBase base, int i) {
        fragment.sendGiftToUser(base, i);
    }

    public static void accessSetFontIsMax(LiveVoiceRoomFragment fragment, boolean isMax) {
        fragment.setFontIsMax(isMax);
    }

    public static void accessSetNewsUnNum(LiveVoiceRoomFragment fragment, int i) {
        fragment.setNewsUnNum(i);
    }

    public static void accessShowCarSwitch(LiveVoiceRoomFragment fragment, int i) {
        fragment.showCarSwitch(i);
    }

    // Replaces older entries of the same sender: a different gift is flushed to the message list,
    // the same gift loop is superseded by the new wrapper.
    private void addGiftWrapper(PayloadWrapper wrapper) {
        // addLiveGliftMsg creates the list before calling here, so the null guard only matters for
        // other callers. On an empty list the loop body never runs and the wrapper is appended as
        // it is.
        if (giftWrapper != null) {
            // Matches are gathered and removed after the loop, because removing from giftWrapper
            // while the for-each runs would throw ConcurrentModificationException.
            List<PayloadWrapper> toRemove = new ArrayList<>();
            for (PayloadWrapper existing : giftWrapper) {
                RoomGift payload = (RoomGift) wrapper.getPayload();
                RoomGift.Gift gift = payload.getGift();
                // A loop id of zero or less gets the value of DateUtil.getTimeDate(), so it has a
                // value to compare with later entries. This runs inside the loop and is repeated
                // for each existing entry once the first pass has set it.
                if (gift.getLoopId() <= 0L) {
                    gift.setLoopId(DateUtil.getTimeDate());
                    payload.setGift(gift);
                }
                RoomGift existingPayload = (RoomGift) existing.getPayload();
                // Only entries from the same sender uid are touched. Entries from other users stay
                // in the list.
                if (payload.getUser().getUid() == existingPayload.getUser().getUid()) {
                    // Example: an existing entry for uid 7 and gid 3, followed by a new wrapper
                    // for uid 7 and gid 4. The old entry is passed to refreshLiveGliftMsg and
                    // removed, and the continue skips the loop-id test for it.
                    if (payload.getGift().getGid() != existingPayload.getGift().getGid()) {
                        refreshLiveGliftMsg(existing);
                        toRemove.add(existing);
                        continue;
                    }
                    // Same sender and same gid: the entry is dropped only if the loop id also
                    // matches. Example: loop 100 against loop 100 is removed, but loop 100 against
                    // loop 200 keeps both.
                    if (payload.getGift().getLoopId() == existingPayload.getGift().getLoopId()) {
                        toRemove.add(existing);
                    }
                }
            }
            giftWrapper.removeAll(toRemove);
            // The new wrapper always goes to the end, after the removals, so the list holds it
            // whatever matched.
            giftWrapper.add(wrapper);
        }
    }

    private void addLiveGliftMsg(PayloadWrapper wrapper) {
        // A wrapper already known to isExist is not added again. The adapter is still told to
        // redraw, so the existing row can show any changes to its shared payload.
        if (isExist(wrapper)) {
            mPubAdapter.notifyDataSetChanged();
            return;
        }
        RoomGift payload = (RoomGift) wrapper.getPayload();
        // For burst gifts the shown count is replaced by the loop count before the HTML is built.
        // The rendered text then reflects the whole loop, not one send.
        if (payload.getGift().getBursts() > 0) {
            int loopCount = payload.getGift().getLoopCount();
            payload.getGift().setCount(loopCount);
        }
        // This rebuilds the display HTML after the count change. It overwrites the content
        // addSelfGiftRoom set earlier, except when isExist returned early above.
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(payload));
        if (giftWrapper == null) {
            giftWrapper = new ArrayList<>();
        }
        addGiftWrapper(wrapper);
        // Burst gifts are flushed by the refresh timer instead of immediately
        if (payload.getGift().getBursts() > 0) {
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
            return;
        }
        // Non-burst gifts skip the timer and are flushed into the message list right away.
        refreshGiftMsg();
    }

    private void addLiveMsg(PayloadWrapper wrapper) {
        addLiveMsg(wrapper, false);
    }

    private void addSelfGiftRoom(RoomGift gift) {
        // Wraps a gift sent from this client in the same payload form as a received one, so both
        // follow the same addLiveGliftMsg path.
        PayloadWrapper wrapper = new PayloadWrapper<>();
        wrapper.setPayloadType(PayloadType.ROOM_GIFT);
        wrapper.setUnRoomId(getUnRoomId());
        wrapper.setPayload(gift);
        // Burst gifts are stamped with the current wall-clock time in milliseconds. Any other gift
        // gets time 0.
        if (gift.getGift().getBursts() > 0) {
            wrapper.setTime(System.currentTimeMillis());
        } else {
            wrapper.setTime(0L);
        }
        // The HTML is built here from the count as received. For burst gifts addLiveGliftMsg
        // rebuilds it after swapping in the loop count.
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml((RoomGift) wrapper.getPayload()));
        addLiveGliftMsg(wrapper);
    }

    /**
     * Argument key for the Anchor parcelable, which all three newInstance factories store.
     */
    private static final String ANCHOR = "anchor";

    /**
     * Argument key for the int function code, which only the two-argument factory sets.
     */
    private static final String FUNC = "function";

    /**
     * Argument key for the anchor list, which only the three-argument factory stores, together
     * with POSITION.
     */
    private static final String ANCHOR_LIST = "anchorList";

    private static final String POSITION = "position";

    private void agoraMuteLocalVoice(LiveVoiceMike liveVoicePNMike) {
        if (liveVoicePNMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoicePNMike.getType()) {
                case 1:
                case 2:
                    if (getActivity() instanceof LivePlayActivity) {
                    }
                    break;
                case 0:
                    if (getActivity() instanceof LivePlayActivity) {
                    }
                    break;
            }
            if (!TextUtils.isEmpty(liveVoicePNMike.getText()) && !isAnchor) {
                FloatingApplication.getInstance().showToast(liveVoicePNMike.getText());
            }
        }
    }

    private void audienceChanged(PayloadWrapper<LiveAudience> liveAudiencePN) {
        if (liveAudiencePN == null) {
            return;
        }
        LiveAudience bean = liveAudiencePN.getPayload();
        mAudienceCount = bean.getHotValue();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(mAudienceCount, "E", "W"));
        }
        List audiences = bean.getAudiences();
        if (audiences != null) {
            if (audiences.size() > 3) {
                audiences = audiences.subList(0, 3);
            }
            Collections.reverse(audiences);
        }
        mAudienceAdapter.setList(audiences);
    }

    public static void accessShowGuardListDialog(LiveVoiceRoomFragment fragment) {
        fragment.showGuardListDialog();
    }

    private String buildShareContent(String anchorName, long anchorShortUid) {
        return "【content】性感主播在等你，一起来Lumo偶遇吧>"
                .replace("content", new StringBuffer().append(anchorName == null ? "" : anchorName).append("  ID：").append(anchorShortUid));
    }

    private void buyWishList(CommDialog dialog) {
        this.mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }

        });
    }

    public static long accessAtTime(LiveVoiceRoomFragment fragment) {
        return fragment.atTime;
    }

    public static void accessShowLiveMsgDialog(LiveVoiceRoomFragment fragment) {
        fragment.showLiveMsgDialog();
    }

    private float calculateRedPacketY() {
        float y = 0;
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            y = liveActivityBanner.getHeight();
        }
        return y + SizeUtils.dp2px(10);
    }

    private void cancelLineUp() {
        mRoomViewModel.linkerCancelSortMike(getUnRoomId(), 0)
                .observe(this, response -> {
                    if (response.succeed()) {
                        LiveVoiceLinkerManager.Companion.getInstance().setUserCurrState(0);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                });
    }

    private void checkAndCreateWishTaskView() {
        if (wishTaskView == null) {
            wishTaskView = new LiveActivityNormalWishTaskView(mHost);
            createOverLayer();
        }
    }

    private void collect(boolean isCollect) {
        collect(isCollect, false, null);
    }

    private void config(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (NetworkUtils.isConnected()) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webSettings.setAllowContentAccess(true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void configureCrossFightRankView() {
        // 关注点:判断当前是否初始化过跨房PK榜，如果没初始化就初始化，已经初始化就不用重复初始化
        if (isFirstCrossFightRank) {
            initCrossFightRankView();
            mRankBannerView.updateView();
            isFirstCrossFightRank = false;
        }
    }

    private void configureHonourView(LiveVoiceEntryData liveVoiceEntryData) {
        mRankBannerView.update(0, view -> {
            AppCompatTextView textView = view.findViewById(R.id.tv_honour);
            NumberFormater.formatLiveHonour(liveVoiceEntryData.getHotValueSum(), textView);
            return null;
        });
        //按隐藏配置处理榜单入口和荣誉值
        HideConfigUtil instance = HideConfigUtil.Companion.getInstance();
        if (instance.getRoomPopListEntrance()) {
            mRankBannerView.removeChildView(0);
            honourViewShow = false;
        }
        if (instance.getRoomContributeVal()) {
            honourView.findViewById(R.id.tv_honour).setVisibility(View.GONE);
        }
    }

    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (livePubRv == null) {
                    return;
                }
                LiveVoiceRoomFragment.accessRefreshGiftMsg(LiveVoiceRoomFragment.this);
                LiveVoiceRoomFragment.accessCreateGiftRefreshTime(LiveVoiceRoomFragment.this);
            }
        };
        mGiftRefreshTimer.start();
    }

    private void createOverLayer() {
        if (overlayLayer == null) {
            overlayLayer = wishTaskView.createFloatView();
        }
    }

    public static AtomicReference accessDataForSample(LiveVoiceRoomFragment fragment) {
        return fragment.dataForSample;
    }

    public static void accessShowLiveTaskDialog(LiveVoiceRoomFragment fragment) {
        fragment.showLiveTaskDialog();
    }

    private void dealEffectConfig(boolean isInit) {
        if (mUserViewModel == null) {
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        mUserViewModel.effectConfig().observe(this, response -> onEffectConfigResult(isInit, response));
    }

    public static boolean accessHasNewDataForSample(LiveVoiceRoomFragment fragment) {
        return fragment.hasNewDataForSample;
    }

    public static void accessShowMemberManageDialog(LiveVoiceRoomFragment fragment) {
        fragment.showMemberManageDialog();
    }

    private void entryNewLiveRoom(boolean isRun) {
        dealEffectConfig(isRun);
        mUserViewModel.fetchUserBaseInfo(getMyUid()).observe(this, response -> onEntryUserBaseResult(response));
    }

    public static boolean accessIsAnchor(LiveVoiceRoomFragment fragment) {
        return fragment.isAnchor;
    }

    public static void accessShowOpeningGuardDialog(LiveVoiceRoomFragment fragment) {
        fragment.showOpeningGuardDialog();
    }

    private void fetchCrossFightAgoraToken(@Nullable ArrayList<TargetRoomSeatList> targetRoomSeatList) {
        // 关注点: 记录当前的连麦状态
        LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
        LiveVoiceLinkerManager.Companion.getInstance().replaceTargetLinkerList(targetRoomSeatList);
        // 关注点: 开启跨房连麦
        startChannelMediaRelay();
    }

    private void fetchCrossFightBoard() {
        mRoomCrossFightVM.board(getUnRoomId(), crossFightBoardRsp -> onCrossFightBoardBegin(crossFightBoardRsp));
    }

    private String fetchProfile() {
        if (userBase != null) {
            title = CommonUtils.getTitle(userBase.getVipLevel());
            return title;
        } else {
            return "";
        }
    }

    public static boolean accessIsBottom(LiveVoiceRoomFragment fragment) {
        return fragment.isBottom;
    }

    public static void accessShowRedPacketResultListDialog(LiveVoiceRoomFragment fragment, long id, boolean flag) {
        fragment.showRedPacketResultListDialog(id, flag);
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, response -> onNormalLuckBagResult(response));
    }

    private String getAnchorName() {
        String name = "";
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                name = user.getName();
            }
        } else {
            name = mAnchor.getUserBase().getName();
        }
        return name;
    }

    private long getAnchorShortUid() {
        long shortId = 0L;
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                shortId = user.getShortId();
            }
        } else {
            shortId = mAnchor.getUserBase().getShortId();
        }
        return shortId;
    }

    private String getCover() {
        String cover = "https://img.app.example/logo/40.png";
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            cover = mLiveVoiceEntryData.getRoom().getCoverUrl();
        }
        return cover;
    }

    @NonNull
    private WholeWheatExpressionAnim.ItemView getItemView(int[] drawableId, float elementSizeDp, String url, long time) {
        return new WholeWheatExpressionAnim.ItemView(
                ImageUtils.dpToPx(elementSizeDp),
                ImageUtils.dpToPx(elementSizeDp), url, drawableId, time == 0 ? 2000 : time);
    }

    private int getItemWidth(int position) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int width = rvFunctionList.getWidth();
        width = width / mLiveResourceData.size();
        int itemWidth = width * 13 / 21;
        if (position > 0) {
            return width * position + itemWidth;
        }
        return itemWidth;
    }

    private void getLinkerListInfo(long localSeatUserUid) {
        mRoomViewModel.getSeatUserInfo(localSeatUserUid).observe(mHost, response -> onLinkerListResult(response));
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, response -> onLiveAdvertisementResult(response));
    }

    private long getLiveId() {
        return getUnRoomId();
    }

    private void getLiveResourceList() {
        mRoomViewModel.getRoomResourceList(0).observe(this, response -> onLiveResourceListResponse(response));
    }

    private void getShareInfo(Long unRoomId) {
        mRoomViewModel.fetchRoomShareInfo(unRoomId).observe(mHost, response -> onShareInfoResponse(response));
    }

    private int getWidth(int clickType) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(35);
        }
        int width = rvFunctionList.getWidth();
        width = width / mLiveResourceData.size();
        int itemWidth = width * 13 / 21;

        if (clickType > 0) {
            return width * clickType + itemWidth;
        }
        return itemWidth;
    }

    private int giftPopPosition() {
        int position = -1;
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            if ("gift".equals(mLiveResourceDatum.getUrl())) {
                position = mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(mLiveResourceDatum);
                break;
            }
        }
        return position;
    }

    private void goBottom() {
        if (isBottom) {
            //滑动到底部
            scrollToBottom(false);
        } else {
            //更新未读消息数量
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.new_text));
            }
        }
    }

    public static boolean accessIsNetControlOpen(LiveVoiceRoomFragment fragment) {
        return fragment.isNetControlOpen;
    }

    public static void accessShowSuperRedDialog(LiveVoiceRoomFragment fragment, long luckGoldNum) {
        fragment.showSuperRedDialog(luckGoldNum);
    }

    private void handleH5SendGiftMsgNext(RoomGiftSend value, RoomGift acquired) {
        RoomGift.Gift gift = acquired.getGift();
        if (gift.getLoopId() <= 0) {
            gift.setLoopId(DateUtil.getTimeDate());
            acquired.setGift(gift);
            value.setPayload(acquired);
        }
        onReceiveGiftRoom(acquired);
        addSelfGiftRoom(acquired);
        // 有中奖金币时弹窗并播放动画
        if (acquired.getGift().getLuckGoldNum() > 0) {
            showSuperRedDialog(acquired.getGift().getLuckGoldNum());
            startSVGAAnimation();
        }
    }

    /**
     * 连麦用户状态变更处理
     */
    private void handleThrottledMicListChange(LinkerMikeListChangeIM value) {
        List<VoiceLinkerItemBean> userList = value.getSeatList();
        for (VoiceLinkerItemBean voiceLinkerItemBean : userList) {
            if (voiceLinkerItemBean.getUser() != null) {
                if (voiceLinkerItemBean.getHeartbeatCrown()) {
                    String crownUrl = voiceLinkerItemBean.getHeartbeatCrownUrl();
                    if (crownUrl != null) {
                        voiceLinkerItemBean.getUser().setHeadwearUrl(crownUrl);
                    } else {
                        Uri uri = Uri.parse("android.resource://" + getResources().getResourcePackageName(R.mipmap.bg_linker_pk_wait) + "/"
                                + getResources().getResourceTypeName(R.mipmap.bg_linker_pk_wait) + "/"
                                + getResources().getResourceEntryName(R.mipmap.bg_linker_pk_wait));
                        voiceLinkerItemBean.getUser().setHeadwearUrl(uri.toString());
                    }
                }
                String systemHeadUrl = voiceLinkerItemBean.getSystemHeadUrl();
                if (!TextUtils.isEmpty(systemHeadUrl)) {
                    voiceLinkerItemBean.getUser().setHeadwearUrl(systemHeadUrl);
                }
            }
        }

        showMikeSeatLinkerView();
        LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(userList);
        if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2
                && LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid()) == -1) {
            LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
        }
        if (sendGiftDialog != null) {
            sendGiftDialog.updateSendUsers(3);
        }
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
            LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(value.getShowMikeCnt() == 1);
        }
        showWishTask();
    }

    public static boolean accessIsShowBanner(LiveVoiceRoomFragment fragment) {
        return fragment.isShowBanner;
    }

    public static void accessStartSVGAAnimation(LiveVoiceRoomFragment fragment) {
        fragment.startSVGAAnimation();
    }

    private void imConnectSuccess() {
        mIMConnectSucceed = true;
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
            mExitLiveCountDownTimer = null;
        }
    }

    /*
     * Drives the overlay of a voice live room: the tools panel, rank banner, horizontal resource list,
     * mount and gift animation views, floating widgets and ad banners. The init methods read views
     * bound by ButterKnife and mHost, so they can only run once the layout is bound and the host is
     * set. The result callbacks take server responses and update shared fields such as showMount,
     * mShowGiftEffect, mFollowed, userBase and isShowBanner. Other handlers read these fields later.
     * Static accessors let outside code read the anchor, the tools panel and the banner state. Many
     * actions go to helpers that take this fragment as their argument.
     */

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
                accessShowLiveTaskDialog(LiveVoiceRoomFragment.this);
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
                accessSetFontIsMax(LiveVoiceRoomFragment.this, true);
                MobAgent.pushRoomBigSubtitleOpen(getHostActivity(LiveVoiceRoomFragment.this));
            }

            @Override
            public void mountClick(int loopCount) {
                accessShowCarSwitch(LiveVoiceRoomFragment.this, loopCount);
            }

            @Override
            public void giftEffectClick(int loopCount) {
                // Returning null from the lambda satisfies the Kotlin function type, which expects
                // Unit, when it is called from Java.
                EffectExtKt.showGiftEffectSwitch(getHostActivity(LiveVoiceRoomFragment.this), loopCount, isSelect -> {
                    accessSetShowGiftEffect(LiveVoiceRoomFragment.this, isSelect);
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
                MobAgent.pushClickRoomWishListSettingEntrance(getHostActivity(LiveVoiceRoomFragment.this));
            }

            @Override
            public void netControlClick() {
                // Toggles the setting by reading its current state and storing the opposite.
                accessSetNetControlOpen(LiveVoiceRoomFragment.this, !accessIsNetControlOpen(LiveVoiceRoomFragment.this));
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
        crossFightRankView = LayoutInflater.from(mHost).inflate(R.layout.fragment_live_voice_room_2, mRankBannerView, false);
        mRankBannerView.addChildView(honourViewShow ? 1 : 0, crossFightRankView, () -> openCrossFightRank());
    }

    /**
     * 荣誉榜
     */
    private void initHonourRankView() {
        honourView = LayoutInflater.from(mHost).inflate(R.layout.fragment_live_voice_room, mRankBannerView, false);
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
        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this, response -> onPlumFlowerRankResponse(response));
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
            mRoomViewModel.getHeartbeatData(1).observe(mHost, response -> onHeartbeatResponse(response));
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
                ToastUtils.show("收藏成功！");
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
            ToastUtils.show(response.getMsg());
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

    /*
     * Drives the voice live room screen by turning server responses, IM payloads and connection state
     * changes into view updates: the resource bar, the seat linker list, rank banners, gift effects,
     * red packet UI, the message dialog and an embedded game web view. Most handlers are small
     * callbacks that check the response, store the result in a field and then hand off to a view or to
     * another method of the fragment. Handlers that return Unit are shaped to be passed as Kotlin
     * function values, and each returns null. State shared between handlers includes the resource list
     * behind the adapter, the host activity, the keyboard flags and the latest seat list sample.
     */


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

    /**
     * Dropping the reference lets a new half message fragment be created next time.
     */
    private void onChatMsgDialogDismiss(DialogInterface dialogInterface) {
        msgFragmentHalf = null;
    }

    /**
     * Detaches both listeners from the dismissed dialog. The field is cleared only if it still
     * points at the dialog being dismissed, so a newer dialog stays referenced.
     */
    private void onLiveMsgDialogDismiss(RoomSendLiveMsgDialog sendDialog, DialogInterface dialogInterface) {
        msgDialogHideKeyBord();
        if (msgDialog != null) {
            sendDialog.setInputDialogListener(null);
            sendDialog.setOnDismissListener(null);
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

    /*
     * Runs the voice-room screen: it takes room push payloads (gifts, prop effects, diamond balance),
     * feeds the public chat list, and opens the gift dialog through several entry points. The chat
     * list is driven through mPubAdapter and mPubLayoutManager, with isBottom and pubUnreadCount
     * tracking the scroll position and the unread badge. Gift messages can wait in giftWrapper until
     * refreshGiftMsg moves them into the list. The flags mShowGiftEffect and showMount decide whether
     * effects play and what the more-tools panel reports. resetView clears the per-room state,
     * including the embedded game, before another room is shown.
     */



    /**
     * 语音房
     */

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
        if (mAnchorUserMoreWebLayout == null) {
            initAnchorUserMoreWebLayout();
            mCallToolsCarJsMethod = false;
            mCallToolsGiftEffectJsMethod = false;
        }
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
     * onRelaxGameStart.
     */
    private void relaxGameStart() {
        LiveVoiceManager.Companion.getInstance().setSeatSimple(true);
        relaxGameVM.gameInfo(gameInfo -> onRelaxGameStart(gameInfo));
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
        // onAppointGiftUserInfo. Otherwise the gift goes out with a null target.
        if (info.getUid() > 0) {
            mUserViewModel.fetchUserBaseInfo(info.getUid()).observe(mHost, response -> onAppointGiftUserInfo(info, response));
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
            // Same lookup as sendAppointGiftToAnchorPre, but the fetched response goes to
            // onLuckyGiftUserInfo.
            mUserViewModel.fetchUserBaseInfo(info.getUid()).observe(mHost, response -> onLuckyGiftUserInfo(response));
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

            getString(R.string.live_voice_room_anchor);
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
        // accessSetNewsUnNum.
        if (isSetNews(resourcesBeans)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveVoiceRoomFragment.this, integer -> {
                        LiveVoiceRoomFragment.accessSetNewsUnNum(LiveVoiceRoomFragment.this, integer);
                    });
                }
            });
        }
    }

    /*
     * Hosts the on-screen layer of a voice live room and opens most of its dialogs: chat input, chat
     * list, gifts, red packets, guard list, tasks, member management and the partner-relation picker.
     * Small UI state lives in fields and is kept across dialog instances. This includes the chat
     * draft, the last mention time and the IM connection flag. The loaded resource list, keyed by url
     * strings, drives unread badges and the checks for gift and new-user-gift entries. Mic-list
     * changes are applied through a main-thread loop that samples at most once every three seconds. A
     * cross-fight media relay starts only after a token arrives asynchronously.
     */

    /**
     * Sets the unread count on every entry whose url is "news", not just the first one, then hands
     * the same list back to the adapter so the badge redraws; does nothing when the list is null.
     */
    private void setNewsUnNum(int comment) {
        if (mLiveResourceData != null) {
            Iterator<LiveResourceInfo> iterator = mLiveResourceData.iterator();
            while (iterator.hasNext()) {
                LiveResourceInfo next = iterator.next();
                if ("news".equals(next.getUrl())) {
                    next.setUnreadCount(comment);
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }


    /**
     * Only builds the main-looper handler and the two runnables; nothing is posted here, so
     * sampling begins when sampleRunnable is first posted to sampleHandler.
     */
    private void setupSampleProcessor() {
        sampleHandler = new Handler(Looper.getMainLooper());

        sampleRunnable = new Runnable() {
            @Override
            public void run() {
                // getAndSet(null) takes the pending snapshot and empties the slot in one step, so
                // a snapshot is handled at most once even if the flag is seen twice.
                if (accessHasNewDataForSample(LiveVoiceRoomFragment.this)) {
                    LinkerMikeListChangeIM data = (LinkerMikeListChangeIM) accessDataForSample(LiveVoiceRoomFragment.this).getAndSet(null);
                    if (data != null) {
                        accessHandleThrottledMicListChange(LiveVoiceRoomFragment.this, data);
                    }
                    // The flag is cleared even when the slot was already empty, so the next tick
                    // does nothing until new data marks it again.
                    setHasNewDataForSample(LiveVoiceRoomFragment.this, false);
                }
                // Reposts every time, with or without new data, to keep the loop alive; 3 * 1000
                // gives a 3000 ms period.
                getSampleHandler(LiveVoiceRoomFragment.this).postDelayed(this, 3 * 1000);
            }
        };

        getUsrLocalRunable = new Runnable() {
            @Override
            public void run() {
                if (linkerView != null) linkerView.getSetUserImgLocal();
            }
        };

    }


    private void shareLiveSuccess() {
        // Only the anchor reports a share; for viewers this returns before any request is made.
        if (!isAnchor) return;
        // The observer is empty, so the share response is ignored beyond being observed for this
        // fragment's lifecycle.
        mLiveViewModel.shareLive().observe(this, response -> {
        });
    }

    /**
     * Adds or refreshes the float only when isAdd is true and the remaining time is above 0;
     * otherwise it destroys the float and clears the field. With isAdd false, activityUrl is never
     * read, so it may be null on removal.
     */
    private void showActivityCountdownView(boolean isAdd, AppCountdown activityUrl) {
        if (isAdd && activityUrl.getRemainTime() > 0) {
            // The view and its click listener are built once. The click opens the pop url of the
            // AppCountdown from the call that created the view; later calls only update its
            // display.
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                mActivityCountdownView.setFloatViewClickListener(new ActivityCountdownView.FloatViewClickListener() {
                    @Override
                    public void onClick() {
                        LogUtil.logInfoTagged("showActivityCountdownView", "activityUrl=" + activityUrl.getPopUrl());
                        if (!TextUtils.isEmpty(activityUrl.getPopUrl())) {
                            PageRouter.jump(getHostActivity(LiveVoiceRoomFragment.this), activityUrl.getPopUrl());
                        }
                    }

                    @Override
                    public void countDownFinish() {
                    }
                });
            }

            mActivityCountdownView.update(activityUrl);
            // The data is always updated, but the float is shown only when the room is not in
            // relax-game mode.
            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                mActivityCountdownView.show();
            }
        } else {
            if (mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }
    }


    /**
     * Each call stamps atTime and schedules a check 5000 ms later. The check hides the hint only
     * if at least 4800 ms have passed since the latest stamp. Example: calls at 0 and 2000 ms; the
     * check at 5000 sees 3000 ms and keeps the hint, and the check at 7000 sees 5000 ms and hides
     * it.
     */
    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() - accessAtTime(LiveVoiceRoomFragment.this) >= 4800) {
                        if (tvAt != null) tvAt.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }


    private void showAudienceDialog() {
        // The audience list opens only after entry data with a room has been loaded.
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            RoomAudienceListDialog.newInstance(getUnRoomId(), 0, true).show(getChildFragmentManager(),
                    "RoomAudienceListDialog");
        }
    }

    /**
     * 展示车型
     */
    private void showCarSwitch(int carLevel) {
        MobAgent.pushClickRoomCarSwitch(mHost);
        // Logs the click, then hands the server response and the requested level to
        // onCarSwitchResponse.
        mUserViewModel.showCarSwitch(carLevel).observe(this, response -> onCarSwitchResponse(carLevel, response));
    }

    /**
     * 文字聊天框
     */
    private void showChatMsgDialog() {
        // Any chat half-sheet still shown is dismissed, and a fresh instance is created, so only
        // one is ever open from here.
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.setOnDismissListener(di -> onChatMsgDialogDismiss(di));
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    /**
     * Shows the reconnect banner while IM is down and hides it once connected. The anchor-only
     * flag changes only on a real transition, so repeated calls in the same state do nothing more.
     */
    private void showConnectTips() {
        if (!mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.live_reconnect_tips);
            liveReconnectTv.setBackgroundResource(R.drawable.shape_live_reconnect_tips_bg);
            if (isAnchor && !mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = true;
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor && mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = false;
            }
        }
    }

    /**
     * True if any resource entry has url "gift"; false when the list is null or has no such entry.
     */
    private boolean showGiftPop() {
        if (this.mLiveResourceData == null) {
            return false;
        }
        Iterator<LiveResourceInfo> it = this.mLiveResourceData.iterator();
        while (it.hasNext()) {
            LiveResourceInfo next = it.next();
            if ("gift".equals(next.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showGuardListDialog() {
        GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "liveTaskDialog");
        //统计
        LiveData<BaseResponse> liveData = mLiveViewModel.interaction("Guard");
        if (liveData != null) {
            liveData.observe(mHost, response -> {
            });
        }
    }

    private void showLiveMsgDialog() {
        // Muted users get a toast and no dialog, so nothing else in this method runs for them.
        if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.not_allow_speak);
            return;
        }
        RoomSendLiveMsgDialog newInstance = RoomSendLiveMsgDialog.newInstance(getUnRoomId(),
                chatContent, chatType, atUid, atContent,
                isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);

        this.msgDialog = newInstance;
        // When allowed, the last two chat items are copied into the dialog, and only when there
        // are more than two. Example: with 5 items, indexes 3 and 4 are passed. The copy keeps the
        // dialog's list apart from the adapter's view.
        if (canMoveUp()) {
            List<PayloadWrapper<Object>> chatList = mPubAdapter.getDatas();
            if (chatList.size() > 2) {
                int siz = chatList.size();
                List<PayloadWrapper<Object>> objects = chatList.subList(siz - 2, siz);
                newInstance.setLivePub(new ArrayList<>(objects));
            }
        }
        newInstance.setOnDismissListener(di -> onLiveMsgDialogDismiss(newInstance, di));
        newInstance.setInputDialogListener(new RoomSendLiveMsgDialog.InputDialogListener() {

            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(getHostActivity(LiveVoiceRoomFragment.this));
            }

            @Override
            public void hideKeyBord() {
                accessMsgDialogHideKeyBord(LiveVoiceRoomFragment.this);
            }

            @Override
            public void onClickKeyHot(int type) {

                // Ignores rapid repeat clicks before changing any state.
                if (accessIsFastClick(LiveVoiceRoomFragment.this)) return;
                accessSetHideHotKeyInput(LiveVoiceRoomFragment.this, true);

                ViewGroup.LayoutParams layoutParams = livePubRl.getLayoutParams();

                // Fixes the chat area at 270 dp once hot-key input is used.
                layoutParams.height = DensityUtil.dp2px(270);
                livePubRl.setLayoutParams(layoutParams);
            }

            @Override
            public void openKeyBord(int height) {
                accessMsgDialogOpenKeyBord(LiveVoiceRoomFragment.this, height);
            }

            @Override
            public void updateContent(int type, String content) {
                // An emptied draft also drops the pending mention, so the next message carries no
                // stale target.
                if (TextUtils.isEmpty(content)) {
                    setAtUid(LiveVoiceRoomFragment.this, 0L);
                }

                setChatContent(LiveVoiceRoomFragment.this, content);
                setChatType(LiveVoiceRoomFragment.this, type);
            }

        });
        newInstance.show(getChildFragmentManager(), "liveMsgDialog");
        // Records the input-method interaction; the result is not observed.
        mLiveViewModel.interaction("IME");
    }


    /**
     * 显示直播间任务弹框
     */
    private void showLiveTaskDialog() {
        // Logs the click. Publish, gift and share actions from the task dialog are then routed
        // back into this fragment.
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showGift() {
                accessSendGiftToAnchor(LiveVoiceRoomFragment.this);
            }

            @Override
            public void showShare() {
                showShareDialog();
            }
        });

        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * One member dialog is reused. If it is still attached it is dismissed first; showNow then
     * commits the new show at once.
     */
    private void showMemberManageDialog() {
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Always builds a new gift dialog after dismissing any attached one. Payment callbacks go to
     * the Alipay or WeChat helpers.
     */
    private void showNewUserGiftDialog(boolean showRecharge) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onGiftEmpty() {
                // When the gift runs out, the resource list is reloaded so the new-user-gift entry
                // can change.
                accessGetLiveResourceList(LiveVoiceRoomFragment.this);
            }

            @Override
            public void onAliPay(String orderAliPayInfo) {
                PayUtils.aliPayData(getActivity(), orderAliPayInfo, new PayUtils.OnPaySuccessListener() {

                    @Override
                    public void onPayError() {
                    }


                    @Override
                    public void onPaySuccess() {
                    }
                });
            }

            @Override
            public void onWxPay(WeChatPayBean weChatPayBean) {
                PayUtils.weiChatPayData(WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER", false),
                        weChatPayBean);
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // Sends two IM payloads on the same topic, a charge-activity message and then its guide.
        // The wrapper is serialized before its type is changed, so the first JSON keeps the first
        // type.
        if (showRecharge) {//发送充值引导
            PayloadWrapper wrapper = new PayloadWrapper();
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String json = GsonTools.toJson(wrapper);
            // The ack topic is keyed by the current user's uid and this live id.
            LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, json);

            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            String json1 = GsonTools.toJson(wrapper);
            IMClient.send(topic, json1);
        }
    }

    /**
     * One guard dialog is reused for every call and always fed the current mAnchor.
     */
    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    private void showRedPacketDialog() {
        // Opens the red-packet dialog at a vertical offset from calculateRedPacketY().
        DialogExtKt.showRedPacketDialog(mHost, false, calculateRedPacketY());
    }

    /**
     * 红包结果列表
     *
     * @param lrpId  红包id
     * @param isMine 是否是自己领取的红包结果展示
     */
    private void showRedPacketResultListDialog(long lrpId, boolean isMine) {
        // Reuses one result dialog. A later call dismisses it before setting the new id and
        // showing it again.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, isMine);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRelationSelectDialog() {
        // The master seat always gets the relation dialog. Seats 2 or 5 get it only when isCouple
        // is true, and anyone else gets nothing. It is shown on the activity's fragment manager,
        // not this fragment's.
        if (LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(getMyUid())) {
            //房主弹伴侣选择框
            BlindDateRelationDialog.Companion
                    .newInstance()
                    .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
        } else {
            if (LiveVoiceLinkerManager.Companion.getInstance().is2Or5SeatIndex(getMyUid())
                    && LiveVoiceLinkerManager.Companion.getInstance().isCouple(getMyUid())) {
                BlindDateRelationDialog.Companion
                        .newInstance()
                        .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }
        }
    }

    private void showRelaxGameGuide() {
        // 第一次点更多按钮引导
        if (mHost == null || mHost.isFinishing() || viewMorePlace == null) {
            return;
        }
        // Shown only while the "relaxGameGuide" flag is false, after 500 ms so the "more" view has
        // been laid out.
        if (!KV.getBoolean("relaxGameGuide")) {
            viewMorePlace.postDelayed(() -> showRelaxGameGuideWindow(), 500);
        }
    }

    private void showShareHintDialog(String strAnchorUid) {
        // commDialog is shared with showWarnDialog, so whichever is called last reuses the same
        // instance.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(strAnchorUid, R.string.share_hint_title, R.string.share_hint_confirm, this::onShareHintConfirm);
    }

    private void showSuperRedDialog(long redPacketId) {
        // A super red packet always replaces any one already attached, showing the new packet id.
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(redPacketId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    /**
     * 显示未读
     */
    private void showUnreadCount(int unreadCount) {
        // Counts above 99 show "99+"; for example 150 shows "99+" and 42 shows "42". Zero or a
        // negative count hides the badge.
        if (unreadCount > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText(unreadCount + "");
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }


    /**
     * True if any resource entry has url "new_user_gift"; false for a null list or no match.
     */
    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        Iterator<LiveResourceInfo> iterator = mLiveResourceData.iterator();
        while (iterator.hasNext()) {
            LiveResourceInfo next = iterator.next();
            if ("new_user_gift".equals(next.getUrl())) {
                return true;
            }
        }
        return false;
    }


    private void showWarnDialog(String alertMsg) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        // The warning has a single acknowledge button and no callback, so confirming only closes
        // it.
        commDialog.showOneButtonDialog(alertMsg, getString(R.string.warn_title), getString(R.string.i_know), null);
    }

    private void showWishTask() {
        //主播开始游戏
        checkAndCreateWishTaskView();
        if (wishTaskView != null) wishTaskView.entryRoomAfterStartGame();
    }

    private void startChannelMediaRelay() {
        LogUtil.logErrorTagged("channelMediaRelay", "start relay isOnMic = " + LiveVoiceLinkerManager.Companion.getInstance().isOnMic());
        LogUtil.logErrorTagged("channelMediaRelay", "start relay isCrossFight = " + LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight());

        // The relay starts only when this user is on mic and the room is in cross-fight mode;
        // otherwise nothing is requested.
        if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic()
                && LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            // The token arrives asynchronously. Its source and destination tokens are handed to
            // the Agora delegate, and the callback returns null as its result.
            mRoomCrossFightVM.agoraToken(getUnRoomId(), agoraChannelToken -> {
                // channel tokens are secrets and are not written to the log
                LogUtil.logErrorTagged("channelMediaRelay", "start relay agoraToken received = " + (agoraChannelToken != null));
                AgoraAgentDelegate.INSTANCE.startChannelMediaRelayEx(agoraChannelToken.getSrcAgoraChannelToken(),
                        agoraChannelToken.getDestAgoraChannelToken());
                return null;
            });
        }
    }

    /*
     * Runs the voice live room screen: it holds the room entry data and the anchor, and answers room
     * and user id queries with 0 fallbacks. A message handler routes numbered codes to the public chat
     * list, entry animations, preloading and a linker-list refresh that re-posts itself every 2
     * seconds. Gift sends from H5 pages fan out over a payload list or a single payload. destroy() is
     * a one-shot teardown, guarded by isDestroy, that quits the game SDK, leaves EventBus, cancels the
     * timers and clears views, dialogs and pooled web views. Static setters let outside code write the
     * private chat and at fields.
     */





    /**
     * 语音直播Fragment
     */

    /**
     * Returns 0 and logs an error when the entry data has not arrived; the 112 message case treats
     * 0 as no room yet and skips the fetch.
     */
    public long getUnRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getUnRoomId();
        } else {
            LogUtil.logErrorTagged("getUnRoomId", "unRoomId is null");
        }
        return 0;
    }

    /**
     * Same fallback as getUnRoomId, but reads the short room id.
     */
    public long getShortRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getRoomId();
        } else {
            LogUtil.logErrorTagged("getShortRoomId", "shortRoomId is null");
        }
        return 0;
    }

    /**
     * Returns 0 when no user is logged in.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        } else {
            return 0;
        }
    }

    /**
     * With no anchor set, this answers with the viewer's own uid, so a user with uid 42 gets 42;
     * use getAnchorUidOnly to tell that case apart by its 0.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return getMyUid();
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }

    public long getAnchorUidOnly() {
        if (mAnchor == null) {
            return 0;
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }


    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }

    /**
     * 设置关注
     */
    public void collectedStatus(boolean show) {
        if (liveFollowImg != null) {
            liveFollowImg.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        mFollowed = show;
    }

    /**
     * The settings icon shows only for admins and the relation-rule icon only in dating mode. Both
     * ImageViews are used without a null check, so call this only after view binding.
     */
    private void updateView() {
        if (linkerButtonView != null) {
            linkerButtonView.updateUI();
        }
        tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
        mImvRelationRule.setVisibility(LiveVoiceManager.Companion.getInstance().getRoomMode().isDating() ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击用户
     */
    public void clickUser() {
        // Passes whatever user LiveVoiceUserManager currently holds to sendToUser.
        sendToUser(LiveVoiceUserManager.Companion.getInstance().getUser());
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Makes teardown idempotent: a second call returns at once.
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        CFGameSDK.GameLifecycleApi.quitGame();
        CFGameSDK.finishGameWindow();

        if (cfgWebView != null) {
            cfgWebView.destroy();
            cfgWebView = null;
        }

        // After unregistering, dismissCamera no longer receives DismissCameraEvent.
        EventBus.getDefault().unregister(this);
        if (mPubAdapter != null) {
            // The list is emptied before the adapter is detached and released.
            mPubAdapter.setWrappers(new ArrayList<>());
        }
        if (livePubRv != null) {
            livePubRv.setAdapter(null);
        }
        mPubAdapter = null;
        mPubLayoutManager = null;

        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = null;

        if (mHeartTime != null) {
            mHeartTime.cancel();
        }

        mHeartTime = null;

        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        mExitLiveCountDownTimer = null;
        mNotNeedSetChronometerStop = false;

        if (mSVGAParser != null) {
            mSVGAParser = null;
        }

        if (liveBanner != null) {
            liveBanner.stopCount();
        }

        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
        }

        if (giftFloatLayout != null) {
            giftFloatLayout.clearAnimation();
        }
        if (globalBarrage != null) {
            globalBarrage.clear(true);
            globalBarrage.setEnterAnimActionListener(null);
            globalBarrage.setOnBarrageClickListener(null);
        }
        if (enterAnimation != null) {
            enterAnimation.clearView();
        }

        if (giftAnimationOperation != null) {
            giftAnimationOperation.clearAnimation();
        }
        giftAnimationOperation = null;

        if (webpView != null) {
            webpView.clear();
        }

        if (entryCarView != null) {
            entryCarView.clear();
        }

        if (linkerView != null) {
            linkerView.destroy();
        }
        // Blanks the stored background url under the key "liveBackgroundUrl" plus the current uid,
        // for example "liveBackgroundUrl42" for uid 42.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        // WebViewPools is a shared singleton, so this destroys the pooled web views for every user
        // of the pool.
        WebViewPools.getInstance().destroy();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
        }
        mActivityCountdownView = null;

        resetRichRatioView();
        resetFloatWebView();

        if (mBlindDateResultView != null) {
            mBlindDateResultView.clearAnim();
        }

        // The dialog is dismissed and then dropped, so a later dismissSendGiftDialog does nothing.
        if (null != sendGiftDialog) {
            sendGiftDialog.dismiss();
        }
        sendGiftDialog = null;

        if (null != mRankBannerView) {
            mRankBannerView.destory();
        }

        if (wishTaskView != null) {
            wishTaskView = null;
        }

        if (overlayLayer != null) {
            overlayLayer = null;
        }

        if (redPacketFloatView != null) {
            redPacketFloatView.destroy();
            redPacketFloatView = null;
        }

        // The half-screen message fragment is dismissed only while it is added, and with state
        // loss allowed, so dismissing after the state has been saved does not throw.
        if (msgFragmentHalf != null) {
            if (msgFragmentHalf.isAdded()) {
                msgFragmentHalf.dismissAllowingStateLoss();
            }
            msgFragmentHalf = null;
        }

    }

    /**
     * Unlike destroy(), keeps the dialog reference so it can be shown again.
     */
    public void dismissSendGiftDialog() {
        if (null != sendGiftDialog) {
            sendGiftDialog.dismiss();
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        // Lets the base class handle the message first, then acts on the codes below; unknown
        // codes are ignored.
        super.handleMessageInfo(msg);
        switch (msg.what) {
            case 106:
                scrollToBottom(true);
                break;
            case 108:
                PayloadWrapper wrapper = (PayloadWrapper) msg.obj;
                addLiveMsg(wrapper);
                break;
            // Code 110 carries either an EntrySlideIM for the slide banner or, otherwise, a
            // PayloadWrapper for the entry animation; any other object type fails the cast.
            case 110: {
                if (msg.obj instanceof EntrySlideIM) {
                    EntrySlideIM entry = (EntrySlideIM) msg.obj;
                    if (entrySlideView != null) {
                        entrySlideView.update(entry);
                    }
                } else {
                    PayloadWrapper wrapper1 = (PayloadWrapper) msg.obj;
                    if (enterAnimation != null) {
                        enterAnimation.addEnterAnimation(wrapper1);
                    }
                }
                break;
            }
            case 111:
                startPreload();
                break;
            // The message re-posts itself after 2000 ms whether or not the room id is known yet,
            // so the refresh loop keeps running until the handler's pending 112 messages are
            // removed.
            case 112: //刷新连麦列表
                if (getUnRoomId() != 0) {
                    getLinkerListInfo(getUnRoomId());
                }
                commHandler.sendEmptyMessageDelayed(112, 2000);
                break;
            default:
                break;
        }

    }

    /**
     * 处理H5发送礼物消息
     */
    public void handleH5SendGiftMsg(RoomGiftSend bag) {
        if (bag != null) {
            List<RoomGift> giftSends = bag.getPayloadList();
            if (giftSends != null && giftSends.size() > 0) {
                for (RoomGift giftSend : giftSends) {
                    if (giftSend != null && giftSend.getGift() != null) {
                        handleH5SendGiftMsgNext(bag, giftSend);
                    }
                }
            } else {
                if (bag.getPayload() != null && bag.getPayload().getGift() != null) {
                    RoomGift giftSend = bag.getPayload();
                    handleH5SendGiftMsgNext(bag, giftSend);
                }
            }
        }
    }

    /**
     * Cancels any running timer first, so only one countdown is ever active. It runs 20000 ms with
     * 1000 ms ticks that do nothing. When it finishes, it closes the room with liveOff(true) only
     * if the fragment is still attached to a LiveVoiceRoomActivity and the IM connection has not
     * succeeded.
     */
    private void startExitLiveCountDown() {
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        //20秒后关闭
        mExitLiveCountDownTimer = new CountDownTimer(1000 * 20, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // getActivity is null once the fragment is detached, in which case nothing
                // happens.
                if (getActivity() != null) {
                    FragmentActivity currentActivity = getActivity();
                    if (currentActivity instanceof LiveVoiceRoomActivity) {
                        LiveVoiceRoomActivity liveRoomActivity = (LiveVoiceRoomActivity) currentActivity;
                        if (!LiveVoiceRoomFragment.getIMConnectSucceed(LiveVoiceRoomFragment.this)) {
                            liveRoomActivity.liveOff(true);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Delivered on the main thread, so hiding the layout here is a direct view change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 开始播放SVGA动画
     */
    private void startSVGAAnimation() {
        // Returns early without a view. mSVGAParser is used without a null check, so it must be
        // set before this is called. The view is checked again in the callback because parsing
        // completes later, possibly after destroy() has released views. Parse errors are ignored.
        if (svgView == null) {
            return;
        }
        mSVGAParser.y("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                //加载完成
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgView.setImageDrawable(drawable);
                    svgView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Static accessors and setters that give outside callers access to private fields of a given
     * fragment instance.
     */
    public static RoomSendGiftDialog getSendGiftDialog(LiveVoiceRoomFragment fragment) {
        return fragment.sendGiftDialog;
    }

    public static void setAtContent(LiveVoiceRoomFragment fragment, String str) {
        fragment.atContent = str;
    }

    public static void setAtUid(LiveVoiceRoomFragment fragment, long atUid) {
        fragment.atUid = atUid;
    }

    public static void setChatContent(LiveVoiceRoomFragment fragment, String str) {
        fragment.chatContent = str;
    }

    public static void setChatType(LiveVoiceRoomFragment fragment, int i) {
        fragment.chatType = i;
    }

    public static void setGiftCodeGuideSendGift(LiveVoiceRoomFragment fragment, long j) {
        fragment.giftCodeGuideSendGift = j;
    }

    /**
     * 打开连接跳转
     */
    public void getTrueLoveUrl() {
        // Delegates with an empty url and a tid of 0, so no tid parameter is appended.
        getTrueLoveUrl("", 0L);
    }

    public static void setHasNewDataForSample(LiveVoiceRoomFragment fragment, boolean hasNewData) {
        fragment.hasNewDataForSample = hasNewData;
    }

    /**
     * 跳转真爱url webview
     *
     * @param url
     * @param tid
     */
    private void trueLoveUrlParam(String url, long tid) {
        MobAgent.pushTrueLoveClick(mHost, "room_love_entrance");
        String urlTemp = url;
        if (url.startsWith("popolive")) {
            urlTemp = urlTemp + "&needGuide=false";
        } else {
            if (url.contains("?")) {
                urlTemp = urlTemp + "&needGuide=false";
            } else {
                urlTemp = urlTemp + "?needGuide=false";
            }
        }
        if (tid > 0) {
            urlTemp = urlTemp + "&tid=" + tid;
        }
        PageRouter.jump(getActivity(), urlTemp);
    }

    /**
     * @return 获取H5url
     */
    public String getUrl() {
        // Takes the head of the urls queue and records its part before '?' in usedUrl.
        // LinkedList.poll gives null when the queue is empty.
        String url = urls.poll();
        usedUrl.add(url == null ? null : url.split("\\?")[0]);
        return url;
    }

    /**
     * Forwards to the more-actions web layout, and does nothing when that layout is not set.
     */
    public void handlePageRouterClick(String url, int mFrom) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, mFrom);
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Log.e("stepTag", "LiveVoiceRoomFragment initVariables " + DateUtil.getCurrentDate());
        EventBus.getDefault().register(this);
        setupSampleProcessor();
        mHost = (AppCompatActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
            function = bundle.getInt("function", 0);
        }

        initHandler();

        isAnchor = mAnchor == null;

        mAudienceAdapter = new RoomSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> onAudienceItemListClick(adapter, view, position));

        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        mRoomCrossFightVM = new ViewModelProvider(mHost).get(RoomCrossFightVM.class);

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                if (!list.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {

            @Override
            public void addMsgSuccess() {
                accessGoBottom(LiveVoiceRoomFragment.this);
            }

            @Override
            public void follow(PayloadWrapper payloadWrapper) {
                if (!isFollowed(LiveVoiceRoomFragment.this))
                    accessCollect(LiveVoiceRoomFragment.this, true, true, payloadWrapper);
            }

            @Override
            public void guideClick(PayloadType payloadType) {
                switch (payloadType) {
                    case LIVE_USER_ACTIVATION_LOVE: //真爱
                        getTrueLoveUrl();
                        break;
                    case LIVE_USER_ACTIVATION_GUARD://守护
                        accessShowGuardListDialog(LiveVoiceRoomFragment.this);
                        MobAgent.pushClickProfileGuardEntrance(getHostActivity(LiveVoiceRoomFragment.this));
                        break;
                    case LIVE_USER_ACTIVATION_VIP://vip
                        getHostActivity(LiveVoiceRoomFragment.this).startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case LIVE_USER_ACTIVATION_GREET://打招呼
                        // 直播间打招呼
                        accessShowLiveMsgDialog(LiveVoiceRoomFragment.this);
                        break;
                }
            }

            @Override
            public void showGift() {
                accessSendGiftToAnchor(LiveVoiceRoomFragment.this);
            }

            @Override
            public void showPKDialog(LivePKInvite livePKInvite) {
            }
        });
        mPubAdapter.setListener(id -> onAudienceUidClick(id));
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String url, PayloadType type) {
                if (type == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    accessIsToLiveGift(LiveVoiceRoomFragment.this, url, false);
                } else if (type == PayloadType.LIVE_GUARD_BUY_BULLETIN && accessIsAnchor(LiveVoiceRoomFragment.this)) {
                    //主播不跳转
                } else {
                    PageRouter.jump(getActivity(), url);

                    if (type == PayloadType.ROOM_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(getHostActivity(LiveVoiceRoomFragment.this));
                    } else if (type == PayloadType.LIVE_LUCK_STAR_BULLETIN) {//幸运星公屏消息点击量
                        MobAgent.pushClickRoomLuckyStarNotice(getHostActivity(LiveVoiceRoomFragment.this));
                    } else if (type == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {//公屏消息盲盒
                        if (!TextUtils.isEmpty(url)) {
                            MobAgent.pushClickPublicScreenBlindBoxJoin(getHostActivity(LiveVoiceRoomFragment.this));
                        }
                    }
                }
            }

            @Override
            public void onSeeRedPacketReward(long redpackId) {
                accessShowRedPacketResultListDialog(LiveVoiceRoomFragment.this, redpackId, false);
                MobAgent.pushClickScreenRoomRedPacketList(getHostActivity(LiveVoiceRoomFragment.this));
            }
        });

        UnreadCountLiveData.getInstance().observe(this, count -> onUnreadCountChanged(count));

        if (mAnchor == null)
            LivePushStateLiveData.getInstance().observe(this, state -> onLivePushStateUpdate(state));
        else
            LivePlayerStateLiveData.getInstance().observe(this, state -> onLivePlayerStateUpdate(state));

        IMStateLiveData.getInstance().observe(this, s -> onIMStateUpdate(s));
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());

        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        relaxGameVM = new ViewModelProvider(mHost).get(RelaxGameVM.class);
        GiftViewModel giftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        giftViewModel.bag(it -> null);
    }

    @Override
    public void initViews(View view) {
        initLinkerViewLayoutParams();
        redPacketFloatView = new RedPacketFloatView(mHost);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        honourViewShow = true;
        initHonourRankView();
        mRankBannerView.updateView();
        giftFloatLayout.setOnUserClickTypeListener(new RoomGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickType(String url) {
                accessIsToLiveGift(LiveVoiceRoomFragment.this, url, true);
            }

            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(getHostActivity(LiveVoiceRoomFragment.this));
            }

            @Override
            public void onUserClickPoPoUrl(String poPoUrl) {
                if (!accessIsAnchor(LiveVoiceRoomFragment.this))
                    PageRouter.jump(getHostActivity(LiveVoiceRoomFragment.this), poPoUrl);
            }

            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == payloadType) {//上报幸运星漂浮点击量
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }
        });
        giftFloatLayout.setOnGiftFloatClickListener(url -> onSchemeJump(url));
        giftAnimationItemView1LP = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) roomGiftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) roomGiftAnimationItemView2.getLayoutParams();
        setGiftLayoutParams();
        giftAnimationOperation = new RoomGiftAnimationOperation(roomGiftAnimationItemView1, roomGiftAnimationItemView2, mHost, giftRewardWebpRl, height1);
        liveReconnectTv.setSelected(true);
        globalBarrage.setEnterAnimActionListener(height -> onEnterAnimationTopChanged(height));
        globalBarrage.setOnBarrageClickListener(barrage -> onBarrageClick(barrage));

        @ColorInt int color = getResources().getColor(R.color.color_f7f7f7);
        @Px int space = DensityUtil.dp2px(2);
        mPubLayoutManager = new LinearLayoutManager(mHost);
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);
        LinearItemDecoration decoration = new LinearItemDecoration(mHost, RecyclerView.VERTICAL, space, color);
        livePubRv.addItemDecoration(decoration);
        livePubRv.setItemAnimator(null);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    accessSetBottom(LiveVoiceRoomFragment.this, accessIsBottom(LiveVoiceRoomFragment.this, livePubRv));
                    if (accessIsBottom(LiveVoiceRoomFragment.this) && pubUnreadTv.getVisibility() == View.VISIBLE)
                        accessScrollToBottom(LiveVoiceRoomFragment.this, true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (topPosition == 0) {
                            LiveVoiceRoomMessageFragment.Companion.get().loadMoreHistoryMessages();
                        }
                    }
                }
            }
        });

        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);
        initLiveResourceAdapter();
        initSVGAParser();
        initKnock();
        redPacketState.setOnClick(vo -> onRedPacketVerifiedWithFloat(vo));
        redPacketFloatView.setOnClick(vo -> onRedPacketVerified(vo));
        if (redPacketRain != null) {
            redPacketState.setOnChange(vo -> onRedPacketRainVerified(vo));
            redPacketRain.setOnClick(vo -> onRedPacketVerifiedAgain(vo));
        }
        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        linkerButtonMenuView.setVisibility(View.VISIBLE);
        acivTrueLove.setVisibility(View.VISIBLE);
        acivTrueLove.setImageResource(R.mipmap.bg_true_your_live);
        initFloatGroup();
        initFloatWeb();
    }

    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
        initPlumFlowerRank();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreWebLayoutJSInvoke(MoreWebLayoutJSInvokeEvent event) {
        if (event == null) {
            return;
        }
        if (mAnchorUserMoreWebLayout == null) {
            return;
        }
        if (mHost == null) {
            return;
        }
        if (mHost.isFinishing() || mHost.isDestroyed()) {
            return;
        }

        mAnchorUserMoreWebLayout.getToolState(event.getType(), event.getState());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initLinkerViewLayoutParams();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightPermissionEvent(CommonEvent<Long> event) {
        if (event.getType() == EventType.RoomCrossFightPermission) {
            if (tvVoiceRoomSetting != null) {
                tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightUpMicEvent(CommonEvent<Long> event) {
        if (event.getType() == EventType.RoomCrossFightUpMic) {
            LogUtil.logErrorTagged("channelMediaRelay", "receive EventType.RoomCrossFightUpMic");
            startChannelMediaRelay();
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        HawkListUtil.getInstance().destroy();
        if (sampleHandler != null && sampleRunnable != null) {
            sampleHandler.removeCallbacks(sampleRunnable);
        }
        super.onDestroy();
    }

    /*
     * Runs the voice-room screen. Main-thread EventBus subscribers feed the public chat list: history
     * is inserted while the viewport is held in place, the initial set replaces the list, and live
     * payloads are routed by type. onEntryRoom rebuilds all room state from the entry data and sets
     * the shared LiveVoiceManager room mode in a fixed order, so later matches override earlier ones.
     * The lifecycle hooks start and stop the periodic runnables on sampleHandler, and one click
     * handler dispatches every bottom-bar and panel tap, using fields that onEntryRoom has set, such
     * as mRoom.
     */


    /**
     * Inserts older messages without moving what the user sees. If the first visible row is index
     * 3 with top -20 and 5 messages arrive, the list scrolls to index 8 at offset -20, so the same
     * row stays in the same place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryMessages(VoicePubHistoryMsgEvent messageEvent) {
        // Defaults of index 0 and top 0 are used when no row is laid out yet.
        int top = 0;
        int index = 0;
        if (livePubRv.getLayoutManager() != null) {
            index = ((LinearLayoutManager) livePubRv.getLayoutManager()).findFirstVisibleItemPosition();
        }
        View firstChildView = livePubRv.getLayoutManager().findViewByPosition(index);
        if (firstChildView != null) {
            top = firstChildView.getTop();
        }

        // The offset arithmetic below assumes the history is inserted ahead of the existing rows.
        mPubAdapter.insertAll(messageEvent.getHistoryMessages());
        if (livePubRv.getLayoutManager() != null) {
            ((LinearLayoutManager) livePubRv.getLayoutManager()).scrollToPositionWithOffset(index + messageEvent.getHistoryMessages().size(), top);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent event) {
        if (floatGroupView != null) {
            floatGroupView.updateRichRatio(event.getMobileControl());
        }
    }

    /**
     * Replaces the whole list with the initial batch; it does nothing while the adapter is not yet
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitialMessages(VoicePubInitialMsgEvent messageEvent) {
        if (null != mPubAdapter) {
            mPubAdapter.clear();
            mPubAdapter.addAll(messageEvent.getInitialMessages());
        }
    }

    /**
     * MAIN_ORDERED queues each event on the main thread in posting order, even when it is posted
     * from the main thread, so messages keep their arrival order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(VoicePubMsgEvent messageEvent) {
        PayloadWrapper payloadWrapper = messageEvent.getWrapper();

        // Drops the message when the wrapper is null or when my uid is in its exclude list.
        if (payloadWrapper == null || (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(getMyUid()))) {
            // 无效数据
            return;
        }

        // In minimized mode the payload is appended as-is, with no type routing, gift effects or @
        // tracking.
        boolean minimize = messageEvent.getMinimize();
        if (minimize) {
            mPubAdapter.addData(payloadWrapper);
            if (msgDialog != null && canMoveUp()) {
                msgDialog.addLivePub(payloadWrapper);
            }
            scrollToBottom(true);
            return;
        }
        // Each payload type decides whether to append a row, delay it, play effects or expand
        // history; unlisted types are dropped.
        switch (payloadWrapper.getPayloadType()) {
            case APP_ACTIVITY_BULLETIN:
                // A rate-limited bulletin returns here. Otherwise there is no break, so control
                // falls through to the shared append path of the cases below.
                if (playMsgLimit(((LiveWishText) payloadWrapper.getPayload()).getExpandJsonInfo())) {
                    return;
                }

            case ROOM_FOLLOW:
            case ROOM_TITLE:
            case ROOM_SYS:
            case ROOM_TIPS:
            case ROOM_CHAT:
                /*
                 * 申请上麦、下麦、管理员变更
                 * 用户进入房间、关注主播
                 * 房间标题改变
                 * 房间消息
                 */
            case APP_REDPACK_BULLETIN: {
                addLiveMsg(payloadWrapper);


                // An @ in a chat row addressed to me records that row's index, which is the last
                // one just added, and shows the @ shortcut.
                if (PayloadType.ROOM_CHAT.equals(payloadWrapper.getPayloadType())) {
                    if (((LiveChat) payloadWrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                        skipChatPosition = mPubAdapter.getDatas().size() - 1;
                        showAtTextView();
                    }
                }
                break;
            }
            // My own room action is posted to commHandler as message 108 after 3000 ms instead of
            // being appended now. Other users' actions are appended at once.
            case ROOM_ACTION: {
                LiveChat liveChat = (LiveChat) payloadWrapper.getPayload();
                // minimize is always false here, because the minimized path has already returned.
                if (!minimize && liveChat != null && liveChat.getUser() != null && liveChat.getUser().getUid() == getMyUid()) {
                    Message msg = new Message();
                    msg.what = 108;
                    msg.obj = payloadWrapper;
                    commHandler.sendMessageDelayed(msg, 3000);
                    break;
                }
                addLiveMsg(payloadWrapper);
                break;
            }
            case ROOM_LIKE: {//点赞
                addLiveMsg(payloadWrapper);
                break;
            }
            // When the GiftAnim process gate is closed, the gift is neither animated nor added to
            // the chat.
            case ROOM_GIFT: {
                if(ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.GiftAnim)) {
                    // This check is always true at this point for the same reason as above, so
                    // effects always run when the gate is open.
                    if (!minimize) {
                        //礼物特效处理
                        onReceiveGiftRoom(payloadWrapper);
                        RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
                        if (roomGift == null) {
                            break;
                        }
                        // A Gift is built only to carry the icon URL to the send-all animation
                        // from the sender to each recipient.
                        Gift gift = new Gift();
                        gift.setIconUrl(roomGift.getGift().getIconUrl());
                        List<RoomGift.User> users = roomGift.getToUsers();

                        RoomSendGiftDialog.sendAllGiftAnim(gift.getIconUrl(), roomGift.getUser().getUid(), users);
                    }

                    // 插入聊天条目
                    addLiveMsg(payloadWrapper, true);
                }
                break;
            }

            // Expands a history batch into separate rows, converting each chat with this wrapper's
            // live short uid and live uid.
            case ROOM_HISTORY_CHAT:
                // 解析历史记录消息
                LiveHistoryChat livePayload = (LiveHistoryChat) payloadWrapper.getPayload();
                // A missing or empty history list adds nothing.
                if (livePayload == null || livePayload.getHistoryList() == null || livePayload.getHistoryList().isEmpty()) {
                    break;
                }
                for (LiveChat chat : livePayload.getHistoryList()) {
                    addLiveMsg(chat.toRoomPayload(payloadWrapper.getLiveShortUid(), payloadWrapper.getLiveUid()));
                }
                break;
            case ROOM_WELCOME_WORD: {
                addLiveMsg(payloadWrapper);
            }
            break;

            case ROOM_INTERACT_INVITE:
                // 您的主播向您发出了互动邀请
                addLiveMsg(payloadWrapper);
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds every part of the screen for a newly entered room, including on reconnect, which is
     * forwarded to entryNewLiveRoom.
     */
    public void onEntryRoom(LiveVoiceEntryData liveVoiceEntryData, boolean toReconnect) {
        Log.e("stepTag", "LiveVoiceRoomFragment onEntryRoom " + DateUtil.getCurrentDate());

        // Closes the prepare screen if it is still alive, so it does not stay under the room.
        Activity liveVoicePrepareActivity = FloatingApplication.getInstance().getActivity(LiveVoicePrepareActivity.class);
        if (liveVoicePrepareActivity != null
                && !liveVoicePrepareActivity.isDestroyed()
                && !liveVoicePrepareActivity.isFinishing()) {
            liveVoicePrepareActivity.finish();
        }

        // mRoom is set before configureHonourView, but mLiveVoiceEntryData is only assigned after
        // it, so that call sees the new data only through its parameter.
        mRoom = liveVoiceEntryData.getRoom();

        configureHonourView(liveVoiceEntryData);

        mLiveVoiceEntryData = liveVoiceEntryData;
        UserBase master = mRoom.getMasterUser();

        // The room mode comes from the template first. Bomb, fight and relax game then overwrite
        // it in that order, so the last match wins. With throwBomb true and fight info present,
        // but no relax game, the mode ends up as FIGHT.
        LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.Companion.find(mRoom.getTemplateType()));

        setAnchor(master.getShortId(), master.getLiangNum(), master.getName(), master.getAvatar());

        //这里查询杯赛分数板
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            //查询杯赛信息
            if (mRoom.isInCrossFight()) {
                fetchCrossFightBoard();
            } else {
                // Outside an active cup fight, the state is forced to END instead of fetching the
                // board.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
            }
            configureCrossFightRankView();
            if (linkerView != null) {
                linkerView.micShow(LiveVoiceManager.Companion.getInstance().getMicShow(), false);
            }
        }
        if (mRoom.getThrowBomb()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.BOMB);
            if (bombRecordView != null) {
                bombRecordView.entryRoomAfterStartGame();
            }
        }

        // Dating info seeds the indicator step and the assistance switch; a null Boolean switch
        // counts as false.
        DatingInfo datingInfo = mRoom.getDatingInfo();
        if (datingInfo != null) {
            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
            LiveVoiceIndicatorManager.Companion.getInstance().setSwitchState(Boolean.TRUE.equals(datingInfo.getAssistanceSwitch()));
            showRelationSelectDialog(datingInfo);
        }

        RoomFightInfo roomFightInfo = mRoom.getRoomFightInfo();
        if (roomFightInfo != null) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
            // Posts the current fight score so that subscribers show it at once.
            EventBus.getDefault().post(FightScoreChangeEvent.obtain(roomFightInfo));
        }

        RelaxGameRoomModel relaxGameInfo = mRoom.getRelaxGameInfo();
        if (relaxGameInfo != null && relaxGameInfo.getInGame()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.RELAX_GAME);
            relaxGameStart();
        }

        getShareInfo(mRoom.getUnRoomId());

        showWishTask();

        //是否展示banner
        isShowBanner = false;

        //设置房主关注状态
        mFollowed = mRoom.getFollow();
        // The follow button is hidden when already following, and the adapter gets the same state.
        liveFollowImg.setVisibility(mFollowed ? View.GONE : View.VISIBLE);

        if(mPubAdapter != null) {
            mPubAdapter.setFollow(mFollowed);
        }

        setFreeBarrageNum(liveVoiceEntryData.getChatWorldNum());
        // Stores the room barrage original price in app preferences under the room key.
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_ROOM, mLiveVoiceEntryData.getChatWorldOriginalPrice());
        // 设置banner
        setBanner(liveVoiceEntryData.getBannerList(), liveVoiceEntryData.getBannerCycleSecs());
        setBannerWebView(liveVoiceEntryData.getWebViewBannerList(), liveVoiceEntryData.getWebBannerUrl());

        initPlumFlowerRank();

        //判断入场特效
        judgeTip();
        getLiveResourceList();
        // 获取直播广告列表
        getLiveAdvertisement();
        // 进入直播间
        entryNewLiveRoom(toReconnect);
        // The room-entry analytics push is sent only when the live id is positive.
        if (this.getLiveId() > 0)
            MobAgent.pushIntoLiveRoom(mHost);

        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }

        if (sendGiftDialog != null) sendGiftDialog = null;

        if (guideRelaxGameWindow != null && guideRelaxGameWindow.isShowing()) {
            guideRelaxGameWindow.dismiss();
        }

        showLiveReturnPackageDialog();

        showBlindBoxResultDialog();

        // The sign-in result dialog waits 500 ms, so it comes after the dialogs shown above.
        ExtKt.runDelay(500, (Function0<Unit>) () -> {
            showSignInResultDialog();
            return null;
        });

        updateView();
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }

        // Opens the play rules automatically at most once per user per day. The stored value is my
        // uid, a space and today's value; while it equals today's string, the popup is not opened
        // again.
        if (mRoom.getGameDesc() != null && !mRoom.getGameDesc().equals("")) {
            mTvPlayWay.setVisibility(View.VISIBLE);
            String s1 = UserManager.getInstance().getMyUid() + " " + DatetimeUtil.INSTANCE.getToday();
            String s2 = AppConfigSharedPreferences.getAppInfoString(requireContext(), AppConfigSharedPreferences.TODAY_NOT_SHOW_ROOM_PLAY_TIME, "");
            if (!s1.equals(s2)) {
                // performClick goes through onViewClicked to the mTvPlayWay case, which shows the
                // popup.
                mTvPlayWay.performClick();
            }
        } else {
            mTvPlayWay.setVisibility(View.GONE);
        }
        if (mLiveVoiceRoomTemplateView != null) {
            mLiveVoiceRoomTemplateView.updateUI();
        }
        if (redPacketState != null) {
            redPacketState.requestRedPacketInfo();
        }
        if (redPacketFloatView != null) {
            redPacketFloatView.requestRedPacketInfo();
        }
        viewMorePlace.setVisibility(View.VISIBLE);
    }


    /**
     * sampleRunnable runs at once and getUsrLocalRunable after 2500 ms, and only when the handler
     * and that runnable exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != sampleHandler) {
            if (null != sampleRunnable)
                sampleHandler.post(sampleRunnable);
            if (null != getUsrLocalRunable)
                sampleHandler.postDelayed(getUsrLocalRunable, 2500);
        }


    }

    /**
     * Removes both runnables so that neither one runs while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != sampleHandler) {
            if (null != sampleRunnable)
                sampleHandler.removeCallbacks(sampleRunnable);
            if (null != getUsrLocalRunable)
                sampleHandler.removeCallbacks(getUsrLocalRunable);
        }
    }



    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Dispatches every bound tap. Everything except send_more goes through the fast-click guard
     * first.
     */
    @OnClick
    public void onViewClicked(View view) {
        // send_more is handled before the fast-click guard, so rapid repeated taps all reach the
        // gift dialog.
        if (R.id.send_more == view.getId()) {
            if (sendGiftDialog != null) {
                sendGiftDialog.sendMore(false);
            }
            return;

        }
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.liveExpressionBtn://点击表情按钮，显示表情弹窗
                // A forbidden user only gets a toast and no expression dialog.
                if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.forbidden_prompt);
                    break;
                }
                new SendExpressionDialog(mHost, "ROOM", mHost.getSupportFragmentManager()).show();
                break;
            // There is no break, so the text and expression input buttons share the same chat
            // dialog.
            case R.id.live_room_chat_input_btn://点击聊天输入框->文字处理

            case R.id.live_room_chat_expression_input_btn://点击聊天输入框->表情处理
                showChatMsgDialog();
                break;
            case R.id.liveFollowImg://点击关注
                collect(true);
                break;
            case R.id.liveGiftWithGuide: {
                sendGiftWithGuide();
                break;
            }
            case R.id.live_root: {
                if (getActivity() != null) {
                    FragmentActivity mActivity = getActivity();
                    if (mActivity instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) mActivity).showTopView();
                    }
                }
                break;
            }
            case R.id.live_game_guide: {
                getTrueLoveUrl();
                break;
            }
            case R.id.livePubTvLiveRoom: {
                if (getActivity() != null) {
                    // Records that the public TV entry was clicked before the text and dialog are
                    // shown.
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            }
            case R.id.liveAudienceContainer: {
                showAudienceDialog();
                break;
            }
            case R.id.liveTvRelationRule: {
                Context context = mHost;
                context.startActivity(NoTitleWebViewActivity.newIntent(context, UrlConfig.getRoomRelationRule()));

                break;
            }
            // Leaves large-font mode by showing the activity strip and bottom tab again and hiding
            // this close button.
            case R.id.tvCloseFont: {
                flActivity.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            }
            case R.id.mTvPlayWay: {
                PlayWayPopupWindow playWayPopupWindow = new PlayWayPopupWindow(mHost, mRoom.getGameDesc());
                // The popup is anchored 6 dp below the play-rules text, aligned to its end edge.
                PopupWindowCompat.showAsDropDown(playWayPopupWindow, mTvPlayWay, 0, DensityUtil.dp2px(6), Gravity.END);
                break;
            }
            case R.id.setting:{
                startActivity(new Intent(requireActivity(), VoiceSettingActivity.class));
                break;
            }
            case R.id.mTvPlumFlowerRank: {
                //梅花桩排行榜
                showPlumFlowerRankDiaolog();
                break;
            }
            case R.id.tv_at: {
                // Jumps only to a valid index. With 10 rows, index 9 scrolls there, while -1 or an
                // index that is no longer in range (10 or more) does not scroll, yet the @ view is
                // still hidden.
                if (mPubAdapter.getDatas().size() > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                    pubUnreadTv.setVisibility(View.GONE);
                }
                break;


            }
            case R.id.pubUnreadTv: {
                scrollToBottom(true);
                break;
            }
            case R.id.mRlKnock: {
                // The listener updates the count text while knocks remain and hides the whole
                // knock entry once the count reaches zero.
                if (null == mKnockDialog) {
                    mKnockDialog = new KnockDialog(mHost);
                    mKnockDialog.setOnChangeListener(new KnockDialog.onChangeListener() {
                        @Override
                        public void onChange(int knockNum) {
                            if (knockNum > 0) {
                                mTvKnock.setText(String.valueOf(knockNum));
                            } else {
                                mRlKnock.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                LogUtil.logInfoTagged(TAG, "KnockDialog 点击敲门按钮");
                // The count is set and the dialog refreshed before show, so it opens with current
                // data.
                mKnockDialog.setKnockNum(mKnocknum);
                mKnockDialog.notifyDate();
                mKnockDialog.show();
                break;
            }
        }
    }

    /*
     * Runs the voice live-room screen. It routes incoming room messages into the public chat list and
     * a mirror message fragment, resets per-room state when a room is entered, and opens the room's
     * dialogs for gifts, ranks, sharing, blind box, lucky star, return package and sign-in rewards.
     * Several one-shot popups share one pattern: values saved in AppConfigSharedPreferences are
     * checked against the current user or anchor, the dialog is shown once, and then the keys are
     * cleared. Two EventBus subscribers on the main thread toggle the keyboard for the relax-game web
     * view and send red-packet gifts. startPreload keeps retrying through commHandler until an anchor
     * uid is known, and reLoad cancels those pending retries.
     */

    /**
     * Gift messages and plain messages take different paths, but every wrapper is forwarded to
     * LiveVoiceRoomMessageFragment at the end.
     */
    private void addLiveMsg(PayloadWrapper wrapper, boolean isGift) {
        if (isGift) {
            //礼物消息处理方式
            if (isExist(wrapper)) {
                mPubAdapter.notifyDataSetChanged();
            } else {
                RoomGift content = (RoomGift) wrapper.getPayload();
                // For burst gifts the shown count becomes the loop count. For example, bursts 3
                // with loopCount 10 shows a count of 10 before the HTML text is built.
                if (content.getGift().getBursts() > 0) {
                    int loopCount = content.getGift().getLoopCount();
                    content.getGift().setCount(loopCount);
                }
                wrapper.setContentShow(HtmlContentUtils.getGiftHtml(content));
                if (giftWrapper == null) {
                    giftWrapper = new ArrayList<>();
                }
                addGiftWrapper(wrapper);
                // Burst gifts wait for the shared refresh timer and are not redrawn at once.
                // Non-burst gifts refresh right away.
                if (content.getGift().getBursts() > 0) {
                    if (mGiftRefreshTimer == null) {
                        createGiftRefreshTime();
                    }
                } else {
                    refreshGiftMsg();
                }
            }
        } else {
            //普通消息
            mPubAdapter.addData(wrapper);
            // The open message dialog receives the same plain message only when canMoveUp() allows
            // it.
            if (msgDialog != null && canMoveUp()) {
                msgDialog.addLivePub(wrapper);
            }
        }

        LiveVoiceRoomMessageFragment.Companion.get().addWrapper(wrapper);
    }

    public void reLoad() {

        // Passing null removes every pending callback and message, including the delayed retry
        // posted by startPreload.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }

        //刷新梅花榜单
        initPlumFlowerRank();

        //重置在线人数
        if (liveAudienceTv != null) {
            // The online count is shown as a formatted 0 until fresh data arrives.
            liveAudienceTv.setText(NumberFormater.format(0L));
        }

        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }

        if (mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }

        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;
        // The "more" panel holds the room's id, so the room builds its own on the next tap.
        if (mAnchorUserMoreWebLayout != null) {
            mFlParent.removeView(mAnchorUserMoreWebLayout);
            mAnchorUserMoreWebLayout = null;
        }
        if (sendGiftProgress != null && sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }

        // Runs last, after the lists and flags are cleared.
        resetView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relaxGameKeyboardEvent(RelaxGameKeyboardEvent event) {
        // Keyboard events count only in relax-game room mode; in other modes they are ignored.
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame()) {
            if (cfgWebView != null && event != null) {
                if (event.isShow()) {
                    KeyboardUtils.showSoftInput(cfgWebView,1);
                } else {
                    KeyboardUtils.hideSoftInput(cfgWebView);
                }
            }
        }
    }


    public void setAnchorUserMoreVisiable() {
        //隐藏更多弹窗
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the knock background when isKnock is true and hides it (GONE) otherwise.
     */
    public void setBgKnock(boolean isKnock) {
        if (isKnock) {
            bgKnock.setVisibility(View.VISIBLE);
        } else {
            bgKnock.setVisibility(View.GONE);
        }
    }

    /**
     * The stored count is read before it is overwritten, so the show flag is raised only on a move
     * from 0 to a positive count. For example, stored 0 with totalNums 5 sets the flag. Stored 3
     * with totalNums 5 only saves the new number.
     */
    public void setFreeBarrageNum(int totalNums) {
        int mode = AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, totalNums);
        if (mode == 0 && totalNums > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost,
                    AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_ROOM, true);
        }
        showPubTvText();
    }

    /**
     * The two gift rows sit 44dp apart, with the first row 88dp above the middle of the screen.
     * Example: mScreenHeight 1920 at density 3 gives height1 = 960 - 264 = 696 and height2 = 696 +
     * 132 = 828. mScreenHeight must be set before this is called.
     */
    public void setGiftLayoutParams() {
        int dp91 = mScreenHeight / 2 - DensityUtil.dp2px(88);
        height1 = dp91;
        height2 = dp91 + DensityUtil.dp2px(44);
        if (giftAnimationItemView1LP != null) {
            giftAnimationItemView1LP.topToTop = R.id.fl_parent;
            giftAnimationItemView1LP.setMargins(0, height1, 0, 0);
        }
        if (giftAnimationItemView2LP != null) {
            giftAnimationItemView2LP.topToTop = R.id.fl_parent;
            giftAnimationItemView2LP.setMargins(0, height2, 0, 0);
        }
    }

    /**
     * Returns true when a message should be withheld from broadcast. Only the stored level 1,
     * which is also the default, can limit; any other level always returns false. At level 1, a
     * null expandInfo is never limited and a null userBase always is. Otherwise the message is
     * limited when the user's rich level is below the sender's. For example, 3 < 5 gives true, and
     * 5 vs 5 gives false.
     */
    public boolean playMsgLimit(ExpandJsonInfo expandInfo) {
        int level = AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, 1);
        boolean limit = false;
        if (level == 1) {
            //默认播报1级及以上
            if (expandInfo == null) {
                limit = false;
            } else {
                if (userBase == null) {
                    limit = true;
                } else if (userBase.getRichLevel() < expandInfo.getRichLevel()) {
                    limit = true;
                }
            }
        }
        return limit;
    }

    /**
     * Entering a room does the same reset as reLoad.
     */
    public void setIntoLive() {
        reLoad();
    }

    /**
     * A saved blind-box result belongs to one anchor. In another anchor's room it is discarded,
     * with all four keys cleared and no dialog shown.
     */
    public void showBlindBoxResultDialog() {
        long inAnchorId =
                AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        if (getAnchorUid() != inAnchorId) {
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }

        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean showResult =
                AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String resultJsonString =
                AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        // The dialog needs the show flag, the same user that saved the result, and a non-empty
        // JSON string. If any is missing, the keys are left as they are.
        if (!showResult || getMyUid() != userId || TextUtils.isEmpty(resultJsonString)) {
            return;
        }
        LiveBlindBoxResult liveUserSignInfoResult =
                GsonTools.fromJson(resultJsonString, LiveBlindBoxResult.class);


        // Dismissing the previous dialog first keeps only one blind-box dialog open.
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (liveUserSignInfoResult != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveUserSignInfoResult);
            blindBoxDialog.judgeShow();
        }

        // The keys are cleared even when parsing returned null, so a saved result is tried only
        // once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    }

    /**
     * An anchor passes a target of 0, while an audience member passes the room's anchor uid.
     */
    public void showContributionRankDiaolog() {
        long targetUid = 0;
        if (!isAnchor) {
            targetUid = getAnchorUid();
        }
        ContributionRankDialog.newInstance("", targetUid).show(getChildFragmentManager(),
                "contributionRankDialog");
    }


    /**
     * Shortcut for the full overload, with -1 and false as the last two arguments.
     */
    public void showGiftDialog(UserBase userBase, boolean isFromPub, int area, long targetUid,
            int voice) {
        showGiftDialog(userBase, isFromPub, area, targetUid, voice, -1, false);
    }

    /**
     * Types above 0 and exactly -1 both go to sendAppointGiftToAnchorPre. Type 0 and other
     * negatives go to the lucky path, and a null info calls sendLuckyGiftToAnchor(null). The
     * half-screen message fragment is then closed either way.
     */
    public void showGiftToAnchor(GiftFunctionInfo no) {
        if (no != null) {
            if (no.getType() > 0) {
                //指定礼物
                sendAppointGiftToAnchorPre(no);
            } else if (no.getType() == -1) {
                //盲盒
                sendAppointGiftToAnchorPre(no);
            } else {
                //幸运礼物
                sendLuckGiftToAnchorPre(no);
            }
        } else {
            //幸运礼物
            sendLuckyGiftToAnchor(null);
        }
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }

    }

    public void showLiveReturnPackageDialog() {
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.USER_ID, 0);
        boolean showDialog =
                AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String returnPackageUrl =
                AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long showDialogTime =
                AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        long nowTime = System.currentTimeMillis();
        // The popup shows only within 24 hours (86,400,000 ms, kept in long math by the L) of the
        // stored time, and only for the stored user with a non-empty URL. For example, stored 10
        // hours ago shows; 25 hours ago does not. A stored time of 0 is always far outside the
        // window.
        if (!showDialog || (nowTime - showDialogTime) >= (24 * 3600 * 1000L) || getMyUid() != userId
                || TextUtils.isEmpty(returnPackageUrl)) {
            return;
        }

        // Dismissing the previous dialog first keeps only one of these dialogs open.
        if (returnPackageDialog != null) {
            returnPackageDialog.dismiss();
        }
        returnPackageDialog = new ReturnPackagePagDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the URL under the "data" argument key.
        bundle.putString("data", returnPackageUrl);
        returnPackageDialog.setArguments(bundle);
        returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");


        // All four keys are cleared after showing, so the popup appears once per saved offer.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);

    }

    /**
     * Makes the linker view visible only if it is bound and not already visible.
     */
    public void showMikeSeatLinkerView() {
        if (linkerView != null) {
            if (linkerView.getVisibility() != View.VISIBLE) {
                linkerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showPlumFlowerRankDiaolog() {
        PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid(),
                getAnchorShortUid()).show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    public void showPopularityValueDialog() {
        PopularityValueDialog.newInstance(UrlConfig.getRoomContribution(),
                getUnRoomId()).show(getChildFragmentManager(), "popularityValueDialog");
    }

    /**
     * Forwards to the three-argument overload, with the current getLiveId() first, false second
     * and the given value last.
     */
    public void showProfileDialog(long liveId) {
        showProfileDialog(getLiveId(), false, liveId);
    }

    public void showPubTvText() {
        // Returns early when the fragment is detached or tvIM is not bound.
        if (getActivity() == null) {
            return;
        }
        if (tvIM == null) {
            return;
        }
        AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, false);
        AppUtil.getVersionCode(getActivity());
        boolean showFirstVipRoom = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, true);
        AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);


        // The flag reads as true until it is first written, and writing false here makes it true
        // only on the first entry.
        if (showFirstVipRoom) {
            //首次进入后清除标记
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                    AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, false);
        }
    }

    public void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            if (!TextUtils.isEmpty(shareLink)) {
                // Adds the room id with the right separator. For example, "share?a=1" becomes
                // "share?a=1&unRoomId=<id>" and "share" becomes "share?unRoomId=<id>". An empty
                // link is left unchanged.
                if (shareLink.contains("?")) {
                    shareLink += "&unRoomId=" + getUnRoomId();
                } else {
                    shareLink += "?unRoomId=" + getUnRoomId();
                }
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            ShareRoomInfo shareRoomInfo = new ShareRoomInfo(getUnRoomId(), "ROOM", getAnchorUid(),
                    getAnchorName(), getCover(), inviteShareLinkInfo.getShareTitle(),
                    mLiveVoiceEntryData.getRoom().getRoomName(),
                    inviteShareLinkInfo.getShareContent(), 0,
                    mLiveVoiceEntryData.getRoom().getHotValue(), shareLink);
            // onShareSuccess is passed as the callback run after a successful share.
            ShareLiveKt.showLiveShareDialog(mHost, shareRoomInfo, this::onShareSuccess);
        } else {
            FloatingApplication.getInstance().showToast("暂无分享信息");
        }
    }

    /**
     * Same one-shot pattern as the blind-box result: show flag, matching user and non-empty JSON
     * are all required, and the three keys are cleared after the gift dialog opens.
     */
    public void showSignInResultDialog() {
        long userId =
                AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean showResult =
                AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String resultJsonString =
                AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (!showResult || getMyUid() != userId || TextUtils.isEmpty(resultJsonString)) {
            return;
        }
        SignListInfo.SignResultInfo signResultInfo =
                GsonTools.fromJson(resultJsonString, SignListInfo.SignResultInfo.class);
        showGiftDialog(userBase, false, 0, 0L, 1,
                signResultInfo.getType() == 8 ? -1 : signResultInfo.getAwardId(), false);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
    }

    /**
     * Any open lucky-star dialog is replaced, and the payload goes in under "data" as a
     * Serializable.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar liveSuperLuckyStar) {


        if (luckyStarDialog != null) {
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", liveSuperLuckyStar);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    public void startPreload() {
        // With no anchor uid yet, it posts a message to retry after 1000 ms; only a known uid
        // starts the preload.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    /**
     * Delivered on the main thread. The event's type and gid are passed through with a null first
     * argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent redPacketSendGiftEvent) {
        sendAppointGiftToAnchor(null, redPacketSendGiftEvent.getType(),
                redPacketSendGiftEvent.getGid());
    }

    /*
     * Runs the gift, profile-card and web-preload parts of a voice room screen. Three factories store
     * an anchor in the arguments, optionally with a function code or with an anchor list and a
     * position. showGiftDialog builds one RoomSendGiftDialog and reuses it. Its listeners pass sent
     * gifts to the animation views, swap the send progress bar with the banners, and move the two gift
     * animation rows through setGiftLayoutParams using the shared sendGiftDialogHeight. preloadUrl
     * chains itself through pooled web views, one URL at a time, until getUrl returns null; usedUrl,
     * isPreloadStop and isPreloadFinish hold the state of that run.
     */

    /**
     * Sends a collect request for the current room id. The follow flags and payload are passed
     * unchanged to onCollectResult when the LiveData emits, and the observer is bound to this
     * fragment's lifecycle.
     */
    private void collect(boolean follow, boolean isFollowed, PayloadWrapper payloadWrapper){
        mRoomViewModel.collect(true, follow, getUnRoomId())
                .observe(this, response -> onCollectResult(follow, isFollowed, payloadWrapper, response));
    }


    public static LiveVoiceRoomFragment newInstance(Anchor anchor) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ANCHOR, anchor);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Opens the profile card for uid and routes its actions back into this fragment. After showing
     * the card it reports a "PROFILE" interaction for the same uid.
     */
    private void showProfileDialog(long liveId, boolean showManage, long uid) {
        RoomProfileDialog profileDialog = RoomProfileDialog.newInstance(liveId, uid, showManage);
        profileDialog.setProfileOperationClickListener(new RoomProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long followUid, boolean follow) {
                MobAgent.pushClickRoomFollow(mHost);
                // Follow state is synced only when the card belongs to the current anchor. The
                // check compares the anchor against the captured uid, not followUid. On a match,
                // the anchor relation, the followed flag and the pub adapter are updated, and the
                // anchor is then republished through mLiveViewModel.
                if (LiveVoiceRoomFragment.anchorOf(LiveVoiceRoomFragment.this) != null
                        && LiveVoiceRoomFragment.anchorOf(LiveVoiceRoomFragment.this).getUserBase().getUid() == uid) {
                    LiveVoiceRoomFragment.anchorOf(LiveVoiceRoomFragment.this).getRelation().setFollow(follow);
                    LiveVoiceRoomFragment.accessSetFollowed(LiveVoiceRoomFragment.this, follow);
                    LiveVoiceRoomFragment.getPubAdapter(LiveVoiceRoomFragment.this).setFollow(follow);
                    mLiveViewModel.setAnchorLiveData(LiveVoiceRoomFragment.anchorOf(LiveVoiceRoomFragment.this));
                }
            }

            @Override
            public void addContact(String content, long atUid) {
                // The card is dismissed first. The same content is then stored as both the chat
                // text and the @ text, atUid is recorded, and finally the chat input opens.
                profileDialog.dismissAllowingStateLoss();
                LiveVoiceRoomFragment.setChatContent(LiveVoiceRoomFragment.this, content);
                LiveVoiceRoomFragment.setAtContent(LiveVoiceRoomFragment.this, content);
                LiveVoiceRoomFragment.setAtUid(LiveVoiceRoomFragment.this, atUid);
                LiveVoiceRoomFragment.accessShowLiveMsgDialog(LiveVoiceRoomFragment.this);
            }

            @Override
            public void onMemberManageClick() {
                LiveVoiceRoomFragment.accessShowMemberManageDialog(LiveVoiceRoomFragment.this);
            }

            @Override
            public void openGuard() {
                LiveVoiceRoomFragment.accessShowGuardListDialog(LiveVoiceRoomFragment.this);
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }

            @Override
            public void openTrueLoveGroup(String url, long trueLoveUid) {
                LiveVoiceRoomFragment.this.getTrueLoveUrl(url, trueLoveUid);
            }

            @Override
            public void sendGift(UserBase base) {
                profileDialog.dismissAllowingStateLoss();
                // Opens the gift dialog aimed at the chosen user, with the type code 2.
                LiveVoiceRoomFragment.accessSendGiftToUser(LiveVoiceRoomFragment.this, base, 2);
            }
        });
        profileDialog.show(getChildFragmentManager(), "roomProfileDialog");
        mLiveViewModel.interaction("PROFILE", uid);
    }

    /**
     * With an empty or null url, the URL is fetched from the view model and handled in
     * onTrueLoveUrlResponse, observed on the host activity's lifecycle. Otherwise the given url goes
     * straight to trueLoveUrlParam.
     */
    public void getTrueLoveUrl(String url, long uid) {
        if (TextUtils.isEmpty(url)) {
            mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> onTrueLoveUrlResponse(uid, response));
            return;
        }
        trueLoveUrlParam(url, uid);
    }

    public void showGiftDialog(UserBase userBase, boolean mic, int type, long targetUid,
                               int amount, long signReceiveGift, boolean needAgreement) {

        // A room id of 0 is treated as room data not yet loaded. A toast is shown and the method
        // returns before the dialog is created or shown.
        if (getUnRoomId() == 0) {
            ExtKt.toast("房间数据加载中");
            return;
        }

        MobAgent.pushOpenRoomGift(mHost);
        // The dialog is created once and then reused. The constructor flags, setSignGid and all
        // listeners take effect only on the first call, so a different signReceiveGift passed on a
        // later call is ignored.
        if (sendGiftDialog == null) {
            sendGiftDialog = new RoomSendGiftDialog(mHost,true, UserManager.getInstance().getMyUid(), getUnRoomId(), 1, true, isNewUserHint,false);
            sendGiftDialog.setSignGid(signReceiveGift);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new RoomSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void sendSuccess(RoomGiftSend roomGiftSend) {
                    // The payload list takes priority. The single payload is used only when the
                    // list is null or empty. Each gift is animated locally and also recorded as
                    // one of this user's own gifts.
                    if (roomGiftSend!=null){
                        List<RoomGift> payloadList = roomGiftSend.getPayloadList();
                        if (payloadList != null && payloadList.size() > 0){
                            for (RoomGift roomGift : payloadList){
                                onReceiveGiftRoom(roomGift);
                                accessAddSelfGiftRoom(LiveVoiceRoomFragment.this, roomGift);
                            }
                        } else if (roomGiftSend.getPayload() != null) {
                            onReceiveGiftRoom(roomGiftSend.getPayload());
                            accessAddSelfGiftRoom(LiveVoiceRoomFragment.this, roomGiftSend.getPayload());
                        }
                    }

                }

                @Override
                public void openingGuard() {
                    accessShowOpeningGuardDialog(LiveVoiceRoomFragment.this);
                }

                @Override
                public void luckGiftSuccess(RoomGiftSend roomGiftSend) {
                    // Each listed gift with a non-null Gift opens its own luck-gold dialog and
                    // starts the SVGA animation. A list of three gifts therefore shows the dialog
                    // three times.
                    if (roomGiftSend!=null){
                        List<RoomGift> payloadList = roomGiftSend.getPayloadList();
                        if (payloadList != null && payloadList.size() > 0){
                            for (RoomGift roomGift : payloadList){
                                if (roomGift != null && roomGift.getGift() != null){
                                    accessShowSuperRedDialog(LiveVoiceRoomFragment.this, roomGift.getGift().getLuckGoldNum());
                                    accessStartSVGAAnimation(LiveVoiceRoomFragment.this);
                                }
                            }
                        } else if (roomGiftSend.getPayload() != null && roomGiftSend.getPayload().getGift() != null){
                            accessShowSuperRedDialog(LiveVoiceRoomFragment.this, roomGiftSend.getPayload().getGift().getLuckGoldNum());
                            accessStartSVGAAnimation(LiveVoiceRoomFragment.this);
                        }
                    }

                }

                @Override
                public void activityGiftSendSuccess(RoomGiftSend roomGiftSend) {
                    accessSendActivityGiftSuccess(LiveVoiceRoomFragment.this, roomGiftSend);
                }

                @Override
                public void openTrueLove() {
                    getTrueLoveUrl();
                }
            });

            sendGiftDialog.setSendProgressListener(new RoomSendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean show,Gift gift,int giftNum) {
                    // While a send is in progress, the progress view takes the place of both
                    // banners. On hide, banners return only if isShowBanner is true, the room mode
                    // isNotRelaxGame, and their empty flags are false.
                    if (sendGiftProgress != null){
                        if (show){
                            sendGiftProgress.setVisibility(View.VISIBLE);
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            if (sendGiftDialog != null) {
                                // The dialog's current account is shown next to the gift and count
                                // on the progress view.
                                sendGiftProgress.show(gift, sendGiftDialog.account,giftNum);
                            }
                        } else {
                            if (isShowBanner) {
                                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()){
                                    if (!mBannerEmpty) {
                                        liveBanner.setVisibility(View.VISIBLE);
                                    }
                                    if (!mBannerWebViewEmpty) {
                                        liveBannerWebView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                            }
                            sendGiftProgress.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null){
                        sendGiftProgress.changeAccount(account);
                    }
                }

                @Override
                public void onProgress(int maxProgress, int mProgress) {
                    if (sendGiftProgress != null){
                        sendGiftProgress.setMaxProgress(maxProgress);
                        sendGiftProgress.changeProgress(mProgress);
                    }
                }
            });

            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onHeightChanged(int height) {
                    // Non-positive heights are ignored, so a collapse report never clears the
                    // stored height. Rows are re-laid out immediately only if the dialog is
                    // currently showing.
                    if(height > 0) {
                        sendGiftDialogHeight = height;
                        if(sendGiftDialog != null && sendGiftDialog.isShowing()) {
                            setGiftLayoutParams(true);
                        }
                    }
                }

                @Override
                public void onDialogShow(boolean isShow) {
                    // Rows move above the dialog when it opens and go back to the default layout
                    // when it closes.
                    setGiftLayoutParams(isShow);
                    if (!isShow) {
                        giftCodeGuideSendGift = -1;
                    }


                }
            });
        }
        // Before each showing, the progress bar is hidden and the banners are restored using the
        // same rule as the progress listener.
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()){
                if (!mBannerEmpty) {
                    liveBanner.setVisibility(View.VISIBLE);
                }
                if (!mBannerWebViewEmpty) {
                    liveBannerWebView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }
        // The user's uid is used below to address the acknowledgement topic for the prompt.
        User user = UserManager.getInstance().getUser();
        sendGiftDialog.show(amount, userBase, getLiveId(), mic, type, targetUid, needAgreement, giftCodeGuideSendGift);

        LiveData liveData = mLiveViewModel.interaction("GIFT");
        if(liveData != null) {
            liveData.observe(mHost, (Observer<BaseResponse>) baseResponse -> {
            });
        }

        //发送送礼提示
        PayloadWrapper<Object> prompt = new PayloadWrapper<>();
        // Builds a LIVE_SEND_GIFT_PROMPT payload carrying the anchor uid. It is serialized to JSON
        // and sent over IM on the ack topic for this user and live id.
        prompt.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        prompt.setLiveUid(getAnchorUid());
        String data = GsonTools.toJson(prompt);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), data);
        // Cleared after every showing. Because isNewUserHint is only read when the dialog is
        // constructed, it has no effect on later showings anyway.
        isNewUser = false;
        isNewUserHint = false;
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor, int function) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ANCHOR, anchor);
        arguments.putInt(FUNC, function);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Queues the ribbon animation if the animation operation exists. The webp effect plays only
     * when the gift has a webp URL and mShowGiftEffect is true. gift.getGift() is dereferenced
     * without a null check, so callers must pass a RoomGift that has a Gift.
     */
    private void onReceiveGiftRoom(RoomGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }

        if (!TextUtils.isEmpty(gift.getGift().getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    public void setGiftLayoutParams(boolean isShow) {
        // Example: with mScreenHeight 2000, a dialog height of 800 and a density of 3, dp2px(143)
        // is 429, so height1 is 771, and dp2px(99) is 297, so height2 is 903. Both rows are
        // anchored to the top of ll_bottom_top_space, with the second row 44dp lower.
        if(isShow && sendGiftDialogHeight > 0) {
            height1 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(143);
            height2 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(99);
            if(giftAnimationItemView1LP != null) {
                giftAnimationItemView1LP.topToTop = R.id.ll_bottom_top_space;
                giftAnimationItemView1LP.setMargins(0, height1, 0, 0);
            }
            if(giftAnimationItemView2LP != null) {
                giftAnimationItemView2LP.topToTop = R.id.ll_bottom_top_space;
                giftAnimationItemView2LP.setMargins(0, height2, 0, 0);
            }
        } else {
            // Used when the dialog is hidden or its height is still unknown.
            setGiftLayoutParams();
        }
    }


    /**
     * Stores the anchor list and the starting position along with the anchor.
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ANCHOR, anchor);
        arguments.putInt(POSITION,position);
        arguments.putParcelableArrayList(ANCHOR_LIST,anchorList);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    private void showRelationSelectDialog(DatingInfo datingInfo) {
        if (datingInfo != null) {
            // The relation dialog appears only at dating step 2, and only for the left or right
            // user. A missing user counts as uid 0 in the comparison.
            if (datingInfo.getDatingStep() == 2){
                UserBase dating1 = datingInfo.getLeftUser();
                UserBase dating2 = datingInfo.getRightUser();
                long dateUid1 = 0, dateUid2 = 0;
                if (dating1 != null) {
                    dateUid1 = dating1.getUid();
                }
                if (dating2 != null) {
                    dateUid2 = dating2.getUid();
                }
                long myUid = getMyUid();
                if (myUid == dateUid1 || myUid == dateUid2) {
                    //开始选择关系弹窗，先判断现在step是什么才能决定是否弹
                    BlindDateRelationDialog.Companion.newInstance()
                            .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");

                }
            }
        }
    }
    /**
     * Takes a pooled web view for url. A null result ends this step and starts no further preload.
     * The page is loaded with room info appended to the URL.
     */
    public void preloadUrl(String url) {
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        config(settings);
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost,url));
        // 设置Web视图
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                // When a stop is requested, loading is halted and the method returns without
                // recycling the view or moving on to the next URL.
                if (isPreloadStop) {
                    webView.stopLoading();
                    return;
                }
                // Completion needs progress 100 and a successful removal of the URL's part before
                // '?', so "page?x=1" removes "page". Only the first removal succeeds, so repeated
                // 100 callbacks for the same page do not recycle the view twice or start the next
                // preload twice.
                if (i == 100 && view != null && !TextUtils.isEmpty(view.getUrl()) && usedUrl.remove(view.getUrl().split("\\?")[0])) {
                    //回收回去
                    WebViewPools.getInstance().recycle(webView, url);
                    // getUrl supplies the next URL. A null result ends the chain, logs the time
                    // elapsed since startTime, and marks the preload as finished.
                    String nextValue = getUrl();
                    if (nextValue != null) {
                        preloadUrl(nextValue);
                    } else {
                        LogUtil.i("preload--- time = " + (System.currentTimeMillis() - startTime));
                        isPreloadFinish = true;
                    }
                }
            }
        });
    }

    /*
     * Routes each live-room IM payload delivered over EventBus to the part of the voice room that must
     * react, such as the float and barrage layers, seat and mic handling, dialogs, animations, red
     * packets and room-mode switches. A message is dropped early if the host activity is gone, if a
     * per-type switch in the app preferences is set, or if it is marked invalid. Every message that
     * passes is first shown to indicatorView and then handled by one switch case. Cases share fragment
     * fields (mRoom, mKnocknum, mHeartTime, floatWebView, showMount and the bound views) and the
     * singleton managers that hold room mode, seats and relax-game state. Some work runs later,
     * through commHandler, a CountDownTimer, an async seat-list replace, a LiveData observer or a
     * delayed Handler post.
     */

    @Override
    public int getLayoutID() {
        return R.layout.fragment_room_voice;
    }

    /**
     * Main dispatcher for room IM. MAIN_ORDERED queues delivery on the main thread, so every view
     * call below runs there and the poster never waits for the handling. A return inside a case
     * ends the method just as break does, because no code follows the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper message) {
        // A message that arrives after the activity is destroyed would touch dead views, so it is
        // dropped along with null messages.
        if (getActivity() == null || getActivity().isDestroyed() || message == null) {
            return;
        }
        // The payload type's name is used as a preference key; any stored value other than the
        // default empty string turns that type off and the message is dropped.
        if (!AppConfigSharedPreferences.getAppInfoString(getContext(), message.getPayloadType().toString(), "").equals("")) {
            return;
        }
        // A valid flag of 0 drops the message before even the indicator view sees it.
        if (message.getValid() == 0) {
            return;
        }
        // The indicator view gets every message that passed the filters, whatever its type, before
        // the type-specific handling below.
        if (indicatorView != null) {
            indicatorView.onReceiveLiveMessage(message);
        }

        // Each case casts getPayload to the class expected for its type, so a payload of another
        // class would throw ClassCastException.
        switch (message.getPayloadType()) {
            case APP_CHAT_WORLD:
                globalBarrage.addItem((LiveChatBarrage) message.getPayload());
                break;
            case ROOM_SLIDE:
                LiveSlide liveSlide = (LiveSlide) message.getPayload();
                if (liveSlide != null) {
                    if (liveSlide.getText() != null) {
                        // Slides whose text contains this fixed phrase are never added to the
                        // float layout; slides with null text are added.
                        if (liveSlide.getText().contains("我也要开")) {
                            return;
                        }
                    }
                    giftFloatLayout.addItem(message);
                }
                break;
            case ROOM_GIFT_WORLD:
            case APP_GIFT_WORLD:
                giftFloatLayout.addItem(message);
                break;
            case APP_ACTIVITY_SLIDE:
                LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) message.getPayload();
                // When playMsgLimit reports true for the payload's expand info, the activity slide
                // is suppressed.
                if (playMsgLimit(liveWishGiftWorld.getExpandJsonInfo())) {
                    return;
                }
                giftFloatLayout.addItem(message);
                break;
            case ROOM_WARN:
                LiveText liveText = (LiveText) message.getPayload();
                showWarnDialog(liveText.getText());
                break;
            case ROOM_CAR:
                // Entry-car animations as a group can be turned off through ProcessControl; the
                // same gate guards the special-mount and module-entry cases.
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                // The whole wrapper is queued on commHandler with what 110 and shown 2000 ms later
                // rather than at once.
                Message mess = new Message();
                mess.what = 110;
                mess.obj = message;
                commHandler.sendMessageDelayed(mess, 2000);
                break;
            case ROOM_DIAMOND:
                onDiamondChanged(message);
                break;
            case ROOM_AUDIENCE:
                audienceChanged(message);
                break;
            case ROOM_CAR_SPECIAL:
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                LiveMount liveMount = (LiveMount) message.getPayload();

                if (liveMount == null) {
                    return;
                }

                // A mount that belongs to the current user is not replayed to that user.
                if (getMyUid() == liveMount.getUser().getUid()) {
                    return;
                }

                if (TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
                    return;
                }

                // The mount plays only if the animation view exists and showMount is true; a mount
                // with an empty animation URL has already been dropped.
                if (webpView != null && showMount) {
                    webpView.judgeMountShow(liveMount, getActivity());
                }
                break;
            case MODULE_CAR_ENTRY: {
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                EntryCarIM entryCarIM = (EntryCarIM) message.getPayload();

                // A null payload or an empty URL ends the method, so entryCarView only ever gets a
                // playable entry.
                if (entryCarIM == null || TextUtils.isEmpty(entryCarIM.getUrl())) {
                    return;
                }

                if (entryCarView != null && showMount) {
                    entryCarView.update(entryCarIM);
                }
                break;
            }
            case MODULE_POP_FRAME: {
                FramePopIM framePopIM = (FramePopIM) message.getPayload();
                if (framePopIM != null) {
                    // Only an explicit FALSE closes the float web view; a null show flag is
                    // treated as show, so for example show=null goes on to update().
                    if (Boolean.FALSE.equals(framePopIM.getShow())) {
                        resetFloatWebView();
                        return;
                    }

                    if (floatWebView == null) {
                        floatWebView = new FloatWebView(mHost, RoomModule.ROOM);
                    }

                    floatWebView.update(framePopIM);
                }
                break;
            }
            case ROOM_KICK:
                LiveOnoff liveOnoff = (LiveOnoff) message.getPayload();
                // A kick that is not "on" does nothing; an "on" kick shows its text and exits only
                // when the host is a LiveVoiceRoomActivity.
                if (liveOnoff != null && liveOnoff.isOn()) {
                    ToastUtils.showMessage(liveOnoff.getText());
                    FragmentActivity activity = getActivity();
                    if (activity instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) activity).exit();
                    }
                }
                break;
            case ROOM_INFO_CHANGE:
                // A room-info change may change several things at once, so each setting is
                // compared with the value held by LiveVoiceManager and only changed parts are
                // applied; the change type then selects the extra UI work.
                LinkerRoomInfoChangeIM event = (LinkerRoomInfoChangeIM) message.getPayload();
                if (event != null) {
                    RoomInfo info = event.getRoomInfo();
                    int onMikeType = info.getOnMikeType();
                    RoomTag roomTag = info.getTag();
                    int templateType = info.getTemplateType();
                    // On a mike-type change the waiting count shown on the linker button is reset
                    // to 0, because the queue from the old mode no longer applies.
                    if (LiveVoiceManager.Companion.getInstance().getMikeType() != onMikeType) {
                        LiveVoiceManager.Companion.getInstance().updateMikeType(info.getOnMikeType());
                        if (linkerButtonView != null) {
                            linkerButtonView.updateLinkerWaitNum(0);
                        }
                        if (onMikeType == 1) {
                            //如果是排麦状态 便取消排麦
                            if (LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == 1) {
                                cancelLineUp();
                            }
                        }
                    }
                    // view tag
                    if (roomTag != null && LiveVoiceManager.Companion.getInstance().getTap().getTagId() != roomTag.getTagId()) {
                        // Tags are compared by id, so a rename that keeps the id does not update
                        // the label.
                        LiveVoiceManager.Companion.getInstance().updateTag(info.getTag());
                        tvTag.setText(roomTag.getName());
                    }

                    // The name label is rewritten only when the stored name differs, and the
                    // stored name is updated first so both stay in step.
                    if (!LiveVoiceManager.Companion.getInstance().getName().equals(info.getName())) {
                        LiveVoiceManager.Companion.getInstance().updateName(info.getName());
                        liveNameTv.setText(info.getName());
                    }

                    // For gameDesc changes an empty description hides the play-way label; a
                    // non-empty one is saved on mRoom and makes the label visible.
                    if (event.getChangeType().equals("gameDesc")) {
                        if (event.getTextOrigin().isEmpty()) {
                            mTvPlayWay.setVisibility(View.GONE);
                        } else if (event.getTextOrigin() != null && !event.getTextOrigin().equals("")) {
                            mRoom.setGameDesc(event.getTextOrigin());
                            mTvPlayWay.setVisibility(View.VISIBLE);
                        }
                    }

                    // Maps the numeric template type to a RoomMode; this value drives all the mode
                    // switching below.
                    RoomMode roomMode = RoomMode.Companion.find(templateType);

                    // Mode switching runs only when the change is about the template and the mode
                    // really differs, so a repeated push of the same template does nothing here.
                    if ("templateType".equals(event.getChangeType()) && roomMode != LiveVoiceManager.Companion.getInstance().getRoomMode()) {
                        LiveVoiceManager.Companion.getInstance().setRoomMode(roomMode);
                        if (roomMode.isDating()) {
                            // Entering a dating mode closes any fight result dialog still on
                            // screen.
                            EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                        }
                        if (roomMode.isCrossFight()) {
                            configureCrossFightRankView();
                        } else {
                            // Leaving cross-fight removes its rank view and resets
                            // isFirstCrossFightRank so the next cross-fight configures the view
                            // again.
                            mRankBannerView.removeChildView(honourViewShow ? 1 : 0);
                            isFirstCrossFightRank = true;
                            if (honourViewShow) {
                                mRankBannerView.animationUp();
                            }
                        }

                        // Any mode other than relax game tears the game down: the SDK game is
                        // quit, its window closed and the web view destroyed.
                        if (roomMode.isRelaxGame()) {
                            relaxGameStart();
                        } else {
                            CFGameSDK.GameLifecycleApi.quitGame();
                            CFGameSDK.finishGameWindow();
                            if (cfgWebView != null) {
                                cfgWebView.destroy();
                                cfgWebView = null;
                            }
                            // Audio after the game: a user on a seat with the mic closed gets the
                            // local stream muted again, and a user off the seats stops publishing
                            // voice.
                            if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic()) {
                                if (!LiveVoiceLinkerManager.Companion.getInstance().isMicroOpen()) {
                                    AgoraAgentDelegate.INSTANCE.outMuteLocalAudioStreamEx(true);
                                }
                            } else {
                                AgoraAgentDelegate.INSTANCE.publishVoiceUpdateOptions(false);
                            }
                            // Clears relax-game model, player list, pushing flag and the
                            // simplified-seat flag so seat expressions and layouts go back to
                            // normal.
                            LiveVoiceManager.Companion.getInstance().setRelaxGameModel(null);
                            LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().clear();
                            LiveVoiceManager.Companion.getInstance().setRelaxGamePushing(false);
                            LiveVoiceManager.Companion.getInstance().setSeatSimple(false);
                            flCFGWebView.setVisibility(View.GONE);
                            linkerView.relaxGameCloseVisible(false, false);
                            // Banners come back only if banners are enabled for this room and each
                            // one has content; empty banners stay hidden.
                            if (isShowBanner) {
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            }
                            // The countdown view, activity banner and red-packet float view are
                            // told to use the full layout again now that no game covers the
                            // screen.
                            if (mActivityCountdownView != null) {
                                mActivityCountdownView.liveFull();
                            }
                            if (liveActivityBanner != null) {
                                liveActivityBanner.checkVisible(true);
                            }
                            if (redPacketFloatView != null) {
                                redPacketFloatView.liveFull();
                            }
                        }
                        // After any real mode switch the heartbeat is set up again and an open
                        // gift dialog reloads gifts for the new mode.
                        initHeartbeat();
                        if (sendGiftDialog != null) {
                            sendGiftDialog.refreshGifts();
                        }
                    }
                    // In modes that are not fight modes, mikeCntSwitch == 1 turns on hiding and
                    // clearing of seat values; any other value turns it off.
                    if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                        LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(info.getMikeCntSwitch() == 1);
                    }

                    // Passes the new room info to the host for its prepare data.
                    RoomExtKt.updateRoomPrepareInfo(mHost, info);

                    // The tag name falls back to "" when the room has no tag, so the update event
                    // never carries a null tag name.
                    String tagName = info.getTag() != null ? info.getTag().getName() : "";
                    // The room id comes from the wrapper, not the payload, and is copied into info
                    // before the basic-update event is built from it.
                    info.setUnRoomId(message.getUnRoomId());
                    EventBus.getDefault().post(
                            new MyRoomBasicUpdateEvent(info.getName(), info.getCoverUrl(),
                                    tagName, info.getUnRoomId(), info.getBgUrl())
                    );

                    // Only a micShow change redraws seat visibility; the true argument is passed
                    // for every such change.
                    if (event.getChangeType().equals("micShow")) {
                        if (linkerView != null) {
                            linkerView.micShow(event.getRoomInfo().getMicShow(), true);
                        }
                    }
                    // The mic style is stored for every room-info change, whatever the change
                    // type.
                    LiveVoiceManager.Companion.getInstance().setMicStyle(event.getRoomInfo().getMicStyle());
                    if (event.getChangeType() != null) {
                        String changeType = event.getChangeType();
                        // The three cases fall through to a single addLiveMsg, so only mike-type,
                        // template and tag changes add a chat line; any other change type adds
                        // none.
                        switch (changeType) {
                            case "mikeType":
                                //上麦模式变更通知
                            case "templateType":
                                //房间模式变更通知用户 例如寻找真心 相亲等
                            case "tag":
                                //房间标签变更通知
                                addLiveMsg(message);
                                break;
                        }
                    }
                }
                break;
            case ROOM_MIC_LIST_CHANGE: {
                // The seat list is replaced asynchronously and onLinkerListSampled gets the
                // original IM, the list and the result once done; headwear plays right away
                // without waiting for that result.
                LinkerMikeListChangeIM eventLinkerMikeListChangeIM = (LinkerMikeListChangeIM) message.getPayload();
                List list = eventLinkerMikeListChangeIM.getSeatList();
                LiveVoiceLinkerManager.Companion.getInstance().replaceTargetLinkerListAsync(list,
                        result -> onLinkerListSampled(eventLinkerMikeListChangeIM, list, result));
                if (linkerView != null) {
                    linkerView.playInteractiveHeadwear(eventLinkerMikeListChangeIM.getInteractWearList());
                }
            }
            break;
            case ROOM_MIC_OUT: {
                LinkerIndexIM roomMikeOut = (LinkerIndexIM) message.getPayload();
                // Passes false, the operator uid and the seat index to downMickHandler; the
                // builder is given the context and no second argument.
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .downMickHandler(false, roomMikeOut.getOperatorUid(), roomMikeOut.getIndex());
            }
            break;
            case ROOM_MIC_IN: {
                LinkerIndexIM roomMicIn = (LinkerIndexIM) message.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .lianLinkerHandler(false, roomMicIn.getOperatorUid(), roomMicIn.getIndex());
                // After being put on a mic, the user sees a dialog whose confirm action runs the
                // bottom menu's mike handler and then closes it; returning null satisfies Kotlin's
                // Function1 returning Unit.
                DialogExtKt.showMICInDialog(mHost, new Function1<CommDialog, Unit>() {
                    @Override
                    public Unit invoke(CommDialog commDialog) {
                        linkerButtonMenuView.mikeHandler();
                        commDialog.dismiss();
                        return null;
                    }
                });
            }
            break;
            case ROOM_MIC_JUMP: {
                LinkerIndexIM linkerJumpSeatiInfo = (LinkerIndexIM) message.getPayload();
                // The current user's seat index is needed for the jump; -1 means the user holds no
                // seat, so the jump is ignored.
                int indexHash = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                if (indexHash == -1) {
                    return;
                }
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .linkerJumpSeat(false, linkerJumpSeatiInfo.getOperatorUid(), linkerJumpSeatiInfo.getIndex(), indexHash);
            }
            break;
            case ROOM_MIC_MUTE:
                // Mute messages are ignored while voice push is on, and also when the switch is
                // on.
                if (LiveVoiceLinkerManager.Companion.getInstance().getVoicePush()) {
                    return;
                }
                LinkerSwitchIM muteP = (LinkerSwitchIM) message.getPayload();
                if (muteP.isOnoff()) {
                    return;
                }

                for (VoiceLinkerItemBean user : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                    if (user.getUser() != null &&
                            user.getUser().getUid() == UserManager.getInstance().getMyUid() &&
                            !user.isCloseMike() && user.isCloseMikeSeat()) {
                    }
                }
                break;
            case ROOM_ADMIN:
                // Admin grant or removal updates the stored role, shows a notice and shows or
                // hides the room settings button to match.
                VoiceOnManagerSwitchIM onManagerSwitchIM = (VoiceOnManagerSwitchIM) message.getPayload();
                LiveVoiceManager.Companion.getInstance().updateAdminRole(onManagerSwitchIM.isOnoff());
                if (onManagerSwitchIM.isOnoff()) {
                    ToastUtils.showNotice("您已被房主设置为管理员");
                    tvVoiceRoomSetting.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showNotice("房主取消了您的管理员资格");
                    tvVoiceRoomSetting.setVisibility(View.GONE);
                }
                if (linkerView != null) {
                    // In relax-game mode the new admin state also sets the game close button, the
                    // game model's owner flag and the SDK player role (1 for admin, 0 otherwise).
                    linkerView.relaxGameCloseVisible(LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame(), onManagerSwitchIM.isOnoff());
                }

                if (LiveVoiceManager.Companion.getInstance().getRelaxGameModel() != null) {
                    LiveVoiceManager.Companion.getInstance().getRelaxGameModel().setOwner(onManagerSwitchIM.isOnoff());
                }

                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame()) {
                    CFGameSDK.GameLifecycleApi.setPlayerRole(onManagerSwitchIM.isOnoff() ? 1 : 0);
                }
                // Linker button, template view and wish task are refreshed so controls that depend
                // on the admin role are shown or hidden.
                if (linkerButtonView != null) {
                    linkerButtonView.updateUI();
                }
                if (mLiveVoiceRoomTemplateView != null) {
                    mLiveVoiceRoomTemplateView.updateUI();
                }
                showWishTask();
                break;
            case ROOM_QUEUE_CHANGE:
                // The waiting count from the message is shown as is, and the view model is flagged
                // with 1 so observers of the sort-mike change react.
                LinkerSoreNumIM linkerSoreNumIM = (LinkerSoreNumIM) message.getPayload();
                if (linkerButtonView != null) {
                    linkerButtonView.updateLinkerWaitNum(linkerSoreNumIM.getCount());
                }
                mRoomViewModel.setSortMikeChange(1);
                break;
            case ROOM_FORBID:
                LiveOnoff liveOnoff1 = (LiveOnoff) message.getPayload();
                // The forbidden flag is stored from isOn and the server text is shown as a toast
                // in both directions.
                LiveVoiceManager.Companion.getInstance().setForbidden(liveOnoff1.isOn());
                FloatingApplication.getInstance().showToast(liveOnoff1.getText());
                break;
            case ROOM_SEAT_VALUE:
                // Seat values are applied only when both the payload and its list are non-null.
                RoomSeatValueList valueList = (RoomSeatValueList) message.getPayload();
                if (valueList != null && valueList.getSeatValueList() != null) {
                    LiveVoiceLinkerManager.Companion.getInstance().updateLinkerList(valueList.getSeatValueList());
                }
                break;
            case ROOM_CLEAR:
                // A room clear only turns hide-clear off in modes that are not fight modes.
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(false);
                }
                break;
            case ROOM_SEAT_HEARTBEAT_ACK:
                // Each heartbeat ack cancels the running timer and starts a fresh 30 s one whose
                // ticks do nothing; if no ack comes in 30 s, the seat list is fetched again.
                // Example: acks at 0 s and 20 s lead to a fetch at 50 s unless another ack arrives
                // first.
                if (mHeartTime != null) {
                    mHeartTime.cancel();
                }
                mHeartTime = new CountDownTimer(30 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        accessGetLinkerListInfo(LiveVoiceRoomFragment.this, getUnRoomId());
                    }
                };
                mHeartTime.start();
                break;
            case ROOM_GUIDE_FOLLOW:
                // Follow-guide prompts only become chat lines.
                addLiveMsg(message);
                break;
            case ROOM_PUSH_REPLACE:
                RoomPushReplace replace = (RoomPushReplace) message.getPayload();
                // The linker manager applies the push replacement from the payload.
                LiveVoiceLinkerManager.Companion.getInstance().roomPushReplace(replace);
                break;
            case ROOM_MIC_NUM_CHANGE: {
                // A mic-count change only posts a swish action event for web content.
                EventBus.getDefault().post(new WebSwishActionEvent("swish"));
                break;
            }
            case APP_ANIMATION: {
                AppAnimation appAnimation = (AppAnimation) message.getPayload();

                // An animation without a URL is dropped; otherwise the animation view decides
                // whether to show it.
                if (appAnimation == null || TextUtils.isEmpty(appAnimation.getAnimationUrl())) {
                    return;
                }

                if (webpView != null) {
                    webpView.judgeAppAnimationShow(appAnimation, getActivity());
                }

                break;
            }
            case APP_COUNT_DOWN: {
                // A countdown payload shows the activity countdown view with that data.
                AppCountdown appCountdown = (AppCountdown) message.getPayload();
                if (appCountdown != null) {
                    showActivityCountdownView(true, appCountdown);
                }
                break;
            }
            case ACTIVITY_TASK_FINISH_NOTICE: {
                ActivityTaskFinishNotice activityTaskFinishNotice = (ActivityTaskFinishNotice) message.getPayload();
                if (activityTaskFinishNotice != null) {
                    // A finished task opens its pop-up URL in a separate promo view.
                    String taskFinishPopUrl = activityTaskFinishNotice.getTaskFinishPopUrl();
                    PageRouter.jumpIsolatePromoview(mHost, taskFinishPopUrl);
                }
                break;
            }
            // 申请敲门
            case ROOM_KNOCK_APPLY: {
                // Knock requests are handled only for ADMIN and MASTER roles; other roles leave
                // the switch without changing anything.
                if (!(mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER"))) {
                    break;
                }
                RoomKnockApply appLy = (RoomKnockApply) message.getPayload();
                // The count is stored and shown capped: 150 shows "99+", 7 shows "7", and 0 or
                // less hides the knock badge.
                int nums = mKnocknum = appLy.getApplyNum();
                if (nums > 0) {
                    if (nums > 99) {
                        // 如果大于99，显示99+
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText(nums + "");
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    mRlKnock.setVisibility(View.GONE);
                }
                // An open knock dialog gets the new count and reloads its data.
                if (mKnockDialog != null) {
                    LogUtil.logInfoTagged(TAG, "KnockDialog 敲门申请");
                    mKnockDialog.setKnockNum(mKnocknum);
                    mKnockDialog.notifyDate();
                }
            }
            break;
            // 敲门审核
            case ROOM_KNOCK_AUDIT: {
                if (!(mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER"))) {
                    break;
                }
                RoomKnockAudit msg = (RoomKnockAudit) message.getPayload();
                // Same counting as an apply, but at zero the badge text is set to the count before
                // hiding, and the dialog is refreshed for the audited request's tid.
                int nums = mKnocknum = msg.getApplyNum();
                if (nums > 0) {
                    if (nums > 99) {
                        // 如果大于99，显示99+
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText(nums + "");
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    mTvKnock.setText(mKnocknum + "");
                    mRlKnock.setVisibility(View.GONE);
                }
                if (mKnockDialog != null) {
                    LogUtil.logInfoTagged(TAG, "KnockDialog 敲门审核");
                    mKnockDialog.setKnockNum(mKnocknum);
                    mKnockDialog.notifyDate(msg.getTid());
                }
            }
            break;
            case ROOM_SEAT_CROWN:
                // Crown updates can be turned off through ProcessControl; otherwise seat user info
                // is loaded and handled in onKSeatCrownReceived.
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.ROOM_SEAT_CROWN)) {
                    return;
                }
                RoomKSeatCrown mRoomKSeatCrown = (RoomKSeatCrown) message.getPayload();
                // The LiveData is observed with the host activity as lifecycle owner, so a new
                // observer is added for each crown message.
                mRoomViewModel.getSeatUserInfo(getUnRoomId()).observe(mHost,
                        listResponse -> onKSeatCrownReceived(mRoomKSeatCrown, listResponse));
                break;
            //IM表情
            case ROOM_IM_HMOJI:
                RoomExpression roomExpression = (RoomExpression) message.getPayload();
                List<Long> micPositionName;
                // The chat line is added first, so it appears even when the sender has no seat
                // index and no animation runs.
                addLiveMsg(message);
                if (roomExpression.getIndex() != -1) {
                    // The animation area is the screen less 36 dp in each direction; for example a
                    // 1080 px wide screen at density 3 gives 1080 - 108 = 972 px.
                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - ImageUtils.dpToPx(36.0F), DensityUtil.getScreenHeight() - ImageUtils.dpToPx(36.0F)};
                    WholeWheatExpressionAnim.ItemView dynamicImage;
                    // Seat index 0 uses a 58 size and every other seat 54, matching the larger
                    // first seat.
                    if (roomExpression.getIndex() == 0) {
                        dynamicImage = getItemView(screenSize, 58f, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    } else {
                        dynamicImage = getItemView(screenSize, 54f, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    }
                    micPositionName = new ArrayList<>();
                    // Collects the sender's uid once for every seat the sender occupies, so the
                    // list is empty when the sender is not seated.
                    for (VoiceLinkerItemBean roomMessage : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                        if (roomMessage.getUser() != null && roomMessage.getUser().getUid() == roomExpression.getUser().getUid())
                            micPositionName.add(roomMessage.getUser().getUid());
                    }
                    WholeWheatExpressionAnim.ItemObject item = new WholeWheatExpressionAnim.ItemObject(dynamicImage, roomExpression.getUser().getUid(), 1.0f, micPositionName);

                    // When the sender is the current user, an ExpressionEvent(false) is posted.
                    if (roomExpression.getUser().getUid() == getMyUid() && roomExpression.getIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }
                    WholeWheatExpressionAnim.Companion.getInstance().start(item);
                }
                break;
            case ROOM_EXPRESSION:
                // The chat line is added before the gates, so it shows even when the emotion
                // animation is off, the seats are simplified or the seat index is -1.
                addLiveMsg(message);
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.EmotionAnim)) {
                    break;
                }

                // With the simplified seat layout there are no seat positions to animate over, so
                // only the chat line remains.
                if (LiveVoiceManager.Companion.getInstance().getSeatSimple()) {
                    break;
                }
                RoomExpressionNew roomExpressionNew = (RoomExpressionNew) message.getPayload();
                if (roomExpressionNew.getSeatIndex() == -1) {
                    break;
                }
                {
                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - ImageUtils.dpToPx(36.0F), DensityUtil.getScreenHeight() - ImageUtils.dpToPx(36.0F)};
                    WholeWheatExpressionAnim.ItemView staticImage, dynamicImage;
                    if (roomExpressionNew.getSeatIndex() == 0) {
                        // Type 2 expressions also get a static result image shown for 1000 ms;
                        // other types have no static image. Null images become empty strings
                        // before reaching getItemView.
                        staticImage = roomExpressionNew.getType() == 2 ? getItemView(screenSize, 58f, roomExpressionNew.getRandomResult() == null ? "" : roomExpressionNew.getRandomResult(), 1000) : null;
                        dynamicImage = getItemView(screenSize, 58f, roomExpressionNew.getDynamicImage() != null ? roomExpressionNew.getDynamicImage() : "", roomExpressionNew.getDynamicTime());
                    } else {
                        staticImage = roomExpressionNew.getType() == 2 ? getItemView(screenSize, 54f, roomExpressionNew.getRandomResult() == null ? "" : roomExpressionNew.getRandomResult(), 1000) : null;
                        dynamicImage = getItemView(screenSize, 54f, roomExpressionNew.getDynamicImage() != null ? roomExpressionNew.getDynamicImage() : "", roomExpressionNew.getDynamicTime());
                    }

                    // Same seat lookup as for hmoji: one entry per seat held by the sender.
                    List<Long> micPositionRandom = new ArrayList<>();
                    for (VoiceLinkerItemBean roomMessage : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                        if (roomMessage.getUser() != null && roomMessage.getUser().getUid() == roomExpressionNew.getUser().getUid()) {
                            micPositionRandom.add(roomMessage.getUser().getUid());
                        }
                    }

                    WholeWheatExpressionAnim.ItemObject itemObjectDynamic = new WholeWheatExpressionAnim.ItemObject(dynamicImage, roomExpressionNew.getUser().getUid(), 1.0f, micPositionRandom);
                    WholeWheatExpressionAnim.ItemObject itemObjectRandom = null;
                    if (staticImage != null)
                        itemObjectRandom = new WholeWheatExpressionAnim.ItemObject(staticImage, roomExpressionNew.getUser().getUid(), 1.0f, micPositionRandom);

                    // An ExpressionEvent(false) is posted when the current user sent this
                    // expression.
                    if (roomExpressionNew.getUser().getUid() == getMyUid() && roomExpressionNew.getSeatIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }

                    // The dynamic image starts now; the static result starts dynamicTime ms later
                    // on a Handler bound to the main looper, for example 1500 ms later, then shows
                    // for 1000 ms.
                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectDynamic);
                    if (itemObjectRandom != null) {
                        WholeWheatExpressionAnim.ItemObject finalItemObjectRandom = itemObjectRandom;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WholeWheatExpressionAnim.Companion.getInstance().start(finalItemObjectRandom);
                            }
                        }, roomExpressionNew.getDynamicTime());
                    }
                }
                break;
            case ROOM_GIFT_LIGHT_UP:
                // 亮灯礼物
                giftFloatLayout.addItem(message);
                break;
            case ROOM_BUY_NOBLE_BULLETIN: {
                addLiveMsg(message);
            }
            break;
            case ROOM_BUY_NOBLE_SLIDE:
                giftFloatLayout.addItem(message);
                break;
            case ROOM_MERGE:
                // Merged payloads are unpacked and handled as ROOM actions by MergeHandleUtil.
                PayloadMerge merge = (PayloadMerge) message.getPayload();
                MergeHandleUtil.Companion.handle(ActionType.ROOM, merge.getList());
                break;
            case ROOM_DATING_RESULT:
                // A dating result updates the result view; type 1 also resets the stored dating
                // step to 0. In every case relation selection is turned off and the relation
                // dialog is closed.
                RoomDatingResult datingResult = (RoomDatingResult) message.getPayload();
                if (datingResult != null) {
                    mBlindDateResultView.updateUI(datingResult);
                    if (datingResult.getType() == 1) {
                        DatingInfo datingInfo = LiveVoiceIndicatorManager.Companion.getInstance().getStepInfo();
                        if (datingInfo != null) {
                            datingInfo.setDatingStep(0);
                            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
                        }
                    }
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(false, null);
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.BLIND_DATE_RELATION));
                }
                break;
            case ROOM_DATING_STEP:
                // Only step 2 opens the relation select dialog and tells listeners that selection
                // is active with no choice yet.
                DatingInfo datingInfo = (DatingInfo) message.getPayload();
                if (datingInfo != null) {
                    if (datingInfo.getDatingStep() == 2) {
                        showRelationSelectDialog();
                        LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, null);
                    }
                }
                break;
            case ROOM_DATING_RELATION_SELECT:
                // A relation selected by someone is passed to the indicator listeners with
                // selection still active.
                RoomDatingRelationSelect relationSelect = (RoomDatingRelationSelect) message.getPayload();
                if (relationSelect != null) {
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, relationSelect);
                }
                break;
            case ROOM_DATING_ADD_TIME:
                addLiveMsg(message);
                break;
            case ROOM_DATING_RANK_TOP:
                // Shows the two heartbeat head images on the indicator when it exists.
                DatingHeartbeatBean heartbeatBean = (DatingHeartbeatBean) message.getPayload();
                if (indicatorView != null) indicatorView.initHeartBeatHead(heartbeatBean.getLeftHeadUrl(), heartbeatBean.getRightHeadUrl());
                break;
            case ROOM_FIGHT_START:
                // Fight start adds the chat line, switches the stored mode to FIGHT and sends the
                // remaining time to the fight timer listeners.
                RoomFightStartIM roomFightStartIM = (RoomFightStartIM) message.getPayload();
                addLiveMsg(message);
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightStartIM.getRemainTime()));
                break;
            case ROOM_FIGHT_ADD_TIME:
                RoomFightAddTimeIM roomFightAddTimeIM = (RoomFightAddTimeIM) message.getPayload();
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightAddTimeIM.getRemainTime()));
                addLiveMsg(message);
                break;
            case ROOM_FIGHT_END:
                // Any older result dialog is closed before the new one is shown, and the chat line
                // uses text built from the result instead of the raw content.
                RoomFightEndIM roomFightEndIM = (RoomFightEndIM) message.getPayload();
                if (roomFightEndIM != null) {
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                    RoomFightResultDialog.Companion.newInstance(roomFightEndIM).show(mHost.getSupportFragmentManager(), "roomFightResultDialog");
                    message.setContentShow(HtmlContentUtils.buildRoomFightEndResultPubText(roomFightEndIM));
                    addLiveMsg(message);
                }
                // The mode goes back to VOICE even when the end payload is null.
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.VOICE);
                break;
            case ROOM_FIGHT_SCORE_CHANGE:
                // Score changes are passed on whole to listeners of the fight score event.
                RoomFightScoreChangeIM scoreChangeIM = (RoomFightScoreChangeIM) message.getPayload();
                EventBus.getDefault().post(new FightScoreChangeEvent(scoreChangeIM));
                break;
            case APP_REDPACK_SLIDE:
            case APP_BUSINESS_SLIDE:
                giftFloatLayout.addItem(message);
                break;
            case APP_REDPACK_PROCESS:
            case APP_REDPACK_TRIGGER:
            case APP_REDPACK_NUM:
            case APP_REDPACK_SWITCH:
                // Red-packet process, trigger, count and switch updates go to both the state view
                // and the float view whenever each one exists.
                if (redPacketState != null)
                    redPacketState.updateFromIM(message);
                if (redPacketFloatView != null)
                    redPacketFloatView.updateFromIM(message);
                break;
            case APP_REDPACK_RAIN:
                AppRedpackRainIM appRedpackRain = (AppRedpackRainIM) message.getPayload();
                // A rain with a pop URL opens that page instead of the in-room rain; only without
                // a URL does the rain view play.
                if (!TextUtils.isEmpty(appRedpackRain.getPopoUrl())) {
                    PageRouter.jump(mHost, appRedpackRain.getPopoUrl());
                } else if (redPacketRain != null) {
                    redPacketRain.updateFromIM(appRedpackRain);
                }
                break;

            case ROOM_CROSS_FIGHT_BEGIN:
                // The state is set to BEGIN even without a linker view, but the seat transform and
                // the token fetch for the target room's seats need one.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
                if (linkerView != null) {
                    RoomCrossFightStartIM eventIM = (RoomCrossFightStartIM) message.getPayload();
                    linkerView.changeCrossFightState(eventIM.transformTo());
                    fetchCrossFightAgoraToken(eventIM.getTargetRoomSeatList());
                }
                break;
            case ROOM_CROSS_FIGHT_END:
                // Cross-fight end leaves the PK audio, lifts the forced mic close and goes back to
                // this room's own seat list.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
                //关闭音频流
                AgoraAgentDelegate.INSTANCE.exitPK();
                LiveVoiceLinkerManager.Companion.getInstance().setCloseMicroForce(false);
                //按主房间处理
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList();
                break;
            case ROOM_CROSS_FIGHT_RESULT:
                // The result is shown only when the linker view exists.
                RoomCrossFightResultIM eventIM = (RoomCrossFightResultIM) message.getPayload();
                if (linkerView != null)
                    linkerView.bindResult(eventIM.getResult());

                break;
            case ROOM_CROSS_FIGHT_SILENCE:
                RoomCrossFightSilenceIM silenceIM = (RoomCrossFightSilenceIM) message.getPayload();
                // For this room, the mute is applied to the user's own mic unless the user holds
                // the master seat; for the other room it is forwarded as a target mute event.
                if (silenceIM.getUnRoomId() == getUnRoomId()) {
                    if (!LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex()) {
                        linkerButtonMenuView.mute(silenceIM.getOpen());
                    }
                } else {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.RoomMuteForceTarget, silenceIM.getOpen()));
                }
                break;

            case APP_GUIDE_SEND_GIFT:
                GuideSendGiftIM guideSendGiftIM = (GuideSendGiftIM) message.getPayload();
                // The gift code is kept in a field because the posted event only carries a
                // placeholder object.
                giftCodeGuideSendGift = guideSendGiftIM.getGiftCode();
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideSendGift, new Object()));
                break;

            case ROOM_GUIDE_UP_MIC:
                // The suggested seat index is posted for listeners of the up-mic guide.
                GuideUpMicIM guideUpMicIM = (GuideUpMicIM) message.getPayload();
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideUpMic, guideUpMicIM.getSeatIndex()));
                break;
            case ACTIVITY_NORMAL:
                LogUtil.logInfoTagged("BOMB", "ACTIVITY_NORMAL");

                ActivityNormalBase normalBase = (ActivityNormalBase) message.getPayload();
                // Type 3 goes to the bomb record view when present; type 4 creates the wish task
                // view if needed and then fills it.
                if (normalBase.getType() == 3 && bombRecordView != null) {
                    bombRecordView.setBase(normalBase);
                }

                if (normalBase.getType() == 4) {
                    checkAndCreateWishTaskView();
                    wishTaskView.setBase(normalBase);
                }
                break;
            case MODULE_BANNER_PUSH: {
                ActivityModulePush modulePush = (ActivityModulePush) message.getPayload();
                // Updates the activity rank entry with the module push.
                activityRankEntryView.update(modulePush);
                break;
            }
            case ACTIVITY_BANNER_POP_UP: {
                if (liveActivityBanner != null) {
                    // The banner is told whether the room is outside relax-game mode along with
                    // the new banner info.
                    liveActivityBanner.changeOne((ActivityBannerInfo) message.getPayload(), LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame());
                }
                break;
            }
            case APP_COUPLE_GIFT_NOTICE:
                onReceiveCoupleGift(message);
                break;
            case APP_USE_PROP_NOTICE:
                onReceivePropNoticeAnimation(message);
                break;
            case ROOM_ENTRY_SLIDE:
                EntrySlideIM entrySlideIM = (EntrySlideIM) message.getPayload();
                // Posted with the same what code and 2 s delay as ROOM_CAR, but obj holds the
                // EntrySlideIM rather than the wrapper, so only the obj type tells the two apart.
                Message poltCar = Message.obtain();
                poltCar.what = 110;
                poltCar.obj = entrySlideIM;
                commHandler.sendMessageDelayed(poltCar, 2 * 1000);
                break;

        }
    }

    /**
     * Body is empty, so calls have no effect.
     */
    private void setEffect(String url, long time) {

    }

    /**
     * Always returns false.
     */
    private boolean canMoveUp() {

        return false;
    }
}
