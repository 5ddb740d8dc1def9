/*
 * The sign-in screen. It offers one-click login with the SIM's number (NetEase QuickLogin), QQ,
 * WeChat and, through "other login", phone number with an SMS code (PhoneSMSLoginActivity). The
 * user has to accept the user agreement and privacy policy (both open in WebViewActivity) before
 * any login starts. Each login first asks the server for the accounts tied to the credential and
 * goes through LoginExt's dealWithAccountList (choose an account, restore or delete a deactivated
 * one, or log in directly); the login result goes through dealWithLoginResponse. A LogoutInfo
 * passed in (kicked, banned, logged out) is shown first; an account passed in is kept as the last
 * used account.
 *
 * Clicks come from LoginActivity_ViewBinding, which binds eight views by id to onClick. The roles
 * given to those ids below are the layout's login entries as this class reads them.
 */
package os.imlive.main.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.LogoutParam;
import os.imlive.main.data.model.AuthInfo;
import os.imlive.main.data.model.LogoutInfo;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.share.ShareOperationInterface;
import os.imlive.main.share.TencentQq;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.CaptchaConfigurationUtils;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.miyu.wxapi.WXEntryActivity;

/**
 * Extends WXEntryActivity so WeChat auth results reach onEvent, and implements
 * ShareOperationInterface so TencentQq can report QQ auth back through onAuthBackActivity and
 * onAuthError. The view model and TencentQq made in initVariables are what the click handlers
 * later use.
 */
public class LoginActivity extends WXEntryActivity implements ShareOperationInterface {

    /** Lets the one-click login page send the user to the other login ways. */
    public interface OnOtherLoginListener {
        void clickOtherLogin();
    }

    /**
     * Read in initViews as a Parcelable LogoutInfo; when the extra is absent, showLogoutInfo gets
     * null and shows nothing.
     */
    public static final String EXTRA_LOGOUT_INFO = "logoutInfo";
    /**
     * newIntentWithAccount stores "" for a null account, and every reader skips empty values, so
     * "" means no account.
     */
    public static final String EXTRA_ACCOUNT = "login_account";

    // Click targets bound by LoginActivity_ViewBinding.
    static final int ID_QQ_LOGIN = R.id.qq_login;
    static final int ID_WECHAT_LOGIN = R.id.wechat_login;
    static final int ID_USER_AGREEMENT = R.id.user_agreement;
    static final int ID_PRIVACY_POLICY = R.id.privacy_policy;
    static final int ID_OTHER_LOGIN = R.id.other_login;
    static final int ID_ONE_CLICK_LOGIN = R.id.one_click_login;
    /**
     * The check box and the area around it both flip mAgreed; only the check box's selected state
     * shows the result.
     */
    static final int ID_AGREE_CHECK = R.id.agree_check;
    static final int ID_AGREE_AREA = R.id.agree_area;

    /** WeChat's auth result arrives from WXEntryActivity as a MessageEvent with this code. */
    private static final int EVENT_WECHAT_AUTH_CODE = 2;
    /** Login-way codes that ChooseUserActivity understands. */
    private static final int LOGIN_WAY_ONE_CLICK = 0;
    /**
     * Each login-way code is used twice per login: as the "loginWay" intent extra and as the
     * LogoutParam type. QQ's code is also the third argument of getQQUserList.
     */
    private static final int LOGIN_WAY_QQ = 1;
    private static final int LOGIN_WAY_WECHAT = 2;

    /**
     * Created once in initVariables, where its login-state LiveData is observed with this activity
     * as owner. Results posted there go to dealWithLoginResponse.
     */
    private LoginViewModel mLoginViewModel;
    /**
     * Built with this activity as both context and callback; its iUiListener is handed to the
     * Tencent SDK in onActivityResult.
     */
    private TencentQq mTencentQq;
    private Unbinder mUnbinder;
    /**
     * Starts false on every creation and is not saved, so agreement is asked again each time the
     * screen is made. It gates one-click, WeChat and QQ login only.
     */
    private boolean mAgreed;
    /**
     * Stays "" unless the IS_WEB_OPEN flag is set; it goes into each account-choice intent and
     * each direct login call.
     */
    private String mInviteRedpackCode = "";

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * A null info adds no extra, which is the same as calling newIntent(context).
     */
    public static Intent newIntent(Context context, LogoutInfo info) {
        Intent intent = newIntent(context);
        if (info != null) {
            intent.putExtra(EXTRA_LOGOUT_INFO, info);
        }
        return intent;
    }

    /**
     * Null becomes "", which initVariables and goPhoneLogin both treat as no account.
     */
    public static Intent newIntentWithAccount(Context context, String account) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_ACCOUNT, account == null ? "" : account);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void initVariables(Bundle extras) {
        // The login state is observed here, before any click can start a login, so no result is
        // missed.
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mLoginViewModel.getLoginState().observe(this, response ->
                LoginExtKt.dealWithLoginResponse(this, response, false, null));
        mTencentQq = new TencentQq(this, this);
        // The invite code is read only when the flag is true; otherwise mInviteRedpackCode keeps
        // its "" default.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            mInviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // An empty or missing account is skipped, so a value stored under "account" earlier is not
        // overwritten with "".
        if (!TextUtils.isEmpty(account)) {
            UserInfoSharedPreferences.setAppInfoString(this, "account", account);
        }
    }

    @Override
    public void initViews() {
        // The Unbinder is kept so onDestroy can detach the click bindings.
        mUnbinder = ButterKnife.bind(this);
        // Paints the check box as unselected at start, because mAgreed is false on creation.
        updateAgreeState();
        showLogoutInfo(getIntent().getParcelableExtra(EXTRA_LOGOUT_INFO));
    }

    @Override
    public void loadData() {
    }

    /**
     * Shows nothing if the info is null or its content is empty. An empty title falls back to
     * R.string.tips; for example, a kicked notice with content and no title gets the tips title.
     * The button's listener does nothing extra.
     */
    private void showLogoutInfo(@Nullable LogoutInfo info) {
        if (info == null || TextUtils.isEmpty(info.getContent())) {
            return;
        }
        new CommDialog(this).showOneButtonDialog(info.getContent(), getString(R.string.confirm),
                TextUtils.isEmpty(info.getTitle()) ? getString(R.string.tips) : info.getTitle(), v -> {
                });
    }

    /**
     * The agreement toggle, the two documents and "other login" are handled before checkAgreed, so
     * they work without agreement. One-click, WeChat and QQ pass through checkAgreed, which toasts
     * and blocks them until the user agrees.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == ID_AGREE_CHECK || id == ID_AGREE_AREA) {
            // Each tap flips the flag once, so tapping the box and then the area returns it to its
            // previous state.
            mAgreed = !mAgreed;
            updateAgreeState();
        } else if (id == ID_USER_AGREEMENT) {
            startActivity(WebViewActivity.newIntent(this, os.imlive.main.data.http.UrlConfig.getUserAgreement()));
        } else if (id == ID_PRIVACY_POLICY) {
            startActivity(WebViewActivity.newIntent(this, os.imlive.main.data.http.UrlConfig.getPrivacyPolicy()));
        } else if (id == ID_OTHER_LOGIN) {
            goPhoneLogin();
        } else if (checkAgreed()) {
            if (id == ID_ONE_CLICK_LOGIN) {
                oneClickLogin();
            } else if (id == ID_WECHAT_LOGIN) {
                wxlogin();
            } else if (id == ID_QQ_LOGIN) {
                // Starts QQ auth. The result comes back through onActivityResult and the Tencent
                // SDK to onAuthBackActivity or onAuthError.
                mTencentQq.start();
            }
        }
    }

    private void updateAgreeState() {
        View check = findViewById(ID_AGREE_CHECK);
        // Guards against a layout without the check view; mAgreed still changes, only its look is
        // skipped.
        if (check != null) {
            check.setSelected(mAgreed);
        }
    }

    /**
     * Returns the flag unchanged and shows the "agree first" toast when it is false.
     */
    private boolean checkAgreed() {
        if (!mAgreed) {
            FloatingApplication.getInstance().showToast(R.string.login_agree_first);
        }
        return mAgreed;
    }

    /**
     * Forwards the account extra only when it is non-empty. This activity stays open beneath the
     * SMS screen.
     */
    private void goPhoneLogin() {
        Intent intent = new Intent(this, PhoneSMSLoginActivity.class);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (!TextUtils.isEmpty(account)) {
            intent.putExtra(EXTRA_ACCOUNT, account);
        }
        startActivity(intent);
    }

    // ---- one-click login ------------------------------------------------------------------

    private void oneClickLogin() {
        // The progress dialog goes up before the token request; the error path below closes it.
        // goPhoneLogin is handed over as a callback that the utility can use to switch to SMS
        // login.
        showDialogWith("");
        CaptchaConfigurationUtils.QuickLogineGetToken(this, new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String token, String accessToken) {
                // Both token callbacks are moved to the main thread, because they touch the
                // dialog, toasts and LiveData observers.
                runOnUiThread(() -> onOneClickToken(token, accessToken));
            }

            @Override
            public void onGetTokenError(String token, int code, String msg) {
                runOnUiThread(() -> {
                    cancelDialog();
                    // An empty SDK message falls back to R.string.one_click_login_fail.
                    FloatingApplication.getInstance().showToast(TextUtils.isEmpty(msg) ? getString(R.string.one_click_login_fail) : msg);
                });
            }
        }, this::goPhoneLogin);
    }

    private void onOneClickToken(String token, String accessToken) {
        // The list is observed with this activity as owner. dealWithAccountList gets three
        // callbacks: fill the account-choice intent, log in directly with a chosen uid, and fill a
        // LogoutParam for restoring or deleting. Note the argument order, accessToken then token,
        // which quickLogin repeats.
        mLoginViewModel.getOneClickUserList(accessToken, token).observe(this, response ->
                LoginExtKt.dealWithAccountList(this, "OneClick", response,
                        intent -> {
                            intent.putExtra("loginWay", LOGIN_WAY_ONE_CLICK);
                            // Every login way shown here puts "type" 0 into its account-choice
                            // intent.
                            intent.putExtra("type", 0);
                            intent.putExtra("accessToken", accessToken);
                            intent.putExtra("token", token);
                            intent.putExtra("inviteRedpackCode", mInviteRedpackCode);
                            // Each callback is a Kotlin Function1, so it must return
                            // Unit.INSTANCE.
                            return Unit.INSTANCE;
                        },
                        uid -> {
                            // The uid is the one dealWithAccountList picked or received from the
                            // user.
                            mLoginViewModel.quickLogin(this, accessToken, token, mInviteRedpackCode, uid);
                            return Unit.INSTANCE;
                        },
                        logoutParam(param -> {
                            param.setAccessToken(accessToken);
                            param.setToken(token);
                            param.setType(LOGIN_WAY_ONE_CLICK);
                        })));
    }

    // ---- WeChat ---------------------------------------------------------------------------

    @Override
    public void onEvent(MessageEvent event) {
        // The super call runs first, so WXEntryActivity's own handling still happens. Only events
        // with code 2 go any further.
        super.onEvent(event);
        if (event == null || event.getMessageEventCode() != EVENT_WECHAT_AUTH_CODE) {
            return;
        }
        Object code = event.getMessageEventObject();
        // A code that is not a String, or is empty, is dropped before any dialog is shown, so
        // nothing is left to cancel.
        if (code instanceof String && !TextUtils.isEmpty((String) code)) {
            onWechatCode((String) code);
        }
    }

    private void onWechatCode(String code) {
        showDialogWith("");
        // The same WeChat code is reused for the list call, the choice intent, the direct login
        // and the LogoutParam.
        mLoginViewModel.getWechatUserList(code, "my_login", mInviteRedpackCode).observe(this, response ->
                LoginExtKt.dealWithAccountList(this, "WeChat", response,
                        intent -> {
                            intent.putExtra("loginWay", LOGIN_WAY_WECHAT);
                            intent.putExtra("type", 0);
                            intent.putExtra("code", code);
                            intent.putExtra("inviteRedpackCode", mInviteRedpackCode);
                            return Unit.INSTANCE;
                        },
                        uid -> {
                            mLoginViewModel.wxLogin(this, code, mInviteRedpackCode, uid);
                            return Unit.INSTANCE;
                        },
                        logoutParam(param -> {
                            param.setCode(code);
                            param.setType(LOGIN_WAY_WECHAT);
                        })));
    }

    // ---- QQ -------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ login results are passed to the Tencent SDK with TencentQq's listener; other
        // request codes are left to super.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mTencentQq.iUiListener);
        }
    }

    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int type) {
        // An empty token returns before showDialogWith, so no dialog is left open. The type
        // argument is not used.
        if (authInfo == null || TextUtils.isEmpty(authInfo.getToken())) {
            FloatingApplication.getInstance().showToast(R.string.qq_login_fail);
            return;
        }
        String token = authInfo.getToken();
        showDialogWith("");
        // The openid is used only for this account-list call; the later steps carry just the
        // token.
        mLoginViewModel.getQQUserList(token, authInfo.getOpenid(), LOGIN_WAY_QQ).observe(this, response ->
                LoginExtKt.dealWithAccountList(this, "QQ", response,
                        intent -> {
                            intent.putExtra("loginWay", LOGIN_WAY_QQ);
                            intent.putExtra("type", 0);
                            // The QQ token goes under the same "accessToken" key that one-click
                            // login uses.
                            intent.putExtra("accessToken", token);
                            intent.putExtra("inviteRedpackCode", mInviteRedpackCode);
                            return Unit.INSTANCE;
                        },
                        uid -> {
                            mLoginViewModel.qqLogin(this, token, mInviteRedpackCode, uid);
                            return Unit.INSTANCE;
                        },
                        logoutParam(param -> {
                            param.setQQToken(token);
                            param.setType(LOGIN_WAY_QQ);
                        })));
    }

    @Override
    public void onAuthError(String msg, int type) {
        // The dialog is cancelled whether or not one was showing. An empty message closes it
        // without a toast.
        cancelDialog();
        if (!TextUtils.isEmpty(msg)) {
            FloatingApplication.getInstance().showToast(msg);
        }
    }

    // Shares are not started from this screen; their callbacks have nothing to do here.

    @Override
    public void onShareSuccess(Object msg, int type) {
    }

    @Override
    public void onShareError(Object msg, int type) {
    }

    @Override
    public void onShareCancel(Object msg, int type) {
    }

    // ---------------------------------------------------------------------------------------

    private interface LogoutParamFiller {
        /**
         * A void filler lets the call sites write plain Java lambdas.
         */
        void fill(LogoutParam param);
    }

    @NonNull
    private static Function1<LogoutParam, Unit> logoutParam(LogoutParamFiller filler) {
        return param -> {
            filler.fill(param);
            return Unit.INSTANCE;
        };
    }

    @Override
    public void onDestroy() {
        // Unbinding happens before super.onDestroy. Setting the field to null makes a repeated
        // onDestroy skip unbind; a second unbind would throw "Bindings already cleared".
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
