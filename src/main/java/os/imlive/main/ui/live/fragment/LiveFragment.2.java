package os.imlive.main.ui.live.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.http.param.FightAnchor;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.VotingFloatView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;

public class LiveFragment extends BaseFragment {

    @BindView
    ConstraintLayout flPkKeyboard;
    @BindView
    LoveLikeLayout loveLikeLayoutReal;

    @BindView
    AppCompatImageView acivSendGiftClear;
    /**
     * Not bound by BindView, so the slide handlers null-check it before switching it between mini
     * and full mode.
     */
    WorldNoticeView worldNoticeView;
    private long atTime;

    @BindView
    ConstraintLayout clContent;

    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    private boolean isAnchor;
    private boolean isShowBanner;
    private boolean isShowVoice;
    private boolean isNetControlOpen;
    private int keyBordHeight;

    private boolean isBottom = true;
    private GuideTrueLoveWindow guideTrueLoveWindow = null;
    private Anchor mAnchor;

    SendLiveMsgDialog msgDialog;

    private VotingFloatView mVotingFloatView = null;
    private FloatGroupView floatGroupView = null;
    private FloatWebView floatWebView = null;
    private ActivityCountdownView mActivityCountdownView = null;


    private PubAdapter mPubAdapter;
    /**
     * Gift messages still being merged. It is created lazily by addLiveGliftMsg, and
     * addGiftWrapper does nothing while it is null.
     */
    private List<PayloadWrapper> giftWrapper;
    /**
     * Searched by UserGiftPopPosition, which iterates it without a null check, so it must be set
     * before that call.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    /**
     * 0 means no like tap recorded yet. Otherwise it holds the time of the last tap, which
     * addPraiseRequest uses to measure the gap between taps.
     */
    private long lastAddLikeTime = 0;
    /**
     * Created by createGiftRefreshTime only while null, so successive burst gifts share one timer
     * instead of starting one each.
     */
    private CountDownTimer mGiftRefreshTimer;
    private CommDialog commDialog;
    private String effectPath;

    private LiveViewModel mLiveViewModel;
    private CooperationViewModel mCooperationViewModel;
    private MiscViewModel mMiscViewModel = null;
    FramePopIM framePopIM = null;

    private final long reAnchorId = -1L;
    private int pkRightY = 0;
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter = null;
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter = null;
    private LiveLinkVoiceAdapter linkVoiceTargetAdapter = null;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter = null;
    private int mVoiceHeartbeatCounts = 0;
    private String mContributePageUrl = "";
    private int videoType = 0;
    private int sendGiftDialogOutHeight = 0;
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    private ConstraintLayout.LayoutParams enterAnimLP = null;
    private boolean mHideHotKeyInput = false;
    private boolean mBannerEmpty = true;
    private boolean mBannerWebViewEmpty = true;
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;
    private boolean mCallToolsJsMethod = false;
    private boolean mCallToolsCarJsMethod = false;
    private boolean mCallToolsGiftEffectJsMethod = false;
    private int skipChatPosition = -1;
    private Function1<UnionRoomMode, Unit> unionRoomModeListener = null;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener = null;
    private Function1<CrossFightModule, Unit> crossFightModuleListener = null;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener = null;
    private HashMap<Long, Integer> linkVoiceSpeakingMap = null;
    private int voiceUserNetStatus = -1;
    private long mChronometerRecordTime = 0L;
    private boolean mNotNeedSetChronometerStop = false;
    private boolean liveRecordTimeStart = false;
    private final String logStepTag = "stepTag";
    private boolean cooperateRankSwitch = false;
    private boolean pkRankSwitch = false;
    private int viewRTCPlaceY = 0;
    private int viewRTCPlaceHeight = 0;

    private boolean trueloveNeedGuide = false;
    private GuidePopupWindow sendGiftGuidePopupWindow = null;
    /**
     * Starts at -1 and is only read here, through getGiftCodeGuideSendGift.
     */
    private long giftCodeGuideSendGift = -1;
    Set<String> usedUrl = new HashSet<>();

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

    public static void callIsToLiveGift(LiveFragment fragment, String str, boolean z) {
        fragment.isToLiveGift(str, z);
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
     * tap within 200 ms of the last sends the like request; on success it animates the returned
     * count, updates the time and cancels the pending 113. Example: taps at 1000 and 1150 are 150
     * ms apart, so the request is sent. Slower taps only update the stored time.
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
                mLiveViewModel.likeOperation(getLiveId()).observe(this, response -> {
                    if (response.isSuccess()) {
                        addPraise(response.body);
                        lastAddLikeTime = currentTimeMillis;
                        commHandler.removeMessages(113);
                    }
                });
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

    public static void callSetFontIsMax(LiveFragment fragment, boolean z) {
        fragment.setFontIsMax(z);
    }

    /**
     * Forwards the boolean unchanged to setGiftLayoutParams.
     */
    public static void callSetGiftLayoutParams(LiveFragment fragment, boolean z) {
        fragment.setGiftLayoutParams(z);
    }

    public static void callScrollToBottom(LiveFragment fragment, boolean z) {
        fragment.scrollToBottom(z);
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
}
