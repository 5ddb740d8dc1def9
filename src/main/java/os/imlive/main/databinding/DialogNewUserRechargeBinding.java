/*
 * Binding of dialog_new_user_recharge: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogNewUserRechargeBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Abstract holder of two LinearLayouts and five TextViews; the shown subclass
 * DialogNewUserRechargeBindingImpl finds each one and passes it to the constructor.
 */
public abstract class DialogNewUserRechargeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout alipayLayout;

    @NonNull
    public final TextView discountPriceTv;

    @NonNull
    public final TextView originalPriceTv;

    @NonNull
    public final TextView rejectTv;

    @NonNull
    public final TextView startConnectTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout wechatLayout;

    /**
     * Parameters follow field declaration order, which is alphabetical by name, so alipayLayout
     * comes first although it is slot 5 in the layout table.
     */
    public DialogNewUserRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout alipayLayout,
            TextView discountPriceTv,
            TextView originalPriceTv,
            TextView rejectTv,
            TextView startConnectTv,
            TextView titleTv,
            LinearLayout wechatLayout) {
        // _localFieldCount is how many observable fields the binding watches; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.alipayLayout = alipayLayout;
        this.discountPriceTv = discountPriceTv;
        this.originalPriceTv = originalPriceTv;
        this.rejectTv = rejectTv;
        this.startConnectTv = startConnectTv;
        this.titleTv = titleTv;
        this.wechatLayout = wechatLayout;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set; with
     * attachToRoot true the layout is added to root, while the binding keeps the layout's own
     * root.
     */
    @NonNull
    public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already be the inflated root of this layout, because the subclass finds slot 0
     * by its tag.
     */
    public static DialogNewUserRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_new_user_recharge, so inflate and
     * bind always agree; the library picks DialogNewUserRechargeBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library's mapper choose the Impl class; root and attachToRoot go
        // straight to LayoutInflater.
        return ViewDataBinding.<DialogNewUserRechargeBinding>inflateInternal(inflater, R.layout.dialog_new_user_recharge, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the overload above, with no parent and attachToRoot false.
        return ViewDataBinding.<DialogNewUserRechargeBinding>inflateInternal(inflater, R.layout.dialog_new_user_recharge, null, false, component);
    }

    @Deprecated
    public static DialogNewUserRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns DialogNewUserRechargeBindingImpl for this
        // layout id, and it extends this class.
        return (DialogNewUserRechargeBinding) bind(component, view, R.layout.dialog_new_user_recharge);
    }
}
