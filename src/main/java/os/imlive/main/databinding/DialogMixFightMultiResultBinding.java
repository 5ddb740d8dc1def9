/*
 * Binding of dialog_mix_fight_multi_result: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogMixFightMultiResultBindingImpl.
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
import androidx.recyclerview.widget.RecyclerView;
import org.libpag.PAGView;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Abstract holder of the views; the shown subclass DialogMixFightMultiResultBindingImpl finds each
 * view and hands it to the constructor, and callers then read the fields directly.
 */
public abstract class DialogMixFightMultiResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivClose;

    @NonNull
    public final AppCompatTextView actvClose;

    @NonNull
    public final AppCompatTextView actvContributionTop1;

    @NonNull
    public final AppCompatTextView actvContributionTop2;

    @NonNull
    public final AppCompatTextView actvContributionTop3;

    @NonNull
    public final AppCompatTextView actvContributionUnitTop1;

    @NonNull
    public final AppCompatTextView actvContributionUnitTop2;

    @NonNull
    public final AppCompatTextView actvContributionUnitTop3;

    @NonNull
    public final PAGView pagViewTopAnim;

    @NonNull
    public final RoundImageView rivContributionTop1;

    @NonNull
    public final RoundImageView rivContributionTop2;

    @NonNull
    public final RoundImageView rivContributionTop3;

    @NonNull
    public final RecyclerView rvContribution;

    /**
     * Parameters come in the order the fields are declared, which is alphabetical by name, not the
     * order of the views in the layout; the subclass maps its slot array onto this order.
     */
    public DialogMixFightMultiResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivClose,
            AppCompatTextView actvClose,
            AppCompatTextView actvContributionTop1,
            AppCompatTextView actvContributionTop2,
            AppCompatTextView actvContributionTop3,
            AppCompatTextView actvContributionUnitTop1,
            AppCompatTextView actvContributionUnitTop2,
            AppCompatTextView actvContributionUnitTop3,
            PAGView pagViewTopAnim,
            RoundImageView rivContributionTop1,
            RoundImageView rivContributionTop2,
            RoundImageView rivContributionTop3,
            RecyclerView rvContribution) {
        // _localFieldCount is how many observable fields the binding watches; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivClose = acivClose;
        this.actvClose = actvClose;
        this.actvContributionTop1 = actvContributionTop1;
        this.actvContributionTop2 = actvContributionTop2;
        this.actvContributionTop3 = actvContributionTop3;
        this.actvContributionUnitTop1 = actvContributionUnitTop1;
        this.actvContributionUnitTop2 = actvContributionUnitTop2;
        this.actvContributionUnitTop3 = actvContributionUnitTop3;
        this.pagViewTopAnim = pagViewTopAnim;
        this.rivContributionTop1 = rivContributionTop1;
        this.rivContributionTop2 = rivContributionTop2;
        this.rivContributionTop3 = rivContributionTop3;
        this.rvContribution = rvContribution;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set there;
     * with attachToRoot true the layout is added to root, and the binding still refers to the
     * layout's own root view.
     */
    @NonNull
    public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * window or container itself.
     */
    @NonNull
    public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes a view that is already inflated; it must be the root of this layout, because the
     * subclass finds slot 0 by that root's tag.
     */
    public static DialogMixFightMultiResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_mix_fight_multi_result, so inflate and
     * bind always agree; the library picks DialogMixFightMultiResultBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id is what the library's mapper uses to choose the Impl class; root and
        // attachToRoot go straight to LayoutInflater.
        return ViewDataBinding.<DialogMixFightMultiResultBinding>inflateInternal(inflater, R.layout.dialog_mix_fight_multi_result, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogMixFightMultiResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the overload above, with no parent and attachToRoot false.
        return ViewDataBinding.<DialogMixFightMultiResultBinding>inflateInternal(inflater, R.layout.dialog_mix_fight_multi_result, null, false, component);
    }

    @Deprecated
    public static DialogMixFightMultiResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because, for this layout id, the mapper returns
        // DialogMixFightMultiResultBindingImpl, which extends this class.
        return (DialogMixFightMultiResultBinding) bind(component, view, R.layout.dialog_mix_fight_multi_result);
    }
}
