/*
 * Holds the views, dialogs, view models and flags of a live room screen, and a swipe listener that
 * drags the content overlay clContent sideways. While the finger moves, onSlideMove sets the
 * overlay's translation and alpha. On release, onSlideCancel either finishes the slide-out or
 * springs it back. slideLeftShow and slideRightHide then switch the notice, countdown, float group
 * and float web views between full and mini layouts. The static accessors at the end let code
 * outside the class read three private fields, taking the fragment as an argument.
 */
package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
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
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SharedLiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import butterknife.OnClick;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import io.agora.rtc2.IRtcEngineEventHandler;
import java.util.Objects;
import okhttp3.HttpUrl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.MeasureUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.param.RedpackVerifyVo;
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
import os.imlive.main.data.im.payload.live.CommonToastIM;
import os.imlive.main.data.im.payload.live.EntryCarIM;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LinkVoiceTargetWindowIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveUser;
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
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.MixFightMvpIM;
import os.imlive.main.data.model.MixFightResultIM;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionLive;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.UnionManagerUser;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FollowEvent;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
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
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.dialog.AnchorLevelDialog;
import os.imlive.main.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceInfoDialog;
import os.imlive.main.ui.live.dialog.UnionAudienceListDialog;
import os.imlive.main.ui.live.dialog.UnionContributionRankDialog;
import os.imlive.main.ui.live.dialog.UnionProfileDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.EmptyUtil;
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
 * A fragment whose state lives almost entirely in fields. The bound views stay null until
 * ButterKnife binding runs, so anything that touches them before that, or after the views are
 * gone, needs the null checks the listener uses.
 */
public class LiveUnionFragment extends BaseFragment {
    /**
     * Tag returned by getLogTag for log output.
     */
    private static final String TAG = "LiveUnionFragment";
    /**
     * Integer codes for named actions, all kept distinct so each one can be told apart by its
     * value alone.
     */
    private static final int HANDLE_VOICE_HEARTBEAT = 107;
    private static final int HANDLE_LIVE_ACTION = 108;
    //等待时间
    private static final int HANDLE_WAIT_TIME = 110;
    private static final int HANDLE_PRELOAD = 111;
    //更新麦上用户信息
    private static final int HANDLE_UPDATE_LINK_VOICE = 112;
    private static final int HANDLE_ADD_PRAISE = 113;

    @BindView(R.id.view_r_t_c_place)
    View viewRTCPlace;

    /**
     * Plays gift webp effects, mount animations and app animations; each use is guarded by a null
     * check except the cross-PK gift effect.
     */
    @BindView(R.id.webpView)
    UnionWebpAnimationView webpView;
    // 礼物动画显示的item
    @BindView(R.id.giftAnimationItemView1)
    UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.giftAnimationItemView2)
    UnionGiftAnimationItemView giftAnimationItemView2;
    //点赞树动画的容器
    @BindView(R.id.loveLikeLayoutReal)
    LoveLikeLayout loveLikeLayoutReal;
    /**
     * Float layer for slides, world gifts, noble purchases, red-packet and business slides and
     * gift light-ups; every addItem in the switch goes here, and it is used without a null check.
     */
    // 礼物相关
    // 弹幕
    @BindView(R.id.global_barrage)
    GlobalBarrage globalBarrage;//全局弹幕
    @BindView(R.id.enterAnimation)
    EnterLiveAnimationView enterAnimation;//进房动画
    @BindView(R.id.entryCarView)
    EntryCarView entryCarView;//进房安卓顶部跑车动画
    @BindView(R.id.red_packet_rain)
    LiveRedPacketRainView redPacketRain;//红包雨
    /**
     * Red-packet state widget; it and redPacketFloatView are both fed the same wrapper for the
     * switch, trigger, process and count messages.
     */
    @BindView(R.id.red_packet_state)
    LiveRedPacketStateView redPacketState;//红包雨状态
    @BindView(R.id.aciv_true_love)
    AppCompatImageView acivTrueLove;
    @BindView(R.id.aciv_send_gift_clear)
    AppCompatImageView acivSendGiftClear;
    /**
     * Union card that shows the queue count, card info and the mike leave time; all uses check it
     * for null first.
     */
    //用户个人信息的卡片view
    @BindView(R.id.mUnionCardView)
    UnionCardView mUnionCardView;
    /**
     * Not bound, so it stays null until created in code.
     */
    private NewUserGiftDialog newUserGiftDialog;
    @BindView(R.id.entrySlideView)
    EntrySlideView entrySlideView;
    //活动入口条
    @BindView(R.id.live_activity_banner)
    LiveActivityBannerView liveActivityBanner;
    @BindView(R.id.flPkKeyboard)
    ConstraintLayout flPkKeyboard;
    //关闭放大字体
    @BindView(R.id.tv_close_font)
    AppCompatTextView tvCloseFont;

    @BindView(R.id.activityRankEntryView)
    ActivityRankEntryGroupView activityRankEntryView;

    // 悬浮view
    @BindView(R.id.unionGiftFloatLayout)
    UnionGiftFloatLayout unionGiftFloatLayout;//悬浮窗布局
    /**
     * Only cleared on teardown, and only when it has been set.
     *
     * Plays the float animation for cross-PK gifts sent to the current anchor; it is checked for
     * null before use.
     */
    private UnionGiftAnimationOperation giftAnimationOperation;
    @BindView(R.id.live_banner_web_view)
    LiveBannerWebView liveBannerWebView;

    /**
     * Not bound from the layout; initViews assigns it from WorldNoticeDispatcher.bindView using a
     * PageState built for this room.
     */
    WorldNoticeView worldNoticeView;

    @BindView(R.id.tvIM)
    TextView tvIM;//调出im页面
    //点赞布局
    @BindView(R.id.loveLikeView)
    LoveLikeView loveLikeView;
    @BindView(R.id.live_banner)
    LiveBanner liveBanner;
    @BindView(R.id.cl_bottom_tab)
    ConstraintLayout clBottomTab;
    @BindView(R.id.mLiveLlUser)
    ConstraintLayout mLiveLlUser;
    @BindView(R.id.fl_parent)
    ConstraintLayout mFlParent;
    // 礼物动画容器
    @BindView(R.id.gift_reward_animation_rl)
    FrameLayout giftRewardAnimationRl;//礼物礼花动画
    //礼物Webp容器
    @BindView(R.id.gift_reward_webp_rl)
    FrameLayout giftRewardWebpRl;
    @BindView(R.id.ll_lian_mai_user)
    LinearLayout llLianMaiUser;
    //观众页面 - RV
    @BindView(R.id.live_audience_rv)
    RecyclerView liveAudienceRv;
    //粉钻排名
    @BindView(R.id.live_contribution_rank_tv)
    AppCompatTextView liveContributionRankTv;
    @BindView(R.id.live_audience_tv)
    TextView liveAudienceTv;
    @BindView(R.id.live_follow_iv)
    AppCompatImageView liveFollowIv;
    @BindView(R.id.live_gift_img)
    AppCompatImageView liveGiftImg;
    /**
     * onEntryLive dereferences this without a null check, so it must run after the views are
     * bound.
     */
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.live_avatar_img)
    AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_name_tv)
    AppCompatTextView liveNameTv;
    @BindView(R.id.live_reconnect_tv)
    AppCompatTextView liveReconnectTv;
    @BindView(R.id.live_leave_img)
    AppCompatImageView liveLeaveImg;
    //有人@我
    @BindView(R.id.tv_at)
    AppCompatTextView tvAt;
    @BindView(R.id.tv_live_follow)
    HTextView tvLiveFollow;
    @BindView(R.id.svgView)
    SVGAImageView svgView;
    @BindView(R.id.tv_chat_unread_count)
    TextView tvChatUnreadCount;
    /**
     * Mike-control icon, shown only while mic control state is 1 and the room is in queue mode.
     */
    @BindView(R.id.iv_mike_control)
    AppCompatImageView mIvMikeControl;
    @BindView(R.id.send_gift_progress)
    SendGiftProgressView sendGiftProgress;//发送礼物进度
    @BindView(R.id.aciv_pub_bg)
    AppCompatImageView acivPubBg;
    @BindView(R.id.live_pub_rv)
    RecyclerView livePubRv;
    @BindView(R.id.space_pub_top_margin)
    Space spacePubTopMargin;
    //聊天列表未读msg数
    @BindView(R.id.pub_unread_tv)
    TextView pubUnreadTv;
    /**
     * Holds the adapter and data list for rvFunctionList's resources, separate from the bound
     * RecyclerView itself.
     */
    private LiveResourceAdapter mLiveResourceAdapter;
    @BindView(R.id.rv_function_list)
    RecyclerView rvFunctionList;
    @BindView(R.id.rv_link_voice_self)
    RecyclerView rvLinkVoiceSelf;
    @BindView(R.id.rv_link_voice_self_manager)
    RecyclerView rvLinkVoiceSelfManager;
    //音浪相关
    @BindView(R.id.rv_link_voice_target_manager)
    RecyclerView rvLinkVoiceTargetManager;
    @BindView(R.id.rv_link_voice_target_p_k)
    RecyclerView rvLinkVoiceTargetPK;
    @BindView(R.id.rv_link_voice_self_p_k)
    RecyclerView rvLinkVoiceSelfPK;
    @BindView(R.id.group_right_of_pub)
    Group groupRightOfPub;
    /**
     * Receives anchor level updates both from ULIVE_ANCHOR_UPGRADE and, for the current anchor
     * only, from ULIVE_ANCHOR_PERIOD.
     */
    @BindView(R.id.mAnchorLevelProgressView)
    AnchorLevelProgressView mAnchorLevelProgressView;
    /**
     * Chat message list; isExist scans its rows to merge repeated gifts and onFollowULiveResponse
     * redraws it.
     *
     * The adapter and layout manager are nulled in onDestroyView after the RecyclerView drops the
     * adapter.
     */
    // 公屏adapter
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;
    private UnionSimpleAudienceAdapter mAudienceAdapter;
    /**
     * The timer and parser are created in code rather than injected, so they may be null until
     * then.
     *
     * The single combo-gift flush timer. createGiftRefreshTime cancels any old instance before
     * replacing it, so at most one runs at a time.
     *
     * Created lazily for the first burst gift; while it is non-null, later burst gifts add their
     * messages without starting another timer.
     */
    // 连彩礼物刷新相关
    private CountDownTimer mGiftRefreshTimer;
    private SVGAParser mSVGAParser;
    /**
     * Created empty by initLiveResourceAdapter and handed to the bottom bar adapter. getWidth
     * tolerates null or empty, but giftPopPosition iterates it directly, so it must exist first.
     *
     * Filtered copy of the server resource list; onLiveResourceItemClick indexes it with the
     * adapter position, so it relies on the adapter showing this list in the same order.
     *
     * Null means no resource list is loaded, and showGiftPop then answers false.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    /**
     * Starts as null and is only present once a red packet float view has been made.
     *
     * Created in code in initViews rather than inflated, so it is registered as an ignored view
     * with the slide view by hand.
     *
     * Null until it is assigned, so red-packet updates skip it until then.
     *
     * Created lazily elsewhere; show() null-checks this and the two views below before calling
     * liveFull().
     */
    private RedPacketFloatView redPacketFloatView = null;//红包悬浮窗

    /**
     * One adapter per link-voice RecyclerView (self, self manager, self PK, target manager, target
     * PK), so each list keeps its own data and refresh cycle.
     *
     * All five adapters are refreshed together by message 112.
     */
    private ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    /**
     * Five seat adapters. handleVoiceSpeaking does nothing until every one of them has been
     * created.
     */
    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;

    /**
     * Built on first use by showLiveHandUpLianMaiDialog and kept for later requests.
     */
    private CommDialog commDialog;
    /**
     * Send-gift dialog whose anchor list is reloaded whenever the queue changes or an anchor goes
     * off air.
     *
     * Used directly by the clear-gift button, which skips the fast-click check.
     *
     * Created lazily on the first showGiftDialog call and then reused, so its listeners and
     * constructor arguments come only from that first call.
     */
    private QueueMICSendGiftDialog sendGiftDialog;
    /**
     * When true, slideRightHide leaves the float group and the float web in their current state
     * instead of shrinking and hiding them; isShowMobileInWatch exposes this flag.
     *
     * Set from EffectConfig, where only the value 1 counts as enabled.
     *
     * Gates the webp effects for gifts, couple gifts and props; the regular gift animation in
     * onReceiveGift ignores it.
     *
     * Gates the full-screen webp effect of cross-PK gifts.
     *
     * Gates only the large webp effect in onReceiveGift; the row animation still plays when this
     * is false.
     */
    private boolean mShowGiftEffect;
    /**
     * Exposed through isShowMobileInWatch; see that method.
     */
    private boolean mShowMobileInWatch;
    //公屏输入框
    ULiveSendLiveMsgDialog msgDialog;

    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private MsgFragmentHalf msgFragmentHalf;
    private LianMaiInviteDialog mLianMaiInviteDialog;
    /**
     * Apply-list dialog, dismissed when this user's own voice link starts.
     */
    private ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;
    private SuperRedPacketDialog mSuperRedPacketDialog;//超级红包弹框
    private RedPacketResultListDialog redPacketResultListDialog;//红包弹框
    private OpeningGuardDialog openingGuardDialog;
    /**
     * Each new pop-up dismisses the previous instance before replacing it, so at most one of these
     * is held.
     */
    private ReturnPackagePagDialog returnPackageDialog;
    private UserOpenBlindBoxDialog blindBoxDialog;
    /**
     * Replaced the same way as returnPackageDialog: the old dialog is dismissed before a new one
     * is shown.
     */
    private LuckyStarDialog luckyStarDialog;
    private GuidePopupWindow sendGiftGuidePopupWindow = null;
    /**
     * Replaced on every reLoad; when it carries a live, its live id is pushed to LiveUnionManager
     * as the new lid.
     */
    private Anchor mAnchor;
    /**
     * Replaced only by a successful onEntryNewLiveRoomResponse that carries data; otherwise the
     * previous value stays.
     *
     * Must be non-null for winning slides and bulletins to show; while it is null those messages
     * are dropped.
     *
     * Read by playMsgLimit; while it is still null, every message with expand info is treated as
     * limited.
     */
    private UserBase userBase;
    /**
     * Final and set to -1L, so it holds the same value for the fragment's whole life.
     */
    private final long reAnchorId = -1L;
    /**
     * Filled only when the arguments contain an "anchorList" entry; otherwise it stays null and
     * position stays 0.
     */
    //主播列表
    private ArrayList<AnchorSlide> anchorList;
    /**
     * Starts as null; code that reads it before entry data arrives must handle null.
     *
     * Refreshed from LiveUnionManager each time onFetchOnLiveAnchorResponse stores a new union
     * live user.
     *
     * Also decides whether an IM reconnect triggers reconnectFetchData; while it is null, the
     * reconnect only refreshes the push state.
     *
     * Stays null until entry data arrives. showAudienceDialog returns early while it is null.
     *
     * Holds the entry data from the latest onEntryLive call and is replaced on every room entry.
     *
     * Replaced with the manager's current entry data when the live user who went off air is the
     * room's current live user.
     *
     * The source of the linked user; while it is null, updateUnionLive returns without changing
     * any view.
     */
    //切后台要重新请求
    private LiveUnionEntryData mLiveUnionEntryData = null;
    /**
     * Must be non-null before liveVoiceStart will unmute the microphone, so it is stored before
     * any voice start.
     */
    //个人Token信息
    private AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * Host activity; it owns the lifecycle for user-info observers, is the scope of
     * UnionLiveViewModel and is the context for PageRouter jumps.
     *
     * The host activity used to build plain dialogs and popups and to reach the activity-level
     * fragment manager.
     *
     * Captured in initVariables; the shared view models use it as their owner, so every fragment
     * of the same activity gets the same instances.
     *
     * Host activity, used as the Context for the preference reads and writes here.
     */
    //Host
    private FragmentActivity mHost;
    /**
     * When non-null, it is passed to the chat input dialog instead of the result of
     * fetchProfile().
     */
    String title;
    /**
     * Start index into anchorList, handed to the slide view only when a list is present.
     */
    private int position;
    /**
     * True exactly when the "anchor" argument is missing or null, meaning this user is pushing the
     * stream; it chooses push-state over player-state observation and is passed to the chat
     * adapter.
     *
     * Set on the anchor side, where it enables the back-soon system text check and hides 500B gift
     * slides.
     */
    //是否是主播
    private boolean isAnchor;

    /**
     * Set when the IM connection fails and cleared again by onRefreshPush, so a refresh only does
     * something after a failure.
     *
     * Set to true when an anchor receives the system text saying the host will be back soon; it is
     * set just before onRefreshPush(false).
     */
    private boolean isNet;//是否可连接网络
    /**
     * Defaults to false, so the fragment starts in the non-voice state until it is set.
     *
     * Kept in step with FloatingApplication.isLiveVoice each time it changes, so code outside this
     * fragment sees the same link state.
     *
     * Copied into FloatingApplication.isLiveVoice whenever the voice session is ended here.
     *
     * True between this user's own ULIVE_VOICE_START and ULIVE_VOICE_END, and mirrored into
     * FloatingApplication.isLiveVoice at each change.
     */
    //是否是连麦状态
    //是否为语音
    private boolean isVoice = false;//是否是语音直播
    private boolean isNetControlOpen = false;//是否控制网路
    /**
     * All four are cleared on every successful advertisement response; in the code shown only
     * isShowBanner can be set back to true there.
     */
    private boolean isShowActivity = false;
    /**
     * Decides whether a non-empty banner or web banner is shown; when it is false, the banner data
     * is still loaded but the view stays GONE.
     *
     * All three flags are set back to false at the start of each onEntryLive.
     *
     * Read together with the two empty flags below whenever the send progress bar hides, to decide
     * which banners come back.
     */
    private boolean isShowBanner = false;
    private boolean isShowVoice = false;
    private boolean isShowRedPacket = false;
    //消息类型（弹幕）
    private int chatType;
    /**
     * Starts as true, so the first state assumed is a succeeded connection until something clears
     * it.
     *
     * Starts true, so showConnectTips keeps the reconnect banner hidden until a failed connection
     * is recorded here.
     */
    private boolean mIMConnectSucceed = true;
    /**
     * Copied once from the anchor's live info at creation; it stays false when the anchor or its
     * live object is null.
     */
    // 是否是pk状态
    private boolean mPk = false;

    /**
     * These view model references start as null (the others by Java default), so they are only
     * usable after being assigned.
     */
    private UnionLiveViewModel mUnionLiveViewModel = null;
    //用户相关的VM，如LiveViewModel是在直播间的VM
    private UserViewModel mUserViewModel;
    private RelationViewModel mRelationViewModel;
    private LiveViewModel mLiveViewModel;
    /**
     * Gets the room's module background URL in onEntryLive and is used there without a null check,
     * so it must be set first.
     */
    private SharedLiveViewModel sharedLiveViewModel = null;
    private MixFightVM mMixFightVM = null;
    private MiscViewModel mMiscViewModel = null;

    /**
     * Android recreates fragments through their public no-argument constructor, for example after
     * a configuration change, so this constructor must stay public and take no parameters.
     */
    public LiveUnionFragment() {

    }

    //是否关注主播
    private boolean mFollowed;
    /**
     * Written only through isBlack(boolean).
     */
    private boolean isBlack = false;//是否黑名单
    /**
     * canMoveUp lets messages be mirrored into msgDialog only when this is positive and the room
     * is in queue mode.
     *
     * Number of pixels the view is moved up when the keyboard opens and moved back down when it
     * closes.
     */
    //顶部位移高度值
    int distanceTopForMoveUp;
    /**
     * Bottom edge of the PK area in parent coordinates: PK height plus viewRTCPlaceY.
     * onViewCreated seeds it with width*3/4, so a 1080 px wide screen gives 810 + viewRTCPlaceY.
     */
    private int pkRightY = 0;
    private BecomeAdminHintDialog becomeAdminHintDialog;
    /**
     * Set only from a successful car-switch response (value 1 means on), and then used to pick the
     * toast text.
     *
     * 显示座驾动画
     */
    private boolean showMount;
    /**
     * Starts as null rather than as an empty map, so readers must check it before use.
     *
     * Created lazily on the first non-empty volume report and cleared on every report. It maps a
     * remote uid to 1 for speaking and 0 for silent.
     *
     * Created empty in initVariables, keyed by a Long id.
     *
     * Cleared on reLoad so speaking state from the previous room is dropped.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap = null;

    /**
     * The chat and at-mention strings start empty rather than null, so string methods can be
     * called on them before any input arrives.
     *
     * Both chat strings start empty, not null, and change only through setChatContent and
     * setAtContent.
     *
     * Starts empty so the first input dialog opens without a draft. Later openings reuse whatever
     * updateContent last stored.
     */
    //上次发消息的内容
    private String chatContent = "";
    //@的文本内容
    private String atContent = "";
    /**
     * Time of the latest @ hint. The delayed hide in showAtTextView compares against it, so a
     * newer mention keeps the hint visible.
     */
    private long atTime;
    /**
     * Reset to 0 when the input dialog reports empty content, which drops the @ target from the
     * next message.
     */
    //被@的人uid
    private long atUid;
    /**
     * Defaults to true, so the starting state counts as being at the bottom.
     *
     * Starts true and changes only through setIsBottom.
     *
     * Read by goBottom: when true, a new public message scrolls the list; when false, the message
     * is counted as unread instead.
     *
     * Whether the public message list is at its end; scrollToBottom and resetView set it back to
     * true.
     *
     * Whether the chat list is scrolled to the end; the unread badge is only hidden on tap while
     * this is true.
     */
    //是否拉到底部
    private boolean isBottom = true;
    /**
     * Stamped just before preloadUrl in startPreload.
     */
    long startTime;
    private boolean isNewUser;
    private boolean isNewUserHint;
    /**
     * A counter that starts at 0.
     *
     * Counts heartbeats sent since the link began, and liveVoiceEnd resets it to 0.
     *
     * voiceHeartbeatLimit ends the voice session once this count reaches 3.
     *
     * Reset to 0 on every ULIVE_VOICE_REPLY; voiceHeartbeat and the what-107 handler message,
     * which are not in this part of the class, are the other side of this counter.
     *
     * Counts heartbeats that were actually sent; the increment follows the send, so a skipped
     * heartbeat never counts.
     */
    //已发送的语音心跳次数
    private int mVoiceHeartbeatCounts = 0;
    private GuideTrueLoveWindow guideTrueLoveWindow = null;
    /**
     * Time of the last recorded like tap in milliseconds. 0 means no tap has been recorded yet,
     * and addPraiseRequest treats the next tap as the first one.
     *
     * Cleared to 0 in onPraiseResponse after each praise result.
     *
     * Timestamp in milliseconds. Message 113 resets it to 0 once more than 200 ms have passed
     * since it was set.
     */
    private long lastAddLikeTime = 0L;
    /**
     * Incremented only by goBottom while isBottom is false, and shown in pubUnreadTv.
     */
    //离开底部消息数量
    private int pubUnreadCount;
    private boolean isKeyBordOpen;
    private int keyBordHeight;
    private int height1;
    private int height2;

    /**
     * Drives the sideways show and hide of clContent. onSlideMove follows the finger while it
     * moves, and onSlideCancel settles the overlay when the gesture ends. slideLeftShow and
     * slideRightHide put the overlay and the floating widgets into their final full or mini state.
     */
    LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        @Override
        public void onSlideCancel() {
            // Only a visible overlay is settled; when it is already gone, releasing the finger
            // leaves it as it is.
            if (clContent != null && clContent.getVisibility() == View.VISIBLE) {
                int width = clContent.getWidth();
                // A view that has not been measured reports width 0. Falling back to the real
                // screen width keeps the halfway test and the later alpha math meaningful.
                if (width == 0) {
                    width = DensityUtil.getScreenWidthReal(getHostActivity(LiveUnionFragment.this));
                }
                // Past the halfway point the slide completes, otherwise it springs back. With
                // width 1080, a translationX of 600 is over 540, so the overlay slides out; a
                // translationX of 400 returns it to 0.
                if (clContent.getTranslationX() > width / 2) {
                    // Animates to the full width and alpha 0 over 200 ms. Only after that does the
                    // end action hide the overlay and reset its translation and alpha, so the next
                    // show starts from a clean resting state.
                    clContent.animate().translationX(width)
                            .alpha(0).setDuration(200).withEndAction(() -> {
                        // The view may be gone by the time the 200 ms animation ends, so it is
                        // checked again inside the end action.
                        if (clContent != null) {
                            clContent.setVisibility(View.GONE);
                            clContent.setTranslationX(0);
                            clContent.setAlpha(1f);
                        }
                    }).start();

                } else {
                    // The spring-back restores both translation 0 and alpha 1 over the same 200 ms
                    // duration as the slide-out.
                    clContent.animate().translationX(0)
                            .alpha(1).setDuration(200L).start();
                }
            }
        }

        @Override
        public void onSlideMove(float mv) {
            if (clContent != null) {
                int width_temp = clContent.getWidth();
                // Same fallback as in onSlideCancel. Without it, a width of 0 would make mv /
                // width infinite or NaN and break setAlpha.
                if (width_temp == 0) {
                    width_temp = DensityUtil.getScreenWidthReal(LiveUnionFragment.getHostActivity(LiveUnionFragment.this));
                }
                int width = width_temp;

                if (clContent.getVisibility() == View.VISIBLE) {
                    // A rightward drag moves the visible overlay with the finger and fades it
                    // linearly. With width 1080 and mv 270, translationX is 270 and alpha is 1 -
                    // 0.25 = 0.75.
                    if (mv > 0) {
                        clContent.setTranslationX(mv);
                        clContent.setAlpha(1f - mv / width);
                    } else {
                        // A leftward drag on an overlay already pushed off to the right brings it
                        // back from the right edge. With width 1080 and mv -270, translationX
                        // becomes 810 and alpha becomes 0.25.
                        if (clContent.getTranslationX() > 0) {
                            clContent.setTranslationX(width + mv);
                            clContent.setAlpha(-mv / width);
                        } else {
                            // A leftward drag on an overlay already at rest pins it at 0 with full
                            // alpha, so it can never move past the left edge.
                            clContent.setTranslationX(0);
                            clContent.setAlpha(1);
                        }
                    }
                } else {
                    // When the overlay is gone, only a leftward drag brings it in: it is made
                    // visible and placed at width + mv, so it enters from the right edge. A drag
                    // with mv of 0 or more changes nothing.
                    if (mv < 0) {
                        clContent.setVisibility(View.VISIBLE);
                        clContent.setTranslationX(width + mv);
                        clContent.setAlpha(-mv / width);
                    }
                }
            }

        }

        @Override
        public void priseClick(float x, float y) {
            // Passes the tap position straight on to callAddPraiseRequest with this fragment.
            callAddPraiseRequest(LiveUnionFragment.this, x, y);
        }

        @Override
        public void slideLeftShow() {
            clContent.setVisibility(View.VISIBLE);
            clContent.setAlpha(1f);
            clContent.setTranslationX(0);

            if (worldNoticeView != null) {
                worldNoticeView.changeMini(false);
            }
            if (getActivityCountdownView(LiveUnionFragment.this) != null) {
                getActivityCountdownView(LiveUnionFragment.this).liveFull();
            }

            if (getFloatGroupView(LiveUnionFragment.this) != null) {
                // The float group is removed from the slide view's ignored views before it goes
                // back to full layout; both lookups are null-checked because either view may be
                // absent.
                if (callGetSlideView(LiveUnionFragment.this) != null) {
                    callGetSlideView(LiveUnionFragment.this).removeIgnoredView(getFloatGroupView(LiveUnionFragment.this));
                }
                getFloatGroupView(LiveUnionFragment.this).liveFull();
            }
            callChangeFloatWebVisible(LiveUnionFragment.this, true);
            // The PK keyboard area is shown and the send-gift clear icon hidden, the reverse of
            // slideRightHide.
            flPkKeyboard.setVisibility(View.VISIBLE);
            acivSendGiftClear.setVisibility(View.GONE);
        }

        @Override
        public void slideRightHide() {
            clContent.setVisibility(View.GONE);
            clContent.setAlpha(1f);
            clContent.setTranslationX(0);
            if (worldNoticeView != null) {
                worldNoticeView.changeMini(true);
            }
            if (getActivityCountdownView(LiveUnionFragment.this) != null) {
                getActivityCountdownView(LiveUnionFragment.this).liveMini();
            }
            // When mShowMobileInWatch is true, the float group keeps its full layout and the float
            // web keeps its visibility; only the other widgets go mini.
            if (getFloatGroupView(LiveUnionFragment.this) != null && !isShowMobileInWatch(LiveUnionFragment.this)) {
                getFloatGroupView(LiveUnionFragment.this).liveMini();
            }
            if (!isShowMobileInWatch(LiveUnionFragment.this)) {
                callChangeFloatWebVisible(LiveUnionFragment.this, false);
            }
            flPkKeyboard.setVisibility(View.GONE);
            // After showing the clear icon, callDealSendGiftClearIcon runs so the icon's state is
            // handled at the same moment it becomes visible.
            acivSendGiftClear.setVisibility(View.VISIBLE);
            callDealSendGiftClearIcon(LiveUnionFragment.this);
        }


        @Override
        public void pkRightClick(int clickView) {
        }
    };
    /**
     * A value of -1 suppresses the @ hint entirely in showAtTextView.
     *
     * Chat position recorded when a chat line mentions this user; it is the index the mention view
     * jumps to.
     *
     * Chat index to jump to from the unread badge; the jump happens only when 0 <= index < message
     * count.
     */
    //跳转位置
    private int skipChatPosition = -1;

    /**
     * Stored first so the no-argument setGiftLayoutParams reads the new orientation value.
     */
    private int landscape = 0;
    /**
     * Together with viewRTCPlaceHeight and viewRTCPlaceY, gives the bottom offset that gift-car
     * animations use in portrait.
     */
    private int sendGiftDialogOutHeight = 0;
    /**
     * These layout params start as null, so any code that adjusts these views must check them
     * first.
     *
     * Layout params are cached once in onViewCreated so later layout passes can change margins
     * without recasting the views' params.
     *
     * Cached layout params of the two gift rows; both gift layout methods write bottomMargin on
     * these, and both return early while either is null.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    /**
     * One params object is reused and changed for each scene, so every switch has to clear the
     * constraints of the other scene.
     */
    //入场大动画view的布局参数
    private ConstraintLayout.LayoutParams enterAnimLP = null;

    /**
     * Is OR-ed with isAnchor when the chat input dialog is built, so viewers with this flag set
     * get the same input mode as the anchor.
     */
    private boolean mHideHotKeyInput = false;
    /**
     * Both banners start counted as empty (true) until content is known.
     *
     * Set when setBanner gets a null or empty list, so the image banner stays hidden.
     */
    private boolean mBannerEmpty = true;
    private boolean mBannerWebViewEmpty = true;
    private boolean mCallToolsJsMethod = false;
    /**
     * One-shot guards so each tool state is pushed to the more-layout only on the first "more"
     * click of this fragment instance.
     *
     * Both are reset to false in reLoad.
     */
    private boolean mCallToolsCarJsMethod = false;
    private boolean mCallToolsGiftEffectJsMethod = false;

    /**
     * Payload for the floating web panel. While it is null, changeFloatWebVisible does nothing
     * either way, so it must be set before the panel is shown or hidden.
     *
     * Last pop-frame payload received; it is overwritten even when the payload is null.
     */
     FramePopIM framePopIM = null;

    /**
     * Gift messages waiting to be flushed to the chat list. addLiveGliftMsg creates the list
     * lazily, and addGiftWrapper adds nothing while it is null. Every entry holds a UnionGift
     * payload, which addGiftWrapper relies on when it casts old entries.
     *
     * Pending gift messages waiting to be flushed into the public list by refreshGiftMsg.
     *
     * Created on the first gift message and then filled through addGiftWrapper.
     */
    private List<PayloadWrapper> giftWrapper;
    /**
     * Created lazily on the first show and set back to null when hidden, so null means no
     * countdown float exists.
     */
    private ActivityCountdownView mActivityCountdownView = null;
    private FloatGroupView floatGroupView = null;
    private FloatWebView floatWebView = null;
    /**
     * Starts as null; the getRvLinkVoiceSelfPKLP accessor returns it as is, so callers can receive
     * null.
     *
     * Captured in onViewCreated from the self link-voice list.
     */
    private ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP = null;
    private int rvLinkVoiceSelfPKTopMargin = 0;
    /**
     * These listener fields take Kotlin lambdas of type Function1 that return Unit. They start as
     * null, so any caller must check them before invoking.
     *
     * Kotlin Function1 built in initUnionModeListener. Because the return type is Unit, the Java
     * body returns null.
     *
     * The four listener fields keep the exact lambda instances handed to the singleton managers,
     * because onDestroy must remove those same objects; a new lambda would not match, and the old
     * one would stay registered.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener = null;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener = null;
    private Function1<CrossFightModule, Unit> crossFightModuleListener = null;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener = null;
    /**
     * Starts at -1, a value apart from the 0 and positive values a status count would take.
     *
     * Set to 1 once a link token has arrived.
     *
     * Voice-link network status; a failed IM connect moves it from 1 to 2 and leaves every other
     * value unchanged.
     *
     * Set to 1 when an anchor voice invite event arrives.
     */
    private int voiceUserNetStatus = -1;
    /**
     * Touched only for the anchor in showConnectTips. It is set true when the connection is lost
     * and back to false once it returns, so each change is handled only once.
     *
     * Reset to false in onDestroy.
     */
    private boolean mNotNeedSetChronometerStop = false;
    /**
     * Self-side voice-link windows; when empty, a placeholder from getLinkVoiceManagerTemp is
     * added so the adapter always receives at least one item.
     *
     * Manager voice windows for this room; ULIVE_MANAGER_CHANGE clears it and adds at most one
     * entry, so it holds zero or one manager after each change.
     */
    private List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers = null;
    /**
     * Both are 0 until viewRTCPlace has been measured, so a 0 here means no layout pass has been
     * recorded yet.
     *
     * Top offset used in every pkRightY calculation.
     */
    //RTC视图Y轴位置
    private int viewRTCPlaceY = 0;
    private int viewRTCPlaceHeight = 0;
    /**
     * Appended to the true-love jump URL as needGuide, then cleared after each jump, so a true
     * value applies to one jump only.
     */
    private boolean trueloveNeedGuide = false;
    /**
     * Must be removed from viewRTCPlace's ViewTreeObserver on teardown, or the observer keeps
     * calling it after the view is gone.
     */
    private ViewTreeObserver.OnGlobalLayoutListener viewRTCPlaceLayoutListener = null;

    /**
     * Gift id used by sendGiftWithGuide; -1 means no guide gift, so the plain gift dialog opens
     * instead.
     *
     * Gift code from the latest APP_GUIDE_SEND_GIFT, stored before the guide popup is shown.
     *
     * Set to -1 on reLoad so the next room starts without a pending guide gift.
     */
    private long giftCodeGuideSendGift = -1L;
    /**
     * Being a HashSet, a URL added twice is stored only once.
     *
     * Query-stripped URLs that a preload should hand back to the pool; a finished page is recycled
     * only when its URL is removed from here.
     */
    Set<String> usedUrl = new HashSet<>();
    /**
     * Preload URL list, copied fresh from the latest response on every preloadUrl call.
     *
     * Queue consumed by getUrl. Each entry taken is also recorded in usedUrl.
     */
    LinkedList<String> urls;
    //采用屏幕高度,适配全面屏
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;
    /**
     * First non-null preload response; later responses never replace it.
     */
    BaseResponse<PreloadUrlInfo> responseCache;

    private final String logStepTag = "stepTag";

    /**
     * Reads the fragment's private flag at call time, so it reflects the latest value set inside
     * the fragment.
     */
    public static boolean isShowMobileInWatch(LiveUnionFragment fragment) {
        return fragment.mShowMobileInWatch;
    }

    /**
     * Returns the stored LayoutParams reference, which is null until assigned, so callers must
     * handle null.
     */
    public static ConstraintLayout.LayoutParams getRvLinkVoiceSelfPKLP(LiveUnionFragment fragment) {
        return fragment.rvLinkVoiceSelfPKLP;
    }

    /**
     * Returns the stored top margin, which is 0 until set.
     */
    public static int getRvLinkVoiceSelfPKTopMargin(LiveUnionFragment fragment) {
        return fragment.rvLinkVoiceSelfPKTopMargin;
    }

    /*
     * Drives the message and gift overlay of a union live room. It takes audience, gift, mic-state and
     * like events, turns them into PayloadWrapper entries for the public chat list, and shows the
     * current anchor's details. Gift messages pass through a pending buffer: addLiveGliftMsg merges
     * combo gifts in addGiftWrapper, then either flushes them at once through refreshGiftMsg or leaves
     * combo gifts to a repeating 500 ms CountDownTimer. Data comes from several ViewModels observed
     * against the fragment or host lifecycle, and anchor identity falls back from the LiveUnionManager
     * entry data to the logged-in user. Static call and set helpers let other classes reach the
     * private members and fields.
     */

    /**
     * Ignores null wrappers. Otherwise the payload must be a LiveAudience, or the cast throws. It
     * shows the hot value, replaces the audience list wholesale, then hands a new
     * LianMaiListRefreshEvent(true, false, false) to the default EventBus.
     */
    private void audienceChanged(PayloadWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        LiveAudience audience = (LiveAudience) wrapper.getPayload();
        long hotValue = audience.getHotValue();
        // The text view may already be unbound, so it is null-checked, but the adapter update
        // below still runs.
        if (liveAudienceTv != null) {
            liveAudienceTv.setVisibility(View.VISIBLE);
            liveAudienceTv.setText(NumberFormater.format(hotValue, "E", "W"));
        }
        mAudienceAdapter.setList(audience.getAudiences());
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    /**
     * Wraps a gift the current user sent into a ULIVE_GIFT message for the current anchor. Combo
     * gifts (bursts > 0) get the current time and single gifts get 0. The HTML set here is rebuilt
     * in addLiveGliftMsg after a combo gift's count is changed.
     */
    private void addSelfGift(UnionGift gift) {
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setPayloadType(PayloadType.ULIVE_GIFT);
        wrapper.setLiveUid(getAnchorUid());
        wrapper.setPayload(gift);
        if (gift.getBursts() > 0) {
            wrapper.setTime(System.currentTimeMillis());
        } else {
            wrapper.setTime(0);
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml((UnionGift) wrapper.getPayload()));
        addLiveGliftMsg(wrapper);
    }

    /**
     * Acts only when the message targets the current user. Inside a LiveUnionActivity, status 0
     * unmutes the local audio stream, 1 and 2 mute it, and any other status leaves it unchanged. A
     * non-empty tip is shown as a toast for every status, even when nothing changes.
     */
    private void agoraMuteLocalVoice(LinkVoiceMikeIM im) {
        if (im.getUserId() == UserManager.getInstance().getMyUid()) {
            switch (im.getMikeStatus()) {
                case 0: {
                    if (getActivity() instanceof LiveUnionActivity) {
                        LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
                    }
                }
                break;
                case 1:
                case 2: {
                    //开启禁麦
                    if (getActivity() instanceof LiveUnionActivity) {
                        LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                    }
                }
                break;
            }
            if (!TextUtils.isEmpty(im.getShowTips())) {
                FloatingApplication.getInstance().showToast(im.getShowTips());
            }
        }
    }

    /**
     * Static bridges like this one let other classes call private members of a given fragment
     * instance. The fragment argument must not be null.
     */
    public static void callScrollToBottom(LiveUnionFragment fragment, boolean immediate) {
        fragment.scrollToBottom(immediate);
    }



    /**
     * A null nickname becomes empty. Then "  ID：" and the short id are appended, and the result
     * replaces the literal token content in the template. For example, nickname abc with id 123
     * puts "abc  ID：123" where that token stood.
     */
    private String buildShareContent(String nike, long shortId) {
        if (nike == null) {
            nike = "";
        }
        nike = nike + "  ID：" + shortId;
        return "\u3010content\u3011\u6027\u611f\u4e3b\u64ad\u5728\u7b49\u4f60\uff0c\u4e00\u8d77\u6765SampleApp\u5076\u9047\u5427>"
                .replace("content", nike);
    }

    private void buyWishList(CommDialog dialog) {
        // Observed against the host activity rather than the fragment, so the result still arrives
        // after the fragment's view is gone, as long as the activity is active. On success the
        // dialog is dismissed. On failure it stays open and only a toast is shown.
        mLiveViewModel.buyWishList().observe(mHost, baseResponse -> {
            if (baseResponse.succeed()) {
                FloatingApplication.getInstance().showLongToast(baseResponse.getMsg());
                if (dialog != null) {
                    dialog.dismiss();
                }

            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }



    //礼物动画在窗口中的Y坐标
    private int getGiftAnimationItemY(UnionGiftAnimationItemView giftReal) {
        // A null view yields 0, the same value as a view at the window's top edge. Index 1 of the
        // location array holds the y coordinate.
        if (giftReal != null) {
            int[] location = new int[2];
            giftReal.getLocationInWindow(location);
            return location[1];
        }
        return 0;
    }


    private void addPraise(int likeNum) {
        loveLikeLayoutReal.addLove(likeNum);
    }

    /**
     * Entry point for every gift message. A wrapper that isExist reports as already present only
     * triggers a redraw. Combo gifts get their displayed count from the loop count, are buffered
     * and left to the refresh timer, which is started here only if none exists. Other gifts are
     * buffered and flushed at once.
     */
    private void addLiveGliftMsg(PayloadWrapper wrapper) {
        if (isExist(wrapper)) {
            mPubAdapter.notifyDataSetChanged();
            return;
        }
        UnionGift gift = (UnionGift) wrapper.getPayload();
        if (gift.getBursts() > 0) {
            gift.setCount(gift.getLoopCount());
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(gift));
        if (giftWrapper == null) {
            giftWrapper = new ArrayList<>();
        }
        addGiftWrapper(wrapper);
        if (gift.getBursts() > 0) {
            //连击礼物
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
            return;
        }
        refreshGiftMsg();
    }


    /**
     * Merges a new gift into the pending buffer, per sender. For each buffered entry from the same
     * uid, a different gift id flushes the old entry to the screen first and drops it. The same
     * gift id with the same loopId is the same combo, so the old entry is dropped and the new one,
     * with the latest count, takes its place. The same gift with a different loopId keeps both
     * entries.
     */
    private void addGiftWrapper(PayloadWrapper wrapper) {
        if (giftWrapper != null) {
            List<PayloadWrapper> exceptList = new ArrayList<>();
            if (wrapper.getPayload() instanceof UnionGift) {
                for (PayloadWrapper wrapperOld : giftWrapper) {
                    UnionGift giftNew = (UnionGift) wrapper.getPayload();
                    // A missing loopId is assigned from DateUtil.getTimeDate() inside the loop, so
                    // a gift added to an empty buffer keeps its non-positive loopId.
                    if (giftNew.getLoopId() <= 0) {
                        giftNew.setLoopId(DateUtil.getTimeDate());
                    }
                    UnionGift giftOld = (UnionGift) wrapperOld.getPayload();
                    if (giftNew.getUser().getUid() == (giftOld.getUser().getUid())) {
                        if (giftNew.getGid() != giftOld.getGid()) {
                            //礼物不同，旧礼物先上屏
                            refreshLiveGliftMsg(wrapperOld);
                            exceptList.add(wrapperOld);
                        } else {
                            if (giftNew.getLoopId() == giftOld.getLoopId()) {
                                //loopId相同，一次连击事件，需要更新最后一次礼物信息
                                exceptList.add(wrapperOld);
                            }
                        }
                    }
                }
            }
            // Removal waits until after the loop because changing the list while iterating it
            // would throw ConcurrentModificationException.
            giftWrapper.removeAll(exceptList);
            giftWrapper.add(wrapper);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread. The posted callback holds a reference to the fragment for the
     * whole delay.
     */
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> list) {
        mPubAdapter.addAll(list);
        //等待1s后再处理
        new Handler().postDelayed(() -> scrollHistoryToBottom(), 1000);
    }

    /**
     * Every message goes to the chat adapter. It is copied into the open message dialog only when
     * canMoveUp allows.
     */
    private void addLiveMsg(PayloadWrapper wrapper) {
        mPubAdapter.addData(wrapper);
        if (msgDialog != null) {
            if (canMoveUp()) {
                msgDialog.addLivePub(wrapper);
            }
        }
    }

    /**
     * The first tap only records its time and posts message 113 to commHandler after 300 ms. After
     * that, a tap within 200 ms of the recorded time sends a like request, and a slower tap
     * replaces the recorded time. A fast tap does not move the recorded time. With taps at 0, 150
     * and 250 ms, only the 150 ms tap sends a request, and 250 becomes the new reference.
     */
    private void addPraiseRequest(float x, float y) {
        long nowTime = System.currentTimeMillis();
        if (lastAddLikeTime == 0) {
            lastAddLikeTime = nowTime;
            commHandler.sendEmptyMessageDelayed(113, 300);
            return;
        }
        if (nowTime - lastAddLikeTime < 200) {
            mLiveViewModel.likeOperation(getLiveId()).observe(LiveUnionFragment.this,
                    response -> onPraiseResponse(x, y, response));
        } else {
            lastAddLikeTime = nowTime;
        }
    }

    private boolean canMoveUp() {
        return distanceTopForMoveUp > 0 && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue();
    }

    /**
     * Hiding resets the float web view and returns. Showing creates the view for the ULIVE module
     * on first use, then pushes framePopIM into it. With framePopIM null, neither happens.
     */
    private void changeFloatWebVisible(boolean isShow) {
        if (framePopIM != null) {
            if (!isShow) {
                resetFloatWebView();
                return;
            }if(floatWebView == null) {
                floatWebView = new FloatWebView(mHost, RoomModule.ULIVE);
            }
            floatWebView.update(framePopIM);
        }
    }

    /**
     * Resets the anchor area to its empty state. It hands a UnionLiveUserEvent(0L) to the
     * EventBus, resets the mic leave time, hides the mic control, user row and level bar, clears
     * the anchor info and marks the stream as not pulled. The empty-anchor placeholder is shown
     * only in queue room mode.
     */
    private void clearLiveUser() {
        EventBus.getDefault().post(new UnionLiveUserEvent(0L));
        mUnionCardView.updateMikeLeaveTime(true, 0L);
        mIvMikeControl.setVisibility(View.GONE);
        setOnlineAnchorInfo("", "", false, 0.0);
        mLiveLlUser.setVisibility(View.GONE);
        mAnchorLevelProgressView.setVisibility(View.GONE);
        if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
            setActvAnchorEmptyVisible(true);
        }
        liveVideoViewSetStreamPulled(false);
    }


    /**
     * Applies WebView settings in two stages. Display and storage options are always set. When the
     * activity is missing or finishing, the method returns before cache mode, content access and
     * mixed-content mode are set, so those keep their defaults.
     */
    private void config(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);// 开启dom
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // When NetworkUtils.j() returns true, the default cache policy is used. Otherwise cached
        // content is preferred, and the network is used only when nothing is cached.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Builds a one-shot 500 ms timer. onTick is empty, so the 1000 ms interval has no effect. On
     * finish the timer flushes pending gifts and re-creates itself, so it repeats every 500 ms.
     */
    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer =
                new CountDownTimer(500, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the cycle once the view binding is gone, without scheduling another
                        // run.
                        if (livePubRv == null) {
                            return;
                        }
                        refreshGiftMsg();
                        createGiftRefreshTime();
                    }
                };
        mGiftRefreshTimer.start();
    }

    /**
     * Creates the fragment-scoped UserViewModel on first use. entryNewLiveRoom depends on this
     * running first, because it uses mUserViewModel right after the call.
     */
    private void dealEffectConfig() {
        if (mUserViewModel == null) {
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        mUserViewModel.effectConfig().observe(this, response -> onEffectConfigResponse(response));
    }


    /**
     * Uses the image of the first resource whose url is exactly "gift". When nothing matches, or
     * the match has an empty image, or the list is null or empty, the bundled gift drawable is
     * loaded instead.
     */
    private void dealSendGiftClearIcon() {
        String img = "";
        if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
            for (int i = 0; i < mLiveResourceData.size(); i++) {
                LiveResourceInfo resourceInfo = mLiveResourceData.get(i);
                if (resourceInfo != null && "gift".equals(resourceInfo.getUrl())) {
                    img = resourceInfo.getImgUrl();
                    break;
                }
            }
        }
        GlideLoader.loadWithCrossFade(mHost, TextUtils.isEmpty(img) ? Integer.valueOf(R.drawable.icon_live_gift) : img, acivSendGiftClear);
    }


    private void entryNewLiveRoom() {
        dealEffectConfig();
        mUserViewModel.fetchUserBaseInfo(getMyUid()).observe(LiveUnionFragment.this,
                response -> onEntryNewLiveRoomResponse(response));
    }

    /**
     * Refreshes the on-mic anchor and, when the gift dialog exists, the dialog's list of anchors
     * to send gifts to.
     */
    private void fetchAnchorInfo(boolean isSilence) {
        fetchOnLiveAnchor(isSilence);
        if (this.sendGiftDialog != null) {
            this.sendGiftDialog.getSendAnchorInitList();
        }
    }

    private void fetchOnLiveAnchor(boolean isSilent) {
        this.mUnionLiveViewModel.onlineData(getLiveId()).observe(this,
                response -> onFetchOnLiveAnchorResponse(isSilent, response));
    }

    /**
     * Stores the VIP title in the title field as a side effect. With no userBase it returns empty
     * and leaves title unchanged.
     */
    private String fetchProfile() {
        if (userBase != null) {
            title = CommonUtils.getTitle(userBase.getVipLevel());
            return title;
        }
        return "";
    }

    private void followAnchor(boolean isFollow) {
        mRelationViewModel.follow(isFollow, getAnchorUid(), getLiveId()).observe(this,
                response -> onFollowAnchorResponse(isFollow, response));
    }

    /**
     * Reads the manager's shared entry data, not this fragment's mLiveUnionEntryData field.
     * Without a live user there, it falls back to the logged-in user and then to an empty string.
     * getAnchorName and getAnchorShortUid follow the same order, with 0 as the last fallback for
     * the short id.
     */
    private String getAnchorHead() {

        LiveUnionEntryData liveEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveEntryData != null && liveEntryData.getLiveUser() != null && liveEntryData.getLiveUser().getUser() != null) {
            return liveEntryData.getLiveUser().getUser().getAvatar();
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getAvatar();
        }
        return "";
    }

    private String getAnchorName() {
        LiveUnionEntryData liveEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveEntryData != null && liveEntryData.getLiveUser() != null && liveEntryData.getLiveUser().getUser() != null) {
            return liveEntryData.getLiveUser().getUser().getName();
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getName();
        }
        return "";
    }

    private long getAnchorShortUid() {
        LiveUnionEntryData liveEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveEntryData != null && liveEntryData.getLiveUser() != null && liveEntryData.getLiveUser().getUser() != null) {
            return liveEntryData.getLiveUser().getUser().getShortId();
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getShortId();
        }
        return 0;
    }

    private void getActivityNormalLuckBag() {
        this.mMiscViewModel.getActivityNormalLuckBag().observe(this,
                response -> onActivityNormalLuckBagResponse(response));
    }

    /**
     * Order of choice: first the anchor's rectangle cover whenever mAnchor has a live object, even
     * if that URL is empty. Then the entry data's cover if it is non-empty. Last, a fixed default
     * image.
     */
    private String getCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        } else {
            if (mLiveUnionEntryData != null) {
                if (mLiveUnionEntryData.getUnionLive() != null) {
                    if (!TextUtils.isEmpty(mLiveUnionEntryData.getUnionLive().getCoverUrl())) {
                        return mLiveUnionEntryData.getUnionLive().getCoverUrl();
                    }
                }
            }
        }
        return "https://img.sampleapp.example/logo/40.png";
    }

    /**
     * The static accessors below read or write private state of the given fragment for other
     * classes, with no checks of their own.
     */
    public static QueueMICSendGiftDialog getSendGiftDialog(LiveUnionFragment fragment) {
        return fragment.sendGiftDialog;
    }

    public static void setAtContent(LiveUnionFragment fragment, String atContent) {
        fragment.atContent = atContent;
    }

    public static void setAtUid(LiveUnionFragment fragment, long atUid) {
        fragment.atUid = atUid;
    }

    public static void setChatContent(LiveUnionFragment fragment, String chatContent) {
        fragment.chatContent = chatContent;
    }

    public static void setChatType(LiveUnionFragment fragment, int chatType) {
        fragment.chatType = chatType;
    }


    public static void setGiftCodeGuideSendGift(LiveUnionFragment fragment, long giftCodeGuideSendGift) {
        fragment.giftCodeGuideSendGift = giftCodeGuideSendGift;
    }

    public static void setIsBottom(LiveUnionFragment fragment, boolean isBottom) {
        fragment.isBottom = isBottom;
    }


    public static void setNetControlOpen(LiveUnionFragment fragment, boolean isNetControlOpen) {
        fragment.isNetControlOpen = isNetControlOpen;
    }

    public static void setShowGiftEffect(LiveUnionFragment fragment, boolean showGiftEffect) {
        fragment.mShowGiftEffect = showGiftEffect;
    }


    public static void setSendGiftDialogOutHeight(LiveUnionFragment fragment, int outHeight) {
        fragment.sendGiftDialogOutHeight = outHeight;
    }

    /**
     * Each call method forwards straight to the private method of the same name on the given
     * instance, on the caller's thread.
     */
    public static void callAddPraiseRequest(LiveUnionFragment fragment, float x, float y) {
        fragment.addPraiseRequest(x, y);
    }

    public static void callAddSelfGift(LiveUnionFragment fragment, UnionGift gift) {
        fragment.addSelfGift(gift);
    }

    public static void callChangeFloatWebVisible(LiveUnionFragment fragment, boolean isShow) {
        fragment.changeFloatWebVisible(isShow);
    }

    public static void callCreateGiftRefreshTime(LiveUnionFragment fragment) {
        fragment.createGiftRefreshTime();
    }

    public static void callDealSendGiftClearIcon(LiveUnionFragment fragment) {
        fragment.dealSendGiftClearIcon();
    }


    public static void callGetLiveResourceList(LiveUnionFragment fragment) {
        fragment.getLiveResourceList();
    }

    public static LiveSlideView callGetSlideView(LiveUnionFragment fragment) {
        return fragment.getSlideView();
    }

    public static void callGoBottom(LiveUnionFragment fragment) {
        fragment.goBottom();
    }

    public static boolean callIsBottom(LiveUnionFragment fragment, RecyclerView recyclerView) {
        return fragment.isBottom(recyclerView);
    }

    public static void callIsToLiveGift(LiveUnionFragment fragment, String redirectType, boolean addHeart) {
        fragment.isToLiveGift(redirectType, addHeart);
    }

    public static void callMsgDialogHideKeyBord(LiveUnionFragment fragment) {
        fragment.msgDialogHideKeyBord();
    }

    public static void callMsgDialogOpenKeyBord(LiveUnionFragment fragment, int keyBordHeight) {
        fragment.msgDialogOpenKeyBord(keyBordHeight);
    }

    public static void callOnReceiveGift(LiveUnionFragment fragment, UnionGift gift) {
        fragment.onReceiveGift(gift);
    }

    public static void callRefreshGiftMsg(LiveUnionFragment fragment) {
        fragment.refreshGiftMsg();
    }

    public static void callSendActivityGiftSuccess(LiveUnionFragment fragment, GiftActivityInfo giftActivityInfo) {
        fragment.sendActivityGiftSuccess(giftActivityInfo);
    }

    public static void callSendGiftToAnchor(LiveUnionFragment fragment) {
        fragment.sendGiftToAnchor();
    }

    public static void callSendGiftToUser(LiveUnionFragment fragment, UserBase userBase, int luckyMultipleId) {
        fragment.sendGiftToUser(userBase, luckyMultipleId);
    }

    public static void callSetFontIsMax(LiveUnionFragment fragment, boolean isOpen) {
        fragment.setFontIsMax(isOpen);
    }

    public static void callSetGiftLayoutParams(LiveUnionFragment fragment, boolean hasBarrage) {
        fragment.setGiftLayoutParams(hasBarrage);
    }

    /**
     * Measured from the top. The banner's height counts only while the banner is visible, then
     * SizeUtils.a(10) is added. A visible banner 120 px tall gives 120 plus that value. Before
     * layout, getHeight returns 0, so the banner adds nothing.
     */
    private float calculateRedPacketY() {
        float y = 0;
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            y += liveActivityBanner.getHeight();
        }
        y += SizeUtils.dp2px(10);
        return y;
    }

    /*
     * Drives the player-facing overlay of a multi-host live room: it binds the view fields, fills five
     * voice-seat lists and a horizontal bottom function bar, and lays out a full-screen SVGA view for
     * combo-gift animations. Agora volume reports flow into handleVoiceSpeaking, which marks each seat
     * adapter as speaking or silent. Room-mode changes flow into the listener built by
     * initUnionModeListener, which decides which seat rows are shown. State shared across these paths
     * includes the adapters, mLiveResourceData, linkVoiceSpeakingMap and mScreenHeight. The init
     * methods touch bound views, so they must run after binding, and mScreenHeight must be set before
     * initSVGAParser.
     */






    /**
     * The adapter and listener fields below are plain fields, and the callbacks read them directly.
     * Each callback either null-checks them or assumes that the matching init method has already run.
     */

    /**
     * Returns an extra pixel offset chosen by the current union room mode: 68dp for the scuffle,
     * team, round, team-out and mixed-scuffle PK modes, 50dp for PK_MIX, and 0 for every other
     * mode.
     */
    private int getGiftLayoutParamsModeDValue() {
        int dValue = 0;
        switch (LiveUnionManager.Companion.getInstance().getUnionRoomMode()) {
            case PK_SCUFFLE:
            case PK_TEAM:
            case PK_ROUND:
            case PK_TEAM_OUT:
            case PK_MIX_SCUFFLE:
                dValue = DensityUtil.dp2px(68);
                break;
            case PK_MIX:
                dValue = DensityUtil.dp2px(50);
                break;
        }

        return dValue;
    }

    /**
     * Builds a placeholder host seat with uid -1. The mode listener treats a self host list
     * holding only one entry with uid -1 as empty.
     */
    private LinkVoiceWindow getLinkVoiceManagerTemp() {
        return new LinkVoiceWindow(
                -1,
                "暂无主持",
                "",
                false,
                0,
                -1,
                0,
                true,
                0,
                false,
                null
        );
    }

    private void getLiveAdvertisement() {
        // Observes with this fragment as lifecycle owner. Each call registers another observer on
        // the returned LiveData.
        mLiveViewModel.liveAdvertisement().observe(this, this::onLiveAdvertisementResponse);
    }

    private void getLiveResourceList() {
        // Silently does nothing until mUnionLiveViewModel is assigned.
        if (mUnionLiveViewModel != null) {
            mUnionLiveViewModel.getRoomResourceList(0).observe(this, this::onLiveResourceListResponse);
        }
    }

    /**
     * Returns an empty string when no user is logged in, so callers never receive null.
     */
    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns null when the fragment is not hosted by LiveUnionActivity, so every caller must
     * null-check.
     */
    private LiveSlideView getSlideView() {
        if (getActivity() instanceof LiveUnionActivity) {
            return ((LiveUnionActivity) getActivity()).getSlideView();
        }
        return null;
    }

    /**
     * Same rule as getSlideView: null unless the host is LiveUnionActivity.
     */
    private ViewGroup getSlideViewGroup() {
        if (getActivity() instanceof LiveUnionActivity) {
            return ((LiveUnionActivity) getActivity()).getRlLiveUnionParent();
        }
        return null;
    }

    /**
     * 获取itemDes的宽度
     */
    private int getWidth(int number) {
        // Falls back to a fixed 35dp when there are no bar items, which also avoids dividing by a
        // size of zero.
        if (mLiveResourceData == null || mLiveResourceData.size() == 0)
            return DensityUtil.dp2px2(35);
        int mGiftWidth = 0;
        int rvWidth = rvFunctionList.getWidth();
        int size = mLiveResourceData.size();
        // Width of one slot, found by integer division. For example, a 1080px bar with 6 items
        // gives 180, then 180*13/21 = 111. With number 2, the result is 111 + 2*180 = 471.
        int width = rvWidth / size;
        mGiftWidth = (width * 13) / 21;
        if (number > 0) {
            mGiftWidth += number * width;
        }
        return mGiftWidth;
    }

    /**
     * Finds the first item whose url is "gift" and counts its position from the end of the list.
     * For example, 5 items with the gift at index 1 give 5-1-1 = 3. It returns -1 when no such
     * item exists.
     */
    private int giftPopPosition() {
        int index = -1;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            String url = liveResourceInfo.getUrl();
            if ("gift".equals(url)) {
                index = mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourceInfo);
                break;
            }
        }
        return index;
    }


    /**
     * When the user is at the bottom, it scrolls; otherwise it only bumps the unread badge. The
     * badge is updated only if the view is still bound.
     */
    private void goBottom() {
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                // The badge text is the count, the literal "条", then the localized new-message
                // string.
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.live_new_msg));
            }
        }
    }




    /**
     * Static bridge that lets callers outside the instance, such as the more-panel callbacks, open
     * the wish list dialog.
     */
    public static void invokeShowAnchorWishListDialog(LiveUnionFragment liveUnionFragment, WishListInfo.WishListSetList wishListSetList) {
        liveUnionFragment.showAnchorWishListDialog(wishListSetList);
    }



    /**
     * A gift with loopId <= 0 starts a new combo. It gets the current time from DateUtil as its
     * id, and the gift is then stored back on the send object so both carry the same id.
     */
    private void handleH5SendGiftMsgNext(UnionGiftSend liveGiftSend, UnionGift liveGift) {
        long loopId = liveGift.getLoopId();
        if (loopId <= 0) {
            //没有连击ID是代表第一次连击
            loopId = DateUtil.getTimeDate();
            liveGift.setLoopId(loopId);
            liveGiftSend.setLiveGift(liveGift);
        }

        // The order is fixed: the gift is shown first, then recorded as the user's own gift. The
        // lucky-gift reward is handled only after both.
        onReceiveGift(liveGift);

        //接收我的赠送礼物信息
        addSelfGift(liveGift);

        //判断幸运礼物是否中奖
        if (liveGift.getLuckGoldNum() > 0) {
            //弹出幸运礼物的中奖得金币弹窗
            showSuperRedDialog(liveGift.getLuckGoldNum());
            // The reward dialog and the SVGA combo animation both start only when getLuckGoldNum
            // is positive.
            startSVGAAnimation();
        }
    }

    /**
     * Converts one Agora volume report into speaking flags; a volume above 20 counts as speaking
     * (1), otherwise 0. The local user arrives as uid 0 and is updated by the logged-in uid in
     * each adapter individually. Remote users are collected into the map and pushed to all
     * adapters at once. An empty or null list clears every speaking flag.
     */
    private void handleVoiceSpeaking(
            List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        if (linkVoiceSelfManagerAdapter == null
                || linkVoiceTargetManagerAdapter == null
                || linkVoiceSelfAdapter == null
                || linkVoiceSelfPKAdapter == null
                || linkVoiceTargetPKAdapter == null
        ) {
            // Returns silently while any adapter is missing, for example before the seat lists are
            // initialized.
            return;
        }

        //整理说话者信息
        if (EmptyUtil.isNotEmpty(speakers)) {
            if (linkVoiceSpeakingMap == null) {
                linkVoiceSpeakingMap = new HashMap<>();
            }
            // Cleared on every report, so the map holds only the speakers of the current report.
            linkVoiceSpeakingMap.clear();
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo speaker = speakers.get(i);
                if (speaker.uid == 0) {//自己说话时 uid==0
                    linkVoiceSelfManagerAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceTargetManagerAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceSelfAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceSelfPKAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceTargetPKAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);
                } else {
                    // Remote uids are widened to long to match the map key type.
                    linkVoiceSpeakingMap.put((long) speaker.uid, speaker.volume > 20 ? 1 : 0);
                }
            }
            // Applied after the loop so that every adapter sees the complete map of this report.
            linkVoiceSelfManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);

        } else {
            linkVoiceSelfManagerAdapter.unSpeakingAll();
            linkVoiceTargetManagerAdapter.unSpeakingAll();
            linkVoiceSelfAdapter.unSpeakingAll();
            linkVoiceSelfPKAdapter.unSpeakingAll();
            linkVoiceTargetPKAdapter.unSpeakingAll();
        }
    }

    /**
     * Static bridge used by beautyClick to open the beauty dialog.
     */
    public static void invokeShowBeautySettingDialog(LiveUnionFragment liveUnionFragment) {
        liveUnionFragment.showBeautySettingDialog();
    }


    /**
     * 创建右侧"更多"网页面板，设置点击回调并加入父布局
     */
    private void initAnchorUserMoreWebLayout() {
        // Creates the slide-in web panel for the union room, wires its callbacks and adds it to
        // mFlParent. It needs mHost and the bound views to be set.
        String LIVE_TOOLS = UrlConfig.getLiveToolsUnion();
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, LIVE_TOOLS,
                0, 0,
                getLiveId(),
                AnchorUserMoreWebLayout.Type.UNION, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void mountClick(int what) {
                invokeShowLiveMountDialog(LiveUnionFragment.this, what);
            }

            @Override
            public void cameraClick() {
            }

            @Override
            public void flashClick(boolean mIsFlashOpen) {
            }

            @Override
            public void shareClick() {
                // Sharing only hides the panel here.
                getAnchorUserMoreWebLayout(LiveUnionFragment.this).setVisibility(View.GONE);
            }

            @Override
            public void mirrorClick() {
            }

            @Override
            public void lianMaiClick() {
            }

            @Override
            public void beautyClick() {
                // The panel is hidden before the beauty dialog opens.
                getAnchorUserMoreWebLayout(LiveUnionFragment.this).setVisibility(View.GONE);
                invokeShowBeautySettingDialog(LiveUnionFragment.this);
            }

            @Override
            public void netControlClick() {//右侧弹窗点击网络状态条
                // Flips the network status flag each time the status bar item is clicked.
                setNetControlOpen(LiveUnionFragment.this, !getNetControlOpen(LiveUnionFragment.this));
            }

            @Override
            public void closeEffectClick() {

            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> faceEffectInfos) {
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> mLiveFramesInfos) {
                // Only an analytics event is sent; the passed list is not used.
                MobAgent.pushLiveSettingScreen(getContext());
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListInfo) {//愿望设置
                invokeShowAnchorWishListDialog(LiveUnionFragment.this, wishListInfo);
                MobAgent.pushClickRoomWishListSettingEntrance(getHostActivity(LiveUnionFragment.this));
            }

            @Override
            public void taskClick() {
                invokeShowLiveTaskDialog(LiveUnionFragment.this);
            }

            @Override
            public void giftEffectClick(int currentState) {
                // The Kotlin callback returns null, which stands for Unit, after saving the chosen
                // gift effect state.
                EffectExtKt.showGiftEffectSwitch(getHostActivity(LiveUnionFragment.this), currentState, open -> {
                    setShowGiftEffect(LiveUnionFragment.this, open);
                    return null;
                });
            }

            @Override
            public void fontClick() {
                // Large-font mode hides the banner, the group right of the public chat and the
                // bottom tab. It then shows tvCloseFont before switching the font on and logging
                // the event.
                liveActivityBanner.checkVisible(false);
                groupRightOfPub.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                callSetFontIsMax(LiveUnionFragment.this, true);
                MobAgent.pushRoomBigSubtitleOpen(getHostActivity(LiveUnionFragment.this));
            }
        });
        // The panel fills its parent and is anchored to the bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(layoutParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
    }

    private void initCrossFightModuleListener() {
        // Forwards each CrossFightModule update to onCrossFightModuleChanged.
        crossFightModuleListener = crossFightModule -> onCrossFightModuleChanged(crossFightModule);
    }

    private void initFloatGroup() {
        // resetRichRatioView runs before a new FloatGroupView replaces the field.
        resetRichRatioView();
        floatGroupView = new FloatGroupView(mHost, null, 0, "richRatioLive");
        // The view is registered with the slide view only when the host activity provides one.
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(floatGroupView);
        }
        floatGroupView.setInRoom(true);
        floatGroupView.setRoomType(RoomModule.ULIVE);
        // An 82dp square, configured before request() is called.
        int px = SizeUtil.dp2px(82f);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(px, px);
        floatGroupView.setLayoutParams(layoutParams);
        floatGroupView.setNeedVisible(true);
        floatGroupView.request();
    }

    private void initFloatWeb() {
        // resetFloatWebView runs before the field is replaced with a new FloatWebView.
        resetFloatWebView();
        floatWebView = new FloatWebView(mHost, RoomModule.ULIVE);
    }

    private void initLinkVoiceRV(
            ULiveLinkVoiceAdapter linkVoiceAdapter,
            RecyclerView recyclerView) {
        // Lists start vertical. The self PK, target PK and self rows become horizontal with an 8dp
        // transparent gap. The target PK row is also reversed, so its first item sits at the far
        // edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
        if (recyclerView.equals(rvLinkVoiceSelfPK) ||
                recyclerView.equals(rvLinkVoiceTargetPK) ||
                recyclerView.equals(rvLinkVoiceSelf)) {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.addItemDecoration(
                    new LinearItemDecoration(mHost,
                            LinearLayoutManager.HORIZONTAL,
                            DensityUtil.dp2px(8),
                            getResources().getColor(R.color.transparent)));
            if (recyclerView.equals(rvLinkVoiceTargetPK)) {
                linearLayoutManager.setReverseLayout(true);
            }
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(linkVoiceAdapter);
        // The RecyclerView is passed to the click handler so it can tell which of the five lists
        // was tapped.
        linkVoiceAdapter.setOnItemClickListener(
                (adapter, view, position) ->
                        onLinkVoiceItemClick(recyclerView, adapter, view, position));
    }

    private void initLiveResourceAdapter() {
        // The list is reused if it already exists, so data loaded earlier survives a rebuild of
        // the adapter.
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(layoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener(
                (adapter, view, position) -> onLiveResourceItemClick(adapter, view, position));
    }

    private void initSVGAParser() {
        // Tall screens above 1920px get an extra 70dp. This changes the field itself, so calling
        // the method twice adds the extra height twice.
        if (mScreenHeight > 1920) {
            mScreenHeight += DensityUtil.dp2px2(70);
        }
        // Width is height*9/16 using a shift by 4. For example, 1920 gives 17280 >> 4 = 1080.
        int width = (mScreenHeight * 9 >> 4);
        //采用屏幕高度设置连击动画View,适配全面屏
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) svgView.getLayoutParams();
        params.width = width;
        params.height = mScreenHeight;
        svgView.setLayoutParams(params);

        mSVGAParser = new SVGAParser(getActivity());
        // Each animation plays once.
        svgView.setLoops(1);
    }

    private void initTargetManagerListener() {
        // Forwards each LinkVoiceWindow update to onTargetManagerWindowChanged.
        targetManagerListener = linkVoiceWindow -> onTargetManagerWindowChanged(linkVoiceWindow);
    }

    private void initUnionModeListener() {
        // The listener exits without changes when the fragment is detached or any seat view is
        // unbound. It always returns null, which stands for Unit.
        unionRoomModeListener = new Function1<UnionRoomMode, Unit>() {

            //当前房间模式
            @Override
            public Unit invoke(UnionRoomMode mode) {
                if (!isDetached()
                        && mIvMikeControl != null
                        && llLianMaiUser != null
                        && rvLinkVoiceTargetManager != null
                        && rvLinkVoiceSelfPK != null
                        && rvLinkVoiceTargetPK != null
                        && rvLinkVoiceSelf != null

                ) {
                    //语音聊天显示，声音控制
                    if (mode.isQueue()) {//排队模式，右上角显示 mic开关
                        // In queue mode the mic toggle follows getControlMic; in every other mode
                        // it is hidden.
                        mIvMikeControl.setVisibility(LiveUnionManager
                                .Companion
                                .getInstance()
                                .getControlMic() ? View.VISIBLE : View.GONE);
                    } else {
                        mIvMikeControl.setVisibility(View.GONE);
                    }
                    //PK && 轮次房间显示，控制麦位列表用户显示
                    if (mode.isPkRound()
                            || mode.isPkTeamOut()
                            || mode.isPkMix()) {
                        llLianMaiUser.setVisibility(View.VISIBLE);
                        //更新对方主持麦位容器的显示与隐藏
                        CrossFightModule crossFightModule = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
                        //判断是否跨人才秀房间
                        if (mode.isPkMix() && crossFightModule != null && RoomModule.LIVE.name().equals(crossFightModule.getTargetModule())) {
                            rvLinkVoiceTargetManager.setVisibility(View.GONE);
                        } else {
                            rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                        }

                        rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                        rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
                        rvLinkVoiceSelf.setVisibility(View.GONE);
                        //调整横向麦位列表的上边距
                        if (getRvLinkVoiceSelfPKLP(LiveUnionFragment.this) != null) {
                            getRvLinkVoiceSelfPKLP(LiveUnionFragment.this).topMargin = getRvLinkVoiceSelfPKTopMargin(LiveUnionFragment.this);
                            rvLinkVoiceSelfPK.setLayoutParams(getRvLinkVoiceSelfPKLP(LiveUnionFragment.this));
                        }
                    } else {
                        // In non-PK modes, the user container becomes INVISIBLE rather than GONE
                        // when the self host list is empty or holds only the uid -1 placeholder,
                        // which keeps its layout space.
                        rvLinkVoiceTargetManager.setVisibility(View.GONE);
                        //本方副主持有用户即显示，无用户是隐藏
                        if (!EmptyUtil.isEmpty(getLinkVoiceManagerSelfUsers(LiveUnionFragment.this))
                                && (getLinkVoiceManagerSelfUsers(LiveUnionFragment.this).size() != 1
                                || getLinkVoiceManagerSelfUsers(LiveUnionFragment.this).get(0).getUid() != -1)
                        ) {
                            llLianMaiUser.setVisibility(View.VISIBLE);
                        } else {
                            llLianMaiUser.setVisibility(View.INVISIBLE);
                        }
                        if (mode.isQueue()) {
                            // The queue row is shown only when the linker manager has queued
                            // users. The self PK row is set INVISIBLE to keep its space, and the
                            // target PK row is removed.
                            if (EmptyUtil.isEmpty(LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceSelfList())) {
                                rvLinkVoiceSelf.setVisibility(View.GONE);
                            } else {
                                rvLinkVoiceSelf.setVisibility(View.VISIBLE);
                            }

                            rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
                            rvLinkVoiceTargetPK.setVisibility(View.GONE);
                        } else {//单人 && 人才秀
                            // Solo and talent modes use only the self PK row, with its margin
                            // re-applied.
                            rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                            rvLinkVoiceSelf.setVisibility(View.GONE);
                            rvLinkVoiceTargetPK.setVisibility(View.GONE);
                            //调整横向麦位列表的上边距
                            if (getRvLinkVoiceSelfPKLP(LiveUnionFragment.this) != null) {
                                getRvLinkVoiceSelfPKLP(LiveUnionFragment.this).topMargin = getRvLinkVoiceSelfPKTopMargin(LiveUnionFragment.this);
                                rvLinkVoiceSelfPK.setLayoutParams(getRvLinkVoiceSelfPKLP(LiveUnionFragment.this));
                            }
                        }
                    }
                    // The self host adapter is refreshed after every mode change, because its
                    // placeholder state feeds the visibility checks above.
                    if (getLinkVoiceSelfManagerAdapter(LiveUnionFragment.this) != null) {
                        getLinkVoiceSelfManagerAdapter(LiveUnionFragment.this).notifyDataSetChanged();
                    }
                }
                return null;
            }
        };
    }

    /*
     * Drives the viewer-side controls of a union live room: it turns server responses (effect config,
     * advertisements, resource list, anchor info, follow results) into view visibility and list
     * contents, and routes clicks on function items, chat links and voice-link windows to dialogs,
     * gift sending or page jumps. Shared room state lives in the LiveUnionManager and
     * LiveUnionLinkerManager singletons; this class reads mode, period and anchor data from them and
     * keeps the voice-link windows and their Agora playback volumes in step. Flags set by
     * onEffectConfigResponse (showMount, mShowGiftEffect) are read later by the "more" click, so the
     * tool states it pushes depend on that response having arrived first.
     */


    /**
     * Empty list: the row is shown only in out-room mode (INVISIBLE otherwise, keeping its layout
     * space) and a placeholder window is added. Non-empty list: each window's stored volume is
     * re-applied through Agora and the row is always shown.
     */
    private void initVoiceWindowData() {
        if (mLinkVoiceManagerSelfUsers == null) {
            mLinkVoiceManagerSelfUsers = new ArrayList<>();
        }
        if (EmptyUtil.isEmpty(mLinkVoiceManagerSelfUsers)) {
            if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isOutRoom()) {
                llLianMaiUser.setVisibility(View.VISIBLE);
            } else {
                llLianMaiUser.setVisibility(View.INVISIBLE);
            }
            mLinkVoiceManagerSelfUsers.add(getLinkVoiceManagerTemp());
        } else {
            for (LinkVoiceWindow linkVoiceManagerSelfUser : mLinkVoiceManagerSelfUsers) {
                if (linkVoiceManagerSelfUser!=null){
                    // The uid is narrowed to int for the Agora volume call; null entries are
                    // skipped.
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceManagerSelfUser.getUid(),
                            linkVoiceManagerSelfUser.getVolume());
                }

            }
            llLianMaiUser.setVisibility(View.VISIBLE);
        }

        // Runs after the placeholder step, so the adapter never gets an empty list; initStatus
        // follows setList so it acts on the new items.
        linkVoiceSelfManagerAdapter.setList(mLinkVoiceManagerSelfUsers);
        linkVoiceSelfManagerAdapter.initStatus();
    }


    /**
     * True when the visible extent plus scroll offset reaches the total range. Example: range
     * 1000, extent 400, offset 600 gives 1000 >= 1000, true; offset 590 gives 990, false. A null
     * view counts as not at the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int scrollLength = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        return scrollLength >= range;
    }

    /**
     * Merges a repeated burst gift into an existing chat row instead of a new one. A match needs
     * the same sender uid, loop id and gift id, with both bursts above 0; the first match gets the
     * incoming loop count and rebuilt HTML, and true is returned. Non-gift payloads and lists with
     * no match return false.
     */
    private boolean isExist(PayloadWrapper wrapper) {
        if (wrapper.getPayload() instanceof UnionGift) {
            UnionGift gift = (UnionGift) wrapper.getPayload();
            // A missing loop id (0 or less) is replaced with a value from DateUtil.getTimeDate();
            // this changes the incoming gift even when no row matches.
            if (gift.getLoopId() <= 0) {
                gift.setLoopId(DateUtil.getTimeDate());
            }
            if (mPubAdapter.getDatas() != null) {
                for (PayloadWrapper<Object> data : mPubAdapter.getDatas()) {
                    // The payload type check guards the cast to UnionGift below.
                    if (data.getPayloadType() == PayloadType.ULIVE_GIFT) {
                        UnionGift url = (UnionGift) data.getPayload();
                        if (gift.getUser().getUid() == url.getUser().getUid() && gift.getLoopId() == url.getLoopId()
                                && gift.getGid() == url.getGid() && gift.getBursts() > 0 && url.getBursts() > 0) {
                            url.setCount(gift.getLoopCount());
                            data.setContentShow(HtmlContentUtils.getGiftHtml(url));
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


    private void isToLiveGift(String jumpString, boolean bubble) {
        if (bubble) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (!TextUtils.isEmpty(jumpString)) {
            String temp = jumpString.replaceAll("popolive", "http");
            HttpUrl url = HttpUrl.parse(temp);
            // HttpUrl.parse returns null for text it cannot read as an http or https URL, so such
            // links do nothing beyond the analytics call.
            if (url != null && url.host() != null) {
                String path = url.host();
                if ("openfunction".equals(path)) {
                    String tid = url.queryParameter("tid");
                    // A missing tid parameter is null and never equals the live id text, so it
                    // falls to the bubble/notice branch.
                    if (("" + getLiveId()).equals(tid)) {
                        //直接去送礼
                        sendGiftToAnchor();
                    } else {
                        if (bubble) {
                            PageRouter.jump(getActivity(), temp);
                        } else {
                            //直接去送礼
                            sendGiftToAnchor();
                        }
                    }
                } else {
                    PageRouter.jump(getActivity(), temp);
                }
            }
        }
    }

    /**
     * The guide flag defaults to true; the first call stores false and clears isNewUser, later
     * calls change nothing. showTrueLoveGuide runs on every call either way.
     */
    private void judgeTip() {
        boolean appInfo = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true);
        if (appInfo) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        }
        showTrueLoveGuide();
    }


    private void scrollHistoryToBottom() {
        scrollToBottom(true);
    }

    /**
     * The response is not inspected: a heart is drawn at the touch point and the praise count
     * grows by 1 regardless of result.
     */
    private void onPraiseResponse(float rawX, float rawY, BaseResponse response) {
        loveLikeView.addView(rawX, rawY, loveLikeView.getHeight(), loveLikeView.getWidth());
        addPraise(1);
        lastAddLikeTime = 0;
    }

    /**
     * Copies the car's animation type, URL, size and duration into a LiveMount; whether it
     * actually plays is left to judgeMountShow.
     */
    private void showUserCarMount(UserCarEntity userCarEntity) {
        if (webpView == null) return;
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType(userCarEntity.getCarAnimationType());
        mount.setCarAnimationUrl(userCarEntity.getCarAnimationUrl());
        mount.setWebpHeight(userCarEntity.getWebpHeight());
        mount.setWebpWidth(userCarEntity.getWebpWidth());
        mount.setWebpMillisecond(userCarEntity.getWebpMillis());
        webpView.judgeMountShow(mount, getActivity());
    }

    /**
     * Flags change only on a successful response with data. The car mount is posted with a 0
     * delay, so it runs from the view's message queue after the current work rather than inline.
     */
    private void onEffectConfigResponse(BaseResponse<EffectConfig> response) {

        EffectConfig config = response.getData();
        if (response.succeed()) {
            if (config != null) {
                showMount = config.getShowCar() == 1;
                mShowGiftEffect = config.getShowGiftEffect() == 1;
                mShowMobileInWatch = config.getShowMobileInWatch() == 1;

                UserCarEntity userCarEntity = config.getUserCar();

                if (webpView != null && showMount && userCarEntity != null) {
                    webpView.postDelayed(() -> showUserCarMount(userCarEntity), 0);
                }
            }
        }


    }

    private void onEntryNewLiveRoomResponse(BaseResponse<UserBaseInfo> response) {
        if (response.succeed() && response.getData() != null) {
            userBase = response.getData().getUserBase();
        }
    }

    /**
     * When isNewLayoutData is false the room switches anchors: the previous live user's linker
     * state is cleared (if its id is above 0), layout params are reset and the linker moves to the
     * new uid. getLiveUserId is read before setUnionLiveUser stores the new user. In both cases
     * the user is stored, the entry data refreshed and the view updated.
     */
    private void onFetchOnLiveAnchorResponse(boolean isNewLayoutData, BaseResponse<UnionLiveUser> response) {
        if (response.succeed()) {
            UnionLiveUser user = response.getData();
            if (user == null || user.getUser() == null) return;
            LiveUnionLinkerManager.Companion linkerManager = LiveUnionLinkerManager.Companion;
            if (!isNewLayoutData) {
                if (LiveUnionManager.Companion.getInstance().getLiveUserId() > 0) {
                    linkerManager.getInstance().clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());
                }
                setDefaultLayoutParams();
                linkerManager.getInstance().changeUnionLiveUser(user.getUser().getUid());
            }
            LiveUnionManager.Companion.getInstance().setUnionLiveUser(user);
            mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
            updateUnionLive();
        }
    }

    /**
     * On failure the server message is shown as a toast and the follow state is left as it was.
     */
    private void onFollowAnchorResponse(boolean isFollow, BaseResponse response) {
        if (response.succeed()) {
            setFollow(isFollow);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Success updates the follow state and redraws the whole chat list; failure only shows the
     * server message.
     */
    private void onFollowULiveResponse(boolean isFollow, BaseResponse response) {
        if (response.succeed()) {
            setULiveFollowed(isFollow);
            mPubAdapter.notifyDataSetChanged();
            NotificationManagerCompat.from(mHost).areNotificationsEnabled();
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    private void onActivityNormalLuckBagResponse(BaseResponse<AppCountdown> response) {
        if (response.succeed()) {
            AppCountdown countdown = response.getData();
            if (countdown != null) {
                showActivityCountdownView(true, countdown);
            }
        }
    }


    /**
     * On success both banners are hidden and the flags reset before the loop, so an empty or null
     * list leaves everything hidden. A type 3 entry sets isShowBanner; banners stay hidden while
     * the gift progress view is visible, and otherwise each is shown only if its own empty flag is
     * false. A failed response changes nothing.
     */
    private void onLiveAdvertisementResponse(BaseResponse<List<LiveAdvertisementInfo>> response) {
        if (response.succeed()) {
            List<LiveAdvertisementInfo> data = response.getData();
            isShowActivity = false;
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
            isShowBanner = isShowActivity = isShowRedPacket = false;
            if (data != null && data.size() > 0) {
                for (LiveAdvertisementInfo info : data) {
                    // only type 3 entries affect the banners
                    if (info.getType() == 3) {
                        isShowBanner = true;
                        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        } else {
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
    }


    /**
     * On success with data the list instance is reused and rebuilt, skipping entries whose url is
     * "pk" or "news". Example: [task, pk, gift] becomes [task, gift] and the function list is
     * shown.
     */
    private void onLiveResourceListResponse(BaseResponse<List<LiveResourceInfo>> response) {
        if (response.succeed()) {
            List<LiveResourceInfo> data = response.getData();
            if (data != null) {
                //挑选逻辑
                if (mLiveResourceData == null) {
                    mLiveResourceData = new ArrayList<>();
                } else {
                    mLiveResourceData.clear();
                }
                for (LiveResourceInfo info : data) {
                    String url = info.getUrl();
                    if ("pk".equals(url) || "news".equals(url)) {
                        continue;
                    }
                    mLiveResourceData.add(info);
                }
                if (mLiveResourceAdapter != null) {
                    mLiveResourceAdapter.setList(mLiveResourceData);
                }
            }
        }
        // Runs even on failure: with no usable items the single gift image replaces the function
        // list.
        if (mLiveResourceData == null || mLiveResourceData.isEmpty()) {
            liveGiftImg.setVisibility(View.VISIBLE);
            rvFunctionList.setVisibility(View.GONE);
        } else {
            liveGiftImg.setVisibility(View.GONE);
            rvFunctionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a non-empty URL is passed on, together with the anchor uid.
     */
    private void onTrueLoveUrlResponse(long anchorUid, BaseResponse<CommonInfo> response) {
        if (response.succeed() && response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
            trueLoveUrlParam(response.getData().getUrl(), anchorUid);
        }
    }

    /**
     * Returns Kotlin Unit (null here) so it can serve as a Kotlin callback. It does nothing once
     * the fragment is detached or the host is gone; a token error is ignored and a received token
     * is stored in the linker manager.
     */
    private Unit onCrossFightModuleChanged(CrossFightModule module) {
        if (isDetached() || mHost == null || mHost.isDestroyed() || mHost.isFinishing()) {
            return null;
        }

        mMixFightVM.getCrossFightToken(module, error -> null, rtcToken -> {
            LiveUnionLinkerManager.Companion.getInstance().setCrossFightToken(rtcToken);
            return null;
        });
        return null;
    }

    /**
     * Checks run in order: items with no uid above 0 are ignored; your own window opens the
     * voice-link dialog for your uid and the current lid; a target-side window, when the
     * cross-fight module names a target module and a positive target id, opens the cross-room user
     * dialog; anything else opens the local profile dialog.
     */
    private void onLinkVoiceItemClick(RecyclerView rv, BaseQuickAdapter adapter, View view, int position) {

        // Assumes every adapter item is a LinkVoiceWindow.
        LinkVoiceWindow data = (LinkVoiceWindow) adapter.getData().get(position);
        if (data == null || data.getUid() <= 0) return;
        if (data.getUid() == UserManager.getInstance().getMyUid()) {
            showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), LiveUnionManager.Companion.getInstance().getLid());
            return;
        }

        if (rv.equals(rvLinkVoiceTargetManager) || rv.equals(rvLinkVoiceTargetPK)) {
            CrossFightModule module = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
            if (module != null
                    && !TextUtils.isEmpty(module.getTargetModule())
                    && module.getTargetUnModuleId() > 0) {

                ModuleExtKt.showUserInfoDialog(mHost, new ModuleAnchorInfo(module.getTargetModule(),
                        module.getTargetUnModuleId(),
                        data.getUid(),
                        data.getHideUser(), data.getAvatarUrl(), data.getNickname(), true, false));
                return;
            }

        }
        showProfileDialog(data.getUid(), data.getHideUser(), data.getAvatarUrl(), data.getNickname(), false);

    }

    /**
     * Gifts go to the fetched PK anchor only when the lookup succeeds with a user; otherwise
     * nothing happens.
     */
    private void onPkAnchorInfoResponse(BaseResponse<UserBaseInfo> response) {
        if (response.succeed() && response.getData() != null) {
            UserBase userBase = response.getData().getUserBase();
            if (userBase != null) {
                sendGiftToUser(userBase, 0);
            }
        }
    }

    /**
     * Debounced clicks are dropped. The item's url string picks the action; "floatview" does
     * nothing and unknown values are opened as routes through PageRouter.
     */
    private void onLiveResourceItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastClick()) {
            return;
        }
        LiveResourceInfo info = mLiveResourceData.get(position);
        String url = info.getUrl();
        switch (url) {
            case "task":
                showLiveTaskDialog();
                break;
            case "floatview":
                break;
            case "gift": {

                // During a PK round, unless the period is 4, the gift goes to the first anchor in
                // the PK list after its base info is fetched; with no list it falls back to the
                // guided gift flow.
                if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isPkRound()
                        && LiveUnionManager.Companion.getInstance().getPeriod() != 4) {
                    List<UnionPKFightAnchor> anchorList = LiveUnionManager.Companion.getInstance().getPkAnchorList();
                    if (anchorList != null) {
                        long anchorId = anchorList.get(0).getUid();
                        mUserViewModel.fetchUserBaseInfo(anchorId).observe(getViewLifecycleOwner(),
                                response -> onPkAnchorInfoResponse(response));
                    } else {
                        sendGiftWithGuide();
                    }
                } else {
                    sendGiftWithGuide();
                }

            }
            break;
            case "new_user_gift":

                showNewUserGiftDialog(true);
                break;
            case "mike":
                linkVoiceClick();
                break;
            case "more": {
                // The layout is created lazily; the null check covers the case where creation did
                // not produce one.
                if (mAnchorUserMoreWebLayout == null) {
                    initAnchorUserMoreWebLayout();
                    mCallToolsCarJsMethod = false;
                    mCallToolsGiftEffectJsMethod = false;
                }
                if (mAnchorUserMoreWebLayout != null) {
                    if (!mCallToolsCarJsMethod) {
                        // The web layout uses the reverse code: 0 when the effect is enabled, 1
                        // when disabled.
                        mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                        mCallToolsCarJsMethod = true;
                    }

                    if (!mCallToolsGiftEffectJsMethod) {
                        mAnchorUserMoreWebLayout.getToolState("gifteffect", mShowGiftEffect ? 0 : 1);
                        mCallToolsGiftEffectJsMethod = true;
                    }
                    mAnchorUserMoreWebLayout.setCover(getCover());
                    mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                }

            }
            break;

            default:
                PageRouter.jump(getActivity(), info.getUrl());
        }


    }


    /**
     * A null window is replaced with the placeholder so the adapter and audio logic always have an
     * item. The target list is hidden in PK-mix mode when there is no target user and the target
     * module is LIVE; otherwise it is visible only in out-room mode. Returns Unit (null) for its
     * Kotlin caller.
     */
    private Unit onTargetManagerWindowChanged(LinkVoiceWindow targetLinkVoiceWindow) {
        if (linkVoiceTargetManagerAdapter == null) return null;
        if (targetLinkVoiceWindow == null) {
            targetLinkVoiceWindow = getLinkVoiceManagerTemp();
        }


        final LiveUnionLinkerManager.Companion linkerManager = LiveUnionLinkerManager.Companion;
        CrossFightModule module = linkerManager.getInstance().getCrossFightModule();
        UnionRoomMode mode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
        if (mode.isPkMix() && targetLinkVoiceWindow.getUid() <= 0 && module != null
                && RoomModule.LIVE.name().equals(module.getTargetModule())
        ) {
            rvLinkVoiceTargetManager.setVisibility(View.GONE);
        } else {

            if (mode.isOutRoom()) {
                rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
            } else {
                rvLinkVoiceTargetManager.setVisibility(View.GONE);
            }
        }


        List<LinkVoiceWindow> observerData = new ArrayList<>();
        observerData.add(targetLinkVoiceWindow);

        linkVoiceTargetManagerAdapter.setList(observerData);
        linkVoiceTargetManagerAdapter.initStatus();

        // A real target with mike status 0 is unmuted and gets its stored volume; otherwise the
        // window the linker manager currently holds as target is muted if it has a uid above 0.
        if (targetLinkVoiceWindow.getUid() > 0 && targetLinkVoiceWindow.getMikeStatus() == 0) {
            linkerManager.getInstance().muteRemoteAudioStream(targetLinkVoiceWindow.getUid(), false);
            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) targetLinkVoiceWindow.getUid(),
                    targetLinkVoiceWindow.getVolume());
        } else {
            LinkVoiceWindow old = linkerManager.getInstance().getLinkVoiceTargetManager();
            if (old != null) {
                if (old.getUid() > 0) {
                    linkerManager.getInstance().muteRemoteAudioStream(old.getUid(), true);
                }
            }
        }
        return null;
    }

    private void onAudienceListItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceItemClick(position);
    }

    /**
     * Debounced; opens the profile of the clicked uid within the current live.
     */
    private void onUserAvatarClick(long uid) {
        if (isFastClick()) return;
        showProfileDialog(getLiveId(), false, uid);
    }

    private void onUnreadCountChanged(Integer count) {
        showUnreadCount(count);
    }

    /*
     * Drives the audience side of a union live room as a fragment that a LiveUnionActivity hosts.
     * View-model responses and view clicks come in through small handler methods, which update the
     * fragment's own flags, the LiveUnionManager and LiveUnionLinkerManager singletons, and EventBus
     * listeners. The voice-link flow moves the linker's user state between 0 (idle), 1 (applied) and 2
     * (linked), and the local audio stream is muted or unmuted to match. A linked user also starts a
     * server heartbeat, which is rescheduled through commHandler. The keyboard handlers hide the
     * content layer and ask the shared view model to move the view by distanceTopForMoveUp.
     */






    /**
     * 类描述：聚合直播间Fragment
     */

    /**
     * Called after the server has accepted a hang-up and local voice state is reset, but before
     * the room goes to mini view or exits.
     */
    public interface OnLiveHandUpLianMaiListener {
        void onLiveHandUpLianMai();
    }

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
        EventBus.getDefault().post(new RedPacketFloatVisibleEvent(false, bannerHeight));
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
                EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_FIGHT_BEGIN, Boolean.TRUE));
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
        if (it.succeed() || Boolean.TRUE.equals(it.getData())){
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            liveVoiceEnd(null);
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
            // 挂断连麦，清理心跳
            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
            if (onLiveHandUpLianMaiListener != null) {
                onLiveHandUpLianMaiListener.onLiveHandUpLianMai();
            }
            // In mini view, only the mini view is told of status 2. Otherwise the host activity
            // leaves the room fully.
            if (LiveUnionLinkerManager.Companion.getInstance().getMini()){
                EventBus.getDefault().post(new LiveMiniViewStatusEvent(2));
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
            dialog.setOnDismissListener(null);
            dialog.setInputDialogListener(null);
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
    public static long readGiftCodeGuideSendGift(LiveUnionFragment fragment) {
        return fragment.giftCodeGuideSendGift;
    }

    public static void invokeShowLiveTaskDialog(LiveUnionFragment fragment) {
        fragment.showLiveTaskDialog();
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

    public static boolean readIsAnchor(LiveUnionFragment fragment) {
        return fragment.isAnchor;
    }

    public static void invokeShowMemberManageDialog(LiveUnionFragment fragment) {
        fragment.showMemberManageDialog();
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

    public static boolean readIsBottom(LiveUnionFragment fragment) {
        return fragment.isBottom;
    }

    public static void invokeShowOpeningGuardDialog(LiveUnionFragment fragment) {
        fragment.showOpeningGuardDialog();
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

    /*
     * Drives the overlay of a union live room: it reacts to IM connection, player and push state,
     * routes incoming gift, couple-gift, prop and diamond payloads to animation views, and feeds the
     * public message list. Gift payloads buffered in giftWrapper are flushed into the PubAdapter by
     * refreshGiftMsg, with burst gifts held back until they are three seconds old. Banners, the web
     * banner, voice-link lists and floating views are built from fetched data and torn down again by
     * resetView and the reset methods. Gift dialogs open either directly or after a user lookup
     * through UserViewModel, and live messages are sent through IMClient.
     */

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
        // handleAppointGiftPreResponse; otherwise it opens straight away with no target user.
        if (giftData.getUid() > 0) {
            mUserViewModel.fetchUserBaseInfo(giftData.getUid())
                .observe(mHost, response -> handleAppointGiftPreResponse(giftData, response));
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
                .observe(mHost, response -> handleLuckGiftPreResponse(response));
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
        mUnionLiveViewModel.voiceCallUserList().observe(this, this::handleLinkVoiceSelfResponse);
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
                enterAnimLP.bottomToTop = R.id.live_pub_rv;
                enterAnimLP.topToBottom = R.id.viewRTCPlace;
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

    /*
     * Drives the on-screen layer of a union live room. It fills the host header with name, avatar,
     * follow state and honour, and shows a reconnect banner, an unread-chat badge and an @ hint. It
     * also opens the room's dialogs and popups for gifts, chat input, guards, red packets, tasks,
     * audiences and voice links. Most methods build a dialog, point its listener back at this
     * fragment's own handlers, and show it through either the child fragment manager or the host
     * activity's manager. Several fields keep the last dialog so that a repeat call can dismiss or
     * reuse it instead of stacking copies. The chat draft (content, type and @ target) is kept between
     * openings of the input dialog.
     */

    /**
     * The CommDialog is created on first use and reused afterwards. Each call shows msg with two
     * fixed string resources on a single button.
     */
    private void showWarnDialog(String msg) {
        if (null == commDialog) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(msg, getString(R.string.live_push_live_off_confirm_dialog_2), getString(R.string.live_push_reconnect_fail_dialog_2), null);
    }

    /**
     * Honour is formatted directly into the rank text view. The follow button is hidden when
     * attention is true and shown otherwise. The avatar is loaded as a circle with a placeholder
     * drawable.
     */
    private void setOnlineAnchorInfo(String name, String avatar, boolean attention, double honour) {
        NumberFormater.formatLiveHonour(honour, liveContributionRankTv);
        tvLiveFollow.setVisibility(attention ? View.GONE : View.VISIBLE);
        liveNameTv.setText(name);
        ImageLoader.loadCircle(getActivity(), avatar, liveAvatarImg, R.drawable.ic_image_loader_load_circle_black_white);
    }


    /**
     * Only the anchor reports a share. The observer ignores the response, so the call exists only
     * to trigger the request.
     */
    private void shareLiveSuccess() {
        if (!isAnchor) {
            return;
        }
        mLiveViewModel.shareLive().observe(this, liveShareResponse -> {

        });

    }


    /**
     * 活动入口倒计时悬浮框
     */
    private void showActivityCountdownView(boolean show, AppCountdown appCountdown) {
        // Shows only when asked and when the remaining time is positive. With show false the &&
        // short-circuits, so appCountdown may be null when hiding. A zero or negative remaining
        // time falls into the teardown branch, the same as show false.
        if (show && appCountdown.getRemainTime() > 0) {
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                // The new view is added to the slide view's ignored list. It is removed from that
                // list again before it is destroyed.
                if (getSlideView() != null) {
                    getSlideView().addIgnoredView(mActivityCountdownView);
                }
                // The listener is attached only when the view is created, so clicks read the pop
                // URL of the AppCountdown passed on that first call.
                mActivityCountdownView.setFloatViewClickListener(new ActivityCountdownView.FloatViewClickListener() {
                    @Override
                    public void onClick() {
                        LogUtil.logInfoTagged("showActivityCountdownView", "activityUrl=" + appCountdown.getPopUrl());
                        // With an empty pop URL the click is only logged and nothing opens.
                        if (!TextUtils.isEmpty(appCountdown.getPopUrl())) {
                            PageRouter.jump(LiveUnionFragment.getHostActivity(LiveUnionFragment.this), appCountdown.getPopUrl());
                        }
                    }

                    @Override
                    public void countDownFinish() {

                    }
                });
            }
            // Runs on every call, including reuse of an existing view, so repeated calls refresh
            // the countdown data.
            mActivityCountdownView.update(appCountdown);
            // While the linker manager reports mini mode, the view is created and updated but not
            // shown.
            if (!LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                mActivityCountdownView.show();
            }
        } else {
            if (mActivityCountdownView != null) {
                if (getSlideView() != null) {
                    getSlideView().removeIgnoredView(mActivityCountdownView);
                }
                // The view is destroyed and the field cleared, so the next show builds a fresh
                // view and registers it again.
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }
    }

    /**
     * The dialog's callbacks send gift and profile clicks back to this fragment. It is shown on
     * the host activity's fragment manager rather than the child manager.
     */
    private void showAnchorLevelDialog(long anchorUid) {
        AnchorLevelDialog anchorLevelDialog = AnchorLevelDialog.Companion.newInstance(anchorUid);
        anchorLevelDialog.setAnchorLevelClickListener(new AnchorLevelDialog.AnchorLevelClickListener() {
            @Override
            public void onSendGift(long uid) {
                sendGiftToUser(uid);
            }

            @Override
            public void onUserClick(long uid) {
                showProfileDialog(uid);
            }
        });

        anchorLevelDialog.show(mHost.getSupportFragmentManager(), "anchorLevelDialog");
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
        // The anchor opens the challenge page with uid 0, and a viewer opens it with the current
        // anchor's uid.
        HostToChallengeDialog dialog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),
                isAnchor ? 0L : getAnchorUid());
        dialog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }


    private void showAtTextView() {
        // atTime is refreshed even when the hint is not shown, so any pending hide callback keeps
        // measuring from the newest mention.
        atTime = System.currentTimeMillis();
        if (null != tvAt && skipChatPosition != -1) {
            tvAt.setVisibility(View.VISIBLE);
            //5秒后不显示
            tvAt.postDelayed(() -> {
                // The 4800 ms threshold against a 5000 ms delay lets a callback still hide the
                // hint when it fires slightly early. Example: mentions at t=0 and t=3000. The
                // first callback at t=5000 sees 2000 ms and keeps the hint. The second at t=8000
                // sees 5000 ms and hides it.
                if (System.currentTimeMillis() - LiveUnionFragment.getAtTime(LiveUnionFragment.this) >= 4800) {
                    // tvAt is checked again because this runs five seconds after posting.
                    if (null != tvAt) {
                        tvAt.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    private void showAudienceDialog() {
        if (mLiveUnionEntryData == null) {
            return;
        }

        // Uses the union live's lid with 0 as the second argument. This assumes getUnionLive() is
        // set whenever the entry data is.
        UnionAudienceListDialog.newInstance(mLiveUnionEntryData.getUnionLive().getLid(), 0)
                .show(getChildFragmentManager(), "unionAudiencelistDialog");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff liveOnoff) {
        // One dialog is kept. A copy that is still showing is dismissed first, then judgeShow
        // decides from liveOnoff whether to display it again.
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else if (becomeAdminHintDialog.isShowing()) {
            becomeAdminHintDialog.dismiss();
        }
        becomeAdminHintDialog.judgeShow(liveOnoff);
    }

    private void showCarSwitch(int sw) {
        // The click is logged before the request is made. The response is handed to
        // handleCarSwitchResponse together with the same sw value.
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(sw).observe(this, response -> handleCarSwitchResponse(sw, response));
    }

    private void showChatMsgDialog() {
        // A previous chat dialog that is still added is dismissed, so at most one instance is
        // attached. A new one is built on every call.
        if (null != msgFragmentHalf && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.setOnDismissListener(dialog -> clearMsgFragmentOnDismiss(dialog));
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showConnectTips() {
        // The banner follows mIMConnectSucceed. Its text and background come from fixed resources.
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

    private void showGiftDialog(UserBase userBase, boolean disableGroup, int pos, long packetId) {
        // Forwards to the full overload with -1L and false for its two extra parameters.
        showGiftDialog(userBase, disableGroup, pos, packetId, -1L, false);
    }

    private boolean showGiftPop() {
        // Returns true as soon as any resource entry's URL equals "gift". A null list or no match
        // gives false.
        if (mLiveResourceData == null) {
            return false;
        } else {
            for (LiveResourceInfo resourceInfo : mLiveResourceData) {
                if ("gift".equals(resourceInfo.getUrl())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 显示守护弹窗
     */
    private void showGuardListDialog() {
        // After showing, a "Guard" interaction is reported through the live view model.
        GuardListDialog.newInstance(getAnchorUid(), isAnchor)
                .show(getChildFragmentManager(), "liveTaskDialog");
        mLiveViewModel.interaction("Guard");
    }

    private void showLianMaiInviteDialog() {
        // Each call replaces the stored dialog. A token from an accepted invite is passed on to
        // lianMaiInviteAcceptAfter.
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setIInviteListener(token -> lianMaiInviteAcceptAfter(token));
        mLianMaiInviteDialog.show(getChildFragmentManager(), "uLiveLianMaiInviteDialog");
    }

    /**
     * 显示连麦排行榜
     */
    private void showLianMaiRankDialog() {
        // Each call replaces the stored dialog. Dismissal goes to clearLianMaiRankOnDismiss, and
        // tapping an entry opens that user's profile.
        mLianMaiRankDialog = ULiveLinkVoiceApplyListDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnDismissListener(this::clearLianMaiRankOnDismiss);
        mLianMaiRankDialog.setOnLianMaiRankClickListener(this::showProfileDialog);
        mLianMaiRankDialog.show(getChildFragmentManager(), "uLiveLinkVoiceApplyListDialog");
    }

    /**
     * 聊天输入框
     */
    private void showLiveMsgDialog() {
        // A forbidden user gets a toast and no input dialog.
        if (LiveUnionManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.live_toast_live_msg_dialog);
            return;
        }
        // The dialog reopens with the saved draft text, chat type and @ target. A title, when set,
        // overrides the profile text.
        msgDialog = ULiveSendLiveMsgDialog.newInstance(getLiveId(), chatContent, chatType, atUid, atContent,
                (isAnchor || mHideHotKeyInput), null != title ? title : fetchProfile());
        // This local copy is what the dismiss listener captures. It therefore receives the dialog
        // it belongs to, even if a later call has replaced msgDialog.
        ULiveSendLiveMsgDialog liveMsgDialog = msgDialog;
        msgDialog.setOnDismissListener(dialog -> clearMsgDialogOnDismiss(liveMsgDialog, dialog));

        List<String> quickPhrases = new ArrayList<>();
        msgDialog.setLiveQuickPhrases(quickPhrases);

        // When canMoveUp is true and the adapter holds more than two messages, the last two are
        // copied into a new list for the dialog. Example: five messages gives subList(3, 5). With
        // two or fewer, none are passed.
        if (canMoveUp()) {
            List<PayloadWrapper<Object>> msgList = mPubAdapter.getDatas();
            if (msgList.size() > 2) {
                List<PayloadWrapper<Object>> pubs = new ArrayList<>(msgList.subList(msgList.size() - 2, msgList.size()));
                msgDialog.setLivePub(pubs);
            }
        }

        msgDialog.setInputDialogListener(new ULiveSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(LiveUnionFragment.getHostActivity(LiveUnionFragment.this));
            }

            @Override
            public void updateContent(int type, String content) {
                // Clearing the text also drops the @ target, so an emptied draft is no longer
                // addressed to anyone.
                if (TextUtils.isEmpty(content)) {
                    LiveUnionFragment.setAtUid(LiveUnionFragment.this, 0L);
                }
                // The draft and its type are stored so the next showLiveMsgDialog call restores
                // them.
                LiveUnionFragment.setChatContent(LiveUnionFragment.this, content);
                LiveUnionFragment.setChatType(LiveUnionFragment.this, type);
            }

            @Override
            public void openKeyBord(int height) {
                callMsgDialogOpenKeyBord(LiveUnionFragment.this, height);
            }

            @Override
            public void hideKeyBord() {
                callMsgDialogHideKeyBord(LiveUnionFragment.this);
            }

            @Override
            public void onClickKeyHot(int pos) {
            }
        });
        msgDialog.show(getChildFragmentManager(), "liveMsgDialog");
        // Reports an "IME" interaction after the dialog is shown.
        mLiveViewModel.interaction("IME");

    }

    /**
     * 显示任务等
     */
    private void showLiveTaskDialog() {
        // Logs the click first. The task dialog's gift action opens gifting to the anchor, its
        // share action only shows a toast, and the dynamic action starts the publish screen for a
        // result.
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showGift() {
                callSendGiftToAnchor(LiveUnionFragment.this);
            }


            @Override
            public void showShare() {
                FloatingApplication.getInstance().showToast("暂无分享信息");
            }

            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

        });
        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * 显示公会成员管理列表
     */
    private void showMemberManageDialog() {
        MemberManageDialog memberManageDialog = new MemberManageDialog(getAnchorUid());
        memberManageDialog.showNow(getChildFragmentManager(), "unionMemberManageDialog");
    }

    /**
     * 显示新人礼包弹窗
     */
    private void showNewUserGiftDialog(boolean isEnterLive) {
        // A previous gift dialog that is still added is dismissed before a fresh one is built with
        // its listener.
        if (null != newUserGiftDialog && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String payInfo) {
                // The pay info string is handed to the pay helper along with this fragment's
                // activity.
                PayUtils.aliPayData(getActivity(), payInfo, new PayUtils.OnPaySuccessListener() {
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
                PayUtils.weiChatPayData(WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false),
                        weChatPayBean);
            }

            @Override
            public void onGiftEmpty() {
                callGetLiveResourceList(LiveUnionFragment.this);
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");

        // On entering the room, two IM messages go out on one ack topic for the current user and
        // live id. The first carries the charge-activity type and the second the guide type. The
        // wrapper is serialized again after the type changes, so each send carries its own type.
        if (isEnterLive) {
            PayloadWrapper payload = new PayloadWrapper();
            payload.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY);

            payload.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String wrapper = GsonTools.toJson(payload);
            LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, wrapper);

            payload.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY_GUIDE);
            wrapper = GsonTools.toJson(payload);
            IMClient.send(topic, wrapper);
        }
    }

    private void showOpeningGuardDialog() {
        // The dialog is created once, and each call shows it with the current mAnchor.
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    private void showRedPacketDialog() {
        // The red packet dialog is positioned vertically at the value from calculateRedPacketY.
        DialogExtKt.showRedPacketDialog(mHost, false, calculateRedPacketY());
    }

    private void showRedPacketResultListDialog(long lrpId, boolean isOpened) {
        // A single dialog is kept. On later calls it is dismissed, given the new lrpId and opened
        // state, and shown again.
        if (null == redPacketResultListDialog) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, isOpened);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showSendGiftGuidePopupWindow() {
        // The popup is created once. Each call anchors it to the bottom end of mFlParent, 50 dp
        // up, and restarts its animation.
        if (null == sendGiftGuidePopupWindow) {
            sendGiftGuidePopupWindow = new GuidePopupWindow(mHost, GuidePopupWindow.GuideType.LIVE_SEND_GIFT, 0);
        }
        sendGiftGuidePopupWindow.showAtLocation(mFlParent, Gravity.END | Gravity.BOTTOM, 0, DensityUtil.dp2px(50));
        sendGiftGuidePopupWindow.svgaReAnim();
    }

    /**
     * 超级红包弹窗
     */
    private void showSuperRedDialog(long lrpId) {
        // Any previous super red packet dialog is dismissed, and a new one is loaded with lrpId
        // and shown on the host activity's manager.
        if (null != mSuperRedPacketDialog && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(lrpId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");

    }

    private void showTrueLoveGuide() {
        // Shows only while the host is alive, the view is bound and the KV flag is unset. The
        // guide then appears after a one-second delay.
        if (null != mHost && !mHost.isFinishing() && null != acivTrueLove && !KV.getBoolean("trueLoveMedalGuideULive")) {
            acivTrueLove.postDelayed(() -> showTrueLoveGuideWindow(), 1000);

        }
    }

    private void showUnreadCount(int unreadCount) {
        // Example: 0 hides the badge, 42 shows "42", and 150 shows "99+".
        if (unreadCount > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText("" + unreadCount);
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }

    private void showUserLianMaiDialog() {
        UserLianMaiDialog userLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        userLianMaiDialog.setOnVoiceAgoraTokenListener(this::handleUserLianMaiToken);
        userLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");

    }

    private void showVipAnimation(PayloadWrapper payload) {
        // The payload must hold a LiveGiftWorld, or the cast fails. Each call adds a new view
        // centred horizontally 121 dp from the top, then starts its animation with the payload's
        // multiple. The container is a FrameLayout (as its binding and the gift animations have
        // it), so the view is centred by its gravity.
        LiveGiftWorld world = (LiveGiftWorld) payload.getPayload();
        CenterMultipleView500 multipleView500 = new CenterMultipleView500(mHost);
        FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.gravity = Gravity.CENTER_HORIZONTAL;
        rl.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(multipleView500, rl);
        multipleView500.startAnimation(mHost, world.getMultiple(), world);
    }

    private void showVoiceLianMaiDialog(final long lid, final long uid) {
        // The dialog opens with false as its first argument for the given lid and uid. Closing it
        // is passed to handleVoiceLianMaiEnd.
        ULiveLinkVoiceInfoDialog voiceLianMaiDialog = ULiveLinkVoiceInfoDialog.newInstance(false, getAnchorUid(), lid, uid);
        voiceLianMaiDialog.setOnCloseCallListener(this::handleVoiceLianMaiEnd);
        voiceLianMaiDialog.show(getChildFragmentManager(), "uLiveVoiceLianMaiDialog");
    }

    /*
     * Drives the overlay layer of a union live room: voice-link seat lists, gift animation lanes,
     * entry effects, barrage and floating widgets drawn over the video. Work arrives three ways:
     * EventBus events handled on the main thread, messages that the base class's commHandler passes to
     * handleMessageInfo, and direct calls from the host activity. Two message cases reschedule
     * themselves (107 every 9 seconds, 112 every 500 ms), so they keep running until their messages
     * are removed. Room state is read from mLiveUnionEntryData and from the LiveUnionManager and
     * LiveUnionLinkerManager singletons. The static getters hand private fields to any caller that
     * holds an instance.
     */

    /**
     * Loads the red-packet asset asynchronously. A parse error is ignored and nothing is shown.
     */
    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }

        mSVGAParser.y("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull final SVGAVideoEntity videoItem) {
                // Checked again because the view can be unbound between starting the parse and
                // this callback.
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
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
     * These static accessors expose private fields of a given fragment and return them as they
     * are, including null.
     */
    public static Anchor getAnchor(LiveUnionFragment fragment) {
        return fragment.mAnchor;
    }

    //跳转真爱
    private void trueLoveUrlParam(String url, long userId) {
        // Builds the target URL by adding a query parameter. For "page" the result is
        // "page?needGuide=false", and for "page?a=1" it is "page?a=1&needGuide=false". URLs
        // starting with "popolive" always get "&". A positive userId such as 42 then adds
        // "&tid=42".
        MobAgent.pushTrueLoveClick(mHost, "room_love_entrance");
        String newUrl;

        if (url.startsWith("popolive")) {
            newUrl = url + "&needGuide=" + trueloveNeedGuide;
        } else if (url.contains("?")) {
            newUrl = url + "&needGuide=" + trueloveNeedGuide;
        } else {
            newUrl = url + "?needGuide=" + trueloveNeedGuide;
        }

        if (userId > 0) {
            newUrl += "&tid=" + userId;
        }

        PageRouter.jump(getActivity(), newUrl);

        trueloveNeedGuide = false;
    }

    public static AnchorUserMoreWebLayout getAnchorUserMoreWebLayout(LiveUnionFragment fragment) {
        return fragment.mAnchorUserMoreWebLayout;
    }

    public static boolean isBannerEmpty(LiveUnionFragment fragment) {
        return fragment.mBannerEmpty;
    }

    public static boolean isBannerWebViewEmpty(LiveUnionFragment fragment) {
        return fragment.mBannerWebViewEmpty;
    }

    public static FragmentActivity getHostActivity(LiveUnionFragment fragment) {
        return fragment.mHost;
    }

    public static List<LinkVoiceWindow> getLinkVoiceManagerSelfUsers(LiveUnionFragment fragment) {
        return fragment.mLinkVoiceManagerSelfUsers;
    }

    public static LiveViewModel getLiveViewModel(LiveUnionFragment fragment) {
        return fragment.mLiveViewModel;
    }

    /**
     * 更新连麦语音目标用户列表
     */
    private void updateLinkVoiceTargetList(List<LinkVoiceWindow> linkVoiceWindows) {
        // Does nothing until the recycler view and its adapter both exist.
        if (rvLinkVoiceTargetPK == null || linkVoiceTargetPKAdapter == null) {
            return;
        }
        // An empty or null list still goes to the adapter and resets its status, so stale seats
        // are cleared. The list is then hidden and the linker manager receives null.
        if (EmptyUtil.isEmpty(linkVoiceWindows)) {
            linkVoiceTargetPKAdapter.setList(linkVoiceWindows);
            linkVoiceTargetPKAdapter.initStatus();
            rvLinkVoiceTargetPK.setVisibility(View.GONE);
            LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(null, true);
            return;
        }
        rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
        linkVoiceTargetPKAdapter.setList(linkVoiceWindows);
        linkVoiceTargetPKAdapter.initStatus();
        LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(linkVoiceWindows, true);
    }


    /**
     * 更新管理员语音连麦
     */
    private void updateSelfLinkVoice(long myUid) {
        // Rebuilds the single-entry list of self-side manager voice windows from the entry data.
        // It then hands the list to the linker manager, rebuilds the voice windows and requests
        // the self link-voice data, in that order.
        if (mLiveUnionEntryData == null) return;

        if (mLinkVoiceManagerSelfUsers == null)
            mLinkVoiceManagerSelfUsers = new ArrayList<>();

        // The same list instance is reused and cleared, so the reference given to the linker
        // manager stays the same across calls.
        mLinkVoiceManagerSelfUsers.clear();

        UnionManagerUser managerUser = mLiveUnionEntryData.getManagerUser();
        if (managerUser != null && managerUser.getUser() != null) {
            // A micSwitch of 1 unmutes the manager's remote audio. The window's fifth argument is
            // the inverse: micSwitch 1 gives 0, and any other value gives 1.
            if (managerUser.getUser() != null
                    && managerUser.getMicSwitch() == 1) {
                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerUser.getUser().getUid(), false);
            }
            mLinkVoiceManagerSelfUsers.add(new LinkVoiceWindow(
                    managerUser.getUser().getUid(),
                    managerUser.getUser().getName(),
                    managerUser.getUser().getAvatar(),
                    managerUser.getUser().getHideUser(),
                    managerUser.getMicSwitch() == 1 ? 0 : 1,
                    -1,
                    0,
                    true, 0L,
                    false,
                    managerUser.getAnimation()));
        } else {
            // With no manager user, the audio stream for the current user's uid is muted instead.
            LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(myUid, true);
        }

        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceSelfManagerList(mLinkVoiceManagerSelfUsers);

        initVoiceWindowData();

        requestLinkVoiceSelf();
    }


    /**
     * top is a pixel height. It sizes the RTC placeholder, and it sets the self PK seat list
     * margin and the barrage margin according to the room mode. In the default mode the list
     * margin is top minus 14dp. In PK mix mode the offset is -5dp, so the margin becomes top plus
     * 5dp.
     */
    public void adjustViewRTCPlace(int top) {

        UnionRoomMode unionRoomMode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
        if (viewRTCPlace != null) {
            ViewGroup.LayoutParams params = viewRTCPlace.getLayoutParams();
            params.height = top;
            viewRTCPlace.setLayoutParams(params);
        }
        int yOffset1 = DensityUtil.dp2px(14);
        int yOffset2 = DensityUtil.dp2px(1.5f);
        if (unionRoomMode.isPkMix()) {
            yOffset1 = DensityUtil.dp2px(-5);
            yOffset2 = DensityUtil.dp2px(11.0f);
        } else if (unionRoomMode.isPKMixScuffle() || unionRoomMode.isPkScuffle()) {
            yOffset1 = DensityUtil.dp2px(18);
            yOffset2 = DensityUtil.dp2px(10.0f);
        } else if (unionRoomMode.isOldPKMode()) {
            yOffset2 = DensityUtil.dp2px(10.0f);
        }


        // Stored in the field even when the list or its layout params are not available yet.
        rvLinkVoiceSelfPKTopMargin = top - yOffset1;
        if (rvLinkVoiceSelfPK != null && rvLinkVoiceSelfPKLP != null) {
            rvLinkVoiceSelfPKLP.topMargin = rvLinkVoiceSelfPKTopMargin;
            rvLinkVoiceSelfPK.setLayoutParams(rvLinkVoiceSelfPKLP);
        }

        // The cast assumes the barrage sits inside a ConstraintLayout. Only the existing params
        // object's margin is changed.
        if (globalBarrage != null && globalBarrage.getLayoutParams() != null) {
            ((ConstraintLayout.LayoutParams) globalBarrage.getLayoutParams()).topMargin = yOffset2;
        }

        LogUtil.logInfoTagged("AgoraLiveUnionPlayerVideoView", "adjustViewRTCPlace: " + top);

    }

    //超过3次未上报才结束通话
    private boolean voiceHeartbeatLimit() {
        // Once 3 or more heartbeats have been counted, this ends the voice session. It sets the
        // linker state to 0, clears the voice flags, posts VoiceRefreshEvent(3), lets the slide
        // view move again and stops the heartbeat loop. It returns true only in that case.
        boolean limit = false;
        if (mVoiceHeartbeatCounts >= 3) {
            liveVoiceEnd(null);
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(3));
            if (getSlideView() != null) {
                getSlideView().isMove(true);
            }
            // Removing pending 107 messages breaks the loop that handleMessageInfo keeps
            // rescheduling.
            commHandler.removeMessages(107);
            limit = true;
        }
        return limit;
    }

    /**
     * Only a LiveUnionActivity host is notified. Any other host is ignored.
     */
    private void waitForRender() {
        if (getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).waitForRender();
        }
    }


    /**
     * Hides the anchor "more" web layout whenever any non-null event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null) {
            if (mAnchorUserMoreWebLayout != null) {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Types 0 and 1 are accepted but do nothing. Type 2 adds a single CDN, type 3 removes it, and
     * type 4 adds the voice CDN with argument 2. Responses are observed for the host's lifecycle
     * and then discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent event) {
        if (event == null) return;
        switch (event.type) {
            case 0:
            case 1:
                break;
            case 2:
                mLiveViewModel.singleCDNAdd().observe(mHost, rsp -> {

                });
                break;

            case 3:
                mLiveViewModel.singleCDNDelete().observe(mHost, rsp -> {

                });
                break;
            case 4:
                mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, rsp -> {
                });
                break;
        }
    }

    /**
     * Returns 0 when no user is logged in.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getUid() : 0;
    }

    /**
     * Uses an empty URL and user id 0, so no tid parameter would be added by the URL builder.
     */
    public void getTrueLoveUrl() {
        getTrueLoveUrl("", 0L);
    }

    /**
     * Takes the head of urls and records its part before '?' in usedUrl.
     */
    public String getUrl() {
        String url = urls.poll();
        usedUrl.add(url == null ? null : url.split("\\?")[0]);
        return url;
    }

    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    /**
     * The live id comes from getLiveId, so it is -1 when no entry data is loaded. The result is
     * handled for this fragment's lifecycle.
     */
    public void followULive(boolean followed) {
        mUnionLiveViewModel.follow(followed, getLiveId()).observe(LiveUnionFragment.this,
                result -> onFollowULiveResponse(followed, result));
    }

    public long getAnchorUid() {
        return LiveUnionManager.Companion.getInstance().getLiveUserId();
    }

    //房主为未开播以及被关播时，当前用户为房主
    public long getAnchorUidElseSelf() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();

        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null
                && liveUnionEntryData.getLiveUser().getUser() != null) {

            return liveUnionEntryData.getLiveUser().getUser().getUid();

        }

        return getMyUid();
    }


    /**
     * Returns -1 when the fragment has no entry data or that data has no union live.
     */
    public long getLiveId() {
        LiveUnionEntryData liveUnionEntryData = mLiveUnionEntryData;
        if (liveUnionEntryData != null && liveUnionEntryData.getUnionLive() != null) {
            return liveUnionEntryData.getUnionLive().getLid();
        }
        return -1;
    }

    /**
     * Keeps the last positive y of the gift lane. If the view has no position yet (0 or less), the
     * previous value is returned, which starts at 0. getHeight2 does the same for the second lane.
     */
    public int getHeight1() {
        int height = getGiftAnimationItemY(giftAnimationItemView1);
        if (height > 0) height1 = height;
        return height1;
    }

    public int getHeight2() {
        int height = getGiftAnimationItemY(giftAnimationItemView2);
        if (height > 0) height2 = height;
        return height2;
    }


    /**
     * Dispatches commHandler messages: 107 heartbeat, 108 live message, 110 entry effects, 111
     * preload, 112 seat refresh, 113 like-time reset. Any other code is ignored after the base
     * class handles it.
     */
    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        switch (msg.what) {
            case 107:
                //语音心跳
                if (voiceHeartbeatLimit()) {
                    break;
                }
                voiceHeartbeat();
                // Rescheduled after every heartbeat, so the 9-second loop runs until
                // voiceHeartbeatLimit removes message 107.
                commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                break;
            case 108:
                addLiveMsg((PayloadWrapper) msg.obj);
                break;
            case 110:
                // Slide-entry messages go to entrySlideView. Any other obj is cast to
                // PayloadWrapper for the enter animation.
                if (msg.obj instanceof EntrySlideIM) {
                    if (entrySlideView != null) {
                        entrySlideView.update((EntrySlideIM) msg.obj);
                    }
                } else {
                    PayloadWrapper payloadWrapper = ((PayloadWrapper) msg.obj);
                    if (enterAnimation != null) {
                        enterAnimation.addEnterAnimation(payloadWrapper);
                    }
                }
                break;
            case 111:
                startPreload();
                break;

            case 112:
                if (linkVoiceSelfManagerAdapter != null) {
                    linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                }

                if (linkVoiceTargetManagerAdapter != null) {
                    linkVoiceTargetManagerAdapter.notifyDataSetChanged();
                }

                if (linkVoiceSelfAdapter != null) {
                    linkVoiceSelfAdapter.notifyDataSetChanged();
                }

                if (linkVoiceSelfPKAdapter != null) {
                    linkVoiceSelfPKAdapter.notifyDataSetChanged();
                }

                if (linkVoiceTargetPKAdapter != null) {
                    linkVoiceTargetPKAdapter.notifyDataSetChanged();
                }

                // Reposts itself every 500 ms, so the seat lists keep redrawing while the handler
                // exists.
                if (commHandler != null) {
                    commHandler.sendEmptyMessageDelayed(112, 500);
                }

                break;

            case 113:
                // Clears the like timestamp only after more than 200 ms have passed. Otherwise the
                // value is kept.
                if (System.currentTimeMillis() - lastAddLikeTime > 200) {
                    lastAddLikeTime = 0;
                }
                break;

            default:
                break;

        }
    }

    /**
     * A non-empty payload list takes precedence, and each of its gifts is handled with the same
     * wrapper. The single live gift is used only when the list is null or empty. A null wrapper is
     * ignored.
     */
    public void handleH5SendGiftMsg(UnionGiftSend payloadWrapper) {

        if (payloadWrapper != null) {
            if (payloadWrapper.getPayloadList() != null && payloadWrapper.getPayloadList().size() > 0) {
                for (UnionGift gift : payloadWrapper.getPayloadList()) {
                    handleH5SendGiftMsgNext(payloadWrapper, gift);
                }
            } else if (payloadWrapper.getLiveGift() != null) {
                handleH5SendGiftMsgNext(payloadWrapper, payloadWrapper.getLiveGift());
            }
        }
    }

    /**
     * Shorthand for updateUnionLive(true).
     */
    private void updateUnionLive() {
        updateUnionLive(true);
    }


    /**
     * Forwarded only when the "more" web layout exists. Otherwise the click is dropped.
     */
    public void handlePageRouterClick(String url, int requestCode) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, requestCode);
        }
    }


    /**
     * 隐藏逻辑
     */
    public void hide() {
        if (null != mFlParent) {
            mFlParent.setVisibility(View.GONE);
        }
        if (null != mActivityCountdownView) {
            mActivityCountdownView.liveMini();
        }

        // The float group is removed from the slide view's ignored views before it is minimized.
        if (floatGroupView != null) {
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(floatGroupView);
            }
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

    /*
     * Builds the overlay for a union live room around the video stream. initVariables reads the anchor
     * and slide list from the arguments and treats the user as the broadcaster when no anchor was
     * passed. It then gets the view models, sets up the public chat adapter and observes the unread
     * count, stream state and IM state. initViews binds the widgets: gift float and barrage clicks,
     * the bottom-anchored chat list, the horizontal audience list, the red packet views and five
     * link-voice lists. It also registers four callbacks with the LiveUnionLinkerManager and
     * LiveUnionManager singletons, which onDestroy removes again along with the handler, timer, card
     * view and countdown jobs.
     */

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // Registered first, so the @Subscribe methods below can receive events from the start on
        // the main thread.
        EventBus.getDefault().register(this);
        mHost = getActivity();

        // With no arguments mAnchor stays null, which later makes isAnchor true.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAnchor = arguments.getParcelable("anchor");
            if (mAnchor != null && mAnchor.getLive() != null) {
                mPk = mAnchor.getLive().isPk();
            }
            // Checks for the key before reading the typed list, so position is only read alongside
            // an actual list.
            if (arguments.get("anchorList") != null) {
                this.anchorList = arguments.getParcelableArrayList("anchorList");
                this.position = arguments.getInt("position", 0);
            }
        }

        initHandler();

        // Must run after the arguments are read, since the chat adapter setup and the push/player
        // branch below depend on it.
        isAnchor = mAnchor == null;

        mAudienceAdapter = new UnionSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) ->
                onAudienceListItemClick(adapter, view, position)
        );

        linkVoiceSpeakingMap = new HashMap<>();
        mLinkVoiceManagerSelfUsers = new ArrayList<>();

        // Activity-scoped, so state is shared with other fragments of the host, unlike
        // RelationViewModel and UserViewModel, which are scoped to this fragment.
        mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        sharedLiveViewModel = new ViewModelProvider(mHost).get(SharedLiveViewModel.class);

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // Only a non-empty list triggers the jump; an emitted empty list does nothing.
                if (!strings.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);

        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void guideClick(PayloadType type) {
                // Only the four activation guide types act; other payload types fall through to
                // the default and are ignored.
                switch (type) {
                    case ULIVE_USER_ACTIVATION_VIP:
                        getHostActivity(LiveUnionFragment.this).startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case ULIVE_USER_ACTIVATION_GUARD:
                        openGuardPage(LiveUnionFragment.this);
                        MobAgent.pushClickProfileGuardEntrance(getHostActivity(LiveUnionFragment.this));
                        break;
                    case ULIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl();
                        break;
                    case ULIVE_USER_ACTIVATION_GREET:
                        showAtInput(LiveUnionFragment.this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void follow(PayloadWrapper wrapper) {
                // The wrapper argument is ignored; every follow tap calls followULive(true).
                followULive(true);
            }

            @Override
            public void showGift() {
                callSendGiftToAnchor(LiveUnionFragment.this);
            }

            @Override
            public void addMsgSuccess() {
                callGoBottom(LiveUnionFragment.this);
            }

            @Override
            public void showPKDialog(LivePKInvite invite) {
            }
        });
        mPubAdapter.setListener(s -> {
            onUserAvatarClick(s);
        });
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            /**
             * 文本点击事件
             *
             * @param msg         消息
             * @param payloadType 消息类型
             */
            @Override
            public void onTextClick(String msg, PayloadType payloadType) {

                // The lucky gift bulletin has its own handler and returns before the generic
                // router jump below.
                if (payloadType == PayloadType.ULIVE_LUCK_GIFT_BULLETIN) {
                    callIsToLiveGift(LiveUnionFragment.this, msg, false);
                    return;
                }

                // Guard purchase bulletins do nothing for the broadcaster; for viewers they fall
                // through to the jump.
                if (payloadType == PayloadType.ULIVE_GUARD_BUY_BULLETIN) {
                    if (readIsAnchor(LiveUnionFragment.this)) {//主播 不跳转
                        return;
                    }
                }

                // Every other type jumps to msg first, then records analytics by type; for
                // example, a ULIVE_WINNING_BULLETIN tap jumps and then calls
                // pushRoomWinningNotice.
                PageRouter.jump(getActivity(), msg);

                if (payloadType == PayloadType.ULIVE_WINNING_BULLETIN) {
                    MobAgent.pushRoomWinningNotice(getHostActivity(LiveUnionFragment.this));
                }

                if (payloadType == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                    MobAgent.pushClickRoomLuckyStarNotice(getHostActivity(LiveUnionFragment.this));
                }

                // The blind box event is counted only when msg is non-empty, even though the jump
                // above has already been attempted.
                if (payloadType == PayloadType.ULIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {
                    if (!TextUtils.isEmpty(msg)) {
                        MobAgent.pushClickPublicScreenBlindBoxJoin(getHostActivity(LiveUnionFragment.this));
                    }
                }
            }

            /**
             * 红包点击
             *
             * @param redPacketId id
             */
            @Override
            public void onSeeRedPacketReward(long redPacketId) {
                // 红包奖励列表
                showRedPacketResultListDialogFor(LiveUnionFragment.this, redPacketId, false);
                MobAgent.pushClickScreenRoomRedPacketList(getHostActivity(LiveUnionFragment.this));
            }
        });
        // 消息
        UnreadCountLiveData.getInstance().observe(this, count -> {
            onUnreadCountChanged(count);
        });

        // A broadcaster watches its own push state; a viewer watches the player state of the
        // anchor's stream.
        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, state -> handleLivePushState(state));
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> handleLivePlayerState(state));
        }

        IMStateLiveData.getInstance().observe(this, state -> {
            handleIMState(state);
        });

        mUserViewModel = new ViewModelProvider(this)
                .get(UserViewModel.class);

        // The context is set before getList, and the list is then posted into the LiveData
        // observed above, which jumps when it is non-empty.
        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());

        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        mMixFightVM = new ViewModelProvider(mHost).get(MixFightVM.class);

        // Requests the bag through the shared GiftViewModel; the callback returns null and ignores
        // its argument.
        new ViewModelProvider(mHost).get(GiftViewModel.class).bag(t -> null);
    }

    @Override
    public void initViews(View view) {
        // Must exist before the slide view registers it, or the null-checked call would have no
        // view to ignore.
        redPacketFloatView = new RedPacketFloatView(mHost);

        if (getSlideView() != null) {
            getSlideView().addIgnoredView(redPacketFloatView);
        }

        unionGiftFloatLayout.setOnGiftFloatClickListener(s -> handleActivityBannerClick(s));
        unionGiftFloatLayout.setOnUserClickTypeListener(new UnionGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.ULIVE_LUCK_STAR_SLIDE == payloadType) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }

            @Override
            public void onUserClickPoPoUrl(String poPoUrl) {
                // Bubble links open only for viewers; the broadcaster's taps are dropped.
                if (!readIsAnchor(LiveUnionFragment.this)) {//主播不跳转
                    PageRouter.jump(getHostActivity(LiveUnionFragment.this), poPoUrl);
                }
            }

            @Override
            public void onUserClickType() {

                MobAgent.pushRoomWinningBubble(getHostActivity(LiveUnionFragment.this));
            }

            @Override
            public void onUserClickType(String msg) {

                callIsToLiveGift(LiveUnionFragment.this, msg, true);
            }
        });

        DensityUtil.dp2px(88);

        // Drives gift animations through the two item views and the two containers, one for
        // regular animations and one for Webp.
        giftAnimationOperation = new UnionGiftAnimationOperation(giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);

        liveReconnectTv.setSelected(true);

        globalBarrage.setEnterAnimActionListener(offset -> applyEnterAnimLayout(offset));
        globalBarrage.setOnBarrageClickListener(barrage -> handleBarrageClick(barrage));


        // Divider color and 2dp thickness for the chat list decoration.
        int color = getResources().getColor(R.color.color_666666);
        int width = DensityUtil.dp2px(2);

        mPubLayoutManager = new LinearLayoutManager(mHost);
        // Stacking from the end keeps the newest message at the bottom edge even when the list is
        // short; the item animator is removed so frequent inserts don't animate.
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);
        livePubRv.setItemAnimator(null);

        LinearItemDecoration mPubDecoration = new LinearItemDecoration(mHost, 1, width, color);
        livePubRv.addItemDecoration(mPubDecoration);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only when scrolling stops is the at-bottom flag recomputed; if the user has
                // reached the last message while the unread badge shows, the call scrolls to the
                // bottom so that state can be cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setIsBottom(LiveUnionFragment.this, callIsBottom(LiveUnionFragment.this, livePubRv));
                    if (readIsBottom(LiveUnionFragment.this) && pubUnreadTv.getVisibility() == View.VISIBLE) {//说明移动到最后一条了
                        callScrollToBottom(LiveUnionFragment.this, true);
                    }
                }
            }
        });


        // 观众列表
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));

        liveAudienceRv.setAdapter(mAudienceAdapter);

        loveLikeLayoutReal.init();

        // 初始化动画的资源加载器
        initLiveResourceAdapter();
        //初始化svgaPlayer
        initSVGAParser();


        // The contribution rank entry is hidden when the remote config flag is set.
        if (HideConfigUtil.Companion.getInstance().getUnionContributeInfoVal()) {
            liveContributionRankTv.setVisibility(View.GONE);
        }

        redPacketState.setOnClick(vo -> handleRedPacketVerifiedWithFloat(vo));
        redPacketFloatView.setOnClick(vo -> handleRedPacketVerified(vo));
        // The state view's change callback and the rain click are only wired when the rain view
        // exists.
        if (redPacketRain != null) {
            redPacketState.setOnChange(vo -> setRedPacketRainVerify(vo));
            redPacketRain.setOnClick(vo -> handleRedPacketVerifyFallback(vo));
        }
        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        acivTrueLove.setVisibility(View.VISIBLE);
        acivTrueLove.setImageResource(R.mipmap.ic_status_true_love_show);
        //link voice manager
        linkVoiceSelfManagerAdapter = new ULiveLinkVoiceAdapter();
        linkVoiceTargetManagerAdapter = new ULiveLinkVoiceAdapter(true);
        linkVoiceSelfAdapter = new ULiveLinkVoiceAdapter(false, R.layout.live_item_link_voice_selfuser_wrapper, 1);
        linkVoiceSelfPKAdapter = new ULiveLinkVoiceAdapter(false, R.layout.live_item_link_voice_selfuser_wrapper, 1);
        linkVoiceTargetPKAdapter = new ULiveLinkVoiceAdapter(false, R.layout.live_item_link_voice_selfuser_wrapper, 2);

        initLinkVoiceRV(linkVoiceSelfManagerAdapter, rvLinkVoiceSelfManager);
        initLinkVoiceRV(linkVoiceTargetManagerAdapter, rvLinkVoiceTargetManager);
        initLinkVoiceRV(linkVoiceSelfAdapter, rvLinkVoiceSelf);
        initLinkVoiceRV(linkVoiceSelfPKAdapter, rvLinkVoiceSelfPK);
        initLinkVoiceRV(linkVoiceTargetPKAdapter, rvLinkVoiceTargetPK);

        // Stored in a field before being added, so onDestroy can remove the same instance.
        targetLinkVoiceListener = (lightLinkVoiceWindows) -> handleLinkVoiceTargets(lightLinkVoiceWindows);

        LiveUnionLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().add(targetLinkVoiceListener);

        // Assigns unionRoomModeListener; it must run before the add below, or null would be
        // registered. The same holds for initTargetManagerListener and
        // initCrossFightModuleListener.
        initUnionModeListener();

        LiveUnionManager.HolderInstance.INSTANCE.getUnionRoomModeListener().add(unionRoomModeListener);

        initTargetManagerListener();
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().add(targetManagerListener);

        initCrossFightModuleListener();
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().add(crossFightModuleListener);

        // A room page state carrying only the live id, with zero for the other numeric fields and
        // no extra data.
        PageState pageState = new PageState(PageType.IN_ROOM,
                0L,
                0L,
                getLiveId(),
                0L,
                0,
                mHost,
                null);
        // The host is cast to AppCompatActivity, so this fragment must be hosted by one or a
        // ClassCastException follows.
        worldNoticeView = WorldNoticeDispatcher.INSTANCE.bindView((AppCompatActivity) mHost, pageState);

    }

    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public boolean isVoice() {
        return this.isVoice;
    }

    /**
     * Shows the current unread value at once instead of waiting for the observer's next change.
     */
    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent voiceListEvent) {
        // A voice-list user takes priority over the calling user; if both are null no dialog
        // opens.
        if (voiceListEvent.getVoiceUserList() != null) {
            showProfileDialog(voiceListEvent.getVoiceUserList().getUuid());
            return;
        }

        if (voiceListEvent.getCallingUser() != null) {
            showProfileDialog(voiceListEvent.getCallingUser().getUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lianMaiInviteAcceptEvent(CommonEvent<AgoraChannelToken> event) {
        // EventBus matches on the erased CommonEvent type, so every CommonEvent arrives here and
        // the type check filters out the other events.
        if (EventType.LiveLianMaiInviteAccept == event.getType()) {
            lianMaiInviteAcceptAfter(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent event) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, so no queued work runs against
        // the destroyed fragment.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = null;
        mNotNeedSetChronometerStop = false;
        // The card view is released once and set to null so that a second destroy skips it.
        if (mUnionCardView != null) {
            mUnionCardView.destory();
            mUnionCardView = null;
        }

        if (linkVoiceSelfManagerAdapter != null) {
            linkVoiceSelfManagerAdapter.destroyCountDownJob();
        }

        if (linkVoiceTargetManagerAdapter != null) {
            linkVoiceTargetManagerAdapter.destroyCountDownJob();
        }

        if (linkVoiceSelfAdapter != null) {
            linkVoiceSelfAdapter.destroyCountDownJob();
        }

        if (linkVoiceSelfPKAdapter != null) {
            linkVoiceSelfPKAdapter.destroyCountDownJob();
        }

        if (linkVoiceTargetPKAdapter != null) {
            linkVoiceTargetPKAdapter.destroyCountDownJob();
        }

        if (loveLikeView != null) {
            loveLikeView.clear();
        }

        // Removes the same listener instances added in initViews; without this, the singleton
        // managers would keep calling into the destroyed fragment.
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().remove(targetLinkVoiceListener);
        LiveUnionManager.HolderInstance.INSTANCE.getUnionRoomModeListener().remove(unionRoomModeListener);
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().remove(crossFightModuleListener);
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().remove(targetManagerListener);

        super.onDestroy();
    }

    /*
     * Drives the overlay UI of a union live room: onEntryLive fills it from a LiveUnionEntryData, and
     * onDestroyView tears it down again. onEntryLive resets the per-room flags, sets the card, banners
     * and follow state, starts resource, advertisement and red-packet requests, and then posts a
     * delayed handler message. EventBus handlers running on the main thread keep the follow state and
     * the float group in step while the room is open. onDestroyView unregisters from EventBus, cancels
     * pending handler work and releases views, listeners and dialogs, nulling references as it goes so
     * nothing outlives the view.
     */

    /**
     * Each step is null-guarded because the bound views or lazily created objects may not exist,
     * and releasing them in this order leaves no timers, listeners or dialogs pointing back at the
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (commHandler != null) {
            // A null token removes every pending callback and message, including the one
            // onEntryLive posts with a 500 ms delay.
            commHandler.removeCallbacksAndMessages(null);
        }

        if (mPubAdapter != null) {
            // The adapter is emptied before it is detached, so it holds no items after the view is
            // gone.
            mPubAdapter.setWrappers(new ArrayList<>());
        }

        if (livePubRv != null) {
            livePubRv.setAdapter(null);
        }

        mPubAdapter = null;
        mPubLayoutManager = null;

        if (liveBanner != null) {
            liveBanner.stopCount();
            liveBanner.setFragmentActivity(null);
            // Both banners are removed from the slide view's ignored views so that view no longer
            // refers to them.
            if (getSlideView() != null) getSlideView().removeIgnoredView(liveBanner);
        }
        liveBanner = null;

        if (viewRTCPlace != null && viewRTCPlaceLayoutListener != null) {
            viewRTCPlace.getViewTreeObserver().removeOnGlobalLayoutListener(viewRTCPlaceLayoutListener);
            viewRTCPlaceLayoutListener = null;
        }


        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
            liveBannerWebView.setFragmentActivity(null);
            if (getSlideView() != null) getSlideView().removeIgnoredView(liveBannerWebView);
        }
        liveBannerWebView = null;

        if (loveLikeLayoutReal != null) loveLikeLayoutReal.clearAni();


        if (unionGiftFloatLayout != null) unionGiftFloatLayout.clearAnimation();
        if (globalBarrage != null) {
            globalBarrage.clear(true);
            globalBarrage.setEnterAnimActionListener(null);
            globalBarrage.setOnBarrageClickListener(null);
        }

        if (enterAnimation != null) enterAnimation.clearView();
        if (giftAnimationOperation != null) giftAnimationOperation.clearAnimation();
        if (webpView != null) webpView.clear();
        if (entrySlideView != null) entrySlideView.clear();
        if (entryCarView != null) entryCarView.clear();

        // Writes an empty value to the per-user key, built from "liveBackgroundUrl" plus this
        // user's uid.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        // Acts on the shared singleton pool, so every WebView kept there is affected, not just
        // this fragment's.
        WebViewPools.getInstance().destroy();

        if (mActivityCountdownView != null) {
            if (getSlideView() != null) getSlideView().removeIgnoredView(mActivityCountdownView);
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }

        resetRichRatioView();
        resetFloatWebView();
        // The float view is taken out of the slide view's ignored set before it is destroyed, the
        // same pattern used for the banners and the countdown view.
        if (redPacketFloatView != null) {
            if (getSlideView() != null) getSlideView().removeIgnoredView(redPacketFloatView);
            redPacketFloatView.destroy();
            redPacketFloatView = null;
        }

        if (returnPackageDialog != null) {
            returnPackageDialog.dismissAllowingStateLoss();
            returnPackageDialog = null;
        }

        if (blindBoxDialog != null && blindBoxDialog.isShowing()) {
            blindBoxDialog.dismiss();
            blindBoxDialog = null;
        }

        // isAdded() limits dismissal to a dialog that is actually attached. The state-loss variant
        // lets the dismissal go through even after the fragment's state has been saved.
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismissAllowingStateLoss();
        }
        msgFragmentHalf = null;

        mAnchorUserMoreWebLayout = null;

        if (getSlideView() != null) getSlideView().clearListener();

        // The listeners are cleared first so that dismissing the dialog here fires no callbacks
        // into the torn-down fragment.
        if (mLianMaiRankDialog != null) {
            mLianMaiRankDialog.setOnDismissListener(null);
            mLianMaiRankDialog.setOnLianMaiRankClickListener(null);
            if (mLianMaiRankDialog.isAdded())
                mLianMaiRankDialog.dismissAllowingStateLoss();
        }
        mLianMaiRankDialog = null;
    }

    /**
     * Called once per room entry with that room's data, and it may be called again for a new room
     * while the view is still alive. It shows the content again if it was hidden, resets the flags
     * and fills each part of the overlay in turn.
     */
    public void onEntryLive(LiveUnionEntryData liveUnionEntryData) {
        // Returns the content to fully opaque and back to its resting position, but only when it
        // had been set to GONE.
        if (clContent.getVisibility() == View.GONE) {
            clContent.setVisibility(View.VISIBLE);
            clContent.setAlpha(1f);
            clContent.setTranslationX(0f);
        }

        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;

        mLiveUnionEntryData = liveUnionEntryData;
        // The live user may be null; in that case the card's time comes from the UnionLive itself.
        UnionLiveUser mUnionLiveUser = mLiveUnionEntryData.getLiveUser();
        UnionLive mUnionLive = mLiveUnionEntryData.getUnionLive();
        // For the time argument, a non-null live user gives getRemainLiveTime(); otherwise
        // getLiveTime() is used. The card is skipped entirely when getUnionLive() is null.
        if (mUnionLive != null) {
            //设置直播卡片信息及剩余直播总时长
            mUnionCardView.setOriginalCardInfo(mUnionLive.getTitle(), mUnionLive.getLShortId(), mUnionLive.getOfficial(), mUnionLiveUser == null ? mUnionLive.getLiveTime() : mUnionLiveUser.getRemainLiveTime(), mLiveUnionEntryData.getAnchorQueueNum());
        }
        // Link-voice state is reset to 0 and the header is set to false on every entry, so nothing
        // is carried over from a previous room.
        updateSelfLinkVoice(0);
        //公会直播头部状态
        updateUnionLive(false);


        setULiveFollowed(liveUnionEntryData.isFollow());
        setFreeBarrageNum(mLiveUnionEntryData.getChatWorldNum());
        // Stores the original barrage price from the entry data under the union preference key.
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_UNION, mLiveUnionEntryData.getChatWorldOriginalPrice());

        // 公会直播banner
        setBanner(liveUnionEntryData.getBannerList(), liveUnionEntryData.getBannerCycleSecs());
        // 公会直播web banner
        setBannerWebView(liveUnionEntryData.getWebViewBannerList(), liveUnionEntryData.getWebBannerUrl());
        judgeTip();

        //请求资源包配置
        getLiveResourceList();

        getLiveAdvertisement();
        entryNewLiveRoom();

        // The entry is reported to MobAgent only when getLiveId() returns a positive id.
        if (getLiveId() > 0) {
            MobAgent.pushIntoLiveRoom(mHost);
        }

        // Dialog instances from the previous room are dropped without being dismissed, while the
        // true-love window is dismissed only if it is showing.
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }

        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }

        if (guideTrueLoveWindow != null && guideTrueLoveWindow.isShowing()) {
            guideTrueLoveWindow.dismiss();
        }

        showLiveReturnPackageDialog();
        showBlindBoxResultDialog();
        showSignInResultDialog();
        // Both red-packet views ask again for the new room's red-packet information whenever they
        // exist.
        if (redPacketState != null) redPacketState.requestRedPacketInfo();
        if (redPacketFloatView != null) redPacketFloatView.requestRedPacketInfo();

        initFloatGroup();
        initFloatWeb();
        // The module background URL is passed on to the shared view model, and only when UnionLive
        // is present.
        if (mUnionLive != null) {
            String moduleBgUrl = mUnionLive.getModuleBgUrl();
            sharedLiveViewModel.setModuleBackgroundUrl(moduleBgUrl);
        }

        // Posts message 112 with a 500 ms delay; onDestroyView's removeCallbacksAndMessages(null)
        // cancels it if the view is torn down first.
        commHandler.sendEmptyMessageDelayed(112, 500L);
    }

    /**
     * Ignores null events and null payloads. It acts only on CommonFollow events whose uid equals
     * the current anchor's uid, so follow changes for other users leave this room untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent<FollowEvent> liveMsgEvent) {
        if (liveMsgEvent == null || liveMsgEvent.getData() == null) {
            return;
        }
        if (liveMsgEvent.getType() == EventType.CommonFollow) {
            if (this.getAnchorUid() == liveMsgEvent.getData().getUid()) {
                setFollow(liveMsgEvent.getData().getFollowed());
            }
        }
    }

    /**
     * Updates the float group with the event's mobile control data, but only when the linker
     * manager is not in mini mode and the float group exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent event) {
        if (!LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            if (this.floatGroupView != null) {
                floatGroupView.updateRichRatio(event.getMobileControl());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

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





    /**
     * Fragment layered over the union live room that owns the bound overlay widgets and reacts to
     * pushed live messages; most helpers it calls, such as addLiveMsg and the handler behind
     * commHandler, are declared elsewhere in the class.
     */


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
                    // Mixed scuffle and fight starts switch the room mode before their chat line;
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
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_MIX);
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
                        commHandler.removeMessages(107);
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

    /*
     * Drives the overlay of a multi-anchor live room: it binds header, chat, gift-animation and entry
     * widgets, routes their clicks, and resets per-room state when the user moves to another anchor.
     * onViewCreated measures layout gaps with global-layout listeners, derives the PK area height from
     * the screen width, and initialises the slide view with the anchor list and start position.
     * Room-wide flags such as follow state, lid and forbidden status live in the LiveUnionManager
     * singleton. One-shot flags such as free barrage counts and blind box results are kept in
     * AppConfigSharedPreferences so they outlive a single room. reLoad tears down the previous room's
     * topic, voice session, pending handler work and adapters so nothing from the old room leaks into
     * the new one.
     */





    /**
     * A fragment hosted by LiveUnionActivity; onViewCreated casts mHost to LiveUnionActivity when
     * initialising the slide view, so that host type is required.
     */


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Stores the new count and raises the show flag only on a transition from zero to a positive
     * count. Example: old 0, new 3 sets the flag; old 2, new 5 leaves it as it was; new 0 stores 0
     * without clearing the flag. The pub text is refreshed either way.
     */
    public void setFreeBarrageNum(int freeBarrageNum) {

        int oldNum = AppConfigSharedPreferences.getAppInfoInt(mHost,AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION,0);


        AppConfigSharedPreferences.setAppInfoInt(mHost,AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION,freeBarrageNum);

        if(oldNum == 0 && freeBarrageNum > 0){
            AppConfigSharedPreferences.setAppInfoBoolean(mHost,AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_UNION,true);

        }

        showPubTvText();

    }


    public void setGiftLayoutParams(int landscape) {
        this.landscape = landscape;
        setGiftLayoutParams();
    }


    /**
     * No-op until a slide view exists; otherwise recomputes pkRightY with the latest viewRTCPlaceY
     * and forwards it.
     */
    public void setPkHeight(int heightPKobs) {
        if(getSlideView() == null){
            return;
        }
        pkRightY = heightPKobs + viewRTCPlaceY;
        getSlideView().setPkRightY(pkRightY);
    }
    /**
     * The stored blind box result is tied to one anchor and one user. If the current anchor
     * differs, all four stored keys are wiped and nothing shows. Otherwise the dialog shows only
     * when the show flag is set, the stored user is the current user and the result is non-empty.
     * After it shows, the keys are wiped, so each stored result appears at most once.
     */
    public void showBlindBoxResultDialog(){
        long anchorId = getAnchorUid();
        long ownAnchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        if(anchorId != ownAnchorId){
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID,0);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT,false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT,"");
            return;
        }

        long ownUserId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        boolean showResult = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String result = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_RESULT,"");

        // This early return leaves the stored keys untouched, so a result for this anchor is still
        // there on a later call.
        if(!showResult || getMyUid() != ownUserId || TextUtils.isEmpty(result)){
            return;
        }
        // If parsing yields null no dialog appears, but the keys below are still wiped.
        LiveBlindBoxResult liveBlindBoxResult = GsonTools.fromJson(result, LiveBlindBoxResult.class);

        // Any earlier dialog is dismissed first so two result dialogs never stack.
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (liveBlindBoxResult != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBoxResult);
            blindBoxDialog.judgeShow();
        }
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");

    }

    /**
     * Shown through the child fragment manager for the current live and anchor.
     */
    public void showContributionRankDiaolog() {
        UnionContributionRankDialog.newInstance(UrlConfig.getUnionContribution(), getLiveId(), getAnchorUid())
                .show(getChildFragmentManager(), "unionContributionRankDialog");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();



        // The listener fires on every layout pass until the gap between the card view and the rank
        // entry is positive. A zero or negative value means the views are not laid out yet, so it
        // stays registered.
        mUnionCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                distanceTopForMoveUp = MeasureUtil.getVerticalGap(mUnionCardView, activityRankEntryView);
                LogUtil.logInfoWithTag(getLogTag(), "顶部位移高度测量值：" + distanceTopForMoveUp);

                if (distanceTopForMoveUp > 0) {//只需要测量一次就可以了
                    mUnionCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

        // Kept in a field rather than inline so the same listener instance is available for
        // removal from the observer.
        viewRTCPlaceLayoutListener = this::updateRTCPlaceTop;
        viewRTCPlace.getViewTreeObserver().addOnGlobalLayoutListener(viewRTCPlaceLayoutListener);

        rvLinkVoiceSelfPKLP = (ConstraintLayout.LayoutParams) rvLinkVoiceSelfPK.getLayoutParams();

        // The PK area is taken as a 4:3 box spanning the full screen width.
        float heightPk = mScreenWidth*3f/4;


        initLiveResourceAdapter();

        // viewRTCPlaceY holds whatever the layout listener last stored, 0 before its first pass,
        // so setPkHeight can correct this value later.
        pkRightY = (int)(heightPk + viewRTCPlaceY);
        if(getSlideView() != null) {
            getSlideView().setVisibility(View.VISIBLE);
            // With an anchor list the slide view can page between anchors from position; without
            // one it is initialised for a single room.
            if (anchorList != null) {
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener, anchorList, position, pkRightY, viewRTCPlaceY);
            } else {
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener,  pkRightY, viewRTCPlaceY);
            }
        }

        giftAnimationItemView1LP = (ConstraintLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (ConstraintLayout.LayoutParams)giftAnimationItemView2.getLayoutParams();

        enterAnimLP = (ConstraintLayout.LayoutParams)enterAnimation.getLayoutParams();

        // Must run after the three layout param fields above are cached.
        setDefaultLayoutParams();

    }


    /**
     * Returns true when the message should be held back. A stored setting other than 1 disables
     * the check, and a missing setting defaults to 1, so the check is on by default. A null expand
     * info is never limited. With a user loaded, the message is limited only when the user's rich
     * level is below the message's: user 10 vs message 15 gives true, user 20 gives false.
     */
    public boolean playMsgLimit(ExpandJsonInfo expandJsonInfo) {

        int isLimit = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT,1);
        if (isLimit != 1) {
            return false;
        }
        if (expandJsonInfo == null) {
            return false;
        }
        if (userBase == null) {//userBase 还没有获取到
            return true;
        }
        if (userBase.getRichLevel() < expandJsonInfo.getRichLevel()) {
            return true;
        }
        return false;
    }


    /**
     * The three teardown calls run first, while mAnchor still refers to the room being left.
     */
    public void reLoad(Anchor anchor) {
        TopicSubscriber.unsubULiveTopic(getLiveId());
        EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.PROFILE));
        LiveUnionManager.Companion.getInstance().onDestroyLiveVoice(true);

        this.mAnchor = anchor;

        //更新下lid
        if (mAnchor != null && mAnchor.getLive() != null) {
            LiveUnionManager.Companion.getInstance().setLid(mAnchor.getLive().getLiveId());

        }
        // A null token removes every pending callback and message posted by the previous room.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (linkVoiceSpeakingMap != null) {
            linkVoiceSpeakingMap.clear();
        }


        // Header counters drop to zero until the new room's data arrives.
        NumberFormater.formatLiveHonour(0.0, liveContributionRankTv);
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(0L));
        }
        if(mPubAdapter != null) {
            mPubAdapter.setWrappers( new ArrayList<>());
        }

        if(mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }
        setLinkVoiceSelf(null);
        // These flags are cleared so the new room evaluates hot-key input and the car and
        // gift-effect tool calls afresh.
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;
        // The "more" panel holds the room's live id, so the new room builds its own on the next tap.
        if (mAnchorUserMoreWebLayout != null) {
            mFlParent.removeView(mAnchorUserMoreWebLayout);
            mAnchorUserMoreWebLayout = null;
        }

        if(sendGiftProgress != null && sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }

        resetView();

        if(acivSendGiftClear != null) acivSendGiftClear.setVisibility(View.GONE);

        lastAddLikeTime = 0;

        giftCodeGuideSendGift = -1;

        if(liveActivityBanner != null)  liveActivityBanner.reset();

    }


    /**
     * MAIN_ORDERED delivery puts observe() on the main thread, which LiveData requires. Only
     * APP_BACKGROUND_RECONNECT triggers a refetch for the current live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void reconnectFetchData(CommonEvent commonEvent) {
        if (commonEvent != null) {
            if (EventType.APP_BACKGROUND_RECONNECT.equals(commonEvent.getType())) {
                mUnionLiveViewModel.reconnectFetchData(getLiveId()).observe(this, baseResponse -> handleReconnectData(baseResponse));
            }
        }
    }



    /**
     * Restores the full-size state of the overlay widgets. The float group and the float web are
     * only restored when the content layer is visible.
     */
    public void show() {
        if (mFlParent != null) {
            mFlParent.setVisibility(View.VISIBLE);
        }
        if (mActivityCountdownView != null) mActivityCountdownView.liveFull();
        if( floatGroupView != null && clContent != null && clContent.getVisibility() == View.VISIBLE ) floatGroupView.liveFull();
        if (clContent != null && clContent.getVisibility() == View.VISIBLE) {
            changeFloatWebVisible(true);
        }
        if(redPacketFloatView != null)redPacketFloatView.liveFull();
        if(worldNoticeView != null) worldNoticeView.changeMini(false);
        if(entrySlideView != null) entrySlideView.setMini(false);
        if(entryCarView != null) entryCarView.setMini(false);

    }


    /**
     * Pushes the union-room follow state to the manager, the chat adapter and the card view so all
     * three agree.
     */
    public void setULiveFollowed(boolean followed) {
        LiveUnionManager.Companion.getInstance().setULiveFollowed(followed);
        mFollowed = followed;
        if (mPubAdapter != null) {
            mPubAdapter.setFollow(mFollowed);
        }

        if (mUnionCardView != null) mUnionCardView.setULiveFollow(followed);
    }

    /**
     * The follow button is hidden once followed; tvLiveFollow must already be bound.
     */
    public void setFollow(boolean followed) {
        LiveUnionManager.Companion.getInstance().setLiveFollowed(followed);

       tvLiveFollow.setVisibility(followed ? View.GONE: View.VISIBLE);
    }


    /**
     * Fetches the receiver's profile; the result is observed on the host activity's lifecycle, not
     * the fragment's.
     */
    public void sendGiftToUser(long giftReceiverUserId){
                mUserViewModel.fetchUserBaseInfo(giftReceiverUserId).observe(mHost, baseResponse ->
                        handleSendGiftResponse(baseResponse)
                );
    }


    public void setIntoLive() {
        if (mLianMaiInviteDialog != null) {
            mLianMaiInviteDialog.dismiss();
        }
    }



    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The clear-gift button is handled before the fast-click guard so every tap reaches sendMore
     * while the gift dialog exists.
     * All other ids are debounced by isFastClick.
     */
    @OnClick({R.id.acivSendGiftClear, R.id.tv_pub_msg, R.id.liveSendMsg, R.id.iv_gift, R.id.giftAnimationPosition,
            R.id.aciv_true_love, R.id.mAnchorLevelProgressView, R.id.iv_send_expression, R.id.iv_audience, R.id.tvLiveFollow, R.id.tvFollow, R.id.ivLiveBack,
            R.id.clAnchorHeader, R.id.tv_bottom, R.id.liveContributionRankTv, R.id.tv_chat_input, R.id.pubUnreadTv, R.id.tvCloseFont})
    public void onViewClicked(View view) {

        if((R.id.acivSendGiftClear) == view.getId()){
            if (sendGiftDialog != null) {
                sendGiftDialog.sendMore(false);
            }
            return;
        }

        if (isFastClick()) {
            return;
        }


        switch (view.getId()) {
            case R.id.tv_pub_msg:
            case R.id.liveSendMsg:
                showChatMsgDialog();
                break;
            case R.id.iv_gift:
            case R.id.giftAnimationPosition:
                sendGiftWithGuide();
                break;
            case R.id.aciv_true_love:
                getTrueLoveUrl();
                break;
            case R.id.mAnchorLevelProgressView:
                PageRouter.jump(this, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
                break;
            case R.id.iv_send_expression:
                // 禁言状态下不能发送表情
                if (LiveUnionManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.live_toast_live_msg_dialog);
                    break;
                }
                new SendExpressionDialog(mHost, "ULIVE", mHost.getSupportFragmentManager()).show();
                break;
            case R.id.iv_audience:
                showAudienceDialog();
                break;
            case R.id.tvLiveFollow:
            case R.id.tvFollow:
                // Toggles against the manager's live follow flag, not mFollowed.
                if(LiveUnionManager.Companion.getInstance().getLiveFollowed()){
                    followAnchor(false);
                } else {
                    followAnchor(true);
                }

                break;
            case R.id.ivLiveBack:

                leaveLive();
                break;
            case R.id.clAnchorHeader:

                showProfileDialog(getLiveId(), true, getAnchorUid());
                break;
            case R.id.tv_bottom:
                scrollToBottom(true);
                break;
            case R.id.liveContributionRankTv:
                showContributionRankDiaolog();
                break;
            case R.id.tv_chat_input:
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                            AppConfigSharedPreferences.CLICK_PUB_TV_UNION, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.pubUnreadTv:
                // Jumps to the stored chat position only when it lies inside the current data. The
                // badge is hidden only when the list is already at the bottom.
                int msgCount = mPubAdapter.getDatas().size();

                if (msgCount > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                    pubUnreadTv.setVisibility(View.GONE);
                }

                break;

            // Leaving the enlarged-font mode brings back the banner, the right-side group and the
            // bottom tab that it hid.
            case R.id.tvCloseFont:
                liveActivityBanner.checkVisible(true);

                groupRightOfPub.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /*
     * Runs the gift and prompt side of a multi-host live room screen. It opens the gift dialog, shows
     * one-time pop-ups driven by stored preferences, and handles bus events for voice heartbeats,
     * active speakers and red-packet rewards. showGiftDialog builds one QueueMICSendGiftDialog and
     * wires its success, progress and visibility callbacks back into this fragment's banners and
     * progress bar. On every call it then asks the dialog whether the user owns the gift before
     * deciding how to show it. Pending pop-ups are kept in app preferences and cleared once shown,
     * while voice heartbeats re-arm a delayed handler message until a stop event arrives.
     */

    /**
     * Routes by gift type: a type above zero or exactly -1 goes to the appointed-gift path, while
     * 0 and any other negative goes to the lucky path. For example, type 3 and type -1 both
     * appoint, but type -2 goes to the lucky path. A null info opens the lucky gift flow with no
     * gift, and the half-height message panel is dismissed in every case.
     */
    public void showGiftToAnchor(GiftFunctionInfo functionInfo) {
        if (functionInfo != null) {
            if (functionInfo.getType() > 0) {
                sendAppointGiftToAnchorPre(functionInfo);
            } else if (functionInfo.getType() == -1) {
                sendAppointGiftToAnchorPre(functionInfo);
            } else {
                sendLuckGiftToAnchorPre(functionInfo);
            }
        } else {
            sendLuckyGiftToAnchor(null);
        }
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
    }

    /**
     * The confirm click is forwarded with the caller's listener to handleLiveHandUpClick.
     */
    public void showLiveHandUpLianMaiDialog(OnLiveHandUpLianMaiListener listener) {

        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        String content = getString(R.string.live_lian_mai_request);
        commDialog.showDialogComm(view -> handleLiveHandUpClick(listener, view),
                getString(R.string.live_apply), null, content, getString(R.string.mic_confirm),
                getString(R.string.cancel));

    }

    /**
     * 返厂回包
     */
    public void showLiveReturnPackageDialog() {
        // The four preference values together describe one pending pop-up: its owner, an enabled
        // flag, the page URL and when it was stored.
        long userid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.USER_ID, 0);
        boolean isShowReturnPackage = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String url = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long time = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        long now = System.currentTimeMillis();
        // Shows only when enabled, stored less than 24 hours ago (86,400,000 ms), stored for the
        // current uid, and the URL is non-empty. An entry stored 23 hours ago shows, while one
        // stored 25 hours ago is skipped and left in preferences untouched.
        if (isShowReturnPackage && now - time < 24 * 60 * 60 * 1000 &&
                getMyUid() == userid && !TextUtils.isEmpty(url)) {
            if (null != returnPackageDialog) {
                returnPackageDialog.dismiss();
            }
            returnPackageDialog = new ReturnPackagePagDialog();
            Bundle bundle = new Bundle();
            bundle.putString("data", url);
            returnPackageDialog.setArguments(bundle);
            returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");
            // All four keys are reset only after showing, which makes the pop-up one-shot per
            // stored entry.
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        }
    }

    public void showProfileDialog(long uid) {
        showProfileDialog(uid, false);
    }

    /**
     * 设置底部输入框提示
     */
    public void showPubTvText() {
        // Returns early when the fragment is detached or the view is not bound, since both the
        // preferences read and setText need them.
        if (getActivity() == null || tvIM == null) {
            return;
        }
        boolean isClick = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.CLICK_PUB_TV_UNION, false);
        // The free-barrage text is only possible when the installed version code equals 147
        // exactly.
        boolean isShowTitle = AppUtil.getVersionCode(getActivity()) == 147;
        boolean isFirstEntryRoomAfterBeenVip = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, true);
        int freeNum = AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
        // The plain prompt wins if any single condition fails. The formatted text with
        // fetchProfile() and the free count needs no prior click, version 147, the first-entry
        // flag still true and freeNum of at least 1.
        if (isClick
                || !isShowTitle || !isFirstEntryRoomAfterBeenVip || freeNum <= 0) {
            tvIM.setText(getString(R.string.pub));
        } else {
            tvIM.setText(String.format(getString(R.string.free_barrage_desc), fetchProfile(), freeNum));
        }

        // The flag is cleared on the first call, so later calls fall back to the plain prompt
        // unless the flag is set true again.
        if (isFirstEntryRoomAfterBeenVip) {
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                    AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, false);
        }
    }


    /**
     * 签到回包
     */
    public void showSignInResultDialog() {
        // The pending sign-in result is matched against the uid stored under YOUTH_MODE_USER_ID,
        // not the return-package USER_ID key.
        long userid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String json = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        // Parses the stored JSON only when a result is pending for this user and the JSON is
        // non-empty.
        if (isShow && getMyUid() == userid && !TextUtils.isEmpty(json)) {
            SignListInfo.SignResultInfo signResultInfo = GsonTools.fromJson(json,
                    SignListInfo.SignResultInfo.class);
            // A result of type 8 passes -1 as the sign gift id, and any other type passes its
            // award id. For example, type 8 gives -1L and type 2 with award 55 gives 55L. The gift
            // dialog opens for the current userBase with type 0 and gid 0.
            showGiftDialog(userBase, false, 0, 0L,
                    signResultInfo.getType() == 8 ? -1L : signResultInfo.getAwardId(), false);
            // The three keys are cleared after showing so the result pops up once.
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.IS_SIGN_SHOW, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        }
    }

    /**
     * Any earlier lucky star dialog is dismissed first so two never stack under the same tag.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar superLuckyStar) {
        if (luckyStarDialog != null) luckyStarDialog.dismiss();
        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", superLuckyStar);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }


    public void startPreload() {
        // With no anchor uid yet, message 111 is posted one second later and preloading is skipped
        // for now.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
            return;
        }
        startTime = System.currentTimeMillis();
        preloadUrl(getUrl());
    }

    /**
     * 获取预加载地址
     */
    public void step3() {
        // Observed with this fragment as lifecycle owner, so the callback stops when the fragment
        // is destroyed; each call registers another observer.
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid()).observe(this, this::handleStep3Response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
        if (event == null) {
            return;
        }
        voiceUserNetStatus = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 sends one heartbeat unless voiceHeartbeatLimit() refuses, counts it, and
        // schedules message 107 nine seconds later. Any other type removes a pending 107, so no
        // further scheduled step fires.
        if (event.type == 1) {
            if (voiceHeartbeatLimit()) return;
            // The topic carries the current union live id and this user's uid, and its literal is
            // sent as the body.
            Topic topic = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
            IMClient.send(topic, topic.getLiteral());
            mVoiceHeartbeatCounts++;
            commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
        } else {
            commHandler.removeMessages(107);
        }
    }

    /**
     * 监听说话的人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        if (event == null) {
            return;
        }
        handleVoiceSpeaking(event.audioVolumeInfoList);
    }

    /**
     * 抢到红包弹出发送礼物到主播弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
        // Passes no target user, only the event's type and gift id, to the appointed-gift path.
        sendAppointGiftToAnchor(null, event.getType(), event.getGid());
    }


    /**
     * 送礼物给用户
     */
    private void sendGiftToUser(UserBase userBase, int isLucky) {
        getAnchorUid();
        // Delegates with the lucky flag as the type argument and gid 0.
        showGiftDialog(userBase, false, isLucky, 0L);
    }

    /**
     * 打开送礼弹窗，首次调用时创建弹窗并注册回调
     */
    private void showGiftDialog(UserBase userBase, boolean isLucky, int type, long gid, long signGid,
                                boolean showGuide) {
        // Called on every open, not just when the dialog is first built.
        MobAgent.pushOpenRoomGift(mHost);
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            // A missing user yields uid 0. isNewUserHint and isBlack are captured here only, so
            // later changes do not reach an existing dialog.
            sendGiftDialog = new QueueMICSendGiftDialog(mHost, true, user != null ? user.getUid() : 0L,
                    getLiveId(), 0, true, isNewUserHint, isBlack);
            // The sign gift id is applied only at creation, so a signGid passed on a later call
            // does not reach an already built dialog.
            sendGiftDialog.setSignGid(signGid);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new QueueMICSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void activityGiftSendSuccess(UnionGiftSend send) {
                    if (send == null) {
                        return;
                    }
                    LiveUnionFragment.callSendActivityGiftSuccess(LiveUnionFragment.this, send.getGiftActivityInfo());
                }

                @Override
                public void activityGiftSuitSendSuccess(RoomGiftSend send) {
                    if (send == null) {
                        return;
                    }
                    LiveUnionFragment.callSendActivityGiftSuccess(LiveUnionFragment.this, send.getActivityInfo());
                }

                @Override
                public void luckGiftSuccess(UnionGiftSend send) {
                    // A lucky hit shows the super red dialog with the gold amount, then starts the
                    // SVGA animation.
                    if (send != null && send.getLiveGift() != null) {
                        LiveUnionFragment.showSuperRedDialogFor(LiveUnionFragment.this,
                                send.getLiveGift().getLuckGoldNum());
                        LiveUnionFragment.startSVGAAnimationFor(LiveUnionFragment.this);
                    }
                }

                @Override
                public void luckGiftSuitSuccess(RoomGiftSend send) {
                    if (send != null) {
                        List<RoomGift> payloadList = send.getPayloadList();
                        // Each non-null item of a suit is converted and gets its own dialog and
                        // animation, so a three-item suit triggers three of each.
                        if (payloadList != null && payloadList.size() > 0) {
                            for (RoomGift roomGift : payloadList) {
                                if (roomGift != null) {
                                    UnionGift unionGift = roomGift.toUnionGift();
                                    if (unionGift != null) {
                                        LiveUnionFragment.showSuperRedDialogFor(LiveUnionFragment.this,
                                                unionGift.getLuckGoldNum());
                                        LiveUnionFragment.startSVGAAnimationFor(LiveUnionFragment.this);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void openTrueLove() {
                    LiveUnionFragment.this.getTrueLoveUrl();
                }

                @Override
                public void openingGuard() {
                    LiveUnionFragment.invokeShowOpeningGuardDialog(LiveUnionFragment.this);
                }

                @Override
                public void sendSuccess(UnionGiftSend send) {
                    // A sent gift is fed first to the receive handler and then to the self-gift
                    // list.
                    if (send != null && send.getLiveGift() != null) {
                        LiveUnionFragment.callOnReceiveGift(LiveUnionFragment.this, send.getLiveGift());
                        LiveUnionFragment.callAddSelfGift(LiveUnionFragment.this, send.getLiveGift());
                    }
                }

                @Override
                public void sendSuitSuccess(RoomGiftSend send) {
                    if (send != null) {
                        List<RoomGift> payloadList = send.getPayloadList();
                        if (payloadList != null && payloadList.size() > 0) {
                            // Suit items are handled one by one as single gifts, and null entries
                            // are skipped.
                            for (RoomGift roomGift : payloadList) {
                                if (roomGift != null) {
                                    LiveUnionFragment.callOnReceiveGift(LiveUnionFragment.this, roomGift.toUnionGift());
                                    LiveUnionFragment.callAddSelfGift(LiveUnionFragment.this, roomGift.toUnionGift());
                                }
                            }
                        }
                    }
                }
            });
            sendGiftDialog.setSendProgressListener(new QueueMICSendGiftDialog.SendProgressListener() {
                @Override
                public void accountChange(Account account) {
                    // The bound view is re-read and null-checked in each callback, because the
                    // dialog can outlive the fragment's views.
                    SendGiftProgressView progressView = LiveUnionFragment.this.sendGiftProgress;
                    if (progressView != null) {
                        progressView.changeAccount(account);
                    }
                }

                @Override
                public void onProgress(int maxProgress, int progress) {
                    SendGiftProgressView progressView = LiveUnionFragment.this.sendGiftProgress;
                    if (progressView != null) {
                        progressView.setMaxProgress(maxProgress);
                        LiveUnionFragment.this.sendGiftProgress.changeProgress(progress);
                    }
                }

                @Override
                public void show(boolean isShow) {
                    SendGiftProgressView progressView = LiveUnionFragment.this.sendGiftProgress;
                    if (progressView != null) {
                        // While the bar shows, both banners are hidden. The bar is then filled
                        // from the dialog's current gift, account and gift count index.
                        if (isShow) {
                            progressView.setVisibility(View.VISIBLE);
                            LiveUnionFragment.this.liveBanner.setVisibility(View.GONE);
                            LiveUnionFragment.this.liveBannerWebView.setVisibility(View.GONE);
                            if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null) {
                                LiveUnionFragment.this.sendGiftProgress.show(
                                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).currentGift,
                                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).account,
                                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).giftNumIndex);
                                return;
                            }
                        } else {
                            // On hide, each banner returns only when banners are enabled and that
                            // banner has content; otherwise both stay gone. The bar is then
                            // hidden.
                            if (LiveUnionFragment.getShowBanner(LiveUnionFragment.this)) {
                                if (!LiveUnionFragment.isBannerEmpty(LiveUnionFragment.this)) {
                                    LiveUnionFragment.this.liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!LiveUnionFragment.isBannerWebViewEmpty(LiveUnionFragment.this)) {
                                    LiveUnionFragment.this.liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                LiveUnionFragment.this.liveBanner.setVisibility(View.GONE);
                                LiveUnionFragment.this.liveBannerWebView.setVisibility(View.GONE);
                            }
                            LiveUnionFragment.this.sendGiftProgress.setVisibility(View.GONE);
                        }
                    }
                }
            });
            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onDialogShow(boolean isShow) {
                    // Gift layout is resized on every show or hide, and hiding also resets the
                    // guided gift id to -1.
                    LiveUnionFragment.callSetGiftLayoutParams(LiveUnionFragment.this, isShow);
                    if (!isShow) {
                        LiveUnionFragment.setGiftCodeGuideSendGift(LiveUnionFragment.this, -1L);
                    }
                }

                @Override
                public void onHeightChanged(int height) {
                    // Non-positive heights are ignored. A new height is stored, and the layout is
                    // redone only while the dialog is visible.
                    if (height > 0) {
                        LiveUnionFragment.setSendGiftDialogOutHeight(LiveUnionFragment.this, height);
                        if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null
                                && LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).isShowing()) {
                            LiveUnionFragment.callSetGiftLayoutParams(LiveUnionFragment.this, true);
                        }
                    }
                }
            });
        }
        // Every open resets the progress bar to hidden and restores banners by the same rules as
        // the hide callback.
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
        User user = UserManager.getInstance().getUser();
        // The ownership check answers through a callback. Owned gifts open with type 3 whatever
        // type was asked. An unowned type -1 gift with no guided gift set (-1) shows a toast and
        // no dialog. Everything else opens with the requested type.
        sendGiftDialog.isOwner(gid, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isOwner) {
                if (isOwner) {
                    if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null) {
                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this)
                                .judgeShow(userBase, LiveUnionFragment.this.getLiveId(), isLucky, 3, gid, showGuide);
                    }
                } else if (type == -1 && LiveUnionFragment.readGiftCodeGuideSendGift(LiveUnionFragment.this) == -1L) {
                    ToastUtils.show("\u60a8\u6682\u65e0\u8be5\u793c\u7269\uff0c\u8bf7\u53c2\u4e0e\u76f8\u5173\u6d3b\u52a8\u83b7\u5f97");
                } else if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null) {
                    LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this)
                            .judgeShow(userBase, LiveUnionFragment.this.getLiveId(), isLucky, type, gid, showGuide);
                }
                return null;
            }
        });
        //上报送礼互动，结果不处理
        LiveData data = mLiveViewModel.interaction("GIFT");
        if (data != null) {
            data.observe(mHost, (Observer<BaseResponse>) response -> {
            });
        }
        // A send-gift prompt payload carrying the anchor uid is serialized and sent on the ack
        // topic for this user and live id.
        PayloadWrapper wrapper = new PayloadWrapper<>();
        wrapper.setPayloadType(PayloadType.ULIVE_SEND_GIFT_PROMPT);
        wrapper.setLiveUid(getAnchorUid());
        String json = GsonTools.toJson(wrapper);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), json);
        // Both new-user flags drop after the first open, so only the dialog's first construction
        // can see isNewUserHint as true.
        isNewUser = false;
        isNewUserHint = false;
    }

    /*
     * Drives a union live room's screen: it shows the current linked user from the entry data, places
     * two gift animation rows, queues gift chat messages, opens profile dialogs, preloads pooled web
     * views and sends voice heartbeats over IM. The entry data, the gift message list, the burst
     * refresh timer, the heartbeat counter and the set of pending preload URLs are fields that several
     * methods share. Both gift layout methods do nothing until the two row views and their cached
     * layout params are all set. Burst gifts wait for the refresh timer, while other gifts refresh the
     * message list at once.
     */


    public static LiveUnionFragment newInstance() {
        return new LiveUnionFragment();
    }

    /**
     * Stores the anchor, its position and the slide list under the keys "anchor", "position" and
     * "anchorList" for the fragment to read back later.
     */
    public static LiveUnionFragment newInstance(Anchor anchor, ArrayList<AnchorSlide> anchorList, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("anchorList", anchorList);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateUnionLive(boolean isLifting) {
        if (mLiveUnionEntryData == null) {
            return;
        }
        // A null live user means nobody is linked, so the else branch clears the user views
        // instead of filling them.
        UnionLiveUser unionLiveUser = mLiveUnionEntryData.getLiveUser();
        if (unionLiveUser != null) {
            mLiveLlUser.setVisibility(View.VISIBLE);
            setActvAnchorEmptyVisible(false);
            // The mic control is shown only when the user holds mic control (controlMic == 1) and
            // the room mode is a queue; in every other case it is GONE.
            mIvMikeControl.setVisibility(unionLiveUser.getControlMic() == 1 && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue() ? View.VISIBLE : View.GONE);
            if (unionLiveUser.getUser() != null) {
                // Sets this user's playback volume on the Agora side by uid, which is cast to int
                // here.
                AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) unionLiveUser.getUser().getUid(), unionLiveUser.getVolume());

                // Tells other subscribers which uid is now the linked user before the anchor info
                // is drawn.
                EventBus.getDefault().post(new UnionLiveUserEvent(unionLiveUser.getUser().getUid()));
                setOnlineAnchorInfo(unionLiveUser.getUser().getName(), unionLiveUser.getUser().getAvatar(), unionLiveUser.getLiveFollow(), unionLiveUser.getHotValueSum());
                mAnchorLevelProgressView.setVisibility(View.VISIBLE);
                if (mAnchorLevelProgressView != null && getAnchorUid() > 0) {
                    mAnchorLevelProgressView.updateUI(getAnchorUid(), isLifting);
                }
            }
            // Passes the mic-control flag and the remaining live time, so the card can show when
            // the user leaves the mic.
            if (mUnionCardView != null) {
                mUnionCardView.updateMikeLeaveTime(unionLiveUser.getControlMic() == 1, unionLiveUser.getRemainLiveTime());
            }
            // Called after the views are filled, on every path that has a live user, even when the
            // inner user is null.
            waitForRender();
        } else {
            clearLiveUser();
        }
    }

    /**
     * 设置动画布局
     */
    private void setGiftLayoutParams(boolean isGiftCar) {
        // The gift-car margins depend on the video area's bottom edge compared with the send-gift
        // dialog's top. For example, a height of 600 plus a Y of 200, minus a dialog height of
        // 500, gives an offset of 300 px.
        if (giftAnimationItemView1 == null || giftAnimationItemView2 == null
                || giftAnimationItemView1LP == null || giftAnimationItemView2LP == null) {
            return;
        }
        int bottomMarginOffset = viewRTCPlaceHeight + viewRTCPlaceY - sendGiftDialogOutHeight;
        // Only a gift-car animation in portrait (landscape == 0) with a positive offset is lifted;
        // a zero or negative offset falls back to the default margins.
        if (isGiftCar && landscape == 0
                && bottomMarginOffset > 0) {
            // The offset is reduced by 22 dp, and row 1 stays 43 dp above row 2, as in the default
            // layout.
            bottomMarginOffset -= DensityUtil.dp2px(22);
            giftAnimationItemView1LP.bottomMargin = bottomMarginOffset + DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
            giftAnimationItemView2LP.bottomMargin = bottomMarginOffset + getGiftLayoutParamsModeDValue();
        } else {
            setGiftLayoutParams();
        }
    }

    private void setGiftLayoutParams() {
        if (giftAnimationItemView1 == null || giftAnimationItemView2 == null
                || giftAnimationItemView1LP == null || giftAnimationItemView2LP == null) {
            return;
        }
        // Default placement: row 2 sits at the mode offset, and row 1 is stacked 43 dp above it.
        giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
        giftAnimationItemView2LP.bottomMargin = getGiftLayoutParamsModeDValue();
    }


    private void onReceiveGift(UnionGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        // The webp effect needs both a non-empty webp URL and mShowGiftEffect; the row animation
        // above runs whenever the operation exists.
        if (!TextUtils.isEmpty(gift.getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    private void addLiveGliftMsg(UnionGift gift, PayloadWrapper wrapper) {
        // For a burst gift, the count shown is replaced by its loop count before the HTML text is
        // built, so the message matches the animation.
        if (gift.getBursts() > 0) {
            gift.setCount(gift.getLoopCount());
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(gift));
        if (giftWrapper == null) {
            giftWrapper = new ArrayList<>();
        }
        addGiftWrapper(wrapper);
        // A burst gift leaves the refresh to the timer. Any other gift refreshes the message list
        // at once.
        if (gift.getBursts() > 0) {
            // burst gifts are refreshed by the timer
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
        } else {
            refreshGiftMsg();
        }
    }


    /**
     * 真爱团信息
     */
    public void getTrueLoveUrl(String groupUrl, long onUid) {
        // Any guide window that is still open is closed first, so a new true-love request never
        // stacks on an old one.
        if (guideTrueLoveWindow != null && guideTrueLoveWindow.isShowing()) {
            guideTrueLoveWindow.dismiss();
        }
        if (TextUtils.isEmpty(groupUrl)) {
            // With no group URL given, the URL is fetched through the view model and handled once
            // the response arrives, bound to the host's lifecycle.
            mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> onTrueLoveUrlResponse(onUid, response));
        } else {
            trueLoveUrlParam(groupUrl, onUid);
        }
    }

    public void showProfileDialog(
            long uid,
            boolean hideUser,
            String avatar,
            String name,
            boolean fromRight) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        // Uses the current live id and marks the profile as a union-room one that was not opened
        // by clicking the anchor.
        anchorInfo.setUnModuleId(getLiveId());
        anchorInfo.setAnchorUuid(uid);
        anchorInfo.setHideUser(hideUser);
        anchorInfo.setHead(avatar);
        anchorInfo.setName(name);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setFromRight(fromRight);
        anchorInfo.setClickAnchor(false);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    public void showProfileDialog(long uid, boolean fromRight) {
        // Convenience form: the user is not hidden, and the avatar and name are left empty for the
        // dialog to fill.
        showProfileDialog(uid, false, "", "", fromRight);
    }

    private void showProfileDialog(long liveId, boolean clickAnchor, long anchorUid) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        // Unlike the public overloads, this one takes the live id from the caller and sets the
        // click-anchor flag as given.
        anchorInfo.setUnModuleId(liveId);
        anchorInfo.setAnchorUuid(anchorUid);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setClickAnchor(clickAnchor);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    public void showProfileDialog(boolean showOperation, ModuleAnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        // a profile opened from the right side of a union room belongs to the target room
        if (anchorInfo.getFromRight() && Objects.equals(anchorInfo.getModule(), RoomModule.ULIVE.name())) {
            // The target room's id replaces the module id only when it is positive; otherwise the
            // id already in anchorInfo is kept.
            long targetUnLiveId = LiveUnionManager.Companion.getInstance().getTargetUnLiveId();
            if (targetUnLiveId > 0) {
                anchorInfo.setUnModuleId(targetUnLiveId);
            }
        }
        UnionProfileDialog profileDialog = UnionProfileDialog.newInstance(anchorInfo, isAnchor, showOperation);
        profileDialog.setProfileOperationClickListener(new UnionProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long uid, boolean follow) {
                MobAgent.pushClickRoomFollow(LiveUnionFragment.this.getContext());
                // A follow change updates the local anchor only when the profile is that anchor's,
                // and it is then pushed back into the view model's live data.
                if (LiveUnionFragment.getAnchor(LiveUnionFragment.this) != null
                        && LiveUnionFragment.getAnchor(LiveUnionFragment.this).getUserBase() != null
                        && LiveUnionFragment.getAnchor(LiveUnionFragment.this).getUserBase().getUid()
                        == anchorInfo.getAnchorUuid()) {
                    if (LiveUnionFragment.getAnchor(LiveUnionFragment.this).getRelation() != null) {
                        LiveUnionFragment.getAnchor(LiveUnionFragment.this).getRelation().setFollow(follow);
                    }
                    LiveUnionFragment.getLiveViewModel(LiveUnionFragment.this)
                            .setAnchorLiveData(LiveUnionFragment.getAnchor(LiveUnionFragment.this));
                }
            }

            @Override
            public void addContact(String content, long uid) {
                // The dialog is dismissed with state loss allowed, so the chat input can open even
                // after state is saved.
                profileDialog.dismissAllowingStateLoss();
                LiveUnionFragment.setChatContent(LiveUnionFragment.this, content);
                LiveUnionFragment.setAtContent(LiveUnionFragment.this, content);
                LiveUnionFragment.setAtUid(LiveUnionFragment.this, uid);
                LiveUnionFragment.showAtInput(LiveUnionFragment.this);
            }

            @Override
            public void onMemberManageClick() {
                LiveUnionFragment.invokeShowMemberManageDialog(LiveUnionFragment.this);
            }

            @Override
            public void openGuard() {
                LiveUnionFragment.openGuardPage(LiveUnionFragment.this);
                MobAgent.pushClickProfileGuardEntrance(LiveUnionFragment.getHostActivity(LiveUnionFragment.this));
            }

            @Override
            public void openTrueLoveGroup(String groupUrl, long uid) {
                LiveUnionFragment.this.getTrueLoveUrl(groupUrl, uid);
            }

            @Override
            public void sendGift(UserBase base) {
                // The dialog closes before the gift dialog opens for the chosen user.
                profileDialog.dismissAllowingStateLoss();
                LiveUnionFragment.callSendGiftToUser(LiveUnionFragment.this, base, 2);
            }
        });
        profileDialog.show(getChildFragmentManager(), "profileDialog");
        // The PROFILE interaction is reported only when the profile opened belongs to this room's
        // anchor.
        if (anchorInfo.getAnchorUuid() == getAnchorUid()) {
            mLiveViewModel.interaction("PROFILE", anchorInfo.getAnchorUuid());
        }
    }

    private void getShareInfo(Long liveId) {
    }

    private void showBeautySettingDialog() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_union;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent event) {
    }

    public void preloadUrl(String url) {
        // The pool may give no web view, and then nothing is preloaded.
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) {
            return;
        }
        config(webView.getSettings());
        // The URL is loaded with room info appended by WebExtKt, while the pool keeps the URL
        // passed in.
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost, url));
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress, the page URL without its query string is checked against
                // usedUrl. Only a successful removal recycles this view under the original URL and
                // starts the next preload from getUrl(), so preloads run one after another until
                // getUrl() returns null.
                if (newProgress == 100) {
                    if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(webView, url);
                            // This local shadows the method's url parameter; the recycle call
                            // above still uses the parameter.
                            String url = getUrl();
                            if (url != null) {
                                preloadUrl(url);
                            }
                        }
                    }

                }
            }
        });
    }

    public void voiceHeartbeat() {
        // When the limit check is true, nothing is sent and the counter stays the same.
        if (voiceHeartbeatLimit()) {
            return;
        }
        // The topic carries the union manager's lid and this user's uid, and it is sent with its
        // own literal as the payload.
        Topic voiceHeartbeat = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
        IMClient.send(voiceHeartbeat, voiceHeartbeat.getLiteral());
        this.mVoiceHeartbeatCounts++;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent event) {
    }

    // Members the merged pieces call and no piece held.

    public static long getAtTime(LiveUnionFragment fragment) {
        return fragment.atTime;
    }

    public static FloatGroupView getFloatGroupView(LiveUnionFragment fragment) {
        return fragment.floatGroupView;
    }

    /**
     * The "mount" tool switches the entry car animation on or off through showCarSwitch.
     */
    public static void invokeShowLiveMountDialog(LiveUnionFragment fragment, int type) {
        fragment.showCarSwitch(type);
    }

    public static void openGuardPage(LiveUnionFragment fragment) {
        fragment.showGuardListDialog();
    }

    public static void showAtInput(LiveUnionFragment fragment) {
        fragment.showLiveMsgDialog();
    }
}
