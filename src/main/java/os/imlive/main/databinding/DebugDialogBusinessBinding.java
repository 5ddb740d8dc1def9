/*
 * Binding of debug_dialog_business: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DebugDialogBusinessBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

public abstract class DebugDialogBusinessBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    public DebugDialogBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static DebugDialogBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugDialogBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DebugDialogBusinessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.debug_dialog_business, so inflate and
     * bind always agree; the library picks DebugDialogBusinessBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DebugDialogBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DebugDialogBusinessBinding>inflateInternal(inflater, R.layout.debug_dialog_business, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DebugDialogBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DebugDialogBusinessBinding>inflateInternal(inflater, R.layout.debug_dialog_business, null, false, component);
    }

    @Deprecated
    public static DebugDialogBusinessBinding bind(@NonNull View view, @Nullable Object component) {
        return (DebugDialogBusinessBinding) bind(component, view, R.layout.debug_dialog_business);
    }
}
