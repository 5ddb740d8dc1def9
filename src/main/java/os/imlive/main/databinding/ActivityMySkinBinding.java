/*
 * Declares the five view handles of the skin list layout, among them a RecyclerView inside a
 * SmartRefreshLayout, and the static ways to inflate or bind that layout. A subclass locates the
 * views and passes them to the constructor, which stores each one in a public final field. Every
 * convenience overload supplies DataBindingUtil.getDefaultComponent() and delegates to a
 * deprecated overload. That overload calls ViewDataBinding with one shared layout resource id.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public abstract class ActivityMySkinBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView acivBack;

    @NonNull
    public final AppCompatTextView actvTitle;

    @NonNull
    public final RecyclerView rvMySkin;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final View viewTitle;

    /**
     * Stores the views in parameter order. A caller passing viewTitle where rvMySkin belongs
     * compiles only if the types allow it, so the order has to match the subclass.
     */
    public ActivityMySkinBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvTitle, RecyclerView rvMySkin, SmartRefreshLayout srl, View viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBack = acivBack;
        this.actvTitle = actvTitle;
        this.rvMySkin = rvMySkin;
        this.srl = srl;
        this.viewTitle = viewTitle;
    }

    @NonNull
    public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and has no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMySkinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This id must match the one used by the other two deprecated methods.
        return ViewDataBinding.<ActivityMySkinBinding>inflateInternal(inflater, R.layout.activity_my_skin, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityMySkinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMySkinBinding>inflateInternal(inflater, R.layout.activity_my_skin, null, false, component);
    }

    @Deprecated
    public static ActivityMySkinBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for this layout id. That is the path the
        // single-argument bind ends on.
        return (ActivityMySkinBinding)ViewDataBinding.bind(component, view, R.layout.activity_my_skin);
    }
}
