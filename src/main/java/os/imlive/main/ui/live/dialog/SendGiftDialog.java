/*
 * Runs a dialog for choosing a gift and sending it to a target user, either from the paid
 * catalogue or from the user's knapsack. The constructor inflates and binds the layout, wires the
 * GiftTabsAndListView and GiftBottomView callbacks, and loads gift and bag data through a
 * GiftViewModel shared with the host activity. judgeShow then sets up the window, reloads the data
 * and shows the dialog. A send reads the selected gift and count index, picks a combo loop id and
 * calls one of three view-model requests, then passes the new account and results to the
 * registered listeners. A MyHandler message loop drives the combo countdown, and EventBus refresh
 * events reach the dialog only between show and dismiss.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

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
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.ConsumeUserGiftWarnMsg;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.view.GiftBottomView;
import os.imlive.main.ui.live.view.GiftTabsAndListView;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.GiftViewModel;

/**
 * The host must be a FragmentActivity, because it serves as the view-model owner, the LiveData
 * lifecycle owner and the fragment manager for ExchangeListDialog. showRechargeDialog casts it to
 * AppCompatActivity without checking its type.
 */
public class SendGiftDialog extends Dialog {

    private FragmentActivity mHost;
    private View view;
    private long tid;
    private boolean fromLive;
    private long lid;
    private long dynamicId;
    /**
     * Tab position to open. judgeShow sets it from its typePosition argument and forces it to 1
     * for lucky gifts. A value of 0 means judgeShow never calls switchToType.
     */
    private int type;
    /**
     * Id of the gift to preselect; 0 or less means none. judgeShow passes this on as setHasSet(gid
     * <= 0).
     */
    private long gid;
    private GiftBottomView giftBottomView;
    private boolean isLucky;
    private boolean isShowKnapsack;
    /**
     * Type given to the constructor. Only the value 1 changes behaviour, in onPageSelected.
     */
    private int mType;
    private long myUid;

    private Typeface typeface;

    private boolean isNewUser;
    private boolean mIsBlack;

    /**
     * 送出动画
     */
    private boolean isAnimation = false;
    private LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;
    @BindView(R.id.view_send_gift_background_content)
    View backgroundContent;
    @BindView(R.id.dialog_send_gift_outside_view)
    View outsideView;
    /**
     * Outside-view height last reported to sendGiftDialogCallBack. It is updated only while a
     * callback is set, so the first layout pass after a callback is attached still reports the
     * current height.
     */
    private int mOutsideViewHeight = 0;
    @BindView(R.id.appCompatImageView_dialog_send_gift_guide)
    AppCompatImageView sendGiftGuideImg;
    @BindView(R.id.giftTabsAndListView)
    GiftTabsAndListView giftTabsAndListView;
    @BindView(R.id.giftBarAboveView)
    GiftBarAboveView giftBarAboveView;
    @BindView(R.id.giftSvgaGuideSendGift)
    SVGAImageView svgaGuideSendGift;

    /**
     * 连击索引，默认为第一个
     */
    public int giftNumIndex;
    /**
     * Send counts selected by giftNumIndex 0 to 7; for example, index 3 sends 99 and index 7 sends
     * 3344. Knapsack index 8 lies outside this table and means the gift's own count.
     */
    private int[] giftNumList = {
            1,
            9,
            19,
            99,
            199,
            520,
            1314,
            3344
    };

    public Gift currentGift;
    public Account account;
    private MyHandler handler;
    /**
     * Combo id sent with every request, so sends that share an id form one combo. handleSendClick
     * decides when to start a new one.
     */
    private long mLoopId = DateUtil.getTimeDate();
    /**
     * Time in milliseconds of the last knapsack burst send, used for the 3000 ms combo window.
     */
    private long time;

    private long signGid = -1;
    private SendGiftDialogCallBack sendGiftDialogCallBack = null;

    /**
     * Sets the send button label from the selection. A knapsack gift gets the send-from-knapsack
     * text, a catalogue gift gets the plain send text, and a non-gift item gets the
     * exchange-credit text.
     */
    private void updateSendTvText(boolean isGift) {
        boolean selectKnapsack = giftTabsAndListView.isSelectKnapsack();
        String text =
            isGift ? (selectKnapsack ? mHost.getString(R.string.button_send_from_knapsack) : mHost.getString(R.string.button_send)) :
                mHost.getString(R.string.exchange_credit);
        giftBottomView.updateSendText(text);
    }
    private OpenVipDialog openVipDialog;
    private SelectUserDialog mSelectUserDialog;
    private SendProgressListener sendProgressListener;
    private GiftViewModel mGiftViewModel;

    private SendGiftSuccessToListener sendGiftSuccessToListener;

    /**
     * The order matters. Binding comes first because initView and initGiftTabsAndListView use the
     * bound views. The handler must exist before any send can queue countdown messages. The
     * dismiss and layout listeners are attached last.
     */
    public SendGiftDialog(@NonNull FragmentActivity context, long tid, boolean fromLive, long myUid, long lid, long dynamicId, int type, boolean isShowKnapsack, boolean isNewUser, boolean mIsBlack) {
        super(context, R.style.SendGiftFragmentStyle);
        this.mHost = context;
        this.tid = tid;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.dynamicId = dynamicId;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = type;
        this.mIsBlack = mIsBlack;
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");
        view = LayoutInflater.from(mHost).inflate(R.layout.dialog_frag_send_gift_layout, null);
        ButterKnife.bind(this, view);
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        // giftBottomView is only assigned later, inside initView. The null check covers an account
        // emission delivered before that point.
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> {
            if (giftBottomView != null)
                giftBottomView.updateAccount(account);
        });
        handler = new MyHandler(this);
        initView();
        initGiftTabsAndListView();
        giftBarAboveView.refreshVipDiscount(myUid);
        // If the combo progress is still visible when the dialog closes,
        // sendProgressListener.show(true) is called so the host can keep showing the progress
        // outside the dialog.
        setOnDismissListener(dialog -> {
            if (giftBottomView.isSendProgressVisible()) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true);
                }
            }
        });

        // Reports the outside-view height to the callback on every layout pass where it changed,
        // for example when it goes from 0 to its first measured height.
        outsideView.getViewTreeObserver().addOnGlobalLayoutListener(()->{
            int outsideViewHeight = outsideView.getHeight();
            if (outsideViewHeight != mOutsideViewHeight) {
                if (sendGiftDialogCallBack != null) {
                    mOutsideViewHeight = outsideViewHeight;
                    sendGiftDialogCallBack.onHeightChanged(outsideViewHeight);
                }
            }
        });
    }

    /**
     * Delivered only while the dialog is shown, because show registers with EventBus and dismiss
     * unregisters. A "refreshBag" event clears the tab state and reloads just the knapsack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBag(WebSwishActionEvent event) {
        if (event != null) {
            if (Objects.equals(event.type, "refreshBag")) {
                giftTabsAndListView.resetState();
                getBagData();
            }
        }
    }

    /**
     * A LiveSendGiftDialogRefresh event clears the tab state and reloads both the catalogue and
     * the bag, since fetchGifts also calls getBagData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGift(CommonEvent<Object> event) {
        if (event != null) {
            if (EventType.LiveSendGiftDialogRefresh == event.getType()) {
                giftTabsAndListView.resetState();
                fetchGifts();
            }
        }
    }

    /**
     * Reloads the gift bar web content only when the sent gift has a non-empty bar URL. The URL is
     * not passed on; giftBarAboveView reloads its own page.
     */
    private void refreshWebViewData(String webUrl){
        if (!TextUtils.isEmpty(webUrl)){
            if (giftBarAboveView != null){
                giftBarAboveView.refreshWebViewData();
            }
        }
    }

    /**
     * The catalogue callback fills the banner, intro page and gift list, then starts the list's
     * countdown. The bag request starts at once, without waiting for the catalogue result, so the
     * two can arrive in either order.
     */
    private void fetchGifts() {
        mGiftViewModel.fetchGifts(tid, list -> {
            giftBarAboveView.setGiftBannerInfoList(list.getGiftBannerInfoList());
            giftBarAboveView.setInteractIntroPage(list.getInteractIntroPage());
            giftTabsAndListView.fetchGifts(list);
            giftTabsAndListView.triggerTimeCountDown();
            return null;
        });
        getBagData();
    }

    /**
     * initConfig uses the current fromLive, tid, type, gid and isShowKnapsack values. In the
     * constructor, type and gid still hold their defaults because judgeShow has not yet run.
     */
    private void initGiftTabsAndListView() {
        giftTabsAndListView.initConfig(fromLive, tid, type, gid, isShowKnapsack);
        giftTabsAndListView.setCallback(new GiftTabsAndListView.GiftTabsAndListCallback() {
            @Override
            public void onAccountUpdate(Account newAccount) {
                if (Objects.nonNull(newAccount)) {
                    account = newAccount;
                    giftBottomView.updateAccount(newAccount);
                }
            }

            @Override
            public void onGiftItemClicked(Gift currentGift) {
                giftBottomView.setSendEnabled(true);
                updateSendTvText(currentGift != null && currentGift.isGift());
            }

            @Override
            public void onGiftItemSelected(Gift currentGift, boolean selected) {
                if (selected) {
                    updateSendTvText(currentGift != null && currentGift.isGift());
                }
            }

            @Override
            public void onGiftSelected(@Nullable Gift currentGift) {
                giftBarAboveView.updateWebViewAndIntro(currentGift);
                updateSendTvText(currentGift != null && currentGift.isGift());
            }

            @Override
            public void onAnimationEnd() {
                giftBottomView.showSendProgress(false);
            }

            @Override
            public void onKnapsackModeChanged() {
                giftBottomView.showSendProgress(false);
            }

            @Override
            public void onKnapsackStateUpdate(boolean enabled, boolean isGift) {
                giftBottomView.setSendEnabled(enabled);
                updateSendTvText(isGift);
            }

            // Every page change hides the combo progress. Only when mType is 1 do pages 0 and 1
            // also enable sending, reset the label and log a browse event; other pages get no
            // further handling.
            @Override
            public void onPageSelected(int position) {
                giftBottomView.showSendProgress(false);
                if (mType == 1) {
                    giftBottomView.setSendEnabled(true);
                    if (position == 0) {
                        giftBottomView.updateSendText(mHost.getString(R.string.button_send));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.moduleName_hostInfo));
                    } else if (position == 1) {
                        giftBottomView.updateSendText(mHost.getString(R.string.button_send));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.moduleName_fansGold));
                    }
                }
            }
        });
        fetchGifts();
        // New users land on tab 3 with no preselected gift, right after the initial data load has
        // been requested.
        if (isNewUser) {
            giftTabsAndListView.switchToType(3, 0);
        }
    }

    /**
     * Registers dismiss as the gift bar's close action and routes the bottom bar's exchange,
     * recharge, send and send-more actions. Exchange and recharge both close this dialog after
     * opening their own screen.
     */
    private void initView() {
        giftBarAboveView.setSendGiftDialogAction(this::dismiss);
        giftBottomView = view.findViewById(R.id.giftBottomView);
        giftBottomView.setOnActionListener(new GiftBottomView.OnActionListener() {
            @Override
            public void onExchangeClick() {
                ExchangeListDialog exchangeListDialog = new ExchangeListDialog();
                exchangeListDialog.show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
            }

            @Override
            public void onRechargeClick() {
                showRechargeDialog();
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
        // The guide image appears at most once. A new user always sees the new-user image.
        // Otherwise it appears only from a live room while the SEND_GIFT_GUIDE flag is still true
        // (its default), and in both cases the flag is then cleared.
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.ic_send_gift_guide_new_user);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost,
                AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else {
            if (fromLive && AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
                sendGiftGuideImg.setVisibility(View.VISIBLE);
                sendGiftGuideImg.setImageResource(R.mipmap.ic_send_gift_guide);
                AppConfigSharedPreferences.setAppInfoBoolean(mHost,
                    AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
            }
        }
        if (DeviceUtil.isTablet(getContext())) {
            backgroundContent.setBackgroundResource(R.drawable.drawable_send_gift_background_padlk);
        }
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    /**
     * Holds the dialog only through a weak reference, so queued countdown and auto-send messages
     * do not keep it alive. Messages are dropped once the dialog is collected or its activity is
     * finishing.
     */
    public static class MyHandler extends Handler {

        private WeakReference<SendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(SendGiftDialog giftDialog) {
            this.sendGiftDialogWeakReference = new WeakReference<>(giftDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            SendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null && sendGiftDialog.mHost != null && !sendGiftDialog.mHost.isFinishing()) {
                sendGiftDialog.handleMyMessage(msg);
            }
        }
    }

    /**
     * Answers asynchronously from the bag data. The callback gets true at the first bag gift
     * matching giftId, and false only after every bag gift has been checked without a match.
     */
    public void isOwner(long giftId, Function1<Boolean, Unit> isOwner) {
        mGiftViewModel.bag(list -> {
            List<Gift> gifts = list.all();
            for (Gift gift : gifts) {
                if (gift.isEqual(giftId)) {
                    isOwner.invoke(true);
                    return null;
                }
            }
            isOwner.invoke(false);
            return null;
        });
    }

    /**
     * Sets the room, lucky flag and tab, and resolves which gift to preselect before showing. The
     * stored gid first becomes the id of the gift already selected on that tab. A caller asking
     * again for the same gift on a tab other than 3 therefore gets gid 0: if gift 42 is selected
     * and 42 is requested, nothing is preselected, while a request for 50 preselects 50.
     */
    public void judgeShow(long tid, String webUrl, long lid, boolean isLuck, int typePosition, long gid, boolean showGuide) {
        this.lid = lid;
        isLucky = isLuck;
        type = typePosition;
        if (isLucky) {
            type = 1;
        }
        // The selection map is read only when it has entries. Otherwise the gid from the previous
        // call is the one compared below.
        if (!giftTabsAndListView.getSelectGiftMap().isEmpty()) {
            Gift gift = giftTabsAndListView.getSelectGiftMap().get(giftTabsAndListView.getTypePosition().get(type));
            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0;
            }
        }
        // Tab 3 never toggles: the requested gid always applies there, even when it equals the
        // current selection.
        if (typePosition != 3) {
            // selecting the already selected gift again clears the selection
            if (this.gid == gid) {
                this.gid = 0;
            } else {
                this.gid = gid;
            }
        } else {
            this.gid = gid;
        }
        judgeShow(tid, webUrl);
        // The SVGA send guide is shown only when the caller asks for it and the view was bound.
        // Any click handled by onViewClicked hides it again.
        if (showGuide && svgaGuideSendGift != null) {
            svgaGuideSendGift.setVisibility(View.VISIBLE);
            svgaGuideSendGift.startAnimation();
        }
    }

    /**
     * Registers with EventBus only if not already registered, because show can run again on an
     * open dialog and EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (sendGiftDialogCallBack != null)
            sendGiftDialogCallBack.onDialogShow(true);
    }

    /**
     * Prepares and shows the dialog for target tid. It cancels any pending countdown step and
     * hides the progress so a reopened dialog starts with no running combo. It then resets the
     * list's set flags, reloads the data and refreshes the VIP discount before configuring the
     * window.
     */
    public void judgeShow(long tid, String webUrl) {
        this.tid = tid;
        handler.removeMessages(1);
        giftBottomView.showSendProgress(false);
        giftTabsAndListView.setHasSet1(false);
        giftTabsAndListView.setHasSet(gid <= 0);
        fetchGifts();
        if (giftBarAboveView != null) {
            giftBarAboveView.refreshVipDiscount(myUid);
        }
        // Sizing and flags are applied on every call. Tablets get a fixed width with right and
        // bottom padding; phones get full width and no padding. The height always matches the
        // parent and the window is anchored bottom-end with no dim, so the room behind stays fully
        // visible.
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (DeviceUtil.isTablet(getContext())) {
                lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.w_960);
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            lp.windowAnimations = R.style.SendGiftDialogAnimationRightStyle;
            if (DeviceUtil.isTablet(getContext())) {
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.w_70);
                window.getDecorView().setPadding(0, 0, padding, padding);
            } else {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setAttributes(lp);
            window.setDimAmount(0f);
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Tab 0 keeps whatever tab the list already shows; any other type switches to it and
            // preselects gid.
            if (type != 0) {
                giftTabsAndListView.switchToType(type, gid);
            }
            // The window is shown only when it exists, so a missing window means the dialog never
            // appears and never registers with EventBus.
            show();
        }
    }

    /**
     * Reads the selection from the list, decides the combo loop id and either opens the gift's
     * pop-up page or sends it. A catalogue burst gift sent from a live room also starts the
     * countdown that keeps the combo button visible.
     */
    private void handleSendClick() {
        Gift gift = giftTabsAndListView.getCurrentGift();
        giftNumIndex = giftTabsAndListView.getCurrentGiftNumIndex();
        boolean isKnapsack = giftTabsAndListView.isSelectKnapsack();
        if (gift != null) {
            // Knapsack burst gifts keep one loop id while clicks come within 3000 ms of the
            // previous one. For example, clicks at 0 s and 2.5 s share an id, and a click at 6 s
            // starts a new one. All other gifts get a fresh id on every click.
            if (isKnapsack && gift.getBursts() > 0) {
                if (System.currentTimeMillis() - time > 3000) {
                    mLoopId = DateUtil.getTimeDate();
                }

                time = System.currentTimeMillis();
            } else {
                mLoopId = DateUtil.getTimeDate();
            }
            LogUtil.logInfoTagged("sendGift", "mLoopId = " + mLoopId + ", result = " + (isKnapsack && gift.getBursts() > 0));
            currentGift = gift;
            // Gifts of type 1 are not sent at all. They only open their pop-up URL, and the
            // countdown below is skipped because the method returns.
            if (currentGift.whichType() == 1) {
                PageRouter.jump(mHost, currentGift.getPopUrl());
                return;
            } else {
                sendGift(currentGift);
            }

            // The countdown starts from 100 steps. Any pending step is removed first, so repeated
            // clicks restart it instead of running two loops.
            if (fromLive && gift.getBursts() > 0 && !giftTabsAndListView.isSelectKnapsack()) {
                handler.removeMessages(1);
                giftBottomView.showSendProgress(true);
                giftBottomView.updateCountdown("3s");
                Message message = new Message();//构造一个Message msg
                message.what = 1;//信息类型
                message.arg1 = 100;
                handler.sendMessage(message);//发送消息
            }
        }
    }

    /**
     * Shared failure cleanup: stops the countdown loop and hides the progress both in the dialog
     * and in the host.
     */
    private void sendFailedStatusReset() {
        handler.removeMessages(1);
        giftBottomView.showSendProgress(false);
        if (sendProgressListener != null) {
            sendProgressListener.show(false);
        }
    }

    /**
     * Repeats a send of the current selection without changing mLoopId, so it continues the
     * current combo. The countdown restarts at 100. The scale animation runs at most once per 100
     * ms through rotaryAnimRun.
     */
    public void sendMore(boolean useRotaryAnim) {
        currentGift = giftTabsAndListView.getCurrentGift();
        giftNumIndex = giftTabsAndListView.getCurrentGiftNumIndex();
        if (currentGift != null) {
            sendGift(currentGift);
            handler.removeMessages(1);
            Message message = new Message();//构造一个Message msg
            message.what = 1;//信息类型
            message.arg1 = 100;
            handler.sendMessage(message);//发送消息
            if (useRotaryAnim) {
                rotaryAnimRun();
            }
        }
    }

    /**
     * Chooses the count and one of three requests: a suit request for catalogue gifts with
     * giftSuit 1, the regular request for other catalogue gifts, or the bag request for knapsack
     * gifts. Every success pushes the new account to the view model, this dialog and the
     * listeners. Results are observed with the host as lifecycle owner.
     */
    private void sendGift(Gift gift) {
        int giftNum;
        boolean isKnapsack = this.giftTabsAndListView.isSelectKnapsack();
        // Index 8 in knapsack mode is the custom count and sends the gift's whole count, cast to
        // int.
        if (isKnapsack && giftNumIndex == 8){
            //背包“自定义”礼物num赋值
            giftNum = (int) gift.getCount();
        }else {
            // An index outside 0 to 7 falls back to 0. For example, index 8 outside knapsack mode
            // sends 1 and also resets giftNumIndex for later sends.
            if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                giftNumIndex = 0;
            }
            giftNum = giftNumList[giftNumIndex];
        }

        if (!isKnapsack) {
            if (gift.getGiftSuit() == 1) {
                // The suit request carries only the gift id, target, loop id and count; it does
                // not include the room, dynamic or black-list values used by the other two
                // requests.
                mGiftViewModel.sendGiftSuit(gift.getGid(), tid, mLoopId, giftNum).observe(mHost, response -> {
                    if (response.succeed()) {
                        RoomGiftSend roomGiftSend = response.getData();
                        mGiftViewModel.setAccount(roomGiftSend.getAccount());
                        mGiftViewModel.setGift(gift);
                        this.account = roomGiftSend.getAccount();
                        if (this.sendProgressListener != null)
                            this.sendProgressListener.accountChange(roomGiftSend.getAccount());
                        if (this.sendGiftSuccessToListener != null) {
                            this.sendGiftSuccessToListener.sendSuccess(gift, roomGiftSend.getExp());
                        }
                        if (this.liveSendGiftSuccessToListener != null) {
                            this.liveSendGiftSuccessToListener.sendSuitSuccess(roomGiftSend);
                            List<RoomGift> payloadList = roomGiftSend.getPayloadList();
                            // luckGiftSuitSuccess fires once for each payload gift with a positive
                            // luck gold amount, so a suit holding two lucky gifts triggers it
                            // twice. Unlike single lucky gifts, it does not close the dialog.
                            if (payloadList != null && payloadList.size() > 0) {
                                for (RoomGift roomGift : payloadList) {
                                    if (roomGift.getGift().getLuckGoldNum() > 0) {
                                        this.liveSendGiftSuccessToListener.luckGiftSuitSuccess(roomGiftSend);
                                    }
                                }
                            }
                        }

                        if (this.liveSendGiftSuccessToListener != null) {
                            if (roomGiftSend.getActivityInfo() != null) {
                                this.liveSendGiftSuccessToListener.activityGiftSuitSendSuccess(roomGiftSend);
                            }

                        }
                        //判断是否需要刷新webVIEW
                        refreshWebViewData(gift.getGiftBarUrl());
                    } else {
                        sendGiftError(response, gift);
                    }
                });
            } else {
                // The black-list argument is the target tid when mIsBlack is set and 0 otherwise;
                // the bag request below follows the same rule.
                mGiftViewModel.sendGift(gift.getGid(), lid, tid, mLoopId, giftNum, dynamicId, mIsBlack ? tid : 0, gift.getActivityType()).observe(mHost, response -> {
                    if (response.succeed()) {
                        GiftSend giftSend = response.getData();
                        mGiftViewModel.setAccount(giftSend.getAccount());
                        mGiftViewModel.setGift(gift);
                        this.account = giftSend.getAccount();
                        if (this.sendProgressListener != null) {
                            this.sendProgressListener.accountChange(giftSend.getAccount());
                        }
                        if (this.sendGiftSuccessToListener != null) {
                            this.sendGiftSuccessToListener.sendSuccess(gift, giftSend.getExp());
                        }
                        if (this.liveSendGiftSuccessToListener != null) {
                            this.liveSendGiftSuccessToListener.sendSuccess(giftSend);
                            // A lucky gift closes the dialog right after its result is reported,
                            // which also triggers the dismiss listener's progress hand-off.
                            if (giftSend.getLiveGift().getLuckGoldNum() > 0) {
                                this.liveSendGiftSuccessToListener.luckGiftSuccess(giftSend);
                                dismiss();
                            }
                        }
                        if (this.liveSendGiftSuccessToListener != null) {
                            if (giftSend.getGiftActivityInfo() != null) {
                                this.liveSendGiftSuccessToListener.activityGiftSendSuccess(
                                    giftSend);
                            }
                        }
                        //判断是否需要刷新webVIEW
                        refreshWebViewData(gift.getGiftBarUrl());
                    } else {
                        sendGiftError(response, gift);
                    }
                });
            }
        } else {
            // Knapsack sends are identified by the bag item id as well as the gift id.
            mGiftViewModel.sendGiftBag(gift.getBid(), gift.getGid(), lid, tid, mLoopId,
                giftNum, dynamicId, mIsBlack ? tid : 0).observe(mHost, response -> {
                if (response.succeed()) {
                    GiftSend giftSend = response.getData();
                    mGiftViewModel.setAccount(giftSend.getAccount());
                    mGiftViewModel.setGift(gift);
                    this.account = giftSend.getAccount();
                    if (this.sendProgressListener != null) {
                        sendProgressListener.accountChange(giftSend.getAccount());
                    }
                    if (this.sendGiftSuccessToListener != null) {
                        this.sendGiftSuccessToListener.sendSuccess(gift, giftSend.getExp());

                    }
                    // After a knapsack send the item counts have changed, so the tab state is
                    // cleared and the bag is reloaded.
                    giftTabsAndListView.resetState();
                    getBagData();
                    if (this.liveSendGiftSuccessToListener != null) {
                        this.liveSendGiftSuccessToListener.sendSuccess(giftSend);
                        if (giftSend.getLiveGift().getLuckGoldNum() > 0) {
                            this.liveSendGiftSuccessToListener.luckGiftSuccess(giftSend);
                            dismiss();
                        }
                    }
                    refreshWebViewData(gift.getGiftBarUrl());
                } else {
                    // Knapsack failures are handled here rather than by sendGiftError. Only
                    // balance and VIP codes get special handling, and the VIP case shows a toast
                    // in addition to the buy dialog.
                    if (ResponseCode.F_BALANCE == response.getCode()) {
                        sendFailedStatusReset();
                        dismiss();
                    } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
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
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Maps failure codes of catalogue sends to UI reactions. Most cases stop the countdown or
     * close the dialog, and any code not listed only shows the server message as a toast.
     */
    private void sendGiftError(BaseResponse response, Gift gift) {
        switch (response.getCode()) {
            case F_BALANCE:
                sendFailedStatusReset();
                dismiss();
                return;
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
                return;
            case F_NOT_GUARD:
                sendFailedStatusReset();
                if (this.liveSendGiftSuccessToListener != null) {
                    this.liveSendGiftSuccessToListener.openingGuard();
                }
                return;
            case F_TRUE_LOVE_LEVEL_LIMIT:
                ExtKt.toast(response.getMsg());
                sendFailedStatusReset();
                if (this.liveSendGiftSuccessToListener != null) {
                    this.liveSendGiftSuccessToListener.openTrueLove();
                }
                dismiss();
                return;
            // These codes only close the dialog; the countdown is not reset here, but the dismiss
            // listener hands a visible progress to the host.
            case F_CONSUME_LIMIT_USER_REMIND:
            case F_CONSUME_LIMIT_USE:
            case F_CONSUME_LIMIT_REMIND:
            case F_FACE_VERIFICATION:
            case F_NOT_BIND_PHONE:
            case F_REAL_NAME_CHECK:
            case F_NOT_REAL_NAME:
            case F_FAILURE:
            case F_NAME_OR_FACE_VERIFICATION:
                dismiss();
                return;

            // The server message is parsed as JSON for the warning amount. If the user confirms,
            // the same gift is sent again using the count index and loop id current at that
            // moment. Nothing happens when the host is not an AppCompatActivity or the message
            // does not parse.
            case F_CONSUME_WARN:
                if (mHost instanceof AppCompatActivity) {
                    ConsumeUserGiftWarnMsg consumeUserGiftWarnMsg = GsonTools.fromJson(response.getMsg(), ConsumeUserGiftWarnMsg.class);
                    if (consumeUserGiftWarnMsg != null) {
                        DialogExtKt.showRationalConsume((AppCompatActivity) mHost, consumeUserGiftWarnMsg.getConsumeAmount(), () -> {
                            sendGift(gift);
                            return null;
                        });
                    }
                }
                return;

            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Loads the bag with the false flag and hands the list to the tabs view.
     */
    private void getBagData() {
        mGiftViewModel.bag(false, list -> {
            giftTabsAndListView.getBagData(list);
            return null;
        });
    }

    /**
     * Uses isAnimation as a 100 ms gate, so rapid repeats, such as the 120 ms auto-send ticks,
     * play the send animation no more than once per window.
     */
    private void rotaryAnimRun() {
        if (isAnimation) {       //判断动画是否播放完成，如果未播放完成，就不执行
            return;
        }
        isAnimation = true;

        giftBottomView.executeSendAnimation();

        new Handler().postDelayed(() -> isAnimation = false, 100);
    }

    /**
     * 送出 缩放进入动画
     */
    private Animation getScaleAnimationFromTo() {
        // Scales from 90% to full size around the view's bottom-right corner (pivot 1.0, 1.0) over
        // 100 ms.
        Animation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale.setDuration(100);
        return scale;
    }

    /**
     * Fades from 0.9 to full opacity over 100 ms and keeps the final state after it ends.
     */
    private Animation getAlphaAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0.9f, 1.0f);
        alpha.setDuration(100);
        alpha.setFillAfter(true);
        return alpha;
    }

    /**
     * Message 1 is one countdown step; arg1 counts down from 100 by one every 20 ms. While it
     * stays above 3, the host gets progress minus 3 (97 down to 1) and the label shows the seconds
     * left. At 3 the progress is hidden and the loop ends, about 97 × 20 ms ≈ 1.94 s after the
     * start.
     */
    private void handleMyMessage(Message msg) {

        if (msg.what == 1) {
            int progress = msg.arg1;
            if (progress > 3) {
                if (sendProgressListener != null) {
                    sendProgressListener.onProgress(100, progress - 3);
                }
                // Dividing by 33 maps the steps to seconds: 100/33 ≈ 3.03 shows "3s", 66 gives
                // exactly 2 and shows "2s", and 33 gives 1 and shows "1s".
                float currentCountingSecond = progress / 33.0f;
                if (currentCountingSecond > 2) {
                    giftBottomView.updateCountdown("3s");
                } else if (currentCountingSecond > 1) {
                    giftBottomView.updateCountdown("2s");
                } else {
                    giftBottomView.updateCountdown("1s");
                }
            } else {
                if (sendProgressListener != null) {
                    sendProgressListener.show(false);
                }
                giftBottomView.showSendProgress(false);
                return;
            }
            Message message = new Message();
            message.what = 1;
            message.arg1 = progress - 1;
            handler.sendMessageDelayed(message, 20L);
        } else if (msg.what == 18 && autoSending) {
            sendMore(true);
        }
    }

    /**
     * Opens recharge over the host and closes this dialog so the recharge UI is not covered.
     */
    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog(((AppCompatActivity) mHost));
        dismiss();
    }

    /**
     * A background thread posts message 18 every 120 ms, 600 times (about 72 s). This gives 600
     * sends through the main-thread handler, each skipped once the dialog is gone or its activity
     * is finishing. Dismissing the dialog ends the loop and drops the sends still queued.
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

    /**
     * Stops any auto-send, tells the callback the dialog is hidden before closing it, then
     * unregisters from EventBus so no refresh events arrive while closed.
     */
    @Override
    public void dismiss() {
        autoSending = false;
        handler.removeMessages(18);

        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(false);
        }
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every handled click first hides the SVGA guide. A click on the background content stops
     * there; the guide image hides itself, the send text sends, and the outside area closes the
     * dialog.
     */
    @OnClick({R.id.view_send_gift_background_content,
        R.id.tv_send_gift_send_gift,
        R.id.view_send_gift_out_side, R.id.appCompatImageView_dialog_send_gift_guide})
    public void onViewClicked(View view) {
        svgaGuideSendGift.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.appCompatImageView_dialog_send_gift_guide:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            case R.id.tv_send_gift_send_gift:
                handleSendClick();
                break;
            case R.id.view_send_gift_out_side:
                dismiss();
                break;
        }
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    /**
     * Lets the host mirror the combo progress. onProgress gets max 100 and the remaining steps,
     * show toggles the host's progress, and accountChange delivers the account after each
     * successful send.
     */
    public interface SendProgressListener {
        void onProgress(int max, int current);

        void show(boolean show);

        void accountChange(Account account);
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long exp);
    }

    /**
     * Notifies the live room of send results. The suit variants get the RoomGiftSend of suit
     * sends, the others the GiftSend of single and knapsack sends. openingGuard and openTrueLove
     * are called for the matching failure codes.
     */
    public interface LiveSendGiftSuccessToListener {
        void sendSuccess(GiftSend giftSend);

        void activityGiftSendSuccess(GiftSend giftSend);

        void sendSuitSuccess(RoomGiftSend roomGiftSend);

        void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend);

        void luckGiftSuccess(GiftSend giftSend);

        void luckGiftSuitSuccess(RoomGiftSend roomGiftSend);
        //展示开通守护tips，去开通
        void openingGuard();

        void openTrueLove();
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    /**
     * Keeps the id and forwards it to the tabs view when the views are bound.
     */
    public void setSignGid(long gid) {
        this.signGid = gid;
        if (this.giftTabsAndListView != null) {
            giftTabsAndListView.setSignGid(gid);
        }
    }

    /**
     * Updates the diamond balance shown in the bottom bar; ignored before initView has assigned
     * it.
     */
    public void showDiamond(long diamond) {
        if (giftBottomView != null) {
            giftBottomView.updateDiamond(diamond);
        }
    }

    public void setSendGiftDialogCallBack(SendGiftDialogCallBack sendGiftDialogCallBack) {
        this.sendGiftDialogCallBack = sendGiftDialogCallBack;
    }

    public void setSelectUserClickEnable(int position) {
    }
}
