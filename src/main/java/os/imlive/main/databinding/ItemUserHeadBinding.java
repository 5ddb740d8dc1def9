/*
 * Binding of item_user_head: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemUserHeadBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public abstract class ItemUserHeadBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivHead;

    public ItemUserHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView ivHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
    }

    @NonNull
    public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_user_head, so inflate and
     * bind always agree; the library picks ItemUserHeadBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUserHeadBinding>inflateInternal(inflater, R.layout.item_user_head, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUserHeadBinding>inflateInternal(inflater, R.layout.item_user_head, null, false, component);
    }

    @Deprecated
    public static ItemUserHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUserHeadBinding) bind(component, view, R.layout.item_user_head);
    }
}
