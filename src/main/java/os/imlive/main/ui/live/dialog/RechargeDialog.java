/*
 * A dialog for buying diamonds. Each time it resumes it requests the charge list, fills a
 * three-column grid, preselects an item and shows the account's jewel balance. The user picks an
 * item and one of two H5 pay types, and the recharge button then resolves a catalog code for that
 * pair, creates a charge order tied to the current anchor uid, and hands the returned skip way and
 * URLs to PayWebUtils. A loading fragment and the loading flag keep only one order request pending
 * at a time. onCreate must run before onCreateDialog, because initView uses the adapter and
 * typeface it builds.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CurrencyType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.data.model.ChargeList;
import os.imlive.main.data.model.ChargeOrderInfo;
import os.imlive.main.data.model.ChargeWayInfo;
import os.imlive.main.kt.MobTrackExtKt;
import os.imlive.main.ui.me.wallet.adapter.ChargeListAdapter;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PayWebUtils;
import os.imlive.main.vm.WalletViewModel;

public class RechargeDialog extends BaseDialog {

    @BindView(R.id.recharge_rv)
    RecyclerView rechargeRv;

    @BindView(R.id.btn_ali_pay)
    LinearLayout btnAliPay;

    @BindView(R.id.btn_wx_pay)
    LinearLayout btnWxPay;

    @BindView(R.id.gold_tv)
    AppCompatTextView goldTv;

    /**
     * Host activity captured in onCreate; it supplies the font assets, the fragment manager for
     * the loading dialog and the isFinishing check.
     */
    private FragmentActivity context;
    private ChargeListAdapter chargeListAdapter;
    /**
     * Set by the preselection in handleChargeList, only while still null, and by the adapter's tap
     * callback; recharge does nothing while it is null.
     */
    private ChargeItemInfo currentChargeItemInfo;

    /**
     * Replaced, never mutated, by handleChargeList; the adapter receives each new list through
     * setChargeItemInfoList.
     */
    private List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();
    /**
     * Defaults to the Alipay value to match btnAliPay being selected in initView; onViewClicked
     * keeps it in step with the button states.
     */
    private String payType = "ALIPAYH5";
    /**
     * Set before createCharge and cleared in handleCharge, so repeated presses cannot start a
     * second order while one is pending.
     */
    private boolean loading;

    private Typeface mTypeface;
    private WalletViewModel walletViewModel;
    private PayWebUtils payWebUtils;
    private Unbinder mUnbinder;

    private LoadingDialog mDialog;

    public RechargeDialog() {
    }

    private boolean checkNormally() {
        // True only when the loading dialog exists, is attached and the host activity is not
        // finishing, so dismissal is skipped otherwise.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    private void getChargeList() {
        // Observed with this dialog as lifecycle owner; because onResume calls it, the list and
        // balance are requested again on every resume.
        walletViewModel.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.DIAMOND).observe(this, this::handleChargeList);
    }

    private void getOrderInfo(String payWay) {
        List<ChargeWayInfo> list = currentChargeItemInfo.getList();
        // The code is looked up among the selected item's charge ways; an empty result means no
        // order is made and no loading dialog appears.
        String catalogCodeWithPayType = walletViewModel.getCatalogCodeWithPayType(payWay, list);
        if (!TextUtils.isEmpty(catalogCodeWithPayType) && !loading) {
            loading = true;
            showDialogWith(getString(R.string.recharge_order_info));
            // The anchor uid comes from the application singleton and is sent with the order.
            long anchorUid = FloatingApplication.getInstance().anchorUid;
            walletViewModel.createCharge(catalogCodeWithPayType, anchorUid).observe(this, response -> handleCharge(response, payWay));
        }
    }


    private void handleCharge(BaseResponse<ChargeOrderInfo> response, String payWay) {
        // Runs on success and on failure alike; clearing the loading state first allows a retry
        // after an error.
        cancelDialog();
        loading = false;
        MobTrackExtKt.chargeResultTrack(context, response.getCode(), payWay);
        if (response.succeed()) {
            ChargeOrderInfo chargeOrderInfo = response.getData();
            chargeOrderInfo.getUrl();

            // Created once and reused for later orders, then destroyed in onDestroyView.
            if (payWebUtils == null) {
                payWebUtils = new PayWebUtils(context);
            }
            payWebUtils.pay(chargeOrderInfo.getSkipWay(), payWay, chargeOrderInfo.getUrl(),chargeOrderInfo.getRefererUrl());
            return;
        }
        // 错误情况直接关闭
        dismiss();
    }

    private void handleChargeList(BaseResponse<ChargeList> response) {
        if (response.succeed()) {
            ChargeList data = response.getData();
            // On success with null data nothing changes, and a null item list becomes an empty
            // list so the size checks and the adapter still work.
            if (data != null) {
                if (data.getChargeItemInfoList() != null) {
                    chargeItemInfoList = data.getChargeItemInfoList();

                } else {
                    chargeItemInfoList = new ArrayList<>();
                }

                // Preselect the third item if there is one, otherwise the first
                if (currentChargeItemInfo == null) {
                    if (chargeItemInfoList.size() > 2) {
                        currentChargeItemInfo = chargeItemInfoList.get(2);
                        chargeListAdapter.setSelectIndex(2);

                    } else if (chargeItemInfoList.size() > 0) {
                        currentChargeItemInfo = chargeItemInfoList.get(0);
                        chargeListAdapter.setSelectIndex(0);
                    }
                }
                chargeListAdapter.setChargeItemInfoList(chargeItemInfoList);
                Account account = data.getAccount();
                if (account != null) {
                    goldTv.setText(account.getJewel() + "");
                }
            }
        }else {
            // On failure the server message is shown and the current list and balance stay as they
            // were.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void initView() {
        // The span count 3 is passed to both the layout manager and the decoration, and the 13 dp
        // gap is converted to pixels.
        rechargeRv.setLayoutManager(new GridLayoutManager(context, 3));
        rechargeRv.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(13), 3));
        rechargeRv.setAdapter(chargeListAdapter);

        btnAliPay.setSelected(true);
        goldTv.setTypeface(mTypeface);
    }

    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");

        // The callback only records the tapped item; it becomes the item used for the next
        // recharge press.
        chargeListAdapter = new ChargeListAdapter(chargeItemInfoList, context, mTypeface, (position, item) -> {
            currentChargeItemInfo = item;
        });
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_recharge_2, null);
        // Binding must happen before initView, which uses the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog_GuardList);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width, content height, anchored to the bottom, with no dimming behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views and their click listeners.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if (payWebUtils != null) {
            payWebUtils.destroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getChargeList();
    }

    @OnClick({R.id.btn_ali_pay, R.id.btn_wx_pay, R.id.recharge_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ali_pay:
                // Each pay button deselects the other, so exactly one is selected and payType
                // follows it.
                btnWxPay.setSelected(false);
                btnAliPay.setSelected(true);
                payType = "ALIPAYH5";
                break;

            case R.id.btn_wx_pay:
                btnWxPay.setSelected(true);
                btnAliPay.setSelected(false);
                payType = "WEIXINH5";
                break;

            case R.id.recharge_button:
                // The tracking event fires on every press, even when no item is selected.
                MobAgent.pushRechargeButton(context);
                if (currentChargeItemInfo != null) {
                    getOrderInfo(payType);
                }
                break;
            default:
                break;
        }
    }

    public void showDialogWith(String content) {
        // One LoadingDialog is created lazily and reused; it stays cancelable by the user.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }

        // The isAdded check prevents showing it twice; arguments carry the message text for this
        // showing.
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(content));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

}
