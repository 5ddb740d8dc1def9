/*
 * Keeps the video comment item views in step with the bound Comment. The constructor collects the
 * layout's views into a 15-slot array, and the comment is observed at local field 0. Dirty bits in
 * a long decide when views are rewritten: 0x1 for a comment change and 0x4 for invalidateAll.
 * executeBindings runs after requestRebind and copies the like count, avatar, headwear and name
 * into their views.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public class ItemCommentVideoBindingImpl extends ItemCommentVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to a bindings array slot. Slots 0 to 4 come from binding tags in the layout,
   * and slots 5 to 14 come from these ids.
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
    sViewsWithIds.put(R.id.dynamic_comment_sub_view, 12);
    sViewsWithIds.put(R.id.iv_like, 13);
    sViewsWithIds.put(R.id.pag_view_like, 14);
  }

  public ItemCommentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the bindings array size, one slot per exposed view. Slot 12 holds the
    // DynamicCommentSubView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ItemCommentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (os.imlive.main.ui.dynamic.widget.DynamicCommentSubView) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (android.widget.ImageView) bindings[13]
        , (org.libpag.PAGView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (os.imlive.main.ui.widget.NobleColorTextView) bindings[3]
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the binding tags that located slots 0 to 4, once those views are held in fields.
    this.clComment.setTag(null);
    this.ivHead.setTag(null);
    this.ivHeadwear.setTag(null);
    this.tvLikeCount.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Forces an initial bind, so the views are filled before any comment is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes the 0x5 mask in executeBindings, so every bound view is refreshed on the next
        // pass.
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
    // Starts true and is cleared only for an unknown id. The return value then tells the caller
    // whether this layout declares that variable.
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
    // Unregisters the listener on the old comment and registers it on M, so callbacks from a
    // replaced comment no longer dirty this binding.
    updateRegistration(0, M);
    this.mM = M;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of the binding that variable 4 changed before the rebind is queued.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setFace(@Nullable os.imlive.main.util.FaceUtil Face) {
    // Stores the value only. It sets no dirty bit and is never read during binding.
    this.mFace = Face;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the comment from setM. Callbacks for any other local field return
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
      // The flags are copied and zeroed together under the lock. Updates arriving mid-bind then
      // set new bits for a later pass instead of being cleared unseen.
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



        // A null comment keeps likeCount 0 and userInfo null, so tvLikeCount shows "0" and the
        // name is set to null. A likeCount of 3 becomes "3".
        if (m != null) {
          // read m.likeCount
          mMLikeCount = m.getLikeCount();
          // read m.userInfo
          mMUserInfo = m.getUserInfo();
        }


        // read String.valueOf(m.likeCount)
        mMLikeCountJavaLangString = java.lang.String.valueOf(mMLikeCount);


        // A comment with no userInfo sends null avatar, headwear and name, with uid 0L, to the
        // adapters below.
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
    // Rewrites all four views together whenever 0x1 or 0x4 was set. They are never updated one at
    // a time.
    if ((dirtyFlags & 0x5L) != 0) {

      // The avatar URL and uid are passed to headUrl as a pair, and the headwear URL to imageUrl.
      // tvContent, tvTime and dynamicCommentSubView are not written here.
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, mUserAvatar, mUserUid);
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, mUserHeadwearUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, mMLikeCountJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
