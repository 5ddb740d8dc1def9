/*
 * Finds the title bar, tab list and pager container of the notice manager layout by id and passes
 * them to ActivityNoticeManagerBinding. mapBindings fills an array of four. The private
 * constructor casts slots 1 to 3 into the superclass, keeps slot 0 as the root, tags it and calls
 * invalidateAll. A single dirty long under the instance lock tracks whether executeBindings still
 * has to run.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.titlebar.TitleBar;
import os.imlive.main.R;

public class ActivityNoticeManagerBindingImpl extends ActivityNoticeManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        // Ids fill slots 1 to 3, and the root occupies slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tab_notice, 2);
        sViewsWithIds.put(R.id.pager_notice, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityNoticeManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots run in reverse of the parameters: pagerNotice is slot 3, tabNotice slot 2 and
        // titleBar slot 1.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind and sets the dirty flag to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings has run once.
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
            // Clearing the flag is all the rebind does, since nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
