/*
 * Fills ItemRecentlyVisitLayoutBinding from item_recently_visit_layout: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

/**
 * Has no variables: it resolves eight views of the item once and passes them up, leaving
 * executeBindings with nothing to write.
 */
public class ItemRecentlyVisitLayoutBindingImpl extends ItemRecentlyVisitLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array mapBindings fills, and the casts in the private constructor
        // must use the same numbers; for example collectTv is slot 8 and is the first view handed
        // to the superclass.
        sViewsWithIds.put(R.id.headFL, 1);
        sViewsWithIds.put(R.id.headImgIv, 2);
        sViewsWithIds.put(R.id.rivRoomCover, 3);
        sViewsWithIds.put(R.id.userNameTv, 4);
        sViewsWithIds.put(R.id.userIdTv, 5);
        sViewsWithIds.put(R.id.llEnterRoom, 6);
        sViewsWithIds.put(R.id.ivRoomPlaying, 7);
        sViewsWithIds.put(R.id.collectTv, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public ItemRecentlyVisitLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is slot 0 for the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemRecentlyVisitLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views arrive in the superclass constructor's order and as their exact widget types, such
        // as HTextView and RoundImageView, so a layout view of another type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (HTextView) bindings[8]
            , (FrameLayout) bindings[1]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[7]
            , (HLinearLayout) bindings[6]
            , (RoundImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that mapBindings has resolved it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the pass it schedules starts from a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // As setVariable and onFieldChange set nothing, after construction the flags only ever
            // hold this bit or zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change notice is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting under the writers' lock means an invalidateAll that comes after
        // this step keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
