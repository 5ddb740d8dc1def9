/*
 * Binding of debug_activity: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DebugActivityBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;
import os.imlive.main.ui.debug.widget.SettingBar;

/**
 * Holds the four SettingBar views of debug_activity as public final fields, set once by a subclass
 * constructor. The public inflate and bind overloads add DataBindingUtil's default component and
 * forward to the deprecated ones. Those name R.layout.debug_activity when calling
 * ViewDataBinding's inflateInternal or bind.
 */
public abstract class DebugActivityBinding extends ViewDataBinding {
    @NonNull
    public final SettingBar apkTimeBar;

    @NonNull
    public final SettingBar appInfoBar;

    @NonNull
    public final SettingBar businessBar;

    @NonNull
    public final SettingBar lowDevicesBar;

    /**
     * All four views are SettingBar, so the compiler cannot catch a swapped argument; they must
     * arrive in the order apkTimeBar, appInfoBar, businessBar, lowDevicesBar.
     */
    public DebugActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SettingBar apkTimeBar,
            SettingBar appInfoBar,
            SettingBar businessBar,
            SettingBar lowDevicesBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apkTimeBar = apkTimeBar;
        this.appInfoBar = appInfoBar;
        this.businessBar = businessBar;
        this.lowDevicesBar = lowDevicesBar;
    }

    @NonNull
    public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root, and the binding is still
        // returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DebugActivityBinding bind(@NonNull View view) {
        // The view must be inflated from debug_activity, since the deprecated overload binds
        // against that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.debug_activity, so inflate and
     * bind always agree; the library picks DebugActivityBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DebugActivityBinding>inflateInternal(inflater, R.layout.debug_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DebugActivityBinding>inflateInternal(inflater, R.layout.debug_activity, null, false, component);
    }

    @Deprecated
    public static DebugActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, hence the cast.
        return (DebugActivityBinding) bind(component, view, R.layout.debug_activity);
    }
}
