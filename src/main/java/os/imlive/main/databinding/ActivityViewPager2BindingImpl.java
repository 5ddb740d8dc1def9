/*
 * Fills in the ViewPager2 screen binding by finding seven views by id and using the root as the
 * eighth. There are no variables or expressions, so the binding pass only clears the single dirty
 * bit that invalidateAll sets in the constructor.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.libpag.PAGView;

public class ActivityViewPager2BindingImpl extends ActivityViewPager2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are looked up by resource id. Slot 0 is left for the root.
        sViewsWithIds.put(os.imlive.main.R.id.refresh, 1);
        sViewsWithIds.put(os.imlive.main.R.id.viewPager2, 2);
        sViewsWithIds.put(os.imlive.main.R.id.fl_guide, 3);
        sViewsWithIds.put(os.imlive.main.R.id.pag_view_guide, 4);
        sViewsWithIds.put(os.imlive.main.R.id.view_title, 5);
        sViewsWithIds.put(os.imlive.main.R.id.iv_back, 6);
        sViewsWithIds.put(os.imlive.main.R.id.iv_share, 7);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ActivityViewPager2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityViewPager2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed in as activityDetailPlayer, so that field and getRoot()
        // refer to the same ConstraintLayout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (PAGView) bindings[4]
                , (SmartRefreshLayout) bindings[1]
                , (ViewPager2) bindings[2]
                , (View) bindings[5]
        );
        // Clears the tag that mapBindings used to identify the root, because the root is reached
        // through that tag rather than through the id table.
        this.activityDetailPlayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
