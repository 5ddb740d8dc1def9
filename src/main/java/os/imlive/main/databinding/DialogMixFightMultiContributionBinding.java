/*
 * Binding of dialog_mix_fight_multi_contribution: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogMixFightMultiContributionBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.main.R;

/**
 * Declares no variables. Its three views, including a com.flyco.tablayout tab strip and a
 * ViewPager, come from the generated subclass, so callers use the fields directly.
 */
public abstract class DialogMixFightMultiContributionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivArrow;

    /**
     * Typed as SlidingScaleTabLayout, so that library's members are usable without a cast.
     */
    @NonNull
    public final SlidingScaleTabLayout tabMultiContribution;

    @NonNull
    public final ViewPager vpMultiContribution;

    /**
     * Parameters match the fields. The subclass passes slots 1 to 3 straight through in this
     * order.
     */
    public DialogMixFightMultiContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivArrow,
            SlidingScaleTabLayout tabMultiContribution,
            ViewPager vpMultiContribution) {
        // The base constructor runs first; _localFieldCount sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivArrow = acivArrow;
        this.tabMultiContribution = tabMultiContribution;
        this.vpMultiContribution = vpMultiContribution;
    }

    @NonNull
    public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
        // With attachToRoot true, the tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, and the view stays detached
        // until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMixFightMultiContributionBinding bind(@NonNull View view) {
        // The view must be the root of an inflated dialog_mix_fight_multi_contribution tree. The
        // existing views are gathered, and nothing is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_mix_fight_multi_contribution, so inflate and
     * bind always agree; the library picks DialogMixFightMultiContributionBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMixFightMultiContributionBinding>inflateInternal(inflater, R.layout.dialog_mix_fight_multi_contribution, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogMixFightMultiContributionBinding>inflateInternal(inflater, R.layout.dialog_mix_fight_multi_contribution, null, false, component);
    }

    @Deprecated
    public static DialogMixFightMultiContributionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, hence the cast to this type.
        return (DialogMixFightMultiContributionBinding) bind(component, view, R.layout.dialog_mix_fight_multi_contribution);
    }
}
