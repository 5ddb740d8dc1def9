/*
 * Concrete binding for item_moment_detail_image. It loads the String m into the rounded image view
 * through CustomBindAdapter.imageGifUrl. The constructor maps the two views and calls
 * invalidateAll, so the first executeBindings always loads the current URL. setM and invalidateAll
 * set bits in mDirtyFlags under the lock. executeBindings consumes those bits and calls the
 * adapter only when bit 0x2 (m) or bit 0x4 (full invalidate) is set.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.BR;

public class ItemMomentDetailImageBindingImpl extends ItemMomentDetailImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes and no id-only views, so mapBindings fills slots 0 and 1
        // from the tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMomentDetailImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMomentDetailImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is allocated. onChangeMoment is wired to slot 0, but setMoment never
        // registers anything in it.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (os.imlive.framework.view.RoundImageView) bindings[1]
            );
        this.clParent.setTag(null);
        this.iv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 4 goes to setM and id 5 to setMoment. Any other id returns false, so the caller knows
        // this layout does not use it.
        if (4 == variableId) {
            setM((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setMoment((os.imlive.main.ui.dynamic.entity.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable java.lang.String M) {
        this.mM = M;
        synchronized(this) {
            // Bit 0x2 marks m as changed. Together with bit 0x4 it forms the mask 0x6 that
            // executeBindings checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Stores the Moment only. It sets no dirty bit and requests no rebind.
     */
    public void setMoment(@Nullable os.imlive.main.ui.dynamic.entity.Moment Moment) {
        this.mMoment = Moment;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((os.imlive.main.ui.dynamic.entity.Moment) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 on a whole-object change. That bit is outside the 0x6 mask, so on its own it
     * does not reload the image.
     */
    private boolean onChangeMoment(os.imlive.main.ui.dynamic.entity.Moment Moment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String m = mM;

        // For example, the flags are 0x4 after invalidateAll and 0x2 after setM; both pass the
        // mask. Flags of 0x1 alone skip the image call.
        if ((dirtyFlags & 0x6L) != 0) {



                // read m
                java.lang.String mMGetUrl = m;

                // The adapter also receives the URL when it is null, for example on the first pass
                // before setM has been called.
                os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageGifUrl(this.iv, mMGetUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): m
        flag 2 (0x4L): null
    flag mapping end*/
}
