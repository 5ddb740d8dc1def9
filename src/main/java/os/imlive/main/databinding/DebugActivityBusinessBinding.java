/*
 * Binding of debug_activity_business: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DebugActivityBusinessBindingImpl.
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

public abstract class DebugActivityBusinessBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    public DebugActivityBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static DebugActivityBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugActivityBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DebugActivityBusinessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.debug_activity_business, so inflate and
     * bind always agree; the library picks DebugActivityBusinessBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DebugActivityBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DebugActivityBusinessBinding>inflateInternal(inflater, R.layout.debug_activity_business, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DebugActivityBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DebugActivityBusinessBinding>inflateInternal(inflater, R.layout.debug_activity_business, null, false, component);
    }

    @Deprecated
    public static DebugActivityBusinessBinding bind(@NonNull View view, @Nullable Object component) {
        return (DebugActivityBusinessBinding) bind(component, view, R.layout.debug_activity_business);
    }
}
