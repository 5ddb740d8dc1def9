/*
 * Concrete binding for the share-contacts dialog. The public constructor walks the inflated root
 * once through mapBindings and collects five views into an array whose slot order comes from
 * sViewsWithIds. The private constructor hands slots 1–4 to the superclass fields and keeps slot 0
 * as the root container. No variables or observable fields are bound, so the dirty-flag cycle only
 * records that a rebind is pending: invalidateAll marks it, requestRebind schedules it and
 * executeBindings clears it.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;

public class DialogShareContactsBindingImpl extends DialogShareContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every view is resolved from this layout's own ids.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the id-mapped children start at 1 and the array size
        // passed to mapBindings is 5.
        sViewsWithIds.put(R.id.tab_contacts, 1);
        sViewsWithIds.put(R.id.pager_contacts, 2);
        sViewsWithIds.put(R.id.hv_bar, 3);
        sViewsWithIds.put(R.id.actv_share, 4);
    }
    @NonNull
    private final HConstraintLayout contactsRoot;

    public DialogShareContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogShareContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (HView) bindings[3]
            , (ViewPager) bindings[2]
            , (SlidingScaleTabLayout) bindings[1]
            );
        this.contactsRoot = (HConstraintLayout) bindings[0];
        // The tag is cleared only on the root, because slot 0 is the one view not found through
        // the id table.
        this.contactsRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, and requestRebind then schedules executeBindings
                // rather than running it immediately.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
