/*
 * Binding of item_say_hi_image: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemSayHiImageBindingImpl.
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

public abstract class ItemSayHiImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    public ItemSayHiImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    @NonNull
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSayHiImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_say_hi_image, so inflate and
     * bind always agree; the library picks ItemSayHiImageBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSayHiImageBinding>inflateInternal(inflater, R.layout.item_say_hi_image, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemSayHiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSayHiImageBinding>inflateInternal(inflater, R.layout.item_say_hi_image, null, false, component);
    }

    @Deprecated
    public static ItemSayHiImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSayHiImageBinding) bind(component, view, R.layout.item_say_hi_image);
    }
}
