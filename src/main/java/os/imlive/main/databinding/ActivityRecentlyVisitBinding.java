/*
 * Declares the eight view handles of the recently-visit layout, including an EmptyView, an
 * HFrameLayout filter area, and a RecyclerView inside a SmartRefreshLayout. It also provides the
 * static inflate and bind entry points. A subclass finds the views and passes them to the
 * constructor, which stores each in a public final field exactly once. The public overloads supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those overloads send
 * one fixed layout resource id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * library decides which concrete subclass to return.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.framework.view.shape.widget.HFrameLayout;
import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

public abstract class ActivityRecentlyVisitBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backImg;

    @NonNull
    public final AppCompatImageView clearIv;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final HFrameLayout filterLL;

    @NonNull
    public final TextView filterTypeTv;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout titleBarRl;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The eight views are stored in parameter
     * order, and the subclass must pass them in exactly that order.
     */
    public ActivityRecentlyVisitBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backImg, AppCompatImageView clearIv, EmptyView emptyView, HFrameLayout filterLL, TextView filterTypeTv, RecyclerView recycleView, SmartRefreshLayout refreshLayout, RelativeLayout titleBarRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.clearIv = clearIv;
        this.emptyView = emptyView;
        this.filterLL = filterLL;
        this.filterTypeTv = filterTypeTv;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
        this.titleBarRl = titleBarRl;
    }

    @NonNull
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through. With attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and attachToRoot false, so the root is returned unattached and has no
        // parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecentlyVisitBinding bind(@NonNull View view) {
        // Ends in the deprecated bind below with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here must stay equal to the ones in the other two deprecated methods, or
        // inflate and bind would work on different layouts.
        return ViewDataBinding.<ActivityRecentlyVisitBinding>inflateInternal(inflater, R.layout.activity_recently_visit, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Has the same effect as calling the three-argument overload with a null root and false.
        return ViewDataBinding.<ActivityRecentlyVisitBinding>inflateInternal(inflater, R.layout.activity_recently_visit, null, false, component);
    }

    @Deprecated
    public static ActivityRecentlyVisitBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result to this type. The view must be the root of this same layout.
        return (ActivityRecentlyVisitBinding)ViewDataBinding.bind(component, view, R.layout.activity_recently_visit);
    }
}
