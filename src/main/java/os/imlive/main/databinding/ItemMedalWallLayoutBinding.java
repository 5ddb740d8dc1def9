/*
 * Binding of item_medal_wall_layout: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemMedalWallLayoutBindingImpl.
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

public abstract class ItemMedalWallLayoutBinding extends ViewDataBinding {
    /**
     * Image view for the medal wall item. The Impl fills it from slot 1, mapped from
     * R.id.label_iv.
     */
    @NonNull
    public final ImageView labelIv;

    /**
     * Text view filled from slot 2, mapped from R.id.label_tv.
     */
    @NonNull
    public final TextView labelTv;

    /**
     * Only the Impl calls this. It passes 0 local fields and the two views found by id.
     */
    public ItemMedalWallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView labelIv,
            TextView labelTv) {
        // The base class stores the root and component before these two fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelIv = labelIv;
        this.labelTv = labelTv;
    }

    @NonNull
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as an adapter might do before adding the
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMedalWallLayoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_medal_wall_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_medal_wall_layout, so inflate and
     * bind always agree; the library picks ItemMedalWallLayoutBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding class the mapper returns; attachToRoot decides whether
        // the view is added to root.
        return ViewDataBinding.<ItemMedalWallLayoutBinding>inflateInternal(inflater, R.layout.item_medal_wall_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMedalWallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The same as above, with a null parent and no attaching.
        return ViewDataBinding.<ItemMedalWallLayoutBinding>inflateInternal(inflater, R.layout.item_medal_wall_layout, null, false, component);
    }

    @Deprecated
    public static ItemMedalWallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the generic result to this binding type.
        return (ItemMedalWallLayoutBinding) bind(component, view, R.layout.item_medal_wall_layout);
    }
}
