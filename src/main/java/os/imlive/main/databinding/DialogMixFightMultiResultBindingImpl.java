/*
 * Fills DialogMixFightMultiResultBinding from dialog_mix_fight_multi_result: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.libpag.PAGView;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Declares no layout variables and watches no fields, so apart from the initial -1L the dirty
 * flags only ever hold the single bind-everything bit, and binding sets nothing beyond the views.
 */
public class DialogMixFightMultiResultBindingImpl extends DialogMixFightMultiResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // null because the layout has no included layouts that need bindings of their own.
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the bindings[] index read in the private constructor:
        // R.id.pag_view_top_anim goes to slot 1, and bindings[1] becomes pagViewTopAnim.
        sViewsWithIds.put(R.id.pag_view_top_anim, 1);
        sViewsWithIds.put(R.id.aciv_close, 2);
        sViewsWithIds.put(R.id.riv_contribution_top1, 3);
        sViewsWithIds.put(R.id.actv_contribution_top1, 4);
        sViewsWithIds.put(R.id.actv_contribution_unit_top1, 5);
        sViewsWithIds.put(R.id.riv_contribution_top2, 6);
        sViewsWithIds.put(R.id.actv_contribution_top2, 7);
        sViewsWithIds.put(R.id.actv_contribution_unit_top2, 8);
        sViewsWithIds.put(R.id.riv_contribution_top3, 9);
        sViewsWithIds.put(R.id.actv_contribution_top3, 10);
        sViewsWithIds.put(R.id.actv_contribution_unit_top3, 11);
        sViewsWithIds.put(R.id.rv_contribution, 12);
        // The highest slot is 13, so the array needs 14 entries, slots 0 through 13; that is the
        // count passed to mapBindings.
        sViewsWithIds.put(R.id.actv_close, 13);
    }

    /**
     * The root view is held here because no public field names it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogMixFightMultiResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 14-entry array, by tag for the root
        // and through sViewsWithIds for the rest; any slot it finds no view for stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogMixFightMultiResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: actvClose is the second
        // parameter yet comes from slot 13, the last id put in the table.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[11]
            , (PAGView) bindings[1]
            , (RoundImageView) bindings[3]
            , (RoundImageView) bindings[6]
            , (RoundImageView) bindings[9]
            , (RecyclerView) bindings[12]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings has already used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Called last, after every field is set, so the first requested rebind sees a finished
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables and no observed fields, 0x1L is only the bind-everything bit.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (-1L) and after each invalidateAll, until executeBindings
            // zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variable id is refused with false and the value is
        // ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no fields (count 0 passed to the superclass), so no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags in one locked step; an invalidateAll that runs at the same
        // time either lands before and is cleared here, or lands after and sets the bit again for
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
