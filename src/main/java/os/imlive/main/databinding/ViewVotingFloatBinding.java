/*
 * Binding of view_voting_float: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ViewVotingFloatBindingImpl.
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
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;

/**
 * Holds four views of view_voting_float, the root among them. ViewVotingFloatBindingImpl maps them
 * once per inflate or bind and passes them here.
 */
public abstract class ViewVotingFloatBinding extends ViewDataBinding {
    /**
     * Slot 3, from R.id.aciv_expand_shrink.
     */
    @NonNull
    public final AppCompatImageView acivExpandShrink;

    /**
     * Slot 2, from R.id.actv_time.
     */
    @NonNull
    public final AppCompatTextView actvTime;

    /**
     * The root view, slot 0, found by its tag; the Impl clears that tag through this field.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * Slot 1, from R.id.hv_bg.
     */
    @NonNull
    public final HView hvBg;

    /**
     * Parameters are in name order, not slot order: the Impl passes bindings[3], [2], [0], [1].
     * Each pairing must follow the id table, not the parameter position.
     */
    public ViewVotingFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivExpandShrink,
            AppCompatTextView actvTime,
            ConstraintLayout clParent,
            HView hvBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivExpandShrink = acivExpandShrink;
        this.actvTime = actvTime;
        this.clParent = clParent;
        this.hvBg = hvBg;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was set. With
     * attachToRoot false, root only supplies layout params.
     */
    @NonNull
    public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so clParent's XML layout params take effect only once it is added to a
     * container.
     */
    @NonNull
    public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only the root of an inflated view_voting_float works here, because slot 0 is matched by that
     * root's tag.
     */
    public static ViewVotingFloatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.view_voting_float, so inflate and
     * bind always agree; the library picks ViewVotingFloatBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVotingFloatBinding>inflateInternal(inflater, R.layout.view_voting_float, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewVotingFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewVotingFloatBinding>inflateInternal(inflater, R.layout.view_voting_float, null, false, component);
    }

    @Deprecated
    public static ViewVotingFloatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because this layout id maps to ViewVotingFloatBindingImpl.
        return (ViewVotingFloatBinding) bind(component, view, R.layout.view_voting_float);
    }
}
