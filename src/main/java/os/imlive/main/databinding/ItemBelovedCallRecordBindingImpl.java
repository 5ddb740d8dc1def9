/*
 * Binds a CallRecord onto the row. setM stores the record and sets dirty bit 0x1, invalidateAll
 * sets bit 0x2, and either one schedules executeBindings. That pass snapshots and clears the flags
 * under the lock, then reads userHead and userName when the record is non-null. It sends userHead
 * to ivHead through CustomBindAdapter.imageUrl and userName to tvName as text; the other views are
 * only located, not bound.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ItemBelovedCallRecordBindingImpl extends ItemBelovedCallRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_follow, 3);
        sViewsWithIds.put(R.id.tv_duration, 4);
        sViewsWithIds.put(R.id.tv_begin_time, 5);
        // Slots 3 to 6 come from ids. Slots 0 to 2 are the root, ivHead and tvName, which the
        // constructor untags below, giving the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_line_again, 6);
    }

    public ItemBelovedCallRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBelovedCallRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // These three views carried binding tags that mapBindings used to find them; clearing the
        // tags leaves each view's tag free for other use.
        this.item.setTag(null);
        this.ivHead.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. It replaces any pending 0x1 rather than OR-ing with
                // it, and the 0x3 mask in executeBindings still triggers a rebind from it.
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
        // 4 is the same id that setM passes to notifyPropertyChanged; any other id returns false
        // without changing state.
        if (4 == variableId) {
            setM((os.imlive.main.data.model.CallRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.data.model.CallRecord M) {
        this.callRecord = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 are notified first. The rebind is then only requested, not
        // performed, so the views update on a later pass rather than inside this call.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a setM arriving during the
            // pass sets 0x1 again and schedules a fresh rebind instead of being lost.
            mDirtyFlags = 0;
        }
        os.imlive.main.data.model.CallRecord m = callRecord;
        java.lang.String userHeadM = null;
        java.lang.String userNameM = null;

        // Example: after setM alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views
        // update; with flags at 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves both strings null, so tvName is set to null text and
                // imageUrl receives a null value.
                if (m != null) {
                    // read m.userHead
                    userHeadM = m.getUserHead();
                    // read m.userName
                    userNameM = m.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHead, userHeadM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userNameM);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag: 0x1L after setM, 0x2L after invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
