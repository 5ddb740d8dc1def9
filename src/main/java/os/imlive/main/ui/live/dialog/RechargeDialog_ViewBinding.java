/*
 * Binds RechargeDialog's views and click handlers to an inflated root and undoes that on unbind.
 * The two pay buttons and the recharge button all route through debouncing listeners to the single
 * onViewClicked, which switches on the view id. The clickable views are kept in fields so unbind
 * can detach their listeners. ButterKnife.bind in onCreateDialog creates the instance, and
 * onDestroyView calls unbind.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class RechargeDialog_ViewBinding implements Unbinder {
    /**
     * Nulled on unbind, which then marks the binding as already cleared.
     */
    private RechargeDialog target;

    private View btnAliPayView;
    private View btnWxPayView;
    private View rechargeButtonView;

    @UiThread
    public RechargeDialog_ViewBinding(RechargeDialog target, View source) {
        this.target = target;

        View view;
        target.rechargeRv = Utils.findRequiredViewAsType(source, R.id.recharge_rv, "field 'rechargeRv'", RecyclerView.class);
        // The description names both the field and the method for error messages, because this
        // view is both stored and wired to a listener.
        view = Utils.findRequiredView(source, R.id.btn_ali_pay, "field 'btnAliPay' and method 'onViewClicked'");
        target.btnAliPay = Utils.castView(view, R.id.btn_ali_pay, "field 'btnAliPay'", LinearLayout.class);
        btnAliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'btnWxPay' and method 'onViewClicked'");
        target.btnWxPay = Utils.castView(view, R.id.btn_wx_pay, "field 'btnWxPay'", LinearLayout.class);
        btnWxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", AppCompatTextView.class);

        // The recharge button has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.recharge_button, "method 'onViewClicked'");
        rechargeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        (target).rechargeRv = null;
        (target).btnAliPay = null;
        (target).btnWxPay = null;
        (target).goldTv = null;

        // Removing the listeners means the views no longer reach the dialog through onViewClicked.
        btnAliPayView.setOnClickListener(null);
        btnAliPayView = null;
        btnWxPayView.setOnClickListener(null);
        btnWxPayView = null;
        rechargeButtonView.setOnClickListener(null);
        rechargeButtonView = null;
    }
}
