/*
 * Holds the views of the fragment_interactive_gift layout: an EmptyView named mEmptyView, a
 * RecyclerView named recycleView and a SmartRefreshLayout named refreshLayout. All are fixed at
 * construction. The static factories either inflate the layout, with or without a parent, or wrap
 * a view already inflated from it. The overloads lacking a component argument use
 * DataBindingUtil's default component and forward to the deprecated overloads, which supply the
 * fragment_interactive_gift layout id.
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
public abstract class FragmentInteractiveGiftBinding extends ViewDataBinding {
    /**
     * The views are passed in already found by the subclass. _localFieldCount is the number of
     * observable fields the base class will watch.
     */
    public FragmentInteractiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,os.imlive.main.ui.widget.EmptyView mEmptyView
        ,androidx.recyclerview.widget.RecyclerView recycleView
        ,com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mEmptyView = mEmptyView;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public final os.imlive.main.ui.widget.EmptyView mEmptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given, it supplies layout parameters. attachToRoot also adds the inflated
        // view to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentInteractiveGiftBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_interactive_gift, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving the caller to add the root to a
        // container.
        return (FragmentInteractiveGiftBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_interactive_gift, null, false, component);
    }
    public static FragmentInteractiveGiftBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentInteractiveGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view that is the root of this layout yields a binding that fits this cast.
        return (FragmentInteractiveGiftBinding)bind(component, view, R.layout.fragment_interactive_gift);
    }
}
