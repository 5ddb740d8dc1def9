/*
 * Binding of dynamic_fragment: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DynamicFragmentBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

/**
 * Abstract binding holding the two views of dynamic_fragment; DynamicFragmentBindingImpl supplies
 * the view lookup and the rebind bookkeeping.
 */
public abstract class DynamicFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * refresh is the layout's root: the implementation fills it from slot 0, the view found by
     * tag, not by id.
     */
    @NonNull
    public final SmartRefreshLayout refresh;

    /**
     * Called by the implementation with views already cast from the mapped array; _localFieldCount
     * is the number of observed fields, 0 there.
     */
    public DynamicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fragmentContainer,
            SmartRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.refresh = refresh;
    }

    @NonNull
    public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component; by LayoutInflater rules a non-null root supplies layout
        // params, and attachToRoot true also adds the new view to that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by passing null and false to the
        // deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DynamicFragmentBinding bind(@NonNull View view) {
        // For a view already inflated from dynamic_fragment; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dynamic_fragment, so inflate and
     * bind always agree; the library picks DynamicFragmentBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DynamicFragmentBinding>inflateInternal(inflater, R.layout.dynamic_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DynamicFragmentBinding>inflateInternal(inflater, R.layout.dynamic_fragment, null, false, component);
    }

    @Deprecated
    public static DynamicFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, hence the cast to this
        // class.
        return (DynamicFragmentBinding) bind(component, view, R.layout.dynamic_fragment);
    }
}
