/*
 * Binding of dialog_nearby_filter: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogNearbyFilterBindingImpl.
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
 * Abstract holder of eight TextViews; the shown subclass DialogNearbyFilterBindingImpl finds each
 * one and passes it to the constructor.
 */
public abstract class DialogNearbyFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView filterSureTv;

    @NonNull
    public final TextView sexFemaleTv;

    @NonNull
    public final TextView sexMaleTv;

    @NonNull
    public final TextView sexTitleTv;

    @NonNull
    public final TextView sexUnlimitedTv;

    @NonNull
    public final TextView sortDistanceTv;

    @NonNull
    public final TextView sortRecommendTv;

    @NonNull
    public final TextView sortTitleTv;

    /**
     * Parameters follow field declaration order, which is alphabetical by name, so filterSureTv
     * comes first even though it is the last view in the slot table.
     */
    public DialogNearbyFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView filterSureTv,
            TextView sexFemaleTv,
            TextView sexMaleTv,
            TextView sexTitleTv,
            TextView sexUnlimitedTv,
            TextView sortDistanceTv,
            TextView sortRecommendTv,
            TextView sortTitleTv) {
        // _localFieldCount is how many observable fields the binding watches; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.filterSureTv = filterSureTv;
        this.sexFemaleTv = sexFemaleTv;
        this.sexMaleTv = sexMaleTv;
        this.sexTitleTv = sexTitleTv;
        this.sexUnlimitedTv = sexUnlimitedTv;
        this.sortDistanceTv = sortDistanceTv;
        this.sortRecommendTv = sortRecommendTv;
        this.sortTitleTv = sortTitleTv;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set; with
     * attachToRoot true the layout is added to root, while the binding keeps the layout's own
     * root.
     */
    @NonNull
    public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already be the inflated root of this layout, because the subclass finds slot 0
     * by its tag.
     */
    public static DialogNearbyFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_nearby_filter, so inflate and
     * bind always agree; the library picks DialogNearbyFilterBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library's mapper choose the Impl class; root and attachToRoot go
        // straight to LayoutInflater.
        return ViewDataBinding.<DialogNearbyFilterBinding>inflateInternal(inflater, R.layout.dialog_nearby_filter, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogNearbyFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the overload above, with no parent and attachToRoot false.
        return ViewDataBinding.<DialogNearbyFilterBinding>inflateInternal(inflater, R.layout.dialog_nearby_filter, null, false, component);
    }

    @Deprecated
    public static DialogNearbyFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns DialogNearbyFilterBindingImpl for this layout
        // id, and it extends this class.
        return (DialogNearbyFilterBinding) bind(component, view, R.layout.dialog_nearby_filter);
    }
}
