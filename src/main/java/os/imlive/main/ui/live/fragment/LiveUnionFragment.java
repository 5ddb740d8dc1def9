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

/**
 * A fragment whose state lives almost entirely in fields. The bound views stay null until
 * ButterKnife binding runs, so anything that touches them before that, or after the views are
 * gone, needs the null checks the listener uses.
 */
public class LiveUnionFragment extends BaseFragment {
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

    @BindView
    View viewRTCPlace;

    @BindView
    UnionWebpAnimationView webpView;
    @BindView
    UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView
    UnionGiftAnimationItemView giftAnimationItemView2;
    @BindView
    LoveLikeLayout loveLikeLayoutReal;
    @BindView
    GlobalBarrage globalBarrage;//全局弹幕
    @BindView
    EnterLiveAnimationView enterAnimation;//进房动画
    @BindView
    EntryCarView entryCarView;//进房安卓顶部跑车动画
    @BindView
    LiveRedPacketRainView redPacketRain;//红包雨
    @BindView
    LiveRedPacketStateView redPacketState;//红包雨状态
    @BindView
    AppCompatImageView acivTrueLove;
    @BindView
    AppCompatImageView acivSendGiftClear;
    @BindView
    UnionCardView mUnionCardView;
    /**
     * Not bound, so it stays null until created in code.
     */
    private NewUserGiftDialog newUserGiftDialog;
    @BindView
    EntrySlideView entrySlideView;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    ConstraintLayout flPkKeyboard;
    @BindView
    AppCompatTextView tvCloseFont;

    @BindView
    ActivityRankEntryGroupView activityRankEntryView;

    @BindView
    UnionGiftFloatLayout unionGiftFloatLayout;//悬浮窗布局
    private UnionGiftAnimationOperation giftAnimationOperation;
    @BindView
    LiveBannerWebView liveBannerWebView;

    WorldNoticeView worldNoticeView;

    @BindView
    TextView tvIM;//调出im页面
    @BindView
    LoveLikeView loveLikeView;
    @BindView
    LiveBanner liveBanner;
    @BindView
    ConstraintLayout clBottomTab;
    @BindView
    ConstraintLayout mLiveLlUser;
    @BindView
    ConstraintLayout mFlParent;
    @BindView
    FrameLayout giftRewardAnimationRl;//礼物礼花动画
    @BindView
    FrameLayout giftRewardWebpRl;
    @BindView
    LinearLayout llLianMaiUser;
    @BindView
    RecyclerView liveAudienceRv;
    @BindView
    AppCompatTextView liveContributionRankTv;
    @BindView
    TextView liveAudienceTv;
    @BindView
    AppCompatImageView liveFollowIv;
    @BindView
    AppCompatImageView liveGiftImg;
    @BindView
    ConstraintLayout clContent;
    @BindView
    AppCompatImageView liveAvatarImg;
    @BindView
    AppCompatTextView liveNameTv;
    @BindView
    AppCompatTextView liveReconnectTv;
    @BindView
    AppCompatImageView liveLeaveImg;
    @BindView
    AppCompatTextView tvAt;
    @BindView
    HTextView tvLiveFollow;
    @BindView
    SVGAImageView svgView;
    @BindView
    TextView tvChatUnreadCount;
    @BindView
    AppCompatImageView mIvMikeControl;
    @BindView
    SendGiftProgressView sendGiftProgress;//发送礼物进度
    @BindView
    AppCompatImageView acivPubBg;
    @BindView
    RecyclerView livePubRv;
    @BindView
    Space spacePubTopMargin;
    @BindView
    TextView pubUnreadTv;
    /**
     * Holds the adapter and data list for rvFunctionList's resources, separate from the bound
     * RecyclerView itself.
     */
    private LiveResourceAdapter mLiveResourceAdapter;
    @BindView
    RecyclerView rvFunctionList;
    @BindView
    RecyclerView rvLinkVoiceSelf;
    @BindView
    RecyclerView rvLinkVoiceSelfManager;
    @BindView
    RecyclerView rvLinkVoiceTargetManager;
    @BindView
    RecyclerView rvLinkVoiceTargetPK;
    @BindView
    RecyclerView rvLinkVoiceSelfPK;
    @BindView
    Group groupRightOfPub;
    @BindView
    AnchorLevelProgressView mAnchorLevelProgressView;
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;
    private UnionSimpleAudienceAdapter mAudienceAdapter;
    /**
     * The timer and parser are created in code rather than injected, so they may be null until
     * then.
     */
    private CountDownTimer mGiftRefreshTimer;
    private SVGAParser mSVGAParser;
    private List<LiveResourceInfo> mLiveResourceData;
    /**
     * Starts as null and is only present once a red packet float view has been made.
     */
    private RedPacketFloatView redPacketFloatView = null;//红包悬浮窗

    /**
     * One adapter per link-voice RecyclerView (self, self manager, self PK, target manager, target
     * PK), so each list keeps its own data and refresh cycle.
     */
    private ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;

    private CommDialog commDialog;
    private QueueMICSendGiftDialog sendGiftDialog;
    /**
     * When true, slideRightHide leaves the float group and the float web in their current state
     * instead of shrinking and hiding them; isShowMobileInWatch exposes this flag.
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
    private ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;
    private SuperRedPacketDialog mSuperRedPacketDialog;//超级红包弹框
    private RedPacketResultListDialog redPacketResultListDialog;//红包弹框
    private OpeningGuardDialog openingGuardDialog;
    private ReturnPackagePagDialog returnPackageDialog;
    private UserOpenBlindBoxDialog blindBoxDialog;
    private LuckyStarDialog luckyStarDialog;
    private GuidePopupWindow sendGiftGuidePopupWindow = null;
    private Anchor mAnchor;
    private UserBase userBase;
    /**
     * Final and set to -1L, so it holds the same value for the fragment's whole life.
     */
    private final long reAnchorId = -1L;
    private ArrayList<AnchorSlide> anchorList;
    /**
     * Starts as null; code that reads it before entry data arrives must handle null.
     */
    private LiveUnionEntryData mLiveUnionEntryData = null;
    private AgoraChannelToken agoraVoiceChannelToken = null;
    private FragmentActivity mHost;
    String title;
    private int position;
    private boolean isAnchor;

    private boolean isNet;//是否可连接网络
    /**
     * Defaults to false, so the fragment starts in the non-voice state until it is set.
     */
    private boolean isVoice = false;//是否是语音直播
    private boolean isNetControlOpen = false;//是否控制网路
    private boolean isShowActivity = false;
    private boolean isShowBanner = false;
    private boolean isShowVoice = false;
    private boolean isShowRedPacket = false;
    private int chatType;
    /**
     * Starts as true, so the first state assumed is a succeeded connection until something clears
     * it.
     */
    private boolean mIMConnectSucceed = true;
    private boolean mPk = false;

    /**
     * These view model references start as null (the others by Java default), so they are only
     * usable after being assigned.
     */
    private UnionLiveViewModel mUnionLiveViewModel = null;
    private UserViewModel mUserViewModel;
    private RelationViewModel mRelationViewModel;
    private LiveViewModel mLiveViewModel;
    private SharedLiveViewModel sharedLiveViewModel = null;
    private MixFightVM mMixFightVM = null;
    private MiscViewModel mMiscViewModel = null;

    /**
     * Android recreates fragments through their public no-argument constructor, for example after
     * a configuration change, so this constructor must stay public and take no parameters.
     */
    public LiveUnionFragment() {

    }

    private boolean mFollowed;
    private boolean isBlack = false;//是否黑名单
    int distanceTopForMoveUp;
    private int pkRightY = 0;
    private BecomeAdminHintDialog becomeAdminHintDialog;
    private boolean showMount;
    /**
     * Starts as null rather than as an empty map, so readers must check it before use.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap = null;

    /**
     * The chat and at-mention strings start empty rather than null, so string methods can be
     * called on them before any input arrives.
     */
    private String chatContent = "";
    private String atContent = "";
    private long atTime;
    private long atUid;
    /**
     * Defaults to true, so the starting state counts as being at the bottom.
     */
    private boolean isBottom = true;
    long startTime;
    private boolean isNewUser;
    private boolean isNewUserHint;
    /**
     * A counter that starts at 0.
     */
    private int mVoiceHeartbeatCounts = 0;
    private GuideTrueLoveWindow guideTrueLoveWindow = null;
    private long lastAddLikeTime = 0L;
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
                    width = DensityUtil.getScreenWidthReal(getHost(LiveUnionFragment.this));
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
                    width_temp = DensityUtil.getScreenWidthReal(LiveUnionFragment.getHost(LiveUnionFragment.this));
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
    private int skipChatPosition = -1;

    private int landscape = 0;
    private int sendGiftDialogOutHeight = 0;
    /**
     * These layout params start as null, so any code that adjusts these views must check them
     * first.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    private ConstraintLayout.LayoutParams enterAnimLP = null;

    private boolean mHideHotKeyInput = false;
    /**
     * Both banners start counted as empty (true) until content is known.
     */
    private boolean mBannerEmpty = true;
    private boolean mBannerWebViewEmpty = true;
    private boolean mCallToolsJsMethod = false;
    private boolean mCallToolsCarJsMethod = false;
    private boolean mCallToolsGiftEffectJsMethod = false;

     FramePopIM framePopIM = null;

    private List<PayloadWrapper> giftWrapper;
    private ActivityCountdownView mActivityCountdownView = null;
    private FloatGroupView floatGroupView = null;
    private FloatWebView floatWebView = null;
    /**
     * Starts as null; the getRvLinkVoiceSelfPKLP accessor returns it as is, so callers can receive
     * null.
     */
    private ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP = null;
    private int rvLinkVoiceSelfPKTopMargin = 0;
    /**
     * These listener fields take Kotlin lambdas of type Function1 that return Unit. They start as
     * null, so any caller must check them before invoking.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener = null;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener = null;
    private Function1<CrossFightModule, Unit> crossFightModuleListener = null;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener = null;
    /**
     * Starts at -1, a value apart from the 0 and positive values a status count would take.
     */
    private int voiceUserNetStatus = -1;
    private boolean mNotNeedSetChronometerStop = false;
    private List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers = null;
    /**
     * Both are 0 until viewRTCPlace has been measured, so a 0 here means no layout pass has been
     * recorded yet.
     */
    private int viewRTCPlaceY = 0;
    private int viewRTCPlaceHeight = 0;
    private boolean trueloveNeedGuide = false;
    private ViewTreeObserver.OnGlobalLayoutListener viewRTCPlaceLayoutListener = null;

    private long giftCodeGuideSendGift = -1L;
    /**
     * Being a HashSet, a URL added twice is stored only once.
     */
    Set<String> usedUrl = new HashSet<>();
    LinkedList<String> urls;
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;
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

}
