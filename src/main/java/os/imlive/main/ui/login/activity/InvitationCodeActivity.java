/*
 * Final registration step, where the user can enter an optional invitation code. It uses a
 * RegisterParam passed in the "info" extra. initVariables reads the extra, creates a
 * LoginViewModel and a SearchViewModel, and observes the login state. initViews keeps the done
 * button enabled only while the trimmed code is non-empty. Tapping done or skip sets the channel
 * invite code (the entered text, or empty) and calls register. Login state 1 starts a fetch of
 * recommended anchors, and its result decides between RecommendFollowActivity and MainActivity.
 */
package os.imlive.main.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.RegisterParam;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.SearchViewModel;

public class InvitationCodeActivity extends BaseActivity {

    @BindView(R.id.tv_invitation_code)
    MyEditText tvInvitationCode;
    @BindView(R.id.tv_done)
    AppCompatTextView tvDone;

    private LoginViewModel mLoginViewModel;
    private SearchViewModel mSearchViewModel;

    private RegisterParam registerParam;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null when the activity starts without the extra. In that case both buttons in onClick do
        // nothing.
        registerParam = (RegisterParam) getIntent().getSerializableExtra("info");
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        // Observed for this activity's lifecycle. State 1 moves on to the recommendation fetch,
        // state 2 shows the response message, and any other state only dismisses the dialog.
        mLoginViewModel.getLoginState().observe(this, (response) -> {
            cancelDialog();
            switch (response.getState()) {
                case 1:
                    fetchRecommendAnchorsRegister();
                    break;
                case 2:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
                default:
                    cancelDialog();
                    break;
            }
        });
    }
    private void fetchRecommendAnchorsRegister() {
        // Any successful result with at least one user opens RecommendFollowActivity. Null data,
        // an empty list or a failed response all go to MainActivity instead.
        mSearchViewModel.fetchRecommendAnchorsRegister(0, 9).observe(this, res -> {
            if (res.succeed()) {
                List<?> users = (List<?>) res.getData();
                if (users != null && users.size() > 0) {
                    startActivity(true);
                } else {
                    startActivity(false);
                }
            } else {
                startActivity(false);
            }

        });
    }
    @Override
    public void setStatusBar(int statusColor, boolean isDarkStatus) {
        // Ignores both parameters and always applies StatusBarUtil's immersive style.
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initViews() {
        // Runs once before the watcher is attached so the button starts in the right state, for
        // example disabled while the field is empty.
        setDoneStatus();
        tvInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                InvitationCodeActivity target = InvitationCodeActivity.this;
                // Re-checks the button after every edit through the static forwarder.
                refreshDoneStatus(target);
            }
        });
    }

    @Override
    public void loadData() {
    }

    /**
     * Dispatched for the done button and for the skip view, as wired by the matching binding
     * class.
     */
    @OnClick({R.id.tv_done, 2131300291})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) {
            if (registerParam != null) {
                // Handles a null Editable and trims, so input of only spaces counts as empty.
                String code = tvInvitationCode.getText() != null ? tvInvitationCode.getText().toString().trim() : "";
                // Whitespace-only input is rejected here with a toast, and register is not called.
                if (TextUtils.isEmpty(code)) {
                    FloatingApplication.getInstance().showToast("请输入推荐人的暗号");
                    return;
                }
                registerParam.setChannelInviteCode(code);
                mLoginViewModel.register(InvitationCodeActivity.this, registerParam);
            }
        } else if (id == 2131300291) {
            // Skip: register without an invitation code
            if (registerParam != null) {
                // Explicitly resets the code to empty, so a code set by an earlier done attempt is
                // not sent by mistake.
                registerParam.setChannelInviteCode("");
                mLoginViewModel.register(InvitationCodeActivity.this, registerParam);
            }
        }
    }

    /**
     * Static helpers that only forward to the instance. The TextWatcher calls refreshDoneStatus.
     */
    public static void refreshDoneStatus(InvitationCodeActivity activity) {
        activity.setDoneStatus();
    }

    public static void returnToMain(InvitationCodeActivity activity) {
        activity.toMain();
    }

    private void setDoneStatus() {
        // Uses the same null and trim rule as onClick, so the button state matches what would be
        // submitted.
        String code = tvInvitationCode.getText() == null ? "" : tvInvitationCode.getText().toString().trim();
        if (code.length() > 0) {
            tvDone.setEnabled(true);
            tvDone.setTextColor(getResources().getColor(R.color.color_base_shang_mai_application));
        } else {
            tvDone.setEnabled(false);
            tvDone.setTextColor(getResources().getColor(R.color.color_invitation_code_done));
        }
    }

    /**
     * Overloads Activity.startActivity with a boolean. Inside the Runnable, the call with an
     * Intent still resolves to the platform method.
     */
    private void startActivity(boolean isRecommend) {
        // If tvDone is already null, nothing is posted and no navigation happens.
        if (tvDone != null) {
            // A zero delay still defers navigation to a later pass of the main message queue, so
            // it does not run inside the LiveData callback.
            tvDone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRecommend) {
                        Intent intent = new Intent(InvitationCodeActivity.this, RecommendFollowActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the existing task, so Back
                        // cannot return to the registration screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        returnToMain(InvitationCodeActivity.this);
                    }
                }
            }, 0);
        }
    }

    private void toMain() {
        // Starts MainActivity without flags and finishes only this activity, so earlier activities
        // in the task stay on the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public static android.content.Intent newIntent(android.content.Context context, RegisterParam param) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        // Stores the parameter under "info", the key that initVariables reads back with
        // getSerializableExtra.
        intent.putExtra("info", param);
        return intent;
    }

}
