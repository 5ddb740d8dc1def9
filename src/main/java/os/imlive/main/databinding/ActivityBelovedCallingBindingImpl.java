/*
 * Fills ActivityBelovedCallingBinding from activity_beloved_calling: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alphamovie.lib.AlphaMovieView;
import os.imlive.main.R;
import os.imlive.main.ui.voice1v1.widget.BelovedAlbumView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingAddTimeView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingOperateView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallingTopView;
import os.imlive.main.ui.voice1v1.widget.BelovedChangeAnchorView;

/**
 * Looks up the calling layout's views into an eleven-slot array, passes them to the parent
 * constructor and keeps a dirty mask under this object's lock. With no variable and no observable
 * field, setVariable and onFieldChange always return false. The only bit is the bind-everything
 * bit, which invalidateAll sets. executeBindings takes and clears that mask, after which
 * hasPendingBindings is false until invalidateAll runs again.
 */
public class ActivityBelovedCallingBindingImpl extends ActivityBelovedCallingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views found by id, mapped to their slot; slot 0 is the root, found by its tag
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.album_view, 4);
        sViewsWithIds.put(R.id.change_anchor_view, 5);
        sViewsWithIds.put(R.id.add_time_view, 6);
        sViewsWithIds.put(R.id.calling_operate_view, 7);
        sViewsWithIds.put(R.id.video_color_ribbon, 8);
        sViewsWithIds.put(R.id.group_match_queue, 9);
        sViewsWithIds.put(R.id.group_calling, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public ActivityBelovedCallingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten mapped ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityBelovedCallingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: addTimeView is slot 6 but
        // comes first, and groupCalling is slot 10 but comes fifth. The 0 means no observable
        // fields.
        super(bindingComponent, root, 0
            , (BelovedCallingAddTimeView) bindings[6]
            , (BelovedAlbumView) bindings[4]
            , (BelovedCallingOperateView) bindings[7]
            , (BelovedChangeAnchorView) bindings[5]
            , (Group) bindings[10]
            , (Group) bindings[9]
            , (ImageView) bindings[1]
            , (BelovedCallingTopView) bindings[3]
            , (TextView) bindings[2]
            , (AlphaMovieView) bindings[8]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag was needed only to find the root; setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the bind-everything bit alone, since no variable bits come before it.
            mDirtyFlags = 0x1L;
        }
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
        // No variable id is accepted, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and resetting the mask under the lock keeps a concurrent invalidateAll from being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
