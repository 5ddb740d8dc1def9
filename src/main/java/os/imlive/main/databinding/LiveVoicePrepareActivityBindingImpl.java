/*
 * Builds the voice prepare screen binding. The root FrameLayout is the only view, so no id table
 * is needed. The click variable can be set by its variable id through setVariable or directly
 * through setClick. Setting it only stores the reference and marks nothing dirty. As in the other
 * bindings, the constructor requests one rebind, and executeBindings clears the flags without
 * touching any view.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LiveVoicePrepareActivityBindingImpl extends LiveVoicePrepareActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // A null table means mapBindings looks up no child ids and fills only the root slot.
        sViewsWithIds = null;
    }

    public LiveVoicePrepareActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which holds the root view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LiveVoicePrepareActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        // Clears the root's inflation tag after the lookup has used it.
        this.flParent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the bit set here; setClick sets no bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expression reads click, so the rebind is only a flag reset.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Example: setVariable(1, activity) stores the activity and returns true, while
        // setVariable(2, x) stores nothing and returns false.
        boolean variableSet = true;
        // 1 is the binding variable id of "click"
        if (1 == variableId) {
            // The cast throws ClassCastException if an object of any other type is passed under id
            // 1.
            setClick((os.imlive.main.ui.live.activity.LiveVoicePrepareActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable os.imlive.main.ui.live.activity.LiveVoicePrepareActivity Click) {
        // Stores the reference only. The binding is not marked dirty and no rebind is requested,
        // so no view changes as a result.
        this.mClick = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never signals that a rebind is needed.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
