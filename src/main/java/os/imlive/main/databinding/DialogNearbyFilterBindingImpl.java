/*
 * Fills DialogNearbyFilterBinding from dialog_nearby_filter: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Declares no variables and watches no fields, so apart from the initial -1L the flags only ever
 * hold the bind-everything bit.
 */
public class DialogNearbyFilterBindingImpl extends DialogNearbyFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // null because the layout has no included layouts with bindings of their own.
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the bindings[] indices in the private constructor:
        // R.id.sex_title_tv goes to slot 1, and bindings[1] becomes sexTitleTv.
        sViewsWithIds.put(R.id.sex_title_tv, 1);
        sViewsWithIds.put(R.id.sex_unlimited_tv, 2);
        sViewsWithIds.put(R.id.sex_male_tv, 3);
        sViewsWithIds.put(R.id.sex_female_tv, 4);
        sViewsWithIds.put(R.id.sort_title_tv, 5);
        sViewsWithIds.put(R.id.sort_recommend_tv, 6);
        sViewsWithIds.put(R.id.sort_distance_tv, 7);
        // The highest slot is 8, so mapBindings is asked for 9 entries, slots 0 through 8.
        sViewsWithIds.put(R.id.filter_sure_tv, 8);
    }

    /**
     * The root view is held here because no public field names it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogNearbyFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9-entry array from the tree under root; slots with no matching
        // view stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogNearbyFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: filterSureTv, the first parameter,
        // comes from slot 8, and sexFemaleTv, the second, from slot 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings has already used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so looking the binding up from that view finds
        // this instance.
        setRootTag(root);
        // Called last, after every field is set, so the first requested rebind sees a finished
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is only the bind-everything bit, since there are no variables or watched
            // fields.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than run it here.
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
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags under one lock, so a concurrent invalidateAll is either
        // cleared here or sets the bit again for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
