/*
 * Builds a FragmentInteractiveGiftBinding from a view tree whose root is the SmartRefreshLayout.
 * mapBindings fills three slots: the root in slot 0, and the RecyclerView and EmptyView found by
 * id in slots 1 and 2. The constructor passes these to the superclass and marks everything dirty.
 * After that, invalidateAll, hasPendingBindings and executeBindings set, test and clear one flag
 * word under the object's lock.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class FragmentInteractiveGiftBindingImpl extends FragmentInteractiveGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Gives recycleView slot 1 and mEmptyView slot 2. Slot 0 is kept for the root refresh
        // layout.
        sViewsWithIds.put(R.id.recycleView, 1);
        sViewsWithIds.put(R.id.mEmptyView, 2);
    }

    public FragmentInteractiveGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInteractiveGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are read in order from slot 2, slot 1 and slot 0, matching the
        // superclass's mEmptyView, recycleView, refreshLayout parameters.
        super(bindingComponent, root, 0
            , (os.imlive.main.ui.widget.EmptyView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Clears the root's tag after lookup, and setRootTag records this binding on the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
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
        // Takes any id and value, keeps nothing, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag to 0; none of the views are touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
