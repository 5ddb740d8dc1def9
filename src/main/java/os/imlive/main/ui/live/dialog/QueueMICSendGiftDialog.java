/*
 * Shows a bottom-anchored gift panel for a multi-seat voice room and sends the chosen gift, as a
 * suit, a regular gift or a bag item, to one selected seat user or to all of them. The caller
 * calls judgeShow to load gifts and the bag, attach the content view, set up the window and show
 * it. Send clicks read the selection from the tab/list view and the target from the selector. They
 * post the request through the union view model and pass results to the registered listeners. A
 * Handler on the dialog drives a roughly two-second combo countdown that clicks and auto-send can
 * restart.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.ConsumeUserGiftWarnMsg;
import os.imlive.main.data.http.param.LiveAnchorInfoList;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.view.GiftBottomView;
import os.imlive.main.ui.live.view.GiftTabsAndListView;
import os.imlive.main.ui.live.view.SendTargetSelectorCallback;
import os.imlive.main.ui.live.view.SendTargetSelectorView;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

public class QueueMICSendGiftDialog extends Dialog implements SendTargetSelectorCallback {

    /**
     * Gets room-side results (regular, suit, lucky and activity sends) and guard/true-love
     * prompts; every use checks it for null, so it is optional.
     */
    private LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;
    /**
     * Told the gift and the experience gained after every successful send, whichever of the three
     * send paths was used.
     */
    private SendGiftSuccessToListener sendGiftSuccessToListener;
    private FragmentActivity mHost;
    private View view;
    private boolean isAnimation = false;
    /**
     * Preset send counts picked by giftNumIndex; sendGift resets an index outside 0..7 to 0. Index
     * 8 in bag mode means the item's whole owned count.
     */
    private int[] giftNumList = {1, 9, 19, 99, 199, 520, 1314, 3344};

    /**
     * Snapshot of the list view's count index, taken on each send click and read later by
     * sendGift.
     */
    public int giftNumIndex;
    public Gift currentGift;
    public Account account;

    @BindView(R.id.backgroundContent)
    View backgroundContent;
    @BindView(R.id.giftTabsAndListView)
    GiftTabsAndListView giftTabsAndListView;
    @BindView(R.id.fl_user_group)
    FrameLayout flUserGroup;
    @BindView(R.id.giftBottomView)
    GiftBottomView giftBottomView;
    @BindView(R.id.knapsack_dialog_outside_view)
    View outsideView;
    @BindView(R.id.giftBarAboveView)
    GiftBarAboveView giftBarAboveView;
    @BindView(R.id.sendGiftGuideImg)
    AppCompatImageView sendGiftGuideImg;
    @BindView(R.id.svgaGuideSendGift)
    SVGAImageView svgaGuideSendGift;

    SendTargetSelectorView sendTargetSelector;
    private long lid;
    private int type;
    private long gid;
    private boolean isLucky;
    private boolean fromLive;
    private long myUid;
    private boolean isNewUser;
    private int mType;
    private boolean mIsBlack;
    //是否展示背包
    private boolean isShowKnapsack;

    private Typeface typeface;
    /**
     * Id sent with every request so the server can group consecutive sends. It is renewed on each
     * non-bag click, on target change, and in bag burst mode after a 3 s pause.
     */
    private long mLoopId = DateUtil.getTimeDate();
    /**
     * Current target uid as set by the selector callbacks: 0 in all-seat mode or with no
     * selection.
     */
    private long tid;
    /**
     * Gid to look up in getSignGiftPosition; -1 matches nothing until setSignGid is called.
     */
    private long signGid = -1;
    /**
     * Time of the last bag burst click, compared against 3000 ms to decide whether mLoopId is
     * renewed.
     */
    private long time;
    private SendGiftDialogCallBack sendGiftDialogCallBack = null;
    /**
     * Last outsideView height reported to sendGiftDialogCallBack, so only real changes are
     * forwarded.
     */
    private int mOutsideViewHeight = 0;

    private GiftViewModel mGiftViewModel;
    private final UnionLiveViewModel mUnionLiveViewModel;

    /**
     * The type argument is stored only in mType; the type and gid fields stay 0 until judgeShow,
     * so the tab view is first configured with both at 0.
     */
    public QueueMICSendGiftDialog(@NonNull FragmentActivity host, boolean fromLive, long myUid, long lid, int type, boolean isShowKnapsack, boolean isNewUser, boolean mIsBlack) {
        super(host, R.style.SendGiftDialogStyle);
        this.mHost = host;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = type;
        this.mIsBlack = mIsBlack;

        // Loaded once per dialog; the typeface field is not read anywhere in this class.
        typeface = Typeface.createFromAsset(host.getAssets(), "fonts/DIN-AlternateBold.ttf");
        view = LayoutInflater.from(host).inflate(R.layout.send_gift_queue_mic_dialog, null);
        // Binding must come before initView and the listeners below, which all use the bound
        // views.
        ButterKnife.bind(this, view);

        // Scoped to the host activity, so the account and gift set here are shared with other
        // screens using the same GiftViewModel.
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        mGiftViewModel.getAccountLiveData().observe(mHost, account1 -> giftBottomView.updateDiamond(account1.getJewel()));
        mUnionLiveViewModel = new UnionLiveViewModel();

        // Created before any send can post countdown messages; a plain Handler uses the looper of
        // the thread building the dialog.
        handler = new MyHandler(this);
        initView();
        if (flUserGroup != null) {
            flUserGroup.removeAllViews();
            // The selector is always rebuilt inside flUserGroup and gets this dialog as its
            // callback, which is how onUserSelected and onSendModeChanged receive target changes.
            sendTargetSelector = new SendTargetSelectorView(host);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            flUserGroup.addView(sendTargetSelector, layoutParams);
        }
        sendTargetSelector.setLid(lid);
        sendTargetSelector.setCallback(this);
        initGiftTabsAndListView();
        giftBarAboveView.refreshVipDiscount(myUid);

        // If the combo countdown is still running when the panel closes, the external progress
        // listener is asked to keep showing progress outside the dialog.
        setOnDismissListener(dialog -> {
            if (giftBottomView.isSendProgressVisible()) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true);
                }
            }
        });

        //获取outsideView的高度变化
        outsideView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = outsideView.getHeight();
            if (height != mOutsideViewHeight) {
                // mOutsideViewHeight is updated only while a callback is set, so a change seen
                // before setSendGiftDialogCallBack is reported on the next layout pass.
                if (sendGiftDialogCallBack != null) {
                    //高度发生了改变
                    mOutsideViewHeight = height;
                    sendGiftDialogCallBack.onHeightChanged(height);
                }
            }
        });
    }

    /**
     * Connects list events to the bottom bar: selection sets the send label, page and bag changes
     * cancel the countdown, and account updates refresh the balance. Then it starts the first
     * load.
     */
    private void initGiftTabsAndListView() {
        giftTabsAndListView.initConfig(fromLive, 0, type, gid, isShowKnapsack);
        giftTabsAndListView.setCallback(new GiftTabsAndListView.GiftTabsAndListCallback() {
            @Override
            public void onGiftItemClicked(Gift gift) {
                giftBottomView.setSendEnabled(true);
                updateSendTvText(gift != null && gift.isGift());
            }

            @Override
            public void onAnimationEnd() {
                giftBottomView.showSendProgress(false);
            }

            @Override
            public void onPageSelected(int position) {
                giftBottomView.showSendProgress(false);
                // Only a dialog built with type 1 re-enables sending and logs a browse event for
                // the first two pages; other positions keep the current label.
                if (mType == 1) {
                    giftBottomView.setSendEnabled(true);
                    if (position == 0) {
                        giftBottomView.updateSendText(mHost.getString(R.string.send_gift));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_xinshizhongwu));
                    } else if (position == 1) {
                        giftBottomView.updateSendText(mHost.getString(R.string.send_gift));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_xianshelibao));
                    }
                }

            }

            @Override
            public void onKnapsackModeChanged() {
                giftBottomView.showSendProgress(false);
            }

            @Override
            public void onGiftSelected(@Nullable Gift gift) {
                giftBarAboveView.updateWebViewAndIntro(gift);

                updateSendTvText(gift != null && gift.isGift());
            }

            @Override
            public void onKnapsackStateUpdate(boolean knapsackSelected, boolean iSGiftCount) {
                // In bag mode the send button is enabled only while a bag item is selected.
                if (knapsackSelected) {
                    giftBottomView.setSendEnabled(true);
                } else {
                    giftBottomView.setSendEnabled(false);
                }

                updateSendTvText(iSGiftCount);
            }

            @Override
            public void onAccountUpdate(Account account1) {
                if (Objects.nonNull(account1)) {
                    account = account1;
                    giftBottomView.updateDiamond(account1.getJewel());
                }
            }

            @Override
            public void onGiftItemSelected(Gift gift, boolean selected) {
                if (selected) {
                    updateSendTvText(gift != null && gift.isGift());
                }
            }
        });
        // Loads the server gift list and the bag; new users are then moved to tab type 3.
        fetchGifts();
        if (isNewUser) {
            giftTabsAndListView.switchToType(3, 0);
        }
    }

    /**
     * Sets up bottom bar actions and the one-time guide image. Recharge and exchange close the
     * dialog after opening their own screens.
     */
    private void initView() {
        giftBarAboveView.setSendGiftDialogAction(() -> dismiss());
        giftBottomView.setOnActionListener(new GiftBottomView.OnActionListener() {

            @Override
            public void onRechargeClick() {
                showRechargeDialog();
            }

            @Override
            public void onExchangeClick() {
                new ExchangeListDialog().show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
            }

            @Override
            public void onSendClick() {
                handleSendClick();
            }

            @Override
            public void onSendMoreClick() {
                sendMore(true);
            }
        });

        // New users always see their own guide and clear the guide flag, so the live-room guide
        // below never appears for them later.
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.drawable.ic_lover_news_bg);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else if (fromLive && AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.drawable.iv_send_gift_guide);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        }

        if (DeviceUtil.isTablet(getContext())) {
            backgroundContent.setBackgroundResource(R.drawable.shape_content_background);
        }
    }

    private MyHandler handler;

    /**
     * Holds the dialog weakly so queued countdown or auto-send messages do not keep it alive.
     * Messages that arrive after it is collected, or after the host is finishing, are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<QueueMICSendGiftDialog> sendGiftDialogWeakReference;

        public MyHandler(QueueMICSendGiftDialog sendGiftDialog) {
            sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            QueueMICSendGiftDialog dialog = sendGiftDialogWeakReference.get();
            if (dialog == null || dialog.mHost == null
                    || dialog.mHost.isFinishing()) {
                return;
            }

            dialog.handleMyMessage(msg);
        }
    }

    /**
     * Message 1 is one countdown tick: arg1 starts at 100 and drops by 1 every 20 ms until it
     * reaches 3, about 1.94 s. Example: 67/33 ≈ 2.03 shows "3s", 66/33 = 2.0 shows "2s", 33/33 =
     * 1.0 shows "1s". The listener gets progress 97 down to 1 out of 100.
     */
    private void handleMyMessage(Message msg) {
        if (msg.what == 1) {
            int progress = msg.arg1;
            if (progress > 3) {
                if (sendProgressListener != null) {
                    // Subtracting 3 maps the 100..4 range onto 97..1 for the listener.
                    sendProgressListener.onProgress(100, progress - 3);
                }
                if (progress / 33f > 2) {
                    giftBottomView.updateCountdown("3s");
                } else if (progress / 33f > 1) {
                    giftBottomView.updateCountdown("2s");
                } else {
                    giftBottomView.updateCountdown("1s");
                }
                // A new Message is built for every tick because a delivered message cannot be
                // re-posted.
                Message message = new Message();
                message.what = 1;
                message.arg1 = progress - 1;
                handler.sendMessageDelayed(message, 20);
            } else {
                if (sendProgressListener != null) {
                    sendProgressListener.show(false);
                }
                giftBottomView.showSendProgress(false);
            }
        } else if (msg.what == 18 && autoSending) {
            sendMore(true);
        }
    }

    /**
     * Sends the selected gift to the chosen target. A non-bag gift with bursts > 0 inside a live
     * room then starts a fresh countdown, which the user can extend with more clicks. Nothing
     * happens when no gift is selected.
     */
    private void handleSendClick() {
        Gift gift = giftTabsAndListView.getCurrentGift();
        giftNumIndex = giftTabsAndListView.getCurrentGiftNumIndex();
        boolean isKnapsackMode = giftTabsAndListView.isSelectKnapsack();
        if (gift != null) {
            // Outside bag burst mode every click gets a new loop id. In bag burst mode clicks less
            // than 3 s apart share one id, e.g. clicks at 0 s, 2 s and 4.5 s give ids A, A and A,
            // because each click resets the timer.
            if (!isKnapsackMode || gift.getBursts() <= 0) {
                mLoopId = DateUtil.getTimeDate();
            } else {
                //如果时间间隔大于指定值，或者是第一次点击，设置唯一id，
                if (System.currentTimeMillis() - time > 3000) {
                    mLoopId = DateUtil.getTimeDate();
                }
                time = System.currentTimeMillis();
            }

            LogUtil.logInfoTagged("sendGift", "mLoopId = " + mLoopId
                    + ", result = "
                    + (isKnapsackMode && gift.getBursts() > 0));

            currentGift = gift;
            // Type 1 gifts are not sent; they only open their pop URL.
            if (gift.whichType() == 1) {
                PageRouter.jump(mHost, currentGift.getPopUrl());
                return;
            }

            // A single target needs a selected user with a nonzero uid; all-seat mode needs no
            // selection.
            if (sendTargetSelector.isAllMode() ||
                    (sendTargetSelector.getSelectedUser() != null &&
                            sendTargetSelector.getSelectedUser().getUid() != 0)) {
                sendGift(currentGift);
            } else {
                ToastUtils.showToast("暂无用户可送");
                return;
            }

            if (!fromLive) {
                return;
            }

            // Only regular gifts with bursts > 0 get the countdown; bag items and single-shot
            // gifts stop after the request.
            if (gift.getBursts() <= 0 || giftTabsAndListView.isSelectKnapsack()) {
                return;
            }

            // Pending ticks are removed first so a new click restarts at 100 instead of running
            // two countdowns at once.
            handler.removeMessages(1);
            giftBottomView.showSendProgress(true);
            giftBottomView.updateCountdown("3s");

            Message message = new Message();
            message.what = 1;
            message.arg1 = 100;
            handler.sendMessage(message);

        } else {
            return;
        }
    }

    /**
     * Chooses the send label: "custom action" for a countable bag item, "send" for a countable
     * shop gift, and the ad-reward label when the item is not countable.
     */
    private void updateSendTvText(boolean iSGiftCount) {
        boolean isKnapsackMode = giftTabsAndListView.isSelectKnapsack();
        String sendTv = null;
        if (iSGiftCount) {
            if (isKnapsackMode) {
                sendTv = mHost.getString(R.string.custom_action);
            } else {
                sendTv = mHost.getString(R.string.send_gift);
            }
        } else {
            sendTv = mHost.getString(R.string.watch_ad_to_reward);
        }
        giftBottomView.updateSendText(sendTv);
    }

    /**
     * Throttles the bottom bar send animation: calls within 100 ms of the last one are ignored.
     */
    private void rotaryAnimRun() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        giftBottomView.executeSendAnimation();
        new Handler().postDelayed(() -> isAnimation = false, 100);
    }

    /**
     * Returns the first gift whose isEqual matches gid, or null when none does or the list is
     * empty.
     */
    private Gift getGift(long gid, List<Gift> gifts) {
        for (Gift giftModelItem : gifts) {
            if (giftModelItem.isEqual(gid)) {
                return giftModelItem;
            }
        }

        return null;
    }

    //送礼目标的uid列表，全麦模式下为除自己外的所有连麦用户
    private List<Long> getTids() {
        List<Long> tids = new ArrayList<>();
        // Builds the list from the voice-linker manager's current seats at call time, so it can be
        // empty when only the current user is seated.
        if (sendTargetSelector.isAllMode()) {
            for (VoiceLinkerItemBean bean : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                if (bean.getUser() != null && bean.getUser().getUid() != UserManager.getInstance().getMyUid()) {
                    tids.add(bean.getUser().getUid());
                }
            }
            return tids;
        }
        tids.add(sendTargetSelector.getSelectedUser().getUid());
        return tids;
    }

    /**
     * Clears queued ticks and hides both progress displays; used before any failure prompt so a
     * stale countdown does not keep running.
     */
    private void sendFailedStatusReset() {
        handler.removeMessages(1);
        giftBottomView.showSendProgress(false);
        if (sendProgressListener != null) {
            sendProgressListener.show(false);
        }
    }

    private OpenVipDialog openVipDialog;

    /**
     * Picks the count, then posts one of three requests: bag send in bag mode, suit send for
     * giftSuit 1, otherwise regular send. Each passes the all-seat flag as 1/0, the room id,
     * mLoopId, the selected uid (0 when none) and the sender uid. Results arrive on the main thread through
     * LiveData observed by the host.
     */
    private void sendGift(final Gift giftModelItem) {
        boolean isKnapsackMode = giftTabsAndListView.isSelectKnapsack();
        int count;
        // In bag mode index 8 sends the item's own count, e.g. a bag item with count 37 sends 37;
        // any other index uses the preset table.
        if (isKnapsackMode && giftNumIndex == 8) {
            count = (int) giftModelItem.getCount();
        } else {
            if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                giftNumIndex = 0;
            }
            count = giftNumList[giftNumIndex];
        }
        // All-seat mode may have no single user selected; the uid is 0 then.
        long toUid = sendTargetSelector.getSelectedUser() != null ? sendTargetSelector.getSelectedUser().getUid() : 0;

        if (!isKnapsackMode) {
            if (giftModelItem.getGiftSuit() == 1) {
                mUnionLiveViewModel.sendGiftSuit(giftModelItem.getGid(), count, sendTargetSelector.isAllMode() ? 1 : 0, lid, mLoopId, toUid, myUid).observe(mHost, response -> {
                    if (response.succeed()) {
                        RoomGiftSend roomGiftSend = response.getData();
                        // The shared view model, this dialog's account field and the progress
                        // listener all receive the new balance, so every balance display updates.
                        mGiftViewModel.setAccount(roomGiftSend.getAccount());
                        mGiftViewModel.setGift(giftModelItem);
                        account = roomGiftSend.getAccount();
                        if (sendProgressListener != null) {
                            sendProgressListener.accountChange(roomGiftSend.getAccount());
                        }

                        if (sendGiftSuccessToListener != null) {
                            sendGiftSuccessToListener.sendSuccess(giftModelItem, roomGiftSend.getExp());
                        }
                        if (liveSendGiftSuccessToListener != null) {
                            liveSendGiftSuccessToListener.sendSuitSuccess(roomGiftSend);
                            // For suits, the lucky callback fires once per payload gift with luck
                            // gold, so one suit can trigger it several times.
                            List<RoomGift> roomGifts = roomGiftSend.getPayloadList();
                            if (roomGifts != null && roomGifts.size() > 0) {
                                for (RoomGift gift : roomGifts) {
                                    if (gift.getGift().getLuckGoldNum() > 0) {
                                        liveSendGiftSuccessToListener.luckGiftSuitSuccess(roomGiftSend);
                                    }
                                }
                            }
                        }
                        if (liveSendGiftSuccessToListener != null && roomGiftSend.getActivityInfo() != null) {
                            liveSendGiftSuccessToListener.activityGiftSuitSendSuccess(roomGiftSend);
                        }

                        refreshWebViewData(giftModelItem.getGiftBarUrl());
                    } else {
                        sendGiftError(response, giftModelItem);
                    }
                });
            } else {
                mUnionLiveViewModel.sendGift(giftModelItem.getGid(), count, sendTargetSelector.isAllMode() ? 1 : 0, lid, mLoopId, toUid, myUid, giftModelItem.getActivityType()).observe(mHost, response -> {
                    if (response.succeed()) {
                        UnionGiftSend unionGiftSend = response.getData();
                        mGiftViewModel.setAccount(unionGiftSend.getAccount());
                        mGiftViewModel.setGift(giftModelItem);
                        account = unionGiftSend.getAccount();
                        if (sendProgressListener != null) {
                            sendProgressListener.accountChange(unionGiftSend.getAccount());
                        }

                        if (sendGiftSuccessToListener != null) {
                            sendGiftSuccessToListener.sendSuccess(giftModelItem, unionGiftSend.getExp());
                        }

                        if (liveSendGiftSuccessToListener != null) {
                            liveSendGiftSuccessToListener.sendSuccess(unionGiftSend);
                            // A lucky gift closes the panel after its callback, so lucky result
                            // effects are not covered by the dialog.
                            if (unionGiftSend.getLiveGift().getLuckGoldNum() > 0) {
                                liveSendGiftSuccessToListener.luckGiftSuccess(unionGiftSend);
                                dismiss();
                            }
                        }

                        if (liveSendGiftSuccessToListener != null && unionGiftSend.getGiftActivityInfo() != null) {
                            liveSendGiftSuccessToListener.activityGiftSendSuccess(unionGiftSend);
                        }

                        refreshWebViewData(giftModelItem.getGiftBarUrl());
                    } else {
                        sendGiftError(response, giftModelItem);
                    }
                });
            }
        } else {
            mUnionLiveViewModel.sendGiftBag(giftModelItem.getBid(), giftModelItem.getGid(), count, sendTargetSelector.isAllMode() ? 1 : 0, lid, mLoopId, toUid, myUid).observe(mHost, response -> {
                if (response.succeed()) {
                    UnionGiftSend unionGiftSend = response.getData();
                    mGiftViewModel.setAccount(unionGiftSend.getAccount());
                    mGiftViewModel.setGift(giftModelItem);
                    account = unionGiftSend.getAccount();
                    if (sendProgressListener != null) {
                        sendProgressListener.accountChange(unionGiftSend.getAccount());
                    }

                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(giftModelItem, unionGiftSend.getExp());
                    }

                    // After a bag send the selection is cleared and the bag reloaded, so counts
                    // reflect what was used.
                    giftTabsAndListView.resetState();
                    getBagData();

                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(unionGiftSend);
                        if (unionGiftSend.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(unionGiftSend);
                            dismiss();
                        }
                    }

                    refreshWebViewData(giftModelItem.getGiftBarUrl());
                } else {
                    // Bag failures are handled here rather than in sendGiftError: balance closes
                    // the dialog, VIP opens the buy-VIP prompt and also toasts, and anything else
                    // just toasts.
                    if (ResponseCode.F_BALANCE == response.getCode()) {
                        sendFailedStatusReset();
                        dismiss();
                    } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
                        sendFailedStatusReset();
                        if (openVipDialog == null) {
                            openVipDialog = new OpenVipDialog(mHost);
                        }
                        openVipDialog.showBuyVipDialog(response.getInfo(), v -> {
                            openVipDialog.dismiss();
                            Intent intent = new Intent(mHost, VipActivity.class);
                            mHost.startActivity(intent);
                            dismiss();
                        });
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                }
            });
        }

    }

    /**
     * Maps a failed non-bag send to a reaction. Verification and limit codes just close the panel.
     * VIP, guard and true-love codes stop the countdown and open their own flows. Unknown codes
     * toast the server message.
     */
    private void sendGiftError(BaseResponse response, final Gift giftModelItem) {
        switch (response.getCode()) {
            case F_GIFT_VIP:
                sendFailedStatusReset();
                if (openVipDialog == null) {
                    openVipDialog = new OpenVipDialog(mHost);
                }
                openVipDialog.showBuyVipDialog(response.getInfo(), view -> {
                    openVipDialog.dismiss();
                    Intent intent = new Intent(mHost, VipActivity.class);
                    mHost.startActivity(intent);
                    dismiss();
                });
                break;
            case F_NOT_GUARD:
                sendFailedStatusReset();
                if (liveSendGiftSuccessToListener != null) {
                    liveSendGiftSuccessToListener.openingGuard();
                }

                break;
            case F_CONSUME_LIMIT_USER_REMIND:
            case F_CONSUME_LIMIT_USE:
            case F_CONSUME_LIMIT_REMIND:
            case F_REAL_NAME_CHECK:
            case F_FACE_VERIFICATION:
            case F_NOT_BIND_PHONE:
            case F_NOT_REAL_NAME:
            case F_FAILURE:
            case F_NAME_OR_FACE_VERIFICATION:
                dismiss();
                break;
            case F_BALANCE:
                sendFailedStatusReset();
                dismiss();
                break;
            case F_TRUE_LOVE_LEVEL_LIMIT:
                ExtKt.toast(response.getMsg());
                sendFailedStatusReset();
                if (liveSendGiftSuccessToListener != null) {
                    liveSendGiftSuccessToListener.openTrueLove();
                }
                dismiss();
                break;
            // The message body is parsed as JSON. If the user confirms the spending prompt, the
            // same gift is sent again with the current count index and loop id. Nothing is shown
            // if the host is not an AppCompatActivity or parsing yields null.
            case F_CONSUME_WARN:
                if (mHost instanceof AppCompatActivity) {
                    ConsumeUserGiftWarnMsg consumeUserGiftWarnMsg = GsonTools.fromJson(
                            response.getMsg(),
                            ConsumeUserGiftWarnMsg.class);
                    if (consumeUserGiftWarnMsg != null) {
                        DialogExtKt.showRationalConsume(
                                (AppCompatActivity) mHost,
                                consumeUserGiftWarnMsg.getConsumeAmount(),
                                () -> {
                                    sendGift(giftModelItem);
                                    return null;
                                });
                    }
                }
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * Refreshes the above-bar web content only for gifts that have a bar URL.
     */
    private void refreshWebViewData(String giftBarUrl) {
        if (!TextUtils.isEmpty(giftBarUrl) && giftBarAboveView != null) {
            giftBarAboveView.refreshWebViewData();
        }
    }

    /**
     * The cast assumes the host is an AppCompatActivity; the panel closes once the recharge dialog
     * is opened.
     */
    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog((AppCompatActivity) mHost);
        dismiss();
    }

    /**
     * Fades from 90% to full opacity in 100 ms and keeps the end state.
     */
    private Animation getAlphaAnimation() {
        Animation animation = new AlphaAnimation(0.9f, 1.0f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Scales from 90% to full size in 100 ms; without fill-after the view returns to its own size
     * when done.
     */
    private Animation getScaleAnimationFromTo() {
        Animation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 1.0f, 1, 1.0f);
        animation.setDuration(100);

        return animation;
    }

    /**
     * Returns the index of the last gift whose gid equals signGid, or -1 when none matches.
     */
    private int getSignGiftPosition(List<Gift> list) {
        int position = -1;
        for (Gift model : list) {
            if (signGid == model.getGid()) {
                position = list.indexOf(model);
            }
        }
        return position;
    }

    /**
     * Returns 0 for a null gift, -1 when not found, otherwise the index of the last equal entry.
     */
    private int getGiftPosition(Gift gift, List<Gift> list) {
        if (gift == null) {
            return 0;
        }

        int position = -1;
        for (Gift giftModelItem : list) {
            if (gift.equals(giftModelItem)) {
                position = list.indexOf(giftModelItem);
            }
        }

        return position;
    }

    /**
     * Repeat send used by the combo button and auto-send. Unlike handleSendClick, it skips the
     * target and type checks and always restarts the countdown.
     */
    public void sendMore(boolean isRotate) {
        currentGift = giftTabsAndListView.getCurrentGift();
        giftNumIndex = giftTabsAndListView.getCurrentGiftNumIndex();

        if (currentGift != null) {
            sendGift(currentGift);
            handler.removeMessages(1);
            Message message = new Message();
            message.what = 1;
            message.arg1 = 100;
            handler.sendMessage(message);
            if (isRotate) {
                rotaryAnimRun();
            }
        }
    }

    private void toSelf() {
        // Keeps whether all-seat mode is available and switches only to single-target mode.
        sendTargetSelector.setSendMode(false, sendTargetSelector.canToAll());
    }

    private void toAll() {
        sendTargetSelector.setSendMode(true, sendTargetSelector.canToAll());
        // Re-pushing the selector's own lists makes it redraw them for all-seat mode.
        sendTargetSelector.updateUserList(sendTargetSelector.getUserList(), sendTargetSelector.getAuthorList());
    }

    @OnClick({R.id.backgroundContent, R.id.sendGiftGuideImg, R.id.knapsack_dialog_outside_view})
    public void onViewClicked(View view) {
        // Any click on these views hides the animated guide first.
        svgaGuideSendGift.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.sendGiftGuideImg:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            case R.id.knapsack_dialog_outside_view:
                dismiss();
                break;
            case R.id.backgroundContent:
                // A click on the content background acts like the send button.
                handleSendClick();
                break;
        }
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    /**
     * These three forward to the selector only when it exists and do nothing otherwise.
     */
    public void getSendAnchorInitList() {
        if (sendTargetSelector != null) {
            sendTargetSelector.getSendAnchorInitList();
        }
    }

    public void getSendUserList(UserBase base, boolean singleAnchor) {
        if (sendTargetSelector != null) {
            sendTargetSelector.getSendUserList(base, singleAnchor);
        }

    }

    public void getSendAnchorList(boolean singleAnchor) {
        if (sendTargetSelector != null) {
            sendTargetSelector.getSendAnchorList(singleAnchor);
        }
    }

    public void setSendGiftDialogCallBack(SendGiftDialogCallBack sendGiftDialogCallBack) {
        this.sendGiftDialogCallBack = sendGiftDialogCallBack;
    }

    @Override
    public void updateGiftList() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBag(WebSwishActionEvent event) {
        if (event == null || !Objects.equals(event.type, "refreshBag")) {
            return;
        }

        giftTabsAndListView.resetState();
        getBagData();
    }

    public void setSelectUserClickEnable(int mLiveRole) {

    }

    /**
     * 自动发礼物
     */
    public void autoSendGift() {
        autoSending = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < 600 && autoSending; i++) {
                    try {
                        Thread.sleep(120);
                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(18);
                }
            }
        }.start();
    }

    private volatile boolean autoSending;

    @Override
    public void show() {
        super.show();
        // Guarded because judgeShow can call show on an already shown dialog, and registering
        // twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(true);
        }
    }

    @Override
    public void dismiss() {
        autoSending = false;
        handler.removeMessages(18);
        // The callback is told before the window closes; unregistering afterwards stops bag
        // refresh events while hidden.
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(false);
        }
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    //余额更新
    public void showDiamond(long diamond) {
        if (giftBottomView != null) {
            giftBottomView.updateDiamond(diamond);
        }
    }

    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long exp);
    }

    public interface LiveSendGiftSuccessToListener {

        void sendSuccess(UnionGiftSend unionGiftSend);

        void sendSuitSuccess(RoomGiftSend unionGiftSend);

        void luckGiftSuccess(UnionGiftSend unionGiftSend);

        void luckGiftSuitSuccess(RoomGiftSend unionGiftSend);

        void openingGuard();

        void activityGiftSendSuccess(UnionGiftSend unionGiftSend);

        void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend);

        void openTrueLove();
    }

    public void resetAnchorOffset() {
        sendTargetSelector.resetAnchorOffset();
    }

    public void setSignGid(long signGid) {
        this.signGid = signGid;
    }

    /**
     * Optional external progress display fed by the countdown, the dismiss listener and account
     * changes.
     */
    private SendProgressListener sendProgressListener;

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    public interface SendProgressListener {
        void onProgress(int total, int progress);

        void show(boolean show);

        void accountChange(Account userAccount);
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    @Override
    public void onUserSelected(LiveAnchorInfoList user, long anchorOffset) {
        giftBottomView.showSendProgress(false);
        mLoopId = DateUtil.getTimeDate();
        time = System.currentTimeMillis();
        if (user != null) {
            tid = user.getUid();
        } else {
            if (anchorOffset > 0) {
                tid = anchorOffset;
            }
        }
    }

    private void setUserType(LiveAnchorInfoList user) {
    }

    @Override
    public void onSendModeChanged(boolean isSendAll) {
        giftBottomView.showSendProgress(false);
        if (isSendAll) {
            tid = 0;
        } else {
            LiveAnchorInfoList liveAnchorInfoList = sendTargetSelector.getSelectedUser();
            if (liveAnchorInfoList != null) {
                tid = liveAnchorInfoList.getUid();
            } else {
                tid = 0;
            }
        }
    }

    /**
     * Prepares state and then shows the panel. A lucky request forces tab type 1. For a non-bag
     * type, asking again for the gift already selected on that tab clears the selection (gid 0).
     * Example: selected gid 5, call with type 2 and gid 5, result gid 0. Type 3 always keeps the
     * passed gid. The type 3 check reads the argument, not the lucky-adjusted field.
     */
    public void judgeShow(UserBase user, long lid, boolean isLucky, int type,
                          long gid, boolean showKnapsack) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;

        if (isLucky) {
            this.type = 1;
        }
        if (!giftTabsAndListView.getSelectGiftMap().isEmpty()) {
            // Looks up the gift selected on the tab that matches this.type; with no selection on
            // that tab gid becomes 0.
            Gift gift = giftTabsAndListView.getSelectGiftMap().get(giftTabsAndListView.getTypePosition().get(this.type));
            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0L;
            }
        }


        if (type != 3) {
            if (this.gid == gid) {
                this.gid = 0;
            } else {
                this.gid = gid;
            }
        } else {
            this.gid = gid;
        }
        judgeShow(user);

        // The guide animation starts only when the caller asks for the bag and the view is bound.
        if (showKnapsack && svgaGuideSendGift != null) {
            svgaGuideSendGift.setVisibility(View.VISIBLE);
            svgaGuideSendGift.startAnimation();
        }
    }

    /**
     * Entry point for display: it refreshes target and gift data, cancels any countdown, and only
     * here attaches the content view and window layout before calling show. setHasSet gets true
     * when no gift is preselected (gid <= 0).
     */
    public void judgeShow(UserBase aliveAnchor) {
        this.getSendUserList(aliveAnchor, true); //获取是否可送当前用户列表的数据
        this.getSendAnchorList(true); //获取主播列表的数据

        handler.removeMessages(1);
        giftBottomView.showSendProgress(false);

        giftTabsAndListView.setHasSet1(false);
        giftTabsAndListView.setHasSet(gid <= 0);

        fetchGifts();
        if (giftBarAboveView != null) {
            giftBarAboveView.refreshVipDiscount(myUid);
        }

        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Tablets get a fixed-width panel with end and bottom padding; phones fill the width
            // with no padding.
            if (DeviceUtil.isTablet(getContext())) {
                attributes.width = getContext().getResources().getDimensionPixelSize(R.dimen.tablet_show_gift_dialog_width);
            } else {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.END;
            attributes.windowAnimations = R.style.Menu2AnimationStyle;

            if (DeviceUtil.isTablet(getContext())) {
                int paddingEnd = getContext().getResources().getDimensionPixelSize(R.dimen.tablet_show_gift_dialog_end_padding);
                window.getDecorView().setPadding(0, 0, paddingEnd, paddingEnd);
            } else {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            window.getDecorView().setSystemUiVisibility(1280);
            // No dim is applied behind the panel, so the room stays fully visible.
            window.setDimAmount(0f);
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(attributes);
            // Jumps to the requested tab and gift after layout is applied; type 0 keeps the
            // current tab.
            if (type != 0) {
                giftTabsAndListView.switchToType(type, gid);
            }
            show();
        }
    }

    /**
     * Loads banners, intro page and gift list for the current room id. The bag reload starts at
     * once, in parallel with the gift request, not after it. A failed gift response changes
     * nothing.
     */
    private void fetchGifts() {
        mUnionLiveViewModel.fetchGifts(lid).observe(mHost, response -> {
            if (response.succeed()) {
                GiftList giftList = response.getData();
                giftBarAboveView.setGiftBannerInfoList(giftList.getGiftBannerInfoList());
                giftBarAboveView.setInteractIntroPage(giftList.getInteractIntroPage());

                giftTabsAndListView.fetchGifts(giftList);
                giftTabsAndListView.triggerTimeCountDown();

            }
        });
        getBagData();
    }

    private void getBagData() {
        // The bag result goes straight to the list view; the false argument is passed through
        // unchanged to the view model.
        mGiftViewModel.bag(false, bag -> {
            giftTabsAndListView.getBagData(bag);
            return null;
        });
    }

    /**
     * Calls cb exactly once: true on the first bag item matching giftGID, false if none matches or
     * the bag is empty.
     */
    public void isOwner(long giftGID, Function1<Boolean, Unit> cb) {
        mGiftViewModel.bag(bag -> {
            for (Gift g : bag.all()) {
                if (g.isEqual(giftGID)) {
                    cb.invoke(true);
                    return null;
                }
            }
            cb.invoke(false);
            return null;
        });
    }
}
