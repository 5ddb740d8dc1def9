/*
 * Concrete binding for fragment_main_entertain. The public constructor walks the inflated tree
 * once with mapBindings, using the static id table to put each view into a fixed array slot, and
 * passes the slots up to the parent constructor. The layout has no binding expressions, so the
 * dirty-flag cycle is minimal: construction sets one bit and requests a rebind, executeBindings
 * only clears the flags, and hasPendingBindings reports true in between. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class FragmentMainEntertainBindingImpl extends FragmentMainEntertainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the array that mapBindings returns; slot 0
        // is kept for the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg_root, 1);
        sViewsWithIds.put(R.id.imv_bg, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.rank_iv, 4);
        sViewsWithIds.put(R.id.collect_iv, 5);
        sViewsWithIds.put(R.id.search_iv, 6);
        sViewsWithIds.put(R.id.nearby_filter_iv, 7);
        sViewsWithIds.put(R.id.world_notice_view, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMainEntertainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the nine ids in the table plus slot 0 for the root; adding a view to the
        // table means raising this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMainEntertainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast into the parent's parameter order, not table order: collectIv is the
        // first argument but slot 5, and imvBg is slot 2. localFieldCount is 0 because nothing
        // observable is bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (os.imlive.main.ui.widget.view.notice.NoticePlaceholderView) bindings[8]
            );
        // Slot 0 is the root; the cast requires the layout's root element to be a
        // ConstraintLayout, and any other type throws ClassCastException here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag, which mapBindings used to place it in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance instead of building another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings; until that runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, but field initializers run before this
                // constructor body, so construction leaves it at 1, and executeBindings later
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, and it is called
        // after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested and executeBindings has not yet cleared
            // it.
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
        // No observable fields are registered (local field count 0), so no change notice can mark
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no binding expressions, executing only clears the dirty flags; no view property is
        // written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
