/*
 * Binds one Moment to a video feed item. It copies the poster's avatar, headwear, name, post text
 * and the reply, like and share counts into the item's views, and it hides the headwear while the
 * moment is in a room. mapBindings finds the views and hands them to the base constructor. setM
 * stores the moment, observes it and marks it dirty, and executeBindings later reads it once and
 * pushes the values to the views. mDirtyFlags is the state shared by the setter, the field-change
 * callback and executeBindings, and every access to it holds the instance lock.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.framework.utils.FormatUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.dynamic.entity.Moment;

public class ItemDynamicFragmentVideoBindingImpl extends ItemDynamicFragmentVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings receives null for them.
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 8 to 36 of the bindings
        // array. Slots 0 to 7 hold the eight views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_line, 8);
        sViewsWithIds.put(R.id.end_line, 9);
        sViewsWithIds.put(R.id.head_left_line, 10);
        sViewsWithIds.put(R.id.bottom_line, 11);
        sViewsWithIds.put(R.id.gp_bottom, 12);
        sViewsWithIds.put(R.id.gp_progress, 13);
        sViewsWithIds.put(R.id.video_player, 14);
        sViewsWithIds.put(R.id.like_layout, 15);
        sViewsWithIds.put(R.id.thumb_up, 16);
        sViewsWithIds.put(R.id.video_bottom_line, 17);
        sViewsWithIds.put(R.id.mask_top, 18);
        sViewsWithIds.put(R.id.mask_bottom, 19);
        sViewsWithIds.put(R.id.iv_dynamic_live_circle_apng, 20);
        sViewsWithIds.put(R.id.follow_btn, 21);
        sViewsWithIds.put(R.id.topic_tag_view, 22);
        sViewsWithIds.put(R.id.ll_progress, 23);
        sViewsWithIds.put(R.id.tv_current_str, 24);
        sViewsWithIds.put(R.id.tv_duration_str, 25);
        sViewsWithIds.put(R.id.iv_progress_mask, 26);
        sViewsWithIds.put(R.id.group_comment, 27);
        sViewsWithIds.put(R.id.comment_bottom, 28);
        sViewsWithIds.put(R.id.tv_comment, 29);
        sViewsWithIds.put(R.id.btn_face, 30);
        sViewsWithIds.put(R.id.iv_like, 31);
        sViewsWithIds.put(R.id.pag_view_like, 32);
        sViewsWithIds.put(R.id.comment_btn, 33);
        sViewsWithIds.put(R.id.share_btn, 34);
        sViewsWithIds.put(R.id.more_btn, 35);
        sViewsWithIds.put(R.id.tv_more, 36);
    }
    /**
     * All bits are set at creation, so a bind is pending until the constructor's invalidateAll
     * narrows this to 0x2. Bit 0x1 means the moment changed and 0x2 means rebind everything;
     * executeBindings treats both alike through the 0x3 mask.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDynamicFragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 37 must cover the highest slot, 36, that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ItemDynamicFragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; slot 0 is the Moment observed in setM. Each cast must
        // match the view type at that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (os.imlive.framework.view.shape.widget.HView) bindings[28]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (os.imlive.main.ui.dynamic.widget.LikeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (os.imlive.framework.view.shape.widget.HView) bindings[19]
            , (os.imlive.framework.view.shape.widget.HView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (org.libpag.PAGView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (os.imlive.main.ui.widget.view.ThumbsUpView) bindings[16]
            , (os.imlive.main.ui.dynamic.widget.TopicTagView) bindings[22]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[29]
            , (os.imlive.framework.view.shape.widget.HPlaceHolderTextView) bindings[6]
            , (os.imlive.main.ui.widget.ExpandableTextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (os.imlive.framework.view.shape.widget.HPlaceHolderTextView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HPlaceHolderTextView) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HPlaceHolderTextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (os.imlive.main.ui.dynamic.widget.SampleCoverVideo) bindings[14]
            );
        // Clears the tags of the eight bound views, slots 0 to 7, once they are mapped into
        // fields.
        this.acivHeadWear.setTag(null);
        this.ivHead.setTag(null);
        this.root.setTag(null);
        this.tvCommentCount.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvName.setTag(null);
        this.tvShareCount.setTag(null);
        // Tags the root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Queues the first full bind, so the views are filled once even if setM is never called,
        // using the values from a null moment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because a full rebind covers every earlier
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding variable id of "m"
        if (4 == variableId) {
            setM((Moment) variable);
        }
        else {
            // Any other id does not belong to this binding, and returning false tells the caller
            // the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable Moment M) {
        // Registers the new moment as observed local field 0 in place of the old one, so later
        // changes on it arrive through onFieldChange.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear it.
            mDirtyFlags |= 0x1L;
        }
        // Announces that variable 4, m, changed, then schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Moment registered in setM and no other local field exists, so every
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeM((Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(Moment M, int fieldId) {
        // Field id 0 means the whole object changed. Only that id marks the moment dirty and
        // returns true; a change to any single property id is ignored here.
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
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameText = null;
        long userUid = 0;
        java.lang.String userAvatar = null;
        int isInRoom = 0;
        java.lang.String replyCountText = null;
        java.lang.String likeCountText = null;
        java.lang.String shareCountText = null;
        // mM is read once into a local, so every value in this pass comes from the same moment.
        Moment m = mM;
        java.lang.String mNameCommon = null;
        int mShareCount = 0;
        int mReplyCount = 0;
        java.lang.String mContent = null;
        java.lang.String mHeadwear = null;
        int mLikeCount = 0;
        UserBase mUserInfo = null;
        boolean mInRoom = false;

        // Bit 0x1 or 0x2 means every derived value is rebuilt from the current moment.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null moment every read is skipped and the defaults stand: counts of 0,
                // null content, inRoom false and no user info.
                if (m != null) {
                    // read m.replyCount
                    mReplyCount = m.getReplyCount();
                    // read m.userInfo
                    mUserInfo = m.getUserInfo();
                    // read m.likeCount
                    mLikeCount = m.getLikeCount();
                    // read m.inRoom
                    mInRoom = m.getInRoom();
                    // read m.content
                    mContent = m.getContent();
                    // read m.shareCount
                    mShareCount = m.getShareCount();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(mInRoom) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read FormatUtil.formatCount(mReplyCount, FormatUtil.Unit.W)
                    replyCountText = os.imlive.framework.utils.FormatUtil.formatCount(mReplyCount, FormatUtil.Unit.W);
                    // read FormatUtil.formatCount(mLikeCount, FormatUtil.Unit.W)
                    likeCountText = os.imlive.framework.utils.FormatUtil.formatCount(mLikeCount, FormatUtil.Unit.W);
                    // read mInRoom ? 8 : 0
                    isInRoom = ((mInRoom) ? (8) : (0));
                    // read FormatUtil.formatCount(mShareCount, FormatUtil.Unit.W)
                    shareCountText = os.imlive.framework.utils.FormatUtil.formatCount(mShareCount, FormatUtil.Unit.W);

                // A null userInfo leaves headwear, avatar and name null and uid 0. These values
                // still reach the image adapters and the name format string.
                if (mUserInfo != null) {
                    // read userInfo.headwearUrl
                    mHeadwear = mUserInfo.getHeadwearUrl();
                    // read userInfo.avatar
                    userAvatar = mUserInfo.getAvatar();
                    // read userInfo.uid
                    userUid = mUserInfo.getUid();
                    // read userInfo.name
                    mNameCommon = mUserInfo.getName();
                }


                // user name put into a string resource
                nameText = tvName.getResources().getString(R.string.global_prefer_name, mNameCommon);
        }
        // This is the same mask as above, so views are written only in a pass that also recomputed
        // the values. A pass with no dirty bits leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // isInRoom is 8 (View.GONE) when the moment is in a room and 0 (View.VISIBLE)
            // otherwise, so a moment with inRoom true hides the headwear image.
            this.acivHeadWear.setVisibility(isInRoom);
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrlNoHolder(this.acivHeadWear, mHeadwear);
            // The avatar adapter also receives the uid, which is 0 when there is no user info.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, userAvatar, userUid);
            // The counts are the FormatUtil.formatCount strings built with Unit.W; for a null
            // moment they are formatted from 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentCount, replyCountText);
            // Content is set on the view directly, not through TextViewBindingAdapter like the
            // counts and the name.
            this.tvContent.setText(mContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, likeCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareCount, shareCountText);
        }
    }
}
