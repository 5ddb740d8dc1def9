/*
 * Builds the PK contribution binding by collecting all of its views in one walk over the inflated
 * tree and passing them to the parent constructor. The layout has no variables and no observed
 * fields, so the dirty-flag cycle only sets and clears a single bit. The constructor calls
 * invalidateAll, which marks the binding dirty and schedules a rebind. executeBindings later
 * clears the flag without changing any view. hasPendingBindings reports whether that clear has
 * happened yet.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class LayoutPkContributionBindingImpl extends LayoutPkContributionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 19 are filled from this
     * table; slot 0 is kept for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left_vs_start, 1);
        sViewsWithIds.put(R.id.guideline_right_vs_end, 2);
        sViewsWithIds.put(R.id.fl_audience_a, 3);
        sViewsWithIds.put(R.id.rv_audience_a, 4);
        sViewsWithIds.put(R.id.iv_audience_ace_a, 5);
        sViewsWithIds.put(R.id.item_audience_simple_iv_avatar_a, 6);
        sViewsWithIds.put(R.id.tv_anchor_name_a, 7);
        sViewsWithIds.put(R.id.tv_our_part_a, 8);
        sViewsWithIds.put(R.id.fbv_pk_vs, 9);
        sViewsWithIds.put(R.id.iv_pk_vs, 10);
        sViewsWithIds.put(R.id.fl_audience_b, 11);
        sViewsWithIds.put(R.id.iv_send_enemy, 12);
        sViewsWithIds.put(R.id.rv_audience_b, 13);
        sViewsWithIds.put(R.id.iv_audience_ace_b, 14);
        sViewsWithIds.put(R.id.item_audience_simple_iv_avatar_b, 15);
        sViewsWithIds.put(R.id.tv_anchor_name_b, 16);
        sViewsWithIds.put(R.id.tv_counter_part_b, 17);
        sViewsWithIds.put(R.id.group_anchor_left, 18);
        sViewsWithIds.put(R.id.group_anchor_right, 19);
    }

    public LayoutPkContributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots: 19 mapped ids plus slot 0 for the root. mapBindings fills all of
        // them in a single walk over the tree, and the private constructor then consumes the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutPkContributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are turned into named fields here. For example, slot 0 (the root) becomes
        // clContribution and slot 9 becomes fbvPkVs. Zero observed local fields are declared.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tag that the root carried from inflation, which mapBindings used to recognise
        // the layout.
        this.clContribution.setTag(null);
        // Attaches this binding to the root view, so that a later lookup of the binding from that
        // view returns this instance.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flags end up as
        // exactly 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of the flags happen under this binding's own lock, so a rebind
        // requested from another thread sees a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later; it does not run the bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any invalidateAll call, until executeBindings
            // resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the only work is clearing the flags. After
            // this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables. Any id is accepted and reported as set, but nothing
        // is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification never marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
