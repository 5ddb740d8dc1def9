/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. initVariables
 * sets up a 60-second resend countdown and observes the view model's login state and SMS
 * parameter. initViews adds text watchers that enable the send and login buttons only when the
 * needed fields have text. Sending goes captcha, then sendSmsCode, then sms(), and the countdown
 * starts only when that request succeeds. login() asks the view model for the account list and
 * passes it to dealWithAccountList with three callbacks: one fills an intent, one logs in with a
 * chosen account id, and one fills an SMSLoginParam.
 */
package os.imlive.main.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.config.ActivityResultCode;
import os.imlive.main.data.http.param.SMSLoginParam;
import os.imlive.main.data.model.CountryCodeInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.PhoneInputFilter;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.util.CaptchaConfigurationUtils;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.LoginViewModel;

public class PhoneSMSLoginActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    MyEditText phoneEt;
    @BindView(R.id.country_code_tv)
    AppCompatTextView mCountryCodeTv;
    @BindView(R.id.sms_code_edt)
    MyEditText mSMSCodeEdt;
    @BindView(R.id.send_sms_tv)
    AppCompatTextView mSendSMSTv;
    @BindView(R.id.login_tv)
    AppCompatTextView mLoginTv;

    /**
     * Counts down from 60 s in 1 s ticks; it starts only after an SMS request succeeds and is
     * cancelled in onDestroy.
     */
    private CountDownTimer mTimer;
    private LoginViewModel mLoginViewModel;
    /**
     * Set in initViews only when the IS_WEB_OPEN flag is true, so it can stay null; login() turns
     * null or empty into "".
     */
    private String inviteRedpackCode;
    /**
     * Holds the captcha built on the latest send tap so onDestroy can destroy it.
     */
    Captcha captcha;

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_sms_login;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Each tick passes the remaining whole seconds into the format string and keeps the button
        // disabled; for example, 42,500 ms left shows 42. onFinish restores the idle label and
        // re-enables the button.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unbind sets the view fields to null, and timer callbacks can still arrive after
                // that, so a null button is skipped.
                if (mSendSMSTv == null) {
                    return;
                }
                String sendSms = getResources().getString(R.string.phone_sms_login_send_sms);
                mSendSMSTv.setText(String.format(sendSms, millisUntilFinished / 1000));
                mSendSMSTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (mSendSMSTv == null) {
                    return;
                }
                mSendSMSTv.setText(R.string.phone_sms_login_send_sms_tv);
                mSendSMSTv.setEnabled(true);
            }
        };
        ViewModelProvider provider = new ViewModelProvider(this);
        mLoginViewModel = provider.get(LoginViewModel.class);
        // Every login state the view model emits goes through dealWithLoginResponse; the callback
        // only has side effects, so it returns null.
        mLoginViewModel.getLoginState().observe(this, response -> {
            LoginExtKt.dealWithLoginResponse(this, response, false, type -> {
                if (response.getState() == 1) {
                    // remember the phone number after a successful login
                    UserInfoSharedPreferences.setAppInfoString(this, "account", phoneEt.getText().toString());
                }
                return null;
            });
        });

        // Each SMS parameter the view model publishes opens ChooseUserActivity with loginWay 3,
        // type 0 and the parameter. getIntentFunction puts the same extras on its intent and adds
        // autoLogin.
        mLoginViewModel.getSmsParam().observe(this, param -> {
            Intent intent = new Intent(PhoneSMSLoginActivity.this, ChooseUserActivity.class);
            intent.putExtra("loginWay", 3);
            intent.putExtra("type", 0);
            intent.putExtra("param", param);
            startActivity(intent);
        });
    }

    @Override
    public void initViews() {
        mSMSCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a code shows this field's drawable, hides the phone field's drawable, and
                // checks again whether login can be enabled.
                mSMSCodeEdt.setEditTextDrawable();
                phoneEt.setEditTextDrawableGone();
                refreshLoginButton(PhoneSMSLoginActivity.this);
            }
        });
        // Android runs InputFilters before the text is committed, so the watcher below only sees
        // text that PhoneInputFilter has passed.
        phoneEt.setFilters(new InputFilter[]{new PhoneInputFilter()});
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneEt.setEditTextDrawable();
                mSMSCodeEdt.setEditTextDrawableGone();
                refreshLoginButton(PhoneSMSLoginActivity.this);
                // The send button is changed here only while it shows one of its two idle labels.
                // During a countdown its text is the seconds format, so typing cannot enable it
                // before the countdown ends.
                String sendText = mSendSMSTv.getText().toString().trim();
                if (sendText.equals(getString(R.string.phone_sms_login_send_sms_tv))
                    || sendText
                    .equals(getString(R.string.phone_sms_login_after_text_changed))) {
                    // Clearing the number after a countdown has ended disables sending again,
                    // because the length becomes 0.
                    mSendSMSTv.setEnabled(phoneEt.length() > 0);
                }
            }
        });
        // Each field gets its own listener, picked by the boolean flag.
        phoneEt.setOnFocusChangeListener(getOnFocusListener(true));
        mSMSCodeEdt.setOnFocusChangeListener(getOnFocusListener(false));
        SoftInputUtil.show(this, phoneEt);
        if (AppConfigSharedPreferences
            .getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences
                .getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.iv_close, R.id.country_code_tv, R.id.send_sms_tv, R.id.login_tv, R.id.hide_input_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // A send tap first builds a captcha, and the SMS is requested only when the captcha
            // returns a non-empty validate token.
            case R.id.send_sms_tv:
                MobAgent.pushClickGetSms(this);
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this, new CaptchaListener() {
                    @Override
                    public void onValidate(final String result, final String validate, String msg) {
                        if (!TextUtils.isEmpty(validate)) {
                            if (phoneEt != null) {
                                // A delay of 0 queues the request on the main thread's message
                                // queue, so it runs after this callback returns and only while
                                // phoneEt is still bound.
                                phoneEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendSmsCode(PhoneSMSLoginActivity.this, validate);
                                    }
                                }, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.logError("captcha error:" + msg);
                    }

                    @Override
                    public void onClose(Captcha.CloseType type) {

                    }

                    @Override
                    public void onReady() {
                    }
                });
                break;
            case R.id.country_code_tv:
                // The chosen country comes back through onActivityResult.
                startActivityForResult(new Intent(this, SelectCountryCodeActivity.class), ActivityResultCode.SELECT_COUNTRY_REQUEST);
                break;
            case R.id.login_tv:
                MobAgent.pushClickPhoneLogin(this);
                login();
                break;
            case R.id.hide_input_tv:
                SoftInputUtil.hide(this, phoneEt);
                break;
            case R.id.iv_close:
                // The keyboard is hidden before finishing so it does not stay on the next screen.
                SoftInputUtil.hide(this, phoneEt);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the country picker is handled. The code is shown with a
        // leading plus, so 86 becomes "+86", and this text, plus sign included, is what sms() and
        // login() send.
        if (resultCode == Activity.RESULT_OK
            && requestCode == ActivityResultCode.SELECT_COUNTRY_REQUEST) {
            CountryCodeInfo countryCodeInfo = (CountryCodeInfo) data.getExtras().get("country");
            mCountryCodeTv.setText("+" + countryCodeInfo.getCountryCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running once the screen is gone.
        mTimer.cancel();
        if (captcha != null) {
            captcha.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty field is filled, so a number typed before the country picker stays.
        if (TextUtils.isEmpty(getIntent().getStringExtra("login_account")) && phoneEt.length() == 0) {
            phoneEt.setText(UserInfoSharedPreferences.getAppInfoString(this, "account", ""));
        }
    }

    /**
     * The returned listener ignores the focus flag passed in and reads hasFocus() again, showing
     * the field's drawable only while that field is focused.
     */
    private View.OnFocusChangeListener getOnFocusListener(final boolean isPhone) {
        return (view, b) -> {
            if (isPhone) {
                if (phoneEt == null) {
                    return;
                }
                if (!phoneEt.hasFocus()) {
                    phoneEt.setEditTextDrawableGone();
                } else {
                    phoneEt.setEditTextDrawable();
                }
            } else {
                if (mSMSCodeEdt == null) {
                    return;
                }
                if (!mSMSCodeEdt.hasFocus()) {
                    mSMSCodeEdt.setEditTextDrawableGone();
                } else {
                    mSMSCodeEdt.setEditTextDrawable();
                }
            }
        };
    }

    /**
     * The static wrapper lets the anonymous text watchers reach the private setLoginBtnEnable.
     */
    public static void refreshLoginButton(PhoneSMSLoginActivity target) {
        target.setLoginBtnEnable();
    }

    /**
     * Only emptiness is checked here, so any non-empty number and code enable login.
     */
    private void setLoginBtnEnable() {
        mLoginTv.setEnabled(
            mSMSCodeEdt.length() > 0
                &&
                phoneEt.length() > 0
        );
    }

    public static void sendSmsCode(PhoneSMSLoginActivity target, String validate) {
        target.sms(validate);
    }

    /**
     * Sends the trimmed country code text and phone number with the captcha token, and each call
     * observes a new LiveData. cancelDialog runs on both outcomes: success starts the 60-second
     * countdown, and failure shows the server's message as a toast.
     */
    private void sms(String validate) {
        mLoginViewModel
            .sms(mCountryCodeTv.getText().toString().trim(),
                phoneEt.getText().toString().trim(), validate)
            .observe(
                this,  response -> {
                    if (response.succeed()) {
                        cancelDialog();
                        mTimer.start();
                    } else {
                        cancelDialog();
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }

                });

    }

    /**
     * The trimmed inputs are read once, so every callback below uses the same values even if the
     * fields change while the request is in progress.
     */
    private void login() {
        showDialog();
        String country_code = mCountryCodeTv.getText().toString().trim();
        String phone_number = phoneEt.getText().toString().trim();
        String sms_code = mSMSCodeEdt.getText().toString().trim();
        String invite_code = TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode;

        // The callbacks are used by dealWithAccountList under the label "Phone". The last one
        // fills an SMSLoginParam from the same inputs with type 1.
        mLoginViewModel
            .getMyAccountList(country_code, phone_number, sms_code,
                invite_code).observe(this, response -> LoginExtKt
                .dealWithAccountList(this, "Phone",
                    response,
                    getIntentFunction(country_code, phone_number, sms_code),
                    dealLoginFunction(country_code, phone_number, sms_code,
                        invite_code),
                    (smsLoginParam) -> {
                        smsLoginParam.setContryCode(country_code);
                        smsLoginParam.setPhoneNum(phone_number);
                        smsLoginParam.setSmsCode(sms_code);
                        smsLoginParam.setType(1);
                        return null;
                    }));
    }

    /**
     * The inviteRedpackCode parameter hides the field of the same name, so this login uses the
     * non-null invite_code that login() passed in, together with the chosen account id.
     */
    @NonNull
    private Function1<Long, Unit> dealLoginFunction(String country_code, String phone_number, String sms_code, String inviteRedpackCode) {
        return (id) -> {
            mLoginViewModel
                .smsLogin(PhoneSMSLoginActivity.this, country_code, phone_number,
                    sms_code,
                    inviteRedpackCode, id);
            return null;
        };
    }

    /**
     * Unlike dealLoginFunction, this callback reads the inviteRedpackCode field, which can be
     * null, and uses 0 as the account id; it also sets autoLogin to true.
     */
    @NonNull
    private Function1<Intent, Unit> getIntentFunction(String country_code, String phone_number, String sms_code) {
        return intent -> {
            SMSLoginParam smsLoginParam = new SMSLoginParam(country_code,
                phone_number, sms_code,
                inviteRedpackCode, 0L);
            intent.putExtra("loginWay", 3);
            intent.putExtra("type", 0);
            intent.putExtra("param", smsLoginParam);
            intent.putExtra("autoLogin", true);
            return null;
        };
    }
}
