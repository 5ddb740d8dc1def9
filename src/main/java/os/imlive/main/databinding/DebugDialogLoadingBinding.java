/*
 * Binding of debug_dialog_loading: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DebugDialogLoadingBindingImpl.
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
import os.imlive.framework.view.web.CommonLoadingView;
import os.imlive.main.R;

/**
 * Holds the loading dialog's two views: a CommonLoadingView from the framework module and a
 * TextView. Both are public final for direct use by callers.
 */
public abstract class DebugDialogLoadingBinding extends ViewDataBinding {
    @NonNull
    public final CommonLoadingView loadingView;

    @NonNull
    public final TextView tvClear;

    /**
     * Views are stored in parameter order, and the Impl casts its slots to match: loadingView
     * first, then tvClear.
     */
    public DebugDialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonLoadingView loadingView,
            TextView tvClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.tvClear = tvClear;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view
     * is added to root.
     */
    @NonNull
    public static DebugDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the view is inflated detached and without parent layout params.
     */
    @NonNull
    public static DebugDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated debug_dialog_loading root using the default component.
     */
    public static DebugDialogLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.debug_dialog_loading, so inflate and
     * bind always agree; the library picks DebugDialogLoadingBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DebugDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every overload here names R.layout.debug_dialog_loading, so the same Impl class backs
        // all of them.
        return ViewDataBinding.<DebugDialogLoadingBinding>inflateInternal(inflater, R.layout.debug_dialog_loading, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DebugDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false matches the one-argument inflate: a detached view.
        return ViewDataBinding.<DebugDialogLoadingBinding>inflateInternal(inflater, R.layout.debug_dialog_loading, null, false, component);
    }

    @Deprecated
    public static DebugDialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns ViewDataBinding, hence the cast to this type.
        return (DebugDialogLoadingBinding) bind(component, view, R.layout.debug_dialog_loading);
    }
}
