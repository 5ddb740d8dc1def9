/*
 * Concrete binding for item_follow_top_item: it finds the layout's views once, passes them to the
 * abstract parent, and keeps a flag that records whether a rebind is pending. The layout has no
 * variables or observed fields, so setVariable, onFieldChange and executeBindings touch no views.
 * executeBindings only clears the flag that invalidateAll sets. The static id table decides which
 * array slot each view lands in, and the private constructor reads those same slots.
 */
package os.imlive.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemFollowTopItemBindingImpl extends ItemFollowTopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the array mapBindings returns; slot 0 is kept for the
        // root, which needs no id entry, so the table covers slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rivHeadFollowTop, 1);
        sViewsWithIds.put(R.id.acivAdd, 2);
        sViewsWithIds.put(R.id.hllInRoomAnim, 3);
        sViewsWithIds.put(R.id.acivInRoomAnim, 4);
        sViewsWithIds.put(R.id.hViewShadow, 5);
        sViewsWithIds.put(R.id.acivDelete, 6);
        sViewsWithIds.put(R.id.actvName, 7);
    }

    public ItemFollowTopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 is the array size, the root plus the seven ids above; it must stay in step with the
        // table or the slot reads below go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFollowTopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: acivAdd is slot 2
        // yet comes first, and clParent is slot 0 yet comes fifth. A wrong slot either throws
        // ClassCastException or quietly binds the wrong view when the types agree.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.framework.view.shape.widget.HView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HLinearLayout) bindings[3]
            , (os.imlive.framework.view.RoundImageView) bindings[1]
            );
        // Clears the root's plain tag; setRootTag then links this binding to the root so
        // DataBindingUtil.getBinding can return it from the view.
        this.clParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, because hasPendingBindings tests only for
                // non-zero.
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
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings consistent
        // when calls come from different threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
