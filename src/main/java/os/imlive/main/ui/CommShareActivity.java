/*
 * Shows a share screen whose target is chosen by the share_type extra. Types 1 and 2 run ShareTask
 * or WechatShareTaskImage with false or true, types 4 and 5 go through TencentQq to QQ or Qzone,
 * and any other value just finishes. Outcomes arrive as ShareOperationInterface calls from
 * TencentQq's listeners, from onActivityResult or from onEvent. Those calls post -3 (show a text
 * and close) or -2 (show success, report and close) to the inherited handler. A success is
 * reported through a view model's shareSuccess, keyed by room id or anchor uid read back from the
 * preferences that onCreate writes.
 */
package os.imlive.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AuthInfo;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.share.ShareOperationInterface;
import os.imlive.main.share.TencentQq;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.miyu.wxapi.WXEntryActivity;

public class CommShareActivity extends WXEntryActivity implements ShareOperationInterface {

    /**
     * The chosen target, 1 to 5 from the intent, or -1 when absent, which makes onCreate finish at
     * once.
     */
    private int share_type;
    // 分享数据源
    private ShareInfo shareInfo;
    // 是否是小程序
    private boolean miniProject;
    // 主播
    private long anchorUid;
    private long mUnRoomId = 0;//标识是否是非直播中分享
    private boolean mIsRoom = false;//跟上面联合使用判断是否是非直播中分享
    private LiveViewModel liveViewModel;
    private RoomViewModel mRoomViewModel;

    private void finishActivity() {
        finish();
    }

    /**
     * Created only for share types 4 and 5; shareToQQ and shareToQzone rely on it being set first.
     */
    private TencentQq tencentQq;

    /**
     * Static helper used by the close button listener set in onCreate.
     */
    public static void closeActivity(CommShareActivity shareActivity) {
        shareActivity.finishActivity();
    }


    /**
     * Executes with true. A lone image skips ShareTask; otherwise the id passed is mUnRoomId when
     * isRoom was set and anchorUid when it was not, with all other arguments identical.
     */
    private void sharePyq() {

        if (shareInfo.isOnlyImage()) { //只有单张图片
            WechatShareTaskImage wechatShareTaskImage = new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg());
            wechatShareTaskImage.execute(true);
            return;
        }
        if (mIsRoom) {
            ShareTask shareTask = new ShareTask(shareInfo.getShareTitle(),
                    shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, mUnRoomId,
                    shareInfo.isLocalImg());
            shareTask.execute(true);
        } else {
            ShareTask shareTask = new ShareTask(shareInfo.getShareTitle(),
                    shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid,
                    shareInfo.isLocalImg());
            shareTask.execute(true);
        }
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ() {
        // Image-only shares take the image path with isInQzone false, which sets cflag to 2.
        if (shareInfo.isOnlyImage()) {
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), false);
            return;
        }
        tencentQq.onClickShareToQQ(shareInfo.getShareContent(), shareInfo.getShareImage(),
                shareInfo.getShareTitle(), shareInfo.getShareLink());
    }


    /**
     * 分享到qq空间
     */
    private void shareToQzone() {
        // With isInQzone true the same image path sets cflag to 1. Link shares instead use
        // onClickAddShareImage, which trims the title and summary and runs on a new thread.
        if (shareInfo.isOnlyImage()) {
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), true);
            return;
        }
        tencentQq.onClickAddShareImage(shareInfo.getShareTitle(), shareInfo.getShareContent(),
                shareInfo.getShareImage(), shareInfo.getShareLink());
    }

    /**
     * 分享到微信
     */
    private void shareWechat() {
        // Same branching as sharePyq, but executes with false.
        if (shareInfo.isOnlyImage()) {
            WechatShareTaskImage wechatShareTaskImage = new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg());
            wechatShareTaskImage.execute(false);
            return;
        }
        if (mIsRoom) {
            ShareTask shareTask = new ShareTask(shareInfo.getShareTitle(),
                    shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, mUnRoomId,
                    shareInfo.isLocalImg());
            shareTask.execute(false);
        } else {
            ShareTask shareTask = new ShareTask(shareInfo.getShareTitle(),
                    shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid,
                    shareInfo.isLocalImg());
            shareTask.execute(false);
        }
    }


    @Override
    public void handleMessageInfo(Message message) {
        super.handleMessageInfo(message);
        // -3 carries a text in obj (cancel, error or auth failure) to show before closing; -2 is
        // posted only by onShareSuccess.
        switch (message.what) {
            case -3:
                String stringAuthError = String.valueOf(message.obj);
                FloatingApplication.getInstance().showToast(stringAuthError);
                finishActivity();
                break;
            case -2:
                FloatingApplication.getInstance().showToast(R.string.string_share_success);
                // finishActivity is called right after the report starts, without waiting for its
                // result.
                shareSuccessRequest();
                finishActivity();
                break;
            default:
                break;
        }
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // shareSuccessRequest needs both view models: the room one for room shares, the live one
        // otherwise.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only QQ and Qzone request codes are handled here. The results feed the same interface
        // methods as TencentQq's share listener, with the same texts and second arguments.
        if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    onShareSuccess(response, 0);
                }

                @Override
                public void onError(UiError uiError) {
                    onShareError(getString(R.string.share_error) + ":" + (uiError.errorMessage == null ? "" : uiError.errorMessage) + ",errorCode:"
                                    + uiError.errorCode,
                            4);

                }

                @Override
                public void onCancel() {
                    onShareCancel(getString(R.string.string_share_cancel), 0);
                }

                @Override
                public void onWarning(int i) {

                }
            });
        }

    }


    /**
     * Login results are not used on this screen; only failures reach the handler, via onAuthError.
     */
    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int i) {

    }

    @Override
    public void onAuthError(String s, int i) {
        // All three failure paths post the same -3 message, so the text in obj is the only thing
        // that tells them apart; handleMessageInfo shows that text and closes.
        Message message1 = new Message();
        message1.what = -3;
        message1.obj = s;
        handler.sendMessage(message1);
    }


    @Override
    public void onShareCancel(Object o, int i) {
        Message message1 = new Message();
        message1.what = -3;
        message1.obj = o;
        handler.sendMessage(message1);
    }

    @Override
    public void onShareError(Object o, int i) {
        Message message1 = new Message();
        message1.what = -3;
        message1.obj = o;
        handler.sendMessage(message1);
    }

    @Override
    public void onShareSuccess(Object o, int i) {
        // The response object is dropped; only the -2 code is posted.
        handler.sendEmptyMessage(-2);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_comm_share);
        findViewById(R.id.iv_close).setOnClickListener(view -> closeActivity(this));
        // share_type defaults to -1, and anchorUid and unRoomId default to 0, which later means no
        // success report is sent.
        share_type = getIntent().getIntExtra("share_type", -1);
        shareInfo = getIntent().getParcelableExtra("shareInfo");
        miniProject = getIntent().getBooleanExtra("miniProject", false);
        anchorUid = getIntent().getLongExtra("anchorUid", 0);
        mUnRoomId = getIntent().getLongExtra("unRoomId", 0);
        mIsRoom = getIntent().getBooleanExtra("isRoom", false);
        // Written to preferences so that shareSuccessRequest reads these values from there, not
        // from the fields.
        AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, anchorUid);
        AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, mUnRoomId);
        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.SHARE_TYPE, share_type);
        EventBus.getDefault().register(this);
        // initHandler is called before any share starts, because the result callbacks post to
        // handler.
        initHandler();
        // Values 1 to 5 pick a target, and 3 closes without sharing. Anything outside that range,
        // including the -1 default, closes at once.
        if (share_type > 0 && share_type <= 5) {
            switch (share_type) {
                case 1:
                    shareWechat();
                    break;
                case 2:
                    sharePyq();
                    break;
                case 3:
                    finish();
                    break;
                case 4:
                    // Passing this activity twice makes it both the host for the SDK and the
                    // receiver of share results.
                    tencentQq = new TencentQq(this, this);
                    shareToQQ();
                    break;
                case 5:
                    tencentQq = new TencentQq(this, this);
                    shareToQzone();
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Room shares report by the stored unRoomId; other shares report by the stored anchorUid
     * together with the stored share type. A stored id of 0 or less skips the report and finishes
     * at once; otherwise finish waits for the observed result. For example, isRoom true with
     * unRoomId 0 finishes without calling mRoomViewModel.
     */
    public void shareSuccessRequest() {
        if (mIsRoom) {
            if (AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, 0) > 0) {
                mRoomViewModel.shareSuccess(AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, 0))
                        .observe(this, shareSuccessData -> finish());
            } else {
                finish();
            }
            return;
        }
        if (AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, 0) > 0) {

            liveViewModel.shareSuccess(AppConfigSharedPreferences.getAppInfoInt(this, AppConfigSharedPreferences.SHARE_TYPE, 0),
                    AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, 0))
                    .observe(this, shareSuccessData -> finish());
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the EventBus call made on this activity in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean isLight) {
        // The arguments are ignored; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * 处理自定义事件(微信分享结果)
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Only events with code 1 are handled. Index 0 reports the share and shows the success
        // text, leaving finish to shareSuccessRequest; any other index closes at once.
        if (event.getMessageEventCode() == 1) {
            if (event.getIndex() == 0) {
                shareSuccessRequest();
                FloatingApplication.getInstance().showToast(R.string.string_share_success);
                return;
            }
            finish();
        }
    }


}
