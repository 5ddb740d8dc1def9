/*
 * Takes a four-character code in one of three modes picked by intent extras: "check" compares it
 * with a code fetched from the server, "youth" sends it to turn youth mode off, and otherwise it
 * is typed twice and then sent to turn youth mode on. A hidden EditText takes the input. Its
 * TextWatcher mirrors the input length onto four dot views and, at exactly four characters, hands
 * off to startCheck, closeYouthMode or openYouthMode. A successful change is saved to shared
 * preferences, posted on EventBus and updates the usage timer through startRecordTime before the
 * activity finishes.
 */
package os.imlive.main.ui.me.setting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.lifecycle.StatisticalObserver;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.MiscViewModel;

public class YouthSetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.title_ext_tv)
    AppCompatTextView titleExtTv;
    @BindView(R.id.password_tip_tv)
    AppCompatTextView passwordTipTv;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.input_tv1)
    TextView inputTv1;
    @BindView(R.id.input_tv2)
    TextView inputTv2;
    @BindView(R.id.input_tv3)
    TextView inputTv3;
    @BindView(R.id.input_tv4)
    TextView inputTv4;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.tip_tv2)
    TextView tipTv2;
    @BindView(R.id.uid_tv)
    TextView uidTv;
    @BindView(R.id.bt_service)
    ImageView btService;

    /**
     * First entry in set mode, held until the confirming entry; while empty, the next four
     * characters are taken as the first entry.
     */
    private String password;
    /**
     * Code fetched in check mode; it stays null until the response arrives, and until then every
     * check fails.
     */
    private String originPwd;
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Time of the last back press in check mode. Starting at 0, the first press always only shows
     * the exit tip.
     */
    private long mExitTime;
    private MiscViewModel miscViewModel;
    /**
     * check takes precedence over youth wherever both are tested; with both false the screen sets
     * a new code.
     */
    private boolean check;
    private boolean youth;

    @Override
    public int getLayoutID() {
        return R.layout.activity_youth_set_password;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        check = getIntent().getBooleanExtra("check", false);
        youth = getIntent().getBooleanExtra("youth", false);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        requestPwd();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        String s = getResources().getString(R.string.setting_uid);
        long userId = UserManager.getInstance().getMyShortUid();
        uidTv.setText(String.format(s, userId));
        uidTv.setVisibility(View.VISIBLE);
        // Check mode keeps the default titles and shows both tip areas; the other two modes set
        // their own titles and prompt text.
        if (check) {
            titleExtTv.setText("青少年模式保护中");
            tipTv2.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.VISIBLE);
        }else {
            if (youth){
                titleTv.setText(R.string.YouthEnv);
                titleExtTv.setText(R.string.YouthEnv);
                passwordTipTv.setText(R.string.setYouthPasswordTip);
                llTip.setVisibility(View.VISIBLE);
            }else {
                titleTv.setText(R.string.YouthSetPwd);
                titleExtTv.setText(R.string.youth_input_pwd);
                passwordTipTv.setText(R.string.setPasswordTip);
                llTip.setVisibility(View.GONE);
            }
        }

        // List order matches character positions, so character i of the input lights dot i.
        textViewList.add(inputTv1);
        textViewList.add(inputTv2);
        textViewList.add(inputTv3);
        textViewList.add(inputTv4);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = inputEt.getText().toString().trim();
                char[] valueChars = content.toCharArray();
                // For example "12" gives length 2, so dots 0 and 1 show ● and dots 2 and 3 are
                // cleared. Leading or trailing spaces are trimmed away and not counted.
                int length = TextUtils.isEmpty(content) ? 0 : valueChars.length;
                for (int i = 0; i < 4; i++) {
                    if (i < length) {
                        textViewList.get(i).setText("●");
                    } else {
                        textViewList.get(i).setText("");
                    }
                }
                // Only exactly four characters hand off; a fifth character gives length 5 and
                // nothing is sent.
                if (length == 4) {
                    if (check){
                        startCheck(content);
                    }else {
                        if (youth){
                            closeYouthMode(content);
                        }else {
                            // The first entry is kept, the second one must confirm it
                            if (TextUtils.isEmpty(password)) {
                                password = content;
                                titleExtTv.setText(R.string.YouthConfirmPwd);
                                // Clearing the field fires afterTextChanged again with empty
                                // content, which blanks the dots and, at length 0, hands off
                                // nothing.
                                inputEt.setText("");
                            } else {
                                // A mismatch only shows a toast: password keeps the first entry
                                // and the field is not cleared.
                                openYouthMode(content);
                            }
                        }
                    }

                }
            }
        });
        SoftInputUtil.show(this, inputEt);
        // Touching the background hides the soft keyboard
        findViewById(R.id.home_bg).setOnTouchListener((v, event) -> {
            // Asks the parent not to take over this gesture; returning false leaves the touch
            // unconsumed for the view's own handling.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SoftInputUtil.hide(this, inputEt);
            }
            return false;
        });
    }

    private void closeYouthMode(String s) {
        showDialogWith(R.string.LoadingTip);
        // The second argument is 0 here and 1 in openYouthMode. The loading dialog is cancelled
        // before the result is checked, so it closes on failure too.
        miscViewModel.setYouthMode(s,0).observe(this, res -> {
            cancelDialog();
            if (res.succeed()) {
                UserInfoSharedPreferences.setAppInfoBoolean(this,UserInfoSharedPreferences.IS_YOUTH,false);
                EventBus.getDefault().post(new YouthModeChangeEvent(false));
                // Passing 0 makes startRecordTime stop the observer rather than reset it.
                startRecordTime(0);
                finish();
            } else {
                FloatingApplication.getInstance().showToast(res.getMsg());
            }
        });
    }

    private void startCheck(String content) {

        // An empty or still-null originPwd fails, so an entry made before the fetch finishes is
        // rejected.
        if (!TextUtils.isEmpty(originPwd) && originPwd.equals(content)) {
            startRecordTime(System.currentTimeMillis());
            finish();
        } else {
            // Clearing the field blanks all four dots so the user can retry from the first.
            inputEt.setText("");
            FloatingApplication.getInstance().showToast(getString(R.string.YouthCheckPwd));
        }
    }

    private void openYouthMode(String s) {
        // Compared with the first entry held in password from the watcher.
        if (s.equals(password)) {
            showDialogWith(R.string.LoadingTip);
            miscViewModel.setYouthMode(s,1).observe(this, res -> {
                cancelDialog();
                if (res.succeed()) {
                    UserInfoSharedPreferences.setAppInfoBoolean(this,UserInfoSharedPreferences.IS_YOUTH,true);
                    EventBus.getDefault().post(new YouthModeChangeEvent(true));
                    startRecordTime(System.currentTimeMillis());
                    finish();
                } else {
                    FloatingApplication.getInstance().showToast(res.getMsg());
                }
            });

        } else {
            FloatingApplication.getInstance().showToast(R.string.youth_set_password_toast_open_youth_mode);
        }
    }


    /**
     * Only the sign of time is used: any value above 0 resets the StatisticalObserver and 0 or
     * less stops it. The over-time flag is cleared in both cases.
     */
    private void startRecordTime(long time) {
        KV.setBoolean(UserInfoSharedPreferences.YOUTH_USED_OVER_TIME,false);
        if(time > 0){
            StatisticalObserver.INSTANCE.reset(false);
        }else{
            StatisticalObserver.INSTANCE.stop();
        }
    }

    @Override
    public void onBackPressed() {
        if (check){
            // Two presses within 2000 ms leave the app. For example, a press recorded at 10000
            // followed by one at 11500 (1500 apart) closes MainActivity and this screen; a
            // follow-up at 12500 instead would only show the tip again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                FloatingApplication.getInstance().showToast(R.string.ExitTip);
                mExitTime = System.currentTimeMillis();
            } else {
                Activity MainActivity = FloatingApplication.getInstance().getActivity(MainActivity.class);
                // The null check covers the case where no MainActivity instance is returned.
                if (MainActivity != null) {
                    MainActivity.finish();
                }
                finish();
            }
        }else {
            finish();
        }

    }

    private void requestPwd() {
        if (check){
            // Only check mode fetches the code; each emitted result overwrites originPwd with the
            // code in res.getData().
            miscViewModel.getYouthPwd().observe(this, res -> originPwd = res.getData().getPwd());
        }
    }

    /**
     * Nothing is loaded here; the stored code is requested from initVariables.
     */
    @Override
    public void loadData() {

    }

    @OnClick({R.id.bt_service, R.id.back_view, R.id.hide_input_view, R.id.show_input_view,R.id.customer_view})
    public void onViewClicked(View view) {
        // bt_service and customer_view share the customer-service path; back_view goes through
        // onBackPressed, so check mode's two-press rule applies to it too.
        switch (view.getId()) {
            case R.id.bt_service:
            case R.id.customer_view:
                CustomerExtKt.goCustomer(YouthSetPasswordActivity.this);
                break;
            case R.id.back_view:
                onBackPressed();
                break;
            case R.id.hide_input_view:
                SoftInputUtil.hide(this, inputEt);
                break;
            case R.id.show_input_view:
                SoftInputUtil.show(this, inputEt);
                break;
            default:
                break;
        }
    }
}
