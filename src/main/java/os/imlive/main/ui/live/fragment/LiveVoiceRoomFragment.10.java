/*
 * Runs the voice live-room screen. It routes incoming room messages into the public chat list and
 * a mirror message fragment, resets per-room state when a room is entered, and opens the room's
 * dialogs for gifts, ranks, sharing, blind box, lucky star, return package and sign-in rewards.
 * Several one-shot popups share one pattern: values saved in AppConfigSharedPreferences are
 * checked against the current user or anchor, the dialog is shown once, and then the keys are
 * cleared. Two EventBus subscribers on the main thread toggle the keyboard for the relax-game web
 * view and send red-packet gifts. startPreload keeps retrying through commHandler until an anchor
 * uid is known, and reLoad cancels those pending retries.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.RelaxGameKeyboardEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.PopularityValueDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.dialog.share.ShareLiveKt;
import os.imlive.main.ui.live.dialog.share.ShareRoomInfo;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;

public class LiveVoiceRoomFragment extends BaseFragment {

    /**
     * Host activity, used as the Context for preference reads and writes and for share analytics.
     */
    private AppCompatActivity mHost;
    //当前登陆者信息
    private UserBase userBase;
    /**
     * Web view that relaxGameKeyboardEvent opens or closes the soft keyboard on; while it is null
     * that event does nothing.
     */
    CFGWebView cfgWebView = null;
    //当前用户是否为主播
    private boolean isAnchor;
    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;
    /**
     * Public chat list adapter: addLiveMsg appends to it, and reLoad replaces its contents with an
     * empty list.
     */
    private PubAdapter mPubAdapter;
    /**
     * Started by createGiftRefreshTime only while it is null, so burst gifts that arrive close
     * together share one pending refresh.
     */
    private CountDownTimer mGiftRefreshTimer;
    RoomSendLiveMsgDialog msgDialog;
    private MsgFragmentHalf msgFragmentHalf;

    @BindView
    AppCompatImageView bgKnock;

    @BindView
    TextView liveAudienceTv;


    @BindView
    TextView tvIM;
    private ReturnPackagePagDialog returnPackageDialog;
    private LuckyStarDialog luckyStarDialog;

    /**
     * When set, these params get their top margins from height1 and height2 in
     * setGiftLayoutParams.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    private int height1;
    private int height2;
    /**
     * Created lazily the first time a new gift message arrives, then filled through
     * addGiftWrapper.
     */
    private List<PayloadWrapper> giftWrapper;
    /**
     * This flag and the two below describe the current room only, so reLoad sets all three back to
     * false.
     */
    private boolean mHideHotKeyInput = false;
    private int mScreenHeight = 0;
    private boolean mCallToolsCarJsMethod = false;  //是否调用了房间聊天的礼物车网页里的方法
    private boolean mCallToolsGiftEffectJsMethod = false;  //是否调用了房间聊天的礼物特效网页里的方法
    private RoomSimpleAudienceAdapter mAudienceAdapter;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    /**
     * Read by showShareDialog for the room name and hot value on the share card.
     */
    private LiveVoiceEntryData mLiveVoiceEntryData = null; //房间入口数据
    /**
     * When null, showShareDialog shows a toast and opens no dialog.
     */
    private InviteShareLinkInfo inviteShareLinkInfo;
    @BindView
    SendGiftProgressView sendGiftProgress;

    /**
     * Gift messages and plain messages take different paths, but every wrapper is forwarded to
     * LiveVoiceRoomMessageFragment at the end.
     */
    private void addLiveMsg(PayloadWrapper wrapper, boolean isGift) {
        if (isGift) {
            //礼物消息处理方式
            if (isExist(wrapper)) {
                mPubAdapter.notifyDataSetChanged();
            } else {
                RoomGift content = (RoomGift) wrapper.getPayload();
                // For burst gifts the shown count becomes the loop count. For example, bursts 3
                // with loopCount 10 shows a count of 10 before the HTML text is built.
                if (content.getGift().getBursts() > 0) {
                    int loopCount = content.getGift().getLoopCount();
                    content.getGift().setCount(loopCount);
                }
                wrapper.setContentShow(HtmlContentUtils.getGiftHtml(content));
                if (giftWrapper == null) {
                    giftWrapper = new ArrayList<>();
                }
                addGiftWrapper(wrapper);
                // Burst gifts wait for the shared refresh timer and are not redrawn at once.
                // Non-burst gifts refresh right away.
                if (content.getGift().getBursts() > 0) {
                    if (mGiftRefreshTimer == null) {
                        createGiftRefreshTime();
                    }
                } else {
                    refreshGiftMsg();
                }
            }
        } else {
            //普通消息
            mPubAdapter.addData(wrapper);
            // The open message dialog receives the same plain message only when canMoveUp() allows
            // it.
            if (msgDialog != null && canMoveUp()) {
                msgDialog.addLivePub(wrapper);
            }
        }

        LiveVoiceRoomMessageFragment.Companion.get().addWrapper(wrapper);
    }

    public void reLoad() {

        // Passing null removes every pending callback and message, including the delayed retry
        // posted by startPreload.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }

        //刷新梅花榜单
        initPlumFlowerRank();

        //重置在线人数
        if (liveAudienceTv != null) {
            // The online count is shown as a formatted 0 until fresh data arrives.
            liveAudienceTv.setText(NumberFormater.format(0L));
        }

        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }

        if (mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }

        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;
        if (sendGiftProgress != null && sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }

        // Runs last, after the lists and flags are cleared.
        resetView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relaxGameKeyboardEvent(RelaxGameKeyboardEvent event) {
        // Keyboard events count only in relax-game room mode; in other modes they are ignored.
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame()) {
            if (cfgWebView != null && event != null) {
                if (event.isShow()) {
                    KeyboardUtils.showSoftInput(cfgWebView,1);
                } else {
                    KeyboardUtils.hideSoftInput(cfgWebView);
                }
            }
        }
    }


    public void setAnchorUserMoreVisiable() {
        //隐藏更多弹窗
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the knock background when isKnock is true and hides it (GONE) otherwise.
     */
    public void setBgKnock(boolean isKnock) {
        if (isKnock) {
            bgKnock.setVisibility(View.VISIBLE);
        } else {
            bgKnock.setVisibility(View.GONE);
        }
    }

    /**
     * The stored count is read before it is overwritten, so the show flag is raised only on a move
     * from 0 to a positive count. For example, stored 0 with totalNums 5 sets the flag. Stored 3
     * with totalNums 5 only saves the new number.
     */
    public void setFreeBarrageNum(int totalNums) {
        int mode = AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, totalNums);
        if (mode == 0 && totalNums > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost,
                    AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_ROOM, true);
        }
        showPubTvText();
    }

    /**
     * The two gift rows sit 44dp apart, with the first row 88dp above the middle of the screen.
     * Example: mScreenHeight 1920 at density 3 gives height1 = 960 - 264 = 696 and height2 = 696 +
     * 132 = 828. mScreenHeight must be set before this is called.
     */
    public void setGiftLayoutParams() {
        int dp91 = mScreenHeight / 2 - DensityUtil.dp2px(88);
        height1 = dp91;
        height2 = dp91 + DensityUtil.dp2px(44);
        if (giftAnimationItemView1LP != null) {
            giftAnimationItemView1LP.topToTop = 2131297548;
            giftAnimationItemView1LP.setMargins(0, height1, 0, 0);
        }
        if (giftAnimationItemView2LP != null) {
            giftAnimationItemView2LP.topToTop = 2131297548;
            giftAnimationItemView2LP.setMargins(0, height2, 0, 0);
        }
    }

    /**
     * Returns true when a message should be withheld from broadcast. Only the stored level 1,
     * which is also the default, can limit; any other level always returns false. At level 1, a
     * null expandInfo is never limited and a null userBase always is. Otherwise the message is
     * limited when the user's rich level is below the sender's. For example, 3 < 5 gives true, and
     * 5 vs 5 gives false.
     */
    public boolean playMsgLimit(ExpandJsonInfo expandInfo) {
        int level = AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, 1);
        boolean limit = false;
        if (level == 1) {
            //默认播报1级及以上
            if (expandInfo == null) {
                limit = false;
            } else {
                if (userBase == null) {
                    limit = true;
                } else if (userBase.getRichLevel() < expandInfo.getRichLevel()) {
                    limit = true;
                }
            }
        }
        return limit;
    }

    /**
     * Entering a room does the same reset as reLoad.
     */
    public void setIntoLive() {
        reLoad();
    }

    /**
     * A saved blind-box result belongs to one anchor. In another anchor's room it is discarded,
     * with all four keys cleared and no dialog shown.
     */
    public void showBlindBoxResultDialog() {
        long inAnchorId =
                AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        if (getAnchorUid() != inAnchorId) {
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }

        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean showResult =
                AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String resultJsonString =
                AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        // The dialog needs the show flag, the same user that saved the result, and a non-empty
        // JSON string. If any is missing, the keys are left as they are.
        if (!showResult || getMyUid() != userId || TextUtils.isEmpty(resultJsonString)) {
            return;
        }
        LiveBlindBoxResult liveUserSignInfoResult =
                GsonTools.fromJson(resultJsonString, LiveBlindBoxResult.class);


        // Dismissing the previous dialog first keeps only one blind-box dialog open.
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (liveUserSignInfoResult != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveUserSignInfoResult);
            blindBoxDialog.judgeShow();
        }

        // The keys are cleared even when parsing returned null, so a saved result is tried only
        // once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    }


    private UserOpenBlindBoxDialog blindBoxDialog;

    /**
     * An anchor passes a target of 0, while an audience member passes the room's anchor uid.
     */
    public void showContributionRankDiaolog() {
        long targetUid = 0;
        if (!isAnchor) {
            targetUid = getAnchorUid();
        }
        ContributionRankDialog.newInstance("", targetUid).show(getChildFragmentManager(),
                "contributionRankDialog");
    }


    /**
     * Shortcut for the full overload, with -1 and false as the last two arguments.
     */
    public void showGiftDialog(UserBase userBase, boolean isFromPub, int area, long targetUid,
            int voice) {
        showGiftDialog(userBase, isFromPub, area, targetUid, voice, -1, false);
    }

    /**
     * Types above 0 and exactly -1 both go to sendAppointGiftToAnchorPre. Type 0 and other
     * negatives go to the lucky path, and a null info calls sendLuckyGiftToAnchor(null). The
     * half-screen message fragment is then closed either way.
     */
    public void showGiftToAnchor(GiftFunctionInfo no) {
        if (no != null) {
            if (no.getType() > 0) {
                //指定礼物
                sendAppointGiftToAnchorPre(no);
            } else if (no.getType() == -1) {
                //盲盒
                sendAppointGiftToAnchorPre(no);
            } else {
                //幸运礼物
                sendLuckGiftToAnchorPre(no);
            }
        } else {
            //幸运礼物
            sendLuckyGiftToAnchor(null);
        }
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }

    }

    public void showLiveReturnPackageDialog() {
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.USER_ID, 0);
        boolean showDialog =
                AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String returnPackageUrl =
                AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long showDialogTime =
                AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        long nowTime = System.currentTimeMillis();
        // The popup shows only within 24 hours (86,400,000 ms, kept in long math by the L) of the
        // stored time, and only for the stored user with a non-empty URL. For example, stored 10
        // hours ago shows; 25 hours ago does not. A stored time of 0 is always far outside the
        // window.
        if (!showDialog || (nowTime - showDialogTime) >= (24 * 3600 * 1000L) || getMyUid() != userId
                || TextUtils.isEmpty(returnPackageUrl)) {
            return;
        }

        // Dismissing the previous dialog first keeps only one of these dialogs open.
        if (returnPackageDialog != null) {
            returnPackageDialog.dismiss();
        }
        returnPackageDialog = new ReturnPackagePagDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the URL under the "data" argument key.
        bundle.putString("data", returnPackageUrl);
        returnPackageDialog.setArguments(bundle);
        returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");


        // All four keys are cleared after showing, so the popup appears once per saved offer.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);

    }

    /**
     * Makes the linker view visible only if it is bound and not already visible.
     */
    public void showMikeSeatLinkerView() {
        if (linkerView != null) {
            if (linkerView.getVisibility() != View.VISIBLE) {
                linkerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showPlumFlowerRankDiaolog() {
        PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid(),
                getAnchorShortUid()).show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    public void showPopularityValueDialog() {
        PopularityValueDialog.newInstance(UrlConfig.getRoomContribution(),
                getUnRoomId()).show(getChildFragmentManager(), "popularityValueDialog");
    }

    /**
     * Forwards to the three-argument overload, with the current getLiveId() first, false second
     * and the given value last.
     */
    public void showProfileDialog(long liveId) {
        showProfileDialog(getLiveId(), false, liveId);
    }

    public void showPubTvText() {
        // Returns early when the fragment is detached or tvIM is not bound.
        if (getActivity() == null) {
            return;
        }
        if (tvIM == null) {
            return;
        }
        AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, false);
        AppUtil.getVersionCode(getActivity());
        boolean showFirstVipRoom = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, true);
        AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);


        // The flag reads as true until it is first written, and writing false here makes it true
        // only on the first entry.
        if (showFirstVipRoom) {
            //首次进入后清除标记
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                    AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, false);
        }
    }

    public void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            if (!TextUtils.isEmpty(shareLink)) {
                // Adds the room id with the right separator. For example, "share?a=1" becomes
                // "share?a=1&unRoomId=<id>" and "share" becomes "share?unRoomId=<id>". An empty
                // link is left unchanged.
                if (shareLink.contains("?")) {
                    shareLink += "&unRoomId=" + getUnRoomId();
                } else {
                    shareLink += "?unRoomId=" + getUnRoomId();
                }
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            ShareRoomInfo shareRoomInfo = new ShareRoomInfo(getUnRoomId(), "ROOM", getAnchorUid(),
                    getAnchorName(), getCover(), inviteShareLinkInfo.getShareTitle(),
                    mLiveVoiceEntryData.getRoom().getRoomName(),
                    inviteShareLinkInfo.getShareContent(), 0,
                    mLiveVoiceEntryData.getRoom().getHotValue(), shareLink);
            // onShareDialogDismissed is passed as the callback for when the share dialog closes.
            ShareLiveKt.showLiveShareDialog(mHost, shareRoomInfo, this::onShareDialogDismissed);
        } else {
            FloatingApplication.getInstance().showToast("暂无分享信息");
        }
    }

    /**
     * Same one-shot pattern as the blind-box result: show flag, matching user and non-empty JSON
     * are all required, and the three keys are cleared after the gift dialog opens.
     */
    public void showSignInResultDialog() {
        long userId =
                AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean showResult =
                AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String resultJsonString =
                AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                        AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (!showResult || getMyUid() != userId || TextUtils.isEmpty(resultJsonString)) {
            return;
        }
        SignListInfo.SignResultInfo signResultInfo =
                GsonTools.fromJson(resultJsonString, SignListInfo.SignResultInfo.class);
        showGiftDialog(userBase, false, 0, 0L, 1,
                signResultInfo.getType() == 8 ? -1 : signResultInfo.getAwardId(), false);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
    }

    /**
     * Any open lucky-star dialog is replaced, and the payload goes in under "data" as a
     * Serializable.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar liveSuperLuckyStar) {


        if (luckyStarDialog != null) {
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", liveSuperLuckyStar);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    /**
     * Set to the current time in milliseconds when a preload actually starts.
     */
    long startTime;

    public void startPreload() {
        // With no anchor uid yet, it posts a message to retry after 1000 ms; only a known uid
        // starts the preload.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    /**
     * Delivered on the main thread. The event's type and gid are passed through with a null first
     * argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent redPacketSendGiftEvent) {
        sendAppointGiftToAnchor(null, redPacketSendGiftEvent.getType(),
                redPacketSendGiftEvent.getGid());
    }
}
