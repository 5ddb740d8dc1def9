/*
 * Binding of item_say_hi_text: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemSayHiTextBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class ItemSayHiTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvText;

    public ItemSayHiTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    @NonNull
    public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSayHiTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_say_hi_text, so inflate and
     * bind always agree; the library picks ItemSayHiTextBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSayHiTextBinding>inflateInternal(inflater, R.layout.item_say_hi_text, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSayHiTextBinding>inflateInternal(inflater, R.layout.item_say_hi_text, null, false, component);
    }

    @Deprecated
    public static ItemSayHiTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSayHiTextBinding) bind(component, view, R.layout.item_say_hi_text);
    }
}
