/*
 * Drives the overlay UI of a union live room: onEntryLive fills it from a LiveUnionEntryData, and
 * onDestroyView tears it down again. onEntryLive resets the per-room flags, sets the card, banners
 * and follow state, starts resource, advertisement and red-packet requests, and then posts a
 * delayed handler message. EventBus handlers running on the main thread keep the follow state and
 * the float group in step while the room is open. onDestroyView unregisters from EventBus, cancels
 * pending handler work and releases views, listeners and dialogs, nulling references as it goes so
 * nothing outlives the view.
 */
package os.imlive.main.ui.live.fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.UnionLive;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FollowEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.SharedLiveViewModel;

public class LiveUnionFragment extends BaseFragment {

    /**
     * Host activity, used as the Context for the preference reads and writes here.
     */
    private FragmentActivity mHost;
    /**
     * Only cleared on teardown, and only when it has been set.
     */
    private UnionGiftAnimationOperation giftAnimationOperation;

    /**
     * onEntryLive dereferences this without a null check, so it must run after the views are
     * bound.
     */
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.union_card_view)
    UnionCardView mUnionCardView;
    @BindView(R.id.live_pub_rv)
    RecyclerView livePubRv;
    @BindView(R.id.union_float_layout)
    UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView(R.id.view_rtc_place)
    View viewRTCPlace;
    @BindView(R.id.liveBanner)
    LiveBanner liveBanner;
    @BindView(R.id.liveBannerWebView)
    LiveBannerWebView liveBannerWebView;
    @BindView(R.id.webp_view)
    UnionWebpAnimationView webpView;
    @BindView(R.id.globalBarrage)
    GlobalBarrage globalBarrage;
    @BindView(R.id.love_like_layout_real)
    LoveLikeLayout loveLikeLayoutReal;
    @BindView(R.id.enter_animation)
    EnterLiveAnimationView enterAnimation;
    @BindView(R.id.slide_layout)
    EntrySlideView entrySlideView;
    @BindView(R.id.redPacketState)
    LiveRedPacketStateView redPacketState;
    @BindView(R.id.entryCarView)
    EntryCarView entryCarView;

    /**
     * The adapter and layout manager are nulled in onDestroyView after the RecyclerView drops the
     * adapter.
     */
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;
    private UserOpenBlindBoxDialog blindBoxDialog;
    private RedPacketFloatView redPacketFloatView = null;
    private MsgFragmentHalf msgFragmentHalf;
    /**
     * Holds the entry data from the latest onEntryLive call and is replaced on every room entry.
     */
    private LiveUnionEntryData mLiveUnionEntryData = null;
    /**
     * All three flags are set back to false at the start of each onEntryLive.
     */
    private boolean isShowBanner;
    private boolean isShowActivity;
    private boolean isShowRedPacket;

    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;
    /**
     * Must be removed from viewRTCPlace's ViewTreeObserver on teardown, or the observer keeps
     * calling it after the view is gone.
     */
    private ViewTreeObserver.OnGlobalLayoutListener viewRTCPlaceLayoutListener;
    private FloatGroupView floatGroupView;
    /**
     * Gets the room's module background URL in onEntryLive and is used there without a null check,
     * so it must be set first.
     */
    private SharedLiveViewModel sharedLiveViewModel;
    private QueueMICSendGiftDialog sendGiftDialog;
    private NewUserGiftDialog newUserGiftDialog;
    private GuideTrueLoveWindow guideTrueLoveWindow;
    private ReturnPackagePagDialog returnPackageDialog;
    private ActivityCountdownView mActivityCountdownView;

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

}
