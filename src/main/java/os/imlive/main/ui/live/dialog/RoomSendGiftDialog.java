/*
 * Shows and drives the gift panel of a live or voice room. The constructor inflates and binds the
 * layout, then wires three views: the gift grid, the bottom send bar and the recipient picker. A
 * send click runs handleSendClick, then sendGift, which issues a paid or backpack request through
 * RoomViewModel and observes it on the host's lifecycle. On success it pushes the account into the
 * activity-scoped GiftViewModel, notifies the listeners and starts the fly-to-user animation; on
 * failure it maps the response code to a dialog, toast or dismiss. MyHandler reposts messages to
 * itself to run the combo countdown. Public show(...) runs an async ownership check, then
 * judgeShow sizes the window and calls show(), which registers with EventBus; dismiss()
 * unregisters.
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
import android.view.ViewTreeObserver;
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
import androidx.core.content.ContextCompat;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.ImageUtils;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.ConsumeUserGiftWarnMsg;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceUserManager;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.view.GiftBottomView;
import os.imlive.main.ui.live.view.GiftTabsAndListView;
import os.imlive.main.ui.live.view.RoomSendGiftUserView;
import os.imlive.main.ui.live.widget.voice.WholeWheatGiftAnim;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.SizeUtil;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.RoomViewModel;

/**
 * 送礼弹窗
 */
public class RoomSendGiftDialog extends Dialog {

    /**
     * Room-side callbacks after a send. sendSuccess fires on every success. luckGiftSuccess fires
     * once per payload gift with positive luck gold. openingGuard and openTrueLove fire on the
     * matching paid-send failure codes. activityGiftSendSuccess fires only on paid sends whose
     * response carries activity info.
     */
    public interface LiveSendGiftSuccessToListener {
        void sendSuccess(RoomGiftSend roomGiftSend);

        void luckGiftSuccess(RoomGiftSend roomGiftSend);

        void openingGuard();

        void openTrueLove();

        void activityGiftSendSuccess(RoomGiftSend roomGiftSend);
    }

    /**
     * Receives the sent gift and the response's getExp() value after either kind of successful
     * send.
     */
    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long liveStar);
    }

    /**
     * Lets code outside the dialog mirror the combo countdown. show(true, ...) fires when the
     * dialog closes with the countdown still visible. onProgress reports each tick, and
     * accountChange reports each successful send.
     */
    public interface SendProgressListener {

        void show(boolean isShow, Gift gift, int currentGiftNumIndex);

        void accountChange(Account account);

        void onProgress(int progress, int countdown);
    }

    /**
     * Screen width and height, each minus 36dp. They are computed once when the class is
     * initialised and passed with the 30dp view size as bounds to WholeWheatGiftAnim.
     */
    private static final int[] array = new int[]{DensityUtil.getScreenWidth() - ImageUtils.dpToPx(36f), DensityUtil.getScreenHeight() - ImageUtils.dpToPx(36f)};
    private static final int viewWidth = ImageUtils.dpToPx(30);
    private static final int viewHeight = ImageUtils.dpToPx(30);
    private FragmentActivity mHost;
    private long myUid;
    /**
     * 是否新用户
     */
    private boolean isNewUser;
    /**
     * Sent with both request types. judgeShow overwrites it with the value given to show(...).
     */
    private long lid;
    private boolean fromLive;
    private boolean isShowKnapsack;//是否显示背包
    /**
     * Set only in judgeShow, so initGiftTabsAndListView, called from the constructor, always
     * passes 0 here. Distinct from mType.
     */
    private int type;
    private boolean mIsBlack;
    /**
     * Gift to preselect. It is 0 when the constructor hands it to initConfig and is later
     * recomputed in judgeShow from the selection map and signGid.
     */
    private long gid;
    private int clickFrom = 0;

    private Typeface typeface;

    private View view;
    RoomSendGiftUserView roomSendGiftUserView;

    @BindView(R.id.sendGiftGuideImg)
    AppCompatImageView sendGiftGuideImg;

    @BindView(R.id.svgaGuideSendGift)
    SVGAImageView svgaGuideSendGift;

    @BindView(R.id.giftTabsAndListView)
    GiftTabsAndListView giftTabsAndListView;

    @BindView(R.id.giftBarAboveView)
    GiftBarAboveView giftBarAboveView;

    /**
     * Looked up with findViewById in initView rather than bound. Every callback and listener that
     * calls getGiftBottomView relies on initView having run first.
     */
    private GiftBottomView giftBottomView;

    private LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;
    private SendGiftSuccessToListener sendGiftSuccessToListener;
    private SendProgressListener sendProgressListener;

    @BindView(R.id.backgroundContent)
    View backgroundContent;

    @BindView(R.id.outsideView)
    View outsideView;

    @BindView(R.id.fl_user_group)
    FrameLayout flUserGroup;

    /**
     * Created on the first VIP-level failure and reused for later ones.
     */
    private OpenVipDialog openVipDialog;
    private GiftViewModel mGiftViewModel;
    private final RoomViewModel mRoomViewModel;
    /**
     * The constructor's type argument. Only onPageSelected (value 1) and getType read it.
     */
    private int mType = 0;
    /**
     * Latest account, taken from the tab callbacks or from a successful send response.
     */
    public Account account;

    public RoomSendGiftDialog(@NonNull FragmentActivity host, boolean fromLive, long myUid, long lid, int type,
                              boolean isShowKnapsack, boolean isNewUser, boolean isBlack) {
        // The dialog theme is given as a raw style resource id.
        super(host, R.style.Dialog_CooperateRuleWebView);

        this.mHost = host;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = type;
        this.mIsBlack = isBlack;

        typeface = Typeface.createFromAsset(mHost.getAssets(),
                "fonts/DIN-AlternateBold.ttf");

        // Inflated without a parent. The view becomes the window content only in judgeShow, but
        // ButterKnife must bind it here so that the fields below exist before initView.
        view = LayoutInflater.from(host).inflate(R.layout.dialog_room_send_gift, null);
        ButterKnife.bind(this, view);
        // Obtained from the host activity, so this view model is shared with other components of
        // the same activity. The observer lives as long as the host and forwards every account
        // change to the bottom bar.
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> {
            if (giftBottomView != null) {
                giftBottomView.updateAccount(account);
            }
        });
        // Constructed directly rather than through a provider, so every dialog has its own
        // instance.
        mRoomViewModel = new RoomViewModel();

        // Holds the dialog only weakly, so countdown messages still queued do not keep a dismissed
        // dialog alive.
        handler = new MyHandler(RoomSendGiftDialog.this);
        // initView must run before initGiftTabsAndListView, because the tab callbacks and the
        // dismiss listener below use giftBottomView.
        initView();
        initGiftTabsAndListView();

        giftBarAboveView.refreshVipDiscount(myUid);

        // Closing the dialog mid-combo hands the current gift and quantity index to
        // sendProgressListener, so the countdown can continue outside the panel.
        setOnDismissListener(dialog -> {
            if (giftBottomView.isSendProgressVisible()) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true, giftTabsAndListView.getCurrentGift(),
                            giftTabsAndListView.getCurrentGiftNumIndex());
                }
            }
        });

        // One-shot layout listener. It reports screenHeight minus outsideView's height as the
        // panel's height, then removes itself, so only the first layout is reported. For example,
        // a 2340px screen and a 1500px outside area give 840.
        final int screenHeight = DensityUtil.getScreenHeight();
        outsideView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int outsideHeight = outsideView.getHeight();
                int keyHeight = screenHeight - outsideHeight;
                if (getSendGiftDialogCallBack(RoomSendGiftDialog.this) != null){
                    getSendGiftDialogCallBack(RoomSendGiftDialog.this).onHeightChanged(keyHeight);
                }
                outsideView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The recipient picker is built in code and added below an 8dp top margin, replacing any
        // children already in the container.
        if (flUserGroup != null) {
            flUserGroup.removeAllViews();
            roomSendGiftUserView = new RoomSendGiftUserView(host);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = SizeUtil.dp2px(8);
            flUserGroup.addView(roomSendGiftUserView, layoutParams);
        }

        // Any change of recipient or send mode hides the combo countdown, so the next send starts
        // a fresh one.
        roomSendGiftUserView.setRoomSendGiftUserListener(new RoomSendGiftUserView.RoomSendGiftUserListener() {

            @Override
            public void onSendTypeSelected(boolean isSelect, int position) {
                getGiftBottomView(RoomSendGiftDialog.this).showSendProgress(false);
            }

            @Override
            public void onChangeGiftUser() {
                getGiftBottomView(RoomSendGiftDialog.this).showSendProgress(false);
            }

            @Override
            public void dismiss() {
                RoomSendGiftDialog.this.dismiss();
            }
        });
    }

    /**
     * Configures the gift grid and bridges its callbacks to the bottom bar, then starts the first
     * gift and backpack load.
     */
    private void initGiftTabsAndListView() {
        giftTabsAndListView.initConfig(fromLive, lid, type, gid, isShowKnapsack);
        giftTabsAndListView.setCallback(new GiftTabsAndListView.GiftTabsAndListCallback() {
            @Override
            public void onAccountUpdate(Account account) {
                RoomSendGiftDialog.this.account = account;
                if (account != null) {
                    getGiftBottomView(RoomSendGiftDialog.this).updateAccount(account);
                }
            }

            @Override
            public void onGiftSelected(@Nullable Gift gift) {
                giftBarAboveView.updateWebViewAndIntro(gift);

                // Only a real gift, non-null with isGift() true, gets a sendable label.
                boolean canSend = gift != null && gift.isGift();
                updateSendTvText(canSend);
            }

            @Override
            public void onGiftItemClicked(Gift gift) {
                getGiftBottomView(RoomSendGiftDialog.this).setSendEnabled(true);
            }

            @Override
            public void onGiftItemSelected(Gift gift, boolean isKnapsack) {
                // Grid selections on the regular tabs leave the label alone; only backpack items
                // change it here.
                if (isKnapsack) {
                    updateSendTvText(gift.isGift());
                }
            }

            @Override
            public void onAnimationEnd() {
                getGiftBottomView(RoomSendGiftDialog.this).showSendProgress(false);
            }

            @Override
            public void onPageSelected(int position) {
                getGiftBottomView(RoomSendGiftDialog.this).showSendProgress(false);
                // With mType 1, every page switch re-enables sending and resets the label to the
                // regular send text.
                if (mType == 1) {
                    getGiftBottomView(RoomSendGiftDialog.this).setSendEnabled(true);
                    getGiftBottomView(RoomSendGiftDialog.this).updateSendText(getHost(RoomSendGiftDialog.this).getString(R.string.room_send_gift_page_selected));
                }
            }

            @Override
            public void onKnapsackModeChanged() {
                getGiftBottomView(RoomSendGiftDialog.this).showSendProgress(false);
            }

            @Override
            public void onKnapsackStateUpdate(boolean canSend, boolean isGift) {
                getGiftBottomView(RoomSendGiftDialog.this).setSendEnabled(canSend);
                updateSendTvText(isGift);
            }
        });

        // Field initialisers run before the constructor body, so at this point signGid still holds
        // its default of -1 unless a subclass changed it.
        if (isNewUser) {
            giftTabsAndListView.setSignGid(signGid);
        }

        // isOwner is true, so this also loads the backpack with the winning prompt enabled.
        fetchGifts(true, true);
    }

    /**
     * Connects the bottom-bar actions, shows the first-time guide image and applies the tablet
     * background.
     */
    private void initView() {
        giftBarAboveView.setSendGiftDialogAction(this::dismiss);

        giftBottomView = view.findViewById(R.id.giftBottomView);

        giftBottomView.setOnActionListener(new GiftBottomView.OnActionListener() {
            @Override
            public void onExchangeClick() {
                // The exchange list opens in the host's fragment manager, and the gift panel
                // closes behind it.
                new ExchangeListDialog()
                        .show(getHost(RoomSendGiftDialog.this).getSupportFragmentManager(), "exchangeListDialog");
                RoomSendGiftDialog.this.dismiss();
            }

            @Override
            public void onSendMoreClick() {
                sendMore(true);
            }

            @Override
            public void onRechargeClick() {
                showRechargeDialog();
            }

            @Override
            public void onSendClick() {
                handleSendClick();
            }
        });

        // New users always get the first guide image. Otherwise a live-room entry shows the second
        // image only while SEND_GIFT_GUIDE is true, which is its default. Both branches write
        // false, so the live guide appears once per install.
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.ic_room_send_gift_send_gift_guide_2);
            //已引导过
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else if (fromLive && AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.ic_room_send_gift_send_gift_guide);
            //已引导过
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        }

        if(DeviceUtil.isTablet(getContext())){
            backgroundContent.setBackgroundResource(R.drawable.ic_room_send_gift_background_content);
        }
    }

    /**
     * Quantity choices indexed by the grid's number index; for example, index 5 sends 520. On the
     * backpack tab, index 8, one past the end, means the whole stack.
     */
    private int[] giftNumList = {1, 9, 19, 99, 199, 520, 1314, 3344};

    /**
     * Picks the combo loop id, then either opens the gift's pop-up page or sends the gift. For
     * backpack gifts with bursts, clicks less than 3000ms apart reuse the same mLoopId. With
     * clicks at 0, 2000 and 6000ms, the first two share an id and the third gets a new one. Every
     * other send gets a new id.
     */
    private void handleSendClick() {
        Gift gift = giftTabsAndListView.getCurrentGift();
        int currentGiftNumIndex = giftTabsAndListView.getCurrentGiftNumIndex();

        if (gift != null) {
            if (giftTabsAndListView.isSelectKnapsack() && gift.getBursts() > 0) {
                if (System.currentTimeMillis() - time > 3000L) {
                    mLoopId = DateUtil.getTimeDate();
                }
                time = System.currentTimeMillis();
            } else {
                mLoopId = DateUtil.getTimeDate();
            }
            LogUtil.logInfoTagged("sendGift", "mLoopId = " + mLoopId + ", " +
                    "result = " + (giftTabsAndListView.isSelectKnapsack() && gift.getBursts() > 0));
            // Gifts of type 1 are not sent; they route to their pop-up URL instead.
            if (gift.whichType() == 1) {
                PageRouter.jump(mHost, gift.getPopUrl());
            } else {
                if (sendGift(gift)) {
                    // Paid burst gifts in a live room start the combo countdown at 100. sendGift
                    // reports only that the request was issued, so the countdown starts before the
                    // server answers.
                    if (fromLive && gift.getBursts() > 0 && !giftTabsAndListView.isSelectKnapsack()) {
                        handler.removeMessages(MyHandler.SEND_PROGRESS_UPDATE);
                        giftBottomView.showSendProgress(true);
                        giftBottomView.updateCountdown("3s");
                        Message message = new Message();
                        message.what = MyHandler.SEND_PROGRESS_UPDATE;
                        message.arg1 = 100;
                        handler.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Time of the last backpack burst send. Only the 3000ms loop-id rule reads it.
     */
    private long time;

    /**
     * Resolves the recipients and the quantity, then issues the paid or backpack request. It
     * returns false only when no recipient is selected; the outcome arrives later in the observer.
     * Each call attaches a new observer to a new LiveData, bound to the host's lifecycle.
     */
    private boolean sendGift(Gift gift) {
        List<Long> sendUserIds = getSelectedSendUserIds();
        if (sendUserIds.isEmpty()) {
            ToastUtils.showToast("请选择赠送用户");
            return false;
        }
        boolean suc = true;
        int giftCount;
        int currentGiftNumIndex = giftTabsAndListView.getCurrentGiftNumIndex();
        // The backpack "all" option (index 8) sends the item's whole count. Any other out-of-range
        // index falls back to 0, which sends one gift.
        if (giftTabsAndListView.isSelectKnapsack() && currentGiftNumIndex == 8) {
            giftCount = (int) gift.getCount();
        } else {
            currentGiftNumIndex = (currentGiftNumIndex < 0 || currentGiftNumIndex > giftNumList.length - 1) ? 0 : currentGiftNumIndex;
            giftCount = giftNumList[currentGiftNumIndex];
        }

        // The paid request carries the sender's seat index, the gift, the quantity, the
        // all-recipients type (0 unless "all" is chosen), the loop id, the recipients, the user
        // and lid, and the gift's activity and suit flags.
        if (!giftTabsAndListView.isSelectKnapsack()) {
            mRoomViewModel
                    .sendGift(LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(myUid),
                            gift.getGid(),
                            giftCount, (roomSendGiftUserView.isAll() ? roomSendGiftUserView.isAllType() : 0),
                            mLoopId, sendUserIds, myUid, lid,
                            gift.getActivityType(), gift.getGiftSuit())
                    .observe(mHost, response -> {
                        if (response.succeed()) {
                            RoomGiftSend data = response.getData();
                            // Setting the account on the shared view model also triggers the
                            // account observer set up in the constructor.
                            mGiftViewModel.setAccount(data.getAccount());
                            mGiftViewModel.setGift(gift);
                            this.account = data.getAccount();
                            if (sendProgressListener != null) {
                                sendProgressListener.accountChange(data.getAccount());
                            }

                            if (sendGiftSuccessToListener != null) {
                                sendGiftSuccessToListener.sendSuccess(gift, data.getExp());
                            }

                            if (liveSendGiftSuccessToListener != null) {
                                liveSendGiftSuccessToListener.sendSuccess(data);

                                // Suit gifts return one payload per item, and luckGiftSuccess
                                // fires once for each lucky one. Other gifts read the single
                                // payload and close the panel when it is lucky.
                                if (gift.getGiftSuit() == 1) {
                                    List<RoomGift> payloadList = data.getPayloadList();
                                    if (payloadList != null && payloadList.size() > 0) {
                                        for (RoomGift payload : payloadList) {
                                            if (payload.getGift().getLuckGoldNum() > 0) {
                                                liveSendGiftSuccessToListener.luckGiftSuccess(data);
                                            }
                                        }
                                    }
                                } else {
                                    if (data.getPayload().getGift().getLuckGoldNum() > 0) {
                                        liveSendGiftSuccessToListener.luckGiftSuccess(data);
                                        dismiss();
                                    }
                                }

                            }

                            if (liveSendGiftSuccessToListener != null && data.getActivityInfo() != null) {
                                liveSendGiftSuccessToListener.activityGiftSendSuccess(data);
                            }

                            // An icon returned by the server overrides the local gift icon for the
                            // fly animation.
                            String giftIconUrl = gift.getIconUrl();
                            if (data.getPayload() != null &&
                                    data.getPayload().getGift() != null) {
                                giftIconUrl = data.getPayload().getGift().getIconUrl();
                            }
                            if (data.getPayload() != null) {
                                sendAllGiftAnim(giftIconUrl, UserManager.getInstance().getMyUid(), data.getPayload().getToUsers());
                            }
                            refreshWebViewData(gift.getGiftBarUrl());
                        } else {
                            // On any failure the countdown bar is hidden first. Only the listed
                            // codes also stop the countdown messages, through
                            // sendFailedStatusReset.
                            giftBottomView.showSendProgress(false);
                            switch (response.getCode()) {
                                case F_BALANCE://余额不足
                                    sendFailedStatusReset();
                                    dismiss();
                                    break;
                                case F_GIFT_VIP:  //VIP等级
                                    sendFailedStatusReset();
                                    if (openVipDialog == null) {
                                        openVipDialog = new OpenVipDialog(mHost);
                                    }
                                    // The purchase button opens VipActivity and closes both
                                    // dialogs.
                                    openVipDialog.showBuyVipDialog(response.getInfo(), v -> {
                                        openVipDialog.dismiss();
                                        Intent mIntent = new Intent(mHost, VipActivity.class);
                                        mHost.startActivity(mIntent);
                                        dismiss();
                                    });
                                    break;
                                case F_NOT_GUARD:
                                    sendFailedStatusReset();
                                    if (liveSendGiftSuccessToListener != null) {
                                        liveSendGiftSuccessToListener.openingGuard();
                                    }
                                    break;
                                case F_TRUE_LOVE_LEVEL_LIMIT:
                                    ExtKt.toast(response.getMsg());
                                    sendFailedStatusReset();
                                    if (liveSendGiftSuccessToListener != null) {
                                        liveSendGiftSuccessToListener.openTrueLove();
                                    }
                                    dismiss();
                                    break;
                                // These verification and limit codes only close the panel. The
                                // codes' own handling lies outside this class.
                                case F_CONSUME_LIMIT_USER_REMIND://用户限额提醒
                                case F_CONSUME_LIMIT_USE://消费限额提醒
                                case F_CONSUME_LIMIT_REMIND://消费限额提醒
                                case F_FACE_VERIFICATION://人脸识别
                                case F_NOT_BIND_PHONE://未绑定手机号
                                case F_REAL_NAME_CHECK://实名认证审核
                                case F_NOT_REAL_NAME://未实名认证
                                case F_FAILURE:// 操作失败
                                case F_NAME_OR_FACE_VERIFICATION://人脸识别+实名认证
                                    dismiss();
                                    break;
                                // The message is JSON for ConsumeUserGiftWarnMsg. If the user
                                // confirms, the same gift is sent again with a fresh request and
                                // observer. Nothing happens when the host is not an
                                // AppCompatActivity or the message does not parse.
                                case F_CONSUME_WARN:
                                    if (mHost instanceof AppCompatActivity) {
                                        ConsumeUserGiftWarnMsg warnMsg = GsonTools.fromJson(response.getMsg(), ConsumeUserGiftWarnMsg.class);
                                        if (warnMsg != null) {
                                            DialogExtKt.showRationalConsume((AppCompatActivity) mHost, warnMsg.getConsumeAmount(), () -> {
                                                sendGift(gift);
                                                return null;
                                            });
                                        }
                                    }
                                    break;
                                default:
                                    FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                        }
                    });
        } else {
            // The backpack request identifies the item by bid and gid and sends no activity or
            // suit flags.
            mRoomViewModel.sendGiftBag(gift.getBid(), gift.getGid(),
                    giftCount, (roomSendGiftUserView.isAll()? roomSendGiftUserView.isAllType() : 0), mLoopId, sendUserIds, myUid, lid)
                    .observe(mHost, response -> {
                        if (response.succeed()) {
                            RoomGiftSend data = response.getData();
                            mGiftViewModel.setAccount(data.getAccount());
                            mGiftViewModel.setGift(gift);
                            account = data.getAccount();
                            if (sendProgressListener != null) {
                                sendProgressListener.accountChange(data.getAccount());
                            }

                            if (sendGiftSuccessToListener != null) {
                                sendGiftSuccessToListener.sendSuccess(gift, data.getExp());
                            }

                            // Clears the grid state and reloads the backpack without the winning
                            // prompt, so the counts reflect what was just spent.
                            giftTabsAndListView.resetState();
                            getBagData(false);

                            if (liveSendGiftSuccessToListener != null) {
                                liveSendGiftSuccessToListener.sendSuccess(data);

                                // Here a suit send closes the panel whenever payloadList is
                                // non-empty, lucky or not.
                                if (gift.getGiftSuit() == 1) {
                                    List<RoomGift> payloadList = data.getPayloadList();
                                    if (payloadList != null && payloadList.size() > 0) {
                                        for (RoomGift payload : payloadList) {
                                            if (payload.getGift().getLuckGoldNum() > 0) {
                                                liveSendGiftSuccessToListener.luckGiftSuccess(data);
                                            }
                                        }
                                        dismiss();
                                    }
                                } else {
                                    if (data.getPayload().getGift().getLuckGoldNum() > 0) {
                                        liveSendGiftSuccessToListener.luckGiftSuccess(data);
                                        dismiss();
                                    }
                                }
                            }

                            String giftIconUrl = gift.getIconUrl();
                            if (data.getPayload() != null &&
                                    data.getPayload().getGift() != null) {
                                giftIconUrl = data.getPayload().getGift().getIconUrl();
                            }
                            if (data.getPayload() != null) {
                                sendAllGiftAnim(giftIconUrl, UserManager.getInstance().getMyUid(), data.getPayload().getToUsers());
                            }
                            refreshWebViewData(gift.getGiftBarUrl());
                        } else {
                            giftBottomView.showSendProgress(false);
                            // The backpack path handles only the balance and VIP codes specially;
                            // every other code shows the server message.
                            if (ResponseCode.F_BALANCE == response.getCode()) { //余额不足
                                sendFailedStatusReset();
                                dismiss();
                            } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {  //VIP等级不够
                                sendFailedStatusReset();
                                if (openVipDialog == null) {
                                    openVipDialog = new OpenVipDialog(mHost);
                                }

                                openVipDialog.showBuyVipDialog(response.getInfo(), v -> {
                                    openVipDialog.dismiss();
                                    Intent mIntent = new Intent(mHost, VipActivity.class);
                                    mHost.startActivity(mIntent);
                                    dismiss();
                                });
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            } else {//其他错误
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                        }
                    });
        }
        return suc;
    }

    /**
     * Reloads the gift bar web page only for gifts that define a bar URL.
     */
    private void refreshWebViewData(String giftBarUrl) {
        if (!TextUtils.isEmpty(giftBarUrl) && giftBarAboveView != null) {
            giftBarAboveView.refreshWebViewData();
        }
    }

    /**
     * Ends the combo. It drops the pending countdown message so the chain stops, hides the bar and
     * tells the external listener to hide its copy.
     */
    private void sendFailedStatusReset() {
        autoSending = false;
        handler.removeMessages(MyHandler.AUTO_SEND_GIFT);
        handler.removeMessages(MyHandler.SEND_PROGRESS_UPDATE);
        giftBottomView.showSendProgress(false);
        if (sendProgressListener != null) {
            sendProgressListener.show(false, giftTabsAndListView.getCurrentGift(),
                    giftTabsAndListView.getCurrentGiftNumIndex());
        }
    }

    /**
     * A sendable backpack item, a sendable regular gift and a non-sendable selection each map to a
     * different string resource.
     */
    private void updateSendTvText(boolean canSend) {
        if (canSend) {
            giftBottomView.updateSendText(mHost.getString(
                    giftTabsAndListView.isSelectKnapsack() ? R.string.room_send_gift_send_tv_text : R.string.room_send_gift_page_selected));
        } else {
            giftBottomView.updateSendText(mHost.getString(R.string.room_send_gift_send_tv_text_2));
        }
    }

    /**
     * Posts AUTO_SEND_GIFT 600 times, 120ms apart, from a background thread, which is about 72
     * seconds in all. Each message runs sendMore(true) on the handler's thread. Interrupts are
     * ignored; the loop ends early only when the dialog is dismissed or a send fails.
     */
    public void autoSendGift() {
        autoSending = true;
        new Thread() {
            public void run() {
                super.run();
                for (int i = 0; i < 600 && autoSending; i++) {
                    try {
                        Thread.sleep(120);
                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(MyHandler.AUTO_SEND_GIFT);
                }

            }
        }.start();

    }

    private volatile boolean autoSending;

    private MyHandler handler;

    /**
     * Forwards messages only while the dialog is still reachable and its host activity is not
     * finishing. It is created with the no-argument Handler constructor, so it runs on the looper
     * of the thread that built the dialog.
     */
    public static class MyHandler extends Handler {
        private static final int SEND_PROGRESS_UPDATE = 1;

        private static final int AUTO_SEND_GIFT = 18;

        private WeakReference<RoomSendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(RoomSendGiftDialog instance) {
            sendGiftDialogWeakReference = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomSendGiftDialog roomSendGiftDialog = sendGiftDialogWeakReference.get();
            if (roomSendGiftDialog != null &&
                    RoomSendGiftDialog.getHost(roomSendGiftDialog) != null &&
                    !RoomSendGiftDialog.getHost(roomSendGiftDialog).isFinishing()) {
                roomSendGiftDialog.handleMyMessage(msg);
            }
        }
    }

    /**
     * Countdown tick. s starts at 100 and each tick reposts s - 1 after 20ms until s reaches 3,
     * where the bar hides. The label comes from s / 33: 100 gives 3.03, shown as "3s"; 66 gives
     * 2.0, shown as "2s"; 33 gives 1.0, shown as "1s". The external listener gets s - 3 as its
     * countdown.
     */
    private void handleMyMessage(Message msg) {
        switch (msg.what) {
            case MyHandler.SEND_PROGRESS_UPDATE:
                int s = msg.arg1;
                if (s > 3) {
                    if (sendProgressListener != null) {
                        sendProgressListener.onProgress(100, s - 3);
                    }

                    float duration = s / 33f;
                    if (duration > 2) {
                        giftBottomView.updateCountdown("3s");
                    } else if (duration > 1) {
                        giftBottomView.updateCountdown("2s");
                    } else {
                        giftBottomView.updateCountdown("1s");
                    }
                    Message message = new Message();
                    message.what = MyHandler.SEND_PROGRESS_UPDATE;
                    message.arg1 = s - 1;
                    handler.sendMessageDelayed(message, 20L);
                } else {
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false, giftTabsAndListView.getCurrentGift(),
                                giftTabsAndListView.getCurrentGiftNumIndex());
                    }
                    giftBottomView.showSendProgress(false);
                }
                break;
            case MyHandler.AUTO_SEND_GIFT:
                if (autoSending) {
                    sendMore(true);
                }
                break;
        }
    }

    /**
     * A 100ms fade from 0.9 to full opacity that keeps its end state.
     */
    private Animation getAlphaAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0.9f, 1f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * A 100ms scale from 90% to full size, pivoting on the view's bottom-right corner.
     */
    private Animation getScaleAnimationFromTo() {
        /**
         * 4个参数依次是源在X方向开始的比例， 目标在X方向的比例，源在Y方向开始的比例，目标在Y方向的比例
         */
        Animation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimation.setDuration(100);
        return scaleAnimation;
    }

    /**
     * judgeShow calls this on every opening, so the registered check keeps EventBus from
     * registering twice.
     */
    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(true);
        }
    }

    /**
     * Combo id sent with each request. It starts at the dialog's creation time, and
     * handleSendClick may replace it.
     */
    private long mLoopId = DateUtil.getTimeDate();

    /**
     * Sends the current gift and restarts the countdown at 100. Pending ticks are removed first so
     * that two chains never run together.
     */
    public void sendMore(boolean needAnim) {
        Gift gift = giftTabsAndListView.getCurrentGift();
        if (gift != null) {
            sendGift(gift);
            handler.removeMessages(MyHandler.SEND_PROGRESS_UPDATE);
            Message message = new Message();
            message.what = MyHandler.SEND_PROGRESS_UPDATE;
            message.arg1 = 100;
            handler.sendMessage(message);
            //多次发送动画只运行一次
            if (needAnim) {
                rotaryAnimRun();
            }
        }
    }

    private boolean isAnimation = false;

    /**
     * Drops animation requests that arrive within 100ms of the last one, so rapid repeat sends
     * play the bar animation only once.
     */
    private void rotaryAnimRun() {
        if (isAnimation)
            return;
        isAnimation = true;
        giftBottomView.executeSendAnimation();
        new Handler().postDelayed(() -> isAnimation = false, 100);
    }

    /**
     * The callback hears about the close before the window goes. Unregistering here pairs with the
     * registration in show().
     */
    @Override
    public void dismiss() {
        autoSending = false;
        handler.removeMessages(MyHandler.AUTO_SEND_GIFT);
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(false);
        }

        super.dismiss();

        EventBus.getDefault().unregister(this);

        LiveVoiceUserManager.Companion.getInstance().clearGiftUserAnim();

    }

    /**
     * -1 means no sign gift. It is forwarded to the grid whenever the grid exists.
     */
    private long signGid = -1;

    public void setSignGid(long signGid) {
        this.signGid = signGid;
        if (giftTabsAndListView != null) {
            giftTabsAndListView.setSignGid(signGid);
        }
    }

    /**
     * Loads the backpack through the shared view model and hands the list to the grid; null is the
     * Kotlin Unit return.
     */
    private void getBagData(boolean showWinningPrompt) {
        mGiftViewModel.bag(showWinningPrompt, list -> {
            giftTabsAndListView.getBagData(list);
            return null;
        });
    }

    /**
     * Casts the host to AppCompatActivity, then closes the gift panel behind the recharge dialog.
     */
    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog((AppCompatActivity) mHost);
        RoomSendGiftDialog.this.dismiss();
    }

    /**
     * 拉取礼物
     */
    public void fetchGifts(boolean isOwner, boolean showWinningPrompt) {
        mRoomViewModel.fetchGifts().observe(mHost, response -> {
            if (!response.succeed()) {
                return;
            }

            GiftList data = response.getData();
            giftBarAboveView.setGiftBannerInfoList(data.getGiftBannerInfoList());
            giftBarAboveView.setInteractIntroPage(data.getInteractIntroPage());
            giftTabsAndListView.fetchGifts(data);
            giftTabsAndListView.triggerTimeCountDown();
        });

        if (isOwner) {
            getBagData(showWinningPrompt);
        }
    }

    public void setLiveSendGiftSuccessToListener(
            LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    private SendGiftDialogCallBack sendGiftDialogCallBack = null;

    public void setSendGiftDialogCallBack(SendGiftDialogCallBack listener) {
        sendGiftDialogCallBack = listener;
    }

    /**
     * Static accessors that expose private state to the anonymous listeners above and to other
     * code.
     */
    public static SendGiftDialogCallBack getSendGiftDialogCallBack(RoomSendGiftDialog instance) {
        return instance.sendGiftDialogCallBack;
    }

    public static GiftBottomView getGiftBottomView(RoomSendGiftDialog instance) {
        return instance.giftBottomView;
    }

    public static MyHandler getHandler(RoomSendGiftDialog instance) {
        return instance.handler;
    }

    public static FragmentActivity getHost(RoomSendGiftDialog instance) {
        return instance.mHost;
    }

    public static int getType(RoomSendGiftDialog instance) {
        return instance.mType;
    }

    /**
     * Checks asynchronously whether the user owns signGid. An owner always opens the panel with
     * type 3. Otherwise, type -1 together with luckGid -1 shows the "you don't have this gift"
     * toast instead of opening.
     */
    public void show(int puid, UserBase userBase, long lid, boolean isLucky, int type, long signGid, boolean showLuck, long luckGid) {

        mGiftViewModel.isOwner(signGid, b -> {
            if (b) {
                judgeShow(puid, userBase, lid, isLucky, 3, signGid, showLuck);
            } else {
                if (type == -1 && luckGid == -1) {
                    ToastUtils.showMessage("您暂无该礼物，请参与相关活动获得");
                } else {
                    judgeShow(puid, userBase, lid, isLucky, type, signGid, showLuck);
                }
            }
            return null;
        });
    }

    private boolean isLucky;

    /**
     * Pushes a new diamond balance into the bottom bar if it exists.
     */
    public void showDiamond(long diamond) {
        //更新钻石值
        if (giftBottomView != null) {
            giftBottomView.updateDiamond(diamond);
        }
    }

    /**
     * puid 2 and 3 go to updateSendUsers. Any other value goes to updateSendUsersFromDialog, and
     * for 1 the picker's state is cleared first.
     */
    public void updateSendUsers(int puid) {
        if (roomSendGiftUserView != null) {
            if (puid == 2 || puid == 3) {
                roomSendGiftUserView.updateSendUsers(puid);
            } else {
                if (puid == 1) {
                    roomSendGiftUserView.cleanState();
                }
                roomSendGiftUserView.updateSendUsersFromDialog(puid);
            }
        }

    }

    /**
     * Delivered on the main thread, and only between show() and dismiss(). A "refreshBag" event
     * clears the grid state and reloads gifts and the backpack without the winning prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBag(WebSwishActionEvent event) {

        if (event != null && Objects.equals(event.type, "refreshBag") &&
                giftTabsAndListView != null) {
            giftTabsAndListView.resetState();
            fetchGifts(true, false);
        }
    }

    /**
     * Stores the entry parameters and derives gid. A lucky entry forces this.type to 1. The check
     * against 3 below reads the parameter, not the field. For any type other than 3, a gid equal
     * to signGid clears to 0 and anything else becomes signGid: with signGid 50, a stored gid of
     * 50 gives 0 and a stored gid of 20 gives 50.
     */
    private void judgeShow(int puid, UserBase userBase, long lid, boolean isLucky, int type, long signGid, boolean showLuck) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (isLucky) {
            this.type = 1;
        }
        if (!giftTabsAndListView.getSelectGiftMap().isEmpty()) {

            // The tab position for this.type looks up the gift already selected on that tab; 0 is
            // used when nothing is selected there.
            Gift gift = giftTabsAndListView.getSelectGiftMap().get(giftTabsAndListView.getTypePosition().get(this.type));
            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0;
            }

        }
        if (type == 3) {
            this.gid = signGid;
        } else {
            if (this.gid == signGid) {
                this.gid = 0;
            } else {
                this.gid = signGid;
            }
        }

        judgeShow(puid, userBase);


        // Plays the luck guide animation. The next click on any bound view hides it.
        if (showLuck && svgaGuideSendGift != null) {
            svgaGuideSendGift.setVisibility(View.VISIBLE);
            svgaGuideSendGift.startAnimation();
        }

    }

    /**
     * Any bound click first hides the luck guide. An outside tap closes the panel, and the send
     * text runs the same path as the bottom bar's send button.
     */
    @OnClick({R.id.sendGiftGuideImg, R.id.outsideView, R.id.sendTv})
    public void onViewClicked(View view) {
        svgaGuideSendGift.setVisibility(View.GONE);
        int i = view.getId();
        if (i == R.id.outsideView) {
            dismiss();
        } else if (i == R.id.sendTv) {
            handleSendClick();
        } else if (i == R.id.sendGiftGuideImg) {
            sendGiftGuideImg.setVisibility(View.GONE);
        }
    }

    /**
     * Passes isOwner false, so the backpack is not reloaded here.
     */
    public void refreshGifts() {
        //重置礼物背包状态
        if (giftTabsAndListView != null) {
            giftTabsAndListView.resetState();
            //重新拉取礼物
            fetchGifts(false, false);
        }
    }

    /**
     * Selects the recipients, refreshes data when the grid asks for it, then sizes and shows the
     * window. A puid of 0 means the target user comes from LiveVoiceUserManager instead of the
     * picker update.
     */
    private void judgeShow(int puid, UserBase userBase) {
        //判断从不同入口进入礼物弹窗
        if (puid != 0) {
            updateSendUsers(puid);
        } else {
            userBase = LiveVoiceUserManager.Companion.getInstance().getUser();
        }
        // When both grid flags are set, this stops the countdown and reloads everything. hasSet
        // then stays true only when no gift is preselected (gid <= 0).
        if (giftTabsAndListView.getHasSet() && giftTabsAndListView.getHasSet1()) {
            handler.removeMessages(MyHandler.SEND_PROGRESS_UPDATE);
            giftBottomView.showSendProgress(false);

            fetchGifts(true, true);

            giftTabsAndListView.setHasSet1(false);
            giftTabsAndListView.setHasSet(gid <= 0);
        }

        if (giftBarAboveView != null) {
            giftBarAboveView.refreshVipDiscount(myUid);
        }

        // The content view and layout are reapplied on each opening. Tablets get a fixed width and
        // corner padding; phones fill the screen. The panel anchors at the bottom end with no
        // dimming behind it.
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();
            if(DeviceUtil.isTablet(getContext())){
                lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.guard_list_width);
            }else{
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.END | Gravity.BOTTOM;
            lp.windowAnimations = R.style.Anim_CooperateRuleWebView;

            if(DeviceUtil.isTablet(getContext())){
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.live_follow_guide_padding);
                window.getDecorView().setPadding(0,0,padding,padding);
            }else{
                window.getDecorView().setPadding(0,0,0,0);
            }
            window.setAttributes(lp);
            window.setDimAmount(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // A type maps to a tab position, with 0 when it is unmapped. A position of -2 stands
            // for the backpack tab.
            if (type != 0) {
                int position = giftTabsAndListView.getTypePosition().get(type) == null ?
                        0 : giftTabsAndListView.getTypePosition().get(type);
                if (position == -2) {
                    if (!giftTabsAndListView.isSelectKnapsack()) {
                        giftBottomView.showSendProgress(false);
                        boolean hasKnapsack = (giftTabsAndListView.getKnapsackView() == null ||
                                giftTabsAndListView.getKnapsackView().mPosition != -1);
                        giftBottomView.setSendEnabled(hasKnapsack);
                        giftBottomView.updateSendText(mHost.getString(R.string.room_send_gift_send_tv_text));
                    }
                } else {
                    if (giftTabsAndListView.hadData()) {
                        giftBottomView.setSendEnabled(true);
                        giftBottomView.updateSendText(mHost.getString(R.string.room_send_gift_page_selected));
                    }
                }
                // This second pass also switches the grid into backpack mode and sets the backpack
                // tab's colours.
                if (position == -2) {
                    if (!giftTabsAndListView.isSelectKnapsack()) {
                        giftBottomView.showSendProgress(false);
                        boolean hasKnapsack = (giftTabsAndListView.getKnapsackView() == null ||
                                giftTabsAndListView.getKnapsackView().mPosition != -1);
                        giftBottomView.setSendEnabled(hasKnapsack);
                        giftBottomView.updateSendText(mHost.getString(R.string.room_send_gift_send_tv_text));
                        giftTabsAndListView.setSelectKnapsack(true);
                        giftTabsAndListView.getGiftSlTab().setTextSelectColor(ContextCompat.getColor(getContext(), R.color.color_room_send_gift_gift_tabs_and_list_2));
                        giftTabsAndListView.getGiftSlTab().setIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_dynamic_topic_web));
                    }
                } else {
                    // For a regular tab, a grid still in backpack mode has its tab strip reset and
                    // recoloured first. The pager then moves to the mapped page.
                    if (giftTabsAndListView.hadData()) {
                        giftBottomView.setSendEnabled(true);
                        giftBottomView.updateSendText(mHost.getString(R.string.room_send_gift_page_selected));

                        if (giftTabsAndListView.isSelectKnapsack()) {
                            giftTabsAndListView.getGiftSlTab().l(0, true);
                            giftTabsAndListView.getGiftSlTab().setTextSelectColor(ContextCompat.getColor(getContext(), R.color.color_room_send_gift_gift_tabs_and_list));
                            giftTabsAndListView.getGiftSlTab().setIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_dynamic_topic_web));
                            giftTabsAndListView.getGiftSlTab().setCurrentTab(giftTabsAndListView.getGiftSlTab().getCurrentTab());
                            giftTabsAndListView.setSelectKnapsack(false);
                        }
                        giftTabsAndListView.getViewPager().setCurrentItem(position);
                    }
                }
            }
            show();
        }

        // Entry puid 1 uses send mode 0; every other entry uses mode 1.
        changeSendType((puid == 1) ? 0 : 1, userBase, puid);
    }

    public void changeSendType(int to, UserBase userBase, int puid) {
        if (roomSendGiftUserView != null) {
            roomSendGiftUserView.changeSendType(to, userBase, puid);
        }
    }

    /**
     * Mode 0 or select-all returns the picker's whole selection. Otherwise only the single target
     * is returned, and only when its id is positive. The result is empty when the picker is
     * missing, which sendGift reports with a toast.
     */
    public List<Long> getSelectedSendUserIds() {
        List<Long> users = new ArrayList<>();
        if (roomSendGiftUserView != null) {
            if (roomSendGiftUserView.getSendType() == 0 ||
                    roomSendGiftUserView.isSelectAll()) {
                users.addAll(roomSendGiftUserView.getSelectedSendUserIds());
            } else {
                long sendUser = roomSendGiftUserView.getSendUserId();
                if (sendUser > 0) users.add(sendUser);
            }
        }
        return users;
    }

    /**
     * Static bridges that let outside code reach the private countdown, label, send and recharge
     * logic.
     */
    public static void dispatchMessage(RoomSendGiftDialog instance, Message msg) {
        instance.handleMyMessage(msg);
    }

    public static void refreshSendText(RoomSendGiftDialog instance, boolean canSend) {
        instance.updateSendTvText(canSend);
    }

    public static void triggerSendClick(RoomSendGiftDialog instance) {
        instance.handleSendClick();
    }

    public static void triggerRecharge(RoomSendGiftDialog instance) {
        instance.showRechargeDialog();
    }

    /**
     * Queues an icon flight from uid to each recipient through the shared WholeWheatGiftAnim
     * instance, using the 30dp size and the screen bounds computed at class load.
     */
    public static void sendAllGiftAnim(String giftIconUrl, long uid, List<RoomGift.User> users) {
        WholeWheatGiftAnim.Companion.getInstance()
                .prepareAndAddAnimAsync(giftIconUrl, uid, users,
                        viewWidth, viewHeight, array);
    }
}
