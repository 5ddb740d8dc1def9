/*
 * Binding of activity_recharge_pay_order: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ActivityRechargePayOrderBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

/**
 * Along with eleven views, it holds three bindable variables read by the layout: m, vm and click.
 * Their setters are abstract so ActivityRechargePayOrderBindingImpl can mark each one dirty and
 * schedule a rebind.
 */
public abstract class ActivityRechargePayOrderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivClose;

    @NonNull
    public final AppCompatTextView actvAmount;

    @NonNull
    public final AppCompatTextView actvCopy;

    @NonNull
    public final AppCompatTextView actvRechargeTitle;

    @NonNull
    public final AppCompatTextView actvShouldPay;

    @NonNull
    public final AppCompatTextView actvShouldPayTitle;

    @NonNull
    public final AppCompatTextView actvSubmit;

    @NonNull
    public final AppCompatTextView actvTitle;

    @NonNull
    public final AppCompatTextView actvUid;

    @NonNull
    public final LinearLayout llUid;

    @NonNull
    public final RecyclerView rvPayType;

    /**
     * Written only through setM; getM returns it as held, or null before the first set.
     */
    @Bindable
    protected os.imlive.main.data.model.ChargeItemInfo mM;

    /**
     * Its observable fields feed the texts and the uid row; changing vm switches what is observed
     * at the next pass.
     */
    @Bindable
    protected os.imlive.main.vm.WalletViewModel mVm;

    /**
     * Read when a view is clicked, not when views are bound.
     */
    @Bindable
    protected os.imlive.main.ui.me.wallet.activity.PayOrderActivity.ProxyClick mClick;

    /**
     * _localFieldCount is 6 in the Impl, one slot for each observable field of vm that it
     * registers.
     */
    public ActivityRechargePayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivClose,
            AppCompatTextView actvAmount,
            AppCompatTextView actvCopy,
            AppCompatTextView actvRechargeTitle,
            AppCompatTextView actvShouldPay,
            AppCompatTextView actvShouldPayTitle,
            AppCompatTextView actvSubmit,
            AppCompatTextView actvTitle,
            AppCompatTextView actvUid,
            LinearLayout llUid,
            RecyclerView rvPayType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivClose = acivClose;
        this.actvAmount = actvAmount;
        this.actvCopy = actvCopy;
        this.actvRechargeTitle = actvRechargeTitle;
        this.actvShouldPay = actvShouldPay;
        this.actvShouldPayTitle = actvShouldPayTitle;
        this.actvSubmit = actvSubmit;
        this.actvTitle = actvTitle;
        this.actvUid = actvUid;
        this.llUid = llUid;
        this.rvPayType = rvPayType;
    }

    /**
     * Assigning mM directly would leave the views stale, because the Impl redraws only when a
     * dirty bit is set; its setM sets that bit.
     */
    public abstract void setM(@Nullable os.imlive.main.data.model.ChargeItemInfo m);

    @Nullable
    public os.imlive.main.data.model.ChargeItemInfo getM() {
        return mM;
    }

    public abstract void setVm(@Nullable os.imlive.main.vm.WalletViewModel vm);

    @Nullable
    public os.imlive.main.vm.WalletViewModel getVm() {
        return mVm;
    }

    /**
     * Setting click changes what the next click calls; no view needs rebinding for that.
     */
    public abstract void setClick(@Nullable os.imlive.main.ui.me.wallet.activity.PayOrderActivity.ProxyClick click);

    @Nullable
    public os.imlive.main.ui.me.wallet.activity.PayOrderActivity.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Uses the default component; root supplies layout params and is attached to only if
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, so the caller must show getRoot() itself.
     */
    @NonNull
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should come from activity_recharge_pay_order, usually its root; uses the default
     * component.
     */
    public static ActivityRechargePayOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_recharge_pay_order, so inflate and
     * bind always agree; the library picks ActivityRechargePayOrderBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePayOrderBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_order, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRechargePayOrderBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_order, null, false, component);
    }

    @Deprecated
    public static ActivityRechargePayOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast because the library's bind returns a plain ViewDataBinding.
        return (ActivityRechargePayOrderBinding) bind(component, view, R.layout.activity_recharge_pay_order);
    }
}
