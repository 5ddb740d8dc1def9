/*
 * Fills a comment row from a Comment. The author's avatar and uid go to the head image, the
 * headwear URL to a second image, the author's name to the name text, and the like count, as a
 * string, to the count text. The Comment is observed through slot 0, so a whole-object change
 * notification marks the row dirty just as setM does. executeBindings snapshots and clears the
 * dirty bits, reads the needed values with null checks on the comment and its user info, and
 * writes them to the five tagged views. The other ten views are only located, never written.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class ItemCommentBindingImpl extends ItemCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 5 to 14. These are views that have an id but no binding
     * expression, so mapBindings finds them by id. Slots 0 to 4 are the tagged views that
     * executeBindings writes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aciv_noble_medal, 5);
        sViewsWithIds.put(R.id.tv_post_user, 6);
        sViewsWithIds.put(R.id.tv_post_user_like, 7);
        sViewsWithIds.put(R.id.rv_label, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.info_layout, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.dynamic_comment_sub_view, 12);
        sViewsWithIds.put(R.id.iv_like, 13);
        sViewsWithIds.put(R.id.pag_view_like, 14);
    }

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the five tagged views plus the ten id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, which differs from slot
        // order. For example, slot 5 is the first view argument and slot 0 the second.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
            , (os.imlive.main.ui.dynamic.widget.DynamicCommentSubView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (org.libpag.PAGView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (os.imlive.main.ui.widget.NobleColorTextView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Only the five tagged views carried binding tags that need clearing.
        this.clComment.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadwear.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this binding's full-invalidate bit and 0x1 a model change.
                // executeBindings tests 0x5, so either one refreshes every bound view, and this
                // assignment also replaces the all-ones start value.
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
        // Id 4 goes to setM and id 2 to setFace; any other id returns false.
        if (4 == variableId) {
            setM((os.imlive.main.ui.dynamic.entity.Comment) variable);
        }
        else if (2 == variableId) {
            setFace((os.imlive.main.util.FaceUtil) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Comment Model) {
        // Registers the comment as observable slot 0, so its notifications reach onFieldChange
        // through localFieldId 0.
        updateRegistration(0, Model);
        this.mM = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFace(@Nullable os.imlive.main.util.FaceUtil Face) {
        this.mFace = Face;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((os.imlive.main.ui.dynamic.entity.Comment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(os.imlive.main.ui.dynamic.entity.Comment Model, int fieldId) {
        // Only fieldId 0 sets 0x1; other field ids leave the row unchanged until the next setM or
        // invalidate.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUserInfoHeadwearUrl = null;
        java.lang.String modelLikeCountString = null;
        long modelUserInfoUid = 0;
        int modelLikeCount = 0;
        os.imlive.main.data.model.UserBase modelUserInfo = null;
        java.lang.String modelUserInfoAvatar = null;
        java.lang.String modelUserInfoName = null;
        os.imlive.main.ui.dynamic.entity.Comment model = mM;

        // Refreshes when bit 0x1 (model change) or bit 0x4 (invalidateAll) is set.
        if ((dirtyFlags & 0x5L) != 0) {


                // String.valueOf runs after this check even when the model is null, so with no
                // comment the count text shows "0" rather than staying empty. A likeCount of 12
                // shows "12".
                if (model != null) {
                    // read model.likeCount
                    modelLikeCount = model.getLikeCount();
                    // read model.userInfo
                    modelUserInfo = model.getUserInfo();
                }


                // read String.valueOf(model.likeCount)
                modelLikeCountString = java.lang.String.valueOf(modelLikeCount);


                // User fields are read only when the comment has user info; otherwise the uid
                // stays 0 and the strings stay null.
                if (modelUserInfo != null) {
                    // read model.userInfo.headwearUrl
                    modelUserInfoHeadwearUrl = modelUserInfo.getHeadwearUrl();
                    // read model.userInfo.avatar
                    modelUserInfoAvatar = modelUserInfo.getAvatar();
                    // read model.userInfo.uid
                    modelUserInfoUid = modelUserInfo.getUid();
                    // read model.userInfo.name
                    modelUserInfoName = modelUserInfo.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // headUrl receives both the avatar URL and the uid, and the uid is 0 when no user info
            // is present.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, modelUserInfoAvatar, modelUserInfoUid);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, modelUserInfoHeadwearUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, modelLikeCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelUserInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): face
        flag 2 (0x4L): null
    flag mapping end*/
}
