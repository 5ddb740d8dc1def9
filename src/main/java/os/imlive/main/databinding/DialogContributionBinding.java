/*
 * Binding of dialog_contribution: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogContributionBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import os.imlive.main.R;

/**
 * Declares no variables. Its eight views come in through the constructor from the generated
 * subclass, so callers use the fields and never search the tree by id.
 */
public abstract class DialogContributionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout counterPart;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llOurPart;

    @NonNull
    public final TextView subRankRbDay;

    @NonNull
    public final TextView subRankRbWeek;

    @NonNull
    public final ViewPager viewPage;

    /**
     * Typed as plain View, so only View methods are reachable without a cast; viewRankRbWeek is
     * the same.
     */
    @NonNull
    public final View viewRankRbDay;

    @NonNull
    public final View viewRankRbWeek;

    /**
     * Parameters run in the same order as the fields, not in the order the views sit in the
     * layout; the subclass does the reordering from its slots.
     */
    public DialogContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout counterPart,
            ImageView ivClose,
            LinearLayout llOurPart,
            TextView subRankRbDay,
            TextView subRankRbWeek,
            ViewPager viewPage,
            View viewRankRbDay,
            View viewRankRbWeek) {
        // The base constructor runs first, and _localFieldCount sizes its table of observed
        // fields. Each field below is set once and never changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.counterPart = counterPart;
        this.ivClose = ivClose;
        this.llOurPart = llOurPart;
        this.subRankRbDay = subRankRbDay;
        this.subRankRbWeek = subRankRbWeek;
        this.viewPage = viewPage;
        this.viewRankRbDay = viewRankRbDay;
        this.viewRankRbWeek = viewRankRbWeek;
    }

    @NonNull
    public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
        // With attachToRoot true, the new tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, and the view stays attached
        // nowhere until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogContributionBinding bind(@NonNull View view) {
        // The view must already be the root of an inflated dialog_contribution tree. Nothing is
        // inflated; the existing views are gathered into a new binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_contribution, so inflate and
     * bind always agree; the library picks DialogContributionBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogContributionBinding>inflateInternal(inflater, R.layout.dialog_contribution, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogContributionBinding>inflateInternal(inflater, R.layout.dialog_contribution, null, false, component);
    }

    @Deprecated
    public static DialogContributionBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogContributionBinding) bind(component, view, R.layout.dialog_contribution);
    }
}
