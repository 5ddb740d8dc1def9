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
package os.imlive.main.ui.live.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.KV;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.dialog.AnchorLevelDialog;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceInfoDialog;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UnionAudienceListDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.PayUtils;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {
    /**
     * Starts true, so showConnectTips keeps the reconnect banner hidden until a failed connection
     * is recorded here.
     */
    private boolean mIMConnectSucceed = true;
    /**
     * Touched only for the anchor in showConnectTips. It is set true when the connection is lost
     * and back to false once it returns, so each change is handled only once.
     */
    private boolean mNotNeedSetChronometerStop;
    @BindView
    AppCompatTextView liveReconnectTv;

    /**
     * Is OR-ed with isAnchor when the chat input dialog is built, so viewers with this flag set
     * get the same input mode as the anchor.
     */
    private boolean mHideHotKeyInput;

    @BindView
    AppCompatImageView liveAvatarImg;
    @BindView
    AppCompatTextView liveNameTv;
    @BindView
    AppCompatTextView liveContributionRankTv;
    @BindView
    HTextView tvLiveFollow;
    @BindView
    ConstraintLayout mFlParent;

    /**
     * Created lazily on the first show and set back to null when hidden, so null means no
     * countdown float exists.
     */
    private ActivityCountdownView mActivityCountdownView;

    private OpeningGuardDialog openingGuardDialog;

    @BindView
    FrameLayout giftRewardAnimationRl;

    @BindView
    AppCompatTextView tvAt;//有人@我

    @BindView
    AppCompatImageView acivTrueLove;

    @BindView
    TextView tvChatUnreadCount;

    /**
     * Time of the latest @ hint. The delayed hide in showAtTextView compares against it, so a
     * newer mention keeps the hint visible.
     */
    private long atTime;

    /**
     * Reset to 0 when the input dialog reports empty content, which drops the @ target from the
     * next message.
     */
    private long atUid; //被@的人uid
    /**
     * Starts empty so the first input dialog opens without a draft. Later openings reuse whatever
     * updateContent last stored.
     */
    private String chatContent = "";//上次发消息的内容

    private String atContent = "";//@的文本内容
    private int chatType;   //消息类型（弹幕）
    /**
     * A value of -1 suppresses the @ hint entirely in showAtTextView.
     */
    private int skipChatPosition;//跳转位置
    private boolean isAnchor;//是否是主播
    /**
     * Stays null until entry data arrives. showAudienceDialog returns early while it is null.
     */
    private LiveUnionEntryData mLiveUnionEntryData = null;
    private LiveViewModel mLiveViewModel;
    private UserViewModel mUserViewModel;//用户相关的VM，如LiveViewModel是在直播间的VM
    private Anchor mAnchor;

    /**
     * Null means no resource list is loaded, and showGiftPop then answers false.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    private PubAdapter mPubAdapter;
    /**
     * When non-null, it is passed to the chat input dialog instead of the result of
     * fetchProfile().
     */
    String title;

    private ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;

    private LianMaiInviteDialog mLianMaiInviteDialog;

    /**
     * The CommDialog is created on first use and reused afterwards. Each call shows msg with two
     * fixed string resources on a single button.
     */
    private void showWarnDialog(String msg) {
        if (null == commDialog) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(msg, getString(2131821776), getString(2131821507), null);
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
        ImageLoader.loadCircle(getActivity(), avatar, liveAvatarImg, 2131231525);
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

    private BecomeAdminHintDialog becomeAdminHintDialog;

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
        // onCarSwitchResponse together with the same sw value.
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(sw).observe(this, response -> onCarSwitchResponse(sw, response));
    }


    private MsgFragmentHalf msgFragmentHalf;

    private void showChatMsgDialog() {
        // A previous chat dialog that is still added is dismissed, so at most one instance is
        // attached. A new one is built on every call.
        if (null != msgFragmentHalf && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.setOnDismissListener(dialog -> onChatMsgDialogDismiss(dialog));
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showConnectTips() {
        // The banner follows mIMConnectSucceed. Its text and background come from fixed resources.
        if (!mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(2131821221);
            liveReconnectTv.setBackgroundResource(2131231124);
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

    /**
     * The host activity used to build plain dialogs and popups and to reach the activity-level
     * fragment manager.
     */
    private FragmentActivity mHost;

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
        // Each call replaces the stored dialog. Dismissal goes to onLianMaiRankDialogDismiss, and
        // tapping an entry opens that user's profile.
        mLianMaiRankDialog = ULiveLinkVoiceApplyListDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnDismissListener(this::onLianMaiRankDialogDismiss);
        mLianMaiRankDialog.setOnLianMaiRankClickListener(this::showProfileDialog);
        mLianMaiRankDialog.show(getChildFragmentManager(), "uLiveLinkVoiceApplyListDialog");
    }

    ULiveSendLiveMsgDialog msgDialog;

    /**
     * 聊天输入框
     */
    private void showLiveMsgDialog() {
        // A forbidden user gets a toast and no input dialog.
        if (LiveUnionManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(2131820638);
            return;
        }
        // The dialog reopens with the saved draft text, chat type and @ target. A title, when set,
        // overrides the profile text.
        msgDialog = ULiveSendLiveMsgDialog.newInstance(getLiveId(), chatContent, chatType, atUid, atContent,
                (isAnchor || mHideHotKeyInput), null != title ? title : fetchProfile());
        // This local copy is what the dismiss listener captures. It therefore receives the dialog
        // it belongs to, even if a later call has replaced msgDialog.
        ULiveSendLiveMsgDialog liveMsgDialog = msgDialog;
        msgDialog.setOnDismissListener(dialog -> onLiveMsgDialogDismiss(liveMsgDialog, dialog));

        List<String> quickPhrases = new ArrayList<>();
        msgDialog.setLiveQuickPhrases(quickPhrases);

        // When canMoveUp is true and the adapter holds more than two messages, the last two are
        // copied into a new list for the dialog. Example: five messages gives subList(3, 5). With
        // two or fewer, none are passed.
        if (canMoveUp()) {
            List<?> msgList = mPubAdapter.getDatas();
            if (msgList.size() > 2) {
                List<Object> pubs = new ArrayList<>(msgList.subList(msgList.size() - 2, msgList.size()));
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

    private NewUserGiftDialog newUserGiftDialog;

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

    private CommDialog commDialog;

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


    private RedPacketResultListDialog redPacketResultListDialog;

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

    private GuidePopupWindow sendGiftGuidePopupWindow;

    private void showSendGiftGuidePopupWindow() {
        // The popup is created once. Each call anchors it to the bottom end of mFlParent, 50 dp
        // up, and restarts its animation.
        if (null == sendGiftGuidePopupWindow) {
            sendGiftGuidePopupWindow = new GuidePopupWindow(mHost, GuidePopupWindow.GuideType.LIVE_SEND_GIFT, 0);
        }
        sendGiftGuidePopupWindow.showAtLocation(mFlParent, Gravity.END | Gravity.BOTTOM, 0, DensityUtil.dp2px(50));
        sendGiftGuidePopupWindow.svgaReAnim();
    }

    private SuperRedPacketDialog mSuperRedPacketDialog;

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
            acivTrueLove.postDelayed(() -> onTrueLoveGuideShow(), 1000);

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
        userLianMaiDialog.setOnVoiceAgoraTokenListener(this::onUserLianMaiToken);
        userLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");

    }

    private void showVipAnimation(PayloadWrapper payload) {
        // The payload must hold a LiveGiftWorld, or the cast fails. Each call adds a new view
        // centred horizontally 121 dp from the top, then starts its animation with the payload's
        // multiple.
        LiveGiftWorld world = (LiveGiftWorld) payload.getPayload();
        CenterMultipleView500 multipleView500 = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(multipleView500, rl);
        multipleView500.startAnimation(mHost, world.getMultiple(), world);
    }

    private void showVoiceLianMaiDialog(final long lid, final long uid) {
        // The dialog opens with false as its first argument for the given lid and uid. Closing it
        // is passed to onVoiceLianMaiClose.
        ULiveLinkVoiceInfoDialog voiceLianMaiDialog = ULiveLinkVoiceInfoDialog.newInstance(false, getAnchorUid(), lid, uid);
        voiceLianMaiDialog.setOnCloseCallListener(this::onVoiceLianMaiClose);
        voiceLianMaiDialog.show(getChildFragmentManager(), "uLiveVoiceLianMaiDialog");
    }

}
