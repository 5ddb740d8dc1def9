/*
 * Shows a bottom-anchored dialog listing items that exchange one of three score balances for gold.
 * On creation it sends three list requests, one per account type. Each response stores its item
 * list in its own slot and overwrites all three balances. glamourType picks which balance and list
 * are shown, and tapping the switcher cycles it while showGlamour redraws both. Tapping an item's
 * exchange button asks for confirmation, then sends the exchange, refreshes the balances from the
 * returned account and opens a result dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.DataUtils;
import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ExchangeInfo;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.main.ui.me.income.dialog.ExchangeDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.UserViewModel;

/**
 * 兑换
 */
public class ExchangeListDialog extends BaseDialog {

    /**
     * The bound views are valid only between ButterKnife.bind in onCreateDialog and unbind in
     * onDestroyView.
     */
    @BindView(R.id.bt_service)
    ImageView btService;
    @BindView(R.id.banner_iv)
    ImageView bannerIv;

    @BindView(R.id.glamour_tv_2)
    TextView glamourTv;
    @BindView(R.id.rv_2)
    RecyclerView rv;
    @BindView(R.id.fresh_layout)
    SmartRefreshLayout freshLayout;

    private ExchangeAdapter exchangeAdapter;
    private Context context;
    private Unbinder mUnbinder;
    private UserViewModel userViewModel;

    /**
     * The guild balance is a float while the other two are long. showGlamour truncates it with an
     * int cast, so 1234.9 displays as 1,234.
     */
    private float glamourFamily = 0;  // 公会
    private long glamourLive = 0;    // 直播
    private long glamourInvite = 0;    // 邀请

    /**
     * Currency codes passed to fetchExchangeList and compared in handleExchangeList to choose the
     * list slot.
     */
    private final String accountTypeScore = "SCORE";
    private final String accountTypeGuildScore = "GUILDSCORE";
    private final String accountTypeInviteScore = "INVITESCORE";

    /**
     * One item list per balance: exchangeItemInfoList for SCORE, exchangeItemInfoList1 for
     * INVITESCORE, and exchangeItemInfoList2 for any other code; the only other code requested is
     * GUILDSCORE. The lists start empty so showGlamour can run before any response arrives.
     */
    private List<ExchangeItemInfo> exchangeItemInfoList = new ArrayList<>();
    private List<ExchangeItemInfo> exchangeItemInfoList1 = new ArrayList<>();
    private List<ExchangeItemInfo> exchangeItemInfoList2 = new ArrayList<>();

    /**
     * Overwritten by every successful list response, so it holds whichever of the three arrived
     * last. The banner image and the banner's click target both come from it.
     */
    private ExchangeInfo exchangeInfo;
    /**
     * Created on first use and reused for every confirmation.
     */
    private CommDialog commDialog;

    /**
     * 0 shows the live score with the SCORE list, 1 the invite score with the INVITESCORE list,
     * and 2 the guild score with the GUILDSCORE list.
     */
    private int glamourType;//只记录显示的类型


    /**
     * Runs after the user confirms in showExchangeDialog. On success with an account, all three
     * balances are replaced from it and the view is redrawn before the result dialog opens. A
     * success without account data shows a fixed toast, and a failure shows the server message
     * only when canToast allows that code.
     */
    private void exchange(ExchangeItemInfo itemInfo) {
        userViewModel.exchange(itemInfo.getCatalogCode()).observe(this, response -> {
            if (response.succeed()) {
                Account accountResult = response.getData();
                if (accountResult != null) {
                    glamourLive = accountResult.getScore();
                    glamourFamily = accountResult.getGuildScore();
                    glamourInvite = accountResult.getInviteScore();
                    showGlamour();
                    // The callback triggers the banner click, which opens the activity URL if one
                    // is set. The bannerIv check covers the case where the views are already
                    // unbound. Returning null satisfies the Kotlin function type that returns
                    // Unit.
                    ExchangeDialog.Companion.showDialog(requireContext(), accountResult, () -> {
                        if (bannerIv != null) {
                            bannerIv.performClick();
                        }
                        return null;
                    });
                } else {
                    FloatingApplication.getInstance().showToast(R.string.exchange_list_toast_exchange);
                }
            } else {
                if (RequestExtKt.canToast(response.getCode())) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }


    /**
     * 兑换列表
     */
    private void getExchangeList(String currencyCode) {
        // Observed with this dialog as the lifecycle owner, so the response is not delivered once
        // the dialog is destroyed.
        userViewModel.fetchExchangeList(currencyCode).observe(this, response -> handleExchangeList(response, currencyCode));

    }

    private void handleExchangeList(BaseResponse<ExchangeInfo> response, String currencyCode) {
        // freshLayout.b() is called on every response, success or failure, before any data is
        // read.
        freshLayout.finishRefresh();
        if (response.succeed()) {
            exchangeInfo = response.getData();
            if (exchangeInfo != null) {
                Account accountResult = exchangeInfo.getAccount();
                List<ExchangeItemInfo> exchangeItemInfos = exchangeInfo.getExchangeItemInfoList();
                if (accountResult != null) {
                    glamourLive = accountResult.getScore();
                    glamourFamily = accountResult.getGuildScore();
                    // Every response, whatever its currency code, replaces all three balances with
                    // the values from its account.
                    glamourInvite = accountResult.getInviteScore();
                }
                // A missing list becomes an empty one, so neither the slot nor the adapter ever
                // gets null.
                if (exchangeItemInfos == null) {
                    exchangeItemInfos = new ArrayList<>();
                }
                if (currencyCode.equals(accountTypeScore)) {
                    this.exchangeItemInfoList = exchangeItemInfos;
                } else if (currencyCode.equals(accountTypeInviteScore)) {
                    this.exchangeItemInfoList1 = exchangeItemInfos;
                } else {
                    this.exchangeItemInfoList2 = exchangeItemInfos;
                }
                // The banner is only ever made visible here and never hidden again; an empty URL
                // leaves it as it was.
                if (!TextUtils.isEmpty(exchangeInfo.getActivityBannerUrl())) {
                    bannerIv.setVisibility(View.VISIBLE);
                    GlideLoader.loadByType(getContext(), exchangeInfo.getActivityBannerUrl(), bannerIv);
                }
                // Redraws for the selected type. A response for another type still updates the
                // balance text, but the list shown stays the one for the selected type.
                showGlamour();
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(exchangeAdapter);
        // Pull-to-refresh is disabled; the lists load from the three requests sent in
        // onCreateDialog.
        freshLayout.setEnabled(false);
        // The cast needs context to be a ComponentActivity; context is set from getActivity in
        // onCreate.
        btService.setOnClickListener(v -> CustomerExtKt.goCustomer((ComponentActivity) context));

        ExtKt.setTypefaceDIN(glamourTv);

        // The first draw shows zero balances and empty lists until responses arrive.
        showGlamour();


        bannerIv.setOnClickListener(v -> {
            // Reads exchangeInfo from the latest list response. The banner becomes visible only
            // after a response that carries a banner URL, so a tap normally follows one.
            if (TextUtils.isEmpty(exchangeInfo.getActivityUrl())) {
                return;
            }
            PageRouter.jump(getActivity(), exchangeInfo.getActivityUrl());
        });

    }


    /**
     * Builds the confirmation text from the item's glamour price and gold amount, each passed
     * through countFormat with the milli_string_desc suffix.
     */
    private void showExchangeDialog(ExchangeItemInfo itemInfo) {
        if (commDialog == null) {
            commDialog = new CommDialog(getActivity());
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getString(R.string.exchange_price_desc));
        stringBuffer.append(NumberFormater.countFormat(itemInfo.getGlamour(), getString(R.string.milli_string_desc)));
        stringBuffer.append(getString(R.string.diamond));
        stringBuffer.append(getString(R.string.exchange_desc));
        stringBuffer.append(NumberFormater.countFormat(itemInfo.getGold(), getString(R.string.milli_string_desc)));
        stringBuffer.append(getString(R.string.gold));
        // Confirming dismisses the prompt first and then sends the exchange for this item.
        commDialog.showDialogComm((View.OnClickListener) v -> {
            commDialog.dismiss();
            exchange(itemInfo);
        }, stringBuffer.toString(), null,
                getString(R.string.cancel), getString(R.string.confirm_exchange), getString(R.string.ok));
    }


    private void showExchangeSuccessDialog(String msg1) {
        if (commDialog == null) {
            commDialog = new CommDialog(context);
        }
        commDialog.showOneButtonDialog(msg1,
                getString(R.string.exchange_success),
                getString(R.string.ok), null);
    }


    /**
     * Picks the balance and the list from glamourType. Numbers use the #,### pattern, so 1234567
     * shows as 1,234,567.
     */
    private void showGlamour() {
        if (glamourType == 0) {
            glamourTv.setText(DataUtils.formatNumber(glamourLive, "#,###"));
            exchangeAdapter.setList(exchangeItemInfoList);
        } else if (glamourType == 1) {
            glamourTv.setText(DataUtils.formatNumber(glamourInvite, "#,###"));
            exchangeAdapter.setList(exchangeItemInfoList1);
        } else {
            glamourTv.setText(DataUtils.formatNumber((int) glamourFamily, "#,###"));
            exchangeAdapter.setList(exchangeItemInfoList2);
        }

    }


    /**
     * Cycles glamourType from 0 to 1 to 2 and back to 0, then redraws. No request is sent, so the
     * list shown is whatever the last response stored for that type.
     */
    @OnClick({2131298147})
    public void onViewClicked() {
        if (glamourType == 0) {
            glamourType = 1;
        } else if(glamourType == 1) {
            glamourType = 2;
        } else{
            glamourType = 0;
        }
        showGlamour();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        exchangeAdapter = new ExchangeAdapter(context);
        exchangeAdapter.addChildClickViewIds(R.id.tv_exchange);
        exchangeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExchangeItemInfo itemInfo = exchangeAdapter.getItem(position);
            showExchangeDialog(itemInfo);
        });

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_exchange, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Theme_Self_Dialog);
        dialog.setContentView(view);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true); // 点击外部可关闭

        Window window = dialog.getWindow();
        if (window != null) {
            // On tablets the dialog is a fixed-width rounded card inset from the end and bottom
            // edges. On phones it spans the full width with no inset. Both layouts anchor to the
            // bottom end.
            if(DeviceUtil.isTablet(context)){
                View layRoot = view.findViewById(R.id.ll_root);
                layRoot.setBackgroundResource(R.drawable.bg_dialog_r20);

                int margin = getResources().getDimensionPixelSize(R.dimen.item_margin_20);
                window.setLayout(getResources().getDimensionPixelSize(R.dimen.pk_dialog_w), WindowManager.LayoutParams.WRAP_CONTENT);
                window.getDecorView().setPadding(0, 0, margin, margin);
                window.setGravity(Gravity.END | Gravity.BOTTOM);
            } else {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setGravity(Gravity.END | Gravity.BOTTOM);
            }

            // The screen behind the dialog is not dimmed.
            window.setDimAmount(0);

        }

        // initView must run after bind because it uses the bound views. The three requests run in
        // parallel and may return in any order.
        initView();
        getExchangeList(accountTypeScore);
        getExchangeList(accountTypeGuildScore);
        getExchangeList(accountTypeInviteScore);
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateDialog, which sets mUnbinder, never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
