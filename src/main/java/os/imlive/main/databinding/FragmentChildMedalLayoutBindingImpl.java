/*
 * Concrete binding for the child medal layout: a static id-to-slot table lets the library collect
 * the root and sixteen views into one array in a single walk, and the constructor casts each slot
 * to the type the parent expects. No variables or observed fields exist, so the dirty bits only
 * track whether the first bind pass has run.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class FragmentChildMedalLayoutBindingImpl extends FragmentChildMedalLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_cl, 1);
        sViewsWithIds.put(R.id.already_worn_default1_iv, 2);
        sViewsWithIds.put(R.id.already_worn1_iv, 3);
        sViewsWithIds.put(R.id.already_worn1_tv, 4);
        sViewsWithIds.put(R.id.already_worn_default2_iv, 5);
        sViewsWithIds.put(R.id.already_worn2_iv, 6);
        sViewsWithIds.put(R.id.already_worn2_tv, 7);
        sViewsWithIds.put(R.id.already_worn_default3_iv, 8);
        sViewsWithIds.put(R.id.already_worn3_iv, 9);
        sViewsWithIds.put(R.id.already_worn3_tv, 10);
        sViewsWithIds.put(R.id.wearable_quantity_tv, 11);
        sViewsWithIds.put(R.id.cl_collection, 12);
        sViewsWithIds.put(R.id.imv_tv_collection, 13);
        sViewsWithIds.put(R.id.rv_collection, 14);
        sViewsWithIds.put(R.id.imv_tv_none, 15);
        sViewsWithIds.put(R.id.rv_none, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = -1L;

    public FragmentChildMedalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChildMedalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table, not parameter order: for example the first numbered image is
        // slot 3 while its second image is slot 2, so a new view needs both a table entry and a
        // cast in the right position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones value with the single refresh bit and requests a bind
        // pass.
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
            // Any set bit means a bind pass is still pending; after executeBindings this is false
            // until invalidateAll runs again.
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
        // Always false, since no observable field was registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to views; clearing the bits under the lock is all a bind pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
// flag mapping
//   flag 0 (0x1L): null
// flag mapping end
