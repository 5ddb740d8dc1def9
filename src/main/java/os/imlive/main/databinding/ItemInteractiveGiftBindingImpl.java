/*
 * Concrete binding for item_interactive_gift: mapBindings finds the views into a seven-slot array,
 * the private constructor hands them to the parent, and a dirty flag records whether a rebind is
 * pending. The layout has no variables or observed fields, so executeBindings only resets that
 * flag. Slot 0 is the HConstraintLayout root, stored as clContent.
 */
package os.imlive.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemInteractiveGiftBindingImpl extends ItemInteractiveGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 follow this table; the root takes slot 0 without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.giftImgIv, 1);
        sViewsWithIds.put(R.id.giftNameTv, 2);
        sViewsWithIds.put(R.id.giftPriceTv, 3);
        sViewsWithIds.put(R.id.lineView, 4);
        sViewsWithIds.put(R.id.introduceTv, 5);
        sViewsWithIds.put(R.id.selectStatusIv, 6);
    }

    public ItemInteractiveGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 slots: the root plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemInteractiveGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // lineView is slot 4 and introduceTv is slot 5, but introduceTv comes first because the
        // parent lists it earlier; a mismatch may throw ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        // The root's plain tag is cleared, then setRootTag ties this binding to the root for
        // DataBindingUtil.getBinding.
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending, and executeBindings later resets
                // it to 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
