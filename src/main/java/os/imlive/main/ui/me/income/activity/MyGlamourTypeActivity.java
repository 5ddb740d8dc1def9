/*
 * Shows withdrawable amounts for one of three income kinds, and routes the withdraw button through
 * a phone-binding check and an identity check. glamourType comes from the intent; newIntent builds
 * it with a value of 0, 1 or 2. This value picks both the header styling in initViews and the type
 * string sent by getWithdrawData. The data is fetched again on every onResume, stored in
 * withdrawCashInfo and rendered by setContent. The click handler reads the same field to decide
 * where the withdraw button leads.
 */
package os.imlive.main.ui.me.income.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.WithdrawCashInfo;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.RealNameActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.WithdrawModel;

public class MyGlamourTypeActivity extends BaseActivity {
    @BindView(R.id.can_withdraw_today_tv)
    TextView canWithdrawTodayTv;
    @BindView(R.id.can_withdraw_tv)
    TextView canWithdrawTv;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.withdraw_btn)
    TextView withdrawBtn;
    @BindView(R.id.invite_detail_tv)
    TextView inviteDetailTv;
    @BindView(R.id.glamour_type_ll)
    LinearLayout glamourTypeLl;
    @BindView(R.id.glamour_type_remain_value_tv)
    AppCompatTextView glamourTypeRemainValueTv;
    @BindView(R.id.glamour_type_tv)
    AppCompatTextView glamourTypeTv;
    @BindView(R.id.glamour_type_remain_tv)
    AppCompatTextView glamourTypeRemainTv;
    private Typeface mTypeface;
    /**
     * 0 is the default kind, 1 is invite income and 2 is guild. Any value other than 0 or 1 is
     * sent as GUILDSCORE.
     */
    private int glamourType;
    private CommDialog commDialog;
    private WithdrawModel withdrawModel;
    /**
     * Null until the first successful fetch. While it is null, the withdraw button triggers a
     * refetch with a loading dialog.
     */
    private WithdrawCashInfo withdrawCashInfo;

    /**
     * Maps glamourType to the type string and observes the fetch. The dialog is cancelled on any
     * response. On failure, withdrawCashInfo keeps its last value and only a toast is shown.
     */
    private void getWithdrawData(boolean isShowDialog) {
        if (isShowDialog) {
            showDialogWith(R.string.loading);
        }
        String glamourTypeStr;
        if (glamourType == 0) {
            glamourTypeStr = "SCORE";
        } else if (glamourType == 1) {
            glamourTypeStr = "INVITESCORE";
        } else {
            glamourTypeStr = "GUILDSCORE";
        }
        withdrawModel.fetchWithdrawCashInfo(glamourTypeStr).observe(MyGlamourTypeActivity.this, resp -> {
            cancelDialog();
            if (resp.succeed()) {
                withdrawCashInfo = resp.getData();
                setContent();
            } else {
                FloatingApplication.getInstance().showToast(resp.getMsg());
            }
        });
    }

    /**
     * Does nothing until data has arrived. The guild type shows the guild score as plain text; the
     * other types show the remaining score through NumberFormater.
     */
    private void setContent() {
        if (withdrawCashInfo != null) {
            canWithdrawTv.setText(withdrawCashInfo.getRemainTotalAmt() + "");
            canWithdrawTodayTv.setText(withdrawCashInfo.getRemainTodayAmt() + "");
            if (glamourType == 2) {
                // 公会魅力值
                glamourTypeRemainValueTv.setText(withdrawCashInfo.getGuildScore() + "");
            } else {
                glamourTypeRemainValueTv.setText(NumberFormater.format(withdrawCashInfo.getRemainScore()));
            }
        }
    }

    /**
     * Builds the intent with the same extra key that initVariables reads. A missing extra falls
     * back to type 0.
     */
    public static Intent newIntent(Context context, int glamourType) {
        Intent intent = new Intent(context, MyGlamourTypeActivity.class);
        intent.putExtra("glamourType", glamourType);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_glamour_type;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        glamourType = getIntent().getIntExtra("glamourType", 0);
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-BlackItalic.otf");
        withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }

    @Override
    public void initViews() {
        canWithdrawTodayTv.setTypeface(mTypeface);
        canWithdrawTv.setTypeface(mTypeface);
        glamourTypeRemainValueTv.setTypeface(mTypeface);
        // Uses the same 0/1/2 split as getWithdrawData. Only type 1 shows the invite detail link,
        // and type 0 keeps the background from the layout.
        if (glamourType == 1) {
            // 我的收益（邀请收益）
            glamourTypeTv.setText(R.string.invite_income);
            glamourTypeRemainTv.setText(R.string.team_remain_invite_income);
            withdrawBtn.setTextColor(getResources().getColor(R.color.color_204));
            inviteDetailTv.setVisibility(View.VISIBLE);
            glamourTypeLl.setBackgroundResource(R.drawable.bg_pink_1_pic);
        } else if (glamourType == 2) {
            // 公会魅力值
            glamourTypeTv.setText(R.string.guild_charm_income);
            glamourTypeRemainTv.setText(R.string.guild_remain_charm);
            withdrawBtn.setTextColor(getResources().getColor(R.color.color_base));
            inviteDetailTv.setVisibility(View.GONE);
            glamourTypeLl.setBackgroundResource(R.drawable.bg_base_1_pic);
        } else {
            // 我的收益（魅力）
            glamourTypeTv.setText("我的收益（魅力）");
            glamourTypeRemainTv.setText(R.string.team_remain_glamour_value);
            withdrawBtn.setTextColor(getResources().getColor(R.color.color_255));
            inviteDetailTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        String wechat = String.format(getResources().getString(R.string.kefuwechat), CustomerInfoSharedPreferences.getCustomerInfoWechat(this));
        tvWechat.setText("如遇问题请联系官方客服");
    }

    /**
     * Refetches without a dialog each time the screen returns to the foreground, so the amounts
     * and the check flags come from the latest response.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWithdrawData(false);
    }

    @OnClick({R.id.back_iv, R.id.invite_detail_tv, R.id.withdraw_btn, R.id.withdraw_cash_record_tv, R.id.contact_service_us_tv,R.id.cualication_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.invite_detail_tv: { // 邀请明细
                Intent intent = new Intent(this, InviteDetailActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.withdraw_btn: {
                // With no data yet, this tap only starts a fetch with a dialog; the user must tap
                // again after the data arrives.
                if (withdrawCashInfo == null) {
                    getWithdrawData(true);
                    return;
                }
                // The phone check comes before the identity check. The dialog's confirm button
                // opens BindPhoneActivity when no phone is stored locally and RealNameActivity
                // otherwise. The empty-string default makes a missing preference count as unbound.
                if (!withdrawCashInfo.isBoundPhone()) {
                    // 未绑定手机号码
                    CommDialog commDialog = new CommDialog(this);
                    commDialog.showDialogComm(v -> {
                        commDialog.dismiss();
                        Intent intent;
                        String phone = UserInfoSharedPreferences.
                                getAppInfoString(this, UserInfoSharedPreferences.PHONE, "");
                        if (phone.equals("")) {
                            //如果没有绑定手机就转到绑定手机界面
                            intent = new Intent(this, BindPhoneActivity.class);
                            intent.putExtra("isContinue",true);
                        }else{
                            // 实名验证
                            intent = new Intent(this, RealNameActivity.class);
                        }
                        startActivity(intent);
                    }, R.string.realname_rule, null, R.string.btn_got,
                            R.string.cancel, R.string.realname_checking_info);
                    return;
                }
                // Verified users open the withdraw page in a web view. Others get a dialog, reused
                // across clicks, that leads to the ID card upload with the real-name info from the
                // last fetch.
                if (withdrawCashInfo.isAuthedIdentity()) {
                    // 打开提现页面
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", UrlConfig.getWithdrawFollow());
                    startActivity(intent);
                } else {
                    // 未实名认证
                    if (commDialog == null) {
                        commDialog = new CommDialog(this);
                    }
                    commDialog.showDialogComm(v -> {
                        commDialog.dismiss();
                        Intent intent = new Intent(this, UploadIDCardActivity.class);
                        intent.putExtra("realNameInfo", withdrawCashInfo.getRealNameInfo());
                        startActivity(intent);
                    }, R.string.realname_rule, null, R.string.btn_got,
                            R.string.cancel, R.string.realname_checking_info);
                }
                break;
            }
            case R.id.withdraw_cash_record_tv: { // 提现记录
                Intent intent = new Intent(this, WithdrawCashRecordActivity.class);
                // Passes glamourType on under the same extra key.
                intent.putExtra("glamourType", glamourType);
                startActivity(intent);
                break;
            }
            case R.id.contact_service_us_tv: {
                CustomerExtKt.goCustomer(this);
                break;
            }
            case R.id.cualication_btn:{
                // Jumps only when data exists and the exchange URL is non-empty; otherwise the tap
                // does nothing.
                if(withdrawCashInfo!=null && withdrawCashInfo.getCharmExchangeUrl() !=null
                    && !TextUtils.isEmpty(withdrawCashInfo.getCharmExchangeUrl()))
                    PageRouter.jump(this,withdrawCashInfo.getCharmExchangeUrl());
                break;
            }
        }
    }

    @Override
    public void setStatusBar(int color, boolean isActionBar) {
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
