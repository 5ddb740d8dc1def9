/*
 * Hosts the on-screen layer of a voice live room and opens most of its dialogs: chat input, chat
 * list, gifts, red packets, guard list, tasks, member management and the partner-relation picker.
 * Small UI state lives in fields and is kept across dialog instances. This includes the chat
 * draft, the last mention time and the IM connection flag. The loaded resource list, keyed by url
 * strings, drives unread badges and the checks for gift and new-user-gift entries. Mic-list
 * changes are applied through a main-thread loop that samples at most once every three seconds. A
 * cross-fight media relay starts only after a token arrives asynchronously.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.KV;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.RoomAudienceListDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayUtils;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.UserViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView
    RelativeLayout livePubRl;

    /**
     * Nullable because the layout may not contain a linker view, so every use of it, such as the
     * local-image runnable, checks it for null first.
     */
    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;


    @BindView
    TextView tvChatUnreadCount;

    @BindView
    AppCompatTextView liveReconnectTv;

    @BindView
    View viewMorePlace;

    private SuperRedPacketDialog mSuperRedPacketDialog;

    @BindView
    AppCompatTextView tvAt;
    /**
     * 最近艾特的时间
     */
    private long atTime;

    /**
     * Adapter for the resource entries; setNewsUnNum pushes the whole list back into it after
     * changing a count.
     */
    private LiveResourceAdapter mLiveResourceAdapter;

    /**
     * 定时器(用于处理麦位、嘉宾信息)
     */
    private Handler sampleHandler;
    /**
     * Sampling task that checks for a pending mic-list change and then reposts itself, so once
     * posted it keeps running every three seconds.
     */
    private Runnable sampleRunnable;


    /**
     * Refreshes the local user images on the linker view, and does nothing while the view is
     * absent.
     */
    private Runnable getUsrLocalRunable;

    private boolean isAnchor;
    /**
     * Starts true so the reconnect banner stays hidden until a failed IM connection is recorded
     * and showConnectTips runs.
     */
    private boolean mIMConnectSucceed = true;

    /**
     * Uid of the user being mentioned in the draft; it is reset to 0 when the draft text becomes
     * empty.
     */
    private long atUid;

    /**
     * chatType, chatContent and atContent hold the draft. Each new RoomSendLiveMsgDialog is built
     * from them, so text typed before a dismiss is restored next time.
     */
    private int chatType;
    private String chatContent = "";
    private String atContent = "";
    /**
     * Passed to the message dialog; when it is null the value from fetchProfile() is passed
     * instead.
     */
    String title;
    /**
     * Once set by a hot-key click, every later message dialog is created with hot-key input
     * hidden, the same as for the anchor.
     */
    private boolean mHideHotKeyInput = false;
    /**
     * Changed only for the anchor: true while the IM connection is down, and false again once it
     * is restored.
     */
    private boolean mNotNeedSetChronometerStop = false;
    private Anchor mAnchor;
    private AppCompatActivity mHost;
    private LiveViewModel mLiveViewModel;
    private PubAdapter mPubAdapter;
    private RoomCrossFightVM mRoomCrossFightVM = null;
    private LiveVoiceEntryData mLiveVoiceEntryData = null;

    /**
     * Null until resources are loaded. Every reader returns early or returns false on null, and
     * entries are matched by url: "news", "gift" or "new_user_gift".
     */
    private List<LiveResourceInfo> mLiveResourceData;

    /**
     * Sets the unread count on every entry whose url is "news", not just the first one, then hands
     * the same list back to the adapter so the badge redraws; does nothing when the list is null.
     */
    private void setNewsUnNum(int comment) {
        if (mLiveResourceData != null) {
            Iterator<LiveResourceInfo> iterator = mLiveResourceData.iterator();
            while (iterator.hasNext()) {
                LiveResourceInfo next = iterator.next();
                if ("news".equals(next.getUrl())) {
                    next.setUnreadCount(comment);
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }


    /**
     * Only builds the main-looper handler and the two runnables; nothing is posted here, so
     * sampling begins when sampleRunnable is first posted to sampleHandler.
     */
    private void setupSampleProcessor() {
        sampleHandler = new Handler(Looper.getMainLooper());

        sampleRunnable = new Runnable() {
            @Override
            public void run() {
                // getAndSet(null) takes the pending snapshot and empties the slot in one step, so
                // a snapshot is handled at most once even if the flag is seen twice.
                if (getHasNewDataForSample(LiveVoiceRoomFragment.this)) {
                    LinkerMikeListChangeIM data = (LinkerMikeListChangeIM) getDataForSample(LiveVoiceRoomFragment.this).getAndSet(null);
                    if (data != null) {
                        invokeHandleThrottledMicListChange(LiveVoiceRoomFragment.this, data);
                    }
                    // The flag is cleared even when the slot was already empty, so the next tick
                    // does nothing until new data marks it again.
                    setHasNewDataForSample(LiveVoiceRoomFragment.this, false);
                }
                // Reposts every time, with or without new data, to keep the loop alive; 3 * 1000
                // gives a 3000 ms period.
                getSampleHandler(LiveVoiceRoomFragment.this).postDelayed(this, 3 * 1000);
            }
        };

        getUsrLocalRunable = new Runnable() {
            @Override
            public void run() {
                if (linkerView != null) linkerView.getSetUserImgLocal();
            }
        };

    }


    private void shareLiveSuccess() {
        // Only the anchor reports a share; for viewers this returns before any request is made.
        if (!isAnchor) return;
        // The observer is empty, so the share response is ignored beyond being observed for this
        // fragment's lifecycle.
        mLiveViewModel.shareLive().observe(this, response -> {
        });
    }

    /**
     * 活动的倒计时
     */
    private ActivityCountdownView mActivityCountdownView = null;

    /**
     * Adds or refreshes the float only when isAdd is true and the remaining time is above 0;
     * otherwise it destroys the float and clears the field. With isAdd false, activityUrl is never
     * read, so it may be null on removal.
     */
    private void showActivityCountdownView(boolean isAdd, AppCountdown activityUrl) {
        if (isAdd && activityUrl.getRemainTime() > 0) {
            // The view and its click listener are built once. The click opens the pop url of the
            // AppCountdown from the call that created the view; later calls only update its
            // display.
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                mActivityCountdownView.setFloatViewClickListener(new ActivityCountdownView.FloatViewClickListener() {
                    @Override
                    public void onClick() {
                        LogUtil.logInfoTagged("showActivityCountdownView", "activityUrl=" + activityUrl.getPopUrl());
                        if (!TextUtils.isEmpty(activityUrl.getPopUrl())) {
                            PageRouter.jump(getHost(LiveVoiceRoomFragment.this), activityUrl.getPopUrl());
                        }
                    }

                    @Override
                    public void countDownFinish() {
                    }
                });
            }

            mActivityCountdownView.update(activityUrl);
            // The data is always updated, but the float is shown only when the room is not in
            // relax-game mode.
            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                mActivityCountdownView.show();
            }
        } else {
            if (mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }
    }


    /**
     * Each call stamps atTime and schedules a check 5000 ms later. The check hides the hint only
     * if at least 4800 ms have passed since the latest stamp. Example: calls at 0 and 2000 ms; the
     * check at 5000 sees 3000 ms and keeps the hint, and the check at 7000 sees 5000 ms and hides
     * it.
     */
    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() - getAtTime(LiveVoiceRoomFragment.this) >= 4800) {
                        if (tvAt != null) tvAt.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }


    private void showAudienceDialog() {
        // The audience list opens only after entry data with a room has been loaded.
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            RoomAudienceListDialog.newInstance(getUnRoomId(), 0, true).show(getChildFragmentManager(),
                    "RoomAudienceListDialog");
        }
    }

    private UserViewModel mUserViewModel;

    /**
     * 展示车型
     */
    private void showCarSwitch(int carLevel) {
        MobAgent.pushClickRoomCarSwitch(mHost);
        // Logs the click, then hands the server response and the requested level to
        // onCarSwitchResponse.
        mUserViewModel.showCarSwitch(carLevel).observe(this, response -> onCarSwitchResponse(carLevel, response));
    }

    private MsgFragmentHalf msgFragmentHalf;

    /**
     * 文字聊天框
     */
    private void showChatMsgDialog() {
        // Any chat half-sheet still shown is dismissed, and a fresh instance is created, so only
        // one is ever open from here.
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.setOnDismissListener(di -> onChatMsgDialogDismissed(di));
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    /**
     * Shows the reconnect banner while IM is down and hides it once connected. The anchor-only
     * flag changes only on a real transition, so repeated calls in the same state do nothing more.
     */
    private void showConnectTips() {
        if (!mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.live_reconnect_tips);
            liveReconnectTv.setBackgroundResource(R.drawable.shape_live_reconnect_tips_bg);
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
     * True if any resource entry has url "gift"; false when the list is null or has no such entry.
     */
    private boolean showGiftPop() {
        if (this.mLiveResourceData == null) {
            return false;
        }
        Iterator<LiveResourceInfo> it = this.mLiveResourceData.iterator();
        while (it.hasNext()) {
            LiveResourceInfo next = it.next();
            if ("gift".equals(next.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showGuardListDialog() {
        GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "liveTaskDialog");
        //统计
        LiveData<BaseResponse<String>> liveData = mLiveViewModel.interaction("Guard");
        if (liveData != null) {
            liveData.observe(mHost, response -> {
            });
        }
    }

    /**
     * 打开聊天消息弹框(直播间)
     */
    RoomSendLiveMsgDialog msgDialog;

    private void showLiveMsgDialog() {
        // Muted users get a toast and no dialog, so nothing else in this method runs for them.
        if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.not_allow_speak);
            return;
        }
        RoomSendLiveMsgDialog newInstance = RoomSendLiveMsgDialog.newInstance(getUnRoomId(),
                chatContent, chatType, atUid, atContent,
                isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);

        this.msgDialog = newInstance;
        // When allowed, the last two chat items are copied into the dialog, and only when there
        // are more than two. Example: with 5 items, indexes 3 and 4 are passed. The copy keeps the
        // dialog's list apart from the adapter's view.
        if (canMoveUp()) {
            List<Object> chatList = mPubAdapter.getDatas();
            if (chatList.size() > 2) {
                int siz = chatList.size();
                List<Object> objects = chatList.subList(siz - 2, siz);
                newInstance.setLivePub(new ArrayList<>(objects));
            }
        }
        newInstance.setOnDismissListener(di -> onLiveMsgDialogDismissed(newInstance, di));
        newInstance.setInputDialogListener(new RoomSendLiveMsgDialog.InputDialogListener() {

            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(getHost(LiveVoiceRoomFragment.this));
            }

            @Override
            public void hideKeyBord() {
                invokeMsgDialogHideKeyBord(LiveVoiceRoomFragment.this);
            }

            @Override
            public void onClickKeyHot(int type) {

                // Ignores rapid repeat clicks before changing any state.
                if (invokeIsFastClick(LiveVoiceRoomFragment.this)) return;
                setHideHotKeyInput(LiveVoiceRoomFragment.this, true);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        livePubRl.getLayoutParams();

                // Fixes the chat area at 270 dp once hot-key input is used.
                layoutParams.height = DensityUtil.dp2px(270);
                livePubRl.setLayoutParams(layoutParams);
            }

            @Override
            public void openKeyBord(int height) {
                invokeMsgDialogOpenKeyBord(LiveVoiceRoomFragment.this, height);
            }

            @Override
            public void updateContent(int type, String content) {
                // An emptied draft also drops the pending mention, so the next message carries no
                // stale target.
                if (TextUtils.isEmpty(content)) {
                    setAtUid(LiveVoiceRoomFragment.this, 0L);
                }

                setChatContent(LiveVoiceRoomFragment.this, content);
                setChatType(LiveVoiceRoomFragment.this, type);
            }

        });
        newInstance.show(getChildFragmentManager(), "liveMsgDialog");
        // Records the input-method interaction; the result is not observed.
        mLiveViewModel.interaction("IME");
    }


    /**
     * 显示直播间任务弹框
     */
    private void showLiveTaskDialog() {
        // Logs the click. Publish, gift and share actions from the task dialog are then routed
        // back into this fragment.
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showGift() {
                invokeSendGiftToAnchor(LiveVoiceRoomFragment.this);
            }

            @Override
            public void showShare() {
                showShareDialog();
            }
        });

        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private MemberManageDialog memberManageDialog;

    /**
     * One member dialog is reused. If it is still attached it is dismissed first; showNow then
     * commits the new show at once.
     */
    private void showMemberManageDialog() {
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    private NewUserGiftDialog newUserGiftDialog;

    /**
     * Always builds a new gift dialog after dismissing any attached one. Payment callbacks go to
     * the Alipay or WeChat helpers.
     */
    private void showNewUserGiftDialog(boolean showRecharge) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onGiftEmpty() {
                // When the gift runs out, the resource list is reloaded so the new-user-gift entry
                // can change.
                invokeGetLiveResourceList(LiveVoiceRoomFragment.this);
            }

            @Override
            public void onAliPay(String orderAliPayInfo) {
                PayUtils.aliPayData(getActivity(), orderAliPayInfo, new PayUtils.OnPaySuccessListener() {

                    @Override
                    public void onPayError() {
                    }


                    @Override
                    public void onPaySuccess() {
                    }
                });
            }

            @Override
            public void onWxPay(WeChatPayBean weChatPayBean) {
                PayUtils.weiChatPayData(WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER", false),
                        weChatPayBean);
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // Sends two IM payloads on the same topic, a charge-activity message and then its guide.
        // The wrapper is serialized before its type is changed, so the first JSON keeps the first
        // type.
        if (showRecharge) {//发送充值引导
            PayloadWrapper wrapper = new PayloadWrapper();
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String json = GsonTools.toJson(wrapper);
            // The ack topic is keyed by the current user's uid and this live id.
            LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, json);

            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            String json1 = GsonTools.toJson(wrapper);
            IMClient.send(topic, json1);
        }
    }

    private OpeningGuardDialog openingGuardDialog;

    /**
     * One guard dialog is reused for every call and always fed the current mAnchor.
     */
    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    private void showRedPacketDialog() {
        // Opens the red-packet dialog at a vertical offset from calculateRedPacketY().
        DialogExtKt.showRedPacketDialog(mHost, false, calculateRedPacketY());
    }

    private RedPacketResultListDialog redPacketResultListDialog;

    /**
     * 红包结果列表
     *
     * @param lrpId  红包id
     * @param isMine 是否是自己领取的红包结果展示
     */
    private void showRedPacketResultListDialog(long lrpId, boolean isMine) {
        // Reuses one result dialog. A later call dismisses it before setting the new id and
        // showing it again.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, isMine);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRelationSelectDialog() {
        // The master seat always gets the relation dialog. Seats 2 or 5 get it only when isCouple
        // is true, and anyone else gets nothing. It is shown on the activity's fragment manager,
        // not this fragment's.
        if (LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(getMyUid())) {
            //房主弹伴侣选择框
            BlindDateRelationDialog.Companion
                    .newInstance()
                    .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
        } else {
            if (LiveVoiceLinkerManager.Companion.getInstance().is2Or5SeatIndex(getMyUid())
                    && LiveVoiceLinkerManager.Companion.getInstance().isCouple(getMyUid())) {
                BlindDateRelationDialog.Companion
                        .newInstance()
                        .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }
        }
    }

    private void showRelaxGameGuide() {
        // 第一次点更多按钮引导
        if (mHost == null || mHost.isFinishing() || viewMorePlace == null) {
            return;
        }
        // Shown only while the "relaxGameGuide" flag is false, after 500 ms so the "more" view has
        // been laid out.
        if (!KV.getBoolean("relaxGameGuide")) {
            viewMorePlace.postDelayed(() -> onRelaxGameGuideShown(), 500);
        }
    }

    private CommDialog commDialog;

    private void showShareHintDialog(String strAnchorUid) {
        // commDialog is shared with showWarnDialog, so whichever is called last reuses the same
        // instance.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(strAnchorUid, R.string.share_hint_title, R.string.share_hint_confirm, this::onShareHintConfirmed);
    }

    private void showSuperRedDialog(long redPacketId) {
        // A super red packet always replaces any one already attached, showing the new packet id.
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(redPacketId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    /**
     * 显示未读
     */
    private void showUnreadCount(int unreadCount) {
        // Counts above 99 show "99+"; for example 150 shows "99+" and 42 shows "42". Zero or a
        // negative count hides the badge.
        if (unreadCount > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText(unreadCount + "");
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }


    /**
     * True if any resource entry has url "new_user_gift"; false for a null list or no match.
     */
    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        Iterator<LiveResourceInfo> iterator = mLiveResourceData.iterator();
        while (iterator.hasNext()) {
            LiveResourceInfo next = iterator.next();
            if ("new_user_gift".equals(next.getUrl())) {
                return true;
            }
        }
        return false;
    }


    private void showWarnDialog(String alertMsg) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        // The warning has a single acknowledge button and no callback, so confirming only closes
        // it.
        commDialog.showOneButtonDialog(alertMsg, getString(R.string.warn_title), getString(R.string.i_know), null);
    }

    public LiveActivityNormalWishTaskView wishTaskView;

    private void showWishTask() {
        //主播开始游戏
        checkAndCreateWishTaskView();
        if (wishTaskView != null) wishTaskView.entryRoomAfterStartGame();
    }

    private void startChannelMediaRelay() {
        LogUtil.logErrorTagged("channelMediaRelay", "start relay isOnMic = " + LiveVoiceLinkerManager.Companion.getInstance().isOnMic());
        LogUtil.logErrorTagged("channelMediaRelay", "start relay isCrossFight = " + LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight());

        // The relay starts only when this user is on mic and the room is in cross-fight mode;
        // otherwise nothing is requested.
        if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic()
                && LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            // The token arrives asynchronously. Its source and destination tokens are handed to
            // the Agora delegate, and the callback returns null as its result.
            mRoomCrossFightVM.agoraToken(getUnRoomId(), agoraChannelToken -> {
                // channel tokens are secrets and are not written to the log
                LogUtil.logErrorTagged("channelMediaRelay", "start relay agoraToken received = " + (agoraChannelToken != null));
                AgoraAgentDelegate.INSTANCE.startChannelMediaRelayEx(agoraChannelToken.getSrcAgoraChannelToken(),
                        agoraChannelToken.getDestAgoraChannelToken());
                return null;
            });
        }
    }
}
