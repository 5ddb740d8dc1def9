/*
 * Binding of dialog_mix_scuffle_contribution: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogMixScuffleContributionBindingImpl.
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
import androidx.viewpager.widget.ViewPager;
import os.imlive.main.R;

/**
 * Abstract holder of the views; the shown subclass DialogMixScuffleContributionBindingImpl finds
 * each view and passes it to the constructor, and callers read the fields directly.
 */
public abstract class DialogMixScuffleContributionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView subRankRbDay;

    @NonNull
    public final TextView subRankRbFourth;

    @NonNull
    public final TextView subRankRbThird;

    @NonNull
    public final TextView subRankRbWeek;

    /**
     * An androidx ViewPager; its pages come from whatever adapter the caller sets on it.
     */
    @NonNull
    public final ViewPager viewPage;

    /**
     * The four view* fields are typed as plain View, so callers get only View methods unless they
     * cast.
     */
    @NonNull
    public final View viewRankRbDay;

    @NonNull
    public final View viewRankRbFourth;

    @NonNull
    public final View viewRankRbThird;

    @NonNull
    public final View viewRankRbWeek;

    /**
     * Parameters follow field declaration order, which is alphabetical by name, not layout order;
     * the subclass reorders its slot array to fit.
     */
    public DialogMixScuffleContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            TextView subRankRbDay,
            TextView subRankRbFourth,
            TextView subRankRbThird,
            TextView subRankRbWeek,
            ViewPager viewPage,
            View viewRankRbDay,
            View viewRankRbFourth,
            View viewRankRbThird,
            View viewRankRbWeek) {
        // _localFieldCount is how many observable fields the binding watches; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.subRankRbDay = subRankRbDay;
        this.subRankRbFourth = subRankRbFourth;
        this.subRankRbThird = subRankRbThird;
        this.subRankRbWeek = subRankRbWeek;
        this.viewPage = viewPage;
        this.viewRankRbDay = viewRankRbDay;
        this.viewRankRbFourth = viewRankRbFourth;
        this.viewRankRbThird = viewRankRbThird;
        this.viewRankRbWeek = viewRankRbWeek;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set; with
     * attachToRoot true the layout is added to root, while the binding keeps the layout's own
     * root.
     */
    @NonNull
    public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add the root view to a window or container
     * itself.
     */
    @NonNull
    public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already be the inflated root of this layout, since the subclass finds slot 0
     * by its tag.
     */
    public static DialogMixScuffleContributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_mix_scuffle_contribution, so inflate and
     * bind always agree; the library picks DialogMixScuffleContributionBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library's mapper choose the Impl class; root and attachToRoot go
        // straight to LayoutInflater.
        return ViewDataBinding.<DialogMixScuffleContributionBinding>inflateInternal(inflater, R.layout.dialog_mix_scuffle_contribution, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogMixScuffleContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the overload above, with no parent and attachToRoot false.
        return ViewDataBinding.<DialogMixScuffleContributionBinding>inflateInternal(inflater, R.layout.dialog_mix_scuffle_contribution, null, false, component);
    }

    @Deprecated
    public static DialogMixScuffleContributionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns DialogMixScuffleContributionBindingImpl for
        // this layout id, and it extends this class.
        return (DialogMixScuffleContributionBinding) bind(component, view, R.layout.dialog_mix_scuffle_contribution);
    }
}
