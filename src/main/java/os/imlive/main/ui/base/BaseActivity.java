/*
 * Base class for app screens that runs a fixed setup sequence in onCreate and then calls the
 * subclass hooks initVariables, initViews and loadData, in that order. From onStart it is
 * registered with the default EventBus. It acts on SystemBroadcastEvent only while it is the
 * application's top activity, choosing knock, voice invite, match, tips or barrage-style handling
 * by event type. It also offers shared helpers: the loading dialog, a few reusable popups, a
 * say-hello popup that closes itself after a timer, and a Handler that holds the activity weakly.
 * The current User is read from UserManager, with a repository load as fallback.
 */
package os.imlive.main.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import os.imlive.framework.dialog.TipsDialog;
import os.imlive.framework.ext.ActivityExtKt;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.StyleChange;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.SystemBroadcastEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.delay.DelayTask;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.LiveHintDialog;
import os.imlive.main.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity;
import os.imlive.main.ui.voice1v1.manage.AnchorMatchSuccessDialogManage;
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage;
import os.imlive.main.ui.widget.ActivityHook;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.InviteShareDialog;
import os.imlive.main.ui.widget.dialog.NoticeSayHelloDialog;
import os.imlive.main.util.AntiHijackingUtil;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Null until a subclass calls initHandler; nothing in this class creates it on its own.
     */
    public MyHandler handler;
    public boolean isWhite;
    private Unbinder unbind;
    private ShareRedPacketDialog shareRedPacketDialog;
    private InviteShareDialog inviteShareDialog;
    /**
     * True only when onStart did the registering, so onDestroy unregisters only what this class
     * registered.
     */
    private boolean isAllEvent = false;

    private NoticeSayHelloDialog mSayHelloDialog;
    /**
     * Auto-dismiss timer for mSayHelloDialog; it is cancelled by back press, by the dialog's close
     * action and by onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Static accessors used from the anonymous timer and listener classes to read the current
     * field values of the given activity.
     */
    public static NoticeSayHelloDialog getSayHelloDialog(BaseActivity baseActivity){
        return baseActivity.mSayHelloDialog;
    }

    public static CountDownTimer getTimer(BaseActivity baseActivity){
        return baseActivity.mTimer;
    }

    /**
     * Replaces any running timer, so only the newest say-hello popup gets an auto-dismiss.
     */
    private void createTime(long time) {
        if (mTimer!=null){
            mTimer.cancel();
        }
        // Ticks every 1000 ms but onTick does nothing, so only onFinish matters; for time 5000 it
        // fires once, five seconds after start.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The dialog may be null if the timer outlives it, hence the check.
                if (getSayHelloDialog(BaseActivity.this) != null) {
                    getSayHelloDialog(BaseActivity.this).dismiss();
                }
                getTimer(BaseActivity.this).cancel();
            }
        };
        mTimer.start();
    }

    public abstract int getLayoutID();

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void loadData();

    /**
     * Wraps this activity in a MyHandler so pending messages do not keep a destroyed activity
     * reachable.
     */
    public void initHandler() {
        this.handler = new MyHandler(BaseActivity.this);
    }

    public int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Falls back to a fixed string resource as the default loading text.
     */
    public void showDialog() {
        showDialogWith(R.string.base_dialog);
    }

    public void showDialogWith(int res) {
        showDialogWith(res, true);
    }

    public void showDialogWith(String message) {
        showDialogWith(message, true);
    }

    public void showDialogWith(int res, boolean cancelable) {
        showDialogWith(getString(res), cancelable);
    }

    /**
     * Every showDialog overload ends here; cancelable decides whether the user can dismiss the
     * loading dialog.
     */
    public void showDialogWith(String message, boolean cancelable) {
        LoadingDialogExtKt.showLoadingExt(this, message, cancelable);
    }

    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt();
    }

    public void cancelDialogWith(int res) {
        cancelDialogWith(this.getString(res));
    }

    /**
     * Dismisses the loading dialog first, then shows msg as an application-level toast.
     */
    public void cancelDialogWith(String msg) {
        cancelDialog();
        FloatingApplication.getInstance().showToast(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops a pending say-hello auto-dismiss once the user leaves by back press.
        if (mTimer!=null){
            mTimer.cancel();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so that it runs before the framework applies its own setup.
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);

        resetStatusColor();
        setStatusBar(getResources().getColor(R.color.color_base_shang_mai_application), true);
        setContentView(getLayoutID());
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that is already set.
        unbind = ButterKnife.bind(this);

        if (isAddActivity()) {
            FloatingApplication.getInstance().addActivity(this);
        }
        // Order matters: initViews may use values from initVariables, and loadData may fill the
        // views that are already set up.
        this.initVariables(savedInstanceState);
        this.initViews();
        this.loadData();
        setScreenGray();
        // Runs any task queued in DelayTask for this concrete class once setup is done.
        DelayTask.INSTANCE.runTask(getClass());
    }

    public void resetStatusColor() {

    }

    @Override
    public void onDestroy() {
        // Mirrors the add in onCreate, so a subclass must return the same isAddActivity value in
        // both places.
        if (isAddActivity()) {
            FloatingApplication.getInstance().removeActivity(this);
        }
        // Dismisses a loading dialog still shown for this screen before teardown.
        this.cancelDialog();
        super.onDestroy();

        if (null != this.unbind) {
            this.unbind.unbind();
        }

        // Nulling the timer lets later null checks skip it.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Left registered through onStop, so events keep arriving while stopped;
        // onSystemNotifyMessage filters them by the top-activity check.
        if (isAllEvent) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setScreenGray() {
        // Gray mode needs both a subclass opt-in through needChangeGray and the remote switch
        // value 1; the default false leaves every screen unchanged.
        if (needChangeGray() && SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
    }

    public boolean needChangeGray() {
        return false;
    }

    /**
     * Drops a message when the activity has been collected or is finishing; otherwise it passes
     * the message to handleMessageInfo on the handler's thread.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> baseActivity;

        public MyHandler(BaseActivity activity) {
            this.baseActivity = new WeakReference(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = baseActivity.get();
            super.handleMessage(msg);
            if (null == activity || null != activity && activity.isFinishing()) {
                return;
            }

            activity.handleMessageInfo(msg);
        }
    }

    public void handleMessageInfo(Message msg) {

    }

    public boolean isAddActivity() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preference defaults to true when absent, so analytics are reported only after
        // SHOW_AGREEMENT has been stored as false.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, before the analytics check.
        ScreenShotExtKt.changeSecure(this);
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a second onStart from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            isAllEvent = true;
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            // Under the same preference gate, the toast appears only when all three
            // AntiHijackingUtil checks return false.
            boolean activity = AntiHijackingUtil.checkActivity(getApplicationContext());
            boolean home = AntiHijackingUtil.isHome(getApplicationContext());
            boolean reflectScreen = AntiHijackingUtil.isReflectScreen(getApplicationContext());
            if (!activity && !home && !reflectScreen) {
                Toast.makeText(getApplicationContext(), R.string.base_stop, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void setStatusBar(@ColorInt int color, boolean isDart) {

        StatusBarUtil.setStatusBarMode(this, true, color, false);
    }

    /**
     * **
     * 邀请分享弹窗
     */
    public void showInviteDialog() {
        // Created lazily once and reused; judgeShow on the instance decides whether it actually
        // appears.
        if (inviteShareDialog == null) {
            inviteShareDialog = new InviteShareDialog(this);
        }
        inviteShareDialog.judgeShow();
    }


    private LiveHintDialog mlLiveHintDialog;

    /**
     * Same lazy, reused pattern as the invite dialog, with the notice text passed to judgeShow.
     */
    public void showLiveHintDialog(String notice) {
        if (mlLiveHintDialog == null) {
            mlLiveHintDialog = new LiveHintDialog(this);
        }
        mlLiveHintDialog.judgeShow(notice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

    }

    /**
     * 系统通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyMessage(SystemBroadcastEvent event) {
        // Every started activity receives the event, so only the top activity reacts, which shows
        // each popup once.
        Activity topActivity = FloatingApplication.getInstance().getActivity();

        if (topActivity != this) {
            return;
        }
        switch (event.getType()) {
            //敲门成功
            case 7:
                RoomKnockAgree knockInfo = event.getRoomKnockAgree();
                // A room id of -1 is passed to checkRoomState, and the actual room to enter comes
                // from knockInfo.
                long confirmRoom = -1L;
                RoomExtKt.checkRoomState(this, confirmRoom, true, true, true,
                        "房间" + "“" + knockInfo.getRoomName() + "”" + "已通过您的敲门申请", "敲门提示", "进入房间", "忽略", rest -> {
                            // When checkRoomState reports true, the user first confirms in a
                            // CommDialog; otherwise the knock dialog is cancelled and the room
                            // opens at once.
                            if (rest){
                                CommDialog mDialog = new CommDialog(this);
                                mDialog.showDialogComm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogExtKt.cancelKnockDialog((AppCompatActivity) topActivity);
                                        // topActivity equals this here, because the method
                                        // returned earlier otherwise.
                                        LiveVoiceRoomActivity.realStart(topActivity, knockInfo.getUnRoomId().longValue(), true, null,null);
                                        mDialog.dismiss();
                                    }
                                }, "房间" + "“" + knockInfo.getRoomName() + "”" + "已通过您的敲门申请", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                    }
                                }, "忽略", "进入房间", "敲门提示");
                            }else {
                                DialogExtKt.cancelKnockDialog((AppCompatActivity) topActivity);
                                LiveVoiceRoomActivity.realStart(topActivity, knockInfo.getUnRoomId().longValue(), true, null,null);
                            }
                            return null;
                        });
                break;
            case 10://邀请连线
                // No invite popup while either call screen is on top, for example during an
                // ongoing call.
                if (ActivityExtKt.isNotTargetActivity(topActivity, BelovedCallingActivity.class.getName(), InviteVoice1V1Activity.class.getName())) {
                    InviteVoice1V1DialogManage.Companion.getInstance().showDialog(event.getChatInviteVoiceBean(), this);
                }
                break;
            case 11://心动连线 匹配成功
                // Only the calling screen suppresses the match popup.
                if (ActivityExtKt.isNotTargetActivity(topActivity, BelovedCallingActivity.class.getName())) {
                    AnchorMatchSuccessDialogManage.Companion.getInstance().showDialog(event.getHeartbeatLineBean(), this);
                }
                break;
            case 12:
                // Shows a non-cancelable tips dialog with only a confirm button; the event text is
                // the body.
                new TipsDialog.Builder().setCanceledOnTouchOutside(false)
                        .setShowCloseIv(false)
                        .setTitle(getString(R.string.base_tips))
                        .setTips(event.getText())
                        .setShowCancelBtn(false)
                        .setCloseClickSure(true)
                        .setSureStr(getString(R.string.base_click)).show(this);
                break;
            case 9:
                StyleChange styleChange = event.getStyleChange();
                // Passes the keyword and type of the style change to BarrageStyleUtils together
                // with this activity.
                BarrageStyleUtils.Companion.getInstance().getDateChange(this, styleChange.getKeyword(), styleChange.getType());
                break;
        }
    }

    public void showNoticeSayHelloDialog(YoYoChatMsg data) {
        // At most one say-hello popup is shown; an older one is dismissed and replaced.
        if (mSayHelloDialog != null) {
            mSayHelloDialog.dismiss();
        }
        mSayHelloDialog = new NoticeSayHelloDialog();
        Bundle bundle = new Bundle();
        // The message travels to the dialog as a Serializable argument under the key "data".
        bundle.putSerializable("data", data);
        mSayHelloDialog.setArguments(bundle);
        mSayHelloDialog.setOnCloseDialogListener(new NoticeSayHelloDialog.OnCloseDialogListener() {
            @Override
            public void clickCloseDialog() {
                // Closing records a click, routes to the message's URL and stops the auto-dismiss
                // timer.
                MobAgent.pushClickHomeSayHelloPopup(BaseActivity.this);
                PageRouter.jump(BaseActivity.this, data.getSystemYoYoUrl());
                if (getTimer(BaseActivity.this)!=null){
                    getTimer(BaseActivity.this).cancel();
                }
            }
        });
        mSayHelloDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        // 5*1000 = 5000 ms, so the popup dismisses itself five seconds after it appears unless it
        // is closed first.
        createTime(5*1000);
    }

    public void showShareRedPacketDialog(int liveType){
        // The first call builds the dialog with a fresh ShareInfo and 0; later calls reuse it and
        // replace its arguments with a Bundle that holds only "type".
        if (shareRedPacketDialog == null) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(), 0, liveType);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", liveType);
            shareRedPacketDialog.setArguments(bundle);
        }
        shareRedPacketDialog.show(getSupportFragmentManager(), "shareLiveDialog");
    }

    /**
     * Like the getters below, it returns 0, or "" for the token, when no user is cached or stored.
     */
    public long getMyShortUid() {
        User user = getLocalUser();
        if (user != null) {
            return user.getShortId();
        } else {
            return 0;
        }
    }

    public long getMyUid() {
        User user = getLocalUser();
        if (user != null) {
            return user.getUid();
        } else {
            return 0;
        }
    }

    public String getMyToken() {
        User user = getLocalUser();
        if (user != null) {
            return user.getToken();
        } else {
            return "";
        }
    }

    public long getLiangNum() {
        User user = getLocalUser();
        if (user != null) {
            return user.getLiangNum();
        } else {
            return 0;
        }
    }

    /**
     * Prefers the cached user in UserManager; otherwise it loads from UserRepo and caches the
     * result, so the repository is read only while the cache is empty.
     */
    private User getLocalUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo userRepo = new UserRepo();
            User userBean = userRepo.load();
            if (userBean != null) {
                UserManager.getInstance().setUser(userBean);
                return userBean;
            }
            return null;

        } else {
            return user;
        }
    }
}
