/*
 * Holds two views of the fragment_entertain_nearby layout: a RecyclerView named recycleView and a
 * SmartRefreshLayout named refreshView. Both are fixed when the object is constructed. Callers get
 * an instance through the static factories, which either inflate the layout or wrap a view already
 * inflated from it. Each plain overload fills in DataBindingUtil's default component and forwards
 * to its deprecated counterpart, which does the actual inflateInternal or bind call with the
 * fragment_entertain_nearby layout id.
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
public abstract class FragmentEntertainNearbyBinding extends ViewDataBinding {
    /**
     * Receives views that the subclass has already looked up, along with the number of observable
     * fields for the base class to track.
     */
    public FragmentEntertainNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,androidx.recyclerview.widget.RecyclerView recycleView
        ,com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
        this.refreshView = refreshView;
    }
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView;

    @NonNull
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout parameters to the inflated view. attachToRoot decides
        // whether the view is also added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEntertainNearbyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_entertain_nearby, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false yields a detached root view whose layout
        // parameters are not taken from any container.
        return (FragmentEntertainNearbyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_entertain_nearby, null, false, component);
    }
    public static FragmentEntertainNearbyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEntertainNearbyBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view that is the root of this layout; the cast assumes the base bind
        // returns this layout's binding type.
        return (FragmentEntertainNearbyBinding)bind(component, view, R.layout.fragment_entertain_nearby);
    }
}
