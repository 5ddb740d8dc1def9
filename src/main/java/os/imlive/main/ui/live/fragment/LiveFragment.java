/*
 * Declares the per-instance state of a live-room fragment built on BaseFragment. This state falls
 * into three groups: integer message codes, views that ButterKnife injects through @BindView, and
 * the view models, adapters, dialogs, timers, listeners and flags that the fragment's logic
 * shares. Every field lives as long as the fragment object. Code that reads a bound view must
 * therefore run after binding has filled it, and a dialog or timer reference stays held until it
 * is reassigned or cleared. Fields without an initializer start at the Java defaults of null,
 * false or 0.
 */
package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftAnimationOperation;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.VotingFloatView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.rank.dialog.LiveRankDialog;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SharedLiveViewModel;
import os.imlive.main.vm.UserViewModel;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import butterknife.OnClick;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import io.agora.rtc2.IRtcEngineEventHandler;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import okhttp3.HttpUrl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.MeasureUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.param.FightAnchor;
import os.imlive.main.data.http.param.LiveMaskVo;
import os.imlive.main.data.http.param.LiveState;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.PageState;
import os.imlive.main.data.im.PageType;
import os.imlive.main.data.im.WorldNoticeDispatcher;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadType;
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
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceWindowIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveGiftList;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveGuardSeat;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.payload.live.LiveSilenceIM;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveTaskStatus;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveUser;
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
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.live.LivePubSendTopic;
import os.imlive.main.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.CooperateResultIM;
import os.imlive.main.data.model.CooperateScoreIM;
import os.imlive.main.data.model.CooperateStartIM;
import os.imlive.main.data.model.CooperationRankIM;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.InviteIM;
import os.imlive.main.data.model.InviteText;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveFull;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveRollingSwitch;
import os.imlive.main.data.model.LiveStatusResp;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.model.LuckyRedpackInfo;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.PKRankIM;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UrlDao;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.AgoraChannelTokenEvent;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.event.PartnerEvent;
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.AckExtKt;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.AgoraDataManager;
import os.imlive.main.pusher.agora.AgoraLivePushAgent;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.dialog.AnchorLevelDialog;
import os.imlive.main.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.main.ui.live.dialog.AnchorStageTaskGiftSuccessDialog;
import os.imlive.main.ui.live.dialog.AnchorTaskGiftSuccessDialog;
import os.imlive.main.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.main.ui.live.dialog.AudienceListDialog;
import os.imlive.main.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.FollowSuccessDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.ui.live.dialog.LiveGuideDialog;
import os.imlive.main.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.ProfileDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.main.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.main.ui.live.dialog.share.ShareLiveKt;
import os.imlive.main.ui.live.dialog.share.ShareRoomInfo;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.ColorUtils;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MergeHandleUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NotificationUtils;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.OSUtil;
import os.imlive.main.util.PayUtils;
import os.imlive.main.util.SizeUtil;
import os.imlive.main.util.StickerSpan;
import os.imlive.main.vm.CooperateCountDown;
import os.imlive.main.vm.GiftViewModel;

/**
 * Two fields, reAnchorId and logStepTag, are final and get their values from their initializers
 * (-1 and "stepTag"), so no constructor assigns them.
 */
public class LiveFragment extends BaseFragment {
    /**
     * Because it is a static final String built from a literal, this tag is a compile-time
     * constant and is inlined wherever it is used.
     *
     * Log tag taken from the class's simple name.
     *
     * Tag for the keyboard open and close log lines in msgDialogHideKeyBord and
     * msgDialogOpenKeyBord.
     *
     * Log tag passed to LogUtil.logInfoWithTag by the special entry-mount branch, so those mount
     * traces can be filtered together.
     */
    private static final String TAG = "LiveFragment";

    /**
     * These integer codes are all distinct: 1, 4, 100 to 108 and 110 to 113. Any new code must
     * also differ from every existing one, because anything that compares codes cannot tell two
     * equal values apart.
     */
    private static final int HANDLE_FOLLOW = 1;
    private static final int HANDLE_PK_TOUCH = 100;
    private static final int HANDLE_UPDATE_CONTRIBUTION = 101;
    private static final int HANDLE_INIT_VS_SHOW_CONTRIBUTION = 102;
    private static final int HANDLE_SWITCH_CAMERA = 103;
    private static final int HANDLE_MVP_MSG_SHOW = 104;//MVP消息展示
    private static final int HANDLE_PK_COUNT_TIMER = 105;
    private static final int HANDLE_PK_INVITED = 106;
    private static final int HANDLE_VOICE_HEARTBEAT = 107;
    private static final int HANDLE_LIVE_ACTION = 108;
    /**
     * GIFT_FLOAT is 4, well below the 100-range codes around it, and HANDLE_FOLLOW at 1 is the
     * only other code under 100.
     */
    private static final int GIFT_FLOAT = 4; //礼物弹出框延时关闭
    private static final int HANDLE_WAIT_TIME = 110;//等待时长
    private static final int HANDLE_PRELOAD = 111;// 预加载
    private static final int HANDLE_UPDATE_LINK_VOICE = 112;// 连麦界面刷新
    private static final int HANDLE_ADD_PRAISE = 113;// 点赞

    /**
     * Root overlay container; hide() removes it from layout with GONE.
     */
    @BindView(R.id.fl_parent)
    ConstraintLayout mFlParent;
    /**
     * Carousel banner, shown only when a type-3 advertisement arrives, mBannerEmpty is false and
     * sendGiftProgress is not visible.
     */
    // 活动图
    //直播间运营活动入口
    @BindView(R.id.rl_banner)
    LiveBanner liveBanner;
    @BindView(R.id.web_banner)
    LiveBannerWebView liveBannerWebView;
    @BindView(R.id.viewTrueLove)
    View viewTrueLove;
    /**
     * The opposite state of acivTrueLove: made visible on fans-group expiry and hidden when the
     * current user joins via a fans-group slide.
     */
    @BindView(R.id.sdv_true_love)
    AppCompatImageView sdvTrueLove;
    /**
     * Shown, and sdvTrueLove hidden, when the current user appears in a fans-group slide; hidden
     * again on fans-group expiry.
     */
    @BindView(R.id.acivTrueLove)
    AppCompatImageView acivTrueLove;

    /**
     * A ConstraintLayout Group applies its own visibility to every view it references. Showing or
     * hiding one of those views on its own is therefore overridden whenever the group's visibility
     * is set again.
     */
    @BindView(R.id.group_right_of_pub)
    Group groupRightOfPub;
    @BindView(R.id.iv_guard_head_frame)
    AppCompatImageView ivGuardHeadFrame;
    @BindView(R.id.iv_guard_head)
    AppCompatImageView ivGuardHead;

    /**
     * A Chronometer measures time from a base value on the elapsed-realtime clock. Its shown time
     * only advances after start() and stays frozen after stop().
     */
    @BindView(R.id.chTime)
    Chronometer chTime;
    @BindView(R.id.tvChatUnreadCount)
    TextView tvChatUnreadCount;
    @BindView(R.id.clBottomTab)
    ConstraintLayout clBottomTab;
    /**
     * Unread badge for the chat list; the scroll listener checks whether it is visible to decide
     * if it should jump back to the bottom.
     */
    //公屏未读消息条数
    @BindView(R.id.pubUnreadTv)
    TextView pubUnreadTv;
    /**
     * Public chat list; its layout manager stacks from the end, so the newest messages sit at the
     * bottom.
     */
    //region 公屏 & 未读消息
    @BindView(R.id.livePubRv)
    RecyclerView livePubRv;

    @BindView(R.id.llc_user_info)
    View llcUserInfo;
    @BindView(R.id.liveNameTv)
    AppCompatTextView liveNameTv;
    @BindView(R.id.liveUidTv)
    AppCompatTextView liveUidTv;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    // 是否屏蔽 人气值
    @BindView(R.id.liveContributionRankTv)
    AppCompatTextView liveContributionRankTv;
    @BindView(R.id.liveAvatarImg)
    AppCompatImageView liveAvatarImg;
    @BindView(R.id.liveGiftImg)
    AppCompatImageView liveGiftImg;
    @BindView(R.id.liveAudienceRv)
    RecyclerView liveAudienceRv;
    //endregion
    @BindView(R.id.liveAudienceTv)
    TextView liveAudienceTv;
    @BindView(R.id.liveLeaveImg)
    AppCompatImageView liveLeaveImg;
    /**
     * Text updated by showPubTvText, which returns early while this view is null.
     */
    @BindView(R.id.tvIM)
    TextView tvIM;
    /**
     * Target of addItem for every slide-style payload routed here: world gifts, announcement
     * titles, activity and business slides, noble, guard and fans-group slides, red-packet slides
     * and the luck/500B gift slides.
     */
    @BindView(R.id.giftFloatLayout)
    GiftFloatLayout giftFloatLayout;
    /**
     * Hidden with GONE when the contribution entrance config flag is set.
     */
    @BindView(R.id.LlContributionRank)
    ConstraintLayout LlContributionRank;

    // 礼物
    @BindView(R.id.giftRewardAnimationRl)
    FrameLayout giftRewardAnimationRl;
    @BindView(R.id.giftRewardWebpRl)
    FrameLayout giftRewardWebpRl;

    // 进场动画
    //直播间上方飘屏动画view
    @BindView(R.id.enterAnimation)
    EnterLiveAnimationView enterAnimation;

    /**
     * Plays the viewer's mount animation built from the effect config. It is null-checked again
     * when the posted task runs.
     *
     * Plays cross-PK gift effects, special entry mounts and app-wide animations. The mount and
     * app-animation branches check it for null first, and the cross-PK branch does not.
     */
    // webp容器
    @BindView(R.id.webp_view)
    WebpAnimationView webpView;

    /**
     * svgView comes from the SVGA player library, and mSVGAParser is that library's parser. The
     * parser turns an SVGA source into the video entity that such a view plays.
     *
     * initSVGAParser sizes it to a 9:16 box matching the screen height and sets it to play a
     * single loop.
     */
    @BindView(R.id.rl_svg)
    SVGAImageView svgView;
    /**
     * Receives APP_CHAT_WORLD items, including ones from other rooms, because that type is on the
     * cross-room allowlist.
     */
    @BindView(R.id.globalBarrage)
    GlobalBarrage globalBarrage;

    /**
     * Root overlay container; onEntryLive makes it visible again if an earlier step set it to
     * GONE.
     */
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;

    /**
     * Quick-phrase list, made visible only when phrases were loaded and the current user is not
     * the anchor.
     */
    @BindView(R.id.rvHotKey)
    RecyclerView rvHotKey;

    @BindView(R.id.clLinkVoiceTarget)
    ConstraintLayout clLinkVoiceTarget;
    @BindView(R.id.viewRTCPlace)
    View viewRTCPlace;
    @BindView(R.id.actvWishListTips)
    AppCompatTextView actvWishListTips;
    @BindView(R.id.ivWishView)
    AppCompatImageView ivWishView;
    /**
     * A ViewFlipper shows one child at a time. This one and vfView further down switch children
     * either on demand or automatically once flipping has been started.
     *
     * Rotates the wish texts when the wish window holds more than one entry; a single entry goes
     * to tvWishList.
     */
    @BindView(R.id.vfWishListView)
    ViewFlipper vfWishListView;
    /**
     * mAnchor, userBase and mAudienceCount start at their defaults of null, null and 0 until code
     * assigns them.
     *
     * Room anchor; when null, showAnchorInfo treats the logged-in user as the anchor.
     *
     * Anchor of the current room; when null, the id getters fall back to the signed-in user or to
     * mLiveEntryData.
     *
     * Null when no "anchor" parcelable arrived; the fragment then treats the current user as the
     * broadcaster.
     */
    private Anchor mAnchor;
    /**
     * Winning-slide and luck-gift branches require this to be non-null before a slide is shown.
     */
    private UserBase userBase;
    /**
     * Holds the payload's hot value, not the number of audience entries, and is what
     * liveAudienceTv displays.
     *
     * Holds the live's hot value, which is shown in liveAudienceTv rather than a raw viewer count.
     */
    private long mAudienceCount;
    /**
     * isFirstPKRank starts true. mMixFightVM is set to null explicitly, which is the same value a
     * reference field gets by default.
     *
     * One-shot latch for the PK rank banner slot, with the same build-once-then-update behaviour
     * as the cooperation latch.
     */
    private boolean isFirstPKRank = true;
    /**
     * Starts null and must be assigned before onCrossFightModule runs, since that method calls it
     * without a null check.
     */
    //PK
    private MixFightVM mMixFightVM = null;
    /**
     * The three success flags start true, so each reads as succeeded until code sets it otherwise.
     */
    //当前直播间推流、播放、IM是否连接成功
    private boolean mPushConnectSucceed = true;
    private boolean mPlayerSucceed = true;
    /**
     * Starts true; imConnectSuccess sets it back to true and also stops any pending exit
     * countdown.
     *
     * Starts true so no reconnect banner appears before any connection state is known.
     */
    private boolean mIMConnectSucceed = true;
    /**
     * chatContent and atContent start as non-null strings. Calling methods on them cannot throw
     * NullPointerException until something assigns null.
     *
     * Starts as an empty string rather than null. setChatContent and setAtContent overwrite these
     * fields directly.
     *
     * chatContent, chatType, atUid and atContent form a draft kept between dialog openings, so
     * reopening the input restores unsent text and its mention target.
     */
    private String chatContent = "";
    private String atContent = "";
    /**
     * Starts true so that messages arriving before any scroll keep the chat pinned to the bottom
     * instead of counting as unread.
     *
     * Starts as true, so the chat list is treated as scrolled to its end until this flag is
     * updated.
     *
     * Starts true; a click on pubUnreadTv hides the unread badge only while this is true.
     */
    private boolean isBottom = true;

    /**
     * 0 means no like tap recorded yet. Otherwise it holds the time of the last tap, which
     * addPraiseRequest uses to measure the gap between taps.
     *
     * Reset to 0 after every praise response.
     */
    //加赞的时间
    private long lastAddLikeTime = 0L;
    /**
     * Changed only through isBlack(boolean).
     *
     * When true, every voice-link message (entrance, invite, window, start, end, notice, mike)
     * returns immediately, and the anchor wish-list guard popup is suppressed.
     *
     * Passed to the SendGiftDialog constructor, so only its value when the dialog is first built
     * takes effect.
     *
     * Fixed into the dialog at construction; later changes do not reach an existing dialog.
     */
    // dialog内是否是黑名单
    private boolean isBlack = false;
    /**
     * reAnchorId is final and initialized to -1, so it stays fixed for the whole life of the
     * fragment.
     */
    private final long reAnchorId = -1L;

    // 连麦
    private int pkRightY = 0;
    /**
     * A RecyclerView draws nothing until it has both an adapter and a layout manager. Each of
     * these link lists needs both set before its first layout.
     */
    @BindView(R.id.rvLinkVoiceSelf)
    RecyclerView rvLinkVoiceSelf;
    /**
     * Shown only in PK mix scuffle mode when the self list is not empty; it then replaces
     * mLlLianMaiUser.
     *
     * The four link-voice lists each get their own adapter in initViews through initLinkVoiceRV.
     */
    @BindView(R.id.rvLinkVoiceSelfScuffle)
    RecyclerView rvLinkVoiceSelfScuffle;
    /**
     * setLianMaiUserList does nothing while either adapter is null.
     *
     * The four link adapters below are refreshed every 500 ms by message 112, which skips any that
     * are null.
     *
     * Receives mike status changes keyed by uuid and type on LIVE_VOICE_MIKE, followed by a full
     * notifyDataSetChanged.
     */
    //联麦逻辑
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    /**
     * The scuffle-layout counterpart of linkVoiceSelfAdapter, updated the same way on each mike
     * message when present.
     */
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter;
    /**
     * Shown in cooperate or PK mix mode, and only when the target list is not empty.
     */
    @BindView(R.id.rvLinkVoiceTarget)
    RecyclerView rvLinkVoiceTarget;
    private LiveLinkVoiceAdapter linkVoiceTargetAdapter;
    @BindView(R.id.spaceLinkVoiceTarget)
    Space spaceLinkVoiceTarget;
    /**
     * agoraVoiceChannelToken is explicitly null and mVoiceHeartbeatCounts defaults to 0. Code that
     * reads the token before assigning it must handle null.
     *
     * Voice channel token from the invite-accept or token-ready path; liveVoiceStart unmutes the
     * microphone only when this is non-null.
     */
    private AgoraChannelToken agoraVoiceChannelToken = null;
    /** A cooperation's destination (type 0) and source (type 1) tokens, held by acceptAgoraChannelToken until both came. */
    private AgoraChannelToken cooperateDestToken, cooperateSrcToken;
    /**
     * Voice heartbeats sent by an audience member; incremented only for non-anchors and reset to 0
     * by liveVoiceEnd when hosted by LivePlayActivity.
     *
     * Compared against 3 in voiceHeartbeatLimit.
     *
     * Reset to 0 whenever a viewer receives LIVE_VOICE_REPLY; the voice heartbeat that starts on
     * LIVE_VOICE_START for viewers is answered by this reset.
     *
     * Counts the heartbeats sent while this user is not the anchor.
     *
     * Increased by one for each heartbeat that a non-anchor actually sends.
     */
    //语音心跳跳的次数，达到3次后挂断
    private int mVoiceHeartbeatCounts;
    @BindView(R.id.rvFunctionList)
    RecyclerView rvFunctionList;
    /**
     * The pub adapter and layout manager are held as fields so the same instances can be reused. A
     * LinearLayoutManager may belong to only one RecyclerView at a time, so this one must not be
     * attached to a second list.
     *
     * Chat message adapter. isExist scans its data to merge combo gifts, and a successful follow
     * pushes the follow state into it.
     *
     * Chat list adapter; after a chat that mentions the current user is added, getDatas().size() -
     * 1 is read from it to remember where that chat sits.
     */
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;

    @BindView(R.id.llWeekEntrance)
    LinearLayout llyWeekEntrance;

    @BindView(R.id.llyRecommend)
    AppCompatTextView llyRecommend;

    /**
     * Rotates the weekly entrance items when there are two or more; a single item uses
     * tvActivityContent instead.
     */
    @BindView(R.id.vfView)
    ViewFlipper vfView;

    @BindView(R.id.tvCloseFont)
    AppCompatTextView tvCloseFont;

    @BindView(R.id.acivPubBg)
    AppCompatImageView acivPubBg;

    /**
     * Updated directly with the ActivityModulePush payload of MODULE_BANNER_PUSH, a type that is
     * also accepted from other rooms.
     */
    @BindView(R.id.activityRankEntryView)
    ActivityRankEntryGroupView activityRankEntryView;

    /**
     * Takes ACTIVITY_BANNER_POP_UP payloads through changeOne, and is checked for null before each
     * call.
     */
    @BindView(R.id.liveActivityBanner)
    LiveActivityBannerView liveActivityBanner;

    /**
     * "@" notice shown by showAtTextView and hidden about five seconds after the latest call.
     */
    @BindView(R.id.tvAt)
    AppCompatTextView tvAt;

    /**
     * Updated from the raw wrapper by the four APP_REDPACK state message types, and checked for
     * null before each call.
     */
    @BindView(R.id.redBagState)
    LiveRedPacketStateView redPacketState;
    /**
     * Shows the red-packet rain, but only for APP_REDPACK_RAIN payloads whose popo URL is empty;
     * otherwise the URL is routed to a page instead.
     */
    @BindView(R.id.redBagRain)
    LiveRedPacketRainView redPacketRain;

    @BindView(R.id.rank)
    AppCompatTextView mRank;

    /**
     * Two-slot banner: slot 0 shows the cooperation rank text and slot 1 the PK rank text, each
     * slot lazily set up on its first rank message.
     */
    @BindView(R.id.mRankBannerView)
    RankBannerView mRankBannerView;

    /**
     * Set INVISIBLE rather than GONE when the guard entrance is hidden, so it still takes up its
     * layout space.
     */
    @BindView(R.id.rlyGuard)
    FrameLayout rlyGuard;

    /**
     * Shown only in PK mix mode while LiveLinkerManager holds a target manager.
     */
    @BindView(R.id.rvLinkVoiceTargetManager) //连麦管理
    RecyclerView rvLinkVoiceTargetManager;
    /**
     * Current half-screen chat dialog; showChatMsgDialog replaces it on every call.
     */
    private MsgFragmentHalf msgFragmentHalf;

    /**
     * Container for the self link-voice users. unionRoomModeListener flips its constraint side and
     * background by mode.
     *
     * Container for the normal voice-link user list; setLianMaiUserList hides it in PK
     * mixed-scuffle mode and shows rvLinkVoiceSelfScuffle instead.
     */
    @BindView(R.id.llcm_layout)//连麦
    FrameLayout mLlLianMaiUser;

    /**
     * Made visible only when the advertisement list contains an item of type 4.
     */
    @BindView(R.id.plumFlowerRankLayout)
    LinearLayout plumFlowerRankLayout;

    @BindView(R.id.mPlumFlowerRank)
    AppCompatTextView mPlumFlowerRank;
    /**
     * While this is VISIBLE, onLiveAdvertisementResponse keeps both banners hidden even when a
     * banner advertisement is present.
     */
    @BindView(R.id.sendGiftProgress)
    SendGiftProgressView sendGiftProgress;
    /**
     * redPacketFloatView starts explicitly null, so code must create it before calling any method
     * on it.
     *
     * 红包漂浮view
     *
     * Created in initViews; hide() tolerates the null that it holds before then.
     *
     * Starts as null; red-packet trigger, process, count and switch messages update it only once
     * it has been assigned, and they always update redPacketState independently.
     */
    private RedPacketFloatView redPacketFloatView = null;

    /**
     * One-shot latch: the first accepted cooperation rank message builds the banner slot and calls
     * updateView, then clears this so later ranks only change the text.
     */
    private boolean isFirstCooperate = true;
    @BindView(R.id.eslSlideView)
    EntrySlideView entrySlideView;
    /**
     * Updated only by MODULE_CAR_ENTRY payloads that have a non-empty URL while showMount is on
     * and the floating mini window is not active.
     */
    @BindView(R.id.viewAdapter)
    EntryCarView entryCarView;
    /**
     * anchorList is declared as ArrayList rather than List, so anything assigned to it must be an
     * ArrayList or a subclass of one.
     *
     * Read only when the bundle contains "anchorList"; position is read in the same step and
     * defaults to 0.
     *
     * Recommended anchor list; onEntryLive requests it only while it is null or empty, so later
     * room entries reuse the first result.
     *
     * Null until setSlideViewData stores a copy; in onViewCreated, null or not decides which init
     * overload of the slide view runs.
     */
    private ArrayList<AnchorSlide> anchorList;

    private FloatGroupView floatGroupView;
    // 投票浮窗
    private VotingFloatView mVotingFloatView;

    private FloatWebView floatWebView;

    @BindView(R.id.flPkKeyboard)
    ConstraintLayout flPkKeyboard;
    @BindView(R.id.acivSendGiftClear)
    AppCompatImageView acivSendGiftClear;
    @BindView(R.id.tvWishList)
    AppCompatTextView tvWishList;
    /**
     * 心愿单View
     */
    @BindView(R.id.llyWishList)
    LinearLayout llyWishList;
    private GuidePopupWindow sendGiftGuidePopupWindow;

    /**
     * inviteShareLinkInfo is public, and title, msgDialog, worldNoticeView and several fields
     * below have package access. Code outside this class can read or replace them directly, so
     * changing their type or meaning also affects those callers.
     *
     * Public and overwritten only by a successful share-info response, so it keeps its previous
     * value, or null, when a request fails.
     *
     * When set, it supplies the share content, link and title; when null, showShareDialog builds
     * default values instead.
     */
    public InviteShareLinkInfo inviteShareLinkInfo;
    /**
     * Cached by fetchProfile whenever a user base is present.
     */
    String title;
    private BecomeAdminHintDialog becomeAdminHintDialog;
    /**
     * Only its own dismiss callback clears this, and only when the dismissed dialog is still the
     * instance held here.
     *
     * Receives a copy of each appended public message, but only while canMoveUp() is true.
     *
     * The last message dialog opened; it is kept only to stop a second copy while one is showing.
     */
    SendLiveMsgDialog msgDialog;

    /**
     * Host activity, used as the lifecycle owner for observed requests and as the context for
     * dialogs and the true-love guide popup.
     *
     * Activity used as context for PageRouter jumps and guard seat image loads.
     *
     * Activity used as context for inflation, image loading, dialogs and the support fragment
     * manager.
     *
     * Host activity used for analytics, user-info dialogs and preferences. It is set to null in
     * onDestroy.
     *
     * Host activity used as the context for dialogs, page routing, stats calls and the support
     * fragment manager.
     *
     * Context used to build CommDialog and to read the free barrage count in showPubTvText.
     *
     * Host activity. It serves as the context for dialogs and room-info URLs and as the lifecycle
     * owner for LiveData observers.
     */
    private FragmentActivity mHost;
    /**
     * Not bound by BindView, so the slide handlers null-check it before switching it between mini
     * and full mode.
     *
     * Not bound from the layout: WorldNoticeDispatcher assigns it at the end of initViews, so it
     * is null before that.
     */
    WorldNoticeView worldNoticeView;
    /**
     * Receives the HawkListUtil URL list through setStringListData just before HawkListUtil.jump()
     * runs, in both wish-related branches.
     */
    private LiveViewModel mLiveViewModel;
    private PKViewModel mPKViewModel;
    private RelationViewModel mRelationViewModel;
    private SharedLiveViewModel sharedLiveViewModel;
    private UserViewModel mUserViewModel;
    private SVGAParser mSVGAParser;
    /**
     * Keeps every image getter made in initIndicator. It must be non-null before initIndicator
     * runs, because nothing here creates it.
     *
     * Image getters from the previous entrance render; setWeekEntrance deinitializes and clears
     * them on every call.
     */
    private List<ImageGetterUtils.MyImageGetter> myImageGetterList;

    /**
     * Unread public-message badge count; resetView and scrollToBottom(true) set it back to 0.
     */
    //未读消息条数
    private int pubUnreadCount;

    /**
     * Height in pixels used by initSVGAParser. That method enlarges it in place when above 1920,
     * so a second call would add the extra height again.
     */
    private int mScreenHeight;
    private int mScreenWidth;

    /**
     * These two item views get matching LayoutParams fields further down, which are declared
     * separately from the views themselves.
     *
     * Two gift animation rows whose Y positions getHeight1 and getHeight2 report.
     *
     * This view and giftAnimationItemView2 are passed together to GiftAnimationOperation, along
     * with the two reward containers.
     */
    //礼物动画icon height
    @BindView(R.id.giftAnimationItemView1)
    GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.giftAnimationItemView2)
    GiftAnimationItemView giftAnimationItemView2;
    /**
     * Reconnect banner, visible only while mIMConnectSucceed is false.
     */
    @BindView(R.id.liveReconnectTv)
    AppCompatTextView liveReconnectTv;
    @BindView(R.id.loveLikeLayoutReal)
    LoveLikeLayout loveLikeLayoutReal;
    @BindView(R.id.loveLikeView)
    LoveLikeView loveLikeView;
    /**
     * Refreshed by anchor upgrade and anchor period pushes; both branches check it for null before
     * calling updateUI.
     */
    @BindView(R.id.mAnchorLevelProgressView)
    AnchorLevelProgressView mAnchorLevelProgressView;
    @BindView(R.id.tvActivityContent)
    RoundTextView tvActivityContent;

    /**
     * Time in milliseconds of the latest showAtTextView call; delayed hide checks compare against
     * it.
     */
    private long atTime;
    /**
     * @-mention target uid, written from outside through setAtUid.
     */
    private long atUid;
    /**
     * Kept so that showBlindBoxResultDialog can dismiss the previous dialog before showing a new
     * one.
     */
    private UserOpenBlindBoxDialog blindBoxDialog;
    private int chatType;
    /**
     * Lazily created on the first wish-expiry notice for the anchor and reused for later ones, so
     * only one CommDialog instance is built.
     *
     * Created on first use in showLiveHandUpLianMaiDialog and reused after that.
     */
    private CommDialog commDialog;
    View cooperateRankView;
    /**
     * Only a positive value allows canMoveUp to return true.
     *
     * Distance handed to SharedLiveViewModel when the keyboard opens or closes; a close moves the
     * view down only when it is above zero.
     *
     * Vertical gap between llcUserInfo and activityRankEntryView in pixels, set by the global
     * layout listener in onViewCreated; it stays 0 until a pass measures a positive gap.
     */
    int distanceTopForMoveUp;
    /**
     * Selected face effect path, set to an empty string when the effect is closed; passed into
     * FaceEffectDialog on each open.
     */
    private String effectPath;
    /**
     * Comes from the "function" bundle key, with 0 when the key is absent.
     */
    private int function;
    /**
     * Nulled in onDestroyView once its animations have been cleared.
     *
     * Plays the CROSS_PK_GIFT animation only when the gift's first recipient is the anchor of this
     * room and this object exists.
     */
    private GiftAnimationOperation giftAnimationOperation;
    /**
     * Gift messages still being merged. It is created lazily by addLiveGliftMsg, and
     * addGiftWrapper does nothing while it is null.
     *
     * Pending public-message wrappers drained by refreshGiftMsg; a LiveGift with bursts stays
     * queued until 3 seconds after its wrapper time.
     *
     * Created lazily by addLiveGliftMsg the first time a gift message arrives.
     */
    private List<PayloadWrapper> giftWrapper;
    /**
     * Last positive Y of each gift row, kept so a zero or negative reading still returns the
     * earlier position.
     */
    private int height1;
    private int height2;
    /**
     * Room heat value, passed unchanged into the share entity built by showShareDialog.
     */
    //hot value
    long hotValue;
    /**
     * Selects anchor behaviour: resource list type 1 instead of 0, and no toast on voice-mic
     * changes.
     *
     * When true, the host activity is cast to LivePushActivity for the camera, flash and mirror
     * actions, so an anchor must always be hosted by that activity.
     *
     * Chooses between the anchor and audience branches in the resource and voice-link click
     * handlers.
     *
     * Anchor mode flag; it gates shareLiveSuccess and the chronometer flag in showConnectTips, and
     * it chooses the uid passed to HostToChallengeDialog.
     *
     * Selects the viewer-only checks: when false, the host is cast to LivePlayActivity to read its
     * forbidden flag.
     *
     * Derived only from mAnchor == null, and must be set before the adapters that receive it are
     * built.
     *
     * Separates anchor from viewer behaviour. It limits share hints, wish-expiry dialogs and Agora
     * start to anchors, and it limits 500B slides, new-user offers, heartbeats and wish popups to
     * viewers.
     *
     * When true, the rank dialogs get 0 instead of the anchor uid.
     *
     * When true, heartbeats are not counted, and clicking the anchor's own uid is not flagged as
     * clicking the anchor.
     */
    private boolean isAnchor;
    /**
     * True between a keyboard-open report and the next close, so repeated open reports only
     * refresh the height and a close without an open does nothing.
     */
    private boolean isKeyBordOpen;
    private boolean isNetControlOpen;
    /**
     * Read by judgeTip and cleared only after the system gift dialog has been shown.
     *
     * Set to true together with isNewUserHint only when a LIVE_REGISTER_GIFT payload carries a
     * non-empty gift list and the viewer is not the anchor.
     */
    // 是否是新用户
    private boolean isNewUser;
    /**
     * Raised alongside isNewUser by the register-gift branch; it is never cleared in the message
     * router.
     *
     * Handed to the gift dialog when it is built and cleared at the end of showGiftDialog, so the
     * hint applies to the first opening only.
     *
     * Passed to the dialog only when it is constructed, so it reaches the dialog only on the call
     * that creates it; showGiftDialog clears it afterwards.
     */
    // 点击加号后给礼物dialog的hint true
    private boolean isNewUserHint;
    /**
     * Per-room display flags, cleared at the start of every onEntryLive.
     */
    private boolean isShowActivity;
    /**
     * This flag and the two empty flags below are read both when progress hides and at every
     * showGiftDialog call, so the banners follow one rule in both places.
     */
    //当前是否显示
    private boolean isShowBanner;
    private boolean isShowRedPacket;
    private boolean isShowVoice;
    /**
     * True between LIVE_VOICE_START and LIVE_VOICE_END, and copied into
     * FloatingApplication.isLiveVoice each time it changes so other screens see the same state.
     */
    //语音直播
    private boolean isVoice;
    /**
     * Last keyboard height reported while open, compared against new reports to drop duplicates.
     */
    private int keyBordHeight;
    private LiveRankDialog liveRankDialog;
    /**
     * Kept so that showSuperLuckyStarDialog can dismiss the previous dialog before showing a new
     * one.
     */
    private LuckyStarDialog luckyStarDialog;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    //观众列表
    private SimpleAudienceAdapter mAudienceAdapter;
    /**
     * Holds cooperation (闯关) round state; begin, score, countdown, gift shake, progress zoom and
     * silence are pushed into it from the LIVE_COOPERATE_* branches and from volume notices for
     * the partner.
     */
    //多人连麦的 vm
    private CooperationViewModel mCooperationViewModel;
    /**
     * A started CountDownTimer keeps ticking until it finishes or cancel() is called on it.
     * Overwriting mExitLiveCountDownTimer or mGiftRefreshTimer with a new timer therefore does not
     * stop the old one.
     *
     * Holds the single running exit countdown, so that a restart can cancel the old one before
     * creating a new one.
     *
     * Cancelled in onDestroy but not set to null there, unlike mGiftRefreshTimer.
     */
    private CountDownTimer mExitLiveCountDownTimer;
    /**
     * Set to true once a follow request succeeds.
     *
     * Follow state of the viewer toward the anchor; forced true when there is no anchor object.
     *
     * Changed only by followedStatus, and only when the target uid matches this anchor.
     */
    private boolean mFollowed;
    /**
     * Created by createGiftRefreshTime only while null, so successive burst gifts share one timer
     * instead of starting one each.
     *
     * Kept so createGiftRefreshTime can cancel a running timer before starting a new one, leaving
     * at most one pending refresh.
     */
    private CountDownTimer mGiftRefreshTimer;
    /**
     * Set from the URL of the most recent non-empty wish window.
     */
    private String mHostToChallengeUrl;
    private LianMaiInviteDialog mLianMaiInviteDialog;
    /**
     * Dismissed when a voice link starts, if one is present, so the rank dialog does not stay over
     * an active link.
     */
    private LianMaiRankDialog mLianMaiRankDialog;
    /**
     * Entry data is checked by showTrueLoveGuide; while it is null, the true-love medal guide
     * never appears.
     *
     * Replaced on every onEntryLive call; later steps in that method read banners, background URLs
     * and true-love settings from it.
     */
    // 进房数据
    //进入直播间返回接口的数据模型
    private LiveEntryData mLiveEntryData;
    /**
     * Pending system gift. judgeTip shows it once for a new user and clears isNewUser, so it is
     * not offered twice.
     *
     * The first gift of the latest non-empty register-gift list; later entries in that list are
     * ignored.
     */
    private LiveGift mLiveGift;
    private LiveHotKeyAdapter mLiveHotKeyAdapter;
    /**
     * Quick phrases shown in rvHotKey; initHotKeyAdapter keeps an existing list and only creates
     * an empty one when none is set.
     *
     * Created once and then cleared on each hot-key response, so the adapter is always handed the
     * same list instance.
     *
     * Quick phrases handed to each new message dialog; it may be null if never loaded.
     */
    private List<String> mLiveQuickPhrases;
    private LiveResourceAdapter mLiveResourceAdapter;
    /**
     * Searched by UserGiftPopPosition, which iterates it without a null check, so it must be set
     * before that call.
     *
     * Function-bar entries from the resource list. Every width helper and the gift icon lookup
     * read this list, and none of them look past the first entry whose url is "gift".
     *
     * Filtered copy of the resource list; taps on rvFunctionList are resolved by position against
     * this list, so it must match the adapter's data.
     *
     * Bottom resource entries, matched by their url field: "news" receives unread counts, and "gift"
     * makes showGiftPop return true.
     *
     * Resource entries are matched by their url field in showUserGiftPop and showVoicePop; null
     * makes both return false.
     *
     * Resource entries; the one whose url is "mike" is the voice entrance that
     * updateVoiceUnreadStatus marks and voicePopPosition finds.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    /**
     * Set only from the effect config, where 1 means on and any other value means off; showMount
     * follows the same rule.
     *
     * Gates only the webpView.judgeShow calls in the receive handlers; the gift list animation and
     * the bundle effect in onReceiveGift run regardless.
     *
     * Gates the WebP effect for CROSS_PK_GIFT; the gift is still animated through
     * giftAnimationOperation and written to chat when this is false.
     *
     * When false, the full-screen webp effect is skipped, but the row animation still plays.
     */
    private boolean mShowGiftEffect;
    /**
     * Set from the effect config, where only the value 1 turns it on.
     */
    private boolean mShowMobileInWatch;
    private SuperRedPacketDialog mSuperRedPacketDialog;
    private VoiceEntrance mVoiceEntrance;
    /**
     * While non-null, LIVE_CHARGE_ACTIVITY does not post another request to show the new-user gift
     * dialog, so repeated pushes show it at most once.
     */
    private NewUserGiftDialog newUserGiftDialog;
    private OpeningGuardDialog openingGuardDialog;
    /**
     * Inflated in initPKRankView and added to mRankBannerView at position 1.
     */
    View pkRankView;
    /**
     * Saved in onSaveInstanceState and passed as the start index when the slide view is
     * initialised with anchorList.
     */
    private int position;
    /**
     * recommendInfo is protected, so subclasses and classes in the same package can read and
     * assign it.
     *
     * Last recommend status. Every successful response replaces it, even with null.
     */
    protected LiveRecommendInfo recommendInfo;
    private RedPacketResultListDialog redPacketResultListDialog;
    /**
     * Keeps the first non-null preload response; later responses never replace it.
     */
    BaseResponse<PreloadUrlInfo> responseCache;
    /**
     * Kept so that showLiveReturnPackageDialog can dismiss the previous dialog before showing a
     * new one.
     */
    private ReturnPackagePagDialog returnPackageDialog;
    /**
     * roundTextViews has no initializer and is null until a map is created. Lookups with an int
     * key autobox it to Integer.
     *
     * Indicator views keyed by entrance type; a second entrance of the same type replaces the
     * earlier entry.
     *
     * Keyed by Integer. Cleared on room entry, in onDestroyView and in onDestroy.
     *
     * Maps a WeekEntranceInfo type to its entry text view; LIVE_TASK_DATA_PUSH restyles only the
     * view whose key matches, and a missing map or key makes the push a no-op.
     */
    private Map<Integer, RoundTextView> roundTextViews;
    /**
     * When non-null, also receives diamond balance updates from onSelfDiamondChanged.
     */
    //赠送礼物
    private SendGiftDialog sendGiftDialog;
    /**
     * 是否显示座驾动画
     *
     * Read together with a non-empty animation URL and a non-null target view, in both the
     * LIVE_CAR_SPECIAL and MODULE_CAR_ENTRY branches.
     */
    //进场座驾展示开关，关闭后则不进行警车或座驾的展示
    private boolean showMount;
    /**
     * Time at which startPreload began preloading with a known anchor.
     */
    long startTime;
    /**
     * A LinkedList adds and removes at either end in constant time. Indexed get walks the list, so
     * it costs time in proportion to the index.
     *
     * Preload URL list, replaced by a fresh copy on every preloadUrl call that carries data.
     *
     * Queue handed out by getUrl; every URL taken is also recorded in usedUrl.
     */
    LinkedList<String> urls;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    /**
     * 切换界面的监听类
     */
    LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        // Called when a drag ends. If the layer is past half its width, it animates right and
        // fades out over 200 ms; otherwise it springs back to 0 and full alpha. Example: width
        // 1080 and translation 600 gives 600 > 540, so it hides. width / 2 is integer division.
        @Override
        public void onSlideCancel() {
            if (clContent != null && clContent.getVisibility() == View.VISIBLE) {

                int width = clContent.getWidth();
                // Before layout the width reads 0. The real screen width is used instead, so the
                // half-width test and the alpha division have a real denominator.
                if (width == 0) {
                    width = DensityUtil.getScreenWidthReal(getHost(LiveFragment.this));
                }

                if (clContent.getTranslationX() > width / 2) {
                    clContent.animate().translationX(width)
                            .alpha(0f)
                            .setDuration(200)
                            .withEndAction(() -> {
                                // The end action runs 200 ms later, when the view may already be
                                // released. Resetting translation and alpha while GONE means the
                                // next reveal starts from a clean state.
                                if (clContent != null) {
                                    clContent.setVisibility(View.GONE);
                                    clContent.setTranslationX(0);
                                    clContent.setAlpha(1f);


                                }
                            })
                            .start();

                } else {

                    clContent.animate().translationX(0f)
                            .alpha(1f)
                            .setDuration(200)
                            .start();
                }
            }
        }

        // Maps the finger offset to position and fade. A rightward drag on the visible layer moves
        // it with the finger and fades it linearly: width 1000 and offset 250 give alpha 0.75. A
        // leftward drag on a layer already moved right places it at width + offset: offset -400
        // gives translation 600 and alpha 0.4.
        @Override
        public void onSlideMove(float translationX) {
            if (clContent != null) {
                int width = clContent.getWidth();
                if (width == 0) {
                    width = DensityUtil.getScreenWidthReal(getHost(LiveFragment.this));
                }
                if (clContent.getVisibility() == View.VISIBLE) {
                    if (translationX > 0) {
                        clContent.setTranslationX(translationX);
                        clContent.setAlpha(1 - (translationX) / width);
                    } else {
                        if (clContent.getTranslationX() > 0) {
                            clContent.setTranslationX(width + translationX);
                            clContent.setAlpha((-(translationX) / width));
                        } else {
                            // A leftward drag while the layer is at rest pins it at 0, so it never
                            // slides left of the screen.
                            clContent.setTranslationX(0);
                            clContent.setAlpha(1f);

                        }
                    }
                } else {
                    // A hidden layer reacts only to leftward drags. It becomes visible and enters
                    // from the right edge with the same width + offset and -offset / width
                    // formulas.
                    if (translationX < 0) {
                        clContent.setVisibility(View.VISIBLE);
                        clContent.setTranslationX(width + translationX);
                        clContent.setAlpha((-(translationX) / width));
                    }
                }

            }


        }

        // isFastClick drops rapid repeat taps. Module 1 opens the profile of the PK opponent, or
        // of the cooperation partner. In mixed PK mode it opens the first target anchor's info
        // dialog, marked as from the right. Any other Module value opens the current anchor's
        // profile.
        @Override
        public void pkRightClick(int Module) {
            if (isFastClick()) {
                return;
            }

            if (Module == 1) {
                if (LiveLinkerManager.Companion.getInstance().getMode().isLivePK()) {
                    showProfileDialog(true, LiveLinkerManager.Companion.getInstance().getPkMatchUid(),true);
                } else if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
                    showProfileDialog(true, LiveLinkerManager.Companion.getInstance().getPartnerUid(),true);
                } else {
                    // The mixed-PK branch needs a non-empty target list whose first entry has user
                    // info. If that is missing, the tap opens nothing.
                    if (LiveLinkerManager.Companion.getInstance().getMode().isPkMix() && !LiveLinkerManager.Companion.getInstance().getAnchorTargetList().isEmpty() && LiveLinkerManager.Companion.getInstance().getAnchorTargetList().get(0).getUserInfo() != null) {
                        FightAnchor fa = LiveLinkerManager.Companion.getInstance().getAnchorTargetList().get(0);
                        if (fa.getUserInfo() != null) {
                            ModuleAnchorInfo moduleAnchorInfo = new ModuleAnchorInfo();
                            moduleAnchorInfo.setModule(fa.getModule());
                            moduleAnchorInfo.setUnModuleId(fa.getUnModuleId());
                            moduleAnchorInfo.setAnchorUuid(fa.getUserInfo().getUid());
                            moduleAnchorInfo.setFromRight(true);
                            moduleAnchorInfo.setClickAnchor(true);
                            ModuleExtKt.showUserInfoDialog(getHost(LiveFragment.this), moduleAnchorInfo);
                        }
                    }
                }
            } else {
                showProfileDialog(true, LiveLinkerManager.Companion.getInstance().getAnchorUid(),false);
            }
        }


        @Override
        public void priseClick(float x, float y) {
            // Like taps on the slide view go to the shared handler, which feeds addPraiseRequest.
            handlePriseClick(LiveFragment.this, x, y);
        }

        // Restores the full layer: alpha 1 and translation 0. It then switches the notice,
        // countdown, float group and float web views to full mode, shows the PK keyboard area and
        // hides the clear icon.
        @Override
        public void slideLeftShow() {

            clContent.setVisibility(View.VISIBLE);
            clContent.setAlpha(1f);
            clContent.setTranslationX(0);
            if (null != worldNoticeView) {
                worldNoticeView.changeMini(false);

            }
            if (null != getActivityCountdownView(LiveFragment.this)) {
                getActivityCountdownView(LiveFragment.this).liveFull();
            }
            if (null != getFloatGroupView(LiveFragment.this)) {
                getFloatGroupView(LiveFragment.this).liveFull();
            }

            invokeChangeFloatWebVisible(LiveFragment.this, true);

            LiveFragment.this.flPkKeyboard.setVisibility(View.VISIBLE);
            acivSendGiftClear.setVisibility(View.GONE);
        }

        // Hides the layer and minimizes the notice and countdown views. The float group and float
        // web views are minimized only when isShowMobileInWatch is false. The clear icon is shown,
        // and dealSendGiftClearIcon then updates it.
        @Override
        public void slideRightHide() {

            clContent.setVisibility(View.GONE);
            clContent.setAlpha(1f);
            clContent.setTranslationX(0);
            if (null != worldNoticeView) {
                worldNoticeView.changeMini(true);//像右滑动了，需要吧全屏界面变小
            }
            if (null != getActivityCountdownView(LiveFragment.this)) {
                getActivityCountdownView(LiveFragment.this).liveMini();
            }
            if (null != getFloatGroupView(LiveFragment.this) && !isShowMobileInWatch(LiveFragment.this)) {
                getFloatGroupView(LiveFragment.this).liveMini();
            }
            if (!isShowMobileInWatch(LiveFragment.this)) {
                invokeChangeFloatWebVisible(LiveFragment.this, false);
            }

            LiveFragment.this.flPkKeyboard.setVisibility(View.GONE);
            acivSendGiftClear.setVisibility(View.VISIBLE);
            dealSendGiftClearIcon();

        }

    };
    private String mContributePageUrl = "";
    /**
     * Chooses the gift-row margin table: 1 uses the link mode, and any other value uses the fixed
     * 43dp/0 layout.
     */
    private int videoType;
    /**
     * Last positive height reported by the gift dialog; zero or negative reports never overwrite
     * it.
     */
    private int sendGiftDialogOutHeight;
    /**
     * Keeping LayoutParams objects as fields lets margins and constraints be changed in place. A
     * change reaches the screen only after the view is given the params again or a new layout pass
     * runs.
     *
     * Hold the views' own layout params objects, taken once in onViewCreated, so later edits
     * through these fields act directly on the views.
     *
     * The two layout params are changed in place by both setGiftLayoutParams overloads, which skip
     * all work while either is null.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP;
    /**
     * Layout params that resetView re-applies to enterAnimation to re-anchor it between the banner
     * views; nothing is re-applied while this is null.
     */
    private ConstraintLayout.LayoutParams enterAnimLP;
    /**
     * Once a hot key phrase is sent, this turns true, and every later message dialog is told to
     * hide its hot key input.
     */
    private boolean mHideHotKeyInput;
    /**
     * When true, liveBanner stays hidden even if a type-3 advertisement is present.
     *
     * Whether the last setBanner call got a null or empty list; setBannerWebView keeps the
     * matching flag below.
     *
     * Marks the image banner as having no content, so it stays hidden when banners are restored.
     */
    //当前liveBanner中运营入口是否为空
    private boolean mBannerEmpty = true;
    /**
     * When true, liveBannerWebView stays hidden even if a type-3 advertisement is present.
     *
     * Same rule as mBannerEmpty, but for the web banner.
     */
    private boolean mBannerWebViewEmpty = true;
    /**
     * Set after the first "flip" query in the "more" handler, so later taps skip it.
     */
    private boolean mCallToolsJsMethod;
    /**
     * Reset to false in reLoad together with mCallToolsGiftEffectJsMethod and mHideHotKeyInput, so
     * each new room starts with these flags cleared.
     */
    private boolean mCallToolsCarJsMethod;
    /**
     * 打开官方送礼特效
     */
    private boolean mCallToolsGiftEffectJsMethod;
    /**
     * A value of -1 means no target position; showAtTextView then leaves the notice hidden.
     *
     * Adapter index of the newest chat whose remindUid equals the current user, read as the last
     * index immediately after that chat is added; for example, a list of 20 items gives 19.
     *
     * Index of the chat item to jump to on an unread-badge click; a value below 0 or not less than
     * the list size causes no scroll.
     */
    private int skipChatPosition = -1;
    /**
     * These Function1 fields hold Kotlin function values. When called from Java, invoke takes the
     * argument and returns Unit, so a Java lambda assigned here must end by returning
     * Unit.INSTANCE.
     *
     * Each listener is built by its init method and added to a LiveLinkerManager list in
     * initViews.
     *
     * The four listener references are kept so that onDestroy can remove the exact same instances
     * from LiveLinkerManager's lists. If one is reassigned without removing the old value first,
     * the old listener stays registered.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener;
    /**
     * Kotlin function object made in initCrossFightModuleListener, so the same instance can be
     * handed out and compared later.
     */
    private Function1<CrossFightModule, Unit> crossFightModuleListener;
    /**
     * Built in initTargetManagerListener; it forwards each LinkVoiceWindow to
     * onTargetManagerChanged.
     */
    private Function1<LinkVoiceWindow, Unit> targetManagerListener;
    /**
     * The map uses boxed Long keys, so a lookup with a primitive long autoboxes it. get returns
     * null for an absent key, and unboxing that null straight into an int throws
     * NullPointerException.
     *
     * Reused scratch map from remote uid to a 0/1 speaking flag, rebuilt on every volume report.
     *
     * Created in initVariables, so it is non-null by the time any view setup runs.
     *
     * Cleared in reLoad so state from the previous room does not carry over to the next anchor.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap;
    private GuideTrueLoveWindow guideTrueLoveWindow;
    /**
     * Set to 1 when a link-up token arrives; an IM connect failure changes 1 to 2 and leaves other
     * values alone.
     *
     * Set to 1 whenever an AnchorInviteVocieEvent arrives.
     */
    private int voiceUserNetStatus = -1;
    /**
     * The long record time starts at 0, and the two booleans below it start false.
     *
     * Elapsed milliseconds saved when the chronometer stops, so a later start resumes from that
     * point instead of zero.
     *
     * Both values are reset in onDestroy: the record time goes back to 0 and the flag to false.
     */
    private long mChronometerRecordTime;
    /**
     * Only changed in anchor mode: true while the IM connection is lost, false once it returns.
     */
    private boolean mNotNeedSetChronometerStop;
    private boolean liveRecordTimeStart;
    /**
     * These floating views are null-checked in hide() and stay null until assigned.
     */
    private ActivityCountdownView mActivityCountdownView;
    /**
     * Latest popup frame message; while it is null changeFloatWebVisible does nothing.
     *
     * Latest MODULE_POP_FRAME payload. It is assigned before the null check, so a push with a null
     * payload clears it without changing the floating web view's visibility.
     */
    // 浮窗
    FramePopIM framePopIM;
    private MiscViewModel mMiscViewModel;
    /**
     * logStepTag is final and initialized to "stepTag", like reAnchorId fixed for the fragment's
     * life.
     */
    private final String logStepTag = "stepTag";
    /**
     * Both rank switches default to false until code sets them.
     *
     * Rank switches default to false and are only replaced by a successful response with data.
     *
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
     * These ints read 0 until assigned. View.getHeight also returns 0 before a view's first
     * layout, so a height saved too early is 0 as well.
     *
     * Last window Y of the RTC placeholder that was sent to sharedLiveViewModel; 0 until a
     * positive position has been measured.
     *
     * Top offset of the video area in pixels, computed in onViewCreated and added to video heights
     * to get pkRightY.
     *
     * Together with viewRTCPlaceHeight, this gives the bottom edge of the video area used when
     * placing gift rows.
     */
    private int viewRTCPlaceY;
    private int viewRTCPlaceHeight;
    /**
     * Sent as the needGuide query value on the next true-love jump, then cleared.
     */
    //真爱牵线 是否需要引导
    private boolean trueloveNeedGuide;
    /**
     * Starts at -1 and is only read here, through getGiftCodeGuideSendGift.
     *
     * Gift id used by sendGiftWithGuide; -1 means no guided gift, so the plain anchor gift dialog
     * opens instead.
     *
     * Gift code from the latest APP_GUIDE_SEND_GIFT, stored before the guide popup is shown so the
     * popup can use it.
     *
     * 点亮粉丝团是立即送礼跳转的礼物id
     */
    private long giftCodeGuideSendGift = -1;
    /**
     * usedUrl starts as an empty HashSet, so it is never null. A Set stores each string
     * once, so adding a URL that is already present leaves the set unchanged and add returns
     * false.
     *
     * Base URLs, without their query part, whose preloaded page should go back to the pool once it
     * finishes loading.
     */
    Set<String> usedUrl = new HashSet<>();

    /**
     * Returns the position of the "new_user_gift" entry counted from the end of the list. In a
     * list of 5 with the match at index 1, it returns 5 - 1 - 1 = 3. A match on the last element
     * gives 0, and no match gives -1.
     */
    private int UserGiftPopPosition() {
        for (LiveResourceInfo resourceInfo : mLiveResourceData) {
            if ("new_user_gift".equals(resourceInfo.getUrl())) {
                int position = mLiveResourceData.indexOf(resourceInfo);
                return mLiveResourceData.size() - 1 - position;
            }
        }
        return -1;
    }


    /**
     * Static forwarders like this one let code that holds a LiveFragment run its private members
     * without exposing them as instance API.
     */
    public static int callGetGiftHeight(LiveFragment fragment) {
        return fragment.getGiftHeight();
    }

    public static void callIsToLiveGift(LiveFragment fragment, String str, boolean fromBubble) {
        fragment.isToLiveGift(str, fromBubble);
    }

    public static void callDealSendGiftClearIcon(LiveFragment fragment) {
        fragment.dealSendGiftClearIcon();
    }

    public static void callSendGiftToAnchor(LiveFragment fragment) {
        fragment.sendGiftToAnchor();
    }

    public static boolean callIsFastClick(LiveFragment fragment) {
        return fragment.isFastClick();
    }

    public static void callSendGiftToUser(LiveFragment fragment, UserBase userBase, int i) {
        fragment.sendGiftToUser(userBase, i);
    }

    public static boolean callIsBottom(LiveFragment fragment, RecyclerView recyclerView) {
        return fragment.isBottom(recyclerView);
    }

    public static void callGoBottom(LiveFragment fragment) {
        fragment.goBottom();
    }

    public static void callFollowAnchor(LiveFragment fragment) {
        fragment.followAnchor();
    }

    public static void callGetLiveResourceList(LiveFragment fragment) {
        fragment.getLiveResourceList();
    }

    public static void callSetNewsUnNum(LiveFragment fragment, int i) {
        fragment.setNewsUnNum(i);
    }

    public static AnchorUserMoreWebLayout getAnchorUserMoreWebLayout(LiveFragment fragment) {
        return fragment.mAnchorUserMoreWebLayout;
    }

    public static void callShowCarSwitch(LiveFragment fragment, int i) {
        fragment.showCarSwitch(i);
    }

    public static void callShowBeautySettingDialog(LiveFragment fragment) {
        fragment.showBeautySettingDialog();
    }

    public static void callShowAnchorWishListDialog(LiveFragment fragment, WishListInfo.WishListSetList wishListSetList) {
        fragment.showAnchorWishListDialog(wishListSetList);
    }

    /**
     * The shared linker mode is set to LIVE_NORMAL before the view model ends the cooperation, so
     * any code reading the mode already sees the normal state.
     */
    private void CooperateEnd() {
        LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
        mCooperationViewModel.cooperateEnd();
    }

    /**
     * History is appended in one batch. The scroll to the bottom runs 1000 ms later on a Handler
     * tied to the calling thread's looper, not immediately after the insert.
     */
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> list) {
        mPubAdapter.addAll(list);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 1000);

    }


    public static Anchor getAnchor(LiveFragment fragment) {
        return fragment.mAnchor;
    }

    /**
     * Every message goes to the chat adapter. It is copied into the open message dialog only when
     * the dialog exists and canMoveUp returns true.
     */
    private void addLiveMsg(PayloadWrapper payloadWrapper) {
        mPubAdapter.addData(payloadWrapper);
        if (msgDialog != null && canMoveUp()) {
            msgDialog.addLivePub(payloadWrapper);
        }
    }

    public static boolean getIsShowVoice(LiveFragment fragment) {
        return fragment.isShowVoice;
    }

    public static boolean getIsNetControlOpen(LiveFragment fragment) {
        return fragment.isNetControlOpen;
    }

    public static void callMsgDialogOpenKeyBord(LiveFragment fragment, int i) {
        fragment.msgDialogOpenKeyBord(i);
    }

    public static void callSetEffect(LiveFragment fragment, String str, long j) {
        fragment.setEffect(str, j);
    }

    public static void callMsgDialogHideKeyBord(LiveFragment fragment) {
        fragment.msgDialogHideKeyBord();
    }

    public static long getAtTime(LiveFragment fragment) {
        return fragment.atTime;
    }

    public static String getEffectPath(LiveFragment fragment) {
        return fragment.effectPath;
    }

    public static int callGetGiftWidth(LiveFragment fragment) {
        return fragment.getGiftWidth();
    }

    public static int callGetGiftItemWidth(LiveFragment fragment) {
        return fragment.getGiftItemWidth();
    }

    public static void callRefreshGiftMsg(LiveFragment fragment) {
        fragment.refreshGiftMsg();
    }

    /**
     * Receives the like count returned by the server and passes it to the heart animation layout.
     */
    private void addPraise(int number) {
        loveLikeLayoutReal.addLove(number);
    }

    /**
     * Merges a new gift into giftWrapper. Each earlier entry from the same sender uid with a
     * different gift id is refreshed through refreshLiveGliftMsg and dropped. An entry with the
     * same gift id is dropped only when its loop id matches, so a continuing combo replaces its
     * previous line. The new wrapper is always appended at the end. Non-LiveGift payloads skip the
     * scan and are only appended.
     */
    private void addGiftWrapper(PayloadWrapper payloadWrapper) {
        if (giftWrapper != null) {
            List<PayloadWrapper> removeList = new ArrayList<>();
            if (payloadWrapper.getPayload() instanceof LiveGift) {

                for (PayloadWrapper item : giftWrapper) {
                    LiveGift gift = (LiveGift) payloadWrapper.getPayload();
                    // A loop id of 0 or less is replaced with DateUtil.getTimeDate() before
                    // comparing. After the first pass it is positive, so later passes leave it
                    // alone. With an empty list the loop body never runs.
                    if (gift.getLoopId() <= 0) {
                        gift.setLoopId(DateUtil.getTimeDate());
                    }
                    // Existing entries are cast to LiveGift without a type check, so every wrapper
                    // kept in giftWrapper must carry a LiveGift payload.
                    LiveGift regift = (LiveGift) item.getPayload();
                    if (gift.getUser().getUid() == regift.getUser().getUid()) {
                        if (gift.getGid() != regift.getGid()) {
                            refreshLiveGliftMsg(item);
                            removeList.add(item);
                        } else {
                            if (gift.getLoopId() == regift.getLoopId()) {
                                removeList.add(item);
                            }
                        }
                    }
                }
            }
            // Entries are collected during the for-each and removed afterwards. Removing them
            // inside the loop would throw ConcurrentModificationException.
            giftWrapper.removeAll(removeList);
            giftWrapper.add(payloadWrapper);
        }
    }

    /**
     * A duplicate (isExist) only redraws the adapter and is not stored again. For burst gifts the
     * shown count becomes the loop count before the HTML is built. Burst gifts then wait for the
     * shared refresh timer, while single gifts refresh at once.
     */
    private void addLiveGliftMsg(PayloadWrapper payloadWrapper) {
        if (isExist(payloadWrapper)) {
            //去重
            mPubAdapter.notifyDataSetChanged();
        } else {
            LiveGift gift = (LiveGift) payloadWrapper.getPayload();
            if (gift.getBursts() > 0) {

                gift.setGiftCount(gift.getLoopCount());
            }

            payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(gift));

            if (giftWrapper == null) {
                giftWrapper = new ArrayList<>();
            }
            addGiftWrapper(payloadWrapper);
            if (gift.getBursts() > 0) {
                if (mGiftRefreshTimer == null) {
                    createGiftRefreshTime();
                }
            } else {
                refreshGiftMsg();
            }
        }
    }

    /**
     * Throttles like taps. The first tap records its time and posts message 113 after 300 ms. A
     * tap within 200 ms of the last sends the like request; onAddPraiseResponse then draws a heart
     * at the tap point, adds one to the count and clears the stored time. Example: taps at 1000
     * and 1150 are 150 ms apart, so the request is sent. Slower taps only update the stored time.
     */
    private void addPraiseRequest(float x, float y) {
        long currentTimeMillis = System.currentTimeMillis();
        if (lastAddLikeTime == 0) {
            lastAddLikeTime = currentTimeMillis;
            commHandler.sendEmptyMessageDelayed(113, 300);
        } else {
            if (currentTimeMillis - lastAddLikeTime < 200) {
                // The observer is tied to this fragment's lifecycle, so a response that arrives
                // after the fragment is destroyed is not delivered.
                mLiveViewModel.likeOperation(getLiveId()).observe(this, response -> onAddPraiseResponse(x, y, response));
            } else {
                lastAddLikeTime = currentTimeMillis;
            }
        }
    }

    /**
     * Builds a local wrapper for the user's own gift, bound to the current anchor uid. It then
     * runs through the same merge path as received gifts, which rebuilds the HTML after any count
     * change.
     */
    private void addSelfGift(LiveGift liveGiftR) {
        PayloadWrapper<LiveGift> gliftWrapper = new PayloadWrapper();
        gliftWrapper.setPayloadType(PayloadType.LIVE_GIFT);
        gliftWrapper.setLiveUid(getAnchorUid());
        gliftWrapper.setPayload(liveGiftR);

        long time = 0;

        // Burst gifts are stamped with the current time; other gifts keep time 0.
        if (liveGiftR.getBursts() > 0) {

            time = System.currentTimeMillis();
        } else {
            time = 0;
        }
        gliftWrapper.setTime(time);

        gliftWrapper.setContentShow(HtmlContentUtils.getGiftHtml(gliftWrapper.getPayload()));
        addLiveGliftMsg(gliftWrapper);
    }

    public static void callSendLiveMsg(LiveFragment fragment, String str) {
        fragment.sendLiveMsg(str);
    }

    public static int getKeyBordHeight(LiveFragment fragment) {
        return fragment.keyBordHeight;
    }

    public static void callSendActivityGiftSuccess(LiveFragment fragment, GiftActivityInfo giftActivityInfo) {
        fragment.sendActivityGiftSuccess(giftActivityInfo);
    }

    public static long getGiftCodeGuideSendGift(LiveFragment fragment) {
        return fragment.giftCodeGuideSendGift;
    }

    public static ActivityCountdownView getActivityCountdownView(LiveFragment fragment) {
        return fragment.mActivityCountdownView;
    }

    public static void callSetLinkVoiceTargetVisible(LiveFragment fragment) {
        fragment.setLinkVoiceTargetVisible();
    }

    public static boolean getIsAnchor(LiveFragment fragment) {
        return fragment.isAnchor;
    }

    public static boolean getIsBottom(LiveFragment fragment) {
        return fragment.isBottom;
    }

    public static FloatGroupView getFloatGroupView(LiveFragment fragment) {
        return fragment.floatGroupView;
    }

    public static void callOnReceiveGift(LiveFragment fragment, LiveGift liveGift) {
        fragment.onReceiveGift(liveGift);
    }

    public static void callSetFontIsMax(LiveFragment fragment, boolean fontIsMax) {
        fragment.setFontIsMax(fontIsMax);
    }

    /**
     * Forwards the boolean unchanged to setGiftLayoutParams.
     */
    public static void callSetGiftLayoutParams(LiveFragment fragment, boolean isGift) {
        fragment.setGiftLayoutParams(isGift);
    }

    public static void callScrollToBottom(LiveFragment fragment, boolean clearUnread) {
        fragment.scrollToBottom(clearUnread);
    }

    public static CommDialog getCommDialog(LiveFragment fragment) {
        return fragment.commDialog;
    }

    /**
     * Both banner flags start true, meaning empty, and other classes can only read them through
     * these getters.
     */
    public static boolean getBannerWebViewEmpty(LiveFragment fragment) {
        return fragment.mBannerWebViewEmpty;
    }

    public static boolean getBannerEmpty(LiveFragment fragment) {
        return fragment.mBannerEmpty;
    }

    public static boolean getIsShowBanner(LiveFragment fragment) {
        return fragment.isShowBanner;
    }

    /*
     * Drives the overlay of a live room. It binds the banner, quick-phrase list, function bar, public
     * chat list and audience views, and fetches room data through LiveViewModel, MiscViewModel,
     * UserViewModel and RelationViewModel, each request observed with a handler named on...Response.
     * Incoming room payloads for audience, voice-mic and gifts update fields and views, and several
     * also post a LianMaiListRefreshEvent through EventBus. Gift popup sizes and positions come from
     * mLiveResourceData, the function-bar entries, so the width helpers return fixed dp fallbacks
     * until that list is loaded. A CountDownTimer schedules gift message refreshes, and the public
     * static helpers at the end let code outside the class read private fields and open the private
     * dialogs.
     */

    /**
     * A null wrapper is ignored. The payload's hot value becomes the count shown in
     * liveAudienceTv, formatted by NumberFormater with the "E" and "W" units. The audience list
     * replaces the adapter's contents, and a LianMaiListRefreshEvent(true, false, false) is handed
     * to EventBus.
     */
    private void audienceChanged(PayloadWrapper<LiveAudience> payloadWrapper) {
        if (payloadWrapper == null) {
            return;
        }

        final LiveAudience liveAudience = payloadWrapper.getPayload();

        this.mAudienceCount = liveAudience.getHotValue();

        // The bound view can be null when the view is not inflated, so only the text update is
        // guarded.
        if (this.liveAudienceTv != null) {
            this.liveAudienceTv.setText(NumberFormater.format(this.mAudienceCount, "E", "W"));
        }

        this.mAudienceAdapter.setList(liveAudience.getAudiences());
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    /**
     * The template holds the placeholder word "content", which String.replace swaps for the name,
     * two spaces and the ID. For example, name "A" with uid 7 gives "A  ID：7" in place of the
     * placeholder; a null name leaves only "  ID：7".
     */
    private String buildShareContent(String name, long uid) {
        String shareTitle = "【content】性感主播在等你，一起来Lumo偶遇吧>";
        String content = "";
        if (name != null) {
            content += name;
        }
        content += "  ID：" + uid;
        return shareTitle.replace("content", content);
    }

    /**
     * Observes with the host activity as lifecycle owner. On success the server message is shown
     * as a long toast and the dialog, if one was passed, is dismissed. On failure the message is
     * shown as a short toast and the dialog stays open so the user can try again.
     */
    private void buyWishList(final CommDialog dialog) {
        mLiveViewModel.buyWishList().observe(mHost, stringBaseResponse -> {
            if (stringBaseResponse.succeed()) {
                FloatingApplication.getInstance().showLongToast(stringBaseResponse.getMsg());
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(stringBaseResponse.getMsg());
            }
        });
    }

    /**
     * Switches LiveLinkerManager into LIVE_COOPERATE and records the partner when it is in any
     * other mode. When it is already cooperating, the partner uid is rewritten only if it differs,
     * so a repeated call with the same uid changes nothing.
     */
    private void cooperateJoinAgoraChannelPre(long cooperationUid) {
        if (LiveLinkerManager.Companion.getInstance().getMode().isNotLiveCooperate()) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
            LiveLinkerManager.Companion.getInstance().setPartnerUid(cooperationUid);
        } else {
            if (cooperationUid != LiveLinkerManager.Companion.getInstance().getPartnerUid()) {
                LiveLinkerManager.Companion.getInstance().setPartnerUid(cooperationUid);

            }
        }
    }

    /**
     * Enables script, DOM storage and database support and disables every zoom control. Wide
     * viewport, single-column layout and overview mode fit the page to the view width.
     */
    private void config(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        // 关闭缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        // Cache mode and content access are set only while the host activity exists and is not
        // finishing. NetworkUtils.j() picks between LOAD_DEFAULT and LOAD_CACHE_ELSE_NETWORK.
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

    /**
     * Returns a y coordinate rather than a height: the window top of tvIM raised by 20dp. For
     * example, tvIM at y 1500 with 20dp equal to 60px gives 1440.
     */
    private int getGiftHeight() {
        int[] giftItemLocation = new int[2];
        tvIM.getLocationInWindow(giftItemLocation);
        int startY = giftItemLocation[1] - DensityUtil.dp2px2(20);
        return startY;
    }

    /**
     * 获取礼物弹窗宽度
     */
    private int getGiftWidth() {
        // Subtracts 42dp of padding and the width of the function-bar slots from the gift entry to
        // the right edge from the screen width, giving the space left of the gift entry.
        int padding = DensityUtil.dp2px2(42);
        int screenWidth = DensityUtil.getScreenWidth();
        return screenWidth - padding - getWidth(giftPopPosition());
    }

    /**
     * Each function-bar slot is the bar width divided by the entry count, and 13/21 of a slot is
     * added as the base offset. For example, a 700px bar with 7 entries gives slots of 100 and a
     * base of 61, so num 2 returns 261. A num of 0 or -1 (no gift entry) returns only 61, and 35dp
     * is returned before the list is loaded.
     */
    private int getWidth(int num) {
        if (mLiveResourceData != null && mLiveResourceData.size() != 0) {
            int padding = rvFunctionList.getWidth() / mLiveResourceData.size();
            int itemPadding = padding * 13 / 21;
            if (num > 0) {
                itemPadding = padding * num + itemPadding;
            }
            return itemPadding;
        }
        ;
        return DensityUtil.dp2px2(35);
    }

    /**
     * Width of one gift item, the base 13/21 of a slot with no extra slots added.
     */
    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    /**
     * Same slot arithmetic as getWidth, but the fallback before the list loads is 42dp instead of
     * 35dp.
     */
    private int getItemWidth(int num) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int padding = rvFunctionList.getWidth() / mLiveResourceData.size();

        int itemPadding = padding * 13 / 21;
        if (num > 0) {
            itemPadding = padding * num + itemPadding;
        }

        return itemPadding;
    }

    /**
     * 礼物入口的位置（从末尾数第几个）
     */
    private int giftPopPosition() {
        // Counts from the end of the list. With 5 entries and the "gift" entry at index 3, it
        // returns 5 - 1 - 3 = 1. It returns -1 when no entry has the url "gift".
        for (LiveResourceInfo liveResourcesInfo : mLiveResourceData
        ) {
            if ("gift".equals(liveResourcesInfo.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourcesInfo);
            }
        }
        return -1;
    }

    /**
     * Sends the PK touch request only when LiveLinkerManager reports the anchor role. The response
     * is observed without a lifecycle owner, and the result is not used.
     */
    private void checkOnlineTouch() {
        if (LiveLinkerManager.Companion.getInstance().isAnchor()
        ) {
            mPKViewModel.pkTouch(getLiveId()).observeForever(stringBaseResponse -> {
            });
        }
    }

    /**
     * Returns an empty string rather than null when no user is signed in.
     */
    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getToken() : "";
    }

    /**
     * When pinned to the bottom the chat simply scrolls. Otherwise each call adds one to the
     * unread count and rewrites the badge as the count, the literal "条" and a string resource.
     */
    private void goBottom() {
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.live_pub_unread));
            }
        }
    }

    /**
     * A gift without a positive loop id is given one from DateUtil.getTimeDate() and set back on
     * the GiftSend, so the receive handler and the self-gift list both see the same id. A positive
     * lucky gold amount then also opens the red packet dialog and starts the SVGA animation.
     */
    private void handleH5SendGiftMsgNext(GiftSend giftSend, LiveGift liveGift) {
        if (liveGift.getLoopId() <= 0) {
            liveGift.setLoopId(DateUtil.getTimeDate());
            giftSend.setLiveGift(liveGift);
        }
        onReceiveGift(liveGift);
        addSelfGift(liveGift);
        if (liveGift.getLuckGoldNum() > 0) {
            showSuperRedDialog(liveGift.getLuckGoldNum());
            startSVGAAnimation();
        }
    }

    /**
     * Returns the view's window y, or 0 when no view is passed.
     */
    private int getGiftAnimationItemY(GiftAnimationItemView giftAnimationItemView) {
        if (giftAnimationItemView != null) {
            int[] giftItemLocation = new int[2];
            giftAnimationItemView.getLocationInWindow(giftItemLocation);
            return giftItemLocation[1];
        }
        return 0;
    }

    /**
     * An entrance with an empty title counts as hidden and leaves mVoiceEntrance as it was. Types
     * 1 to 4 each post LianMaiListRefreshEvent(false, true, true). Type 1 also clears the stored
     * entrance, and type 3 also marks voice messages as unread. Other types only store the
     * entrance.
     */
    private void handleVoiceEntrance(VoiceEntrance voiceEntrance, boolean isAnchor) {
        if (voiceEntrance != null && !TextUtils.isEmpty(voiceEntrance.getTitle())) {
            isShowVoice = true;
            mVoiceEntrance = voiceEntrance;
            switch (mVoiceEntrance.getType()) {
                case 1:
                    if (mVoiceEntrance != null) {
                        mVoiceEntrance = null;
                    }
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 2:
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 3:
                    updateVoiceUnreadStatus(true);
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 4:
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                    break;
                default:
            }
        } else {
            isShowVoice = false;
        }
    }

    /**
     * Acts only on messages about the current user. Types 1 and 2 mute the local audio stream and
     * type 0 unmutes it, and both happen only inside LivePlayActivity. Any other type leaves audio
     * untouched, but its text can still be shown.
     */
    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoiceMike.getType()) {
                case 1:
                case 2:
                    if (this.getActivity() instanceof LivePlayActivity) {
                        LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                    }
                    break;
                case 0:
                    if (this.getActivity() instanceof LivePlayActivity) {
                        LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
                    }
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(liveVoiceMike.getText())) {
                // The message text is shown only to viewers, never to the anchor.
                if (!isAnchor) {
                    FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
                }
            }
        }
    }

    /**
     * Without an anchor, the signed-in user's name is used, or an empty string when there is no
     * user.
     */
    private String getAnchorName() {
        if (this.mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user != null ? user.getName() : "";
        }
        return this.mAnchor.getUserBase().getName();
    }

    /**
     * Same fallback as getAnchorName, applied to the avatar.
     */
    private String getAnchorHead() {
        if (this.mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user != null ? user.getAvatar() : "";
        }
        return this.mAnchor.getUserBase().getAvatar();
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, this::onLiveAdvertisementResponse);
    }

    /**
     * 获取直播推荐状态
     */
    private void getLiveCommendStatus() {
        mLiveViewModel.getLiveCommendStatus(getAnchorUid()).observe(this, this::onLiveCommendStatusResponse);
    }

    private void getLiveResourceList() {
        // The server gets type 1 for the anchor and 0 for a viewer, so the function bar differs by
        // role.
        int liveType = 0;
        if (isAnchor) {
            liveType = 1;
        }
        mLiveViewModel.getLiveResourceListV2(liveType).observe(this, this::onLiveResourceListResponse);
    }

    /**
     * Only LivePlayActivity provides a slide view; any other host, or a detached fragment, yields
     * null.
     */
    private LiveSlideView getSlideView() {
        if (getActivity() != null) {
            if (getActivity() instanceof LivePlayActivity) {
                return ((LivePlayActivity) getActivity()).getSlideView();
            }
        }
        return null;
    }

    private ViewGroup getSlideViewGroup() {
        if (getActivity() instanceof LivePlayActivity) {
            return ((LivePlayActivity) getActivity()).getLivePlayParent();
        }
        return null;
    }

    /**
     * Adds the heights of the banner and the quick-phrase list, counting each only while it is
     * visible, then adds SizeUtils.a(10). For example, a 120px banner with a hidden quick-phrase
     * list gives 120 plus that amount.
     */
    private float calculateRedPacketY() {
        float y = 0;
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            y = liveActivityBanner.getHeight();
        }
        if (rvHotKey != null && rvHotKey.getVisibility() == View.VISIBLE) {
            y += rvHotKey.getHeight();
        }
        y += SizeUtils.dp2px(10);
        return y;
    }

    private void getLiveCommendList() {
        // Asks for the list with the arguments 0 and 100.
        mLiveViewModel.getLiveCommendList(getAnchorUid(), 0, 100).observe(this, this::onLiveCommendListResponse);
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, this::onActivityNormalLuckBagResponse);
    }

    private void getShareInfo() {
        mMiscViewModel.getShareInfo("LIVE", UserManager.getInstance().getMyUid()).observe(this, this::onShareInfoResponse);
    }

    private void dismissLiveFrameDialog() {
        // Finds the frames dialog by the tag "liveFramesDialog" in the child fragment manager, so
        // it must be shown with that tag for this to dismiss it.
        final Fragment target = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (target != null && target instanceof BaseDialog) {
            ((BaseDialog) target).dismiss();
        }
    }

    /**
     * Losing focus resets the floating web view. Gaining focus creates it on first use with the
     * host activity and then updates it with the stored popup frame.
     */
    private void changeFloatWebVisible(boolean isFocus) {
        if (framePopIM == null) {
            return;
        }
        if (!isFocus) {
            resetFloatWebView();
            return;
        }
        if (floatWebView == null) {
            floatWebView = new FloatWebView(mHost, RoomModule.LIVE);
        }
        floatWebView.update(framePopIM);
    }

    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId()).observe(this, this::onFollowAnchorResponse);
    }

    private void getEntrance() {
        mLiveViewModel.entrance(getAnchorUid()).observe(this, this::onEntranceResponse);
    }

    private void getWishEntrance() {
        mLiveViewModel.getWishEntrance(getAnchorUid()).observe(this, this::onWishEntranceResponse);

    }

    /**
     * Cancelling the previous timer first keeps two refresh chains from running at once. The timer
     * finishes after 500ms, so its tick callback never does any work.
     */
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
                // A null chat list means the views are gone, so the chain stops here and no
                // further refresh is requested.
                if (livePubRv == null) {
                    return;
                }
                callRefreshGiftMsg(LiveFragment.this);
                invokeCreateGiftRefreshTime(LiveFragment.this);
            }
        };
        mGiftRefreshTimer.start();
    }

    private void getHotKey() {
        mLiveViewModel.getQuickPhrase().observe(this, this::onHotKeyResponse);
    }

    private void entryNewLiveRoom() {
        // The effect configuration is requested before the user's base info is fetched.
        dealEffectConfig();
        mUserViewModel.fetchUserBaseInfo(getMyUid()).observe(this, this::onEntryUserBaseResponse);
    }

    /**
     * A successful entry stores the entry data. A not-found code stores the returned data through
     * the black-list setter instead. Any other failure kicks the viewer from the room with the
     * server message.
     */
    private void handleEntryLiveResponse(BaseResponse<LiveEntryData> response) {
        if (response.succeed()) {
            final LiveEntryData data = response.getData();
            mLiveViewModel.setLiveEntryData(data);
        } else {
            if (ResponseCode.F_NOT_FOUND == response.getCode()) {
                final LiveEntryData data = response.getData();
                mLiveViewModel.setBlackLiveEntryLiveData(data);
            } else {
                mLiveViewModel.kickRoom(response.getMsg());
            }
        }
    }

    private void dealEffectConfig() {
        // Creates the view model on demand, because this can run before it has been assigned
        // elsewhere.
        if (mUserViewModel == null) {
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        mUserViewModel.effectConfig().observe(this, this::onEffectConfigResponse);
    }


    private void dealSendGiftClearIcon() {
        // Uses the image of the first "gift" entry. When the list is empty, has no gift entry or
        // that entry has no image, a local drawable resource is loaded instead.
        String urlPic = "";
        if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
            for (int i = 0; i < mLiveResourceData.size(); i++) {
                LiveResourceInfo resourceInfo = mLiveResourceData.get(i);
                if (resourceInfo != null && "gift".equals(resourceInfo.getUrl())) {
                    urlPic = resourceInfo.getImgUrl();
                    break;
                }
            }
        }
        // 没有图片地址时使用本地默认图标
        GlideLoader.loadWithCrossFade(mHost, TextUtils.isEmpty(urlPic) ? Integer.valueOf(R.drawable.ic_live_deal_send_gift_clear) : urlPic, acivSendGiftClear);
    }

    /**
     * 销毁声网的方法
     */
    private void destoryAgoraVoice() {
        // Only the push activity leaves the voice channel; on any other host this does nothing.
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    /**
     * Prefers the anchor's live cover, then a non-empty cover from the entry data, then a fixed
     * default image address.
     */
    private String getCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        } else {
            if (this.mLiveEntryData != null && this.mLiveEntryData.getLiveFull() != null && this.mLiveEntryData.getLiveFull().getLive() != null && !TextUtils.isEmpty(this.mLiveEntryData.getLiveFull().getLive().getRectangleCoverUrl())) {
                return this.mLiveEntryData.getLiveFull().getLive().getRectangleCoverUrl();
            } else {
                return "https://img.lumo.example/logo/40.png";
            }
        }
    }

    private boolean canMoveUp() {
        // Requires both a positive distance and LiveLinkerManager in normal live mode; any link or
        // cooperate mode blocks the move.
        return distanceTopForMoveUp > 0 && LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal();
    }

    /**
     * Writes the vip title into the title field as a side effect and returns it, or returns an
     * empty string without touching the field when there is no user base.
     */
    private String fetchProfile() {
        if (userBase != null) {
            title = CommonUtils.getTitle(userBase.getVipLevel());
            return title;
        }
        return "";
    }

    /**
     * These public static helpers let code outside the class read private fields and call private
     * methods by passing the fragment explicitly.
     */
    public static LiveViewModel getLiveViewModel(LiveFragment fragment) {
        return fragment.mLiveViewModel;
    }

    public static boolean isShowMobileInWatch(LiveFragment fragment) {
        return fragment.mShowMobileInWatch;
    }

    public static LiveHotKeyAdapter getLiveHotKeyAdapter(LiveFragment fragment) {
        return fragment.mLiveHotKeyAdapter;
    }

    public static FragmentActivity getHost(LiveFragment fragment) {
        return fragment.mHost;
    }

    /**
     * Each invoke helper only forwards to the matching private show method of the given fragment.
     */
    public static void invokeShowFaceEffectDialog(LiveFragment fragment, List info) {
        fragment.showFaceEffectDialog(info);
    }

    public static PubAdapter getPubAdapter(LiveFragment fragment) {
        return fragment.mPubAdapter;
    }

    public static CooperationViewModel getCooperationViewModel(LiveFragment fragment) {
        return fragment.mCooperationViewModel;
    }

    public static void invokeShowMemberManageDialog(LiveFragment fragment) {
        fragment.showMemberManageDialog();
    }

    public static void invokeShowGuardListDialog(LiveFragment fragment) {
        fragment.showGuardListDialog();
    }

    public static void invokeShowNewUserGiftDialog(LiveFragment fragment, boolean show) {
        fragment.showNewUserGiftDialog(show);
    }

    public static void invokeShowLiveMsgDialog(LiveFragment fragment) {
        fragment.showLiveMsgDialog();
    }

    public static void invokeShowLiveFramesDialog(LiveFragment fragment, List resourceLists) {
        fragment.showLiveFramesDialog(resourceLists);
    }

    public static void invokeShowLiveTaskDialog(LiveFragment fragment) {
        fragment.showLiveTaskDialog();
    }

    public static VoiceEntrance getVoiceEntrance(LiveFragment fragment) {
        return fragment.mVoiceEntrance;
    }

    /*
     * Builds and wires the overlay of a live room: a tools panel with camera and effect actions, a
     * float group, ranking and entrance views, and the horizontal and vertical lists for quick
     * phrases, resources and voice-link members. The init methods create views or adapters, attach
     * them to the bound layout and send clicks on to other methods of this fragment. Fields such as
     * mHost, isAnchor and the voice-link adapters are shared state that these methods read. The bound
     * views and mHost must be ready before any init method runs. handleVoiceSpeaking does nothing
     * until all four voice-link adapters exist.
     */

    /**
     * Static bridge that gives outside callers the private sendGiftDialog of the given fragment.
     */
    public static SendGiftDialog getSendGiftDialog(LiveFragment liveFragment) {
        return liveFragment.sendGiftDialog;
    }

    /**
     * Static bridge that lets outside callers open the opening-guard dialog on the given fragment.
     */
    public static void triggerOpeningGuardDialog(LiveFragment liveFragment) {
        liveFragment.showOpeningGuardDialog();
    }

    /**
     * Turns an RTC volume report into a speaking or silent state on all four voice-link lists, so
     * the same user is marked the same way in every list.
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> infos) {
        // Returns at once until all four adapters exist, so reports that arrive before the lists
        // are built are dropped without error.
        if (linkVoiceSelfAdapter == null ||
                linkVoiceTargetAdapter == null ||
                linkVoiceTargetManagerAdapter == null ||
                linkVoiceSelfScuffleAdapter == null) {
            return;
        }
        // A null or empty report means nobody is talking, and the else branch clears the speaking
        // state in every list.
        if (EmptyUtil.isNotEmpty(infos)) {
            if (linkVoiceSpeakingMap == null) {
                linkVoiceSpeakingMap = new HashMap<>();
            }
            // Cleared on each report so uids missing from this report do not keep the flag they
            // had last time.
            linkVoiceSpeakingMap.clear();
            for (int i = 0; i < infos.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo info = infos.get(i);
                // Agora reports the local user with uid 0, so that entry is set directly under our
                // own uid and is never put into the map.
                if (info.uid == 0) {
                    // Volume above 20 counts as speaking: 35 gives 1, while 20 or 0 gives 0.
                    linkVoiceSelfAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                    linkVoiceSelfScuffleAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                    linkVoiceTargetAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                    linkVoiceTargetManagerAdapter.speakingChange(UserManager.getInstance().getMyUid(), info.volume > 20 ? 1 : 0);
                } else {
                    // The int uid is widened to long to match the map key; a negative int uid
                    // stays negative.
                    linkVoiceSpeakingMap.put((long) info.uid, info.volume > 20 ? 1 : 0);
                }
            }
            // The map of remote uids is applied only after the loop, so each adapter gets one bulk
            // update per report instead of one update per user.
            linkVoiceSelfAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfScuffleAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
        } else {
            linkVoiceSelfAdapter.unSpeakingAll();
            linkVoiceSelfScuffleAdapter.unSpeakingAll();
            linkVoiceTargetAdapter.unSpeakingAll();
            linkVoiceTargetManagerAdapter.unSpeakingAll();
        }
    }

    /**
     * Runs when the IM link is back: it marks the link as working and cancels any exit countdown
     * that is running.
     */
    private void imConnectSuccess() {
        mIMConnectSucceed = true;
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
            // Set to null after cancelling so later code can tell that no countdown is pending.
            mExitLiveCountDownTimer = null;
        }
    }

    /**
     * Creates the tools panel in its anchor or viewer form, hooks up its click callbacks and adds
     * it over the whole parent layout. The "more" tap calls it only while no panel exists.
     */
    private void initAnchorUserMoreWebLayout() {
        if (isAnchor) {
            LivePushActivity activity = (LivePushActivity) getActivity();
            boolean isFront = activity.isFront;
            boolean isFlash = activity.isFlash;
            // The mirror flag shown depends on the active camera: front uses isMirror and back
            // uses isMirrorBack.
            boolean isMirror = isFront ? activity.isMirror : activity.isMirrorBack;
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), 0L, 0L, 0L,
                    AnchorUserMoreWebLayout.Type.LIVE, isFlash, isFront, isMirror);
        } else {
            // Viewers pass the anchor uid instead and false for every camera flag, since they have
            // no camera of their own.
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), getAnchorUid(), 0L, 0L,
                    AnchorUserMoreWebLayout.Type.LIVE, false, false, false);
        }
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void shareClick() {
                // Hides the panel before the share dialog opens, so the panel is not left under
                // the dialog.
                getAnchorUserMoreWebLayout(LiveFragment.this).setVisibility(View.GONE);
                LiveFragment.openShareDialog(LiveFragment.this);
            }

            @Override
            public void lianMaiClick() {
                // Voice link is refused with a toast when the room does not show voice; otherwise
                // the current voice entrance handles the click.
                if (!LiveFragment.getIsShowVoice(LiveFragment.this)) {
                    FloatingApplication.getInstance().showToast(LiveFragment.this.getString(R.string.f_anchor_voice_not_feature));
                } else {
                    LiveFragment.invokeVoiceEntranceClick(LiveFragment.this, LiveFragment.getVoiceEntrance(LiveFragment.this));
                }
            }

            @Override
            public void fontClick() {
                // Large-subtitle mode: the banner, the right-side group and the bottom tab are
                // hidden, and only tvCloseFont stays visible before the font is set to its
                // maximum.
                liveActivityBanner.checkVisible(false);
                groupRightOfPub.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                LiveFragment.callSetFontIsMax(LiveFragment.this, true);
                MobAgent.pushRoomBigSubtitleOpen(LiveFragment.getHost(LiveFragment.this));
            }

            @Override
            public void cameraClick() {
                // Camera, flash and mirror only work for the anchor; for viewers these callbacks
                // do nothing.
                if (getIsAnchor(LiveFragment.this)) {
                    ((LivePushActivity) getActivity()).switchCamera();
                }
            }

            @Override
            public void beautyClick() {
                getAnchorUserMoreWebLayout(LiveFragment.this).setVisibility(View.GONE);
                LiveFragment.callShowBeautySettingDialog(LiveFragment.this);
            }

            @Override
            public void closeEffectClick() {
                // Does something only while an effect path is set. The path is cleared first, and
                // the activity is told only when it really is a LivePushActivity.
                if (!TextUtils.isEmpty(getEffectPath(LiveFragment.this))) {
                    setEffectPath(LiveFragment.this, "");
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).closeEffect();
                    }
                }
            }

            @Override
            public void flashClick(boolean flash) {
                if (getIsAnchor(LiveFragment.this)) {
                    ((LivePushActivity) getActivity()).switchFlash(flash);
                }
            }

            @Override
            public void mirrorClick() {
                if (LiveFragment.getIsAnchor(LiveFragment.this)) {
                    ((LivePushActivity) getActivity()).switchMirror();
                }
            }

            @Override
            public void giftEffectClick(int effectValue) {
                // The Kotlin callback returns null where it needs Unit. The switch result is
                // stored as the gift-effect setting.
                EffectExtKt.showGiftEffectSwitch(LiveFragment.getHost(LiveFragment.this), effectValue, enable -> {
                    LiveFragment.setShowGiftEffect(LiveFragment.this, enable);
                    return null;
                });
            }

            @Override
            public void netControlClick() {
                // Flips the current net-control state, so two clicks bring back the starting
                // value.
                LiveFragment.setNetControlOpen(LiveFragment.this, !LiveFragment.getIsNetControlOpen(LiveFragment.this));
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListInfo) {
                LiveFragment.callShowAnchorWishListDialog(LiveFragment.this, wishListInfo);
                MobAgent.pushClickRoomWishListSettingEntrance(LiveFragment.getHost(LiveFragment.this));
            }

            @Override
            public void taskClick() {
                LiveFragment.invokeShowLiveTaskDialog(LiveFragment.this);
            }

            @Override
            public void liveFramesClick(@NonNull List<? extends CuteFaceResourceList> data) {
                MobAgent.pushLiveSettingScreen(LiveFragment.this.getContext());
                // Live frames are offered only in the normal live mode. In any other link mode, a
                // shared CommDialog is created if needed and shows a fixed one-button message.
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                    LiveFragment.invokeShowLiveFramesDialog(LiveFragment.this, data);
                } else {
                    if (LiveFragment.getCommDialog(LiveFragment.this) == null) {
                        LiveFragment.setCommDialog(LiveFragment.this, new CommDialog(LiveFragment.this.getContext()));
                    }
                    LiveFragment.getCommDialog(LiveFragment.this).showOneButtonDialog("PK中无法使用虚拟背景", LiveFragment.this.getString(R.string.f_ok), null, null);
                }
            }

            @Override
            public void faceEffectClick(@NonNull List<? extends FaceEffectListInfo.FaceEffectInfo> data) {
                LiveFragment.invokeShowFaceEffectDialog(LiveFragment.this, data);
            }

            @Override
            public void mountClick(int type) {
                LiveFragment.callShowCarSwitch(LiveFragment.this, type);
            }

        });
        // Fills the parent, but the bottom edge is tied to vertical_guideline_bottom, so the panel
        // ends at that guideline and not at the bottom of the screen.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.bottomToBottom = R.id.vertical_guideline_bottom;
        mAnchorUserMoreWebLayout.setLayoutParams(params);
        mFlParent.addView(mAnchorUserMoreWebLayout);
    }

    /**
     * Inflates the cooperate-rank item with attachToRoot false, because addChildView places it at
     * index 0 of the rank banner itself. A click on it opens the cooperate-rank dialog.
     */
    private void initCooperateRankView() {
        cooperateRankView = LayoutInflater.from(mHost).inflate(R.layout.f_item_live_room_dayrank, mRankBannerView, false);
        mRankBannerView.addChildView(0, cooperateRankView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showCooperateRankDiaolog();
                // Kotlin Function0 needs a return value; null is returned for Unit.
                return null;
            }
        });
    }

    private void initCrossFightModuleListener() {
        crossFightModuleListener = (CrossFightModule module) -> onCrossFightModule(module);
    }

    /**
     * Clears any earlier rich-ratio view, then builds an 82dp square float group for the live room
     * and starts its request.
     */
    private void initFloatGroup() {
        resetRichRatioView();
        floatGroupView = new FloatGroupView(mHost, null, 0, "richRatioLive");
        // Registered with the slide view's ignored views only when a slide view exists; without
        // one this step is skipped.
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(floatGroupView);
        }
        floatGroupView.setInRoom(true);
        floatGroupView.setRoomType(RoomModule.LIVE);
        int size = SizeUtil.dp2px(82.0F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        floatGroupView.setLayoutParams(params);
        // Visibility and room type are set before request(), so the request runs with the view
        // already set up for a live room.
        floatGroupView.setNeedVisible(true);
        floatGroupView.request();
    }

    /**
     * Clears any earlier float web view before creating a new one for the live room.
     */
    private void initFloatWeb() {
        resetFloatWebView();
        floatWebView = new FloatWebView(mHost, RoomModule.LIVE);
    }

    private void initHotKeyAdapter() {
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        // Horizontal phrase row with 8dp transparent gaps. Each call adds another decoration to
        // rvHotKey.
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(manager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        // The adapter gets the phrase list object itself, so later changes to mLiveQuickPhrases
        // apply to the same list the adapter holds.
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            onHotKeyItemClick(adapter, view, position);
        });
    }

    /**
     * Builds one entrance indicator from server data: background colour, HTML text with inline
     * images, an optional icon and a click that opens the entrance URL.
     */
    private void initIndicator(WeekEntranceList.WeekEntranceInfo data, RoundTextView indicatorView) {
        String alpha = ColorUtils.RGB2String(data.getAlpha());
        if (!TextUtils.isEmpty(data.getColor())) {
            // Every '#' in the colour is replaced with the alpha text before parsing.
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
            // that call is outside the try block.
            String color = data.getColor().replaceAll("#", alpha);
            setBackgroungColor(Color.parseColor(color), Color.parseColor(color), Color.parseColor(color));
        }
        indicatorView.setTextSize(11);
        ImageGetterUtils.MyImageGetter imageGetter = ImageGetterUtils.getImageGetter(getActivity(), indicatorView);
        // Null content is treated as empty text. The image getter loads any img tags straight into
        // indicatorView.
        Spanned fromHtml = Html.fromHtml(data.getContentText() == null ? "" : data.getContentText(), imageGetter, null);
        try {
            // Each ImageSpan is swapped for a StickerSpan over the same range. getSpans returns an
            // array, so removing spans inside the loop does not disturb the loop.
            if (fromHtml instanceof SpannableStringBuilder) {
                ImageSpan[] imageSpans = fromHtml.getSpans(0, fromHtml.length(), ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    int start = fromHtml.getSpanStart(imageSpan);
                    int end = fromHtml.getSpanEnd(imageSpan);
                    Drawable d = imageSpan.getDrawable();
                    StickerSpan drawable1 = new StickerSpan(d, 2);
                    ((SpannableStringBuilder) fromHtml).setSpan(drawable1, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) fromHtml).removeSpan(imageSpan);
                }
            }
        } catch (Exception e) {
            // If the span swap fails, the text is still shown with its original spans.
            e.printStackTrace();
        }
        indicatorView.setText(fromHtml);
        // The getter is kept in the list so it stays reachable while its images load into the
        // view.
        myImageGetterList.add(imageGetter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px2(22));
        params.gravity = Gravity.CENTER;
        indicatorView.setLayoutParams(params);
        indicatorView.setSingleLine(true);
        indicatorView.setGravity(Gravity.START);
        indicatorView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        indicatorView.setIncludeFontPadding(false);
        // The tag is stored under the view's own id, which must be a resource id, since setTag
        // with an int key rejects any other key. The click handler reads the same key back.
        indicatorView.setTag(indicatorView.getId(), data);
        if (data.getIconShow() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.love_comein);
            // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is set
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            indicatorView.setCompoundDrawables(null, null, drawable, null);
            indicatorView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }
        indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag(view.getId()) != null) {
                    WeekEntranceList.WeekEntranceInfo data = (WeekEntranceList.WeekEntranceInfo) view.getTag(view.getId());
                    if (data != null) {
                        PageRouter.jump(getActivity(), data.getH5Url());
                        // Every click opens the URL; only type 1 also records a week-star entrance
                        // click.
                        if (data.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(LiveFragment.getHost(LiveFragment.this));
                        }
                    }
                }
            }
        });
        // Keyed by type: a second entrance with the same type replaces the first in the map, but
        // both views stay on screen.
        roundTextViews.put(data.getType(), indicatorView);
    }

    /**
     * Sets up one voice-link list; the layout depends on which bound RecyclerView is passed in,
     * compared by reference.
     */
    private void initLinkVoiceRV(BaseQuickAdapter adapter, RecyclerView rv) {
        LinearLayoutManager manager = new LinearLayoutManager(mHost);
        rv.setLayoutManager(manager);
        // The self-scuffle list runs horizontally with 5dp spacing of decoration type 0. The
        // target-manager list is vertical with no decoration, and every other list is vertical
        // with type-1 spacing.
        if (rv.equals(rvLinkVoiceSelfScuffle)) {
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(5), mHost.getResources().getColor(R.color.color_0f000000)));
        } else if (rv.equals(rvLinkVoiceTargetManager)) {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.addItemDecoration(new LinearItemDecoration(mHost, 1, DensityUtil.dp2px(5), mHost.getResources().getColor(R.color.color_0f000000)));
        }
        rv.setAdapter(adapter);
        // The RecyclerView is passed on with the click, so one handler can tell which voice-link
        // list was tapped.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onLinkVoiceItemClick(rv, adapter1, view, position);
        });
    }

    /**
     * Horizontal function row. Like the phrase row, it keeps an existing resource list and passes
     * that list object to the adapter.
     */
    private void initLiveResourceAdapter() {
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(manager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        // Item clicks go to onLiveResourceItemClick with the adapter and position, so the handler
        // looks the item up from the adapter.
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLiveResourceItemClick(adapter, view, position);
        });
    }

    /*
     * Drives the on-screen layer of a live room: ButterKnife-bound views are shown, hidden or re-laid
     * out as LiveViewModel results arrive. Each network result comes in as a BaseResponse to an
     * on...Response handler, which checks succeed() before touching any view. Flags set by one handler
     * are read by others, such as isAnchor, showMount, mShowGiftEffect, isShowBanner and
     * isShowRedPacket. Static helpers let outside code write the pending chat and @-mention state, or
     * open dialogs, on a given fragment instance. The link-voice layout follows the current
     * UnionRoomMode through a listener that reads the LiveLinkerManager singleton's lists.
     */





    /**
     * 直播间
     */

    /*********************************************************/

    public static void setAtContent(LiveFragment fragment,String content){
        // Writes the private field directly, so code outside the class can set the pending @ text
        // on a given instance.
        fragment.atContent = content;
    }


    public static void openRedPacketResultListDialog(LiveFragment fragment, long packetId,boolean isOpen){
        fragment.showRedPacketResultListDialog(packetId,isOpen);
    }

    public static void setAtUid(LiveFragment fragment,long uid){
        fragment.atUid = uid;
    }

    public static void openShareDialog(LiveFragment fragment){
        fragment.showShareDialog();
    }
    public static void setChatContent(LiveFragment fragment,String content){
        fragment.chatContent = content;
    }

    public static void openSuperRedDialog(LiveFragment fragment,long conditionCount){
        fragment.showSuperRedDialog(conditionCount);
    }

    private void initPlumFlowerRank() {
        // Does nothing until mLiveViewModel is assigned. The LiveData is observed with the
        // fragment as lifecycle owner.
        if (mLiveViewModel == null) return;

        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this,baseResponse -> onPlumFlowerRankResponse(baseResponse));
    }

    private void initPKRankView() {
        // Passing false for attachToRoot leaves placement to addChildView. The click callback
        // returns null because it implements a Kotlin Unit-returning function.
        pkRankView = LayoutInflater.from(mHost).inflate(R.layout.layout_pk_rank_info, mRankBannerView, false);
        mRankBannerView.addChildView(1, pkRankView, () -> {
            showPKRankDiaolog();
            return null;
        });

    }

    private void initVoiceWindow() {
        // mLiveViewModel is dereferenced without a check here, so it must be assigned before this
        // method runs.
        mLiveViewModel.voiceListWindow(getAnchorUid() , getLiveId()).observe(this, response -> onLianMaiUserResponse(response));
    }

    private void initTargetManagerListener() {
        targetManagerListener = linkVoiceWindow -> onTargetManagerChanged(linkVoiceWindow);
    }

    private void isPkEnd() {
        // Puts the shared LiveLinkerManager singleton back into LIVE_NORMAL mode.
        LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);

    }

    /**
     * Runs at most one onboarding step per call. The first time, the stored flag defaults to true
     * and shows the guide dialog; after that it shows the pending system gift to a new user, and
     * otherwise the true-love guide.
     */
    private void judgeTip() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP,true)){
            // The flag is cleared before the dialog is shown, so the guide appears only on the
            // first call that reaches this point.
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP,false);

            LiveGuideDialog liveGuideDialog = new LiveGuideDialog();
            liveGuideDialog.setOnLiveGuideListener(() -> judgeTipAction());
            liveGuideDialog.show(getChildFragmentManager(),"liveGuideDialog");
            return;
        }
        // If isNewUser is set but mLiveGift is still null, this falls through to
        // showTrueLoveGuide, and isNewUser stays true for a later call.
        if (isNewUser){
            if (mLiveGift!=null){
                isNewUser = false;
                showLiveSystemGiftDialog(mLiveGift);
                return;
            }
        }

        showTrueLoveGuide();


    }

    private void initLiveRoomModeListener() {
        unionRoomModeListener = new Function1<UnionRoomMode, Unit>() {
            @Override
            public Unit invoke(UnionRoomMode unionRoomMode) {
                // A Kotlin Unit function returns null from Java, so the early exits return null.
                if (isDetached()){
                    return null;
                }

                // Any bound view may still be null here; the whole relayout is then skipped.
                if (mLlLianMaiUser == null || rvLinkVoiceTargetManager == null
                        || rvLinkVoiceTarget == null || rvLinkVoiceSelfScuffle == null){
                    return null;
                }
                // A value of 0 is ConstraintLayout's PARENT_ID. In normal and PK modes the
                // container is anchored to the parent's end with the "up" background; in cooperate
                // and PK mix modes it is anchored to the start with the "down" background. Other
                // modes leave the constraints unchanged.
                if (unionRoomMode.isLiveNormal() || unionRoomMode.isLivePK()){
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLlLianMaiUser.getLayoutParams();
                    params.startToStart = ConstraintLayout.LayoutParams.UNSET;
                    params.endToEnd = 0;
                    mLlLianMaiUser.setLayoutParams(params);
                    mLlLianMaiUser.setBackground(ContextCompat.getDrawable(getHost(LiveFragment.this),R.drawable.bg_shape_real_name_up));

                }else if (unionRoomMode.isLiveCooperate() || unionRoomMode.isPkMix()){
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLlLianMaiUser.getLayoutParams();
                    params.startToStart = 0;
                    params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    mLlLianMaiUser.setLayoutParams(params);
                    mLlLianMaiUser.setBackground(ContextCompat.getDrawable(getHost(LiveFragment.this),R.drawable.bg_shape_real_name_down));

                }


                // The target-manager list needs both the PK mix mode and a manager set in
                // LiveLinkerManager; otherwise it is GONE.
                if (unionRoomMode.isPkMix() && LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetManager()!=null){
                    rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                }else {
                    rvLinkVoiceTargetManager.setVisibility(View.GONE);
                }


                if ((unionRoomMode.isLiveCooperate() || unionRoomMode.isPkMix())
                        && !EmptyUtil.isEmpty( LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetList())){
                    rvLinkVoiceTarget.setVisibility(View.VISIBLE);
                }else {
                    rvLinkVoiceTarget.setVisibility(View.GONE);
                }

                // The target-list visibility is recomputed through this helper after the lists
                // above are updated.
                callSetLinkVoiceTargetVisible(LiveFragment.this);


                // With no self users, both self views are hidden whatever the mode. Otherwise
                // exactly one of them shows: the scuffle list in PK mix scuffle mode, and the
                // container in every other mode.
                if (LiveLinkerManager.Companion.getInstance().getLinkVoiceSelfList().isEmpty()){
                    rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
                    mLlLianMaiUser.setVisibility(View.GONE);
                }else {
                    if (unionRoomMode.isPKMixScuffle()){
                        rvLinkVoiceSelfScuffle.setVisibility(View.VISIBLE);
                        mLlLianMaiUser.setVisibility(View.GONE);
                    }else {
                        mLlLianMaiUser.setVisibility(View.VISIBLE);
                        rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
                    }
                }




                return null;
            }
        };
    }

    private void initSVGAParser() {
        // Only heights above 1920 grow. For example, 2340 becomes 2340 + dp2px2(70), while 1920
        // stays unchanged.
        if (mScreenHeight > 1920) {
            mScreenHeight = mScreenHeight + DensityUtil.dp2px2(70);
        }
        // 9:16 area matching the screen height
        int width = mScreenHeight * 9 >> 4;
        // For a height of 1920, the shift gives 1920 * 9 / 16 = 1080, so the view becomes 1080 by
        // 1920 pixels.
        ViewGroup.LayoutParams layoutParams = svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mScreenHeight;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        svgView.setLoops(1);
    }

    private boolean isBottom(RecyclerView view) {
        // A null view counts as not at the bottom.
        if (view == null) {
            return false;
        }
        // True when the visible extent plus the scroll offset reaches the full range. A list too
        // short to scroll (extent equals range, offset 0) therefore counts as at the bottom.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset()
                >= view.computeVerticalScrollRange();
    }

    /**
     * Updates the count of a combo gift already shown in the chat list instead of adding a new message.
     */
    private boolean isExist(PayloadWrapper wrapper) {
        // Payloads that are not gifts always return false, so they are never merged.
        if (wrapper.getPayload() instanceof LiveGift) {
            LiveGift gift = (LiveGift) wrapper.getPayload();
            // A loop id of 0 or less is replaced with DateUtil.getTimeDate(), so the gift can
            // match only a shown gift that carries that same value.
            if (gift.getLoopId() <= 0L) {
                gift.setLoopId(DateUtil.getTimeDate());
            }
            if (mPubAdapter.getDatas() != null) {
                for (PayloadWrapper<Object> item : mPubAdapter.getDatas()) {
                    if (item.getPayloadType() == PayloadType.LIVE_GIFT) {
                        LiveGift shownGift = (LiveGift) item.getPayload();
                        // A match needs the same sender uid, loop id and gift id, with bursts
                        // above 0 on both. The first match gets the new loop count and rebuilt
                        // HTML, and the scan stops there.
                        if (gift.getUser().getUid() == shownGift.getUser().getUid()
                                && gift.getLoopId() == shownGift.getLoopId() && gift.getGid() == shownGift.getGid()
                                && gift.getBursts() > 0 && shownGift.getBursts() > 0) {
                            shownGift.setGiftCount(gift.getLoopCount());
                            item.setContentShow(HtmlContentUtils.getGiftHtml(shownGift));
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }

    private boolean isSetNews(List<LiveResourceInfo> list) {
        // Returns true if any resource url equals "news" exactly; an empty list gives false.
        for (LiveResourceInfo info : list) {
            if ("news".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a super red packet link: opens the page, or sends the gift when it targets this anchor.
     */
    private void isToLiveGift(String link, boolean fromBubble) {
        // The analytics event is chosen by source and recorded before any other check, so it is
        // logged even when an anchor returns early.
        if (fromBubble) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        // Anchors only get a toast; the link is never followed for them.
        if (isAnchor) {
            FloatingApplication.getInstance().showToast("");
            return;
        }
        if (!TextUtils.isEmpty(link)) {
            String httpLink = link.replaceAll("popolive", "http");
            HttpUrl httpUrl = HttpUrl.parse(httpLink);
            // If parsing fails or the host is empty, the method does nothing.
            if (httpUrl != null && !TextUtils.isEmpty(httpUrl.host())) {
                // Any other host is treated as a normal page and opened through PageRouter.
                if (!"liveopenfunction".equals(httpUrl.host()) && !"openfunction".equals(httpUrl.host())) {
                    PageRouter.jump(getActivity(), httpLink);
                    return;
                }
                // The "tid" query value is compared as text with the anchor uid. For example, with
                // anchor 100, a tid of "100" sends the gift here; a tid of "200" opens the link
                // when it comes from a bubble, and otherwise still calls sendGiftToAnchor.
                String targetUid = httpUrl.queryParameter("tid");
                if (("" + getAnchorUid()).equals(targetUid)) {
                    sendGiftToAnchor();
                    return;
                }
                if (fromBubble) {
                    PageRouter.jump(getActivity(), httpLink);
                    return;
                }
                sendGiftToAnchor();
            }
        }
    }

    private void onAddPraiseResponse(float x, float y, BaseResponse response) {
        // Runs whatever succeed() returns: it adds a heart at the tap point, raises the praise
        // count by one and resets lastAddLikeTime.
        loveLikeView.addView(x, y, loveLikeView.getHeight(), loveLikeView.getWidth());
        addPraise(1);
        lastAddLikeTime = 0L;
    }

    private void onAgoraCdnResponse(BaseResponse response) {
        if (response.succeed()) {
            // The live chronometer is started only when the CDN request succeeds.
            handleLiveChronometer(true);
        }
    }

    private void onAgoraCdnVoiceResponse(BaseResponse response) {
        // Only a LivePushActivity host is told it no longer needs to push the voice stream.
        if (response.succeed() && getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setNeedPushVoiceStream(false);
        }
    }

    private void onEffectConfigResponse(BaseResponse response) {
        // The data is cast before succeed() is checked. A null config makes the handler do
        // nothing, which leaves the three flags unchanged.
        EffectConfig config = (EffectConfig) response.getData();
        if (response.succeed() && config != null) {
            showMount = config.getShowCar() == 1;
            mShowGiftEffect = config.getShowGiftEffect() == 1;
            mShowMobileInWatch = config.getShowMobileInWatch() == 1;
            UserCarEntity userCar = config.getUserCar();
            if (!isAnchor) {
                View mountView = webpView;
                if (mountView != null && showMount && userCar != null) {
                    // Only viewers get their own mount. postDelayed with 0 defers showUserCarMount
                    // until after the current message, with userCar captured.
                    mountView.postDelayed(() -> showUserCarMount(userCar), 0L);
                }
            }
        }
    }

    private void showUserCarMount(UserCarEntity entity) {
        if (webpView == null) {
            return;
        }
        // Copies the car's animation type, URL, size and duration into a LiveMount;
        // webpView.judgeMountShow then decides how to play it.
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType(entity.getCarAnimationType());
        mount.setCarAnimationUrl(entity.getCarAnimationUrl());
        mount.setWebpHeight(entity.getWebpHeight());
        mount.setWebpWidth(entity.getWebpWidth());
        mount.setWebpMillisecond(entity.getWebpMillis());
        webpView.judgeMountShow(mount, getActivity());
    }

    private void onEntryUserBaseResponse(BaseResponse response) {
        if (response.succeed() && response.getData() != null) {
            // On failure or missing data the previous userBase is kept.
            userBase = ((UserBaseInfo) response.getData()).getUserBase();
        }
    }

    private void onFollowAnchorResponse(BaseResponse response) {
        // On success the follow button is hidden and the whole chat list is redrawn with the
        // follow state. The dialog appears only when app notifications are disabled; a failure
        // shows the server message instead.
        if (response.succeed()) {
            tvFollow.setVisibility(View.GONE);
            mFollowed = true;
            mPubAdapter.setFollow(true);
            mPubAdapter.notifyDataSetChanged();
            if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                FollowSuccessDialog dialog = new FollowSuccessDialog(getActivity(), getAnchorHead());
                dialog.setOnFollowOkListener(new FollowSuccessDialog.OnFollowOkListener() {
                    @Override
                    public void onClose() {
                        // Both buttons mark the anchor's relation as followed and publish the
                        // anchor again to the view model. onOk also opens the notification
                        // settings between those two steps.
                        if (getAnchor(LiveFragment.this) != null) {
                            getAnchor(LiveFragment.this).getRelation().setFollow(true);
                            getLiveViewModel(LiveFragment.this).setAnchorLiveData(getAnchor(LiveFragment.this));
                        }
                    }

                    @Override
                    public void onOk() {
                        if (getAnchor(LiveFragment.this) != null) {
                            getAnchor(LiveFragment.this).getRelation().setFollow(true);
                            NotificationUtils.gotoNotificationSetting(getHost(LiveFragment.this));
                            getLiveViewModel(LiveFragment.this).setAnchorLiveData(getAnchor(LiveFragment.this));
                        }
                    }
                });
                dialog.judgeShow();
            }
            return;
        }
        FloatingApplication.getInstance().showToast(response.getMsg());
    }

    private void onActivityNormalLuckBagResponse(BaseResponse response) {
        // The countdown view is shown only when the call succeeds and returns a countdown.
        if (response.succeed()) {
            AppCountdown countdown = (AppCountdown) response.getData();
            if (countdown != null) {
                showActivityCountdownView(true, countdown);
            }
        }
    }

    private void onEntranceResponse(BaseResponse response) {
        if (response.succeed()) {
            // The data is passed on as a raw List without checking its element type.
            setWeekEntrance((List) response.getData());
        }
    }

    private void onHotKeyResponse(BaseResponse response) {
        // A successful response resets the phrases before parsing. For example,
        // {"list":[{"content":"hi"}]} yields ["hi"], while a body without "list" leaves the list
        // empty and the adapter untouched.
        if (response.succeed()) {
            if (mLiveQuickPhrases == null) {
                mLiveQuickPhrases = new ArrayList<>();
            } else {
                mLiveQuickPhrases.clear();
            }
            Object data = response.getData();
            if (data != null) {
                try {
                    JSONArray array = new JSONObject(data.toString()).optJSONArray("list");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            // optString gives an empty string when an item has no "content".
                            mLiveQuickPhrases.add(object.optString("content"));
                        }
                        BaseQuickAdapter hotKeyAdapter = mLiveHotKeyAdapter;
                        if (hotKeyAdapter != null) {
                            hotKeyAdapter.setList(mLiveQuickPhrases);
                            // This handler only ever shows the list; it never hides it when the
                            // phrases come back empty.
                            if (!mLiveQuickPhrases.isEmpty() && !isAnchor) {
                                rvHotKey.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onLiveAdvertisementResponse(BaseResponse response) {
        // Every advertisement view and flag is reset first, then re-enabled by item type: 4 shows
        // the rank layout, 2 sets isShowRedPacket and 3 sets isShowBanner and the banners. A
        // failed response leaves the previous state.
        if (response.succeed()) {
            List data = (List) response.getData();
            isShowActivity = false;
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
            plumFlowerRankLayout.setVisibility(View.GONE);
            isShowBanner = false;
            isShowRedPacket = false;
            if (data != null && data.size() > 0) {
                for (LiveAdvertisementInfo info : (List<LiveAdvertisementInfo>) data) {
                    if (info.getType() == 4) {
                        plumFlowerRankLayout.setVisibility(View.VISIBLE);
                        continue;
                    }
                    if (info.getType() == 2) {
                        isShowRedPacket = true;
                        continue;
                    }
                    if (info.getType() == 3) {
                        isShowBanner = true;
                        // The progress bar takes priority: the banners stay hidden, but
                        // isShowBanner is still true.
                        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            continue;
                        }
                        if (!mBannerEmpty) {
                            liveBanner.setVisibility(View.VISIBLE);
                        }
                        if (!mBannerWebViewEmpty) {
                            liveBannerWebView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    private void onLiveCommendListResponse(BaseResponse response) {
        if (response.succeed()) {
            LiveHotData data = (LiveHotData) response.getData();
            if (data != null && data.getAnchors() != null) {
                List<AnchorSlide> list = new ArrayList<>();
                // The current anchor goes first, followed by the recommended anchors. Entries
                // missing live or user data are skipped.
                if (mAnchor != null && mAnchor.getLive() != null && mAnchor.getUserBase() != null) {
                    list.add(0, BaseLiveFragment.getAnchorSlide(mAnchor.getLive(), mAnchor.getUserBase()));
                }
                for (Anchor anchor : data.getAnchors()) {
                    if (anchor != null && anchor.getLive() != null && anchor.getUserBase() != null) {
                        list.add(BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                    }
                }
                setSlideViewData(list);
            }
        }
    }

    private void onLiveCommendStatusResponse(BaseResponse response) {
        if (response.succeed()) {
            LiveRecommendInfo data = (LiveRecommendInfo) response.getData();
            recommendInfo = data;
            if (data != null) {
                // The label is hidden when the data is null or both the recommend and guild states
                // are 0. Otherwise it is shown only to viewers; for an anchor its visibility is
                // left as it was.
                if (data.getRecommendState() == 0 && recommendInfo.getGuildState() == 0) {
                    llyRecommend.setVisibility(View.GONE);
                    return;
                }
                if (!isAnchor) {
                    llyRecommend.setVisibility(View.VISIBLE);
                }
            } else {
                llyRecommend.setVisibility(View.GONE);
            }
        }
    }

    /*
     * Fragment logic behind the live room overlay: it turns server responses into screen state and
     * sends taps on the function list, hot keys, voice-link seats and barrages to dialogs, pages or
     * live-room actions. Responses and taps arrive through the private handlers below, and several of
     * them return Kotlin Unit so they can be passed where Kotlin function values are expected. State
     * is shared through fields: mLiveResourceData must hold the filtered list before a function-list
     * tap is resolved by position. The LiveLinkerManager singleton holds the current room mode, the
     * cross-fight module and its token. mHost, mMixFightVM and enterAnimLP must be assigned before the
     * handlers that use them run.
     */


    /**
     * 道具-资源列表
     */
    private void onLiveResourceListResponse(BaseResponse<List<LiveResourceInfo>> response) {
        // On failure or null data the previous mLiveResourceData is kept, but the visibility
        // switch at the end still runs.
        if (response.succeed()) {
            List<LiveResourceInfo> newUserSwitch = response.getData();

            if (newUserSwitch != null) {
                // The list is created once and then cleared and refilled, so the adapter keeps
                // getting the same list instance.
                if (mLiveResourceData == null) {
                    mLiveResourceData = new ArrayList<>();
                } else {
                    mLiveResourceData.clear();
                }

                for (LiveResourceInfo configData : newUserSwitch) {
                    // Entries whose url is "pk" or "news" never reach the function list; for
                    // example [task, pk, gift] becomes [task, gift].
                    if ("pk".equals(configData.getUrl()) || "news".equals(configData.getUrl())) {
                        continue;
                    }
                    mLiveResourceData.add(configData);
                }

                if (mLiveResourceAdapter != null) {
                    mLiveResourceAdapter.setList(mLiveResourceData);
                }
            }
        }

        // A non-empty list shows the function row and hides the single gift icon; an empty or
        // missing list does the opposite.
        if (mLiveResourceData != null && !mLiveResourceData.isEmpty()) {
            rvFunctionList.setVisibility(View.VISIBLE);
            liveGiftImg.setVisibility(View.GONE);
        } else {
            liveGiftImg.setVisibility(View.VISIBLE);
            rvFunctionList.setVisibility(View.GONE);
        }
    }

    /**
     * 邀请链接
     */
    private void onShareInfoResponse(BaseResponse<InviteShareLinkInfo> response) {
        // Only a successful response replaces the stored link.
        if (response.succeed()) {
            inviteShareLinkInfo = response.getData();
        }
    }

    /**
     * 真爱 获取URL
     */
    private void onTrueLoveUrlResponse(BaseResponse<CommonInfo> response) {
        // The URL is forwarded only when the response succeeded and carries a non-empty url.
        if (response.succeed() && response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
            trueLoveUrlParam(response.getData().getUrl());
        }
    }

    /**
     * 当前是否有愿望单窗口
     */
    private void onWishEntranceResponse(BaseResponse<LiveWishWindow> response) {
        if (response.succeed()) {
            // The data is passed on even when it is null, so setWishList has to handle a missing
            // window.
            setWishList(response.getData());
        }
    }

    private void onLiveResourceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that isFastClick reports as too quick are dropped before any lookup.
        if (isFastClick()) {
            return;
        }

        LiveResourceInfo item = mLiveResourceData.get(position);
        // Switching on a String throws NullPointerException when getUrl() returns null, so every
        // resource item needs a url.
        switch (item.getUrl()) {
            case "task":
                showLiveTaskDialog();
                break;
            case "floatview":
                showWishListDialog();
                break;
            case "gift":
                sendGiftWithGuide();
                break;
            case "more":
                // The web layout is set up before use; the three tool-state queries below each run
                // once per panel, guarded by their mCallTools flags.
                if (mAnchorUserMoreWebLayout == null) {
                    initAnchorUserMoreWebLayout();
                    mCallToolsJsMethod = false;
                    mCallToolsCarJsMethod = false;
                    mCallToolsGiftEffectJsMethod = false;
                }
                mAnchorUserMoreWebLayout.roomMuteClick();
                // Only the anchor sends the "flip" state, and only with value 1 when the push
                // activity reports isFront as false.
                if (isAnchor && !mCallToolsJsMethod) {
                    LivePushActivity activity = (LivePushActivity) getActivity();
                    if (activity != null && !activity.isFront) {
                        mAnchorUserMoreWebLayout.getToolState("flip", 1);
                    }
                    mCallToolsJsMethod = true;
                }
                Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
                if (!mCallToolsCarJsMethod) {
                    // Sends 1 when showMount is false and 0 when it is true.
                    mAnchorUserMoreWebLayout.getToolState("carconfig", !showMount ? 1 : 0);
                    mCallToolsCarJsMethod = true;
                }
                if (!mCallToolsGiftEffectJsMethod) {
                    // Same inversion as carconfig: mShowGiftEffect false sends 1, true sends 0.
                    mAnchorUserMoreWebLayout.getToolState("gifteffect", !mShowGiftEffect ? 1 : 0);
                    mCallToolsGiftEffectJsMethod = true;
                }
                // The layout gets the cover and becomes visible only after its tool states have
                // been queried.
                mAnchorUserMoreWebLayout.setCover(getCover());
                mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                mAnchorUserMoreWebLayout.roomMuteClick();
                if (isAnchor && !mCallToolsJsMethod) {
                    LivePushActivity activity = (LivePushActivity) getActivity();
                    if (activity != null && !activity.isFront) {
                        mAnchorUserMoreWebLayout.getToolState("flip", 1);
                    }
                    mCallToolsJsMethod = true;
                }
                Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
                if (!mCallToolsCarJsMethod) {
                    mAnchorUserMoreWebLayout.getToolState("carconfig", !showMount ? 1 : 0);
                    mCallToolsCarJsMethod = true;
                }
                if (!mCallToolsGiftEffectJsMethod) {
                    mAnchorUserMoreWebLayout.getToolState("gifteffect", !mShowGiftEffect ? 1 : 0);
                    mCallToolsGiftEffectJsMethod = true;
                }
                mAnchorUserMoreWebLayout.setCover(getCover());
                mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                break;
            case "mike":
                // Without voice mode a toast is shown and the method returns, so
                // voiceEntranceClick is skipped.
                if (!isShowVoice) {
                    FloatingApplication.getInstance().showToast(getString(R.string.voice_mode_mike));
                    return;
                }

                voiceEntranceClick(mVoiceEntrance);
                break;
            case "cooperate":
                // Already in a cooperation: offers to end it. Otherwise the anchor's live state is
                // fetched first, because a running voice link or PK blocks starting a new one.
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {//连麦状态下
                    DialogExtKt.showBottomEndDialog(mHost, this::onEndCooperateClick);
                } else {
                    mLiveViewModel.getLiveState(getAnchorUid()).observe(mHost, this::onLiveStateResponse);
                }
                break;
            case "new_user_gift":
                showNewUserGiftDialog(true);
                break;
            default:
                PageRouter.jump(getActivity(), item.getUrl());
                break;
        }
    }

    /**
     * 确认结束连麦
     */
    private Unit onEndCooperateClick() {
        // Ends the cooperation and ignores the result; returning null satisfies the Kotlin
        // callback type.
        mCooperationViewModel.endCooperate().observe(mHost, response -> {
        });
        return null;
    }

    /**
     * 连麦或PK中不能发起闯关
     */
    private void onLiveStateResponse(BaseResponse<LiveState> response) {
        if (response.succeed()) {
            LiveState data = response.getData();
            // Voice-link mode is checked before PK, so when both are set only the voice-link toast
            // appears and the words dialog is not opened.
            if (data.getVoice()) {
                ExtKt.toast("\u8fde\u9ea6\u6a21\u5f0f\uff0c\u65e0\u6cd5\u95ef\u5173");
                return;
            }
            if (data.getPk()) {
                ExtKt.toast("PK\u4e2d\uff0c\u65e0\u6cd5\u95ef\u5173");
                return;
            }
            DialogExtKt.showAnchorCooperationWordsDialog(mHost);
        }
    }


    /**
     * 排行榜数据
     */
    private void onPlumFlowerRankResponse(BaseResponse response) {
        // The raw response is forwarded whether or not it succeeded; the parser decides what to do
        // with failures.
        parserPlumFlowerRank(response);
    }

    private void judgeTipAction() {
        // A new user with a pending system gift sees the gift dialog once, because isNewUser is
        // cleared first; every later call falls through to the true-love guide.
        if (isNewUser && mLiveGift != null) {
            isNewUser = false;
            //新用户必显示礼物弹窗
            showLiveSystemGiftDialog(mLiveGift);
            return;
        }

        showTrueLoveGuide();
    }


    private void onLiveOnBackground(String url, BaseResponse response) {
        if (response.succeed()) {
            // The full url and its split list are both passed so the background can use every
            // entry; nothing changes when the request failed.
            setBackgroundUrl(url, CuteFaceResourceList.splitUrlList(url), Texture.InterceptType.LIVE_BG);
        }
    }


    private void updateRTCPlacePosition() {
        if (viewRTCPlace != null) {
            int[] location = new int[2];
            // getLocationInWindow writes x and y into the array; y is 0 before the view has been
            // laid out.
            viewRTCPlace.getLocationInWindow(location);
            // Only a positive Y that differs from the last one is published, which skips
            // unlaid-out passes and repeated values. The height is cached here but is not sent.
            if (location[1] > 0 && location[1] != viewRTCPlaceY) {
                viewRTCPlaceY = location[1];
                viewRTCPlaceHeight = viewRTCPlace.getHeight();

                sharedLiveViewModel.setRTCPlaceTopY(viewRTCPlaceY);
            }
        }
    }

    /**
     * Brings the room back in line after a reconnect by priority: PK, then cooperation, then
     * module fight, then module scuffle, then none. Each branch ends the modes the server no
     * longer reports.
     */
    private void onReconnectStatusResponse(BaseResponse<LiveStatusResp> response) {
        if (response.succeed() && response.getData() != null) {
            LiveStatusResp data = response.getData();
            if (data.getPk()) {
                // In the audience activity, PK ends both mix-fight and mix-scuffle before the
                // local cooperation and PK state is cleared.
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixFightEnd();
                    ((LivePlayActivity) getActivity()).mixScuffleEnd();
                }
                CooperateEnd();
                pkEnd();
                return;
            }

            if (data.getCooperate()) {
                //如果连麦
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixFightEnd();
                    ((LivePlayActivity) getActivity()).mixScuffleEnd();
                }
                pkEnd();
                CooperateEnd();
                return;
            }

            // A module fight keeps the mix fight running, ends only the scuffle, switches
            // LiveLinkerManager to PK_MIX and announces the fight start with a CommonEvent.
            if (data.getModuleFight()) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixScuffleEnd();
                }

                CooperateEnd();
                pkEnd();
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX);

                EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_FIGHT_BEGIN, Boolean.TRUE));
                return;
            }

            // A module scuffle is the mirror case: it ends the mix fight and switches the mode to
            // PK_MIX_SCUFFLE without raising an event.
            if (data.getModuleScuffle()) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixFightEnd();
                }

                CooperateEnd();
                pkEnd();
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX_SCUFFLE);
                return;
            }

            // When none of the flags is set, the mix fight, cooperation and PK are all ended.
            if (getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).mixFightEnd();
            }
            CooperateEnd();
            pkEnd();
        }
    }

    private void onRollingSwitchResponse(BaseResponse<LiveRollingSwitch> response) {
        if (response.succeed() && response.getData() != null) {
            cooperateRankSwitch = response.getData().getCooperateRank();
            pkRankSwitch = response.getData().getPkRank();
        }
    }

    private Unit onCrossFightModule(CrossFightModule crossFightModule) {
        // A detached fragment ignores the module; a destroyed or finishing host skips the token
        // request as well.
        if (isDetached()) {
            return null;
        }

        if (mHost != null && !mHost.isDestroyed() && !mHost.isFinishing()) {
            // Failures are ignored; a returned token is stored on LiveLinkerManager, where other
            // code reads it.
            mMixFightVM.getCrossFightToken(crossFightModule, (s) -> null, (s) -> {
                LiveLinkerManager.Companion.getInstance().setCrossFightToken(s);
                return null;
            });
        }
        return null;
    }

    /**
     * 热词点击
     */
    private void onHotKeyItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastClick()) {
            return;
        }
        // Sends the tapped hot key as a chat message, then hides the row and records that the
        // input was hidden.
        sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
        rvHotKey.setVisibility(View.GONE);
        mHideHotKeyInput = true;
    }

    private void onLinkVoiceItemClick(RecyclerView view, BaseQuickAdapter adapter, View view1, int position) {
        // Reads from the adapter that was tapped, because this handler serves several voice-link
        // lists.
        LinkVoiceWindow linkVoiceWindow = (LinkVoiceWindow) adapter.getData().get(position);

        if (linkVoiceWindow == null) {
            return;
        }

        // Empty seats (uid 0 or less) do nothing. The anchor always gets the link list dialog with
        // argument 2; an audience member tapping their own seat gets the voice-link dialog for
        // their uid and the live id.
        if (linkVoiceWindow.getUid() > 0) {
            if (isAnchor) {
                showLianMaiListDialog(2);
            } else {
                if (linkVoiceWindow.getUid() == UserManager.getInstance().getMyUid()) {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                } else if (view.equals(rvLinkVoiceTarget) || view.equals(rvLinkVoiceTargetManager)) {
                    // In the target lists, a cross-fight module with a non-empty target module and
                    // a positive id opens the module user dialog. Any other case falls back to the
                    // normal profile dialog.
                    if (LiveLinkerManager.Companion.getInstance().getCrossFightModule() != null && !TextUtils.isEmpty(LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule()) && LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId() > 0) {
                        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo(LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule(), LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId(), linkVoiceWindow.getUid(), linkVoiceWindow.getHideUser(), linkVoiceWindow.getAvatarUrl(), linkVoiceWindow.getNickname(), true, false);
                        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
                    } else {
                        showProfileDialog(false, linkVoiceWindow.getUid(), linkVoiceWindow.getHideUser(), linkVoiceWindow.getAvatarUrl(), linkVoiceWindow.getNickname(), false);
                    }
                } else {
                    showProfileDialog(false, linkVoiceWindow.getUid(), linkVoiceWindow.getHideUser(), linkVoiceWindow.getAvatarUrl(), linkVoiceWindow.getNickname(), false);
                }
            }
        }
    }


    /**
     * 房管切换
     */
    private Unit onTargetManagerChanged(LinkVoiceWindow linkVoiceWindow) {
        // The list holds at most one entry: the room manager when seated, or nothing.
        List<LinkVoiceWindow> linkVoiceWindowList = new ArrayList<>();
        if (linkVoiceWindow != null) {
            if (linkVoiceWindow.getUid() > 0) { // 房管在场
                linkVoiceWindowList.add(linkVoiceWindow);
                // mikeStatus 0 unmutes the manager's remote audio and applies their volume; any
                // other value mutes them.
                if (linkVoiceWindow.getMikeStatus() == 0) {
                    AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx(linkVoiceWindow.getUid(), false);
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                } else {
                    AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx(linkVoiceWindow.getUid(), true);
                }
            } else { // 房管下麦
                // A null window or a uid of 0 or less means the manager has left, so the previous
                // manager's audio is muted.
                muteLastManagerAudio();
            }
        } else { // 房管下麦
            muteLastManagerAudio();
        }

        if (rvLinkVoiceTargetManager != null) {
            // The manager row hides when the list is empty; the shared target visibility is then
            // recomputed.
            rvLinkVoiceTargetManager.setVisibility(EmptyUtil.isEmpty(linkVoiceWindowList) ? View.GONE : View.VISIBLE);

        }
        setLinkVoiceTargetVisible();

        if (linkVoiceTargetManagerAdapter != null) {
            linkVoiceTargetManagerAdapter.setList(linkVoiceWindowList);
            // The adapter gets the new list first and then re-initialises its status.
            linkVoiceTargetManagerAdapter.initStatus();
        }
        return null;
    }

    private void onLianMaiUserResponse(BaseResponse<List<LinkVoiceWindow>> response) {
        if (response.succeed()) {
            List<LinkVoiceWindow> data = response.getData();
            setLianMaiUserList(data);
            return;
        }

        // A failed response clears the list by passing null.
        setLianMaiUserList(null);
    }

    private Unit onLinkVoiceTargetList(List<LinkVoiceWindow> linkVoiceWindows) {
        updateLinkVoiceTargetList(linkVoiceWindows);
        return null;
    }

    private void onAudienceClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceItemClick(position);
    }

    private void onJumpUrl(String url) {
        // Opens the url only while the fragment is attached, the activity is alive and the url is
        // non-empty.
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PageRouter.jump(activity, url);
    }

    private void onLongClickProfile(long uid) {
        if (isFastClick()) {
            return;
        }
        showProfileDialog(false, uid);
    }

    private void onEnterAnimAction(int action) {
        if (enterAnimation != null) {
            // Does nothing when enterAnimLP has not been assigned yet.
            if (enterAnimLP != null) {
                // Action 1 pins the entry animation 31dp below guide_vertical_0_4 and clears the
                // other two constraints with -1 (unset). Any other action places it between
                // iv_audience_first and guide_horizontal with no margin.
                if (action == 1) {
                    enterAnimLP.bottomToTop = -1;
                    enterAnimLP.topToBottom = -1;
                    enterAnimLP.topToTop = R.id.guide_vertical_0_4;
                    enterAnimLP.topMargin = DensityUtil.dp2px(31);
                } else {
                    enterAnimLP.bottomToTop = R.id.guide_horizontal;
                    enterAnimLP.topToBottom = R.id.iv_audience_first;
                    enterAnimLP.topToTop = -1;
                    enterAnimLP.topMargin = 0;
                }
                Log.e("changeEnterAnim_update", "action=" + action);
                enterAnimation.setLayoutParams(enterAnimLP);
            }
        }
    }

    private void onLiveOnData(LiveOnData liveOnData) {
        onLiveOn(liveOnData);
    }

    private void onBarrageClick(LiveChatBarrage data) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (data == null) {
            return;
        }
        // Barrages without a popo url do nothing; when the barrage has no user, the uid stays 0.
        if (TextUtils.isEmpty(data.getContentStyle().getPopoUrl())) {
            return;
        }
        long uid = 0;
        if (data.getUser() != null) {
            uid = data.getUser().getUid();
        }
        EnterInfo info = new EnterInfo(EnterOriginType.BARRAGE, uid, "");
        // The barrage origin is recorded before the jump, so it is already set when the page
        // opens.
        EnterInfoCollectKt.setCurrOriginInfo(info);

        PageRouter.jump(activity, data.getContentStyle().getPopoUrl());

    }

    private Unit onRedpackVerifiedFloat(RedpackVerifyVo verifyVo) {
        float liveActivityHeight = 0;
        // The banner height counts only while it is visible; otherwise 0 is sent with the event.
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            liveActivityHeight = liveActivityBanner.getHeight();
        }

        showRedPacketDialog();
        // 发通知 隐藏红包windows
        EventBus.getDefault().post(new RedPacketFloatVisibleEvent(false, liveActivityHeight));
        return null;
    }

    private Unit onRedpackVerifyForRain(RedpackVerifyVo verifyVo) {
        // The verify data goes to the rain view, which may not exist yet.
        if (redPacketRain != null) {
            redPacketRain.setVerifyVo(verifyVo);
        }
        return null;
    }

    private Unit onRedpackVerifiedDialog(RedpackVerifyVo verifyVo) {
        // Both dialog variants ignore the verify data and open the same red packet dialog.
        showRedPacketDialog();
        return null;
    }

    private Unit onRedpackVerifiedDialog2(RedpackVerifyVo verifyVo) {
        showRedPacketDialog();
        return null;
    }

    /**
     * 礼物飘屏
     */
    private void onGiftFloatItem(PayloadWrapper wrapper) {
        if (giftFloatLayout != null) {
            // Gift floats are dropped when the layout is not bound.
            giftFloatLayout.addItem(wrapper);
        }
    }

    /**
     * 愿望单弹窗购买点击
     */
    private void onWishListBuyClick(View view) {
        // The buy action works on the wish-list dialog held in commDialog.
        buyWishList(commDialog);
    }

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

    /**
     * Called after hanging up a link-up has been confirmed by the server, before the room switches
     * to mini view or exits.
     *
     * Callback run after the user confirms the hand-up dialog.
     *
     * Single callback for a hand-up link-mic action.
     */
    public interface OnLiveHandUpLianMaiListener {
        void onLiveHandUpLianMai();//连麦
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
            dialog.setOnDismissListener(null);
            dialog.setInputDialogListener(null);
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
            LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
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
            LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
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
            // is sent to the server, and onLiveOnBackground handles the result.
            String backgroundUrl = AppConfigSharedPreferences.getAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");
            mLiveViewModel.setBackground(getLiveId(), backgroundUrl).observe(mHost,
                    result -> onLiveOnBackground(backgroundUrl, result));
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

    /*
     * Drives the live-room overlay: it receives IM payload wrappers (gifts, couple gifts, prop
     * notices, diamond balance, guard seat), decides whether to show them, and pushes them into
     * animation views, the public chat adapter and the gift dialog. Every animation handler returns
     * early while LiveLinkerManager reports mini mode, and skips wrappers whose exclude list holds the
     * current uid. Gift messages queue in giftWrapper until refreshGiftMsg drains them into
     * PubAdapter, and mirrors them into msgDialog when it is open. resetView returns all overlay
     * widgets and floating views to their initial state, and unregisters floating views from the slide
     * view that the banner setters register with. Gift dialogs are opened through showGiftDialog
     * variants, with the anchor, or else the current user, as receiver.
     */


    /**
     * Plays a couple-gift webp animation when not in mini mode, when the current uid is not
     * excluded and when gift effects are enabled.
     */
    private void onReceiveCoupleGift(PayloadWrapper wrapper) {
        boolean isMini = LiveLinkerManager.Companion.getInstance().getMini();
        //直接过滤礼物动画
        if (isMini) {
            LogUtil.logInfoWithCaller("\u6d6e\u7a97\u76f4\u63a5\u8fc7\u6ee4\u9001\u793c\u52a8\u753b");
            return;
        }

        // A null exclude list means everyone sees the event; otherwise the current uid must be
        // absent from it.
        if (wrapper.getExcludes() == null || !wrapper.getExcludes().contains(this.getMyUid())) {
            AppCoupleGiftIM payload = (AppCoupleGiftIM) wrapper.getPayload();

            if (mShowGiftEffect) {
                this.webpView.judgeShow(payload, this.getActivity());
            }
        }
    }

    /**
     * Handles a regular gift in up to three steps: the gift list animation, a download effect on
     * the push activity for bundle URLs, and the webp animation.
     */
    private void onReceiveGift(PayloadWrapper wrapper) {
        boolean isMini = LiveLinkerManager.Companion.getInstance().getMini();
        //直接过滤礼物动画
        if (isMini) {
            LogUtil.logInfoWithCaller("\u6d6e\u7a97\u76f4\u63a5\u8fc7\u6ee4\u9001\u793c\u52a8\u753b");
            return;
        }

        LiveGift payload = (LiveGift) wrapper.getPayload();
        if (wrapper.getExcludes() == null ||
                !wrapper.getExcludes().contains(this.getMyUid())) {
            if (this.giftAnimationOperation != null) {
                this.giftAnimationOperation.showGiftAnimation(payload);
            }

            // Example: "gift.bundle.webp" loses ".webp" (every occurrence is replaced) to give
            // "gift.bundle"; its last dot-separated segment is "bundle", so the effect runs for
            // 5000 ms. "gift.webp" gives "gift", so no effect runs.
            if (!TextUtils.isEmpty(payload.getWebpUrl())) {
                String effectUrl = payload.getWebpUrl().replace(".webp", "");
                String[] parts = effectUrl.split("\\.");
                // split drops trailing empty strings, so a string made only of dots yields an
                // empty array; this guard keeps the index in range.
                if (parts.length > 0) {
                    String extension = parts[parts.length - 1];
                    if ("bundle".equals(extension)) {
                        this.setEffect(effectUrl, 5000L);
                    }
                }

                if (mShowGiftEffect) {
                    this.webpView.judgeShow(payload, this.getActivity());
                }
            }
        }
    }

    /**
     * Same mini-mode and exclusion filtering as the gift handlers, applied to a prop-use notice
     * shown through webpView.
     */
    private void onReceivePropNoticeAnimation(PayloadWrapper wrapper) {
        boolean isMini = LiveLinkerManager.Companion.getInstance().getMini();
        if (isMini) {
            LogUtil.logInfoWithCaller("\u6d6e\u7a97\u76f4\u63a5\u8fc7\u6ee4\u9053\u5177\u5361");
            return;
        }
        if (wrapper.getExcludes() == null || !wrapper.getExcludes().contains(this.getMyUid())) {
            AppUsePropNotice payload = (AppUsePropNotice) wrapper.getPayload();
            if (mShowGiftEffect) {
                this.webpView.judgeShow(payload, this.getActivity());
            }
        }
    }

    /**
     * Pushes the new diamond count to the progress view and to the open gift dialog. Any
     * exception, including a cast failure on an unexpected payload type, is caught and printed, so
     * it never reaches the caller.
     */
    private void onSelfDiamondChanged(PayloadWrapper payloadWrapper) {
        try {
            LiveDiamond payload = (LiveDiamond) payloadWrapper.getPayload();
            if (this.sendGiftProgress != null) {
                this.sendGiftProgress.changeAccount(payload.getCount());
            }

            if (this.sendGiftDialog != null) {
                this.sendGiftDialog.showDiamond(payload.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static setters let code outside the instance write private fields directly.
     */
    public static void setGiftCodeGuideSendGift(LiveFragment fragment, long giftCodeGuideSendGift) {
        fragment.giftCodeGuideSendGift = giftCodeGuideSendGift;
    }


    public static String getLogTag() {
        return TAG;
    }

    /**
     * A failed response leaves both views untouched. Null data or a ranking of 0 or below shows
     * the fixed unranked text and hides mRank. A ranking of 3 shows the prefix text followed by 3
     * and makes mRank visible.
     */
    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {
        if (response.succeed()) {
            PlumFlowerRankModel plumFlowerRankModel = response.getData();
            if (plumFlowerRankModel == null || plumFlowerRankModel.getRanking() <= 0) {
                mPlumFlowerRank.setText("\u672a\u4e0a\u699c");
                mRank.setVisibility(View.GONE);
            } else {
                mPlumFlowerRank.setText("\u7b2c " + plumFlowerRankModel.getRanking());
                mRank.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the shared LiveLinkerManager singleton to normal room mode and clears every PK
     * field, so later reads of the match see no PK state.
     */
    private void pkEnd() {
        LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
        companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
        companion.getInstance().setPkMatchUid(0L);
        companion.getInstance().setPkMatchFollowed(false);
        companion.getInstance().setPkMatch(null);
        companion.getInstance().setPkIdV1(0L);

    }

    /**
     * Without an anchor uid yet (0), it posts message 111 to commHandler after 1 second instead of
     * preloading now; with a known uid, preloading starts immediately.
     */
    private void preloadUrl(BaseResponse<PreloadUrlInfo> response) {
        if (response != null) {
            if (responseCache == null)
                responseCache = response;
            PreloadUrlInfo data = response.getData();
            if (data != null) {
                // Copies the list, so later changes to the response data do not affect this queue.
                this.urls = new LinkedList<>(data.getUrlList());
                if (getAnchorUid() == 0L) {
                    commHandler.sendEmptyMessageDelayed(111, 1000L);
                } else {
                    this.startPreload();
                }
            }
        }

    }

    public static void setBottom(LiveFragment fragment, boolean isBottom) {
        fragment.isBottom = isBottom;
    }

    public static void setNetControlOpen(LiveFragment fragment, boolean isNetControlOpen) {
        fragment.isNetControlOpen = isNetControlOpen;
    }

    /**
     * Handled wrappers are gathered and removed after the loop, so the list being iterated is
     * never modified mid-iteration. Example: a burst gift stamped at 1000 ms and checked at 3500
     * ms (2500 ms elapsed) stays queued; at a check at 4000 ms it is shown and removed.
     */
    private void refreshGiftMsg() {
        if (this.giftWrapper != null && !this.giftWrapper.isEmpty()) {
            List<PayloadWrapper> handled = new ArrayList<>();
            Iterator<PayloadWrapper> iterator = this.giftWrapper.iterator();

            while (iterator.hasNext()) {
                PayloadWrapper wrapper = iterator.next();
                // burst gifts are only shown after they have stayed for 3 seconds
                if (wrapper.getPayload() instanceof LiveGift && ((LiveGift) wrapper.getPayload()).getBursts() > 0) {
                    if (System.currentTimeMillis() - wrapper.getTime() >= 3000L) {
                        this.refreshLiveGliftMsg(wrapper);
                        handled.add(wrapper);
                    }
                } else {
                    this.refreshLiveGliftMsg(wrapper);
                    handled.add(wrapper);
                }
            }

            this.giftWrapper.removeAll(handled);
        }
    }

    /**
     * Appends to the chat adapter; the dialog mirror happens only when the adapter exists too.
     */
    private void refreshLive2GliftMsg(PayloadWrapper wrapper) {
        if (this.mPubAdapter != null) {
            this.mPubAdapter.addData(wrapper);
            if (msgDialog != null && canMoveUp()) {
                msgDialog.addLivePub(wrapper);
            }
        }
    }

    /**
     * An already-present wrapper only triggers a full adapter refresh so its row redraws in place;
     * a new one is appended.
     */
    private void refreshLiveGliftMsg(PayloadWrapper wrapper) {
        if (this.isExist(wrapper)) {
            if (this.mPubAdapter != null) {
                this.mPubAdapter.notifyDataSetChanged();
            }

        } else {
            this.refreshLive2GliftMsg(wrapper);
        }
    }

    /**
     * Observes with the fragment as lifecycle owner, so callbacks stop after it is destroyed; each
     * call adds another observer.
     */
    private void requestRollingSwitch() {
        if (this.mLiveViewModel != null) {
            this.mLiveViewModel.liveRollingSwitch().observe(this, (response) -> {
                this.onRollingSwitchResponse(response);
            });
        }
    }

    /**
     * Destroys the float web view and nulls the field so it can be created again.
     */
    private void resetFloatWebView() {
        if (this.floatWebView != null) {
            this.floatWebView.destroy();
            this.floatWebView = null;
        }
    }

    /**
     * Removes the view from the slide view's ignored list before destroying it, then nulls the
     * field so a later setup starts fresh.
     */
    private void resetRichRatioView() {
        if (this.floatGroupView != null) {
            if (this.getSlideView() != null) {
                this.getSlideView().removeIgnoredView(this.floatGroupView);
            }

            this.floatGroupView.destroy();
            this.floatGroupView = null;
        }
    }

    /**
     * Puts the overlay back into its initial state: it hides the unread badge, clears the counters
     * and animations, and tears down the floating views. Every step checks its view for null, so
     * it can run before views are bound.
     */
    private void resetView() {
        if (this.pubUnreadTv != null) {
            // 8 is the value of View.GONE.
            this.pubUnreadTv.setVisibility(8);
        }
        this.pubUnreadCount = 0;
        this.isBottom = true;
        if (this.loveLikeLayoutReal != null) {
            this.loveLikeLayoutReal.reSetAni();
        }
        if (this.giftFloatLayout != null) {
            this.giftFloatLayout.reset();
        }

        if (this.globalBarrage != null) {
            this.globalBarrage.clear(false);
        }

        if (this.enterAnimation != null) {
            // Anchors the entry animation above liveBanner and below the activity banner web view;
            // -1 is ConstraintLayout's UNSET, which drops any top-to-top constraint set earlier.
            if (this.enterAnimLP != null) {
                this.enterAnimLP.bottomToTop = R.id.liveBanner;
                this.enterAnimLP.topToBottom = R.id.mLiveActivityBannerWebView;
                this.enterAnimLP.topToTop = -1;
                this.enterAnimLP.topMargin = 0;
                this.enterAnimation.setLayoutParams(this.enterAnimLP);
            }
            this.enterAnimation.clearView();
        }

        if (this.giftAnimationOperation != null) {
            this.giftAnimationOperation.reset();
        }

        if (this.webpView != null) {
            this.webpView.clear();
        }

        if (this.entrySlideView != null) {
            this.entrySlideView.clear();
        }

        if (this.entryCarView != null) {
            this.entryCarView.clear();
        }

        //直播间活动悬浮窗
        if (this.mActivityCountdownView != null) {
            // Floating views are taken out of the slide view's ignored list before destruction,
            // mirroring the addIgnoredView calls made when such views are set up.
            if (this.getSlideView() != null) {
                this.getSlideView().removeIgnoredView(this.mActivityCountdownView);
            }

            this.mActivityCountdownView.destory();
            this.mActivityCountdownView = null;
        }

        //投票悬浮窗
        if (this.mVotingFloatView != null) {
            if (this.getSlideView() != null) {
                // For the voting view, the registered view is its inner floating view, so that is
                // the one removed.
                this.getSlideView().removeIgnoredView(this.mVotingFloatView.getFloatingView());
            }

            this.mVotingFloatView.destroy();
            this.mVotingFloatView = null;
        }

        if (this.loveLikeView != null) {
            this.loveLikeView.clear();
        }

        if (this.actvWishListTips != null) {
            this.actvWishListTips.setVisibility(View.GONE);
        }

    }

    public static void setFollowed(LiveFragment fragment, boolean followed) {
        fragment.mFollowed = followed;
    }

    /**
     * Does nothing at all when pubUnreadTv is null. With clearUnread false, the badge and count
     * are kept and only the position moves. It scrolls to index itemCount - 1, the newest message.
     */
    private void scrollToBottom(boolean clearUnread) {
        if (this.pubUnreadTv != null) {
            if (clearUnread) {
                this.pubUnreadTv.setVisibility(View.GONE);
                this.pubUnreadCount = 0;
            }
            this.isBottom = true;
            int itemCount = this.mPubAdapter.getItemCount();
            this.mPubLayoutManager.scrollToPosition(itemCount - 1);
        }
    }

    private void sendActivityGiftSuccess(GiftActivityInfo info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getUrl())) {
                String url = info.getUrl();
                // plain web urls are wrapped into the promo view route
                if (!url.startsWith("popolive")) {
                    if (url.contains("?")) {
                        url = url.replace("?", "&");
                    }

                    url = "popolive://promoview?url=" + url + "&promotype=wishcoin";
                }

                PageRouter.jump(this.mHost, url);
            }
        }
    }

    /**
     * The receiver is the anchor, or the current user when mAnchor is null. Type 1 sets the same
     * boolean argument that sendLuckyGiftToAnchor passes as true.
     */
    private void sendAppointGiftToAnchor(int type, long giftId) {
        if (this.mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            this.showGiftDialog(user.getUid(), user.getName(), type == 1, type, giftId);
        } else {
            this.showGiftDialog(this.mAnchor.getUserBase().getUid(), this.mAnchor.getUserBase().getName(), type == 1, type, giftId);
        }
    }

    /**
     * Opens the default gift dialog, with type 0 and gift id 0, for the anchor or the current
     * user.
     */
    private void sendGiftToAnchor() {
        if (this.mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            this.showGiftDialog(user.getUid(), user.getName(), false, 0, 0L);
        } else {
            this.showGiftDialog(this.mAnchor.getUserBase().getUid(), this.mAnchor.getUserBase().getName(), false, 0, 0L);
        }
    }

    /**
     * Same receiver fallback as the other send methods, with base passed as an extra argument
     * alongside the anchor identity.
     */
    private void sendGiftToUser(UserBase base, int type) {
        this.getAnchorUid();
        if (this.mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            this.showGiftDialog(user.getUid(), user.getName(), false, type, 0L, base);
        } else {
            this.showGiftDialog(this.mAnchor.getUserBase().getUid(), this.mAnchor.getUserBase().getName(), false, type, 0L, base);
        }
    }

    /**
     * With a guide gift id set, opens the dialog preselecting that gift, with type -1 and the
     * trailing true flag; otherwise it falls back to the ordinary anchor dialog.
     */
    private void sendGiftWithGuide() {
        if (this.giftCodeGuideSendGift != -1L) {
            this.showGiftDialog(this.getAnchorUid(), this.getAnchorName(), false, -1, this.giftCodeGuideSendGift, -1L, true);
        } else {
            this.sendGiftToAnchor();
        }
    }

    /**
     * Serializes the body via toString and publishes it on the public topic keyed by the current
     * uid and the anchor uid.
     */
    private void sendLiveMsg(String content) {
        LiveSendBody body = new LiveSendBody(content, "");
        IMClient.send(new LivePubSendTopic(getMyUid(), getAnchorUid()), body.toString());
    }

    /**
     * Same receiver fallback as sendGiftToAnchor, but it passes true for the third showGiftDialog
     * argument.
     */
    private void sendLuckyGiftToAnchor() {
        if (this.mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            this.showGiftDialog(user.getUid(), user.getName(), true, 0, 0L);
        } else {
            this.showGiftDialog(this.mAnchor.getUserBase().getUid(), this.mAnchor.getUserBase().getName(), true, 0, 0L);
        }
    }

    /**
     * Runs only when all three header views are bound. A positive rid is shown in place of the
     * uid, both through the live_id format string. The avatar is loaded as a circle with
     * bg_live_avatar as placeholder.
     */
    private void setAnchor(long uid, long rid, String name, String avatar) {
        if (this.liveUidTv != null && this.liveNameTv != null && this.liveAvatarImg != null) {
            String format = ExtKt.getString(R.string.live_id);
            this.liveUidTv.setText(String.format(format, uid));
            if (rid > 0) {
                this.liveUidTv.setText(String.format(format, rid));
            } else {
                this.liveUidTv.setText(String.format(format, uid));
            }
            this.liveNameTv.setText(name);
            ImageLoader.loadCircle(this.getActivity(), avatar, this.liveAvatarImg, Integer.valueOf(R.drawable.bg_live_avatar));
        }
    }

    /**
     * Registers the banner as an ignored view of the slide view, then shows it only if there is
     * data and isShowBanner is set. The rotation interval is given in seconds: 3 becomes 3000 ms,
     * and 0 or a negative value falls back to 5000 ms.
     */
    private void setBanner(List<Banner> banners, int interval) {
        this.liveBanner.setFragmentActivity(this.getActivity());
        if (this.getSlideView() != null) {
            this.getSlideView().addIgnoredView(this.liveBanner);
        }

        if (banners != null && banners.size() > 0) {
            if (this.isShowBanner) {
                this.liveBanner.setVisibility(View.VISIBLE);
            } else {
                this.liveBanner.setVisibility(View.GONE);
            }

            this.liveBanner.setImageList(banners);
            if (interval > 0) {
                this.liveBanner.start(interval * 1000);
            } else {
                this.liveBanner.start(5000);
            }
            mBannerEmpty = false;
        } else {
            this.liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    /**
     * Same registration and visibility rules as setBanner, but the banners are loaded into the web
     * banner along with policyId, and no rotation is started.
     */
    private void setBannerWebView(List<Banner> banners, String policyId) {
        this.liveBannerWebView.setFragmentActivity(getActivity());
        if (this.getSlideView() != null) {
            this.getSlideView().addIgnoredView(this.liveBannerWebView);
        }
        if (banners != null && banners.size() > 0) {
            if (this.isShowBanner) {
                this.liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                this.liveBannerWebView.setVisibility(View.GONE);
            }
            this.liveBannerWebView.setWebBannerUrl(banners, policyId);
            mBannerWebViewEmpty = false;
        } else {
            this.liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
        }
    }

    /**
     * The effect is forwarded only when the host is LivePushActivity; on any other host it is
     * dropped.
     */
    private void setEffect(String downUrl, long time) {
        if (this.getActivity() != null && this.getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) this.getActivity()).setDownEffect(downUrl, time);
        }

    }

    /**
     * Shows the guard entrance with placeholder images and an empty-string tag in place of an H5
     * URL.
     */
    private void setEmptyGuardData() {
        if (this.ivGuardHead != null) {
            this.rlyGuard.setTag(this.rlyGuard.getId(), "");
            this.rlyGuard.setVisibility(View.VISIBLE);
            this.ivGuardHeadFrame.setImageResource(R.drawable.shap_y5_history_gray_4bg);
            this.ivGuardHead.setImageResource(R.drawable.bg_live_guard);
        }
    }

    /**
     * Maximum font (25) hides the activity banner and the views to the right of the chat; normal
     * font (12) shows them. The adapter is then fully refreshed so existing rows pick up the size.
     */
    private void setFontIsMax(boolean fontIsMax) {
        this.liveActivityBanner.checkVisible(!fontIsMax);
        this.groupRightOfPub.setVisibility(fontIsMax ? View.GONE : View.VISIBLE);
        this.mPubAdapter.setFontSize(fontIsMax ? 25 : 12);
        this.mPubAdapter.notifyDataSetChanged();
    }

    /**
     * A null payload hides the entrance as INVISIBLE, keeping its layout space. Otherwise the
     * entrance is made visible only when the hide-config flag is false; when it is true,
     * visibility stays as it was. The H5 URL is stored as a tag keyed by the view's own id, and
     * each image falls back to its drawable when its URL is empty.
     */
    private void setGuardData(PayloadWrapper wrapper) {
        LiveGuardSeat liveGuardSeat = (LiveGuardSeat) wrapper.getPayload();
        if (liveGuardSeat == null) {
            rlyGuard.setVisibility(View.INVISIBLE);
        } else {
            if (!HideConfigUtil.Companion.getInstance().getLiveGuardEntrance()) {
                rlyGuard.setVisibility(View.VISIBLE);
            }
            rlyGuard.setTag(rlyGuard.getId(), liveGuardSeat.getH5Url());
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarFrameUrl())) {
                GlideLoader.loadCenterCrop(mHost, liveGuardSeat.getAvatarFrameUrl(), ivGuardHeadFrame);
            } else {
                ivGuardHeadFrame.setImageResource(R.drawable.shap_y5_history_gray_4bg);
            }
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarUrl())) {
                ImageLoader.loadCircle(mHost, liveGuardSeat.getAvatarUrl(), ivGuardHead);
            } else {
                ivGuardHead.setImageResource(R.drawable.bg_live_guard);
            }
        }
    }

    /**
     * Requires mLiveViewModel to be set. The response is handled on the fragment's lifecycle, and
     * each call adds a new observer.
     */
    private void setLianMaiEntrance() {
        this.mLiveViewModel.voiceEntrance(this.getAnchorUid(), this.getLiveId()).observe(this, (response) -> {
            this.onLianMaiEntranceResponse(response);
        });
    }

    /*
     * Runs the live-room overlay for both the anchor and the audience. It refreshes the voice-link
     * user lists, the weekly activity entrance, the wish-list strip, the reconnect banner and the
     * activity countdown float from data passed in, and it opens the room's dialogs. Methods share
     * fragment state such as mAnchor, mLiveEntryData, mLiveResourceData, isAnchor and mHost. Bound
     * views and the link-voice adapters are checked for null in several places, so an update that
     * arrives before they exist does nothing. Dialog fragments go on the child fragment manager, and
     * plain dialogs are built with mHost as their context.
     */

    /**
     * Sets each linker's playback volume, picks the container by link mode and gives the same list
     * to both adapters and LiveLinkerManager. Returns without any change if the container or
     * either adapter is still null. A null or empty list clears both adapters, hides both
     * containers and clears the manager's list.
     */
    private void setLianMaiUserList(List<LinkVoiceWindow> list) {
        if (mLlLianMaiUser == null || linkVoiceSelfAdapter == null
                || linkVoiceSelfScuffleAdapter == null) {
            return;
        }

        if (list != null && !EmptyUtil.isEmpty(list)) {
            for (LinkVoiceWindow linkVoiceWindow : list) {
                if (linkVoiceWindow != null) {
                    // Null entries are skipped. The uid is narrowed to int for the Agora call.
                    AgoraAgentDelegate.INSTANCE
                            .adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(),
                                    linkVoiceWindow.getVolume());
                }
            }

            // 混排模式下显示混排的连麦列表
            if (LiveLinkerManager.Companion.getInstance().getMode().isPKMixScuffle()) {
                rvLinkVoiceSelfScuffle.setVisibility(View.VISIBLE);
                mLlLianMaiUser.setVisibility(View.GONE);
            } else {
                mLlLianMaiUser.setVisibility(View.VISIBLE);
                rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
            }
            // Both adapters get the list whichever container is visible, so each one matches what
            // the manager holds.
            linkVoiceSelfAdapter.setList(list);
            linkVoiceSelfAdapter.initStatus();
            linkVoiceSelfScuffleAdapter.setList(list);
            linkVoiceSelfScuffleAdapter.initStatus();
            LiveLinkerManager.Companion.getInstance().updateVoiceLinkerList(list);
        } else {
            linkVoiceSelfAdapter.setList(null);
            linkVoiceSelfAdapter.initStatus();
            mLlLianMaiUser.setVisibility(View.GONE);
            linkVoiceSelfScuffleAdapter.setList(null);
            linkVoiceSelfScuffleAdapter.initStatus();
            rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
            LiveLinkerManager.Companion.getInstance().updateVoiceLinkerList(null);
        }
    }

    /**
     * Derives the container's visibility from its two lists. The container shows if either list is
     * visible, and the spacer shows only when the manager list is visible. Example: manager GONE
     * and target VISIBLE gives a visible container with the spacer GONE. Returns early if any view
     * is null.
     */
    private void setLinkVoiceTargetVisible(){
        if (clLinkVoiceTarget == null) {
            return;
        }
        if (rvLinkVoiceTargetManager == null || rvLinkVoiceTarget == null || spaceLinkVoiceTarget == null) {
            return;
        }

        if (rvLinkVoiceTargetManager.getVisibility() == View.VISIBLE || rvLinkVoiceTarget.getVisibility() == View.VISIBLE) {
            clLinkVoiceTarget.setVisibility(View.VISIBLE);
        } else {
            clLinkVoiceTarget.setVisibility(View.GONE);
        }
        if (rvLinkVoiceTargetManager.getVisibility() == View.VISIBLE) {
            spaceLinkVoiceTarget.setVisibility(View.VISIBLE);
        } else {
            spaceLinkVoiceTarget.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribes to unread counts only when isSetNews accepts the list. The new Handler posts to
     * the current thread's Looper, so the observe call runs on a later message. Using the fragment
     * as lifecycle owner ties the subscription to the fragment's lifecycle.
     */
    private void setLiveChatFlStatus(List<LiveResourceInfo> list){
        if(isSetNews(list)){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveFragment.this, unReadCount -> {
                        LiveFragment.callSetNewsUnNum(LiveFragment.this, unReadCount);
                    });
                }
            });
        }
    }

    /**
     * Writes the count onto every entry whose url is "news", then resubmits the whole list so the
     * badge redraws. Example: unNum 3 sets 3 on the news entry. Does nothing while
     * mLiveResourceData is null.
     */
    private void setNewsUnNum(int unNum){
        if(mLiveResourceData != null){
            for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
                if("news".equals(liveResourceInfo.getUrl())){
                    liveResourceInfo.setUnreadCount(unNum);
                }
            }
            if(mLiveResourceAdapter != null){
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    /**
     * A null or empty list hides the row, stops the flipper and empties it. Exactly one entry is
     * shown in the static tvActivityContent. Two or more entries each get an inflated
     * RoundTextView in the auto-flipping vfView. Example: three entries give three flipper
     * children and a hidden tvActivityContent.
     */
    private void setWeekEntrance(List<WeekEntranceList.WeekEntranceInfo> entranceList) {
        if (null == myImageGetterList) {
            myImageGetterList = new ArrayList<>();
        }
        // Deinit runs before clear, so getters from the last render are released before any new
        // ones are created.
        for (ImageGetterUtils.MyImageGetter myImageGetter : myImageGetterList) {
            myImageGetter.deinit();
        }
        myImageGetterList.clear();

        if (null == entranceList || 0 == entranceList.size()) {
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
            return;
        }

        // Both targets are hidden first so only the branch chosen below becomes visible.
        llyWeekEntrance.setVisibility(View.VISIBLE);
        tvActivityContent.setVisibility(View.GONE);
        vfView.setVisibility(View.GONE);
        if(entranceList.size() == 1){
            if(null == roundTextViews) {
                roundTextViews = new ArrayMap<>();
            }
            initIndicator(entranceList.get(0), tvActivityContent);
            tvActivityContent.setVisibility(View.VISIBLE);
        }else {
            // Stopping and removing first keeps repeated calls from stacking children on top of
            // the old ones.
            vfView.stopFlipping();
            vfView.removeAllViews();
            if(null == roundTextViews) {
                roundTextViews = new ArrayMap<>();
            }
            for (WeekEntranceList.WeekEntranceInfo entranceInfo:entranceList) {
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mHost)
                        .inflate(R.layout.live_activity_content, null);
                initIndicator(entranceInfo, tv);
                vfView.addView(tv);
            }
            vfView.startFlipping();
            vfView.setVisibility(View.VISIBLE);
         }
    }

    /**
     * A null window or an empty list hides the strip and its tip. More than one text rebuilds and
     * flips vfWishListView. One text goes to tvWishList and empties the flipper. In both non-empty
     * cases the icon is loaded and the challenge URL is stored.
     */
    private void setWishList(LiveWishWindow liveWishWindow) {
        if (liveWishWindow == null || liveWishWindow.getList() == null || liveWishWindow.getList().isEmpty()) {
            llyWishList.setVisibility(View.GONE);
            if (actvWishListTips != null) {
                actvWishListTips.setVisibility(View.GONE);
            }
            return;
        }
        llyWishList.setVisibility(View.VISIBLE);
        // Example: two wishes take this branch and give two flipper children; one wish takes the
        // else branch.
        if (liveWishWindow.getList().size() > 1) {
            tvWishList.setVisibility(View.GONE);
            vfWishListView.setVisibility(View.VISIBLE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
            for (String content : liveWishWindow.getList()) {
                AppCompatTextView tv = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.live_gift_wish_show_tv, null);
                tv.setText(content);
                vfWishListView.addView(tv);
            }
            vfWishListView.startFlipping();
        } else {
            tvWishList.setVisibility(View.VISIBLE);
            tvWishList.setText(liveWishWindow.getList().get(0));
            vfWishListView.setVisibility(View.GONE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
        }
        GlideLoader.loadLiveImage(mHost, liveWishWindow.getIco(), ivWishView);
        mHostToChallengeUrl = liveWishWindow.getUrl();
    }

    /**
     * 设置心愿单提示弹窗，3秒后关闭
     */
    private void setWishListHintPopupWindow(LiveText text) {
        // Show and dismiss are posted separately, so each call schedules its own dismiss 3000 ms
        // later whatever happens in between.
        ViewUtils.runOnUiThread(() -> showWishListTipsIfVisible(text));
        ViewUtils.runOnUiThreadDelayed(() -> hideWishListTips(), 3000L);
    }

  /**
   * Only the anchor reports a share. The response is observed with the fragment as owner and not
   * acted on.
   */
  private void shareLiveSuccess() {
        if (!isAnchor) {
            return;
        }
        mLiveViewModel.shareLive().observe(this, response -> {

        });
    }

    /**
     * Convenience overload that passes -1 and false for the two trailing parameters.
     */
    private void showGiftDialog(long dialogUid, String name,
                                boolean multi, int tabIndex, long giftId) {
        showGiftDialog(dialogUid, name, multi, tabIndex, giftId, -1, false);
    }

    /**
     *  活动倒计时悬浮窗展示
     */
  private void showActivityCountdownView(boolean show, AppCountdown countdown) {
        // countdown is dereferenced only when show is true; a false show short-circuits before
        // that. Example: show true with remainTime 0 takes the teardown branch.
        if (show && countdown.getRemainTime() > 0) {
            // Created once and reused; later calls only update it.
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                // Registered as an ignored view on the slide view, and unregistered again in the
                // teardown branch.
                if (getSlideView() != null) {
                    getSlideView().addIgnoredView(mActivityCountdownView);
                }
                mActivityCountdownView.setFloatViewClickListener(new ActivityCountdownView.FloatViewClickListener() {
                    @Override
                    public void onClick() {
                        String activityUrl = countdown.getPopUrl();
                        LogUtil.logInfoTagged("ActivityCountdownView", "activityUrl=" + activityUrl);
                        if (!TextUtils.isEmpty(activityUrl)) {
                            // Opens the popup URL only when it is not empty; the URL is logged
                            // either way.
                            PageRouter.jump(LiveFragment.getHost(LiveFragment.this), activityUrl);
                        }
                    }

                    @Override
                    public void countDownFinish() {

                    }
                });
            }
            mActivityCountdownView.update(countdown);

            // In mini mode the view is still updated but not shown.
            if (!LiveLinkerManager.Companion.getInstance().getMini()) {
                mActivityCountdownView.show();
            }
        } else {
            if (mActivityCountdownView != null) {
                if (getSlideView() != null) {
                    getSlideView().removeIgnoredView(mActivityCountdownView);
                }
                mActivityCountdownView.destory();
                // Cleared so the next visible countdown builds a fresh view and listener.
                mActivityCountdownView = null;
            }
        }
    }

  /**
   * With no anchor, the logged-in user fills the header, the follow button is hidden and the state
   * counts as followed; mPubAdapter is not told in that case. Otherwise the header comes from the
   * anchor's UserBase, and the follow button shows only when not followed.
   */
  private void showAnchorInfo() {
        if (tvFollow == null) return;

        if (mAnchor == null) {

            User user = UserManager.getInstance().getUser();
            if (user != null) {
                setAnchor(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar());
            }
            mFollowed = true;
            tvFollow.setVisibility(View.GONE);
            return;
        }

        UserBase userBase = mAnchor.getUserBase();
        if (userBase != null) {
            setAnchor(userBase.getShortId(), userBase.getLiangNum(), userBase.getName(), userBase.getAvatar());
        }

        // A missing relation counts as not followed.
        mFollowed = mAnchor.getRelation() != null && mAnchor.getRelation().follow();
        tvFollow.setVisibility(mFollowed ? View.GONE : View.VISIBLE);


        mPubAdapter.setFollow(mFollowed);
    }

    /**
     * Sending a gift from the level dialog goes to the anchor gift flow; tapping a user opens that
     * user's profile dialog.
     */
    private void showAnchorLevelDialog(long liveId) {
        AnchorLevelDialog anchorLevelDialog = AnchorLevelDialog.Companion.newInstance(liveId);
        anchorLevelDialog.setAnchorLevelClickListener(new AnchorLevelDialog.AnchorLevelClickListener() {
            @Override
            public void onSendGift(long id) {
                LiveFragment.callSendGiftToAnchor(LiveFragment.this);
            }

            @Override
            public void onUserClick(long id) {
                showProfileDialog(id);
            }
        });
        anchorLevelDialog.show(mHost.getSupportFragmentManager(), "anchorLevelDialog");
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete wishGiftComplete) {
        AnchorWishGiftCompleteDialog dialog = new AnchorWishGiftCompleteDialog(mHost, wishGiftComplete);
        // judgeShow lets the dialog decide whether to appear; the same holds for the complete-wish
        // dialog below.
        dialog.judgeShow();
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList prize) {

        // The anchor passes 0 as the uid, and an audience member passes the anchor's uid.
        HostToChallengeDialog dialog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),
                isAnchor ? 0 : getAnchorUid());
        dialog.show(getChildFragmentManager(), "settingHostToChallengeDialog");

    }

    /**
     * True when some resource entry has url "gift"; false when the list is null or nothing
     * matches.
     */
    private boolean showGiftPop(){
        if(mLiveResourceData == null){
            return  false;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if("gift".equals(liveResourceInfo.getUrl())){
                return  true;
            }
        }
        return false;
    }

    /**
     * Every call refreshes atTime and posts a check 5000 ms later, which hides the notice only if
     * at least 4800 ms have passed since the latest call. Example: calls at 0 and 3000 ms; the
     * first check at 5000 sees 2000 ms and keeps it, and the second at 8000 sees 5000 ms and hides
     * it. atTime is refreshed even when the notice is not shown.
     */
    private void showAtTextView(){
        atTime = System.currentTimeMillis();
        if(tvAt != null && skipChatPosition != -1){
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(System.currentTimeMillis() - LiveFragment.getAtTime(LiveFragment.this) >= 4800){
                        if(tvAt != null){
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            },5000);
        }
    }

    private void showAudienceDialog() {
        // Returns early without entry data; otherwise the live id is read through
        // getLiveFull().getLive().
        if (mLiveEntryData == null) return;
        long liveId = mLiveEntryData.getLiveFull().getLive().getLiveId();
        AudienceListDialog audienceList = AudienceListDialog.newInstance(getAnchorUid(), liveId, 0);
        audienceList.show(getChildFragmentManager(), "liveAudienceListDialog");
    }

    private void showChatMsgDialog(){
        // Any attached instance is dismissed first, so only one chat dialog is open at a time.
        if (null != msgFragmentHalf && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.setOnDismissListener(dialog -> onChatMsgDialogDismiss(dialog));
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

  /**
   * One dialog instance is reused; if it is showing it is dismissed first so judgeShow starts from
   * a closed state.
   */
  private void showBecomeAdminHIntDialog(LiveOnoff liveOnoff) {
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else {
            if (becomeAdminHintDialog.isShowing()) {
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(liveOnoff);
    }

  private void showCarSwitch(int on){
        // The click event is logged before the request; the result handler gets the requested on
        // value with the response.
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(on).observe(this, baseResponse -> onCarSwitchResponse(on, baseResponse));
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete wishGiftComplete) {
        CompleteAnchorWishGiftDialog dialog = new CompleteAnchorWishGiftDialog(mHost, wishGiftComplete);
        dialog.judgeShow();
    }

    /**
     * Disconnected shows the banner with fixed text and background resources; connected hides it.
     * In anchor mode the chronometer flag is set while disconnected and cleared after reconnect.
     */
    private void showConnectTips() {
        if (!mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.live_live_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.ic_live_live_reconnect);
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

  private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> list) {
        FaceEffectDialog faceEffectDialog = new FaceEffectDialog(mHost, list, effectPath);
        faceEffectDialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                // A chosen effect is stored and applied with 0L; closing stores an empty path and
                // calls closeEffect only when the host is a LivePushActivity.
                LiveFragment.setEffectPath(LiveFragment.this, path);
                LiveFragment.callSetEffect(LiveFragment.this, path, 0L);
            }

            @Override
            public void closeEffect() {
                LiveFragment.setEffectPath(LiveFragment.this, "");
                if(getActivity() != null && getActivity() instanceof LivePushActivity){
                    ((LivePushActivity) getActivity()).closeEffect();
                }
            }
        });
        faceEffectDialog.judgeShow();
    }

    private void showGuardListDialog() {
        GuardListDialog taskDialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        taskDialog.show(getChildFragmentManager(), "liveTaskDialog");

        // Besides the dialog, a "Guard" interaction is reported; the call may return null, and the
        // result is observed with mHost as owner and ignored.
        LiveData<BaseResponse> result = mLiveViewModel.interaction("Guard");
        if (result != null) {
            result.observe(mHost, response -> {
            });
        }
    }

    private void showFollowGuidDialog() {
        // Skipped when the fragment is not added, when the parent manager has saved its state (a
        // show then would try to commit after state save), or in mini mode.
        if (!isAdded() || getParentFragmentManager().isStateSaved() ||
                LiveLinkerManager.Companion.getInstance().getMini()) return;
        // Shown only when the anchor, its UserBase and relation are all present and the relation
        // says not followed.
        if (mAnchor != null && mAnchor.getUserBase() != null && mAnchor.getRelation() != null && !mAnchor.getRelation().follow()) {
            LiveFollowGuideDialog dialog = LiveFollowGuideDialog.newInstance(mAnchor.getUserBase().getAvatar()
                    , mAnchor.getUserBase().getName());
            dialog.setFollowListener(() -> onFollowGuideDialogConfirm(dialog));
            dialog.show(getChildFragmentManager(), "liveFollowGuideDialog");
        }
    }

  private void showLianMaiInviteDialog() {
        // The instance is kept in a field; an accepted invite's token goes to
        // lianMaiInviteAcceptAfter.
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setIInviteListener(token -> {
            lianMaiInviteAcceptAfter(token);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }

  private void showLianMaiListDialog(int showType) {
        // showType is passed through to the list dialog, which is shown under an empty tag.
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), showType)
                .show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        // The instance is kept in a field; dismissal and rank clicks, with the selected user and
        // position, go to the fragment's handlers.
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(),getLiveId());
        mLianMaiRankDialog.setOnDismissListener(dialog -> onLianMaiRankDialogDismiss(dialog));
        mLianMaiRankDialog.setOnLianMaiRankClickListener((item, position) -> onLianMaiRankItemClick(item, position));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    /*
     * Opens and coordinates the pop-ups, overlays and timers of a live room screen, for both the
     * broadcasting side and the viewer side. Each show method builds or reuses a dialog and wires its
     * callbacks back into this fragment, and some of them also send payloads to the room over the IM
     * client. State shared between calls includes the chat draft kept between message dialog openings,
     * the lazily created reusable dialogs, the room's resource list and the exit timer. mHost must be
     * set before any show method runs, since nearly all of them pass it to dialogs or cast it to a
     * concrete activity.
     */
    /**
     * Returns at once if a message dialog is already showing, and in that case it does not log an
     * IME interaction.
     */
    private void showLiveMsgDialog() {
        if (msgDialog != null && msgDialog.getDialog() != null && msgDialog.getDialog().isShowing()) {
            return;
        }
        // Only viewers are checked for a chat ban; the anchor can always open the input.
        if (!isAnchor) {
            if (((LivePlayActivity) mHost).forbidden) {
                FloatingApplication.getInstance().showToast(R.string.live_toast_live_msg_dialog);
                return;
            }
        }
        // The last argument falls back to fetchProfile() while no title has been set.
        SendLiveMsgDialog dialog = SendLiveMsgDialog.newInstance(getLiveId(), getAnchorUid(),chatContent,chatType,atUid, atContent, isAnchor || mHideHotKeyInput, title != null ? title : fetchProfile());
        msgDialog = dialog;
        dialog.setOnDismissListener(dialogInterface -> onLiveMsgDialogDismiss(dialog, dialogInterface));
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        // With three or more pub messages, the last two are copied into a new list, for example
        // indices 1 and 2 of three. With two or fewer, nothing is passed.
        if (canMoveUp()) {
            List list = mPubAdapter.getDatas();
            if (list.size() > 2) {
                int size = list.size();
                dialog.setLivePub(new ArrayList<>(list.subList(size - 2, size)));// 上滑时取最后两条数据
            }
        }

        // Routes the dialog's events back into this fragment, mostly through static helpers that
        // take the fragment instance.
        dialog.setInputDialogListener(new SendLiveMsgDialog.InputDialogListener() {
            @Override
            public void clickSend() {
                //发送评论
                MobAgent.pushClickRoomComment(LiveFragment.getHost(LiveFragment.this));
            }

            @Override
            public void onClickKeyHot(int position) {
                // callIsFastClick decides whether this tap is ignored before any phrase is sent.
                if (LiveFragment.callIsFastClick(LiveFragment.this)) {
                    return;
                }
                String content = LiveFragment.getLiveHotKeyAdapter(LiveFragment.this).getItem(position);
                LiveFragment.callSendLiveMsg(LiveFragment.this, content);
                // After sending a hot phrase, the hot key row is hidden and the content area is
                // shown again. The flag stays set, so later dialogs open without hot keys.
                rvHotKey.setVisibility(View.GONE);
                clContent.setVisibility(View.VISIBLE);
                LiveFragment.setHideHotKeyInput(LiveFragment.this, true);
                // Slides clContent from keyboard height plus 20dp above its rest position back
                // down to 0 over 100 ms, matching the keyboard closing.
                ObjectAnimator finishAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -LiveFragment.getKeyBordHeight(LiveFragment.this) - DensityUtil.dp2px(20), 0);
                finishAnimator.setDuration(100);
                finishAnimator.start();
            }

            @Override
            public void hideKeyBord() {
                LiveFragment.callMsgDialogHideKeyBord(LiveFragment.this);
            }

            @Override
            public void openKeyBord(int keyBordHeight) {
                LiveFragment.callMsgDialogOpenKeyBord(LiveFragment.this, keyBordHeight);
            }

            // Keeps the fragment's draft in step with what is typed. Clearing the text also clears
            // the mention target by setting atUid to 0.
            @Override
            public void updateContent(int type, String content) {
                if(TextUtils.isEmpty(content)){
                    LiveFragment.setAtUid(LiveFragment.this, 0L);
                }
                LiveFragment.setChatContent(LiveFragment.this, content);
                LiveFragment.setChatType(LiveFragment.this, type);
            }
        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");
        // Logged only after the dialog has actually been shown.
        mLiveViewModel.interaction("IME");
    }
    /**
     * Builds the share data from the server-provided invite info when present, otherwise from
     * anchor details and the default live share link, then opens the share sheet.
     */
    private void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareImage(getCover());
        if (inviteShareLinkInfo != null) {
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            // Adds the viewer and anchor ids as query parameters, using & when the link already
            // has a query string and ? otherwise. For example, a link ending in ?a=1 gains
            // &uid=…&anchorUid=….
            if (shareLink.contains("?")) {
                shareLink += "&uid=" + getMyUid() + "&anchorUid=" + getAnchorUid();
            } else {
                shareLink += "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid();
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
        } else {
            shareInfo.setShareContent(buildShareContent(getAnchorName(),getAnchorShortUid()));
            shareInfo.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid());
            shareInfo.setShareTitle("这个主播太秀了，大家一起看~");
        }
        // Anchor uid is passed twice and the type is fixed to "LIVE". The title, content and link
        // come from shareInfo, so they follow whichever branch ran above.
        ShareRoomInfo shareEntity = new ShareRoomInfo(
                getAnchorUid(), "LIVE", getAnchorUid(),
                getAnchorName(), getCover(), shareInfo.getShareTitle(),
                getAnchorName(), shareInfo.getShareContent(), 0, hotValue,
                shareInfo.getShareLink()
        );
        ShareLiveKt.showLiveShareDialog((AppCompatActivity) mHost, shareEntity, () -> onShareDialogSuccess());
    }
    /**
     * Each call shows a fresh task dialog whose three actions lead to dynamic publishing, the
     * share dialog, or gifting the anchor.
     */
    private void showLiveTaskDialog() {
        //任务弹窗
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showShare() {
                LiveFragment.openShareDialog(LiveFragment.this);
            }

            @Override
            public void showGift() {
                LiveFragment.callSendGiftToAnchor(LiveFragment.this);
            }
        });
        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * The guide popup is created once and reused. Every call re-anchors it 50dp above the
     * bottom-end of mFlParent and restarts its animation.
     */
    private void showSendGiftGuidePopupWindow() {
        if (sendGiftGuidePopupWindow == null) {
            sendGiftGuidePopupWindow = new GuidePopupWindow(mHost, GuidePopupWindow.GuideType.LIVE_SEND_GIFT, 0);

        }
        sendGiftGuidePopupWindow.showAtLocation(mFlParent, Gravity.END | Gravity.BOTTOM, 0, DensityUtil.dp2px(50));
        sendGiftGuidePopupWindow.svgaReAnim();
    }

    /**
     * calculateRedPacketY sets the vertical placement; the false flag is passed through to the
     * dialog helper unchanged.
     */
    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost, false, calculateRedPacketY());
    }

    /**
     * Shows the count on the badge, capped as text, and hides the badge for zero or negative
     * values. For example, 42 shows "42", 150 shows "99+" and 0 hides it.
     */
    private void showUnreadCount(int count) {
        if (count > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText("" + count);
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog is built for each call, registered under an empty tag, and reports its close
     * through onVoiceLianMaiDismiss.
     */
    private void showVoiceLianMaiDialog(long targetUid, long roomId) {
        VoiceLianMaiDialog mVoiceLianMaiDialog = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), targetUid, roomId);
        mVoiceLianMaiDialog.setOnCloseCallListener(() -> onVoiceLianMaiDismiss());
        mVoiceLianMaiDialog.show(getChildFragmentManager(), "");
    }

    /**
     * commDialog is shared with showWarnDialog, so one instance serves both, and a later call
     * reconfigures whatever the earlier one set.
     */
    private void showShareHintDialog(String hint) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showOneButtonDialog(hint, R.string.live_share_hint_dialog, R.string.live_share_hint_dialog_2, v -> onShareHintConfirm(v));
    }

    /**
     * The voice flag is forwarded so the list dialog can match the room type.
     */
    private void showUserLianMaiListDialog() {
        UserLianMaiListDialog mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(),isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> onUserLianMaiListDismiss());
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private void showUserLianMaiDialog() {
        UserLianMaiDialog mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(content -> onUserLianMaiTokenReady(content));
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    /**
     * Triggers the true-love guide before the gift dialog opens, and again when it is dismissed.
     */
    private void showLiveSystemGiftDialog(LiveGift liveGift) {
        showTrueLoveGuide();
        LiveSystemGiftDialog systemGiftDialog = new LiveSystemGiftDialog();
        // The dialog width is tvIM's width plus the width returned for the current gift pop
        // position, so tvIM must already be laid out or its width reads 0.
        int width = tvIM.getWidth() + getWidth(giftPopPosition());

        int[] location = new int[2];
        tvIM.getLocationInWindow(location);

        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", liveGift);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                systemGiftDialog.setData(LiveFragment.callGetGiftWidth(LiveFragment.this), LiveFragment.callGetGiftItemWidth(LiveFragment.this), LiveFragment.callGetGiftHeight(LiveFragment.this));
                PayloadWrapper payloadWrapper = new PayloadWrapper();
                payloadWrapper.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                payloadWrapper.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String msg = GsonTools.toJson(payloadWrapper);
                LiveAckTopic liveAckTopic = new LiveAckTopic(user.getUid(), getLiveId());
                IMClient.send(liveAckTopic, msg);
            }

            @Override
            public void onShowGiftAnimator() {

            }

            @Override
            public void onDismiss() {
                LiveFragment.invokeShowTrueLoveGuide(LiveFragment.this);
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }
    /**
     * Any attached earlier instance is dismissed first, so at most one new-user gift dialog stays
     * on screen.
     */
    private void showNewUserGiftDialog(boolean isShow) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String payOrderId) {
                PayUtils.aliPayData(getActivity(), payOrderId, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {
                    }

                    @Override
                    public void onPayError() {
                    }
                });
            }

            @Override
            public void onWxPay(WeChatPayBean weChatPayBean) {
                IWXAPI api = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(api, weChatPayBean);
            }

            // When the dialog reports no gift left, the room resource list is reloaded, which in
            // turn drives showUserGiftPop.
            @Override
            public void onGiftEmpty() {
                LiveFragment.callGetLiveResourceList(LiveFragment.this);
            }

        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // When requested, two payloads go on the same topic in order: first LIVE_CHARGE_ACTIVITY,
        // then LIVE_CHARGE_ACTIVITY_GUIDE, reusing the same wrapper with only its type changed.
        if (isShow){
            PayloadWrapper payloadWrapper = new PayloadWrapper();
            payloadWrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            payloadWrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String msg = GsonTools.toJson(payloadWrapper);
            LiveAckTopic liveAckTopic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(liveAckTopic, msg);
            payloadWrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            msg = GsonTools.toJson(payloadWrapper);
            IMClient.send(liveAckTopic, msg);
        }
    }

    /**
     * Replaces any attached rank dialog with a new one for this anchor, passing index straight to
     * newInstance.
     */
    private void showRankDialog(int index) {
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), index);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Unlike most dialogs here, this one is shown on the activity's fragment manager instead of
     * the child manager. Its tag matches the new-user gift dialog, but the two live in different
     * managers.
     */
    private void showSuperRedDialog(long modeId) {
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(modeId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }


    /**
     * One result dialog instance is kept and reused; on later calls it is dismissed, given the new
     * id and shown again.
     */
    private void showRedPacketResultListDialog(long lrpId, boolean ifGreetings) {
        //红包结果
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, ifGreetings);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    /**
     * The payload must be a LiveGiftWorld, or the cast throws. Each call adds a new animation
     * view, horizontally centred and 121dp from the top, on top of any earlier ones.
     */
    private void showVipAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftSpecial = (LiveGiftWorld) payloadWrapper.getPayload();
        CenterMultipleView500 centerMultipleView = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(centerMultipleView, relativeLayout);
        centerMultipleView.startAnimation(mHost, giftSpecial.getMultiple(), giftSpecial);
    }

    private void showWarnDialog(String hint) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        // Only the message varies; the button texts are fixed resources and no click listener is
        // set.
        commDialog.showOneButtonDialog(hint, getString(R.string.live_push_live_off_confirm_dialog_2), getString(R.string.live_push_reconnect_fail_dialog_2), null);

    }

    /**
     * Exits when the host is missing or finishing, or the view is not bound. The guide is
     * scheduled only when the room has true love open and the stored flag is still false.
     */
    private void showTrueLoveGuide() {
        if (mHost == null || mHost.isFinishing() || viewTrueLove == null) {
            return;
        }
        if (mLiveEntryData != null && mLiveEntryData.getOpenTrueLove()) {
            if (!KV.getBoolean("trueLoveMedalGuide")) {
                // The one second delay is posted on viewTrueLove, so it runs only while that view
                // is attached.
                viewTrueLove.postDelayed(() -> showTrueLoveGuideWindow(), 1000);
            }
        }
    }

    /**
     * Cancelling first ensures that only one timer can fire, so a restart pushes the deadline back
     * to a full 20 seconds from now.
     */
    private void startExitLiveCountDown() {
        if(mExitLiveCountDownTimer != null){
            mExitLiveCountDownTimer.cancel();
        }
        mExitLiveCountDownTimer = new CountDownTimer( 20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // When time runs out, a broadcasting host ends the live with all three flags true,
            // while a viewing host exits the room. Any other host is left as is.
            @Override
            public void onFinish() {
                if(getActivity() != null && getActivity() instanceof LivePushActivity){
                    ((LivePushActivity)getActivity()).liveOff(true, true,true);
                }
                if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).exitLiveReal();
                }
            }
        };
        mExitLiveCountDownTimer.start();
    }

    /**
     * Only the broadcasting activity can start the voice channel; on any other host this does
     * nothing.
     */
    private void startAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).startAgoraVoiceChannel();
        }
    }


    /**
     * True when any resource entry's url equals "new_user_gift". A null list, or a match-less one,
     * gives false.
     */
    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo entity : mLiveResourceData) {
            if (TextUtils.equals("new_user_gift", entity.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as showUserGiftPop, but for the "mike" marker.
     */
    private boolean showVoicePop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo entity : mLiveResourceData) {
            if (TextUtils.equals("mike", entity.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When inactive, the float view is removed from the slide view's ignored list, destroyed and
     * cleared. A later activation then builds a fresh one.
     */
    private void showVotingFloatView(boolean active, VotingActingIM votingActingIM) {
        if (!active) {
            if (mVotingFloatView != null) {
                if (getSlideView() != null) {
                    getSlideView().removeIgnoredView(mVotingFloatView.getFloatingView());
                }
                mVotingFloatView.destroy();
                mVotingFloatView = null;
            }
            return;
        }
        // A new float view is registered as ignored by the slide view, so touches on it are not
        // taken as room swipes.
        if (mVotingFloatView == null) {
            mVotingFloatView = new VotingFloatView(mHost);
            if (getSlideView() != null) {
                getSlideView().addIgnoredView(mVotingFloatView.getFloatingView());
            }
        }
        // Every update passes 0 and the server time from the message. The view is shown only while
        // the linker is not in mini mode, though it is still updated.
        mVotingFloatView.update(0, votingActingIM.getSystemTime(), votingActingIM);
        if (!LiveLinkerManager.Companion.getInstance().getMini()) {
            mVotingFloatView.show();
        }
    }

    /**
     * Does nothing until a challenge url is known; otherwise it routes through PageRouter.
     */
    private void showWishListDialog() {
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    /**
     * The caller must pass an ArrayList, since the list is cast to one for newInstance.
     */
    private void showLiveFramesDialog(List<CuteFaceResourceList> voiceFramesData) {
        LiveFramesDialog liveFramesDialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) voiceFramesData);
        liveFramesDialog.setListener((type, data) -> onLiveFramesSelected(type, data));
        liveFramesDialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    /**
     * The guard dialog is created once and reused, and is shown for the current anchor, which may
     * still be null.
     */
    private void showOpeningGuardDialog() {
                if (openingGuardDialog == null) {
                    openingGuardDialog = new OpeningGuardDialog(mHost);
                }
                openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    /**
     * showNow commits at once, so the dialog is attached by the time this method returns.
     */
    private void showMemberManageDialog() {
        MemberManageDialog memberManageDialog = new MemberManageDialog(getAnchorUid());
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    /*
     * Runs the room logic shared by the viewer and anchor live screens. It works out the anchor and
     * live ids from the anchor model or the entry response, keeps the follow state and the live timer,
     * and sends voice-link entrance taps to dialogs by entrance type and role. Timed work goes through
     * commHandler messages, and each one queues itself again: 100 repeats every 7 s only inside
     * LivePushActivity, 107 sends a voice heartbeat every 9 s only for non-anchors, and 112 refreshes
     * the four link adapters every 500 ms. EventBus handlers on the main thread react to
     * camera-dismiss and CDN events, turning CDN event types into view-model requests observed with
     * the host activity. Bound views may be null, so most methods check them first.
     */



    /**
     * 底层 Fragment  主直播间通用业务 Fragment
     */


    /**
     * Gives mSVGAParser the bundled red-packet asset path and a callback that wraps the resulting
     * video entity in an SVGADrawable and sets it on svgView.
     */
    private void startSVGAAnimation() {
        if (svgView == null)
            return;
        mSVGAParser.y("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // Checked again because the callback runs later, and the view may be gone by then.
                if (svgView == null)
                    return;
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgView.setImageDrawable(drawable);
                svgView.startAnimation();
            }

            // A parse error is ignored and nothing is shown.
            @Override
            public void onError() {
            }

        });
    }

    /**
     * Acts only on text sent by the signed-in user: a gift dialog that is no longer showing loses
     * its reference (one still showing is kept), and a LiveSendGiftDialogRefresh CommonEvent is
     * built.
     */
    private void trueLoveUpdateGiftList(PayloadWrapper<LiveText> payloadWrapper) {
        LiveText liveText = payloadWrapper.getPayload();
        if (liveText.getUser() != null && liveText.getUser().getUid() == UserManager.getInstance().getMyUid()) {
            if (sendGiftDialog != null && !sendGiftDialog.isShowing()) {
                sendGiftDialog = null;
            }
            EventBus.getDefault().post(new CommonEvent<>(EventType.LiveSendGiftDialogRefresh, new Object()));
        }
    }

    /**
     * Adds the needGuide flag with the right separator, e.g. "page" with the flag true becomes
     * "page?needGuide=true", while "page?a=1" becomes "page?a=1&needGuide=true".
     */
    private void trueLoveUrlParam(String url) {
        MobAgent.pushTrueLoveClick(mHost, "live_love_entrance");
        // URLs starting with "popolive" are always joined with "&", whether or not they contain
        // "?".
        if (url.startsWith("popolive")) {
            url = url + "&" + "needGuide" + "=" + trueloveNeedGuide;
        } else {
            if (url.contains("?")) {
                url = url + "&" + "needGuide" + "=" + trueloveNeedGuide;
            } else {
                url = url + "?" + "needGuide" + "=" + trueloveNeedGuide;
            }
        }

        PageRouter.jump(getActivity(), url);
        // Cleared after the jump so the guide flag goes out only once until set again.
        trueloveNeedGuide = false;
    }


    public void getTrueLoveUrl() {
        getTrueLoveUrl("");
    }


    /**
     * 更新主播连麦目标列表
     *
     * @param lastMessageList
     */
    private void updateLinkVoiceTargetList(List<LinkVoiceWindow> lastMessageList) {
        // Without the list view or its adapter nothing is updated, not even LiveLinkerManager.
        if (rvLinkVoiceTarget == null || linkVoiceTargetAdapter == null)
            return;
        // An empty list hides the target list.
        rvLinkVoiceTarget.setVisibility(EmptyUtil.isEmpty(lastMessageList) ? View.GONE : View.VISIBLE);
        setLinkVoiceTargetVisible();

        // An empty list is passed on as null, so the adapter and LiveLinkerManager get the same
        // value for "no targets".
        linkVoiceTargetAdapter.setList(EmptyUtil.isEmpty(lastMessageList) ? null : lastMessageList);
        linkVoiceTargetAdapter.initStatus();
        LiveLinkerManager.Companion.getInstance().updateVoiceLinkerList(EmptyUtil.isEmpty(lastMessageList) ? null : lastMessageList, true);
    }


    /**
     * 更新当前的语音 是否有新消息
     *
     * @param hasNewMessage true 是有新消息
     */
    private void updateVoiceUnreadStatus(boolean hasNewMessage) {
        // Only the anchor's resource list carries the voice unread mark.
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo info : mLiveResourceData) {
                if ("mike".equals(info.getUrl())) {
                    if (hasNewMessage) {
                        // The unread count works as a flag: 1 for new messages, 0 for none.
                        info.setUnreadCount(1);
                    } else {
                        info.setUnreadCount(0);
                    }
                }
            }
            // The whole list is set again so the adapter shows the changed entry.
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    /**
     * Maps the entrance type to a dialog by role: 0 opens the user link dialog and 1 opens list
     * tab 0; for 2, 3 and 4 the anchor gets list tab 2, 1 or 2, while a viewer gets the voice
     * dialog, the rank dialog, or, for 4, the voice dialog only while in voice and the user list
     * otherwise. Other types open nothing.
     */
    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
        if (voiceEntrance != null) {
            // The unread mark is cleared before dispatch, even for an unknown type.
            updateVoiceUnreadStatus(false);
            int type = voiceEntrance.getType();
            if (type == 0) {
                showUserLianMaiDialog();
            } else if (type == 1) {
                showLianMaiListDialog(0);
            } else if (type == 2) {
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                }
            } else if(type == 3) {
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showLianMaiRankDialog();
                }
            } else if (type == 4) {
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    if (isVoice) {
                        showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                    } else {
                        showUserLianMaiListDialog();
                    }
                }
            }
        }
    }

    /**
     * 语音心跳累计达到3次后，非主播端结束语音连麦
     *
     * @return 是否已达到上限
     */
    private boolean voiceHeartbeatLimit() {
        // At three or more heartbeats this returns true for both roles, but only a non-anchor is
        // torn down.
        if (mVoiceHeartbeatCounts >= 3) {
            if (!isAnchor) {
                liveVoiceEnd(null);
                isVoice = false;
                // Keeps the app-wide voice flag in step with the local one.
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                EventBus.getDefault().post(new VoiceRefreshEvent(1));
                if (getSlideView() != null) {
                    getSlideView().isMove(true);
                }
                // Removing message 107 stops the heartbeat, which otherwise queues itself again
                // every 9 s.
                commHandler.removeMessages(107);
            }
            return true;
        }
        return false;
    }

    /**
     * 语音入口在资源列表中的倒序位置，没有时返回 -1
     */
    private int voicePopPosition() {
        // mLiveResourceData must be non-null here; the position counts from the end, e.g. size 5
        // with "mike" at index 1 gives 5 - 1 - 1 = 3.
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }


    /**
     * Without an anchor model this returns getMyUid, which is 0 when no user is signed in.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return getMyUid();
        }
        return mAnchor.getUserBase().getUid();
    }

    /**
     * Falls back to the signed-in user's short id, or 0 without a user.
     */
    public long getAnchorShortUid() {
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null)
                return user.getShortId();
            else
                return 0;
        }
        return mAnchor.getUserBase().getShortId();
    }

    /**
     * Unlike getAnchorUid, this returns 0 when there is no anchor instead of the caller's own uid.
     */
    public long getAnchorUidOnly() {
        if (mAnchor == null) {
            return 0;
        }
        return mAnchor.getUserBase().getUid();
    }


    /**
     * Prefers the anchor's live and uses the entry response only when mAnchor is null; an anchor
     * without a live gives -1 without checking the entry data.
     */
    public long getLiveId() {
        Live live = null;
        if (mAnchor == null){
            if (mLiveEntryData != null)
                live = mLiveEntryData.getLiveFull().getLive();
        }else
            live = mAnchor.getLive();

        if (live != null) {
            return live.getLiveId();
        }
        return -1;
    }


    public long getMyUid(){
        User user = UserManager.getInstance().getUser();
        if (user != null){
            return user.getUid();
        }
        return 0;
    }

    /**
     * 礼物动画位置 定位
     *
     * @return
     */
    public int getHeight1() {
        // getGiftAnimationItemY is read each time, but only a positive value replaces the cached
        // height.
        int currentPosition = getGiftAnimationItemY(giftAnimationItemView1);
        if (currentPosition > 0) {
            height1 = currentPosition;
        }
        return height1;
    }

    public int getHeight2() {
        int currentPosition = getGiftAnimationItemY(giftAnimationItemView2);
        if (currentPosition > 0) {
            height2 = currentPosition;
        }
        return height2;
    }


    /**
     * 关注主播的状态改变 后的 的UI 配置
     *
     * @param followed
     * @param targetUid
     */
    public void followedStatus(boolean followed, long targetUid) {
        // With no anchor or user base there is nothing to compare, so the call is ignored.
        if (mAnchor == null || mAnchor.getUserBase() == null) {
            return;
        }

        // Follow results for other users leave this room's state unchanged.
        if (mAnchor.getUserBase().getUid() == targetUid) {//需要进行校验是否是同一个人的
            if (mAnchor.getRelation() != null) {
                mAnchor.getRelation().setFollow(followed);
            }

            if (tvFollow != null) {
                // The follow button is shown only while not following.
                tvFollow.setVisibility(followed ? View.GONE : View.VISIBLE);
            }

            if (mPubAdapter != null) {
                mPubAdapter.setFollow(followed);
            }

            if (mLiveViewModel != null) {
                // Publishes the changed anchor again so observers of LiveViewModel see the new
                // relation.
                mLiveViewModel.setAnchorLiveData(mAnchor);
            }

            mFollowed = followed;
        }
    }

    /**
     * 进入直播间，没有直播 id 时清空数据
     */
    public void entryLive() {
        // Only a positive live id from the anchor model starts the entry request; otherwise the
        // entry data is set to null.
        long liveId = 0;
        if (mAnchor != null && mAnchor.getLive() != null) {
            liveId = mAnchor.getLive().getLiveId();
        }
        if (liveId > 0) {
            StatisticsTask.Companion.add("entryLive", "开始请求 entryLive 接口");
            // Observed with this fragment as lifecycle owner, so the response is handled only
            // while the fragment's lifecycle is active.
            mLiveViewModel.entryLive(liveId).observe(this, response -> handleEntryLiveResponse(response));
            return;
        }
        mLiveViewModel.setBlackLiveEntryLiveData(null);
    }


    /**
     * Takes the head of urls, removing it from the queue, and records its part before '?' in usedUrl.
     */
    public String getUrl() {
        String url = urls.poll();
        usedUrl.add(url == null ? null : url.split("\\?")[0]);
        return url;
    }

    public void handleH5SendGiftMsg(GiftSend gift) {
        if (gift != null) {
            // A non-empty payload list comes first; the single LiveGift is used only when the list
            // is null or empty.
            if (gift.getPayloadList() != null && gift.getPayloadList().size() > 0) {
                for (LiveGift liveGift : gift.getPayloadList()) {
                    handleH5SendGiftMsgNext(gift, liveGift);
                }
            } else if (gift.getLiveGift() != null) {
                handleH5SendGiftMsgNext(gift, gift.getLiveGift());
            }
        }
    }


    /**
     * 处理直播时间
     *
     * @param show
     */
    public void handleLiveChronometer(boolean show) {
        // Stopping saves now minus base; starting sets base to now minus the saved time, e.g. a
        // saved 90000 ms shows 01:30 and keeps counting. liveRecordTimeStart keeps repeated show
        // calls from resetting a running timer.
        if (chTime != null) {
            // The timer is made visible even on the stop path.
            chTime.setVisibility(View.VISIBLE);
            if (!show) {
                chTime.stop();
                mChronometerRecordTime = SystemClock.elapsedRealtime() - chTime.getBase();
            } else {
                if (!liveRecordTimeStart) {
                    if (mChronometerRecordTime != 0) {
                        chTime.setBase(SystemClock.elapsedRealtime() - mChronometerRecordTime);
                    } else {
                        chTime.setBase(SystemClock.elapsedRealtime());
                    }
                    chTime.start();
                    liveRecordTimeStart = true;
                }
            }
        }
    }

    /**
     * 调整 RTC 占位 View 的高度
     */
    public void adjustViewRTCPlace(int height) {
        // The height is in pixels, and setLayoutParams is called again so the new height is laid
        // out.
        if (viewRTCPlace != null) {
            ViewGroup.LayoutParams layoutParams = viewRTCPlace.getLayoutParams();
            layoutParams.height = height;
            viewRTCPlace.setLayoutParams(layoutParams);
        }
    }


    /**
     * 收到关闭摄像头事件时隐藏更多面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        // The more panel is only hidden, not released.
        if (event == null) return;
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent cdnEvent) {
        if (cdnEvent == null) return;
        // 0 and 1 add and delete the PK CDN using the current PK id, 2 and 3 add and delete the
        // single-anchor CDN, 4 adds the voice CDN with argument 2, and 5 and 6 add and delete the
        // cooperation CDN; other types do nothing.
        switch (cdnEvent.type) {
            case 0://通知后台 PK 添加CDN
                // Observed with the host activity; the PK add and delete results are not acted on.
                mPKViewModel.agoraCDNAdd(LiveLinkerManager.Companion.getInstance().getPkIdV1()).observe(mHost, baseResponse -> baseResponse.succeed());
                break;
            case 1://通知后台 PK 删除CDN
                mPKViewModel.agoraCDNDelete().observe(mHost, baseResponse -> baseResponse.succeed());
                break;
            case 2:
                mLiveViewModel.singleCDNAdd().observe(mHost, baseResponse -> onAgoraCdnResponse(baseResponse));
                break;
            case 3:
                mLiveViewModel.singleCDNDelete().observe(mHost, baseResponse -> baseResponse.succeed());
                break;

            case 4:
                mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, baseResponse -> onAgoraCdnVoiceResponse(baseResponse));
                break;
            case 5:
                mCooperationViewModel.agoraCDNAdd().observe(mHost, baseResponse -> {
                });
                break;
            case 6:
                mCooperationViewModel.agoraCDNDelete().observe(mHost, baseResponse -> {
                });
                break;
        }
    }

    /**
     * 触发者是当前主播且本端为主播时，解除遮罩
     */
    public void anchorUnMask(long uid) {
        // The mask is lifted only when the uid is LiveLinkerManager's anchor and this side is the
        // anchor.
        LiveLinkerManager manager = LiveLinkerManager.Companion.getInstance();
        LogUtil.logInfoTagged("Texture_anchorUnMask", "triggerAnchorId=" + uid + " anchorUid=" + manager.getAnchorUid() + " isAnchor=" + manager.isAnchor());
        if (uid == manager.getAnchorUid()) {
            if (manager.isAnchor()) {
                Texture.InterceptType type=Texture.InterceptType.MASK;
                updateBackgroundUrl("",type);
                // updateBackgroundUrl, the MASK-type Texture refresh and the INDISTINCT
                // DialogDismissEvent all use the same intercept type and follow in this order.
                Texture.refresh(null, null, type);
                EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.INDISTINCT));
            }
        }
    }

    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // The base class handles the message first, then the room-specific cases below.
        switch (msg.what) {
            case 1://关注引导弹窗
                showFollowGuidDialog();
                break;
            case 100://主播 消息检测
                // Runs and queues itself again only in LivePushActivity, so other activities never
                // start the 7 s loop.
                if ((getActivity() instanceof LivePushActivity)) {
                    checkOnlineTouch();
                    commHandler.sendEmptyMessageDelayed(100, 7 * 1000);
                }
                break;
            case 106://滚动到底部
                scrollToBottom(true);
                break;
            case 107://直播语音角色 心跳包
                // Anchors neither send a heartbeat nor queue the next one.
                if (!isAnchor) {
                    if (voiceHeartbeatLimit()) {
                        break;
                    }
                    voiceHeartbeat();
                    commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                }
                break;
            case 108://添加普通http 消息
                addLiveMsg((PayloadWrapper) msg.obj);
                break;
            case 110://添加 进出场消息
                Object obj = msg.obj;
                // Slide messages go to entrySlideView, and anything else is treated as a
                // PayloadWrapper for the top enter animation.
                if (obj instanceof EntrySlideIM) {
                    if (entrySlideView != null) {
                        entrySlideView.update((EntrySlideIM) obj);
                    }
                } else {
                    PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
                    if (enterAnimation != null) {
                        enterAnimation.addEnterAnimation(payloadWrapper);
                    }
                }
                break;
            case 111://预加载相关Fragment
                startPreload();
                break;
            case 112://每 500ms 刷新连麦列表
                if (linkVoiceSelfAdapter != null)
                    linkVoiceSelfAdapter.notifyDataSetChanged();
                if (linkVoiceSelfScuffleAdapter != null)
                    linkVoiceSelfScuffleAdapter.notifyDataSetChanged();
                if (linkVoiceTargetAdapter != null)
                    linkVoiceTargetAdapter.notifyDataSetChanged();
                if (linkVoiceTargetManagerAdapter != null)
                    linkVoiceTargetManagerAdapter.notifyDataSetChanged();
                // Queues the next refresh in 500 ms, which keeps the loop running until the
                // handler's messages are removed.
                if (commHandler != null)
                    commHandler.sendEmptyMessageDelayed(112, 500);
                break;
            case 113:///给下面赞按钮添加限时
                // lastAddLikeTime is cleared once more than 200 ms have passed since it was set.
                if (System.currentTimeMillis() - lastAddLikeTime > 200){
                    lastAddLikeTime = 0;
                }
                break;
            default:
                break;
        }

    }

    /**
     * 透传给更多面板处理
     */
    public void handlePageRouterClick(String routerUrlType, int routerWebType) {
        // Ignored when the more panel has not been created.
        if (mAnchorUserMoreWebLayout != null)
            mAnchorUserMoreWebLayout.handlePageRouterClick(routerUrlType, routerWebType);
    }

    /*
     * Builds the overlay layer of a live room: the public chat list, the audience strip, gift
     * animations, red packet widgets, link-voice windows and the world notice view. initVariables
     * reads the anchor from saved state or arguments and decides the role: a missing anchor means this
     * side is broadcasting. It also gets the view models, creates the chat and audience adapters and
     * observes the shared state LiveData. initViews then attaches those adapters to the bound views
     * and registers listeners in the LiveLinkerManager lists, so it depends on initVariables having
     * run first. hide() later shrinks the floating widgets into their mini form.
     */







    /**
     * Fields marked with BindView are filled from the inflated layout; the plain fields are set in
     * initVariables or initViews, or stay null, which is why hide() null-checks them.
     */


    /**
     * Puts the room overlay into mini mode. The root is hidden and each floating widget gets its
     * mini call. Every reference is null-checked because these fields stay null until their views
     * exist. changeFloatWebVisible(false) is the only unconditional step.
     */
    public void hide() {
        if (mFlParent != null) {
            mFlParent.setVisibility(View.GONE);
        }
        if (mActivityCountdownView != null) {
            mActivityCountdownView.liveMini();
        }

        if (mVotingFloatView != null) {
            mVotingFloatView.liveMini();
        }

        if (floatGroupView != null) {
            floatGroupView.liveMini();
        }

        changeFloatWebVisible(false);

        if (redPacketFloatView != null) {
            redPacketFloatView.liveMini();
        }

        if (worldNoticeView != null) {
            worldNoticeView.changeMini(true);
        }
        if (entrySlideView != null) {
            entrySlideView.setMini(true);
        }
        if (entryCarView != null) {
            entryCarView.setMini(true);
        }
    }


    // event

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lianMaiInviteAcceptEvent(CommonEvent<AgoraChannelToken> event) {
        if (EventType.LiveLianMaiInviteAccept == event.getType()) {
            lianMaiInviteAcceptAfter(event.getData());
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        LogUtil.logVerboseTagged(TAG, ">>> " + this.getClass().getName() + " Lifecycle : " + "initVariables" + ", savedInstanceState = " + savedInstanceState + ", arguments = " + arg);

        EventBus.getDefault().register(this);
        // The host activity is used as the ViewModelProvider owner below, so those view models are
        // shared across the activity.
        mHost = getActivity();
        // Saved state takes priority over arguments. After recreation, the anchor, function and
        // list values come only from the saved bundle, and arguments are ignored even if they hold
        // other values.
        Bundle bundle = savedInstanceState == null ? arg : savedInstanceState;
        if (bundle != null) {
            Anchor anchor = bundle.getParcelable("anchor");
            if (anchor != null) {
                mAnchor = anchor;
                if (anchor.getLive() != null) {
                    hotValue = anchor.getLive().getHotValue();
                }
            }

            function = bundle.getInt("function", 0);

            // With an anchor that has live info, only the PK and cooperation flags are logged;
            // otherwise the shared link manager is reset to LIVE_NORMAL.
            if (mAnchor != null && mAnchor.getLive() != null) {
                LogUtil.logErrorTagged(TAG, "mAnchor.getLive().isPk() = " + mAnchor.getLive().isPk() + ", mAnchor.getLive().isCooperate() = " + mAnchor.getLive().isCooperate() + ", mAnchor.getLive().isDuringModuleFight() = " + mAnchor.getLive().isDuringModuleFight() + ", mAnchor.getLive().isDuringModuleScuffle() = " + mAnchor.getLive().isDuringModuleScuffle());
            } else {
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
            }

            if (bundle.get("anchorList") != null) {
                anchorList = bundle.getParcelableArrayList("anchorList");
                position = bundle.getInt("position", 0);
            }
        }

        initHandler();

        // Example: an audience fragment opened with an anchor gets false; a broadcaster fragment
        // without one gets true.
        isAnchor = ((mAnchor == null) ? true : false);
        // The shared manager receives the same anchor, possibly null, so its state follows this
        // fragment's role.
        LiveLinkerManager.Companion.getInstance().setAnchor(mAnchor);

        mAudienceAdapter = new SimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, i) -> onAudienceClick(adapter, view, i));

        //联麦
        linkVoiceSpeakingMap = new HashMap<>();

        sharedLiveViewModel = new ViewModelProvider(mHost).get(SharedLiveViewModel.class);

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        // Observed with this fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        mLiveViewModel.getLiveOnLiveData().observe(this, this::onLiveOnData);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // 判断list是否有数据
                if (strings != null && !strings.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        // Relation, PK and user view models are fragment-scoped, unlike the activity-scoped ones
        // around them.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        mPubAdapter = new PubAdapter(mHost);
        // Depends on isAnchor having been computed above.
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void addMsgSuccess() {
                LiveFragment.callGoBottom(LiveFragment.this);
            }

            @Override
            public void follow(PayloadWrapper payloadWrapper) {
                LiveFragment.callFollowAnchor(LiveFragment.this);
            }

            @Override
            public void guideClick(PayloadType type) {
                // Only the four activation guide types are handled; any other type is ignored.
                switch (type) {
                    case LIVE_USER_ACTIVATION_GREET:
                        //打招呼
                        LiveFragment.invokeShowLiveMsgDialog(LiveFragment.this);
                        break;
                    case LIVE_USER_ACTIVATION_VIP:
                        //vip
                        LiveFragment.getHost(LiveFragment.this).startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case LIVE_USER_ACTIVATION_GUARD:
                        //守护
                        LiveFragment.invokeShowGuardListDialog(LiveFragment.this);
                        MobAgent.pushClickProfileGuardEntrance(LiveFragment.getHost(LiveFragment.this));
                        break;
                    case LIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl();
                        break;
                }
            }

            @Override
            public void showGift() {
                LiveFragment.callSendGiftToAnchor(LiveFragment.this);
            }

            @Override
            public void showPKDialog(LivePKInvite invite) {
                PageRouter.jump(LiveFragment.getHost(LiveFragment.this), invite.getPopoUrl());
            }
        });

        mPubAdapter.setListener(this::onLongClickProfile);
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String str, PayloadType payloadType) {
                // Routing by type: luck gift bulletins go to the gift path with false. Guard
                // purchase bulletins do nothing for the broadcaster. Every other case jumps to str
                // through PageRouter and then logs stats for a few types. Example:
                // LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN with an empty str still jumps but logs
                // nothing.
                if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    LiveFragment.callIsToLiveGift(LiveFragment.this, str, false);
                } else if (payloadType != PayloadType.LIVE_GUARD_BUY_BULLETIN || !LiveFragment.getIsAnchor(LiveFragment.this)) {
                    PageRouter.jump(getActivity(), str);
                    if (payloadType == PayloadType.LIVE_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(LiveFragment.getHost(LiveFragment.this));
                    } else if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                        MobAgent.pushClickRoomLuckyStarNotice(LiveFragment.getHost(LiveFragment.this));
                    } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN && !TextUtils.isEmpty(str)) {
                        MobAgent.pushClickPublicScreenBlindBoxJoin(LiveFragment.getHost(LiveFragment.this));
                    }
                }
            }

            @Override
            public void onSeeRedPacketReward(long packetId) {
                //查看领取
                LiveFragment.openRedPacketResultListDialog(LiveFragment.this, packetId, false);

                MobAgent.pushClickScreenRoomRedPacketList(LiveFragment.getHost(LiveFragment.this));
            }
        });

        // The observed count is cast to int before display.
        UnreadCountLiveData.getInstance().observe(this, unreadCount -> {
            showUnreadCount((int) unreadCount);
        });

        // Only one role-specific stream is observed: the push state for the broadcaster, the
        // player state for the audience.
        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, livePushState -> {
                onLivePushStateChanged(livePushState);
            });
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, livePlayerState -> {
                onLivePlayerStateChanged(livePlayerState);
            });
        }

        // IM connection state is observed for both roles.
        IMStateLiveData.getInstance().observe(this, imState -> {
            onIMStateChanged(imState);
        });

        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // The context must be set before getList() is read on the next line.
        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        mCooperationViewModel = new ViewModelProvider(mHost).get(CooperationViewModel.class);
        mMixFightVM = new ViewModelProvider(mHost).get(MixFightVM.class);

        GiftViewModel vm = new ViewModelProvider(mHost).get(GiftViewModel.class);
        vm.bag(money -> {
            return null;
        });
    }


    @Override
    public void initViews(View view) {
        // The first setup step in the view phase; it needs the mHost and adapters prepared in
        // initVariables.
        getShareInfo();

        // Created in code, not bound. Along with the activity banner it joins the slide view's
        // ignored views when a slide view exists.
        redPacketFloatView = new RedPacketFloatView(mHost);
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(redPacketFloatView);
            getSlideView().addIgnoredView(liveActivityBanner);
        }

        giftFloatLayout.setOnUserClickTypeListener(new GiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(LiveFragment.getHost(LiveFragment.this));
            }

            @Override
            public void onUserClickType(String payloadType) {
                LiveFragment.callIsToLiveGift(LiveFragment.this, payloadType, true);
            }

            @Override
            public void onUserClickPoPoUrl(String url) {
                // URL bubbles open a page only for the audience side.
                if (!LiveFragment.getIsAnchor(LiveFragment.this)) {
                    PageRouter.jump(LiveFragment.getHost(LiveFragment.this), url);
                }
            }

            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == payloadType) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }
        });

        giftFloatLayout.setOnGiftFloatClickListener(s -> onJumpUrl(s));

        // Needs both item views and both reward containers bound, so it must run after view
        // binding.
        giftAnimationOperation = new GiftAnimationOperation(giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);

        liveReconnectTv.setSelected(true);

        globalBarrage.setEnterAnimActionListener(i -> onEnterAnimAction(i));

        globalBarrage.setOnBarrageClickListener(barrage -> onBarrageClick(barrage));

        // Chat divider: the line color with 2dp of vertical spacing, converted to pixels.
        int secondColor = getResources().getColor(R.color.line);
        int verticalSpace = DensityUtil.dp2px(2);
        mPubLayoutManager = new LinearLayoutManager(mHost);
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);

        // Item animations are turned off for the chat list.
        livePubRv.setItemAnimator(null);
        LinearItemDecoration decoration = new LinearItemDecoration(mHost, LinearLayoutManager.VERTICAL, verticalSpace, secondColor);
        livePubRv.addItemDecoration(decoration);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops, the bottom flag is recomputed. If the user landed at the
                // bottom while the unread badge shows, the list is scrolled to the bottom with
                // true so the pending messages are shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LiveFragment.setBottom(LiveFragment.this, LiveFragment.callIsBottom(LiveFragment.this, livePubRv));
                    if (LiveFragment.getIsBottom(LiveFragment.this) && pubUnreadTv.getVisibility() == View.VISIBLE) {
                        LiveFragment.callScrollToBottom(LiveFragment.this, true);
                    }
                }
            }
        });


        // The audience strip scrolls horizontally and uses the adapter created in initVariables.
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);

        loveLikeLayoutReal.init();

        initLiveResourceAdapter();

        initHotKeyAdapter();

        initSVGAParser();

        // Each config flag hides one entrance independently; with no flags set, all three stay
        // visible.
        if (HideConfigUtil.Companion.getInstance().getLiveContributeEntrance()) {
            LlContributionRank.setVisibility(View.GONE);
        }
        if (HideConfigUtil.Companion.getInstance().getLiveGuardEntrance()) {
            rlyGuard.setVisibility(View.INVISIBLE);
        }
        if (HideConfigUtil.Companion.getInstance().getLiveContributeVal()) {
            liveContributionRankTv.setVisibility(View.GONE);
        }

        redPacketState.setOnClick(vo -> onRedpackVerifiedFloat(vo));

        redPacketState.setOnChange(vo -> onRedpackVerifyForRain(vo));

        redPacketFloatView.setOnClick(vo -> onRedpackVerifiedDialog(vo));

        // Unlike the other red packet views, the rain view is null-checked before its click
        // handler is set.
        if (redPacketRain != null) {
            redPacketRain.setOnClick(vo -> onRedpackVerifiedDialog2(vo));
        }

        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        GlideLoader.loadWebpFrames(getContext(), "file:///android_asset/true_love_live_bottom.webp", sdvTrueLove);

        // The self and target adapters take the role from isAnchor, and the target one gets an
        // extra true; the two U-variant adapters take their own arguments.
        linkVoiceSelfAdapter = new LiveLinkVoiceAdapter(isAnchor);
        linkVoiceSelfScuffleAdapter = new ULiveLinkVoiceAdapter(false, R.layout.fragment_live, 1);
        linkVoiceTargetAdapter = new LiveLinkVoiceAdapter(isAnchor,true);
        linkVoiceTargetManagerAdapter = new ULiveLinkVoiceAdapter(true);

        initLinkVoiceRV(linkVoiceSelfAdapter, rvLinkVoiceSelf);
        initLinkVoiceRV(linkVoiceSelfScuffleAdapter, rvLinkVoiceSelfScuffle);
        initLinkVoiceRV(linkVoiceTargetAdapter, rvLinkVoiceTarget);
        initLinkVoiceRV(linkVoiceTargetManagerAdapter, rvLinkVoiceTargetManager);

        // Held in a field so the same function object that goes into the manager's list can be
        // referred to again. While registered, the singleton keeps this fragment reachable through
        // the lambda.
        targetLinkVoiceListener = list -> onLinkVoiceTargetList(list);

        LiveLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().add(targetLinkVoiceListener);

        // Sets unionRoomModeListener; without this call, a null would be added to the manager's
        // list on the next line.
        initLiveRoomModeListener();

        LiveLinkerManager.HolderInstance.INSTANCE.getUnionRoomModeListener().add(unionRoomModeListener);

        // Likewise fills targetManagerListener before it is registered.
        initTargetManagerListener();

        LiveLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().add(targetManagerListener);

        // Fills crossFightModuleListener before it is registered.
        initCrossFightModuleListener();

        LiveLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().add(crossFightModuleListener);

        // Describes this page as IN_ROOM with the live id and anchor uid, and zero for the other
        // numeric slots. The dispatcher returns the notice view, which needs the host to be an
        // AppCompatActivity for the cast.
        PageState pageState = new PageState(PageType.IN_ROOM, getLiveId(), getAnchorUid(), 0L, 0L, 0, mHost, null);
        worldNoticeView = WorldNoticeDispatcher.INSTANCE.bindView((AppCompatActivity) mHost, pageState);
    }

    /**
     * Only stores the flag; nothing else in this class reacts to the change here.
     */
    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public boolean isVoice() {
        return isVoice;
    }

    /*
     * Drives the overlay of a live room: it resets and refills the audience and contribution counters,
     * banners, flippers, float widgets and dialogs each time a room is entered, and reacts to
     * event-bus events for link/PK mode, mobile control, voice-list clicks and follow changes.
     * onEntryLive is the per-room entry point and can run many times on one fragment, so it clears
     * per-room state before rebuilding. Teardown happens in two stages. onDestroyView releases
     * view-bound widgets, adapters, floating views and dialogs. onDestroy then cancels timers, drains
     * commHandler and removes the listeners registered on LiveLinkerManager. loadData issues the first
     * round of requests.
     */





    /**
     * ===============================Class Info===============================
     * File           : os.imlive.main.ui.live.fragment.LiveFragment
     * Description    : 直播页面Fragment
     * ===============================Class Info===============================
     */

    /**
     * With isPk true, the current link mode picks the cooperation UI. Cooperate mode shows it and
     * starts its animation. PK and PK-mix modes hide it. Any other mode leaves it unchanged.
     * mCooperationViewModel is used without a null check, so it must be assigned before this is
     * called.
     */
    public void livePlayPKStatus(boolean isPk) {
        if (isPk) {
            if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
                mCooperationViewModel.cooperateVisible(true);
                mCooperationViewModel.cooperateStartAnim();
            } else if (LiveLinkerManager.Companion.getInstance().getMode().isLivePK()) {
                mCooperationViewModel.cooperateVisible(false);
            } else if (LiveLinkerManager.Companion.getInstance().getMode().isPkMix()) {
                mCooperationViewModel.cooperateVisible(false);
            }
            // Returning here keeps the manager's mode. Only the non-PK path below resets it to
            // LIVE_NORMAL.
            return;
        }
        mCooperationViewModel.cooperateVisible(false);
        LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
    }

    /**
     * Per-room entry point, called again for each room shown in the same fragment. It resets the
     * per-room flags and views, stores the new entry data, then starts all room-scoped requests
     * and dialogs.
     */
    public void onEntryLive(LiveEntryData liveEntryData) {
        // Only a GONE container is restored. Alpha and translation are reset as well, so a
        // container that was hidden mid-fade or mid-slide reappears fully in place. An INVISIBLE
        // container is left as it is.
        if (clContent.getVisibility() == View.GONE) {
            clContent.setVisibility(View.VISIBLE);
            clContent.setAlpha(1.0f);
            clContent.setTranslationX(0);
        }
        // Flags are cleared before any request starts, so values from the previous room cannot
        // suppress activity, banner or red-packet display in this one.
        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;
        mLiveEntryData = liveEntryData;
        LiveFull liveFull = mLiveEntryData.getLiveFull();
        // The header texts and mContributePageUrl are updated only when both liveFull and its live
        // are present. Otherwise they keep the previous room's values.
        if (liveFull != null) {
            if (liveFull.getLive() != null) {
                Live live = liveFull.getLive();
                mContributePageUrl = live.getContributePageUrl();
                mAudienceCount = live.getHotValue();
                liveAudienceTv.setText(NumberFormater.format(mAudienceCount, "E", "W"));
                NumberFormater.formatLiveHonour(live.getContributeSum(), liveContributionRankTv);
            }
        }
        // The round text views and both flippers are emptied before setBanner and the entrance
        // requests repopulate them. Skipping this would stack the previous room's items onto the
        // new ones.
        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        if (vfView != null) {
            vfView.removeAllViews();
        }
        if (vfWishListView != null) {
            vfWishListView.removeAllViews();
        }
        setBanner(mLiveEntryData.getBannerList(), mLiveEntryData.getBannerCycleSecs());
        setBannerWebView(mLiveEntryData.getWebViewBannerList(), mLiveEntryData.getWebBannerUrl());
        // Posts message 1 with a 300000 ms (five minute) delay. Every entry posts another one;
        // onDestroy's removeCallbacksAndMessages is what clears them.
        commHandler.sendEmptyMessageDelayed(1, 300000L);
        judgeTip();
        getEntrance();
        getLiveAdvertisement();
        // isBlack starts false, so the wish and link-mic entrances load by default. Setting it
        // true skips both.
        if (!isBlack) {
            getWishEntrance();
            setLianMaiEntrance();
        }
        entryNewLiveRoom();
        // The room-entry analytics push runs only for a positive live id.
        if (getLiveId() > 0) {
            MobAgent.pushIntoLiveRoom(mHost);
        }
        // Drops the gift dialog reference without dismissing it, so the next gift dialog is built
        // fresh for this room's data.
        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }
        if (guideTrueLoveWindow != null && guideTrueLoveWindow.isShowing()) {
            guideTrueLoveWindow.dismiss();
        }
        showLiveReturnPackageDialog();
        showBlindBoxResultDialog();
        showSignInResultDialog();
        initVoiceWindow();
        getHotKey();
        getLiveCommendStatus();
        if (anchorList == null || anchorList.isEmpty()) {
            getLiveCommendList();
        }
        setBackgroundUrl(mLiveEntryData.getLiveBackgroundUrl(), null, Texture.InterceptType.LIVE_BG);
        // Anchor level progress is refreshed only when the view is bound and the anchor uid is
        // positive.
        if (mAnchorLevelProgressView != null && getAnchorUid() > 0) {
            mAnchorLevelProgressView.updateUI(getAnchorUid());
        }
        // Both red-packet widgets re-request their state, because the previous room's packet info
        // does not apply to the new room.
        if (redPacketState != null) {
            redPacketState.requestRedPacketInfo();
        }
        if (redPacketFloatView != null) {
            redPacketFloatView.requestRedPacketInfo();
        }
        initFloatGroup();
        initFloatWeb();
        // This chain dereferences liveFull and live without the null checks used above.
        String moduleBgUrl = mLiveEntryData.getLiveFull().getLive().getModuleBgUrl();
        if (sharedLiveViewModel != null) {
            sharedLiveViewModel.setModuleBackgroundUrl(moduleBgUrl);
        }
        // Exactly one of the two true-love views is visible: acivTrueLove when true love is open
        // for the room, sdvTrueLove otherwise.
        if (mLiveEntryData.getOpenTrueLove()) {
            acivTrueLove.setVisibility(View.VISIBLE);
            sdvTrueLove.setVisibility(View.GONE);
        } else {
            sdvTrueLove.setVisibility(View.VISIBLE);
            acivTrueLove.setVisibility(View.GONE);
        }
        // Message 112 is sent 500 ms after the rest of the entry work has been queued.
        commHandler.sendEmptyMessageDelayed(112, 500L);
    }

    /**
     * Delivered on the main thread. The rich-ratio update is skipped while the link manager
     * reports mini mode, or while floatGroupView has not been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent event) {
        if (!LiveLinkerManager.Companion.getInstance().getMini()) {
            if (floatGroupView != null) {
                floatGroupView.updateRichRatio(event.getMobileControl());
            }
        }
    }

    /**
     * Runs after onDestroyView. It stops timers and the chronometer, clears the remaining
     * collections, cancels pending handler messages and detaches from LiveLinkerManager before
     * calling super.
     */
    @Override
    public void onDestroy() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = null;
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        if (chTime != null) {
            mChronometerRecordTime = 0;
            chTime.stop();
        }
        mNotNeedSetChronometerStop = false;
        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        if (vfView != null) {
            vfView.removeAllViews();
        }
        if (mRankBannerView != null) {
            mRankBannerView.destory();
        }

        // Clears every pending message, including the delayed 1 and 112 posted by onEntryLive.
        // commHandler is then nulled, so onEntryLive cannot run again after this point.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
            commHandler = null;
        }

        if (commDialog != null) {
            commDialog = null;
        }
        if (loveLikeView != null) {
            loveLikeView.clear();
        }
        // mHost is nulled here. Calls that take it afterwards, such as analytics, dialogs and
        // preferences, receive null.
        mHost = null;
        // 移除连麦相关监听
        LiveLinkerManager.HolderInstance.INSTANCE.getUnionRoomModeListener().remove(unionRoomModeListener);
        LiveLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().remove(targetLinkVoiceListener);
        LiveLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().remove(crossFightModuleListener);
        LiveLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().remove(targetManagerListener);
        super.onDestroy();
    }


    /**
     * Beyond the base handling, only inside LivePlayActivity, code 4 with a Long payload updates
     * follow status. Index 1 maps to true and any other index to false.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);

        if (getActivity() instanceof LivePlayActivity
                && event != null && event.getMessageEventCode() == 4) {
            if (event.getMessageEventObject() instanceof Long) {
                followedStatus(event.getIndex() == 1, (long) event.getMessageEventObject());
            }
        }
    }

    /**
     * A voice-list user takes precedence over a calling user. If both are null, no dialog is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent event) {
        if (event.getVoiceUserList() != null) {
            ModuleExtKt.showUserInfoDialog(mHost, event.getVoiceUserList().getUuid()
                    , event.getVoiceUserList().isHideUser()
                    , event.getVoiceUserList().getAvatarUrl()
                    , event.getVoiceUserList().getNickname());
        } else if (event.getCallingUser() != null) {
            ModuleExtKt.showUserInfoDialog(mHost, event.getCallingUser().getUuid()
                    , event.getCallingUser().isHideUser()
                    , event.getCallingUser().getAvatarUrl()
                    , event.getCallingUser().getNickname());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent event) {
    }

    /**
     * A gift dialog is dismissed and dropped on any configuration change, so the next one is
     * created under the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (sendGiftDialog != null) {
            if (sendGiftDialog.isShowing()) {
                sendGiftDialog.dismiss();
            }
            sendGiftDialog = null;
        }
    }

    /**
     * A back-to-single event delegates to the same path used when a PK ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent event) {
        isPkEnd();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases view-bound state. Adapters, banners, animations and floating widgets are cleared
     * and removed from the slide view's ignore list, then dialogs are dismissed, and finally the
     * slide view's listeners are cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        // The adapter is emptied before it is detached, so no stale wrappers remain if the same
        // instance is reattached before it is nulled below.
        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }

        if (null != livePubRv) {
            livePubRv.setAdapter(null);
            livePubRv.setLayoutManager(null);
        }

        mPubAdapter = null;
        mPubLayoutManager = null;

        // Each banner stops its counter and leaves the slide view's ignored set, so the slide view
        // holds no reference to a destroyed banner.
        if (liveBanner != null) {
            liveBanner.stopCount();
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(liveBanner);
            }
        }
        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(liveBannerWebView);
            }
        }

        if (loveLikeLayoutReal != null) {
            loveLikeLayoutReal.clearAni();
        }
        if (giftFloatLayout != null) {
            giftFloatLayout.clearAnimation();
        }
        if (globalBarrage != null) {
            globalBarrage.clear(true);
            globalBarrage.setOnBarrageClickListener(null);
            globalBarrage.setEnterAnimActionListener(null);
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

        if (entrySlideView != null) {
            entrySlideView.clear();
        }

        if (entryCarView != null) {
            entryCarView.clear();
        }
        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        if (vfView != null) {
            vfView.removeAllViews();
        }

        // Overwrites the stored background URL under the key built from "liveBackgroundUrl" plus
        // the current user's uid.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");
        // Destroys the shared WebView pool. The pool is app-wide, not owned by this fragment.
        WebViewPools.getInstance().destroy();
        // Each floating widget is removed from the ignore list before it is destroyed, then its
        // field is nulled so onEntryLive code cannot reach a destroyed view.
        if (mActivityCountdownView != null) {
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(mActivityCountdownView);
            }
            mActivityCountdownView.destory();
        }
        mActivityCountdownView = null;

        if (mVotingFloatView != null) {
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(mVotingFloatView.getFloatingView());
            }
            mVotingFloatView.destroy();
        }
        mVotingFloatView = null;

        resetRichRatioView();
        resetFloatWebView();

        if (redPacketFloatView != null) {
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(redPacketFloatView);
            }
            redPacketFloatView.destroy();
        }
        redPacketFloatView = null;
        mAnchorUserMoreWebLayout = null;

        // dismissAllowingStateLoss is used because the host's state may already be saved when the
        // view is torn down.
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismissAllowingStateLoss();
        }
        msgFragmentHalf = null;

        // Listeners are cleared before dismiss, so the dismissal does not call back into this
        // fragment while it is being torn down.
        if (mLianMaiRankDialog != null) {
            mLianMaiRankDialog.setOnLianMaiRankClickListener(null);
            mLianMaiRankDialog.setOnDismissListener(null);
            if (mLianMaiRankDialog.isAdded()) {
                mLianMaiRankDialog.dismiss();
            }
        }
        mLianMaiRankDialog = null;

        // Slide view listeners are cleared last, after every ignored view has been removed.
        if (getSlideView() != null) {
            getSlideView().clearListener();
        }

    }

    /**
     * Initial load: enters the live first, then shows the unread count from UnreadCountLiveData's
     * current value, anchor info, resources, the rank list and the rolling switch.
     */
    @Override
    public void loadData() {
        entryLive();
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
        showAnchorInfo();
        getLiveResourceList();
        initPlumFlowerRank();
        requestRollingSwitch();
    }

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





    /**
     * Live-room overlay fragment that holds the bound widgets, adapters, view models and flags that
     * the message router reads and writes. Most state here is only mutated from onReceiveLiveMessage,
     * which always runs on the main thread, so the fields are read and written without
     * synchronization.
     */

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
                    long toUid = roomGift.getToUsers().get(0).getUid();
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
                        commHandler.removeMessages(107);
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
                    DialogExtKt.showAnchorCooperationInviteDialog(mHost, inviteIM, () -> {
                        mCooperationViewModel.agreeInvite().observe(mHost, response -> {
                            if (response.succeed()) { // the inviter's side posts the reply's tokens so: dest 0, src 1
                                EventBus.getDefault().post(new AgoraChannelTokenEvent(response.getData().getDestAgoraChannelToken(), 0));
                                EventBus.getDefault().post(new AgoraChannelTokenEvent(response.getData().getSrcAgoraChannelToken(), 1));
                            } else {
                                ExtKt.toast(response.getMsg());
                            }
                        });
                        return Unit.INSTANCE;
                    }, () -> {
                        mCooperationViewModel.rejectInvite().observe(mHost, response -> {
                        });
                        return Unit.INSTANCE;
                    });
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

    /*
     * Runs the live-room overlay for a viewer or the anchor: it binds the on-screen controls, sends
     * each click to a dialog, gift sending, following or a chat scroll, and places the slide and
     * animation views relative to the video area. onViewCreated works out pixel offsets from the
     * device and screen size, waits for layout passes to measure view gaps, and gives the results to
     * the slide view; setPkHeight later moves its lower edge when the video height changes. reLoad
     * ends the previous room's link-mic session, pending handler work and list contents before showing
     * a new anchor, and setIntoLive clears per-room entrance state. After a background reconnect,
     * reconnectFetchData asks the view model for the live status again.
     */





    /**
     * 直播间
     */

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes the anchor, the function and the position into the saved-state bundle under the keys
     * "anchor", "function" and "position" before calling the superclass.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtil.logVerboseTagged(TAG, ">>> " + this.getClass().getName() + " Lifecycle : onSaveInstanceState");
        outState.putParcelable("anchor", mAnchor);
        outState.putInt("function", function);
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * One handler for all bound controls; the view id picks the action, and a few cases fall
     * through so two ids share one action.
     */
    @OnClick({R.id.liveContributionRankTv, R.id.viewTrueLove, R.id.tvCloseFont, R.id.pubUnreadTv, R.id.llcUserInfo,
            R.id.clSoundTab, R.id.clChatTab, R.id.clMoreTab, R.id.clGiftTab, R.id.acivSendGiftClear, R.id.llyPlumFlower,
            R.id.liveAudienceTv, R.id.llyRecommend, R.id.llyWishList, R.id.llyGuard})
    public void onViewClicked(View view) {
        // Handled before the isFastClick check, so clearing repeat-gift sending is never dropped
        // as a fast click; it needs sendGiftDialog to be non-null.
        if (R.id.acivSendGiftClear == view.getId()) {
            if (sendGiftDialog != null) {
                sendGiftDialog.sendMore(false);
            }
            return;
        }
        // For every other id, a click that isFastClick reports as too quick is ignored.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.clMoreTab:
                // The preference is written only while the fragment is attached to an activity;
                // the text update and the dialog run either way.
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                            AppConfigSharedPreferences.CLICK_PUB_TV, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.llcUserInfo:
                showProfileDialog(true, getAnchorUid());
                break;
            case R.id.clChatTab:
            // This literal numeric id takes the same path as the chat tab.
            case R.id.tv_chat_unread_count:
                showChatMsgDialog();
                break;
            case R.id.clSoundTab:
                // A viewer who is muted by the host activity's forbidden flag gets a toast and no
                // dialog; the anchor is never checked, and the cast assumes the host is
                // LivePlayActivity.
                if (!isAnchor) {
                    if (((LivePlayActivity) mHost).forbidden) {//禁言
                        FloatingApplication.getInstance().showToast(R.string.pub_you_were_forbidded);
                        return;
                    }
                }

                new SendExpressionDialog(mHost, "LIVE", mHost.getSupportFragmentManager()).show();
                break;
            // Leaves large-font mode: it shows the banner, the right-side group and the bottom tab
            // again, clears the font flag and hides this close button.
            case R.id.tvCloseFont:
                liveActivityBanner.checkVisible(true);
                groupRightOfPub.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.clGiftTab:
            case R.id.llyGift:
                sendGiftWithGuide();
                break;
            case R.id.llyPlumFlower:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.liveContributionRankTv:
                showContributionRankDiaolog();
                break;
            case R.id.viewTrueLove:
            case R.id.tvBlessing:
                getTrueLoveUrl();
                break;
            // If the anchor is already followed, this opens the same page as viewTrueLove;
            // otherwise it follows the anchor.
            case R.id.tv_follow:
                // 已关注则打开真爱团，否则关注主播
                if (mFollowed) {
                    getTrueLoveUrl();
                    break;
                }
                followAnchor();
                break;
            case R.id.live_leave_img:
                leaveLive();
                break;
            case R.id.pub_unread_tv:
                scrollToBottom(true);
                break;
            case R.id.liveAudienceTv:
                showAudienceDialog();
                break;
            case R.id.pubUnreadTv: {
                // Scrolls only when skipChatPosition lies in [0, count). Example: count 10 and
                // position 3 puts item 3 at the top, while -1 or 10 leaves the list where it is;
                // the @ hint is hidden in every case.
                int count = mPubAdapter.getDatas().size();
                if (count > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                // The badge hides only when the list is at the bottom, so unread messages below
                // the view keep it showing.
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                    pubUnreadTv.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.llyRecommend:
                showRecommendLiveDialog();
                break;
            case R.id.actvWishListTips:
                if (actvWishListTips != null) {
                    actvWishListTips.setVisibility(View.GONE);
                }
                break;
            case R.id.llyWishList:
                /**
                 * 点击心愿单埋点
                 */
                MobAgent.pushTrickClick(mHost);
                showWishListDialog();
                MobAgent.pushClickRoomWishListEntrance(mHost);
                break;
            case R.id.llyGuard:
                /**
                 * 点击守护埋点
                 */
                showGuardListDialog();
                MobAgent.pushGuardClick(mHost);
                MobAgent.pushClickRoomGuardEntrance(mHost);
                break;
            case R.id.clLianmaiTab:
                // Nothing happens until the link-voice adapter exists.
                if (linkVoiceSelfAdapter == null) {
                    break;
                }
                // With more than one linked entry, the anchor opens the list with argument 2, a
                // voice user opens the first entry's dialog and other viewers open the user list.
                // With exactly one entry, the anchor also opens the first entry's dialog. An empty
                // list does nothing.
                if (linkVoiceSelfAdapter.getData().size() > 1) {
                    if (isAnchor) {
                        showLianMaiListDialog(2);
                    } else {
                        if (isVoice) {
                            showVoiceLianMaiDialog(linkVoiceSelfAdapter.getData().get(0).getUid(), getLiveId());
                        } else {
                            showUserLianMaiListDialog();
                        }
                    }
                } else if (linkVoiceSelfAdapter.getData().size() == 1) {
                    if (isAnchor) {
                        showVoiceLianMaiDialog(linkVoiceSelfAdapter.getData().get(0).getUid(), getLiveId());
                    } else {
                        if (isVoice) {
                            showVoiceLianMaiDialog(linkVoiceSelfAdapter.getData().get(0).getUid(), getLiveId());
                        } else {
                            showUserLianMaiListDialog();
                        }
                    }

                }

                break;
            case R.id.homeLiveActivityBanner:
                // Appends the anchor-level detail URL as the url query value of the floatview
                // route.
                PageRouter.jump(this, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
                break;
            default:
                break;

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        // On Xiaomi devices hd is 16 and fix is 0; on other devices taller than 2600 px fix is 6.
        // Example: other 2400 px device gives dp2px(149), Xiaomi gives dp2px(165), other 2700 px
        // device gives dp2px(155).
        int hd = OSUtil.isxiaomi() ? 16 : 0;
        int fix = (!OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600) ? 6 : 0;
        viewRTCPlaceY = DensityUtil.dp2px(145 + hd + fix + 4);
        //以下的位移都是根据视频高度的位置移动的

        llcUserInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays attached until the gap is positive, because early layout
                // passes can measure 0 before the views are placed.
                distanceTopForMoveUp = MeasureUtil.getVerticalGap(llcUserInfo, activityRankEntryView);//算出距离顶部的距离
                LogUtil.logInfoWithTag(getLogTag(), "顶部位移高度测量值：" + distanceTopForMoveUp);
                // 移除监听
                if (distanceTopForMoveUp > 0) {
                    llcUserInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // This listener is never removed, so updateRTCPlacePosition runs on every layout pass of
        // the video area.
        viewRTCPlace.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateRTCPlacePosition());
        // Default lower edge assumes a video height of three quarters of the screen width.
        // Example: width 1080 gives 810 plus viewRTCPlaceY.
        pkRightY = mScreenWidth * 3 / 4 + viewRTCPlaceY;

        // Only viewers get the slide view; with anchorList set it also receives the list and the
        // saved position.
        if (!isAnchor) {
            if (getSlideView() != null) {
                getSlideView().setVisibility(View.VISIBLE);
                if (anchorList != null) {
                    getSlideView().init(getSlideViewGroup(), (LivePlayActivity) mHost, slideListener, anchorList, position, pkRightY, viewRTCPlaceY);
                } else {
                    getSlideView().init(getSlideViewGroup(), (LivePlayActivity) mHost, slideListener, pkRightY, viewRTCPlaceY);
                }
            }
        }
        // The casts hold because these views sit in a ConstraintLayout; the params are cached
        // before setGiftLayoutParams(0) sets videoType to 0 and applies the layout.
        giftAnimationItemView1LP = (ConstraintLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (ConstraintLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        enterAnimLP = (ConstraintLayout.LayoutParams) enterAnimation.getLayoutParams();
        setGiftLayoutParams(0);

        viewTrueLove.setVisibility(View.VISIBLE);
    }

    /**
     * 开启等级限制时，仅当用户财富等级低于消息等级时返回 true
     *
     * @param expandInfo
     */
    public boolean playMsgLimit(ExpandJsonInfo expandInfo) {
        // The level limit counts as on when the preference is unset (default 1). A null expandInfo
        // never limits, and a null userBase always does. Example: rich level 5 against message
        // level 8 returns true.
        if (AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, 1) == 1) {
            if (expandInfo == null) return false;
            if (userBase == null || userBase.getRichLevel() < expandInfo.getRichLevel()) {
                return true;
            } else
                return false;
        }

        return false;
    }

    /**
     * Public entry point that only delegates to step3.
     */
    public void playStep3() {
        step3();
    }

    /**
     * Order matters: it drops the old topic and profile dialog and destroys the previous link-mic
     * session before the manager receives the new anchor, so the new session is not torn down.
     */
    public void reLoad(Anchor anchor) {
        TopicSubscriber.unsubLiveTopic();
        EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.PROFILE));
        /*先关闭前一个连麦*/
        LiveLinkerManager.Companion.getInstance().onDestroy(true);
        mAnchor = anchor;
        LiveLinkerManager.Companion.getInstance().setAnchor(mAnchor);
        //重新加载前，一些数据清空
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (linkVoiceSpeakingMap != null) {
            linkVoiceSpeakingMap.clear();
        }
        showAnchorInfo();
        // Contribution, plum-flower rank and audience count all restart from zero for the new
        // anchor.
        NumberFormater.formatLiveHonour(0.0, liveContributionRankTv);
        initPlumFlowerRank();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(0L));
        }
        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }
        if (mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }
        // Passing null clears the link-mic user list in the same way the chat and audience
        // adapters are emptied above.
        setLianMaiUserList(null);
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;
        // The "more" panel holds the anchor's uid, so the new room builds its own on the next tap.
        if (mAnchorUserMoreWebLayout != null) {
            mFlParent.removeView(mAnchorUserMoreWebLayout);
            mAnchorUserMoreWebLayout = null;
        }
        if (sendGiftProgress != null && sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }
        resetView();
        if (acivSendGiftClear != null)
            acivSendGiftClear.setVisibility(View.GONE);
        lastAddLikeTime = 0;
        // Reset to -1 so no fan-group guide gift from the previous room stays pending.
        giftCodeGuideSendGift = -1;
        if (liveActivityBanner != null) {
            liveActivityBanner.reset();
        }
        AgoraDataManager.INSTANCE.clear();
    }

    /**
     * Delivered on the main thread in post order; every event type except APP_BACKGROUND_RECONNECT
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void reconnectFetchData(CommonEvent event) {
        if (event == null) {
            return;
        }

        if (EventType.APP_BACKGROUND_RECONNECT.equals(event.getType())) {
            //重连后重新获取直播状态
            if (mLiveViewModel != null) {
                // The status request uses the anchor uid held by LiveLinkerManager, and the result
                // is observed with the host activity as lifecycle owner.
                mLiveViewModel.liveGetStatus(LiveLinkerManager.Companion.getInstance().getAnchorUid()).observe(mHost, response -> onReconnectStatusResponse(response));
            }
        }

    }

    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }


    /**
     * With RIGHT_LEFT orientation the first color sits at the right edge, so l is drawn on the
     * right and r on the left; the radius of 40 is in pixels.
     */
    public void setBackgroungColor(@ColorInt int l, @ColorInt int m, @ColorInt int r) {
        int colors[] = {l, m, r};//分别为开始颜色，中间颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);

        //圆角半径
        gradientDrawable.setCornerRadius(40);
        llyWeekEntrance.setBackground(gradientDrawable);
    }

    /**
     * Stores the type first, because the no-argument overload applies the layout for the current
     * videoType.
     */
    public void setGiftLayoutParams(int videoType) {
        this.videoType = videoType;
        setGiftLayoutParams();
    }

    /**
     * 进入直播间时清空数据
     */
    public void setIntoLive() {
        setEmptyGuardData();
        mVoiceEntrance = null;
        if (llyWishList != null) {
            llyWishList.setVisibility(View.GONE);
        }
        isShowVoice = false;
        if (mLianMaiInviteDialog != null) {
            mLianMaiInviteDialog.dismiss();
        }
        if (llyRecommend != null) {
            llyRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * pk 变化时更新滑动视图的右侧位置
     *
     * @param height 视频高度
     */
    public void setPkHeight(int height) {
        // Without a slide view, pkRightY is left unchanged.
        if (getSlideView() == null) {
            return;
        }

        // Example: viewRTCPlaceY 450 and height 600 give a lower edge of 1050.
        pkRightY = viewRTCPlaceY + height;
        getSlideView().setPkRightY(pkRightY);
    }

    public void setSlideViewData(List<AnchorSlide> list) {
        // Copies the list so later changes by the caller don't reach the slide view; an empty list
        // is stored but not pushed to the view.
        anchorList = new ArrayList<>(list);
        if (!anchorList.isEmpty() && getSlideView() != null)
            getSlideView().setImgData(anchorList, 0);
    }

    /**
     * Returns floating views to full size and normal mode; the float group and float web views
     * come back only while clContent is visible.
     */
    public void show() {
        if (mFlParent != null)
            mFlParent.setVisibility(View.VISIBLE);
        if (mActivityCountdownView != null)
            mActivityCountdownView.liveFull();
        if (mVotingFloatView != null)
            mVotingFloatView.liveFull();
        if (floatGroupView != null && clContent != null && clContent.getVisibility() == View.VISIBLE)
            floatGroupView.liveFull();

        if (clContent != null && clContent.getVisibility() == View.VISIBLE)
            changeFloatWebVisible(true);

        if (redPacketFloatView != null) {
            redPacketFloatView.liveFull();
        }
        if (worldNoticeView != null)
            worldNoticeView.changeMini(false);
        if (entrySlideView != null)
            entrySlideView.setMini(false);
        if (entryCarView != null)
            entryCarView.setMini(false);
    }

    /*
     * Live-room screen logic that shows one-off dialogs from state saved in app preferences, opens the
     * ranking, recommendation and lucky-star dialogs, routes gift sending, and reacts to voice-chat
     * events. The blind box, return package and sign-in methods all read keys written elsewhere,
     * compare the stored user id with the current user, show their dialog at most once, then reset
     * those keys. Dialogs kept in fields are dismissed before a new one replaces them, so at most one
     * of each kind is shown. Voice heartbeats go out through IMClient and are timed by messages 107 on
     * commHandler; preloading is deferred with message 111 while the anchor uid is still 0.
     */

    /**
     * The saved result is shown only if it belongs to this room's anchor and to the current user.
     * Otherwise all four blind box keys are reset, so a stale result never shows in another room.
     */
    public void showBlindBoxResultDialog() {
        long anchorUid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);

        // Example: saved anchor 500 in a room whose anchor is 700 resets the keys and returns.
        // When nothing is saved the stored value is 0, so this also resets unless getAnchorUid is
        // 0.
        if (getAnchorUid() != anchorUid){
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }

        long uid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean showBlindBoxResult = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);

        String blindBoxResult = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");

        // All three must hold: the show flag is set, the saved user id matches this user, and the
        // JSON is not empty.
        if (showBlindBoxResult && getMyUid() == uid && !TextUtils.isEmpty(blindBoxResult)) {
            LiveBlindBoxResult liveBlindBoxResult = GsonTools.fromJson(blindBoxResult, LiveBlindBoxResult.class);

            if (blindBoxDialog != null) {
                blindBoxDialog.dismiss();
            }

            // If the JSON does not parse to a result, no dialog is shown, but the keys below are
            // still cleared.
            if (liveBlindBoxResult != null) {
                blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBoxResult);
                blindBoxDialog.judgeShow();
            }
            // Clearing after showing makes the result a one-shot; the next call finds the flag
            // false and does nothing.
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        }
    }

    public void showContributionRankDiaolog() {
        // The anchor opens the list with uid 0, and viewers pass the anchor they are watching.
        ContributionRankDialog.newInstance(mContributePageUrl, isAnchor ? 0 : getAnchorUid())
                .show(getChildFragmentManager(), "contributionRankDialog");
    }

    public void showCooperateRankDiaolog() {
        ContributionRankDialog.newInstance(UrlConfig.getLiveCooperateRank(), isAnchor ? 0 : getAnchorUid())
                .show(getChildFragmentManager(), "contributionRankDialog");
    }

    /**
     * Type 1 or more and type -1 both send the appointed gift with its type and gid. A null info,
     * type 0 or any other negative type falls back to the lucky gift; for example, type -2 goes to
     * sendLuckyGiftToAnchor. The half-screen message fragment is then dismissed if one is set.
     */
    public void showGiftToAnchor(GiftFunctionInfo functionInfo) {
        if (functionInfo != null && functionInfo.getType() > 0 ) {
            sendAppointGiftToAnchor(functionInfo.getType(), functionInfo.getGid());
        } else if (functionInfo != null && functionInfo.getType() == -1){
            sendAppointGiftToAnchor(functionInfo.getType(), functionInfo.getGid());
        } else {
            sendLuckyGiftToAnchor();
        }

        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
    }

    public void showLiveHandUpLianMaiDialog(OnLiveHandUpLianMaiListener listener) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        // The confirm click goes to onHandUpCloseConfirm, which asks the server to end the link
        // and closes the dialog; the listener, which callers may pass as null, is told only after
        // the server has confirmed.
        commDialog.showDialogComm(v -> onHandUpCloseConfirm(listener, v), getString(R.string.live_live_hand_up_lian), null, getString(R.string.live_live_hand_up_lian_3),
                getString(R.string.live_live_hand_up_lian_2), getString(R.string.live_live_hand_up_lian_4));
    }

    /**
     * Shows the saved return package only within 24 hours of the stored time, and only for the
     * user it was saved for. After it shows, all four keys are reset.
     */
    public void showLiveReturnPackageDialog(){
        long yourUid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        boolean returnPackageShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String returnPackageUrl = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long l = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Age of the saved record in milliseconds. If no time is stored it reads 0, so the age
        // equals the current epoch time and the window check fails.
        long time = currentTimeMillis - l;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; a record saved 90,000,000 ms ago is skipped and
        // left in place.
        if (returnPackageShow && time < 24 * 60 * 60 * 1000L && getMyUid() == yourUid && !TextUtils.isEmpty(returnPackageUrl)) {
            if (returnPackageDialog != null) {
                returnPackageDialog.dismiss();
            }
            returnPackageDialog = new ReturnPackagePagDialog();
            Bundle bundle = new Bundle();
            bundle.putString("data", returnPackageUrl);
            returnPackageDialog.setArguments(bundle);
            // Uses the same tag as the lucky star dialog.
            returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        }
    }

    public void showPKRankDiaolog() {
        // Same rule as the contribution list: 0 for the anchor, otherwise the anchor uid. Only the
        // URL and the tag differ.
        ContributionRankDialog.newInstance(UrlConfig.getLivePKRank(), isAnchor ? 0 : getAnchorUid())
                .show(getChildFragmentManager(), "pkRankDialog");
    }

    public void showPlumFlowerRankDiaolog() {
        // Unlike the other rank dialogs, this one always passes the anchor uid and the anchor
        // short uid, whether or not the user is the anchor.
        PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid(), getAnchorShortUid())
                .show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    public void showProfileDialog( long uid) {
        // Delegates to the two-argument overload with false.
        showProfileDialog(false, uid);
    }


    /**
     * Picks the input hint text. The formatted free-barrage text with the count needs all four
     * conditions below; any other case uses the default string.
     */
    public void showPubTvText() {
        if (getActivity() == null || tvIM == null){
            return;
        }
        boolean click_pub_tv = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV, false);
        int versionCode = AppUtil.getVersionCode(getActivity());
        boolean CNVersion = 147 == versionCode;
        // Defaults to true, so the first call after this key is missing counts as a first entry.
        boolean firstEnterLiveRoomAfterBeenVip = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, true);
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);

        if (!click_pub_tv && CNVersion && firstEnterLiveRoomAfterBeenVip && freeBarrageNum > 0){
            tvIM.setText(String.format(getString(R.string.live_im_2), fetchProfile(), freeBarrageNum));
        }else {
            tvIM.setText(getString(R.string.live_im));
        }
        // Cleared after the first call, so later calls show the default text even when barrages
        // remain.
        if (firstEnterLiveRoomAfterBeenVip) {
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, false);
        }
    }

    /**
     * Logs a click before showing the dialog and logs the recommendation with the anchor uid after
     * it. recommendInfo is handed over as it is in the field.
     */
    public void showRecommendLiveDialog() {
        MobAgent.pushClickRoomTask(mHost);
        RecommendLiveDialog recommendLiveDialog = new RecommendLiveDialog();
        recommendLiveDialog.setRecommendInfo(recommendInfo);
        recommendLiveDialog.isFamily(true, getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(), "liverecommenddialog");
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }

    /**
     * Replays a pending sign-in award as a gift dialog for this room's anchor. The keys are reset
     * whenever the user check passes, even when mAnchor or its user base is missing and no dialog
     * appears.
     */
    public void showSignInResultDialog() {
        long yourUid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String signGiftData = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (isShow && getMyUid() == yourUid && !TextUtils.isEmpty(signGiftData)) {
            if (mAnchor != null && mAnchor.getUserBase() != null) {
                SignListInfo.SignResultInfo signResultInfo = GsonTools.fromJson(signGiftData, SignListInfo.SignResultInfo.class);
                // An award of type 8 is sent as gift id -1; any other type uses its award id.
                showGiftDialog(mAnchor.getUserBase().getUid(), mAnchor.getUserBase().getName(), false, 0,0, signResultInfo.getType() == 8 ?  -1: signResultInfo.getAwardId(), false);
            }
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        }
    }

    /**
     * Replaces any open lucky star dialog and passes the result as a serializable "data" argument.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar luckyStarResult) {
        if (luckyStarDialog != null) {
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", luckyStarResult);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    public void startPreload() {
        // With no anchor uid yet, message 111 is posted after 1000 ms instead of preloading.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    public void step3() {
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid())
                .observe(this, liveVcTokenBaseResponseCache -> {
                    if (liveVcTokenBaseResponseCache.succeed()) {
                        preloadUrl(liveVcTokenBaseResponseCache);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent anchorInviteVocieEvent) {
        if (null != anchorInviteVocieEvent){
            // Any non-null invite sets the status to 1; the event's own fields are not read.
            voiceUserNetStatus = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent voiceHeartbeatEvent) {
        if (null != voiceHeartbeatEvent){
            // Type 1 sends a heartbeat and schedules message 107 after 9000 ms. Any other type
            // removes pending 107 messages, which stops the scheduled heartbeat.
            if (voiceHeartbeatEvent.type == 1){
                Log.e("stepTag", "voiceHeartbeatEvent");
                // When voiceHeartbeatLimit returns true, nothing is sent and nothing new is
                // scheduled.
                if (voiceHeartbeatLimit()){
                    return;
                }
                // The topic carries the live id and this user's uid, and is sent with its own
                // literal as the second argument.
                Topic topic = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
                IMClient.send(topic, topic.getLiteral());

                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
            } else {
                commHandler.removeMessages(107);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent voiceSpeakingEvent) {
        if (null != voiceSpeakingEvent){
            // Forwards only the volume list from the event.
            handleVoiceSpeaking(voiceSpeakingEvent.audioVolumeInfoList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event){
        // Sends the event's type and gid through the same appointed-gift call used by
        // showGiftToAnchor.
        sendAppointGiftToAnchor(event.getType(), event.getGid());
    }

    /*
     * Runs the live-room overlay for one anchor: it opens profile and gift dialogs, feeds gift results
     * into the on-screen animations, the progress bar and the banners, and sends heartbeats and gift
     * prompts through IMClient. The gift dialog is built once and then reused, and its callbacks write
     * back into shared fields such as sendGiftDialogOutHeight and the banner flags.
     * setGiftLayoutParams(boolean) then reads those fields together with the video-area position to
     * move the two gift animation rows. Incoming gift messages are collected in giftWrapper; burst
     * gifts wait for a refresh timer, while other gifts refresh the message list at once. Web pages
     * are preloaded into pooled WebViews, and each finished page triggers the next preload.
     */

    public void showProfileDialog(boolean isCall, long uid) {
        // Opens the profile with isFromRight set to false.
        showProfileDialog(isCall, uid, false);
    }


    /**
     * 设置礼物效果布局参数
     *
     * @param isGift 是否为礼物弹出框
     */
    private void setGiftLayoutParams(boolean isGift) {
        // Margins change only after both views and their layout params exist; before that, the
        // call has no effect.
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            int viewRTCPlaceBottom = viewRTCPlaceY + viewRTCPlaceHeight;
            // Measures how far the video bottom sits above the dialog height. Example: Y 200 plus
            // height 900 gives a bottom of 1100; with a dialog height of 800, remain is 300, so
            // the open-dialog branch runs. With a dialog height of 1200, remain is -100, so the
            // mode-based layout is used.
            int remain = viewRTCPlaceBottom - sendGiftDialogOutHeight;
            if (isGift && videoType == 0 && remain > 0) {
                giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43);
                giftAnimationItemView2LP.bottomMargin = 0;
            } else {
                // Dialog closed, another video type, or not enough room: fall back to the margins
                // chosen by the current link mode.
                setGiftLayoutParams();
            }
        }
    }

    /**
     * 显示个人信息弹框
     *
     * @param id     个人信息  audienceId
     */
    public void showProfileDialog(boolean isCall, long id, boolean isFromRight) {
        // Opens the profile without hiding the user and with an empty portrait and nickname.
        showProfileDialog(isCall, id, false, "", "", isFromRight);
    }

    /**
     * 显示个人信息弹框
     *
     * @param id     个人信息  audienceId
     * @param isRank 是否隐藏用户
     */
    public void showProfileDialog(boolean isCall, long id, boolean isRank, String portrait, String nickName, boolean isFromRight) {
        ModuleAnchorInfo info = new ModuleAnchorInfo();
        info.setModule(RoomModule.LIVE.name());
        info.setUnModuleId(id);
        info.setAnchorUuid(LiveLinkerManager.Companion.getInstance().getAnchorUid());
        info.setHideUser(isRank);
        info.setHead(portrait);
        info.setName(nickName);
        info.setFromRight(isFromRight);
        // Marked as an anchor click only when the clicked id is this room's anchor and the viewer
        // is not that anchor.
        info.setClickAnchor(id == getAnchorUid() && !isAnchor);

        ModuleExtKt.showUserInfoDialog(mHost, info);
    }

    /**
     * Stores the anchor under "anchor" and the type under "function" so they survive fragment
     * re-creation.
     */
    public static LiveFragment newInstance(Anchor anchor, int type) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("function", type);
        LiveFragment live = new LiveFragment();
        live.setArguments(args);
        return live;
    }

    public void preloadUrl(String url) {
        RoundWebView roundWebView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        // The pool may have no WebView for this URL; then nothing is preloaded.
        if (roundWebView == null) return;

        WebSettings settings = roundWebView.getSettings();
        config(settings);

        // Room info is added only to the URL that is loaded, while the pool and recycle calls keep
        // using the plain url.
        String appUrl = WebExtKt.appendRoomInfo(mHost, url);
        roundWebView.loadUrl(appUrl);
        // An empty WebViewClient makes the WebView handle page navigation itself instead of
        // passing it to another app.
        roundWebView.setWebViewClient(new WebViewClient() {
        });
        roundWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Runs only at 100% progress. The URL is cut at "?", so "page?a=1" is looked up as
                // "page". Because remove succeeds only once per entry, the WebView is recycled and
                // the next preload starts only once, even if 100% is reported again.
                if (newProgress == 100) {
                    if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(roundWebView, url);
                            String pre_url = getUrl();
                            // Preloads chain one after another: each finished page pulls the next
                            // URL from getUrl(), and the chain stops when that returns null.
                            if (pre_url != null) {
                                preloadUrl(pre_url);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the anchor, the start position and the slide list under "anchor", "position" and
     * "anchorList".
     */
    public static LiveFragment newInstance(Anchor anchor, ArrayList<AnchorSlide> item, int position) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("position", position);
        args.putParcelableArrayList("anchorList", item);
        LiveFragment live = new LiveFragment();
        live.setArguments(args);
        return live;
    }

    /**
     * 设置礼物效果布局属性
     */
    public void setGiftLayoutParams() {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            // Margin table: video type 1 in single-anchor mode uses 43dp/0, video type 1 in any
            // link mode uses 95dp/52dp to clear the extra seats, and every other video type uses
            // 43dp/0.
            if (videoType == 1) {
                //是否为单人模式
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                    giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43);
                    giftAnimationItemView2LP.bottomMargin = 0;
                } else {
                    giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(95);
                    giftAnimationItemView2LP.bottomMargin = DensityUtil.dp2px(52);
                }
            } else {
                giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43);
                giftAnimationItemView2LP.bottomMargin = 0;
            }
        }

    }

    public void voiceHeartbeat() {
        Log.e("stepTag", "voiceHeartbeat");
        // Nothing is sent while voiceHeartbeatLimit() returns true; only a sent heartbeat counts.
        if (!voiceHeartbeatLimit()) {
            Topic topic = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
            // The topic's own literal is used as the message body.
            IMClient.send(topic, topic.getLiteral());
            if (!isAnchor) {
                mVoiceHeartbeatCounts += 1;
            }
        }
    }

    private void addLiveGliftMsg(LiveGift liveGift, PayloadWrapper wrapper) {

        // For burst gifts the shown count becomes the loop count before the HTML is built.
        // Example: bursts 3 with loopCount 10 displays 10.
        if (liveGift.getBursts() > 0) {
            liveGift.setGiftCount(liveGift.getLoopCount());
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(liveGift));

        if (giftWrapper == null) giftWrapper = new ArrayList<>();

        addGiftWrapper(wrapper);

        // Burst gifts wait for one shared refresh timer, created only if none exists, so many
        // bursts cause one batched refresh; a single gift refreshes at once.
        if (liveGift.getBursts() > 0) {
            if (mGiftRefreshTimer == null) createGiftRefreshTime();
        } else {
            refreshGiftMsg();
        }
    }

    private void onReceiveGift(LiveGift gift) {
        // The row animation runs whenever the operation exists; the webp effect also needs a URL
        // and mShowGiftEffect.
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        if (!TextUtils.isEmpty(gift.getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    public void showProfileDialog(boolean isCall, ModuleAnchorInfo info) {
        if (info == null) return;
        long liveUid = getLiveId();
        // A ULIVE module opens the profile for the info's own module id; any other module uses the
        // current live id.
        boolean isULive = info.getModule() != null && info.getModule().equals(RoomModule.ULIVE.name());
        ProfileDialog profileDialog = ProfileDialog.newInstance(isULive ? info.getUnModuleId() : liveUid, info, isAnchor, isCall);
        profileDialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            @Override
            public void onMemberManageClick() {
                invokeShowMemberManageDialog(LiveFragment.this);
            }

            @Override
            public void sendGift(UserBase base) {
                // The profile is closed first so the gift dialog opens without it underneath,
                // aimed at this user with dialog type 2.
                profileDialog.dismissAllowingStateLoss();
                callSendGiftToUser(LiveFragment.this, base, 2);
            }

            @Override
            public void openGuard() {
                invokeShowGuardListDialog(LiveFragment.this);
                MobAgent.pushClickProfileGuardEntrance(getHost(LiveFragment.this));
            }

            @Override
            public void isFollow(long audienceId, boolean isFollow) {
                MobAgent.pushClickRoomFollow(getHost(LiveFragment.this));
                // Room-anchor follow state, the follow button, the public adapter and the anchor
                // LiveData change only when the followed uid is this room's anchor. The button is
                // hidden while following.
                if (getAnchor(LiveFragment.this) != null && getAnchor(LiveFragment.this).getUserBase().getUid() == audienceId) {
                    getAnchor(LiveFragment.this).getRelation().setFollow(isFollow);
                    if (isFollow) {
                        tvFollow.setVisibility(View.GONE);
                    } else {
                        tvFollow.setVisibility(View.VISIBLE);
                    }
                    setFollowed(LiveFragment.this, isFollow);
                    getPubAdapter(LiveFragment.this).setFollow(isFollow);
                    getLiveViewModel(LiveFragment.this).setAnchorLiveData(getAnchor(LiveFragment.this));

                }
                LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
                // In a cooperation link, the partner's follow state is updated separately; in PK
                // mode, the opponent's follow flag is stored on the link manager.
                if (companion.getInstance().getMode().isLiveCooperate() && info.getAnchorUuid() == companion.getInstance().getPartnerUid()) {
                    getCooperationViewModel(LiveFragment.this).updateFollowState(isFollow);
                }

                if (companion.getInstance().getMode().isLivePK() && info.getAnchorUuid() == companion.getInstance().getPkMatchUid()) {
                    companion.getInstance().setPkMatchFollowed(isFollow);
                }
            }

            @Override
            public void addContact(String chatContent, long audienceId) {
                // Closes the profile, puts the @-mention text and uid into the chat input, then
                // opens the message dialog.
                profileDialog.dismissAllowingStateLoss();
                setChatContent(LiveFragment.this, chatContent);
                setAtContent(LiveFragment.this, chatContent);
                setAtUid(LiveFragment.this, audienceId);
                invokeShowLiveMsgDialog(LiveFragment.this);
            }

            @Override
            public void openTrueLoveGroup(String link) {
                getTrueLoveUrl(link);
            }
        });
        profileDialog.show(getChildFragmentManager(), "profileDialog");
        // The PROFILE interaction is reported only when the current user is not the anchor.
        if (!LiveLinkerManager.Companion.getInstance().isAnchor()) {
            mLiveViewModel.interaction("PROFILE", info.getAnchorUuid());
        }
    }

    private void showGiftDialog(long anchorId, String anchorName, boolean isShowCheck, int dialogType, long giftId, long sign_gid, boolean isShowSign) {
        MobAgent.pushOpenRoomGift(mHost);
        // The dialog is built once and then reused. Its anchor id, new-user hint, blacklist flag
        // and sign gid stay at their first-call values, while later calls only pass new values to
        // judgeShow.
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            sendGiftDialog = new SendGiftDialog(mHost, anchorId, true, user == null ? 0 : user.getUid(), getLiveId(), 0,
                    1, true, isNewUserHint, isBlack);
            sendGiftDialog.setSignGid(sign_gid);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new SendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void sendSuccess(GiftSend giftSend) {
                    // A single gift plays its animation and is added to the room's own gift list;
                    // null results are ignored.
                    if (giftSend == null || giftSend.getLiveGift() == null) return;
                    callOnReceiveGift(LiveFragment.this, giftSend.getLiveGift());
                    invokeAddSelfGift(LiveFragment.this, giftSend.getLiveGift());
                }

                @Override
                public void sendSuitSuccess(RoomGiftSend sendGift) {
                    if (sendGift == null) return;
                    List<RoomGift> roomGifts = sendGift.getPayloadList();
                    if (roomGifts == null || roomGifts.isEmpty()) return;
                    // Each gift in a suit is handled like a single gift, and null entries are
                    // skipped.
                    for (RoomGift roomGift : roomGifts) {
                        if (roomGift == null) continue;
                        callOnReceiveGift(LiveFragment.this, roomGift.toLiveGift());
                        invokeAddSelfGift(LiveFragment.this, roomGift.toLiveGift());
                    }
                }

                @Override
                public void activityGiftSendSuccess(GiftSend giftSend) {
                    if (giftSend == null) return;
                    callSendActivityGiftSuccess(LiveFragment.this, giftSend.getGiftActivityInfo());
                }

                @Override
                public void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend) {
                    if (roomGiftSend == null) return;
                    callSendActivityGiftSuccess(LiveFragment.this, roomGiftSend.getActivityInfo());
                }

                @Override
                public void openingGuard() {
                    triggerOpeningGuardDialog(LiveFragment.this);
                }

                @Override
                public void openTrueLove() {
                    getTrueLoveUrl();
                }

                @Override
                public void luckGiftSuccess(GiftSend giftSend) {
                    if (giftSend == null || giftSend.getLiveGift() == null) return;
                    // Each lucky gift opens the red-packet dialog with its gold amount and starts
                    // the SVGA animation.
                    openSuperRedDialog(LiveFragment.this, giftSend.getLiveGift().getLuckGoldNum());
                    invokeStartSVGAAnimation(LiveFragment.this);
                }

                @Override
                public void luckGiftSuitSuccess(RoomGiftSend sendGift) {
                    if (sendGift == null) return;
                    List<RoomGift> roomGifts = sendGift.getPayloadList();
                    if (roomGifts == null || roomGifts.size() <= 0) return;
                    for (RoomGift roomGift : roomGifts) {
                        if (roomGift == null) continue;
                        LiveGift liveGift = roomGift.toLiveGift();
                        if (liveGift == null) continue;
                        openSuperRedDialog(LiveFragment.this, liveGift.getLuckGoldNum());
                        invokeStartSVGAAnimation(LiveFragment.this);
                    }

                }

            });
            sendGiftDialog.setSendProgressListener(new SendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean isShow) {
                    // Callbacks can arrive after the progress view is gone, so they stop early
                    // then.
                    if (sendGiftProgress == null) return;
                    if (isShow) {
                        //礼物选择面板显示
                        sendGiftProgress.setVisibility(View.VISIBLE);
                        // While the gift panel is open, the progress bar replaces both banners and
                        // is filled from the dialog's current gift, account and amount index.
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        if (getSendGiftDialog(LiveFragment.this) != null)
                            sendGiftProgress.show(getSendGiftDialog(LiveFragment.this).currentGift, getSendGiftDialog(LiveFragment.this).account, getSendGiftDialog(LiveFragment.this).giftNumIndex);
                    } else {
                        //礼物选择面板隐藏
                        if (getIsShowBanner(LiveFragment.this)) {
                            if (!getBannerEmpty(LiveFragment.this)) {
                                liveBanner.setVisibility(View.VISIBLE);
                            }
                            if (!getBannerWebViewEmpty(LiveFragment.this)) {
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        }
                        sendGiftProgress.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onProgress(int sendTotal, int giftProgress) {
                    if (sendGiftProgress == null) return;
                    sendGiftProgress.setMaxProgress(sendTotal);
                    sendGiftProgress.changeProgress(giftProgress);
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress == null) return;
                    sendGiftProgress.changeAccount(account);
                }
            });

            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onDialogShow(boolean isShow) {
                    // Gift rows move whenever the panel opens or closes; on close, the code-guide
                    // gift resets to -1.
                    callSetGiftLayoutParams(LiveFragment.this, isShow);
                    if (!isShow) {
                        setGiftCodeGuideSendGift(LiveFragment.this, -1L);
                    }
                }

                @Override
                public void onHeightChanged(int outHeight) {
                    // Only positive heights are stored, and rows are moved again only if the panel
                    // is visible at that moment.
                    if (outHeight > 0) {
                        setSendGiftDialogOutHeight(LiveFragment.this, outHeight);
                        if (null != getSendGiftDialog(LiveFragment.this) && getSendGiftDialog(LiveFragment.this).isShowing()) {
                            callSetGiftLayoutParams(LiveFragment.this, true);
                        }
                    }
                }
            });
        }

        // Before each opening, the progress bar is hidden and the banners are put back according
        // to the same flags used on close.
        sendGiftProgress.setVisibility(View.GONE);

        if (isShowBanner) {
            if (!mBannerEmpty) liveBanner.setVisibility(View.VISIBLE);
            if (!mBannerWebViewEmpty) liveBannerWebView.setVisibility(View.VISIBLE);

        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }

        User user = UserManager.getInstance().getUser();
        sendGiftDialog.isOwner(giftId, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isOwner) {
                // If the user already owns the gift, the dialog opens with type 3. If not, dialog
                // type -1 with no code-guide gift shows a toast and no dialog; any other case
                // opens with the given dialog type.
                if (isOwner) {
                    if (getSendGiftDialog(LiveFragment.this) != null) {
                        getSendGiftDialog(LiveFragment.this).judgeShow(anchorId, anchorName, getLiveId(), isShowCheck, 3, giftId, isShowSign);
                    }
                } else {
                    if (dialogType == -1 && getGiftCodeGuideSendGift(LiveFragment.this) == -1L) {
                        ToastUtils.show("您暂无该礼物，请参与相关活动获得");
                    } else {
                        if (getSendGiftDialog(LiveFragment.this) != null) {
                            getSendGiftDialog(LiveFragment.this).judgeShow(anchorId, anchorName, getLiveId(), isShowCheck, dialogType, giftId, isShowSign);
                        }
                    }
                }
                return null;

            }
        });


        LiveData liveData = mLiveViewModel.interaction("GIFT");
        if (liveData != null) {
            liveData.observe(mHost, (Observer<BaseResponse>) baseResponse -> {

            });
        }

        //发送送礼提示通知
        PayloadWrapper wrapper = new PayloadWrapper();
        // Builds a send-gift prompt that carries the anchor uid and sends it on an ack topic keyed
        // by the user's own uid and the live id.
        wrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        wrapper.setLiveUid(getAnchorUid());
        String literal = GsonTools.toJson(wrapper);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), literal);
        isNewUser = false;
        isNewUserHint = false;
    }

    public void getTrueLoveUrl(String link) {
        // An open true-love guide window is closed before the link is handled.
        if (guideTrueLoveWindow != null && guideTrueLoveWindow.isShowing()) {
            guideTrueLoveWindow.dismiss();
        }

        // Without a link, the URL is fetched through the view model and passed to the response
        // handler; a given link is used directly.
        if (TextUtils.isEmpty(link)) {
            mLiveViewModel.getTrueLoveUrl().observe(mHost, baseJsonResponse -> onTrueLoveUrlResponse(baseJsonResponse));
        } else {
            trueLoveUrlParam(link);
        }
    }

    /**
     * Runs on the main thread for each voice-entrance refresh event and rebuilds the link-mic
     * entrance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent voiceEntranceRefreshEvent) {
        setLianMaiEntrance();
    }

    /*
     * Runs the gift-sending side of a live room. showGiftDialog builds one SendGiftDialog on first use
     * and reuses it, passing its send results to the fragment's gift, lucky-gift, activity-gift, guard
     * and true-love handlers. Its progress callbacks drive the SendGiftProgressView, which takes the
     * place of the banner views while it is shown. The banners come back only when isShowBanner is set
     * and their own empty flag is false. Each call also resets the banners, shows the dialog for the
     * current target and sends a gift-prompt payload to the room over IM.
     */

	/**
	 * Constructor arguments such as the sender uid, the hint and the blacklist flag are frozen by
	 * the first call, while per-call values go through judgeShow.
	 */
	private void showGiftDialog(long liveId, String enterId, boolean bigFlag, int type, long giftId, UserBase userBase) {
		MobAgent.pushOpenRoomGift(mHost);
		if (sendGiftDialog == null) {
			User user = UserManager.getInstance().getUser();
			// A null user gives sender uid 0. When getLiveId() returns -1 the anchor uid is the
			// target, e.g. live id -1 and anchor 42 give 42.
			sendGiftDialog = new SendGiftDialog(mHost, liveId,true, user != null ? user.getUid() : 0, getLiveId() == -1 ? getAnchorUid() : getLiveId(), 0, 1, true, isNewUserHint, isBlack);
			sendGiftDialog.setLiveSendGiftSuccessToListener(new SendGiftDialog.LiveSendGiftSuccessToListener() {
				@Override
				public void sendSuccess(GiftSend giftSend) {
					if (giftSend == null) {
						return;
					}

					// Both notifications need a live gift, so a send without one is dropped.
					if (giftSend != null && giftSend.getLiveGift() != null) {
						//通知发送成功
						callOnReceiveGift(LiveFragment.this,giftSend.getLiveGift());
						invokeAddSelfGift(LiveFragment.this,giftSend.getLiveGift());
					}
				}

				@Override
				public void sendSuitSuccess(RoomGiftSend roomGiftSend) {
					if (roomGiftSend == null) {
						return;
					}
					List<RoomGift> payloadList = roomGiftSend.getPayloadList();
					if (payloadList == null || payloadList.isEmpty()) {
						return;
					}
					// Null entries are skipped without ending the loop, and each gift is converted
					// once per notification call.
					for (RoomGift roomGift : payloadList) {
						if (roomGift ==null) {
							continue;
						}
						//通知发送成功
						callOnReceiveGift(LiveFragment.this,roomGift.toLiveGift());
						invokeAddSelfGift(LiveFragment.this,roomGift.toLiveGift());
					}

				}

				@Override
				public void luckGiftSuccess(GiftSend giftSend) {
					if (giftSend == null || giftSend.getLiveGift()==null) {
						return;
					}
					// The luck gold amount is shown first, then the animation starts.
					openSuperRedDialog(LiveFragment.this,giftSend.getLiveGift().getLuckGoldNum());
					invokeStartSVGAAnimation(LiveFragment.this);
				}

				@Override
				public void luckGiftSuitSuccess(RoomGiftSend roomGiftSend) {
					if (roomGiftSend == null) {
						return;
					}
					List<RoomGift> payloadList = roomGiftSend.getPayloadList();
					if (payloadList == null || payloadList.isEmpty()) {
						return;
					}
					// The dialog and animation run once per usable entry, so a suit with three
					// lucky gifts opens three dialogs.
					for (RoomGift roomGift : payloadList) {
						if (roomGift ==null) {
							continue;
						}
						LiveGift liveGift = roomGift.toLiveGift();
						if (liveGift==null) {
							continue;
						}
						openSuperRedDialog(LiveFragment.this,liveGift.getLuckGoldNum());
						invokeStartSVGAAnimation(LiveFragment.this);
					}
				}

				@Override
				public void activityGiftSendSuccess(GiftSend giftSend) {
					if (giftSend == null) {
						return;
					}
					callSendActivityGiftSuccess(LiveFragment.this,giftSend.getGiftActivityInfo());
				}

				@Override
				public void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend) {
					if (roomGiftSend == null) {
						return;
					}
					callSendActivityGiftSuccess(LiveFragment.this,roomGiftSend.getActivityInfo());
				}

				@Override
				public void openingGuard() {
					triggerOpeningGuardDialog(LiveFragment.this);
				}

				@Override
				public void openTrueLove() {
					//获取真爱值链接
					getTrueLoveUrl();
				}
			});

			//进度条
			sendGiftDialog.setSendProgressListener(new SendGiftDialog.SendProgressListener() {
				@Override
				public void show(boolean bShow) {
					if (sendGiftProgress != null) {
						// Showing progress hides both banners so the two never overlap.
						if (bShow) {
							sendGiftProgress.setVisibility(View.VISIBLE);
							liveBanner.setVisibility(View.GONE);
							liveBannerWebView.setVisibility(View.GONE);
							// The dialog is fetched and checked before its current gift, account
							// and count index are read.
							if (getSendGiftDialog(LiveFragment.this)!=null) {
								sendGiftProgress.show(getSendGiftDialog(LiveFragment.this).currentGift, getSendGiftDialog(LiveFragment.this).account, getSendGiftDialog(LiveFragment.this).giftNumIndex);
							}
						} else {
							if (getIsShowBanner(LiveFragment.this)) {
								if (!getBannerEmpty(LiveFragment.this)) {
									liveBanner.setVisibility(View.VISIBLE);
								}
								if (!getBannerWebViewEmpty(LiveFragment.this)) {
									liveBannerWebView.setVisibility(View.VISIBLE);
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
				public void onProgress(int max, int pro) {
					if (sendGiftProgress != null) {
						// The maximum is set first, then the current value.
						sendGiftProgress.setMaxProgress(max);
						sendGiftProgress.changeProgress(pro);
					}
				}

				@Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.changeAccount(account);
                    }
                }
            });
		}
		// Each opening starts with progress hidden, even if an earlier send left it visible.
		sendGiftProgress.setVisibility(View.GONE);
		if (isShowBanner) {
			if (!mBannerEmpty) {
				liveBanner.setVisibility(View.VISIBLE);
			}
			if (!mBannerWebViewEmpty) {
				liveBannerWebView.setVisibility(View.VISIBLE);
			}
		} else {
			liveBanner.setVisibility(View.GONE);
			liveBannerWebView.setVisibility(View.GONE);
		}
		// Read again because the user taken at construction only lives inside the creation branch.
		User user = UserManager.getInstance().getUser();
        sendGiftDialog.judgeShow(liveId,enterId, getLiveId() == -1 ? getAnchorUid() : getLiveId(), bigFlag, type, giftId, false);
        // A LIVE_SEND_GIFT_PROMPT payload carrying the anchor uid is serialized with Gson and sent
        // on the ack topic for this user and live id.
        PayloadWrapper promptPayloadWrapper = new PayloadWrapper<>();
        promptPayloadWrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        promptPayloadWrapper.setLiveUid(getAnchorUid());
        String promptStr = GsonTools.toJson(promptPayloadWrapper);
        // No prompt is sent when getUser returns null.
        if (user != null) {
            IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), promptStr);
        }
        // Both new-user flags are cleared after every opening, so the hint is used at most once.
        isNewUser = false;
		isNewUserHint = false;
    }

	@Override
	public int getLayoutID() {
		return R.layout.fragment_live_fun;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPKInvite(PKInviteEvent event) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void acceptAgoraChannelToken(AgoraChannelTokenEvent event) {
		// A cooperation's tokens come as a pair (dest 0, src 1); once both are held the push host joins them.
		if (event.getType() == 0) cooperateDestToken = event.getAgoraChannelToken(); else cooperateSrcToken = event.getAgoraChannelToken();
		if (cooperateDestToken != null && cooperateSrcToken != null && getActivity() instanceof LivePushActivity) {
			LivePushActivity activity = (LivePushActivity) getActivity();
			if (activity.findViewById(R.id.fl_pk_container).getVisibility() == View.VISIBLE) {
				activity.joinAgoraChannelRefresh(cooperateSrcToken, cooperateDestToken);
			} else {
				activity.joinAgoraChannel(cooperateSrcToken, cooperateDestToken);
			}
			cooperateDestToken = cooperateSrcToken = null;
		}
	}

	private void updateBackgroundUrl(String source, Texture.InterceptType interceptType) {
	}

	private void setBackgroundUrl(String source, List<String> voiceList, Texture.InterceptType interceptType) {
	}

	private void showBeautySettingDialog() {
	}

	private void pkBoard(PayloadWrapper payloadWrapper) {
	}

    // Members the merged pieces call and no piece held.

    public static void setChatType(LiveFragment fragment, int chatType) {
        fragment.chatType = chatType;
    }

    public static void setEffectPath(LiveFragment fragment, String effectPath) {
        fragment.effectPath = effectPath;
    }

    public static void setHideHotKeyInput(LiveFragment fragment, boolean hideHotKeyInput) {
        fragment.mHideHotKeyInput = hideHotKeyInput;
    }

    public static void setCommDialog(LiveFragment fragment, CommDialog commDialog) {
        fragment.commDialog = commDialog;
    }

    public static void setSendGiftDialogOutHeight(LiveFragment fragment, int outHeight) {
        fragment.sendGiftDialogOutHeight = outHeight;
    }

    public static void setShowGiftEffect(LiveFragment fragment, boolean showGiftEffect) {
        fragment.mShowGiftEffect = showGiftEffect;
    }

    public static void handlePriseClick(LiveFragment fragment, float x, float y) {
        fragment.addPraiseRequest(x, y);
    }

    public static void invokeAddSelfGift(LiveFragment fragment, LiveGift liveGift) {
        fragment.addSelfGift(liveGift);
    }

    public static void invokeChangeFloatWebVisible(LiveFragment fragment, boolean isFocus) {
        fragment.changeFloatWebVisible(isFocus);
    }

    public static void invokeCreateGiftRefreshTime(LiveFragment fragment) {
        fragment.createGiftRefreshTime();
    }

    public static void invokeStartSVGAAnimation(LiveFragment fragment) {
        fragment.startSVGAAnimation();
    }

    public static void invokeShowTrueLoveGuide(LiveFragment fragment) {
        fragment.showTrueLoveGuide();
    }

    public static void invokeVoiceEntranceClick(LiveFragment fragment, VoiceEntrance voiceEntrance) {
        fragment.voiceEntranceClick(voiceEntrance);
    }
}
