/*
 * Concrete item_moment binding that maps the inflated views, fans one Moment out to the included
 * top and bottom sections, and refreshes them only when needed. The constructor maps views into a
 * bindings array and then calls invalidateAll, so the first pass binds everything. setM,
 * onFieldChange and invalidateAll set bits in mDirtyFlags under the instance lock. executeBindings
 * takes and clears those bits, passes the Moment to both child bindings, and then runs their own
 * pending bindings.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.BR;
import os.imlive.main.R;

public class ItemMomentBindingImpl extends ItemMomentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds two included layouts: merge_dynamic_top in slot 1 and
        // merge_dynamic_bottom in slot 2. Four slots are needed in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"merge_dynamic_top", "merge_dynamic_bottom"},
            new int[] {1, 2},
            new int[] {os.imlive.main.R.layout.merge_dynamic_top,
                os.imlive.main.R.layout.merge_dynamic_bottom});
        // The barrier is found by its view id and placed in slot 3. This is why mapBindings is
        // asked for exactly 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrierDynamicBottom, 3);
    }
    @Nullable
    private final os.imlive.main.databinding.MergeDynamicTopBinding mboundView01;

    public ItemMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 tracks the Moment and slot 1 tracks
        // layoutBottom, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
            , (os.imlive.main.databinding.MergeDynamicBottomBinding) bindings[2]
            );
        // Clears the tag on the root container before setRootTag runs, so the tag can later
        // identify this binding.
        this.clParent.setTag(null);
        setContainedBinding(this.layoutBottom);
        // The top include has no public field, so it is kept privately. It still has to be
        // registered as a contained binding so that lifecycle and rebind requests reach it.
        this.mboundView01 = (os.imlive.main.databinding.MergeDynamicTopBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Starts with the 0x4 bit set. The first executeBindings then passes the mask check and
        // pushes mM, even when mM is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing them. Bit 0x4 alone is enough,
                // because executeBindings tests the mask 0x5.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        layoutBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then the two child bindings. Any pending work
            // in one of them means the item is not yet up to date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (layoutBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the same id that setM reports through notifyPropertyChanged. Any other id, or a
        // value that is not a Moment, is not handled here; the latter fails with a cast exception.
        if (4 == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        layoutBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((os.imlive.main.ui.dynamic.entity.Moment) object, fieldId);
            case 1 :
                return onChangeLayoutBottom((os.imlive.main.databinding.MergeDynamicBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBottom(os.imlive.main.databinding.MergeDynamicBottomBinding LayoutBottom, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x2. Field-level changes from the bottom
        // binding return false, and bit 0x2 alone never passes the 0x5 mask in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeM(os.imlive.main.ui.dynamic.entity.Moment M, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Moment M) {
        // Registers the new Moment in observable slot 0 before storing it, so changes to the
        // object route back through onChangeM.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. Changes that arrive while binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        os.imlive.main.ui.dynamic.entity.Moment m = mM;

        // Mask 0x5 combines bit 0x1 (m changed) and bit 0x4 (full invalidate). For example, after
        // setM the flags are 0x1 and both includes receive m. If only layoutBottom reported a
        // change, the flags are 0x2 and neither child is given m.
        if ((dirtyFlags & 0x5L) != 0) {

            layoutBottom.setM(m);
            mboundView01.setM(m);
        }
        // Runs even when the mask check fails, so any pending bindings inside the includes are
        // still executed.
        executeBindingsOn(mboundView01);
        executeBindingsOn(layoutBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): layoutBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
