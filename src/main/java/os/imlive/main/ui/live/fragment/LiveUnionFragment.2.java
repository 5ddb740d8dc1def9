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
package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {
    @BindView
    ConstraintLayout mLiveLlUser;
    @BindView
    AppCompatImageView acivSendGiftClear;
    @BindView
    TextView liveAudienceTv;
    @BindView
    LoveLikeLayout loveLikeLayoutReal;
    @BindView
    RecyclerView livePubRv;
    @BindView
    UnionCardView mUnionCardView;
    @BindView
    AppCompatImageView mIvMikeControl;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    AnchorLevelProgressView mAnchorLevelProgressView;
    /**
     * Payload for the floating web panel. While it is null, changeFloatWebVisible does nothing
     * either way, so it must be set before the panel is shown or hidden.
     */
    FramePopIM framePopIM;
    private LiveViewModel mLiveViewModel;
    private RelationViewModel mRelationViewModel;
    private UserViewModel mUserViewModel;
    private UnionLiveViewModel mUnionLiveViewModel;
    private MiscViewModel mMiscViewModel;
    private FragmentActivity mHost;
    private UserBase userBase;
    private PubAdapter mPubAdapter;
    private UnionSimpleAudienceAdapter mAudienceAdapter;
    private Anchor mAnchor;
    private QueueMICSendGiftDialog sendGiftDialog;
    String title;
    private boolean mShowGiftEffect;
    private List<LiveResourceInfo> mLiveResourceData;
    private int chatType;
    private long atUid;
    /**
     * Both chat strings start empty, not null, and change only through setChatContent and
     * setAtContent.
     */
    private String chatContent = "";
    private String atContent = "";
    /**
     * Gift messages waiting to be flushed to the chat list. addLiveGliftMsg creates the list
     * lazily, and addGiftWrapper adds nothing while it is null. Every entry holds a UnionGift
     * payload, which addGiftWrapper relies on when it casts old entries.
     */
    private List<PayloadWrapper> giftWrapper;
    ULiveSendLiveMsgDialog msgDialog;
    private boolean isNetControlOpen;
    /**
     * Starts true and changes only through setIsBottom.
     */
    private boolean isBottom = true;
    /**
     * Time of the last recorded like tap in milliseconds. 0 means no tap has been recorded yet,
     * and addPraiseRequest treats the next tap as the first one.
     */
    private long lastAddLikeTime = 0;
    private LiveUnionEntryData mLiveUnionEntryData = null;
    /**
     * The single combo-gift flush timer. createGiftRefreshTime cancels any old instance before
     * replacing it, so at most one runs at a time.
     */
    private CountDownTimer mGiftRefreshTimer;
    private FloatWebView floatWebView;
    private long giftCodeGuideSendGift;
    /**
     * canMoveUp lets messages be mirrored into msgDialog only when this is positive and the room
     * is in queue mode.
     */
    int distanceTopForMoveUp;
    private int sendGiftDialogOutHeight;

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
        EventBus.getDefault().l(new LianMaiListRefreshEvent(true, false, false));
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
        new Handler().postDelayed(() -> onLiveHistoryMsgDelayed(), 1000);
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
                    response -> onLikeOperationResponse(x, y, response));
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
        EventBus.getDefault().l(new UnionLiveUserEvent(0L));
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
        if (NetworkUtils.j()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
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
                response -> onUserBaseInfoResponse(response));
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
                response -> onOnlineDataResponse(isSilent, response));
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
                response -> onFollowResponse(isFollow, response));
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
                response -> onNormalLuckBagResponse(response));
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
        y += SizeUtils.a(10);
        return y;
    }
}
