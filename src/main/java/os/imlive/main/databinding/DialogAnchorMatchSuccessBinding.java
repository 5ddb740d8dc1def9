/*
 * Binding of dialog_anchor_match_success: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogAnchorMatchSuccessBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Holds the four TextViews of the match-success dialog, whose root is a ConstraintLayout. The
 * fields are public final so callers can set click listeners and text on them.
 */
public abstract class DialogAnchorMatchSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView abandonConnectTv;

    @NonNull
    public final TextView immediatelyConnectTv;

    @NonNull
    public final TextView noReminderTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Parameters are in alphabetical order of field name. The Impl passes slots 3, 4, 2 and 1 in
     * that order, so abandonConnectTv gets abandon_connect_tv.
     */
    public DialogAnchorMatchSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView abandonConnectTv,
            TextView immediatelyConnectTv,
            TextView noReminderTv,
            TextView titleTv) {
        // _localFieldCount comes from the Impl and is 0 here, because nothing in the layout is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.abandonConnectTv = abandonConnectTv;
        this.immediatelyConnectTv = immediatelyConnectTv;
        this.noReminderTv = noReminderTv;
        this.titleTv = titleTv;
    }

    /**
     * Delegates with the default component. With attachToRoot true, the view is added to root on
     * inflation.
     */
    @NonNull
    public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns a detached view inflated without a parent.
     */
    @NonNull
    public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root inflated from dialog_anchor_match_success, since that layout id
     * chooses the binding class.
     */
    public static DialogAnchorMatchSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_anchor_match_success, so inflate and
     * bind always agree; the library picks DialogAnchorMatchSuccessBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads all name R.layout.dialog_anchor_match_success, keeping inflate
        // and bind consistent.
        return ViewDataBinding.<DialogAnchorMatchSuccessBinding>inflateInternal(inflater, R.layout.dialog_anchor_match_success, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogAnchorMatchSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument inflate with a null parent and no attaching.
        return ViewDataBinding.<DialogAnchorMatchSuccessBinding>inflateInternal(inflater, R.layout.dialog_anchor_match_success, null, false, component);
    }

    @Deprecated
    public static DialogAnchorMatchSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns ViewDataBinding.
        return (DialogAnchorMatchSuccessBinding) bind(component, view, R.layout.dialog_anchor_match_success);
    }
}
