/*
 * Fills in the search screen binding by locating its views and handing them to the base class. The
 * binding declares no variables or expressions. Its only state is one dirty bit, which
 * invalidateAll sets in the constructor and executeBindings clears. hasPendingBindings therefore
 * stays true only from construction, or a later invalidateAll, until the next binding pass runs.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

import os.imlive.main.ui.widget.MyEditText;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // view ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // The table covers slots 1 to 13. Slot 0 is the root layout, which is not looked up by id.
        sViewsWithIds.put(R.id.search_ll, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.search_edit_keyword, 3);
        sViewsWithIds.put(R.id.search_tv_cancel, 4);
        sViewsWithIds.put(R.id.search_result_rl, 5);
        sViewsWithIds.put(R.id.m_search_rv, 6);
        sViewsWithIds.put(R.id.empty_tv_tips, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.history_title_rl, 9);
        sViewsWithIds.put(R.id.clear_iv, 10);
        sViewsWithIds.put(R.id.history_rv, 11);
        sViewsWithIds.put(R.id.hot_title_tv, 12);
        sViewsWithIds.put(R.id.hot_rv, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the slot array: the root plus the 13 views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor's parameters. For example, bindings[2] becomes
        // backImg and bindings[1] becomes searchLL, so changing the id table without changing this
        // order would assign views to the wrong fields.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (ImageView) bindings[10]
                , (AppCompatTextView) bindings[7]
                , (RecyclerView) bindings[11]
                , (RelativeLayout) bindings[9]
                , (RecyclerView) bindings[13]
                , (TextView) bindings[12]
                , (RecyclerView) bindings[6]
                , (NestedScrollView) bindings[8]
                , (MyEditText) bindings[3]
                , (LinearLayoutCompat) bindings[1]
                , (RelativeLayout) bindings[5]
                , (AppCompatTextView) bindings[4]
        );
        // The root ConstraintLayout is held only here and is not exposed through the base class.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to mark individually.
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
            // Only clears the pending flag; no view is updated in this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
