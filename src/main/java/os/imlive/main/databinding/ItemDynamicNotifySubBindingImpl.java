/*
 * Maps the notification sub-row's views into the fields declared by ItemDynamicNotifySubBinding
 * and keeps the minimal binding state. There are no variables or expressions, so a bind pass only
 * clears its dirty flag, and the views keep whatever the layout or the caller sets.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class ItemDynamicNotifySubBindingImpl extends ItemDynamicNotifySubBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 are found by view id. Slot 0, the root layout, is the only other view, and
        // the constructor clears its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.civ_head, 1);
        sViewsWithIds.put(R.id.aciv_headwear, 2);
        sViewsWithIds.put(R.id.actv_name, 3);
        sViewsWithIds.put(R.id.actv_title, 4);
        sViewsWithIds.put(R.id.actv_content, 5);
        sViewsWithIds.put(R.id.barrier_comment, 6);
        sViewsWithIds.put(R.id.riv_comment_picture, 7);
        sViewsWithIds.put(R.id.aciv_video_playing, 8);
        sViewsWithIds.put(R.id.actv_comment_text, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDynamicNotifySubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDynamicNotifySubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
            , (os.imlive.framework.view.RoundImageView) bindings[7]
            );
        this.hclNotify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable to track; it only marks that a
                // pass is due.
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
        // There is no variable in this binding: every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, and hasPendingBindings then reports false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
