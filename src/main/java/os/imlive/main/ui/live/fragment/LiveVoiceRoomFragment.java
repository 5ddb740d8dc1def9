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
    private static final String TAG = "LiveVoiceRoomFragment";
    @BindView
    AppCompatImageView acivTrueLove;
    @BindView
    ActivityRankEntryGroupView activityRankEntryView;
    private long atTime;
    private long atUid;
    @BindView
    AppCompatImageView bgKnock;
    private UserOpenBlindBoxDialog blindBoxDialog;
    @BindView
    @Nullable
    public LiveActivityNormalBombRecordView bombRecordView;
    private int chatType;
    @BindView
    ConstraintLayout clBottomTab;
    private CommDialog commDialog;
    View crossFightRankView;
    @BindView
    EnterLiveAnimationView enterAnimation;
    @BindView
    EntryCarView entryCarView;
    @BindView
    EntrySlideView entrySlideView;
    @BindView
    LinearLayout flActivity;
    @BindView
    public FrameLayout flCFGWebView;
    private int function;
    private Runnable getUsrLocalRunable;
    private RoomGiftAnimationOperation giftAnimationOperation;
    @BindView
    RoomGiftFloatLayout giftFloatLayout;
    @BindView
    FrameLayout giftRewardWebpRl;
    /**
     * Pending gift wrappers, at most one per sender and gift loop after addGiftWrapper runs. It
     * stays null until the first gift reaches addLiveGliftMsg.
     */
    private List<PayloadWrapper> giftWrapper;
    @BindView
    GlobalBarrage globalBarrage;
    private int height1;
    private int height2;
    View honourView;
    @BindView
    LiveVoiceIndicatorView indicatorView;
    private InviteShareLinkInfo inviteShareLinkInfo;
    private boolean isAnchor;
    private boolean isKeyBordOpen;
    private boolean isNet;
    private boolean isNetControlOpen;
    private boolean isNewUser;
    private boolean isNewUserHint;
    private boolean isShowBanner;
    private int keyBordHeight;
    private long lastClickTime;
    @BindView
    LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView
    LiveVoiceLinkerButtonView linkerButtonView;
    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    RecyclerView liveAudienceRv;
    @BindView
    TextView liveAudienceTv;
    @BindView
    LiveBanner liveBanner;
    @BindView
    LiveBannerWebView liveBannerWebView;
    @BindView
    TextView liveFollowImg;
    @BindView
    AppCompatImageView liveGiftImg;
    @BindView
    AppCompatTextView liveNameTv;
    @BindView
    RelativeLayout livePubRl;
    @BindView
    RecyclerView livePubRv;
    @BindView
    AppCompatTextView liveReconnectTv;
    @BindView
    PrettyNumberView liveUidTv;
    private LuckyStarDialog luckyStarDialog;
    private Anchor mAnchor;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private RoomSimpleAudienceAdapter mAudienceAdapter;
    private long mAudienceCount;
    @BindView
    BlindDateResultView mBlindDateResultView;
    private CountDownTimer mExitLiveCountDownTimer;
    @BindView
    ConstraintLayout mFlParent;
    /**
     * Created only when a burst gift arrives and no timer exists yet, so repeated bursts share one
     * timer instead of starting several.
     */
    private CountDownTimer mGiftRefreshTimer;
    private CountDownTimer mHeartTime;
    private AppCompatActivity mHost;
    @BindView
    AppCompatImageView mImvKnock;
    @BindView
    ImageView mImvRelationRule;
    private KnockDialog mKnockDialog;
    private int mKnocknum;
    private LiveResourceAdapter mLiveResourceAdapter;
    /**
     * Read by UserGiftPopPosition without a null check, so it must be set before that method is
     * called.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    private LiveViewModel mLiveViewModel;
    @BindView
    ConstraintLayout mLiveVoiceLinerUserItem;
    @BindView
    LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;
    @BindView
    AppCompatTextView mPlumFlowerRank;
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;
    @BindView
    AppCompatTextView mRank;
    @BindView
    RankBannerView mRankBannerView;
    @BindView
    RelativeLayout mRlKnock;
    private SVGAParser mSVGAParser;
    private boolean mShowGiftEffect;
    private SuperRedPacketDialog mSuperRedPacketDialog;
    @BindView
    TextView mTvKnock;
    @BindView
    TextView mTvPlayWay;
    private UserViewModel mUserViewModel;
    private MemberManageDialog memberManageDialog;
    RoomSendLiveMsgDialog msgDialog;
    private MsgFragmentHalf msgFragmentHalf;
    private NewUserGiftDialog newUserGiftDialog;
    private OpeningGuardDialog openingGuardDialog;
    private OverlayLayer overlayLayer;
    @BindView
    LinearLayout plumFlowerRankLayout;
    private int pubUnreadCount;
    @BindView
    TextView pubUnreadTv;
    @BindView
    LiveRedPacketRainView redPacketRain;
    private RedPacketResultListDialog redPacketResultListDialog;
    @BindView
    LiveRedPacketStateView redPacketState;
    BaseResponse<PreloadUrlInfo> responseCache;
    private ReturnPackagePagDialog returnPackageDialog;
    @BindView
    RoomCrossFightMenuView roomCrossFightMenuView;
    @BindView
    RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView
    RoomGiftAnimationItemView roomGiftAnimationItemView2;
    @BindView
    RecyclerView rvFunctionList;
    private Handler sampleHandler;
    private Runnable sampleRunnable;
    private RoomSendGiftDialog sendGiftDialog;
    @BindView
    SendGiftProgressView sendGiftProgress;
    private boolean showMount;
    long startTime;
    @BindView
    SVGAImageView svgView;
    String title;
    @BindView
    AppCompatTextView tvAt;
    @BindView
    TextView tvChatUnreadCount;
    @BindView
    AppCompatTextView tvCloseFont;
    @BindView
    TextView tvIM;
    @BindView
    TextView tvTag;
    @BindView
    ImageView tvVoiceRoomSetting;
    LinkedList<String> urls;
    private UserBase userBase;
    @BindView
    View viewMorePlace;
    @BindView
    RoomWebpAnimationView webpView;
    public LiveActivityNormalWishTaskView wishTaskView;
    CFGWebView cfgWebView = null;
    private RedPacketFloatView redPacketFloatView = null;
    private boolean isFirstCrossFightRank = true;
    private boolean honourViewShow = false;
    private boolean mIMConnectSucceed = true;
    private String chatContent = "";
    private String atContent = "";
    /**
     * Starts true, so the list counts as scrolled to the bottom until accessSetBottom changes it.
     */
    private boolean isBottom = true;
    private boolean mFollowed = false;
    private int sendGiftDialogHeight = 0;
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    private boolean mHideHotKeyInput = false;
    private boolean mBannerEmpty = true;
    private boolean mBannerWebViewEmpty = true;
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;
    private boolean mCallToolsCarJsMethod = false;
    private boolean mCallToolsGiftEffectJsMethod = false;
    private GuideTrueLoveWindow guideRelaxGameWindow = null;
    private int voiceUserNetStatus = -1;
    private boolean mNotNeedSetChronometerStop = false;
    private RoomViewModel mRoomViewModel = null;
    private RoomCrossFightVM mRoomCrossFightVM = null;
    private LiveVoiceEntryData mLiveVoiceEntryData = null;
    private Room mRoom = null;
    private ActivityCountdownView mActivityCountdownView = null;
    private FloatGroupView floatGroupView = null;
    private FloatWebView floatWebView = null;
    private MiscViewModel mMiscViewModel = null;
    private RelaxGameVM relaxGameVM = null;
    private int skipChatPosition = -1;
    private final String logStepTag = "stepTag";
    private long giftCodeGuideSendGift = -1L;
    private boolean relaxGameNeedGuide = false;
    Set<String> usedUrl = new HashSet<>();
    boolean isPreloadFinish = false;
    boolean isPreloadStop = false;
    private boolean isDestroy = false;
    /**
     * Fixed at 700. Being an instance final, each fragment carries its own copy.
     */
    private final int MIN_DELAY_TIME = 700;
    /**
     * Holds at most one pending mic-list change: a later set replaces any value not yet taken.
     * Reads and writes are atomic across threads.
     */
    private final AtomicReference<LinkerMikeListChangeIM> dataForSample = new AtomicReference<>(null);
    /**
     * Declared volatile so a write on one thread is seen by a read of the flag on another without
     * extra locking.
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
    public static void accessCollect(LiveVoiceRoomFragment fragment, boolean z, boolean z1, PayloadWrapper wrapper) {
        fragment.collect(z, z1, wrapper);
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

    public static void accessIsToLiveGift(LiveVoiceRoomFragment fragment, String s, boolean z) {
        fragment.isToLiveGift(s, z);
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

    public static void accessScrollToBottom(LiveVoiceRoomFragment fragment, boolean z) {
        fragment.scrollToBottom(z);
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

    public static void accessSetFontIsMax(LiveVoiceRoomFragment fragment, boolean z) {
        fragment.setFontIsMax(z);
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
}
