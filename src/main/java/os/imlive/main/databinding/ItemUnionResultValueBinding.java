/*
 * Binding of item_union_result_value: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemUnionResultValueBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Holds the four views of item_union_result_value. Instances come only from the static inflate and
 * bind methods, and ItemUnionResultValueBindingImpl fills these fields from the slots it maps.
 */
public abstract class ItemUnionResultValueBinding extends ViewDataBinding {
    /**
     * Slot 3 in the Impl's id table (R.id.actv_name), so the id and the slot must change together.
     */
    @NonNull
    public final AppCompatTextView actvName;

    /**
     * Slot 1, from R.id.actv_number.
     */
    @NonNull
    public final AppCompatTextView actvNumber;

    /**
     * Slot 4, from R.id.actv_value.
     */
    @NonNull
    public final AppCompatTextView actvValue;

    /**
     * Slot 2, from R.id.riv_head; the only view here that is not an AppCompatTextView.
     */
    @NonNull
    public final RoundImageView rivHead;

    /**
     * Parameters come in name order, not slot order: the Impl passes bindings[3], [1], [4], [2]
     * for name, number, value and head. It passes 0 for _localFieldCount because it observes no
     * fields.
     */
    public ItemUnionResultValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView actvName,
            AppCompatTextView actvNumber,
            AppCompatTextView actvValue,
            RoundImageView rivHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actvName = actvName;
        this.actvNumber = actvNumber;
        this.actvValue = actvValue;
        this.rivHead = rivHead;
    }

    /**
     * Passes DataBindingUtil's default component, which stays null unless the app set one. With
     * attachToRoot false, root only supplies layout params.
     */
    @NonNull
    public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root's XML layout params are not applied until the caller adds
     * the view to a container.
     */
    @NonNull
    public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated item_union_result_value, because the Impl finds
     * slot 0 by that root's tag.
     */
    public static ItemUnionResultValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_union_result_value, so inflate and
     * bind always agree; the library picks ItemUnionResultValueBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUnionResultValueBinding>inflateInternal(inflater, R.layout.item_union_result_value, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemUnionResultValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUnionResultValueBinding>inflateInternal(inflater, R.layout.item_union_result_value, null, false, component);
    }

    @Deprecated
    public static ItemUnionResultValueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper answers this layout id with
        // ItemUnionResultValueBindingImpl.
        return (ItemUnionResultValueBinding) bind(component, view, R.layout.item_union_result_value);
    }
}
