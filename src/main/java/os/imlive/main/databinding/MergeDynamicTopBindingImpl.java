/*
 * Fills the moment header views from a Moment, tracking pending work in mDirtyFlags: bit 0x1 marks
 * a changed Moment and bit 0x2 a full invalidation. The constructor maps the views into fields and
 * calls invalidateAll. setM and changes on the observed Moment set bits. executeBindings later
 * snapshots and clears those bits and writes avatar, headwear, content and name into four views.
 * Every access to mDirtyFlags is synchronized on this, so a bit set between the snapshot and the
 * clear is not lost.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MergeDynamicTopBindingImpl extends MergeDynamicTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public MergeDynamicTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has more than one root, so mapBindings scans the whole roots array and
        // collects 11 views. No view is found through an id table, because both static tables are
        // null.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }

    private MergeDynamicTopBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Passing 1 as the local field count reserves the single observable slot that setM
        // registers the Moment in. The array indices follow the order in which mapBindings found
        // the views: for example, index 6 is the medal view and index 0 the start barrier.
        super(bindingComponent, roots[0], 1, (com.facebook.drawee.view.SimpleDraweeView) bindings[6], (androidx.constraintlayout.widget.Barrier) bindings[0], (androidx.constraintlayout.widget.Barrier) bindings[1], (android.widget.ImageView) bindings[4], (de.hdodenhof.circleimageview.CircleImageView) bindings[2], (com.facebook.drawee.view.SimpleDraweeView) bindings[3], (android.widget.ImageView) bindings[9], (os.imlive.main.ui.widget.ExpandableTextView) bindings[10], (os.imlive.framework.view.shape.widget.HTextView) bindings[7], (os.imlive.main.ui.widget.NobleColorTextView) bindings[5], (android.widget.TextView) bindings[8]);
        // Tags are cleared after mapping, because the binding tags in the layout are no longer
        // needed once the views sit in fields.
        this.acivNobleMedal.setTag(null);
        this.barrierDynamicStart.setTag(null);
        this.barrierDynamicTop.setTag(null);
        this.ivDynamicLiveCircleApng.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.ivMore.setTag(null);
        this.tvContent.setTag(null);
        this.tvFollow.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false, so the caller knows nothing
        // was set.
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
        // Registers the new Moment in slot 0, before the field is assigned, so its property
        // changes arrive in onFieldChange.
        updateRegistration(0, M);
        this.mM = M;
        synchronized (this) {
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
        // Field id 0 is the catch-all property id, so the whole set of bound values is marked
        // dirty. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMUserInfoHeadwearUrl = null;
        long mMUserInfoUid = 0L;
        java.lang.String mMUserInfoName = null;
        os.imlive.main.ui.dynamic.entity.Moment m = mM;
        java.lang.String mMContent = null;
        java.lang.String mMUserInfoAvatar = null;
        os.imlive.main.data.model.UserBase mMUserInfo = null;

        // Mask 0x3 covers both a changed Moment and a full invalidation. When m is null every
        // local keeps its default, so the views get null text and uid 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.content
                    mMContent = m.getContent();
                    // read m.userInfo
                    mMUserInfo = m.getUserInfo();
                }


                if (mMUserInfo != null) {
                    // read m.userInfo.headwearUrl
                    mMUserInfoHeadwearUrl = mMUserInfo.getHeadwearUrl();
                    // read m.userInfo.avatar
                    mMUserInfoAvatar = mMUserInfo.getAvatar();
                    // read m.userInfo.uid
                    mMUserInfoUid = mMUserInfo.getUid();
                    // read m.userInfo.name
                    mMUserInfoName = mMUserInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The other seven views, including both barriers, receive nothing here.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, mMUserInfoAvatar, mMUserInfoUid);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mMUserInfoHeadwearUrl);
            this.tvContent.setText(mMContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mMUserInfoName);
        }
    }
}
