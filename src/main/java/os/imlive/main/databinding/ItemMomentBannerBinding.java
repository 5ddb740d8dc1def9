/*
 * Binding of item_moment_banner: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemMomentBannerBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class ItemMomentBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBanner;

    public ItemMomentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
    }

    @NonNull
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMomentBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_moment_banner, so inflate and
     * bind always agree; the library picks ItemMomentBannerBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMomentBannerBinding>inflateInternal(inflater, R.layout.item_moment_banner, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMomentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMomentBannerBinding>inflateInternal(inflater, R.layout.item_moment_banner, null, false, component);
    }

    @Deprecated
    public static ItemMomentBannerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMomentBannerBinding) bind(component, view, R.layout.item_moment_banner);
    }
}
