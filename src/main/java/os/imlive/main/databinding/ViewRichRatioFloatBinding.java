/*
 * Binding of view_rich_ratio_float: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ViewRichRatioFloatBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Holds three views of view_rich_ratio_float, one of them the root itself. Callers reach it
 * through the static inflate and bind methods, and ViewRichRatioFloatBindingImpl fills it from its
 * slots.
 */
public abstract class ViewRichRatioFloatBinding extends ViewDataBinding {
    /**
     * Slot 1, from R.id.aciv_bg_rich_ratio.
     */
    @NonNull
    public final AppCompatImageView acivBgRichRatio;

    /**
     * Slot 2, from R.id.actv_time_rich_ratio.
     */
    @NonNull
    public final AppCompatTextView actvTimeRichRatio;

    /**
     * The root view itself (slot 0, found by its tag), so the Impl clears that tag through this
     * field after mapping.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * The Impl passes bindings[1], [2], [0] in this order, with the root last, and 0 for
     * _localFieldCount because it observes no fields.
     */
    public ViewRichRatioFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBgRichRatio,
            AppCompatTextView actvTimeRichRatio,
            ConstraintLayout clParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBgRichRatio = acivBgRichRatio;
        this.actvTimeRichRatio = actvTimeRichRatio;
        this.clParent = clParent;
    }

    /**
     * The default component comes from DataBindingUtil and stays null unless one was set.
     * attachToRoot decides whether clParent is added to root.
     */
    @NonNull
    public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent, the XML layout params of clParent are ignored until the caller adds it
     * somewhere.
     */
    @NonNull
    public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated view_rich_ratio_float, since slot 0 is matched by
     * that root's tag.
     */
    public static ViewRichRatioFloatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.view_rich_ratio_float, so inflate and
     * bind always agree; the library picks ViewRichRatioFloatBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRichRatioFloatBinding>inflateInternal(inflater, R.layout.view_rich_ratio_float, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewRichRatioFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewRichRatioFloatBinding>inflateInternal(inflater, R.layout.view_rich_ratio_float, null, false, component);
    }

    @Deprecated
    public static ViewRichRatioFloatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper answering this layout id with
        // ViewRichRatioFloatBindingImpl.
        return (ViewRichRatioFloatBinding) bind(component, view, R.layout.view_rich_ratio_float);
    }
}
