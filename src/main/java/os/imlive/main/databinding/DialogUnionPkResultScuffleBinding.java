/*
 * Binding of dialog_union_pk_result_scuffle: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogUnionPkResultScuffleBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.libpag.PAGView;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Exposes 29 views of the dialog_union_pk_result_scuffle layout as final fields set once by the
 * constructor, the root ConstraintLayout among them. Names ending in Top1, Top2 and Top3 come in
 * parallel sets of image, text, group and round-image views, alongside a RecyclerView, a PAGView
 * and two close views. Instances come only from the static inflate and bind methods. The short
 * overloads add DataBindingUtil's default component and forward to the deprecated ones, which hand
 * the layout id to ViewDataBinding.
 */
public abstract class DialogUnionPkResultScuffleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivBgTop1;

    @NonNull
    public final AppCompatImageView acivBgTop2;

    @NonNull
    public final AppCompatImageView acivBgTop3;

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
    public final AppCompatTextView actvNameTop1;

    @NonNull
    public final AppCompatTextView actvNameTop2;

    @NonNull
    public final AppCompatTextView actvNameTop3;

    @NonNull
    public final AppCompatTextView actvValueTop1;

    @NonNull
    public final AppCompatTextView actvValueTop2;

    @NonNull
    public final AppCompatTextView actvValueTop3;

    /**
     * DialogUnionPkResultScuffleBindingImpl fills this from slot 0, the layout's root, so it is
     * the same view the constructor receives as _root.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
     * references in the layout, so one call shows or hides that whole set.
     */
    @NonNull
    public final Group groupTop1;

    @NonNull
    public final Group groupTop2;

    @NonNull
    public final Group groupTop3;

    /**
     * A libpag player view. Nothing here loads a file into it or starts playback, so it stays
     * blank until a caller does.
     */
    @NonNull
    public final PAGView pagViewTopAnim;

    @NonNull
    public final RoundImageView rivContributionTop1;

    @NonNull
    public final RoundImageView rivContributionTop2;

    @NonNull
    public final RoundImageView rivContributionTop3;

    @NonNull
    public final RoundImageView rivTop1;

    @NonNull
    public final RoundImageView rivTop2;

    @NonNull
    public final RoundImageView rivTop3;

    /**
     * No adapter is set here, so the list stays empty until a caller provides one.
     */
    @NonNull
    public final RecyclerView rvOverTop4;

    /**
     * Parameters are taken strictly by position. DialogUnionPkResultScuffleBindingImpl passes slot
     * 3 (aciv_bg_top1) first and slot 28 (actv_close) fifth. Inserting or reordering a parameter
     * here without changing that call assigns views to the wrong fields, or fails a cast there
     * when the types differ.
     */
    public DialogUnionPkResultScuffleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBgTop1,
            AppCompatImageView acivBgTop2,
            AppCompatImageView acivBgTop3,
            AppCompatImageView acivClose,
            AppCompatTextView actvClose,
            AppCompatTextView actvContributionTop1,
            AppCompatTextView actvContributionTop2,
            AppCompatTextView actvContributionTop3,
            AppCompatTextView actvContributionUnitTop1,
            AppCompatTextView actvContributionUnitTop2,
            AppCompatTextView actvContributionUnitTop3,
            AppCompatTextView actvNameTop1,
            AppCompatTextView actvNameTop2,
            AppCompatTextView actvNameTop3,
            AppCompatTextView actvValueTop1,
            AppCompatTextView actvValueTop2,
            AppCompatTextView actvValueTop3,
            ConstraintLayout constraintLayout,
            Group groupTop1,
            Group groupTop2,
            Group groupTop3,
            PAGView pagViewTopAnim,
            RoundImageView rivContributionTop1,
            RoundImageView rivContributionTop2,
            RoundImageView rivContributionTop3,
            RoundImageView rivTop1,
            RoundImageView rivTop2,
            RoundImageView rivTop3,
            RecyclerView rvOverTop4) {
        // The Impl passes 0 here because the layout observes no fields; its onFieldChange handles
        // nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBgTop1 = acivBgTop1;
        this.acivBgTop2 = acivBgTop2;
        this.acivBgTop3 = acivBgTop3;
        this.acivClose = acivClose;
        this.actvClose = actvClose;
        this.actvContributionTop1 = actvContributionTop1;
        this.actvContributionTop2 = actvContributionTop2;
        this.actvContributionTop3 = actvContributionTop3;
        this.actvContributionUnitTop1 = actvContributionUnitTop1;
        this.actvContributionUnitTop2 = actvContributionUnitTop2;
        this.actvContributionUnitTop3 = actvContributionUnitTop3;
        this.actvNameTop1 = actvNameTop1;
        this.actvNameTop2 = actvNameTop2;
        this.actvNameTop3 = actvNameTop3;
        this.actvValueTop1 = actvValueTop1;
        this.actvValueTop2 = actvValueTop2;
        this.actvValueTop3 = actvValueTop3;
        this.constraintLayout = constraintLayout;
        this.groupTop1 = groupTop1;
        this.groupTop2 = groupTop2;
        this.groupTop3 = groupTop3;
        this.pagViewTopAnim = pagViewTopAnim;
        this.rivContributionTop1 = rivContributionTop1;
        this.rivContributionTop2 = rivContributionTop2;
        this.rivContributionTop3 = rivContributionTop3;
        this.rivTop1 = rivTop1;
        this.rivTop2 = rivTop2;
        this.rivTop3 = rivTop3;
        this.rvOverTop4 = rvOverTop4;
    }

    @NonNull
    public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root may be null. With attachToRoot false, the tree comes back unattached and the caller
        // adds getRoot() itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToRoot false, so the result is never attached
        // to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUnionPkResultScuffleBinding bind(@NonNull View view) {
        // The deprecated overload binds view against R.layout.dialog_union_pk_result_scuffle, so
        // view should be the root of that layout's inflated tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_union_pk_result_scuffle, so inflate and
     * bind always agree; the library picks DialogUnionPkResultScuffleBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUnionPkResultScuffleBinding>inflateInternal(inflater, R.layout.dialog_union_pk_result_scuffle, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogUnionPkResultScuffleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogUnionPkResultScuffleBinding>inflateInternal(inflater, R.layout.dialog_union_pk_result_scuffle, null, false, component);
    }

    @Deprecated
    public static DialogUnionPkResultScuffleBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUnionPkResultScuffleBinding) bind(component, view, R.layout.dialog_union_pk_result_scuffle);
    }
}
