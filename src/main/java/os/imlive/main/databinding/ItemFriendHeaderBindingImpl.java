/*
 * Concrete binding for item_friend_header that finds its views through mapBindings and records a
 * pending-rebind flag, with no variables to apply. Slot 0 of the mapped array is the FrameLayout
 * root, held privately in mboundView0 because the parent class has no field for it. Slots 1 to 3
 * feed the parent's three public views. executeBindings only clears the flag set by invalidateAll.
 */
package os.imlive.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemFriendHeaderBindingImpl extends ItemFriendHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings places the root in slot 0 without an id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLL, 1);
        sViewsWithIds.put(R.id.belovedEntertainBannerView, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFriendHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 slots: the root plus headerLL, belovedEntertainBannerView and titleTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFriendHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the banner (slot 2) comes before
        // headerLL (slot 1).
        super(bindingComponent, root, 0
            , (os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends with a rebind request, so hasPendingBindings reports true until the first
        // executeBindings clears the flag.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Same lock as invalidateAll, so a reset cannot interleave with a concurrent invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
