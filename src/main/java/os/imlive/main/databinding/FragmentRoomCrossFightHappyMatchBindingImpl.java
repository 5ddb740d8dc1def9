/*
 * Fills FragmentRoomCrossFightHappyMatchBinding from fragment_room_cross_fight_happy_match: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.opensource.svgaplayer.SVGAImageView;
import os.imlive.main.R;

public class FragmentRoomCrossFightHappyMatchBindingImpl extends FragmentRoomCrossFightHappyMatchBinding {

    /**
     * This layout has no include tags, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings fills, so the constructor can
     * cast each view by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svga_match_ring, 1);
        sViewsWithIds.put(R.id.svga_match, 2);
        sViewsWithIds.put(R.id.actv_tips, 3);
        sViewsWithIds.put(R.id.actv_cancel, 4);
    }

    /**
     * The ConstraintLayout root. It is held privately because the base class gives it no public
     * field.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public FragmentRoomCrossFightHappyMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: root slot 0 plus the four id slots 1 to 4. Any new put above needs
        // an index below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRoomCrossFightHappyMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order. For example
        // bindings[4] is actv_cancel, so it lands in actvCancel. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (SVGAImageView) bindings[2]
            , (SVGAImageView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, now that the reference is held.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit here: with no variables and no observed fields, bit 0 is the
            // bind-everything flag.
            mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only consumes the flags. No view here takes a bound value, so the pass changes
            // nothing else on screen.
            mDirtyFlags = 0;
        }
    }
}
