/*
 * Binding of dynamic_fragment_without_refresh: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DynamicFragmentWithoutRefreshBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

/**
 * Abstract binding of dynamic_fragment_without_refresh holding three views and one bindable
 * variable, click; DynamicFragmentWithoutRefreshBindingImpl does the mapping, dirty flags and
 * rebind scheduling.
 */
public abstract class DynamicFragmentWithoutRefreshBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView rbMoment;

    @NonNull
    public final RecyclerView skeletonRV;

    @Bindable
    protected os.imlive.main.ui.dynamic.fragment.DynamicFragment.ProxyClick mClick;

    /**
     * Views arrive as emptyView, rbMoment, skeletonRV; the implementation fills them from slots 3,
     * 1 and 2.
     */
    public DynamicFragmentWithoutRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmptyView emptyView,
            RecyclerView rbMoment,
            RecyclerView skeletonRV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.rbMoment = rbMoment;
        this.skeletonRV = skeletonRV;
    }

    /**
     * Abstract so the implementation can, besides storing the handler, mark its dirty bit, notify
     * observers and schedule a rebind.
     */
    public abstract void setClick(@Nullable os.imlive.main.ui.dynamic.fragment.DynamicFragment.ProxyClick click);

    @Nullable
    public os.imlive.main.ui.dynamic.fragment.DynamicFragment.ProxyClick getClick() {
        // Returns the stored handler as it is: null before any set or after setting null.
        return mClick;
    }

    @NonNull
    public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component; a non-null root supplies layout params, and attachToRoot
        // true also adds the view to it, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by passing null and false to the
        // deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DynamicFragmentWithoutRefreshBinding bind(@NonNull View view) {
        // For a view already inflated from dynamic_fragment_without_refresh; uses the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dynamic_fragment_without_refresh, so inflate and
     * bind always agree; the library picks DynamicFragmentWithoutRefreshBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DynamicFragmentWithoutRefreshBinding>inflateInternal(inflater, R.layout.dynamic_fragment_without_refresh, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DynamicFragmentWithoutRefreshBinding>inflateInternal(inflater, R.layout.dynamic_fragment_without_refresh, null, false, component);
    }

    @Deprecated
    public static DynamicFragmentWithoutRefreshBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, so the result is cast here.
        return (DynamicFragmentWithoutRefreshBinding) bind(component, view, R.layout.dynamic_fragment_without_refresh);
    }
}
