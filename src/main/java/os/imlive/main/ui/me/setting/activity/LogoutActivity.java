/*
 * Drives a multi-step account-deletion flow: one page leads either to an asset warning list or
 * straight to the final confirmation, and a checkbox must be ticked before the delete request is
 * sent. loadData fills the notice text and asynchronously builds list from the property response.
 * onViewClicked then switches which content layout is visible. The choice between the asset page
 * and the final page depends on list being non-empty at tap time. A successful logout clears the
 * local login through LoginViewModel, opens LogoutSucceedActivity and finishes this screen.
 */
package os.imlive.main.ui.me.setting.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.PropertyInfo;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.PropertyMode;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.setting.adapter.PropertyAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.MiscViewModel;

public class LogoutActivity extends BaseActivity {

    @BindView(R.id.content_ll1)
    LinearLayout contentLl1;
    @BindView(R.id.content_ll2)
    LinearLayout contentLl2;
    @BindView(R.id.content_ll3)
    LinearLayout contentLl3;
    @BindView(R.id.content_ll4)
    LinearLayout contentLl4;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_end_msg)
    TextView tvEndMsg;
    @BindView(R.id.ck_view)
    CheckBox ckView;
    @BindView(R.id.bt_agree)
    TextView btAgree;
    @BindView(R.id.bt_logout)
    TextView btLogout;
    @BindView(R.id.rv_property)
    RecyclerView rvProperty;
    @BindView(R.id.ck_view_new)
    CheckBox ckViewNew;

    /**
     * One entry per asset kind whose amount is above zero. An empty list means no assets to warn
     * about, and bt_back then skips the asset page.
     */
    private List<PropertyMode> list = new ArrayList<>();
    private PropertyAdapter mAdapter;
    private MiscViewModel miscViewModel;
    private LoginViewModel loginViewModel;

    /**
     * Holds the data from the last successful property response; it is only read inside the
     * loadData callback.
     */
    private PropertyInfo mProperty;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes both models to this activity, so repeated lookups during
        // its lifetime return the same instances.
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void initViews() {
        initContentLl4();
        initContentLl2();
    }

    private void initContentLl2() {
        // The final-page checkbox drives btLogout's enabled state. Ticking it enables the button
        // and unticking disables it again.
        ckViewNew.setOnCheckedChangeListener((compoundButton, b) -> {
            btLogout.setEnabled(b);
        });
    }

    private void initContentLl4() {
        // Same gating on the asset page: btAgree is usable only while ckView is ticked.
        ckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                btAgree.setEnabled(isChecked);
            }
        });

        rvProperty.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PropertyAdapter(this, list);
        rvProperty.setAdapter(mAdapter);
        // Each row gets a 1dp top offset, converted to pixels, which leaves a thin gap above every
        // property item, including the first.
        rvProperty.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DensityUtil.dp2px(1);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt_agree, R.id.bt_logout, R.id.iv_back2, R.id.bt_back, R.id.tv_copy_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
            case R.id.bt_agree:
                contentLl4.setVisibility(View.GONE);
                contentLl2.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_logout:
                // The checkbox is read again here. If it is unticked, a toast asks the user to
                // read the notice and tick it, and no request is sent.
                if (ckViewNew.isChecked()) {
                    logOut();
                } else {
                    FloatingApplication.getInstance().showToast("请仔细阅读注销提示 并勾选确认");
                }
                break;
            case R.id.bt_back:
                // Example: if the response had a key amount of 3 and everything else at 0, list
                // holds one entry and the asset page shows. If the request failed or has not
                // returned yet, list is empty and the flow jumps to the final page.
                if (list.size() > 0) {
                    contentLl1.setVisibility(View.GONE);
                    contentLl4.setVisibility(View.VISIBLE);
                } else {
                    contentLl1.setVisibility(View.GONE);
                    contentLl2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_copy_wx:
                // toggle() fires the checked listener set in initContentLl2, so btLogout's enabled
                // state follows this tap too.
                ckViewNew.toggle();
                break;
        }
    }

    private void logOut() {
        // The dialog is cancelled first thing in the callback, so it closes on both success and
        // failure.
        showDialogWith(R.string.main_logouting);
        miscViewModel.logout().observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                // The local session is cleared before the success screen starts, and finish()
                // removes this page from the back stack.
                loginViewModel.logout();
                startActivity(new Intent(this, LogoutSucceedActivity.class));
                finish();
            } else if (response.getCode() != ResponseCode.F_FAILURE) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_logout;
    }

    @Override
    public void loadData() {
        String format = getResources().getString(R.string.main_logout_message);
        String weChat = CustomerInfoSharedPreferences.getCustomerInfoWechat(this);
        String email = CustomerInfoSharedPreferences.getCustomerInfoEmail(this);
        // The format receives email first, then the WeChat id, and the same text goes into both
        // message views.
        String sendMsg = String.format(format, email, weChat);
        tvMsg.setText(sendMsg);
        tvEndMsg.setText(sendMsg);
        // 拉取账号下的资产
        miscViewModel.getPropertyList().observe(this, response -> {
            if (response.succeed()) {
                mProperty = response.getData();
                if (mProperty != null) {
                    if (mProperty.getJewelAmount() > 0) {
                        list.add(new PropertyMode("钻石未清空", mProperty.getJewelAmount()));
                    }
                    if (mProperty.getKeyAmount() > 0) {
                        list.add(new PropertyMode("宝箱钥匙未清空", mProperty.getKeyAmount()));
                    }
                    if (mProperty.getWishCoinAmount() > 0) {
                        list.add(new PropertyMode("许愿币未清空", mProperty.getWishCoinAmount()));
                    }
                    if (mProperty.getBagGiftAmount() > 0) {
                        list.add(new PropertyMode("背包礼物未清空", mProperty.getBagGiftAmount()));
                    }
                    if (mProperty.getScoreAmount() > 0) {
                        list.add(new PropertyMode("魅点未清空", mProperty.getScoreAmount()));
                    }
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
    }
}
