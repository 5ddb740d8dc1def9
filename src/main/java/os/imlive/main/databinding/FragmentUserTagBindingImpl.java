/*
 * Fills FragmentUserTagBinding from fragment_user_tag: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.main.R;

public class FragmentUserTagBindingImpl extends FragmentUserTagBinding {

    /**
     * No included layouts, so nothing beyond plain ids needs resolving.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings; it covers eight ids, slots 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.tv_my_tag, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.rv_my_tag, 6);
        sViewsWithIds.put(R.id.tab_user_tag, 7);
        sViewsWithIds.put(R.id.vp_all_tag, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public FragmentUserTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus eight id views. This count must exceed the largest index put
        // into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentUserTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order. bindings[6] (rv_my_tag) goes first
        // for rvMyTag, and bindings[1] (tv_cancel) goes third for tvCancel. The 0 registers no
        // observable fields.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (SlidingScaleTabLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ViewPager) bindings[8]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the lookup tag from the root once the reference is kept.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that a later DataBindingUtil.getBinding finds
        // it.
        setRootTag(root);
        // Sets the only dirty bit and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0 is the whole flag set, meaning bind everything.
            mDirtyFlags = 0x1L;
        }
        // Defers the pass to the next frame through the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports whether a pass is queued but not yet run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The pass only resets the flags. There are no bound expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
