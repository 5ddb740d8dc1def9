/*
 * Binds a layout whose root is a ConstraintLayout to five child views found by id and passes them
 * to the ActivityInviteVoice1v1Binding constructor. The public constructor maps the view tree
 * first. The private constructor casts each array slot to the type the superclass expects, then
 * tags the root and marks the binding dirty. mDirtyFlags is the only mutable state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public class ActivityInviteVoice1v1BindingImpl extends ActivityInviteVoice1v1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        // Slot 0 belongs to the root view, so the five ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_bg_iv, 1);
        sViewsWithIds.put(R.id.user_head_iv, 2);
        sViewsWithIds.put(R.id.user_name_tv, 3);
        sViewsWithIds.put(R.id.reject_voice_iv, 4);
        sViewsWithIds.put(R.id.answer_voice_iv, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityInviteVoice1v1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: the root at slot 0 plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInviteVoice1v1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Each cast must match the view type held in that
        // slot, so changing sViewsWithIds without updating these casts throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (ImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (CircleImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so a later bind on the same root can find it.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer. It replaces the all-ones value with 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // There are no expressions to apply, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
