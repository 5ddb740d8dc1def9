/*
 * Writes a BombGameDetailInfo into a row. setItem stores it and sets dirty bit 0x1, invalidateAll
 * sets 0x2, and both request a rebind. executeBindings then takes and clears the flags under the
 * lock. When either bit is set, it copies targetName and userName into tvTargetName and
 * tvUserName. tvPropName is located by id but never bound, and the root ConstraintLayout is kept
 * in a private field.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemBombRecordBindingImpl extends ItemBombRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_prop_name has an id entry, at slot 3. Slots 1 and 2 are tvUserName and
        // tvTargetName, found through their binding tags, and slot 0 is the root, hence 4 slots.
        sViewsWithIds.put(R.id.tv_prop_name, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBombRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBombRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTargetName.setTag(null);
        // Removing the binding tags after mapping leaves these views' tags free for other use.
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending 0x1 is folded into 0x2, which
                // still passes the 0x3 test.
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
        boolean variableSet = true;
        // 3 matches the id that setItem reports to notifyPropertyChanged; other ids are rejected
        // with false.
        if (3 == variableId) {
            setItem((os.imlive.main.data.model.BombGameDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable os.imlive.main.data.model.BombGameDetailInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a 0x2 that is already set, so a pending full rebind is not narrowed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setItem that races this pass re-marks 0x1 and
            // triggers another pass rather than being dropped.
            mDirtyFlags = 0;
        }
        os.imlive.main.data.model.BombGameDetailInfo item = mItem;
        java.lang.String itemTargetName = null;
        java.lang.String itemUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both names null, and both TextViews are set to null text.
                // Example: setItem(null) gives flags 0x1, which passes the 0x3 test and blanks
                // both fields.
                if (item != null) {
                    // read item.targetName
                    itemTargetName = item.getTargetName();
                    // read item.userName
                    itemUserName = item.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTargetName, itemTargetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, itemUserName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag: 0x1L after setItem, 0x2L after invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
