/*
 * Fills DialogRoomCrossFightHappyBinding from dialog_room_cross_fight_happy: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

/**
 * Concrete binding for a layout with no variables or expressions. It only finds views by slot, and
 * its rebind cycle has nothing to write.
 */
public class DialogRoomCrossFightHappyBindingImpl extends DialogRoomCrossFightHappyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes the private constructor reads. For example, slot 1
        // (aciv_question) becomes acivQuestion, the second view argument.
        sViewsWithIds.put(R.id.aciv_question, 1);
        sViewsWithIds.put(R.id.aciv_history, 2);
        sViewsWithIds.put(R.id.actv_online, 3);
        sViewsWithIds.put(R.id.actv_follow, 4);
        sViewsWithIds.put(R.id.actv_match, 5);
        sViewsWithIds.put(R.id.actv_invited, 6);
        sViewsWithIds.put(R.id.htv_invited_count, 7);
        sViewsWithIds.put(R.id.view_pager2, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public DialogRoomCrossFightHappyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: root slot 0 plus the eight ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogRoomCrossFightHappyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base constructor's alphabetical order. bindings[2]
        // (aciv_history) goes first, bindings[1] (aciv_question) second, and bindings[8]
        // (view_pager2) last.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (HTextView) bindings[7]
            , (ViewPager2) bindings[8]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Once slot 0 is filled, the root's lookup tag is not needed. Clearing it comes before
        // setRootTag attaches this binding to the same root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true from construction until the scheduled executeBindings
        // pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L replaces the current value rather than ORing into it. It is the only bit set
            // here, since there are no variables or observed fields.
            mDirtyFlags = 0x1L;
        }
        // Schedules a later pass that calls executeBindings instead of running it now.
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
        // The layout declares no variables, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the same lock as invalidateAll keeps the two from
            // interleaving. No view is written afterwards because the layout has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
