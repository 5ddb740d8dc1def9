/*
 * Fills ActivityBelovedCallEndBinding from activity_beloved_call_end: the root (slot 0) is found by its tag, every other view by its id.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.BR;
import os.imlive.main.R;
import os.imlive.main.ui.voice1v1.widget.BelovedCallEndJudgeView;
import os.imlive.main.ui.voice1v1.widget.BelovedCallEndUserInfoView;

/**
 * Looks up the call-end layout's views into an eight-slot array and passes them to the parent
 * constructor. It then tracks stale bindings with a bit mask guarded by this object's lock. setM
 * writes the variable, sets its bit and asks for a rebind, while invalidateAll sets every bit.
 * executeBindings takes the mask and clears it, so hasPendingBindings is false until the next
 * change. No observable field is watched, so onFieldChange never reports a change.
 */
public class ActivityBelovedCallEndBindingImpl extends ActivityBelovedCallEndBinding {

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
        sViewsWithIds.put(R.id.user_info_view, 3);
        sViewsWithIds.put(R.id.tv_duration_title, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.judge_view, 6);
        sViewsWithIds.put(R.id.tv_report, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /** One bit per variable (in declaration order), then one per observed field, then the "bind everything" bit. */
    private long mDirtyFlags = -1L;

    public ActivityBelovedCallEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityBelovedCallEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the parent in its parameter order, not in slot order: judgeView is slot 6
        // but is the second view argument. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (BelovedCallEndJudgeView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (BelovedCallEndUserInfoView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag served only for the lookup, so it is cleared; setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 is 0x1 (variable m) plus 0x2, the bind-everything bit.
            mDirtyFlags = 0x3L;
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
        // Only BR.m is accepted; any other id returns false, so the caller can tell it was
        // ignored.
        if (BR.m == variableId) {
            setM((os.imlive.main.data.model.EndCall) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setM(@Nullable os.imlive.main.data.model.EndCall m) {
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the @Bindable getM; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and reset under the same lock as setM, so a flag set in the meantime is
        // not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
