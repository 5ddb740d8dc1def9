/*
 * Fills ActivityRecentlyVisitBinding from activity_recently_visit: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.framework.view.shape.widget.HFrameLayout;
import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

/**
 * Without variables or observed fields, a binding pass writes no view; it only fills the views
 * named in sViewsWithIds into the superclass's fields.
 */
public class ActivityRecentlyVisitBindingImpl extends ActivityRecentlyVisitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so null goes to mapBindings.
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array that mapBindings fills; slots 1 to 8 must each be
        // used once, or two views would share a slot.
        sViewsWithIds.put(R.id.titleBarRl, 1);
        sViewsWithIds.put(R.id.backImg, 2);
        sViewsWithIds.put(R.id.clearIv, 3);
        sViewsWithIds.put(R.id.filterLL, 4);
        sViewsWithIds.put(R.id.filterTypeTv, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.recycleView, 7);
        sViewsWithIds.put(R.id.emptyView, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public ActivityRecentlyVisitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root in slot 0 and the eight ids in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityRecentlyVisitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the superclass constructor's, while each index is the id's slot;
        // for example backImg is slot 2, so bindings[2] comes first, and titleBarRl in slot 1
        // comes last.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (EmptyView) bindings[8]
            , (HFrameLayout) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[6]
            , (RelativeLayout) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it; setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, the bind-everything bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock so a change arriving mid-pass is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
