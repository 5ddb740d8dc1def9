/*
 * Declares handles to a title bar, a tab RecyclerView and a FrameLayout container, and the static
 * routes that inflate or bind the notice manager layout. The constructor fills the three public
 * final fields once from views a subclass has located. Each non-deprecated overload adds the
 * default component from DataBindingUtil and defers to a deprecated overload. The deprecated
 * overloads all hand the same layout resource id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.titlebar.TitleBar;
import os.imlive.main.R;

public abstract class ActivityNoticeManagerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout pagerNotice;

    @NonNull
    public final RecyclerView tabNotice;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The three views are taken in this order and never reassigned.
     */
    public ActivityNoticeManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout pagerNotice, RecyclerView tabNotice, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerNotice = pagerNotice;
        this.tabNotice = tabNotice;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityNoticeManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoticeManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNoticeManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNoticeManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shares its layout id with the other deprecated inflate and bind.
        return ViewDataBinding.<ActivityNoticeManagerBinding>inflateInternal(inflater, R.layout.activity_notice_manager, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNoticeManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityNoticeManagerBinding>inflateInternal(inflater, R.layout.activity_notice_manager, null, false, component);
    }

    @Deprecated
    public static ActivityNoticeManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding.bind produced a binding for this layout id.
        return (ActivityNoticeManagerBinding)ViewDataBinding.bind(component, view, R.layout.activity_notice_manager);
    }
}
