/*
 * Binding of item_mix_fight_multi_contribution: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns ItemMixFightMultiContributionBindingImpl.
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

public abstract class ItemMixFightMultiContributionBinding extends ViewDataBinding {
    /**
     * Head image, filled from slot 2 (aciv_head).
     */
    @NonNull
    public final AppCompatImageView acivHead;

    /**
     * Name text, filled from slot 3 (actv_name).
     */
    @NonNull
    public final AppCompatTextView actvName;

    /**
     * Filled from slot 1 (actv_number), the first id that mapBindings resolves.
     */
    @NonNull
    public final AppCompatTextView actvNumber;

    /**
     * Filled from slot 4 (actv_value), the last of the five slots.
     */
    @NonNull
    public final AppCompatTextView actvValue;

    /**
     * Parameters run in field order. The Impl reorders its array to match, so bindings[1] reaches
     * actvNumber as the third argument.
     */
    public ItemMixFightMultiContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivHead,
            AppCompatTextView actvName,
            AppCompatTextView actvNumber,
            AppCompatTextView actvValue) {
        // The superclass is set up with the root and component first. _localFieldCount is 0 from
        // the Impl, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivHead = acivHead;
        this.actvName = actvName;
        this.actvNumber = actvNumber;
        this.actvValue = actvValue;
    }

    @NonNull
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component, which may be null, and lets the four-argument overload
        // inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the root to a hierarchy itself, for
        // example inside a list adapter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMixFightMultiContributionBinding bind(@NonNull View view) {
        // Binds an existing root of item_mix_fight_multi_contribution; the layout tag on that root
        // decides the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.item_mix_fight_multi_contribution, so inflate and
     * bind always agree; the library picks ItemMixFightMultiContributionBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view joins root; the binding always wraps the inflated
        // layout root.
        return ViewDataBinding.<ItemMixFightMultiContributionBinding>inflateInternal(inflater, R.layout.item_mix_fight_multi_contribution, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The same as the overload above, with a null parent.
        return ViewDataBinding.<ItemMixFightMultiContributionBinding>inflateInternal(inflater, R.layout.item_mix_fight_multi_contribution, null, false, component);
    }

    @Deprecated
    public static ItemMixFightMultiContributionBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the result of the generic bind to this binding class.
        return (ItemMixFightMultiContributionBinding) bind(component, view, R.layout.item_mix_fight_multi_contribution);
    }
}
