/*
 * Binding of item_union_result_value_team: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemUnionResultValueTeamBindingImpl.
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
import os.imlive.main.R;

/**
 * Holds the four views of item_union_result_value_team. ItemUnionResultValueTeamBindingImpl fills
 * the fields from its slots whenever a static inflate or bind method below creates an instance.
 */
public abstract class ItemUnionResultValueTeamBinding extends ViewDataBinding {
    /**
     * Slot 1, from R.id.aciv_bg.
     */
    @NonNull
    public final AppCompatImageView acivBg;

    /**
     * Slot 2, from R.id.aciv_head.
     */
    @NonNull
    public final AppCompatImageView acivHead;

    /**
     * Slot 3, from R.id.actv_name; the same id name as in item_union_result_value, but a separate
     * layout and slot table.
     */
    @NonNull
    public final AppCompatTextView actvName;

    /**
     * Slot 4, from R.id.actv_value.
     */
    @NonNull
    public final AppCompatTextView actvValue;

    /**
     * Parameter order matches slot order, 1 to 4, so the Impl passes bindings[1] through
     * bindings[4] in sequence and 0 for _localFieldCount.
     */
    public ItemUnionResultValueTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBg,
            AppCompatImageView acivHead,
            AppCompatTextView actvName,
            AppCompatTextView actvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBg = acivBg;
        this.acivHead = acivHead;
        this.actvName = actvName;
        this.actvValue = actvValue;
    }

    /**
     * Uses DataBindingUtil's default component, which stays null unless one was set. root gives
     * layout params, and attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root's XML layout params are dropped until the caller places the view in
     * a container.
     */
    @NonNull
    public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only the root of an inflated item_union_result_value_team; the Impl finds slot 0 by
     * that root's tag.
     */
    public static ItemUnionResultValueTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_union_result_value_team, so inflate and
     * bind always agree; the library picks ItemUnionResultValueTeamBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUnionResultValueTeamBinding>inflateInternal(inflater, R.layout.item_union_result_value_team, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemUnionResultValueTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUnionResultValueTeamBinding>inflateInternal(inflater, R.layout.item_union_result_value_team, null, false, component);
    }

    @Deprecated
    public static ItemUnionResultValueTeamBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is sound because this layout id maps to ItemUnionResultValueTeamBindingImpl.
        return (ItemUnionResultValueTeamBinding) bind(component, view, R.layout.item_union_result_value_team);
    }
}
