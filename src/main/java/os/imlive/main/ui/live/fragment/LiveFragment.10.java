/*
 * Opens and coordinates the pop-ups, overlays and timers of a live room screen, for both the
 * broadcasting side and the viewer side. Each show method builds or reuses a dialog and wires its
 * callbacks back into this fragment, and some of them also send payloads to the room over the IM
 * client. State shared between calls includes the chat draft kept between message dialog openings,
 * the lazily created reusable dialogs, the room's resource list and the exit timer. mHost must be
 * set before any show method runs, since nearly all of them pass it to dialogs or cast it to a
 * concrete activity.
 */
package os.imlive.main.ui.live.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.VotingActingIM;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.KV;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.main.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.main.ui.live.dialog.share.ShareLiveKt;
import os.imlive.main.ui.live.dialog.share.ShareRoomInfo;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import os.imlive.main.ui.live.widget.VotingFloatView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.rank.dialog.LiveRankDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayUtils;
import os.imlive.main.vm.LiveViewModel;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.clContent)
    ConstraintLayout clContent;
    @BindView(R.id.tvIM)
    TextView tvIM;
    @BindView(R.id.tv_im_count)
    TextView tvChatUnreadCount;

    @BindView(R.id.mFlParent)
    ConstraintLayout mFlParent;

    @BindView(R.id.rv_hot_key)
    RecyclerView rvHotKey;

    @BindView(R.id.view_truelove)
    View viewTrueLove;

    /**
     * Room heat value, passed unchanged into the share entity built by showShareDialog.
     */
    long hotValue;

    @BindView(R.id.gift_reward_animation_rl)
    FrameLayout giftRewardAnimationRl;

    /**
     * Quick phrases handed to each new message dialog; it may be null if never loaded.
     */
    private List<String> mLiveQuickPhrases;

    private NewUserGiftDialog newUserGiftDialog;
    private RedPacketResultListDialog redPacketResultListDialog;
    private SuperRedPacketDialog mSuperRedPacketDialog;
    private Anchor mAnchor;

    /**
     * Entry data is checked by showTrueLoveGuide; while it is null, the true-love medal guide
     * never appears.
     */
    private LiveEntryData mLiveEntryData;// 进房数据


    private LiveViewModel mLiveViewModel;
    private GuidePopupWindow sendGiftGuidePopupWindow;

    private CommDialog commDialog;

    private LiveRankDialog liveRankDialog;
    /**
     * When set, it supplies the share content, link and title; when null, showShareDialog builds
     * default values instead.
     */
    public InviteShareLinkInfo inviteShareLinkInfo;
    /**
     * Holds the single running exit countdown, so that a restart can cancel the old one before
     * creating a new one.
     */
    private CountDownTimer mExitLiveCountDownTimer;
    private FragmentActivity mHost;
    /**
     * Resource entries are matched by their url field in showUserGiftPop and showVoicePop; null
     * makes both return false.
     */
    private List<LiveResourceInfo> mLiveResourceData;

    private PubAdapter mPubAdapter;

    /**
     * Once a hot key phrase is sent, this turns true, and every later message dialog is told to
     * hide its hot key input.
     */
    private boolean mHideHotKeyInput;
    private VotingFloatView mVotingFloatView;
    private String mHostToChallengeUrl;

    /**
     * Selects the viewer-only checks: when false, the host is cast to LivePlayActivity to read its
     * forbidden flag.
     */
    private boolean isAnchor;
    //语音直播
    private boolean isVoice;

    private OpeningGuardDialog openingGuardDialog;

    /**
     * The last message dialog opened; it is kept only to stop a second copy while one is showing.
     */
    SendLiveMsgDialog msgDialog;
    /**
     * chatContent, chatType, atUid and atContent form a draft kept between dialog openings, so
     * reopening the input restores unsent text and its mention target.
     */
    private String chatContent = "";
    private int chatType;
    private long atUid;
    String title;
    private String atContent = "";
    /**
     * Returns at once if a message dialog is already showing, and in that case it does not log an
     * IME interaction.
     */
    private void showLiveMsgDialog() {
        if (msgDialog != null && msgDialog.getDialog() != null && msgDialog.getDialog().isShowing()) {
            return;
        }
        // Only viewers are checked for a chat ban; the anchor can always open the input.
        if (!isAnchor) {
            if (((LivePlayActivity) mHost).forbidden) {
                FloatingApplication.getInstance().showToast(2131820638);
                return;
            }
        }
        // The last argument falls back to fetchProfile() while no title has been set.
        SendLiveMsgDialog dialog = SendLiveMsgDialog.newInstance(getLiveId(), getAnchorUid(),chatContent,chatType,atUid, atContent, isAnchor || mHideHotKeyInput, title != null ? title : fetchProfile());
        msgDialog = dialog;
        dialog.setOnDismissListener(dialogInterface -> onLiveMsgDialogDismiss(dialog, dialogInterface));
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        // With three or more pub messages, the last two are copied into a new list, for example
        // indices 1 and 2 of three. With two or fewer, nothing is passed.
        if (canMoveUp()) {
            List list = mPubAdapter.getDatas();
            if (list.size() > 2) {
                int size = list.size();
                dialog.setLivePub(new ArrayList<>(list.subList(size - 2, size)));// 上滑时取最后两条数据
            }
        }

        // Routes the dialog's events back into this fragment, mostly through static helpers that
        // take the fragment instance.
        dialog.setInputDialogListener(new SendLiveMsgDialog.InputDialogListener() {
            @Override
            public void clickSend() {
                //发送评论
                MobAgent.pushClickRoomComment(LiveFragment.hostOf(LiveFragment.this));
            }

            @Override
            public void onClickKeyHot(int position) {
                // shotClick decides whether this tap is ignored before any phrase is sent.
                if (LiveFragment.shotClick(LiveFragment.this)) {
                    return;
                }
                String content = LiveFragment.getLiveHotKeyAdapter(LiveFragment.this).getItem(position);
                LiveFragment.sendLiveMsg(LiveFragment.this, content);
                // After sending a hot phrase, the hot key row is hidden and the content area is
                // shown again. The flag stays set, so later dialogs open without hot keys.
                rvHotKey.setVisibility(View.GONE);
                clContent.setVisibility(View.VISIBLE);
                LiveFragment.setHideHotKeyInput(LiveFragment.this, true);
                // Slides clContent from keyboard height plus 20dp above its rest position back
                // down to 0 over 100 ms, matching the keyboard closing.
                ObjectAnimator finishAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -LiveFragment.getKeyBordHeight(LiveFragment.this) - DensityUtil.dp2px(20), 0);
                finishAnimator.setDuration(100);
                finishAnimator.start();
            }

            @Override
            public void hideKeyBord() {
                LiveFragment.msgDialogHideKeyBord(LiveFragment.this);
            }

            @Override
            public void openKeyBord(int keyBordHeight) {
                LiveFragment.msgDialogOpenKeyBord(LiveFragment.this, keyBordHeight);
            }

            // Keeps the fragment's draft in step with what is typed. Clearing the text also clears
            // the mention target by setting atUid to 0.
            @Override
            public void updateContent(int type, String content) {
                if(TextUtils.isEmpty(content)){
                    LiveFragment.setAtUid(LiveFragment.this, 0L);
                }
                LiveFragment.setChatContent(LiveFragment.this, content);
                LiveFragment.setChatType(LiveFragment.this, type);
            }
        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");
        // Logged only after the dialog has actually been shown.
        mLiveViewModel.interaction("IME");
    }
    /**
     * Builds the share data from the server-provided invite info when present, otherwise from
     * anchor details and the default live share link, then opens the share sheet.
     */
    private void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareImage(getCover());
        if (inviteShareLinkInfo != null) {
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            // Adds the viewer and anchor ids as query parameters, using & when the link already
            // has a query string and ? otherwise. For example, a link ending in ?a=1 gains
            // &uid=…&anchorUid=….
            if (shareLink.contains("?")) {
                shareLink += "&uid=" + getMyUid() + "&anchorUid=" + getAnchorUid();
            } else {
                shareLink += "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid();
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
        } else {
            shareInfo.setShareContent(buildShareContent(getAnchorName(),getAnchorShortUid()));
            shareInfo.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid());
            shareInfo.setShareTitle("这个主播太秀了，大家一起看~");
        }
        // Anchor uid is passed twice and the type is fixed to "LIVE". The title, content and link
        // come from shareInfo, so they follow whichever branch ran above.
        ShareRoomInfo shareEntity = new ShareRoomInfo(
                getAnchorUid(), "LIVE", getAnchorUid(),
                getAnchorName(), getCover(), shareInfo.getShareTitle(),
                getAnchorName(), shareInfo.getShareContent(), 0, hotValue,
                shareInfo.getShareLink()
        );
        ShareLiveKt.showLiveShareDialog((AppCompatActivity) mHost, shareEntity, () -> onShareDialogDismiss());
    }
    /**
     * Each call shows a fresh task dialog whose three actions lead to dynamic publishing, the
     * share dialog, or gifting the anchor.
     */
    private void showLiveTaskDialog() {
        //任务弹窗
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showShare() {
                LiveFragment.openShareDialog(LiveFragment.this);
            }

            @Override
            public void showGift() {
                LiveFragment.sendGiftToAnchor(LiveFragment.this);
            }
        });
        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * The guide popup is created once and reused. Every call re-anchors it 50dp above the
     * bottom-end of mFlParent and restarts its animation.
     */
    private void showSendGiftGuidePopupWindow() {
        if (sendGiftGuidePopupWindow == null) {
            sendGiftGuidePopupWindow = new GuidePopupWindow(mHost, GuidePopupWindow.GuideType.LIVE_SEND_GIFT, 0);

        }
        sendGiftGuidePopupWindow.showAtLocation(mFlParent, Gravity.END | Gravity.BOTTOM, 0, DensityUtil.dp2px(50));
        sendGiftGuidePopupWindow.svgaReAnim();
    }

    /**
     * calculateRedPacketY sets the vertical placement; the false flag is passed through to the
     * dialog helper unchanged.
     */
    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost, false, calculateRedPacketY());
    }

    /**
     * Shows the count on the badge, capped as text, and hides the badge for zero or negative
     * values. For example, 42 shows "42", 150 shows "99+" and 0 hides it.
     */
    private void showUnreadCount(int count) {
        if (count > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText("" + count);
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog is built for each call, registered under an empty tag, and reports its close
     * through onVoiceLianMaiClose.
     */
    private void showVoiceLianMaiDialog(long targetUid, long roomId) {
        VoiceLianMaiDialog mVoiceLianMaiDialog = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), targetUid, roomId);
        mVoiceLianMaiDialog.setOnCloseCallListener(() -> onVoiceLianMaiClose());
        mVoiceLianMaiDialog.show(getChildFragmentManager(), "");
    }

    /**
     * commDialog is shared with showWarnDialog, so one instance serves both, and a later call
     * reconfigures whatever the earlier one set.
     */
    private void showShareHintDialog(String hint) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showOneButtonDialog(hint, 2131821592, 2131821597, v -> onShareHintConfirm(v));
    }

    /**
     * The voice flag is forwarded so the list dialog can match the room type.
     */
    private void showUserLianMaiListDialog() {
        UserLianMaiListDialog mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(),isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> onUserLianMaiListClose());
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private void showUserLianMaiDialog() {
        UserLianMaiDialog mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(content -> onUserLianMaiCancel(content));
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    /**
     * Triggers the true-love guide before the gift dialog opens, and again when it is dismissed.
     */
    private void showLiveSystemGiftDialog(LiveGift liveGift) {
        showTrueLoveGuide();
        LiveSystemGiftDialog systemGiftDialog = new LiveSystemGiftDialog();
        // The dialog width is tvIM's width plus the width returned for the current gift pop
        // position, so tvIM must already be laid out or its width reads 0.
        int width = tvIM.getWidth() + getWidth(giftPopPosition());

        int[] location = new int[2];
        tvIM.getLocationInWindow(location);

        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", liveGift);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                systemGiftDialog.setData(LiveFragment.callGetGiftWidth(LiveFragment.this), LiveFragment.callGetGiftItemWidth(LiveFragment.this), LiveFragment.callGetGiftHeight(LiveFragment.this));
                PayloadWrapper payloadWrapper = new PayloadWrapper();
                payloadWrapper.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                payloadWrapper.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String msg = GsonTools.toJson(payloadWrapper);
                LiveAckTopic liveAckTopic = new LiveAckTopic(user.getUid(), getLiveId());
                IMClient.send(liveAckTopic, msg);
            }

            @Override
            public void onShowGiftAnimator() {

            }

            @Override
            public void onDismiss() {
                LiveFragment.invokeShowTrueLoveGuide(LiveFragment.this);
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }
    /**
     * Any attached earlier instance is dismissed first, so at most one new-user gift dialog stays
     * on screen.
     */
    private void showNewUserGiftDialog(boolean isShow) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String payOrderId) {
                PayUtils.aliPayData(getActivity(), payOrderId, new PayUtils.OnPaySuccessListener() {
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
                IWXAPI api = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(api, weChatPayBean);
            }

            // When the dialog reports no gift left, the room resource list is reloaded, which in
            // turn drives showUserGiftPop.
            @Override
            public void onGiftEmpty() {
                LiveFragment.getLiveResourceList(LiveFragment.this);
            }

        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // When requested, two payloads go on the same topic in order: first LIVE_CHARGE_ACTIVITY,
        // then LIVE_CHARGE_ACTIVITY_GUIDE, reusing the same wrapper with only its type changed.
        if (isShow){
            PayloadWrapper payloadWrapper = new PayloadWrapper();
            payloadWrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            payloadWrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String msg = GsonTools.toJson(payloadWrapper);
            LiveAckTopic liveAckTopic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(liveAckTopic, msg);
            payloadWrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            msg = GsonTools.toJson(payloadWrapper);
            IMClient.send(liveAckTopic, msg);
        }
    }

    /**
     * Replaces any attached rank dialog with a new one for this anchor, passing index straight to
     * newInstance.
     */
    private void showRankDialog(int index) {
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), index);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Unlike most dialogs here, this one is shown on the activity's fragment manager instead of
     * the child manager. Its tag matches the new-user gift dialog, but the two live in different
     * managers.
     */
    private void showSuperRedDialog(long modeId) {
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(modeId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }


    /**
     * One result dialog instance is kept and reused; on later calls it is dismissed, given the new
     * id and shown again.
     */
    private void showRedPacketResultListDialog(long lrpId, boolean ifGreetings) {
        //红包结果
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, ifGreetings);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    /**
     * The payload must be a LiveGiftWorld, or the cast throws. Each call adds a new animation
     * view, horizontally centred and 121dp from the top, on top of any earlier ones.
     */
    private void showVipAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftSpecial = (LiveGiftWorld) payloadWrapper.getPayload();
        CenterMultipleView500 centerMultipleView = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(centerMultipleView, relativeLayout);
        centerMultipleView.startAnimation(mHost, giftSpecial.getMultiple(), giftSpecial);
    }

    private void showWarnDialog(String hint) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        // Only the message varies; the button texts are fixed resources and no click listener is
        // set.
        commDialog.showOneButtonDialog(hint, getString(2131821776), getString(2131821507), null);

    }

    /**
     * Exits when the host is missing or finishing, or the view is not bound. The guide is
     * scheduled only when the room has true love open and the stored flag is still false.
     */
    private void showTrueLoveGuide() {
        if (mHost == null || mHost.isFinishing() || viewTrueLove == null) {
            return;
        }
        if (mLiveEntryData != null && mLiveEntryData.getOpenTrueLove()) {
            if (!KV.getBoolean("trueLoveMedalGuide")) {
                // The one second delay is posted on viewTrueLove, so it runs only while that view
                // is attached.
                viewTrueLove.postDelayed(() -> showTrueLoveMedalGuide(), 1000);
            }
        }
    }

    /**
     * Cancelling first ensures that only one timer can fire, so a restart pushes the deadline back
     * to a full 20 seconds from now.
     */
    private void startExitLiveCountDown() {
        if(mExitLiveCountDownTimer != null){
            mExitLiveCountDownTimer.cancel();
        }
        mExitLiveCountDownTimer = new CountDownTimer( 20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // When time runs out, a broadcasting host ends the live with all three flags true,
            // while a viewing host exits the room. Any other host is left as is.
            @Override
            public void onFinish() {
                if(getActivity() != null && getActivity() instanceof LivePushActivity){
                    ((LivePushActivity)getActivity()).liveOff(true, true,true);
                }
                if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).exitLiveReal();
                }
            }
        };
        mExitLiveCountDownTimer.start();
    }

    /**
     * Only the broadcasting activity can start the voice channel; on any other host this does
     * nothing.
     */
    private void startAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).startAgoraVoiceChannel();
        }
    }


    /**
     * True when any resource entry's url equals "new_user_gift". A null list, or a match-less one,
     * gives false.
     */
    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo entity : mLiveResourceData) {
            if (TextUtils.equals("new_user_gift", entity.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as showUserGiftPop, but for the "mike" marker.
     */
    private boolean showVoicePop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo entity : mLiveResourceData) {
            if (TextUtils.equals("mike", entity.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When inactive, the float view is removed from the slide view's ignored list, destroyed and
     * cleared. A later activation then builds a fresh one.
     */
    private void showVotingFloatView(boolean active, VotingActingIM votingActingIM) {
        if (!active) {
            if (mVotingFloatView != null) {
                if (getSlideView() != null) {
                    getSlideView().removeIgnoredView(mVotingFloatView.getFloatingView());
                }
                mVotingFloatView.destroy();
                mVotingFloatView = null;
            }
            return;
        }
        // A new float view is registered as ignored by the slide view, so touches on it are not
        // taken as room swipes.
        if (mVotingFloatView == null) {
            mVotingFloatView = new VotingFloatView(mHost);
            if (getSlideView() != null) {
                getSlideView().addIgnoredView(mVotingFloatView.getFloatingView());
            }
        }
        // Every update passes 0 and the server time from the message. The view is shown only while
        // the linker is not in mini mode, though it is still updated.
        mVotingFloatView.update(0, votingActingIM.getSystemTime(), votingActingIM);
        if (!LiveLinkerManager.Companion.getInstance().getMini()) {
            mVotingFloatView.show();
        }
    }

    /**
     * Does nothing until a challenge url is known; otherwise it routes through PageRouter.
     */
    private void showWishListDialog() {
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    /**
     * The caller must pass an ArrayList, since the list is cast to one for newInstance.
     */
    private void showLiveFramesDialog(List<CuteFaceResourceList> voiceFramesData) {
        LiveFramesDialog liveFramesDialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) voiceFramesData);
        liveFramesDialog.setListener((type, data) -> onLiveFrameSelected(type, data));
        liveFramesDialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    /**
     * The guard dialog is created once and reused, and is shown for the current anchor, which may
     * still be null.
     */
    private void showOpeningGuardDialog() {
                if (openingGuardDialog == null) {
                    openingGuardDialog = new OpeningGuardDialog(mHost);
                }
                openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    /**
     * showNow commits at once, so the dialog is attached by the time this method returns.
     */
    private void showMemberManageDialog() {
        MemberManageDialog memberManageDialog = new MemberManageDialog(getAnchorUid());
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }
}
