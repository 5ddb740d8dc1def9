/*
 * Binding of dialog_charm_exchange: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogCharmExchangeBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Declares no variables. The four views arrive through the constructor from the generated
 * subclass, so callers read them as fields and never search the tree by id.
 */
public abstract class DialogCharmExchangeBinding extends ViewDataBinding {
    @NonNull
    public final TextView abandonTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView exchangeAmountTv;

    @NonNull
    public final ImageView iconIv;

    /**
     * The fields are final, so each keeps the view handed in here for the binding's whole life.
     */
    public DialogCharmExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView abandonTv,
            TextView confirmTv,
            TextView exchangeAmountTv,
            ImageView iconIv) {
        // The base constructor runs first; _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.abandonTv = abandonTv;
        this.confirmTv = confirmTv;
        this.exchangeAmountTv = exchangeAmountTv;
        this.iconIv = iconIv;
    }

    @NonNull
    public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
        // With attachToRoot true, the new tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are dropped, and the view
        // stays attached nowhere until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCharmExchangeBinding bind(@NonNull View view) {
        // The view must already be the root of an inflated dialog_charm_exchange tree. Nothing new
        // is inflated; only the existing views are gathered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_charm_exchange, so inflate and
     * bind always agree; the library picks DialogCharmExchangeBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCharmExchangeBinding>inflateInternal(inflater, R.layout.dialog_charm_exchange, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogCharmExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogCharmExchangeBinding>inflateInternal(inflater, R.layout.dialog_charm_exchange, null, false, component);
    }

    @Deprecated
    public static DialogCharmExchangeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCharmExchangeBinding) bind(component, view, R.layout.dialog_charm_exchange);
    }
}
