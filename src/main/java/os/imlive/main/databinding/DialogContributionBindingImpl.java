/*
 * Fills DialogContributionBinding from dialog_contribution: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import os.imlive.main.R;

/**
 * Builds the binding by walking the inflated tree once in its constructor. It has no variables or
 * observed fields, so a later rebind changes no view.
 */
public class DialogContributionBindingImpl extends DialogContributionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Each put maps an id to its index in the array that mapBindings fills, and the private
        // constructor reads it back. For example, iv_close lands in bindings[1] and becomes
        // ivClose.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll_our_part, 2);
        sViewsWithIds.put(R.id.sub_rank_rb_day, 3);
        sViewsWithIds.put(R.id.view_rank_rb_day, 4);
        sViewsWithIds.put(R.id.counter_part, 5);
        sViewsWithIds.put(R.id.sub_rank_rb_week, 6);
        sViewsWithIds.put(R.id.view_rank_rb_week, 7);
        sViewsWithIds.put(R.id.view_page, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogContributionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the array size, one more than the highest slot, 8. A smaller count would
        // leave view_page with no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogContributionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. counterPart
        // comes first but reads bindings[5], and the two indicator Views read slots 4 and 7.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (ViewPager) bindings[8]
            , (View) bindings[4]
            , (View) bindings[7]
        );
        // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the data binding library can get it back from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The read and the reset share the lock that invalidateAll uses, so a mark made at the
        // same moment is either taken by this pass or left set for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
