/*
 * Binding of debug_dialog_world_notice: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DebugDialogWorldNoticeBindingImpl.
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
 * Holds the world-notice debug layout's four TextViews as public final fields, which callers use
 * directly.
 */
public abstract class DebugDialogWorldNoticeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvNoticeHead;

    @NonNull
    public final TextView tvNoticeLong;

    @NonNull
    public final TextView tvNoticeNormal;

    @NonNull
    public final TextView tvNoticeSequence;

    /**
     * The TextView parameters are in alphabetical order of field name. The Impl casts slots 4, 2,
     * 1 and 3 to match them.
     */
    public DebugDialogWorldNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvNoticeHead,
            TextView tvNoticeLong,
            TextView tvNoticeNormal,
            TextView tvNoticeSequence) {
        // _localFieldCount goes to ViewDataBinding. The Impl passes 0 because the layout has no
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNoticeHead = tvNoticeHead;
        this.tvNoticeLong = tvNoticeLong;
        this.tvNoticeNormal = tvNoticeNormal;
        this.tvNoticeSequence = tvNoticeSequence;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
     * layout params.
     */
    @NonNull
    public static DebugDialogWorldNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static DebugDialogWorldNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing debug_dialog_world_notice root with the default component.
     */
    public static DebugDialogWorldNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.debug_dialog_world_notice, so inflate and
     * bind always agree; the library picks DebugDialogWorldNoticeBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DebugDialogWorldNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // All overloads name R.layout.debug_dialog_world_notice, so inflate and bind yield the
        // same Impl type.
        return ViewDataBinding.<DebugDialogWorldNoticeBinding>inflateInternal(inflater, R.layout.debug_dialog_world_notice, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DebugDialogWorldNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false match the one-argument inflate.
        return ViewDataBinding.<DebugDialogWorldNoticeBinding>inflateInternal(inflater, R.layout.debug_dialog_world_notice, null, false, component);
    }

    @Deprecated
    public static DebugDialogWorldNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the inherited bind.
        return (DebugDialogWorldNoticeBinding) bind(component, view, R.layout.debug_dialog_world_notice);
    }
}
