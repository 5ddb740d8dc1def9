/*
 * Fills the medal item's view fields from an inflated root and keeps a dirty flag that has no
 * variables behind it. mapBindings puts the root in slot 0 and the five table ids in slots 1 to 5.
 * The private constructor casts those slots into the base fields. invalidateAll sets the flag,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class ItemPropManageMedalLayoutBindingImpl extends ItemPropManageMedalLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_iv, 1);
        sViewsWithIds.put(R.id.icon_iv, 2);
        sViewsWithIds.put(R.id.medal_count_tv, 3);
        sViewsWithIds.put(R.id.medal_name_tv, 4);
        sViewsWithIds.put(R.id.medal_validity_tv, 5);
    }

    public ItemPropManageMedalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root plus the five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPropManageMedalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root itself, is passed as itemCL, so the layout's root must be a
        // ConstraintLayout. The other five slots follow the table, for example slot 3 becomes
        // medalCountTv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // itemCL is the root here, so this clears the root's plain tag before setRootTag ties the
        // binding to it.
        this.itemCL.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x1, because the field initializer already ran
        // right after super(...) returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
