/*
 * Binding of item_report: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemReportBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Exposes the row's two views and one variable, m, a ReportItem; ItemReportBindingImpl writes its
 * text and chosen state into them.
 */
public abstract class ItemReportBinding extends ViewDataBinding {
    /**
     * In ItemReportBindingImpl this is slot 0, the layout's root view.
     */
    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvReason;

    @Bindable
    protected os.imlive.main.ui.me.info.activity.ReportItem mM;

    public ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llItem,
            TextView tvReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem = llItem;
        this.tvReason = tvReason;
    }

    /**
     * ItemReportBindingImpl's version observes the new item, stores it, flags it dirty and
     * requests a rebind, so the views change on the next pass rather than at once.
     */
    public abstract void setM(@Nullable os.imlive.main.ui.me.info.activity.ReportItem m);

    @Nullable
    public os.imlive.main.ui.me.info.activity.ReportItem getM() {
        // Null until setM is called.
        return mM;
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the deprecated overload with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReportBinding bind(@NonNull View view) {
        // The view must have been inflated from item_report for the mapper to build this binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_report, so inflate and
     * bind always agree; the library picks ItemReportBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, null, false, component);
    }

    @Deprecated
    public static ItemReportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemReportBinding) bind(component, view, R.layout.item_report);
    }
}
