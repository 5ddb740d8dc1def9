/*
 * Binding of item_say_hi_voice: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemSayHiVoiceBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class ItemSayHiVoiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final TextView tvDuration;

    public ItemSayHiVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivVoice,
            TextView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVoice = ivVoice;
        this.tvDuration = tvDuration;
    }

    @NonNull
    public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSayHiVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_say_hi_voice, so inflate and
     * bind always agree; the library picks ItemSayHiVoiceBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSayHiVoiceBinding>inflateInternal(inflater, R.layout.item_say_hi_voice, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSayHiVoiceBinding>inflateInternal(inflater, R.layout.item_say_hi_voice, null, false, component);
    }

    @Deprecated
    public static ItemSayHiVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSayHiVoiceBinding) bind(component, view, R.layout.item_say_hi_voice);
    }
}
