/*
 * Fills the sub-comment item views from the bound Comment and keeps them in step with it. The
 * constructor maps the layout's views into an array and runs a first bind. Dirty bits in a long
 * link the steps: setM and change callbacks set 0x1, and invalidateAll sets 0x4. requestRebind
 * then schedules executeBindings, which clears the bits under a lock and copies the like count,
 * avatar, headwear and name into four views.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class ItemCommentSubBindingImpl extends ItemCommentSubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array. Slots 0 to 4 come from views carrying
   * binding tags, and slots 5 to 13 from these ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.aciv_noble_medal, 5);
    sViewsWithIds.put(R.id.tv_post_user, 6);
    sViewsWithIds.put(R.id.tv_post_user_like, 7);
    sViewsWithIds.put(R.id.rv_label, 8);
    sViewsWithIds.put(R.id.info_layout, 9);
    sViewsWithIds.put(R.id.tv_time, 10);
    sViewsWithIds.put(R.id.tvContent, 11);
    sViewsWithIds.put(R.id.iv_like_sub, 12);
    sViewsWithIds.put(R.id.pag_view_like_sub, 13);
  }

  public ItemCommentSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the bindings array size, one slot per view the layout exposes. The private constructor
    // reads each slot into its typed field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemCommentSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[9]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (android.widget.ImageView) bindings[12]
        , (org.libpag.PAGView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (os.imlive.main.ui.widget.NobleColorTextView) bindings[3]
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the binding tags that located slots 0 to 4, once those views are wired into fields.
    this.clComment.setTag(null);
    this.ivHead.setTag(null);
    this.ivHeadwear.setTag(null);
    this.tvLikeCountSub.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Forces a first bind, so the views are filled even if setM is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside the 0x5 mask tested in executeBindings, so the next pass rewrites every
        // bound view.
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
    // 4: m, 2: face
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
  public void setM(@Nullable os.imlive.main.ui.dynamic.entity.Comment M) {
    // Moves the change listener from the previous comment to M, so notifications from the old
    // object stop marking this binding dirty.
    updateRegistration(0, M);
    this.mM = M;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setFace(@Nullable os.imlive.main.util.FaceUtil Face) {
    // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
    // never reads it.
    this.mFace = Face;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the comment registered in setM. Any other id is not watched and yields
        // false.
        return onChangeM((os.imlive.main.ui.dynamic.entity.Comment) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(os.imlive.main.ui.dynamic.entity.Comment MJavaLangObjectNull, int fieldId) {
    // 0: any property changed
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
      // The flags are read and zeroed in one locked step. A change that lands during binding then
      // sets fresh bits and triggers another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mMLikeCountJavaLangString = null;
    java.lang.String mUserHeadwearUrl = null;
    java.lang.String mUserAvatar = null;
    long mUserUid = 0L;
    java.lang.String mUserName = null;
    int mMLikeCount = 0;
    os.imlive.main.ui.dynamic.entity.Comment m = mM;
    os.imlive.main.data.model.UserBase mMUserInfo = null;

    if ((dirtyFlags & 0x5L) != 0) {



        // With no comment, likeCount stays 0, so the count view shows "0" and the user fields go
        // out null. A likeCount of 12 becomes the text "12".
        if (m != null) {
          // read m.likeCount
          mMLikeCount = m.getLikeCount();
          // read m.userInfo
          mMUserInfo = m.getUserInfo();
        }


        // read String.valueOf(m.likeCount)
        mMLikeCountJavaLangString = java.lang.String.valueOf(mMLikeCount);


        // If userInfo is missing, the avatar, headwear and name stay null and the uid stays 0L.
        // These values still reach the adapters below.
        if (mMUserInfo != null) {
          // read m.userInfo.headwearUrl
          mUserHeadwearUrl = mMUserInfo.getHeadwearUrl();
          // read m.userInfo.avatar
          mUserAvatar = mMUserInfo.getAvatar();
          // read m.userInfo.uid
          mUserUid = mMUserInfo.getUid();
          // read m.userInfo.name
          mUserName = mMUserInfo.getName();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The avatar URL and uid go to headUrl together, and the headwear URL goes to imageUrl. The
      // remaining views, such as tvContent and tvTime, are not written here.
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, mUserAvatar, mUserUid);
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mUserHeadwearUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCountSub, mMLikeCountJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
