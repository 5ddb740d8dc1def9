/*
 * Shows the user's score balance and a list of items that can be exchanged for it, loading the
 * SCORE list when the screen starts. handleExchangeList fills in the balance, the list and an
 * optional banner, and keeps the ExchangeInfo for later banner clicks. Tapping an item's exchange
 * button opens a confirmation dialog. Confirming runs exchange, which shows a loading dialog,
 * sends the item's catalog code and, on success, refreshes the balance and shows a result dialog.
 * The generated binding routes view clicks into onViewClicked.
 */
package os.imlive.main.ui.me.income.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.DataUtils;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.main.ui.me.income.dialog.ExchangeDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

public class ExchangeListActivity extends BaseActivity {
    @BindView(R.id.tv_num)
    TextView charmNumTv;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.iv_banner)
    ImageView bannerIv;
    @BindView(R.id.ci_close)
    ConstraintLayout dialogCL;

    private UserViewModel userViewModel;
    private ExchangeAdapter adapter;
    /**
     * Sent with the list request, checked again when the response arrives, and passed to the
     * record screen as the tradeAccountType extra.
     */
    public final String accountTypeScore = "SCORE";
    private ExchangeInfo exchangeInfo;
    /**
     * Created lazily by either dialog method and then reused, so the activity holds at most one
     * instance.
     */
    private CommDialog commDialog;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews() {
        // Must run first, because every bound field used below is filled here.
        ButterKnife.bind(this);
        ExtKt.setTypefaceDIN(charmNumTv);
        adapter = new ExchangeAdapter(this);
        adapter.addChildClickViewIds(R.id.tv_exchange);
        // The position indexes the adapter's current data, so the dialog uses the item whose
        // button was tapped.
        adapter.setOnItemChildClickListener((a, v, p) -> showExchangeDialog((ExchangeItemInfo) a.getData().get(p)));
        recyclerView.setLayoutManager(new LinearLayoutManager(ExchangeListActivity.this));
        recyclerView.setAdapter(adapter);
        // The charm exchange hint is shown only the first time
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_SHOW_CHARM_EXCHANGE_DIALOG, true)) {
            // The flag is cleared before the hint is shown, so it stays hidden on later visits
            // even if the user never closes it.
            AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_SHOW_CHARM_EXCHANGE_DIALOG, false);
            dialogCL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        getExchangeList(accountTypeScore);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_exchange_record:
                Intent intent = new Intent(this, ExchangeRecordActivity.class);
                intent.putExtra("tradeAccountType", accountTypeScore);
                startActivity(intent);
                break;
            case R.id.ci_close:
                dialogCL.setVisibility(View.GONE);
                break;
            case R.id.iv_banner:
                // Uses the ExchangeInfo from the last successful list response and opens the URL
                // only when it is non-empty.
                if (!TextUtils.isEmpty(exchangeInfo.getActivityUrl())) {
                    PageRouter.jump(this, exchangeInfo.getActivityUrl());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_exchange_list;
    }


    private void getExchangeList(String accountType) {
        // The account type is captured in the lambda so the handler can tell which list a response
        // belongs to.
        userViewModel.fetchExchangeList(accountType).observe(this, response -> handleExchangeList(response, accountType));
    }

    private void handleExchangeList(BaseResponse<ExchangeInfo> response, String tradeAccountType) {
        if (response.succeed()) {
            exchangeInfo = response.getData();
            if (exchangeInfo != null) {
                Account account = exchangeInfo.getAccount();
                List<ExchangeItemInfo> exchangeItemInfoList = exchangeInfo.getExchangeItemInfoList();
                // The balance is only refreshed when the response carries an account; otherwise
                // the previous text stays.
                if (account != null) {
                    charmNumTv.setText(DataUtils.formatNumber(account.getScore(), "#,###"));
                }
                // A null list becomes an empty one, so setList clears stale rows instead of
                // keeping them.
                if (exchangeItemInfoList == null) {
                    exchangeItemInfoList = new ArrayList<>();
                }
                // Only SCORE responses replace the list; any other type updates just the balance
                // and the banner.
                if (tradeAccountType.equals(accountTypeScore)) {
                    adapter.setList(exchangeItemInfoList);
                }
                // The banner is only ever made visible here, never hidden again, so once shown it
                // stays.
                if (!TextUtils.isEmpty(exchangeInfo.getActivityBannerUrl())) {
                    bannerIv.setVisibility(View.VISIBLE);
                    GlideLoader.loadByType(this, exchangeInfo.getActivityBannerUrl(), bannerIv);
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void exchange(ExchangeItemInfo exchangeItemInfo) {
        // The observer cancels this dialog first, so it closes on both success and failure.
        showDialogWith(R.string.tips_loading);
        userViewModel.exchange(exchangeItemInfo.getCatalogCode())
                .observe(this, response -> {
                    cancelDialog();
                    if (response.succeed()) {
                        Account data = response.getData();
                        if (data != null) {
                            charmNumTv.setText(DataUtils.formatNumber(data.getScore(), "#,###"));
                            // The result dialog's action simulates a banner tap, which goes
                            // through onViewClicked's banner case and opens the activity URL if
                            // there is one. The callback has to return a value, so it returns
                            // null.
                            ExchangeDialog.Companion.showDialog(ExchangeListActivity.this, data, () -> {
                                bannerIv.performClick();
                                return null;
                            });
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }

                });
    }

    private void showExchangeSuccessDialog(String tips) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showOneButtonDialog(tips,
                getString(R.string.tips_exchange_go), getString(R.string.tips_ok), null);
    }

    public void showExchangeDialog(ExchangeItemInfo exchangeItemInfo) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        StringBuffer stringBuffer = new StringBuffer();
        // The message joins, in order: the deduction text, the item's glamour count, the goodlion
        // text, the increase text, the gold count and the gold label. Both counts are formatted
        // with the charm string passed to countFormat.
        stringBuffer.append(getString(R.string.tips_exchange_delete)).append(NumberFormater.countFormat(exchangeItemInfo.getGlamour(), getString(R.string.charm)))
                .append(getString(R.string.goodlion)).append(getString(R.string.tips_exchange_increase))
                .append(NumberFormater.countFormat(exchangeItemInfo.getGold(), getString(R.string.charm))).append(getString(R.string.gold));
        // Confirming first dismisses the dialog, then starts the exchange for the same item.
        commDialog.showDialogComm((v) -> {
            commDialog.dismiss();
            exchange(exchangeItemInfo);
        }, stringBuffer.toString(), null, getString(R.string.tips_cancel), getString(R.string.tips_exchange_ensure), getString(R.string.tips_ok));
    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        // Both arguments are ignored; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this);
    }


}
