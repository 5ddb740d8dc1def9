/*
 * Concrete binding for a layout that has several top-level views, so it receives a View array and
 * uses the first as its root. Setting or changing the Moment marks a dirty bit and requests a
 * rebind. executeBindings then turns the reply, like and share counts into strings on three text
 * views. The remaining views, including the like image and the PAGView, are exposed but not bound.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class MergeDynamicBottomBindingImpl extends MergeDynamicBottomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views without binding expressions get fixed slots 5 and 6; the other five are found
        // through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_like, 5);
        sViewsWithIds.put(R.id.pag_view_like, 6);
    }

    /**
     * 7 is the number of binding slots, 0 to 6, filled from all the root views.
     */
    public MergeDynamicBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MergeDynamicBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 1 is the single observable field, the Moment registered at index 0 in setM; root[0]
        // becomes the binding's root view.
        super(bindingComponent, root[0], 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (org.libpag.PAGView) bindings[6]
            , (os.imlive.main.ui.dynamic.widget.TopicTagView) bindings[0]
            , (os.imlive.framework.view.shape.widget.HPlaceHolderTextView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HPlaceHolderTextView) bindings[2]
            , (os.imlive.framework.view.shape.widget.HPlaceHolderTextView) bindings[4]
            );
        // Clears the binding tags on the tagged views; the views in slots 5 and 6 were found by id
        // and carry none.
        this.clBottom.setTag(null);
        this.topicTagView.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvReplyCount.setTag(null);
        this.tvShareCount.setTag(null);
        // Tags every root view in the array so each one maps back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit alone forces a full pass, because the only binding mask, 0x3, includes
                // it.
                mDirtyFlags = 0x2L;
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
        // 4 is the only variable id this layout accepts; any other id returns false.
        if (4 == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Moment M) {
        // Registers the new Moment as observable field 0 in place of any previous one, so its
        // notifications arrive through onFieldChange.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((os.imlive.main.ui.dynamic.entity.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(os.imlive.main.ui.dynamic.entity.Moment M, int fieldId) {
        // Only fieldId 0 marks the binding dirty; a notification carrying any other property id
        // returns false and redraws nothing.
        if (fieldId == 0) {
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
            // Taking and clearing the bits under the lock keeps a change made during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mReplyCount = 0;
        int mLikeCount = 0;
        java.lang.String mReplyCountInt = null;
        java.lang.String mLikeCountInt = null;
        int mShareCount = 0;
        java.lang.String mShareCountInt = null;
        os.imlive.main.ui.dynamic.entity.Moment m = mM;

        // The counts default to 0, so a null Moment shows "0" on all three views. Example: a
        // likeCount of 12 becomes the text "12" through String.valueOf.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.replyCount
                    mReplyCount = m.getReplyCount();
                    // read m.likeCount
                    mLikeCount = m.getLikeCount();
                    // read m.shareCount
                    mShareCount = m.getShareCount();
                }


                // read String.valueOf(m.replyCount)
                mReplyCountInt = java.lang.String.valueOf(mReplyCount);
                // read String.valueOf(m.likeCount)
                mLikeCountInt = java.lang.String.valueOf(mLikeCount);
                // read String.valueOf(m.shareCount)
                mShareCountInt = java.lang.String.valueOf(mShareCount);
        }
        // Same mask as the read block, so the three counts are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mLikeCountInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCount, mReplyCountInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareCount, mShareCountInt);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x2; bit 0x1 marks
     * a new or changed Moment.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
