/*
 * Fills DebugDialogMicInteractiveBinding from debug_dialog_mic_interactive: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;

/**
 * Maps the nine id slots of debug_dialog_mic_interactive onto the superclass fields. The casts in
 * the private constructor must use the same slot numbers as sViewsWithIds.
 */
public class DebugDialogMicInteractiveBindingImpl extends DebugDialogMicInteractiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so only the root tag and the id table are used.
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow this table's order, not the superclass parameter order. linker_view
        // is slot 9 but is the first view argument.
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.radio_pag, 2);
        sViewsWithIds.put(R.id.radio_svga, 3);
        sViewsWithIds.put(R.id.radio_webp, 4);
        sViewsWithIds.put(R.id.radio_group_loop, 5);
        sViewsWithIds.put(R.id.radio_1, 6);
        sViewsWithIds.put(R.id.radio_inf, 7);
        sViewsWithIds.put(R.id.tv_clear, 8);
        sViewsWithIds.put(R.id.linker_view, 9);
    }

    /**
     * Root LinearLayout, held so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DebugDialogMicInteractiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is slot 0 for the root plus the nine id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DebugDialogMicInteractiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that id; a mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (LiveVoiceLinkerView) bindings[9]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[1]
            , (RadioGroup) bindings[5]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is needed only to locate the root during mapBindings, so it is cleared
        // right after.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, because the layout has no variables or observed fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from invalidateAll until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are swapped out under the lock. There are no binding expressions, so no view
            // is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
