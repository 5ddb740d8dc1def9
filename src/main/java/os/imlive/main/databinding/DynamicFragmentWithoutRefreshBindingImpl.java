/*
 * Fills DynamicFragmentWithoutRefreshBinding from dynamic_fragment_without_refresh: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.BR;
import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

/**
 * Binding with one variable, click, and no observed fields: bit 0 of mDirtyFlags tracks click and
 * bit 1 asks to bind everything.
 */
public class DynamicFragmentWithoutRefreshBindingImpl extends DynamicFragmentWithoutRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Three ids take slots 1 to 3; the root FrameLayout is slot 0, so mapBindings is given a
        // count of 4.
        sViewsWithIds.put(R.id.rb_moment, 1);
        sViewsWithIds.put(R.id.skeleton_rv, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DynamicFragmentWithoutRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DynamicFragmentWithoutRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, so the first argument, emptyView, comes from
        // slot 3 and the two RecyclerViews from slots 1 and 2.
        super(bindingComponent, root, 0
            , (EmptyView) bindings[3]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the tag the root was found by; setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets both bits, 0x1 for click and 0x2 for bind everything, since no observed-field
            // bits sit between them: 0x1 | 0x2 = 0x3.
            mDirtyFlags = 0x3L;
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
        // Only BR.click is accepted; the cast throws ClassCastException for an object of another
        // type, while null passes and clears the handler. Every other id returns false.
        if (BR.click == variableId) {
            setClick((os.imlive.main.ui.dynamic.fragment.DynamicFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.dynamic.fragment.DynamicFragment.ProxyClick click) {
        // Stored before the flag and the notice, so an observer told of the change reads the new
        // value through getClick.
        this.mClick = click;
        synchronized (this) {
            // OR keeps bits already pending: 0x2 becomes 0x3, not 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered observers that the click property changed.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears under the lock setClick also takes, so a click set after the copy
        // stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
