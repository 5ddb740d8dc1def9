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

/**
 * Two fields, reAnchorId and logStepTag, are final with no initializer, so every constructor must
 * assign each of them exactly once or the class will not compile.
 */
public class LiveFragment extends BaseFragment {
    /**
     * Because it is a static final String built from a literal, this tag is a compile-time
     * constant and is inlined wherever it is used.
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

    @BindView(R.id.fl_parent)
    ConstraintLayout mFlParent;
    // 活动图
    @BindView(R.id.rl_banner)
    LiveBanner liveBanner;
    @BindView(R.id.web_banner)
    LiveBannerWebView liveBannerWebView;
    @BindView(R.id.viewTrueLove)
    View viewTrueLove;
    @BindView(R.id.sdv_true_love)
    AppCompatImageView sdvTrueLove;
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
    @BindView(R.id.pubUnreadTv)
    TextView pubUnreadTv;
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
    @BindView(R.id.liveContributionRankTv)
    AppCompatTextView liveContributionRankTv;
    @BindView(R.id.liveAvatarImg)
    AppCompatImageView liveAvatarImg;
    @BindView(R.id.liveGiftImg)
    AppCompatImageView liveGiftImg;
    @BindView(R.id.liveAudienceRv)
    RecyclerView liveAudienceRv;
    @BindView(R.id.liveAudienceTv)
    TextView liveAudienceTv;
    @BindView(R.id.liveLeaveImg)
    AppCompatImageView liveLeaveImg;
    @BindView(R.id.tvIM)
    TextView tvIM;
    @BindView(R.id.giftFloatLayout)
    GiftFloatLayout giftFloatLayout;
    @BindView(R.id.LlContributionRank)
    ConstraintLayout LlContributionRank;

    // 礼物
    @BindView(R.id.giftRewardAnimationRl)
    FrameLayout giftRewardAnimationRl;
    @BindView(R.id.giftRewardWebpRl)
    FrameLayout giftRewardWebpRl;

    // 进场动画
    @BindView(R.id.enterAnimation)
    EnterLiveAnimationView enterAnimation;

    // webp容器
    @BindView(R.id.webp_view)
    WebpAnimationView webpView;

    /**
     * svgView comes from the SVGA player library, and mSVGAParser is that library's parser. The
     * parser turns an SVGA source into the video entity that such a view plays.
     */
    @BindView(R.id.rl_svg)
    SVGAImageView svgView;
    @BindView(R.id.globalBarrage)
    GlobalBarrage globalBarrage;

    @BindView(R.id.cl_content)
    ConstraintLayout clContent;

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
     */
    @BindView(R.id.vfWishListView)
    ViewFlipper vfWishListView;
    /**
     * mAnchor, userBase and mAudienceCount start at their defaults of null, null and 0 until code
     * assigns them.
     */
    private Anchor mAnchor;
    private UserBase userBase;
    private long mAudienceCount;
    /**
     * isFirstPKRank starts true. mMixFightVM is set to null explicitly, which is the same value a
     * reference field gets by default.
     */
    private boolean isFirstPKRank = true;
    private MixFightVM mMixFightVM = null;
    /**
     * The three success flags start true, so each reads as succeeded until code sets it otherwise.
     */
    private boolean mPushConnectSucceed = true;
    private boolean mPlayerSucceed = true;
    private boolean mIMConnectSucceed = true;
    /**
     * chatContent and atContent start as non-null strings. Calling methods on them cannot throw
     * NullPointerException until something assigns null.
     */
    private String chatContent = "";
    private String atContent = "";
    private boolean isBottom = true;

    private long lastAddLikeTime = 0L;
    private boolean isBlack = false;
    /**
     * reAnchorId is final, so once the constructor sets it, it stays fixed for the whole life of
     * the fragment.
     */
    private final long reAnchorId;

    // 连麦
    private int pkRightY = 0;
    /**
     * A RecyclerView draws nothing until it has both an adapter and a layout manager. Each of
     * these link lists needs both set before its first layout.
     */
    @BindView(R.id.rvLinkVoiceSelf)
    RecyclerView rvLinkVoiceSelf;
    @BindView(R.id.rvLinkVoiceSelfScuffle)
    RecyclerView rvLinkVoiceSelfScuffle;
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter;
    @BindView(R.id.rvLinkVoiceTarget)
    RecyclerView rvLinkVoiceTarget;
    private LiveLinkVoiceAdapter linkVoiceTargetAdapter;
    @BindView(R.id.spaceLinkVoiceTarget)
    Space spaceLinkVoiceTarget;
    /**
     * agoraVoiceChannelToken is explicitly null and mVoiceHeartbeatCounts defaults to 0. Code that
     * reads the token before assigning it must handle null.
     */
    private AgoraChannelToken agoraVoiceChannelToken = null;
    private int mVoiceHeartbeatCounts;
    @BindView(R.id.rvFunctionList)
    RecyclerView rvFunctionList;
    /**
     * The pub adapter and layout manager are held as fields so the same instances can be reused. A
     * LinearLayoutManager may belong to only one RecyclerView at a time, so this one must not be
     * attached to a second list.
     */
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;

    @BindView(R.id.llWeekEntrance)
    LinearLayout llyWeekEntrance;

    @BindView(R.id.llyRecommend)
    AppCompatTextView llyRecommend;

    @BindView(R.id.vfView)
    ViewFlipper vfView;

    @BindView(R.id.tvCloseFont)
    AppCompatTextView tvCloseFont;

    @BindView(R.id.acivPubBg)
    AppCompatImageView acivPubBg;

    @BindView(R.id.activityRankEntryView)
    ActivityRankEntryGroupView activityRankEntryView;

    @BindView(R.id.liveActivityBanner)
    LiveActivityBannerView liveActivityBanner;

    @BindView(R.id.tvAt)
    AppCompatTextView tvAt;

    @BindView(R.id.redBagState)
    LiveRedPacketStateView redPacketState;
    @BindView(R.id.redBagRain)
    LiveRedPacketRainView redPacketRain;

    @BindView(R.id.rank)
    AppCompatTextView mRank;

    @BindView(R.id.mRankBannerView)
    RankBannerView mRankBannerView;

    @BindView(R.id.rlyGuard)
    FrameLayout rlyGuard;

    @BindView(R.id.rvLinkVoiceTargetManager) //连麦管理
    RecyclerView rvLinkVoiceTargetManager;
    private MsgFragmentHalf msgFragmentHalf;

    @BindView(R.id.llcm_layout)//连麦
    FrameLayout mLlLianMaiUser;

    @BindView(R.id.plumFlowerRankLayout)
    LinearLayout plumFlowerRankLayout;

    @BindView(R.id.mPlumFlowerRank)
    AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.sendGiftProgress)
    SendGiftProgressView sendGiftProgress;
    /**
     * redPacketFloatView starts explicitly null, so code must create it before calling any method
     * on it.
     */
    private RedPacketFloatView redPacketFloatView = null;

    private boolean isFirstCooperate = true;
    @BindView(R.id.eslSlideView)
    EntrySlideView entrySlideView;
    @BindView(R.id.viewAdapter)
    EntryCarView entryCarView;
    /**
     * anchorList is declared as ArrayList rather than List, so anything assigned to it must be an
     * ArrayList or a subclass of one.
     */
    private ArrayList<AnchorSlide> anchorList;

    private FloatGroupView floatGroupView;
    private VotingFloatView mVotingFloatView;

    private FloatWebView floatWebView;

    @BindView(R.id.flPkKeyboard)
    ConstraintLayout flPkKeyboard;
    @BindView(R.id.acivSendGiftClear)
    AppCompatImageView acivSendGiftClear;
    @BindView(R.id.tvWishList)
    AppCompatTextView tvWishList;
    @BindView(R.id.llyWishList)
    LinearLayout llyWishList;
    private GuidePopupWindow sendGiftGuidePopupWindow;

    /**
     * inviteShareLinkInfo is public, and title, msgDialog, worldNoticeView and several fields
     * below have package access. Code outside this class can read or replace them directly, so
     * changing their type or meaning also affects those callers.
     */
    public InviteShareLinkInfo inviteShareLinkInfo;
    String title;
    private BecomeAdminHintDialog becomeAdminHintDialog;
    SendLiveMsgDialog msgDialog;

    private FragmentActivity mHost;
    WorldNoticeView worldNoticeView;
    private LiveViewModel mLiveViewModel;
    private PKViewModel mPKViewModel;
    private RelationViewModel mRelationViewModel;
    private SharedLiveViewModel sharedLiveViewModel;
    private UserViewModel mUserViewModel;
    private SVGAParser mSVGAParser;
    private List<ImageGetterUtils.MyImageGetter> myImageGetterList;

    private int pubUnreadCount;

    private int mScreenHeight;
    private int mScreenWidth;

    /**
     * These two item views get matching LayoutParams fields further down, which are declared
     * separately from the views themselves.
     */
    @BindView(R.id.giftAnimationItemView1)
    GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.giftAnimationItemView2)
    GiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.liveReconnectTv)
    AppCompatTextView liveReconnectTv;
    @BindView(R.id.loveLikeLayoutReal)
    LoveLikeLayout loveLikeLayoutReal;
    @BindView(R.id.loveLikeView)
    LoveLikeView loveLikeView;
    @BindView(R.id.mAnchorLevelProgressView)
    AnchorLevelProgressView mAnchorLevelProgressView;
    @BindView(R.id.tvActivityContent)
    RoundTextView tvActivityContent;

    private long atTime;
    private long atUid;
    private UserOpenBlindBoxDialog blindBoxDialog;
    private int chatType;
    private CommDialog commDialog;
    View cooperateRankView;
    int distanceTopForMoveUp;
    private String effectPath;
    private int function;
    private GiftAnimationOperation giftAnimationOperation;
    private List<PayloadWrapper> giftWrapper;
    private int height1;
    private int height2;
    long hotValue;
    private boolean isAnchor;
    private boolean isKeyBordOpen;
    private boolean isNetControlOpen;
    private boolean isNewUser;
    private boolean isNewUserHint;
    private boolean isShowActivity;
    private boolean isShowBanner;
    private boolean isShowRedPacket;
    private boolean isShowVoice;
    private boolean isVoice;
    private int keyBordHeight;
    private LiveRankDialog liveRankDialog;
    private LuckyStarDialog luckyStarDialog;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private SimpleAudienceAdapter mAudienceAdapter;
    private CooperationViewModel mCooperationViewModel;
    /**
     * A started CountDownTimer keeps ticking until it finishes or cancel() is called on it.
     * Overwriting mExitLiveCountDownTimer or mGiftRefreshTimer with a new timer therefore does not
     * stop the old one.
     */
    private CountDownTimer mExitLiveCountDownTimer;
    private boolean mFollowed;
    private CountDownTimer mGiftRefreshTimer;
    private String mHostToChallengeUrl;
    private LianMaiInviteDialog mLianMaiInviteDialog;
    private LianMaiRankDialog mLianMaiRankDialog;
    private LiveEntryData mLiveEntryData;
    private LiveGift mLiveGift;
    private LiveHotKeyAdapter mLiveHotKeyAdapter;
    private List<String> mLiveQuickPhrases;
    private LiveResourceAdapter mLiveResourceAdapter;
    private List<LiveResourceInfo> mLiveResourceData;
    private boolean mShowGiftEffect;
    private boolean mShowMobileInWatch;
    private SuperRedPacketDialog mSuperRedPacketDialog;
    private VoiceEntrance mVoiceEntrance;
    private NewUserGiftDialog newUserGiftDialog;
    private OpeningGuardDialog openingGuardDialog;
    View pkRankView;
    private int position;
    /**
     * recommendInfo is protected, so subclasses and classes in the same package can read and
     * assign it.
     */
    protected LiveRecommendInfo recommendInfo;
    private RedPacketResultListDialog redPacketResultListDialog;
    BaseResponse<PreloadUrlInfo> responseCache;
    private ReturnPackagePagDialog returnPackageDialog;
    /**
     * roundTextViews has no initializer and is null until a map is created. Lookups with an int
     * key autobox it to Integer.
     */
    private Map<Integer, RoundTextView> roundTextViews;
    private SendGiftDialog sendGiftDialog;
    private boolean showMount;
    long startTime;
    /**
     * A LinkedList adds and removes at either end in constant time. Indexed get walks the list, so
     * it costs time in proportion to the index.
     */
    LinkedList<String> urls;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    LiveSlideView.SlideListener slideListener;
    private String mContributePageUrl;
    private int videoType;
    private int sendGiftDialogOutHeight;
    /**
     * Keeping LayoutParams objects as fields lets margins and constraints be changed in place. A
     * change reaches the screen only after the view is given the params again or a new layout pass
     * runs.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP;
    private ConstraintLayout.LayoutParams enterAnimLP;
    private boolean mHideHotKeyInput;
    private boolean mBannerEmpty;
    private boolean mBannerWebViewEmpty;
    private boolean mCallToolsJsMethod;
    private boolean mCallToolsCarJsMethod;
    private boolean mCallToolsGiftEffectJsMethod;
    private int skipChatPosition;
    /**
     * These Function1 fields hold Kotlin function values. When called from Java, invoke takes the
     * argument and returns Unit, so a Java lambda assigned here must end by returning
     * Unit.INSTANCE.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener;
    private Function1<CrossFightModule, Unit> crossFightModuleListener;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener;
    /**
     * The map uses boxed Long keys, so a lookup with a primitive long autoboxes it. get returns
     * null for an absent key, and unboxing that null straight into an int throws
     * NullPointerException.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap;
    private GuideTrueLoveWindow guideTrueLoveWindow;
    private int voiceUserNetStatus;
    /**
     * The long record time starts at 0, and the two booleans below it start false.
     */
    private long mChronometerRecordTime;
    private boolean mNotNeedSetChronometerStop;
    private boolean liveRecordTimeStart;
    private ActivityCountdownView mActivityCountdownView;
    FramePopIM framePopIM;
    private MiscViewModel mMiscViewModel;
    /**
     * logStepTag is final with no initializer, so, like reAnchorId, each constructor must assign
     * it exactly once.
     */
    private final String logStepTag;
    /**
     * Both rank switches default to false until code sets them.
     */
    private boolean cooperateRankSwitch;
    private boolean pkRankSwitch;
    /**
     * These ints read 0 until assigned. View.getHeight also returns 0 before a view's first
     * layout, so a height saved too early is 0 as well.
     */
    private int viewRTCPlaceY;
    private int viewRTCPlaceHeight;
    private boolean trueloveNeedGuide;
    private long giftCodeGuideSendGift;
    /**
     * usedUrl has no initializer and is null until a set is created. A Set stores each string
     * once, so adding a URL that is already present leaves the set unchanged and add returns
     * false.
     */
    Set<String> usedUrl;
}
