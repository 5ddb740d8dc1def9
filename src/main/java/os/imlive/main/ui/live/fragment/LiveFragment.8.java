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
package os.imlive.main.ui.live.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveGuardSeat;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.live.LivePubSendTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GiftAnimationOperation;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.VotingFloatView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.vm.LiveViewModel;

public class LiveFragment extends BaseFragment {

    /**
     * Pending public-message wrappers drained by refreshGiftMsg; a LiveGift with bursts stays
     * queued until 3 seconds after its wrapper time.
     */
    private List<PayloadWrapper> giftWrapper;
    /**
     * Layout params that resetView re-applies to enterAnimation to re-anchor it between the banner
     * views; nothing is re-applied while this is null.
     */
    private ConstraintLayout.LayoutParams enterAnimLP;

    private GiftAnimationOperation giftAnimationOperation;

    /**
     * Gift id used by sendGiftWithGuide; -1 means no guided gift, so the plain anchor gift dialog
     * opens instead.
     */
    private long giftCodeGuideSendGift;

    private static final String TAG;

    @BindView(R.id.liveBanner)
    LiveBanner liveBanner;

    @BindView(R.id.liveBannerWebView)
    LiveBannerWebView liveBannerWebView;

    @BindView(R.id.pubUnreadLay)
    TextView pubUnreadTv;

    @BindView(R.id.loveLikeLayoutReal)
    LoveLikeLayout loveLikeLayoutReal;

    @BindView(R.id.rlyGuard)
    FrameLayout rlyGuard;

    @BindView(R.id.ivGuardHeadFrame)
    AppCompatImageView ivGuardHeadFrame;

    @BindView(R.id.ivGuardHead)
    AppCompatImageView ivGuardHead;

    @BindView(R.id.enterAnimation)
    EnterLiveAnimationView enterAnimation;

    @BindView(R.id.giftFloatLayout)
    GiftFloatLayout giftFloatLayout;

    @BindView(R.id.globalBarrage)
    GlobalBarrage globalBarrage;

    @BindView(R.id.liveActivityBanner)
    LiveActivityBannerView liveActivityBanner;

    @BindView(R.id.group_right_of_pub)
    Group groupRightOfPub;

    @BindView(R.id.liveUidTv)
    AppCompatTextView liveUidTv;

    @BindView(R.id.liveNameTv)
    AppCompatTextView liveNameTv;

    @BindView(R.id.liveAvatarImg)
    AppCompatImageView liveAvatarImg;

    @BindView(R.id.webpView)
    WebpAnimationView webpView;

    @BindView(R.id.entrySlideView)
    EntrySlideView entrySlideView;

    @BindView(R.id.entryCarView)
    EntryCarView entryCarView;

    @BindView(R.id.sendGiftProgress)
    SendGiftProgressView sendGiftProgress;

    @BindView(R.id.loveLikeView)
    LoveLikeView loveLikeView;

    @BindView(R.id.actvWishListTips)
    AppCompatTextView actvWishListTips;

    @BindView(R.id.mRank)
    AppCompatTextView mRank;

    @BindView(R.id.mPlumFlowerRank)
    AppCompatTextView mPlumFlowerRank;

    /**
     * Activity used as context for PageRouter jumps and guard seat image loads.
     */
    private FragmentActivity mHost;
    /**
     * Preload URL list, replaced by a fresh copy on every preloadUrl call that carries data.
     */
    LinkedList<String> urls;
    private LinearLayoutManager mPubLayoutManager;
    /**
     * Unread public-message badge count; resetView and scrollToBottom(true) set it back to 0.
     */
    private int pubUnreadCount;
    private boolean isBottom = true;
    private boolean mFollowed;
    private PubAdapter mPubAdapter;
    /**
     * Gates only the webpView.judgeShow calls in the receive handlers; the gift list animation and
     * the bundle effect in onReceiveGift run regardless.
     */
    private boolean mShowGiftEffect;

    /**
     * Keeps the first non-null preload response; later responses never replace it.
     */
    BaseResponse<PreloadUrlInfo> responseCache;

    private ActivityCountdownView mActivityCountdownView;
    private VotingFloatView mVotingFloatView;
    private FloatWebView floatWebView;
    private boolean isShowBanner;


    /**
     * Whether the last setBanner call got a null or empty list; setBannerWebView keeps the
     * matching flag below.
     */
    private boolean mBannerEmpty;
    private boolean mBannerWebViewEmpty;
    private LiveViewModel mLiveViewModel;
    private FloatGroupView floatGroupView;
    private boolean isNetControlOpen;
    /**
     * When non-null, also receives diamond balance updates from onSelfDiamondChanged.
     */
    private SendGiftDialog sendGiftDialog;
    private Anchor mAnchor;
    /**
     * Receives a copy of each appended public message, but only while canMoveUp() is true.
     */
    SendLiveMsgDialog msgDialog;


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
                this.handleRollingSwitch(response);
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
            this.handleLianMaiEntrance(response);
        });
    }

}
