/*
 * Fills the photo item's fields from an inflated root, keeps a dirty flag, and accepts the single
 * variable m through setVariable or setM. mapBindings walks the tree into four slots: the root in
 * slot 0 and the three table ids in slots 1 to 3. The private constructor casts the slots into the
 * base fields. setM only records the media, and executeBindings just clears the flag.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class ItemPublishPhotoBindingImpl extends ItemPublishPhotoBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_dynamic_photo, 1);
        sViewsWithIds.put(R.id.iv_remove, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPublishPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are the root plus the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPublishPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: slot 3 goes to ivPlay and
        // slot 2 to ivRemove. Both are AppCompatImageView, so swapping them would compile and
        // still mix up the two views.
        super(bindingComponent, root, 0
            , (os.imlive.framework.view.NiceImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The root must be a ConstraintLayout; it is kept privately and not exposed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and requests a rebind. The field initializer
        // ran as soon as super(...) returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than m, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        // 4 is the generated id of the "m" variable
        if (4 == variableId) {
            // A value that is not a LocalMedia throws ClassCastException here, while null passes
            // through.
            setM((com.luck.picture.lib.entity.LocalMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.luck.picture.lib.entity.LocalMedia M) {
        // Only stores the reference. No flag is set and no rebind is requested, so getM sees the
        // new value at once while the views stay as they were.
        this.mM = M;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag makes hasPendingBindings false; nothing is written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it before use.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
