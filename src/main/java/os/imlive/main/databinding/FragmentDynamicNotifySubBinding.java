/*
 * Holds the views of the fragment_dynamic_notify_sub layout: a SmartRefreshLayout, a RecyclerView,
 * a StateLayout and a plain View. They are public final references fixed at construction. Static
 * factories produce the object, either by inflating the layout fresh (optionally against a parent)
 * or by wrapping a view already inflated from it. The overloads without a component argument fill
 * in DataBindingUtil's default component and delegate to the deprecated ones that take it.
 * FragmentDynamicNotifySubBindingImpl supplies the view lookup and the rebind bookkeeping.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

@SuppressWarnings("unchecked")
public abstract class FragmentDynamicNotifySubBinding extends ViewDataBinding {
    /**
     * The views arrive already located by the subclass constructor. _localFieldCount tells the
     * base class how many observable fields it must track; the subclass passes 0.
     */
    public FragmentDynamicNotifySubBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,com.scwang.smart.refresh.layout.SmartRefreshLayout refresh
        ,androidx.recyclerview.widget.RecyclerView rvNotice
        ,com.drake.statelayout.StateLayout state
        ,android.view.View viewBgRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refresh = refresh;
        this.rvNotice = rvNotice;
        this.state = state;
        this.viewBgRoot = viewBgRoot;
    }
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvNotice;
    @NonNull
    public final com.drake.statelayout.StateLayout state;
    @NonNull
    public final android.view.View viewBgRoot;

    @NonNull
    public static FragmentDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent lets LayoutInflater take layout parameters from it even when
        // attachToRoot is false. With true, the new root is also added to that parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDynamicNotifySubBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_notify_sub, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root stands alone and its
        // layout parameters come from no container.
        return (FragmentDynamicNotifySubBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_notify_sub, null, false, component);
    }
    public static FragmentDynamicNotifySubBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDynamicNotifySubBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view is the root of a fragment_dynamic_notify_sub
        // inflation. The layout id is given to the base bind so it can resolve the matching
        // binding.
        return (FragmentDynamicNotifySubBinding)bind(component, view, R.layout.fragment_dynamic_notify_sub);
    }
}
