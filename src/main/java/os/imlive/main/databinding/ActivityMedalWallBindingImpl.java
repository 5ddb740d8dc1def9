/*
 * Finds the ten views of the medal wall layout by id and hands them, cast to their field types, to
 * ActivityMedalWallBinding. The public constructor calls mapBindings. The private constructor
 * receives the resulting array, keeps the root ConstraintLayout, tags the root and requests the
 * first rebind. Dirty state is a single long guarded by the instance lock: set by invalidateAll,
 * tested by hasPendingBindings and cleared by executeBindings. No variables or observable fields
 * are declared, so rebinding never touches the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public class ActivityMedalWallBindingImpl extends ActivityMedalWallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 10; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.user_bg, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.user_head_layout, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.iv_headwear, 6);
        sViewsWithIds.put(R.id.user_name_tv, 7);
        sViewsWithIds.put(R.id.medal_num_tv, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.medal_wall_rv, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityMedalWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMedalWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, closeIv
        // comes from slot 2 and ivHead from slot 5.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[5]
            , (SimpleDraweeView) bindings[6]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears any tag left on the root child view once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough here, because there is nothing else to track.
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
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the superclass constructor returns and before the rest of the
     * constructor body. invalidateAll then replaces the all-ones value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
