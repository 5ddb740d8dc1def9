/*
 * Binding of activity_webview_convention: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ActivityWebviewConventionBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Holds five views of activity_webview_convention as public final fields, set once by a subclass
 * constructor. The public inflate and bind overloads add DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass R.layout.activity_webview_convention to
 * ViewDataBinding's inflateInternal or bind.
 */
public abstract class ActivityWebviewConventionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivBg;

    @NonNull
    public final AppCompatImageView acivLeft;

    @NonNull
    public final AppCompatTextView actvTitle;

    @NonNull
    public final Group groupTitleBar;

    @NonNull
    public final WebView lfWebView;

    /**
     * Views are matched to fields by position; acivBg and acivLeft share a type, so swapping them
     * still compiles but binds the wrong image.
     */
    public ActivityWebviewConventionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBg,
            AppCompatImageView acivLeft,
            AppCompatTextView actvTitle,
            Group groupTitleBar,
            WebView lfWebView) {
        // Stores the component, root and observed-field count before the fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBg = acivBg;
        this.acivLeft = acivLeft;
        this.actvTitle = actvTitle;
        this.groupTitleBar = groupTitleBar;
        this.lfWebView = lfWebView;
    }

    @NonNull
    public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; the binding, not the parent,
        // is returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater) {
        // Always inflates detached, with no parent and attachToRoot false, as the deprecated
        // overload below shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewConventionBinding bind(@NonNull View view) {
        // The view must be the root inflated from this layout, since the deprecated overload binds
        // against that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.activity_webview_convention, so inflate and
     * bind always agree; the library picks ActivityWebviewConventionBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebviewConventionBinding>inflateInternal(inflater, R.layout.activity_webview_convention, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityWebviewConventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebviewConventionBinding>inflateInternal(inflater, R.layout.activity_webview_convention, null, false, component);
    }

    @Deprecated
    public static ActivityWebviewConventionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the library's bind returns the general ViewDataBinding type.
        return (ActivityWebviewConventionBinding) bind(component, view, R.layout.activity_webview_convention);
    }
}
