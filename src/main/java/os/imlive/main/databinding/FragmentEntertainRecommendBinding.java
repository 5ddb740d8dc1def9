/*
 * Holds the views of the fragment_entertain_recommend layout: two RecyclerViews, rvEntertainSub
 * and skeletonRV, and a SmartRefreshLayout, srlEntertainSub. All three are public final and set
 * once in the constructor. The static inflate overloads create the view tree from the layout, and
 * bind wraps a tree inflated earlier. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated ones, which name the layout id.
 * FragmentEntertainRecommendBindingImpl does the view lookup and keeps the rebind state.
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
public abstract class FragmentEntertainRecommendBinding extends ViewDataBinding {
    /**
     * The two RecyclerView arguments have the same type, so their order here is the only thing
     * that keeps rvEntertainSub and skeletonRV from being swapped.
     */
    public FragmentEntertainRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,androidx.recyclerview.widget.RecyclerView rvEntertainSub
        ,androidx.recyclerview.widget.RecyclerView skeletonRV
        ,com.scwang.smart.refresh.layout.SmartRefreshLayout srlEntertainSub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvEntertainSub = rvEntertainSub;
        this.skeletonRV = skeletonRV;
        this.srlEntertainSub = srlEntertainSub;
    }
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvEntertainSub;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView skeletonRV;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlEntertainSub;

    @NonNull
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root, layout parameters come from that parent. With attachToRoot true,
        // the inflated view is also added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEntertainRecommendBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_entertain_recommend, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must place the returned root into a container
        // itself.
        return (FragmentEntertainRecommendBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_entertain_recommend, null, false, component);
    }
    public static FragmentEntertainRecommendBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEntertainRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view that is the root of this layout, since the result is cast to this
        // binding type.
        return (FragmentEntertainRecommendBinding)bind(component, view, R.layout.fragment_entertain_recommend);
    }
}
