/*
 * Concrete item_moment_image binding. It shows the first picture URL of a Moment in the single
 * image view and forwards the Moment to the included top and bottom sections. The constructor maps
 * nine slots and calls invalidateAll, so everything binds on the first pass. setM, onFieldChange
 * and invalidateAll set bits in mDirtyFlags under the lock. executeBindings clears them, reads
 * m.picUrls, and pushes the values only when the m bit (0x2) or the full-invalidate bit (0x4) is
 * set.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.BR;
import os.imlive.main.R;

public class ItemMomentImageBindingImpl extends ItemMomentImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains merge_dynamic_top in slot 2 and merge_dynamic_bottom in slot
        // 3. Slot 1 is the tagged image view, and slots 4 to 8 are id-only views, giving nine
        // slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"merge_dynamic_top", "merge_dynamic_bottom"},
            new int[] {2, 3},
            new int[] {os.imlive.main.R.layout.merge_dynamic_top,
                os.imlive.main.R.layout.merge_dynamic_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llImage, 4);
        sViewsWithIds.put(R.id.rvMomentImage, 5);
        sViewsWithIds.put(R.id.clIvMomentImage, 6);
        sViewsWithIds.put(R.id.tvLongPicture, 7);
        sViewsWithIds.put(R.id.barrierDynamicBottom, 8);
    }
    @Nullable
    private final os.imlive.main.databinding.MergeDynamicTopBinding mboundView0;

    public ItemMomentImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must match the largest slot index used below, which is 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMomentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here differs from item_moment. In this class, observable slot 0 is
        // layoutBottom and slot 1 is m.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
            , (os.imlive.framework.view.RoundImageView) bindings[1]
            , (os.imlive.main.databinding.MergeDynamicBottomBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
            );
        this.clParent.setTag(null);
        this.ivMomentImage.setTag(null);
        setContainedBinding(this.layoutBottom);
        this.mboundView0 = (os.imlive.main.databinding.MergeDynamicTopBinding) bindings[2];
        // Registering the top include as a contained binding makes it follow this binding's
        // rebinds and lifecycle owner.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with bit 0x4 makes the next pass rebind everything. The two
                // includes are invalidated as well, so their own views refresh too.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        layoutBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 maps to setM, matching notifyPropertyChanged(4). Other ids return false.
        if (4 == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases are the reverse of ItemMomentBindingImpl: case 0 is layoutBottom (bit 0x1) and
        // case 1 is m (bit 0x2).
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBottom((os.imlive.main.databinding.MergeDynamicBottomBinding) object, fieldId);
            case 1 :
                return onChangeM((os.imlive.main.ui.dynamic.entity.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBottom(os.imlive.main.databinding.MergeDynamicBottomBinding LayoutBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeM(os.imlive.main.ui.dynamic.entity.Moment M, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Moment M) {
        // Registers the Moment in observable slot 1, the slot whose changes onChangeM handles.
        updateRegistration(1, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null, so a null Moment or missing picture list sends null to the
        // image adapter.
        java.lang.String mMPicUrls0 = null;
        java.util.List<java.lang.String> mMPicUrls = null;
        os.imlive.main.ui.dynamic.entity.Moment m = mM;

        // Mask 0x6 combines bit 0x2 (m) and bit 0x4 (full invalidate). For example, after setM the
        // flags are 0x2 and the URL is read. A layoutBottom change alone gives 0x1, so the URL is
        // not read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (m != null) {
                    // read m.picUrls
                    mMPicUrls = m.getPicUrls();
                }


                // getFromList returns null when the index is outside the list. An empty picture
                // list therefore gives a null first URL rather than an exception.
                if (mMPicUrls != null) {
                    // read m.picUrls[0]
                    mMPicUrls0 = getFromList(mMPicUrls, 0);
                }
        }
        // Repeats the same mask. The reads above and the view updates here happen together on the
        // same condition.
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the first URL reaches this image view. The RecyclerView and the other id-only
            // views are not bound here.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageGifUrlSelf(this.ivMomentImage, mMPicUrls0);
            this.layoutBottom.setM(m);
            this.mboundView0.setM(m);
        }
        // Runs on every pass, so pending bindings inside the includes execute even when this
        // binding's own mask check fails.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBottom
        flag 1 (0x2L): m
        flag 2 (0x4L): null
    flag mapping end*/
}
