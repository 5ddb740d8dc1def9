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
package os.imlive.main.ui.live.fragment;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveFull;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.GiftAnimationOperation;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.VotingFloatView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.SharedLiveViewModel;

/**
 * ===============================Class Info===============================
 * File           : os.imlive.main.ui.live.fragment.LiveFragment
 * Description    : 直播页面Fragment
 * ===============================Class Info===============================
 */
public class LiveFragment extends BaseFragment {
    /**
     * Root overlay container; onEntryLive makes it visible again if an earlier step set it to
     * GONE.
     */
    @BindView
    ConstraintLayout clContent;

    @BindView
    Chronometer chTime;
    @BindView
    TextView liveAudienceTv;
    /**
     * Holds the live's hot value, which is shown in liveAudienceTv rather than a raw viewer count.
     */
    private long mAudienceCount;
    /**
     * Replaced on every onEntryLive call; later steps in that method read banners, background URLs
     * and true-love settings from it.
     */
    private LiveEntryData mLiveEntryData;
    @BindView
    AppCompatTextView liveContributionRankTv;

    /**
     * Recommended anchor list; onEntryLive requests it only while it is null or empty, so later
     * room entries reuse the first result.
     */
    private ArrayList<AnchorSlide> anchorList;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private CooperationViewModel mCooperationViewModel;
    /**
     * Cancelled in onDestroy but not set to null there, unlike mGiftRefreshTimer.
     */
    private CountDownTimer mExitLiveCountDownTimer;
    private CountDownTimer mGiftRefreshTimer;
    private LianMaiRankDialog mLianMaiRankDialog;
    private MsgFragmentHalf msgFragmentHalf;
    private SendGiftDialog sendGiftDialog;
    private SharedLiveViewModel sharedLiveViewModel;
    private RedPacketFloatView redPacketFloatView = null;
    private String mContributePageUrl;
    /**
     * The four listener references are kept so that onDestroy can remove the exact same instances
     * from LiveLinkerManager's lists. If one is reassigned without removing the old value first,
     * the old listener stays registered.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener;
    private Function1<CrossFightModule, Unit> crossFightModuleListener;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener;
    private GuideTrueLoveWindow guideTrueLoveWindow;
    /**
     * Both values are reset in onDestroy: the record time goes back to 0 and the flag to false.
     */
    private long mChronometerRecordTime;
    private boolean mNotNeedSetChronometerStop;
    private ActivityCountdownView mActivityCountdownView;
    private VotingFloatView mVotingFloatView;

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
     * Per-room display flags, cleared at the start of every onEntryLive.
     */
    private boolean isShowActivity;
    private boolean isShowBanner;
    private boolean isShowRedPacket;

    private FloatGroupView floatGroupView;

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

    @BindView
    RecyclerView livePubRv;
    @BindView
    LoveLikeLayout loveLikeLayoutReal;
    @BindView
    LoveLikeView loveLikeView;
    @BindView
    GiftFloatLayout giftFloatLayout;

    @BindView
    AppCompatImageView acivTrueLove;
    @BindView
    AppCompatImageView sdvTrueLove;

    @BindView
    EntryCarView entryCarView;

    @BindView
    GlobalBarrage globalBarrage;

    @BindView
    EnterLiveAnimationView enterAnimation;

    @BindView
    WebpAnimationView webpView;

    @BindView
    EntrySlideView entrySlideView;
    @BindView
    LiveBanner liveBanner;
    @BindView
    LiveBannerWebView liveBannerWebView;

    @BindView
    ViewFlipper vfWishListView;
    @BindView
    ViewFlipper vfView;
    @BindView
    LiveRedPacketStateView redPacketState;
    @BindView
    RankBannerView mRankBannerView;
    @BindView
    AnchorLevelProgressView mAnchorLevelProgressView;
    /**
     * Nulled in onDestroyView once its animations have been cleared.
     */
    private GiftAnimationOperation giftAnimationOperation;

    /**
     * Keyed by Integer. Cleared on room entry, in onDestroyView and in onDestroy.
     */
    private Map<Integer, RoundTextView> roundTextViews;
    private boolean isBlack = false;
    private LinearLayoutManager mPubLayoutManager;
    private PubAdapter mPubAdapter;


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

    private CommDialog commDialog;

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

        EventBus.c().r(this);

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

    /**
     * Host activity used for analytics, user-info dialogs and preferences. It is set to null in
     * onDestroy.
     */
    private FragmentActivity mHost;
}
