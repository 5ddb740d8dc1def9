/*
 * Binds a phone number to the current account by SMS code. Sending a code first passes a captcha,
 * and its validation token goes to userViewModel.sms together with the country code and phone.
 * Success starts a 60-second countdown that keeps the send button disabled. The confirm button is
 * enabled only when both fields hold text, and pressing it calls updateNumber. On success it saves
 * the phone, country code and bound flag to preferences, posts an AuthInfoEvent, then fetches
 * identity info to choose the next screen before finishing.
 */
package os.imlive.main.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.config.ActivityResultCode;
import os.imlive.main.data.model.CountryCodeInfo;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.event.AuthInfoEvent;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.PhoneInputFilter;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.login.activity.SelectCountryCodeActivity;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.util.CaptchaConfigurationUtils;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.AuthModel;
import os.imlive.main.vm.UserViewModel;

/**
 * 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_sms_code)
    MyEditText smsCodeEt;
    @BindView(R.id.et_phone)
    MyEditText phoneEt;
    @BindView(R.id.tv_send_sms)
    AppCompatTextView sendPhoneSmsTv;
    @BindView(R.id.tv_country_code)
    AppCompatTextView countryCodeTv;
    @BindView(R.id.btn_bind_phone)
    AppCompatTextView sureBtn;

    /**
     * Kept so onDestroy can release it. Each tap on send replaces it with a new captcha.
     */
    Captcha captcha;

    private CountDownTimer mTimer;
    private UserViewModel userViewModel;
    /**
     * Read from the "isContinue" intent extra, default false. It is passed on unchanged to
     * AccountSafeActivity after a successful bind.
     */
    private boolean mIsContinue;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mIsContinue = getIntent().getBooleanExtra("isContinue", false);
        // Runs 60 000 ms with 1 000 ms ticks, and each tick shows whole seconds left; for example,
        // 59 500 ms left shows 59. onFinish restores the idle send text and re-enables the button.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the update when the bound view is null at the time a tick fires.
                if (sendPhoneSmsTv == null) {
                    return;
                }
                String sendAgainStr = getResources().getString(R.string.auth_wait_for_send_sms);
                sendPhoneSmsTv.setText(String.format(sendAgainStr, millisUntilFinished / 1000));
                sendPhoneSmsTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (sendPhoneSmsTv == null) {
                    return;
                }
                sendPhoneSmsTv.setText(R.string.auth_retrievePasswordSend);
                sendPhoneSmsTv.setEnabled(true);
            }
        };
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the code field shows that field's drawable and hides the phone
                // field's. It then rechecks whether the confirm button can be enabled.
                smsCodeEt.setEditTextDrawable();
                phoneEt.setEditTextDrawableGone();
                refreshSureBtn(BindPhoneActivity.this);
            }
        });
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
                smsCodeEt.setEditTextDrawableGone();
                refreshSureBtn(BindPhoneActivity.this);
                // The send button's state changes only while its label is one of the two idle
                // texts. During a countdown the label shows the remaining seconds, so this return
                // keeps typing from re-enabling sending early.
                String text = sendPhoneSmsTv.getText().toString().trim();
                if (!text.equals(getString(R.string.auth_retrievePasswordSend)) && !text.equals(getString(R.string.dialog_email_send_captcha))) {
                    return;
                }
                // An empty phone field disables sending, and any text enables it.
                sendPhoneSmsTv.setEnabled(phoneEt.length() > 0);
            }
        });

        phoneEt.setOnFocusChangeListener(getOnFocusListener(true));
        smsCodeEt.setOnFocusChangeListener(getOnFocusListener(false));

        SoftInputUtil.show(this, phoneEt);
    }

    private View.OnFocusChangeListener getOnFocusListener(boolean isPhone) {
        // One factory serves both fields: isPhone chooses which field's drawable follows that
        // field's focus. The drawable is shown while the field is focused and hidden otherwise.
        return (v, hasFocus) -> {
            if (isPhone) {
                if (!phoneEt.hasFocus()) {
                    phoneEt.setEditTextDrawableGone();
                } else {
                    phoneEt.setEditTextDrawable();
                }
            } else {
                if (!smsCodeEt.hasFocus()) {
                    smsCodeEt.setEditTextDrawableGone();
                } else {
                    smsCodeEt.setEditTextDrawable();
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ActivityResultCode.SELECT_COUNTRY_REQUEST) {
                // The chosen country returns as a CountryCodeInfo extra named "country". Its code
                // is shown with a leading plus, so 86 becomes "+86". That label text is later read
                // back as the country code sent to the server.
                CountryCodeInfo info = (CountryCodeInfo) data.getExtras().get("country");
                countryCodeTv.setText("+" + info.getCountryCode());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks once the activity is gone. The last captcha
        // built is destroyed as well.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (captcha != null) {
            captcha.destroy();
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind_phone:
                bindPone();
                break;
            case R.id.tv_country_code:
                startActivityForResult(new Intent(this, SelectCountryCodeActivity.class), ActivityResultCode.SELECT_COUNTRY_REQUEST);
                break;
            case R.id.keyboard_done_tv:
                SoftInputUtil.hide(this, phoneEt);
                break;
            case R.id.tv_send_sms:
                // A new captcha is built on every tap of send. Only a non-empty validate token
                // goes on to request the SMS. Close and error callbacks do nothing, so the send
                // button keeps its state.
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this, new CaptchaListener() {
                    @Override
                    public void onValidate(String result, final String validate, String msg) {
                        if (!TextUtils.isEmpty(validate)) {
                            if (phoneEt != null) {
                                // Posting with zero delay runs sendSmsAfterCaptcha on the main
                                // thread in a later message, after the captcha callback has
                                // returned.
                                phoneEt.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendSmsAfterCaptcha(BindPhoneActivity.this, validate);
                                    }
                                }, 0);
                            }
                        }
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }

                    @Override
                    public void onReady() {

                    }
                });
                break;
        }
    }

    /**
     * Static entry point that forwards to the activity's private setBtnEnable. Both text watchers
     * call it after every edit.
     */
    public static void refreshSureBtn(BindPhoneActivity activity) {
        activity.setBtnEnable();
    }

    private void setBtnEnable() {
        boolean enable = smsCodeEt.length() > 0 && phoneEt.length() > 0;
        sureBtn.setEnabled(enable);
    }

    public static void sendSmsAfterCaptcha(BindPhoneActivity activity, String validate) {
        activity.sms(validate);
    }

    /**
     * The country code is read from the label including its plus sign, and the phone is trimmed.
     * When the response arrives, cancelDialog runs first. Success starts the countdown, while
     * failure shows the server message and leaves the send button as it was.
     */
    private void sms(String validate) {
        String countryCode = countryCodeTv.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        userViewModel.sms(countryCode, phone, validate).observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                mTimer.start();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Shows a progress dialog and sends the trimmed country code, phone and SMS code to
     * updateNumber. When the response arrives, it always toasts the server message, whether or not
     * the bind succeeded.
     */
    private void bindPone() {
        showDialogWith(R.string.dialog_phone_bind);
        String phone = phoneEt.getText().toString().trim();
        String countryCode = countryCodeTv.getText().toString().trim();
        String smsCode = smsCodeEt.getText().toString().trim();
        userViewModel.updateNumber(countryCode, phone, smsCode).observe(this, response -> {
            cancelDialog();
            FloatingApplication.getInstance().showToast(response.getMsg());
            if (response.succeed()) {
                //保存手机号和国家码
                UserInfoSharedPreferences.setAppInfoString(this, UserInfoSharedPreferences.PHONE, phone);
                UserInfoSharedPreferences.setAppInfoString(this, UserInfoSharedPreferences.COUNTRY_CODE, countryCode);
                //更新绑定手机信息状态
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, true);
                EventBus.getDefault().post(new AuthInfoEvent());
                //查询实名,跳转
                ViewModelProvider viewModelProvider = new ViewModelProvider(this);
                AuthModel authModel = viewModelProvider.get(AuthModel.class);
                // A second request chooses the next screen: authStatus 0 opens RealNameActivity,
                // and 1 opens AccountSafeActivity with mIsContinue. Any other value opens nothing,
                // but the activity still finishes. If the request fails or returns no data, the
                // activity stays open.
                authModel.fetchIdentityInfo().observe(this, identityResponse -> {
                    if (identityResponse.succeed()) {
                        IdentityInfo data = identityResponse.getData();
                        if (data != null) {
                            switch (data.getAuthStatus()) {
                                case 0:
                                    startActivity(new Intent(this, RealNameActivity.class));
                                    break;
                                case 1:
                                    Intent intent = new Intent(this, AccountSafeActivity.class);
                                    intent.putExtra("isContinue", mIsContinue);
                                    startActivity(intent);
                                    break;
                            }
                            finish();
                        }
                    }
                });
            }
        });
    }
}
