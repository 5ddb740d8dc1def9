/*
 * Fills DialogRoomCrossFightResultBinding from dialog_room_cross_fight_result: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.opensource.svgaplayer.SVGAImageView;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

/**
 * Concrete binding for the result layout. It holds no variables, so after the views are located
 * the rebind cycle only clears its flag.
 */
public class DialogRoomCrossFightResultBindingImpl extends DialogRoomCrossFightResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 13 in this order, and the private constructor reads them by these
        // numbers. For example, slot 1 (svga_bg) is the last base-constructor argument.
        sViewsWithIds.put(R.id.svga_bg, 1);
        sViewsWithIds.put(R.id.aciv_bg_mvp, 2);
        sViewsWithIds.put(R.id.riv_head_mvp, 3);
        sViewsWithIds.put(R.id.aciv_bg_top2_left, 4);
        sViewsWithIds.put(R.id.riv_head_top2_left, 5);
        sViewsWithIds.put(R.id.aciv_bg_top2_right, 6);
        sViewsWithIds.put(R.id.riv_head_top2_right, 7);
        sViewsWithIds.put(R.id.aciv_bg_top3, 8);
        sViewsWithIds.put(R.id.riv_head, 9);
        sViewsWithIds.put(R.id.actv_name, 10);
        // The id actv_pk_value fills the field actvPKValue; slot 11 is read as the sixth
        // base-constructor argument.
        sViewsWithIds.put(R.id.actv_pk_value, 11);
        sViewsWithIds.put(R.id.group_top3, 12);
        sViewsWithIds.put(R.id.htv_close, 13);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogRoomCrossFightResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: root slot 0 plus the thirteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogRoomCrossFightResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the alphabetical parameter order. The first argument is bindings[2]
        // (aciv_bg_mvp), the ninth is bindings[9] (riv_head), and the last is bindings[1]
        // (svga_bg).
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (Group) bindings[12]
            , (HTextView) bindings[13]
            , (RoundImageView) bindings[9]
            , (RoundImageView) bindings[3]
            , (RoundImageView) bindings[5]
            , (RoundImageView) bindings[7]
            , (SVGAImageView) bindings[1]
        );
        // Slot 0 is the root, cast to ConstraintLayout. The layout's top-level view must be that
        // class or the cast throws.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The lookup tag has served its purpose once slot 0 is filled. Clearing it precedes
        // setRootTag, which stores this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and schedules a pass, so hasPendingBindings reports true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1L start value with 0x1L, the single bit this class uses, since there
            // are no variables or observed fields.
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between construction or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset happen in one synchronized block, so an invalidateAll on another
            // thread cannot slip between them. No view is written afterwards, because the layout
            // has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
