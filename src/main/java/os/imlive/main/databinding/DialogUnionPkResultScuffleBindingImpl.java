/*
 * Fills DialogUnionPkResultScuffleBinding from dialog_union_pk_result_scuffle: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.libpag.PAGView;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Builds the result-scuffle binding from an inflated tree. The static block maps 28 view ids to
 * slots 1 through 28, and mapBindings fills a 29-slot array with those views plus the root in slot
 * 0. The private constructor then casts each slot into the base class's parameter order. The class
 * declares no variables and observes no fields, so a rebind only clears the dirty flags and writes
 * nothing to the views.
 */
public class DialogUnionPkResultScuffleBindingImpl extends DialogUnionPkResultScuffleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings binds no nested bindings.
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Each slot number must stay unique and below the count of 29 given to mapBindings. The
        // constructor reads every slot by number, so renumbering here means changing the matching
        // bindings index there too.
        sViewsWithIds.put(R.id.pag_view_top_anim, 1);
        sViewsWithIds.put(R.id.aciv_close, 2);
        sViewsWithIds.put(R.id.aciv_bg_top1, 3);
        sViewsWithIds.put(R.id.riv_top1, 4);
        sViewsWithIds.put(R.id.actv_name_top1, 5);
        sViewsWithIds.put(R.id.actv_value_top1, 6);
        sViewsWithIds.put(R.id.group_top1, 7);
        sViewsWithIds.put(R.id.aciv_bg_top2, 8);
        sViewsWithIds.put(R.id.riv_top2, 9);
        sViewsWithIds.put(R.id.actv_name_top2, 10);
        sViewsWithIds.put(R.id.actv_value_top2, 11);
        sViewsWithIds.put(R.id.group_top2, 12);
        sViewsWithIds.put(R.id.aciv_bg_top3, 13);
        sViewsWithIds.put(R.id.riv_top3, 14);
        sViewsWithIds.put(R.id.actv_name_top3, 15);
        sViewsWithIds.put(R.id.actv_value_top3, 16);
        sViewsWithIds.put(R.id.group_top3, 17);
        sViewsWithIds.put(R.id.rv_over_top4, 18);
        sViewsWithIds.put(R.id.riv_contribution_top1, 19);
        sViewsWithIds.put(R.id.actv_contribution_top1, 20);
        sViewsWithIds.put(R.id.actv_contribution_unit_top1, 21);
        sViewsWithIds.put(R.id.riv_contribution_top2, 22);
        sViewsWithIds.put(R.id.actv_contribution_top2, 23);
        sViewsWithIds.put(R.id.actv_contribution_unit_top2, 24);
        sViewsWithIds.put(R.id.riv_contribution_top3, 25);
        sViewsWithIds.put(R.id.actv_contribution_top3, 26);
        sViewsWithIds.put(R.id.actv_contribution_unit_top3, 27);
        sViewsWithIds.put(R.id.actv_close, 28);
    }

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogUnionPkResultScuffleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is slot 0 for the root plus the 28 ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private DialogUnionPkResultScuffleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's field order, not slot order, for example
        // bindings[3] becomes acivBgTop1 and bindings[2] becomes acivClose.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[28]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[26]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[7]
            , (Group) bindings[12]
            , (Group) bindings[17]
            , (PAGView) bindings[1]
            , (RoundImageView) bindings[19]
            , (RoundImageView) bindings[22]
            , (RoundImageView) bindings[25]
            , (RoundImageView) bindings[4]
            , (RoundImageView) bindings[9]
            , (RoundImageView) bindings[14]
            , (RecyclerView) bindings[18]
        );
        // constraintLayout is slot 0, the root. Clearing its tag removes the layout tag
        // mapBindings used to find it. setRootTag then stores this binding on root, so
        // DataBindingUtil.getBinding(root) returns this instance.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the requested rebind sees a complete binding. It
        // sets the flags to 1, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under this lock, so an invalidateAll on another
        // thread cannot interleave with executeBindings clearing them.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables. Setting one changes
        // nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step. With no variables nothing is written to
        // the views, and afterwards hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
