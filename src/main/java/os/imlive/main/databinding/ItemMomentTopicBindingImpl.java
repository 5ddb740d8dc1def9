/*
 * Fills the views of an item_moment_topic row from a MomentTopic. mapBindings collects nine view
 * slots: the root and three tagged views at 0 to 3, and five id-looked-up views at 4 to 8. Those
 * slots feed the constructor of the parent class. setM stores the item and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either one asks for a rebind. executeBindings then takes the bits
 * and pushes the user's avatar, uid, headwear URL and name into the three bound views.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.BR;
import os.imlive.main.R;

public class ItemMomentTopicBindingImpl extends ItemMomentTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.acivNobleMedal, 4);
    sViewsWithIds.put(R.id.tvPostUser, 5);
    sViewsWithIds.put(R.id.tvTime, 6);
    sViewsWithIds.put(R.id.tvContent, 7);
    sViewsWithIds.put(R.id.topicTagView, 8);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1;
  public ItemMomentTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 9 is the number of slots; the indexes in sViewsWithIds decide where each
    // id-looked-up view lands.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemMomentTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (os.imlive.main.ui.dynamic.widget.TopicTagView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (os.imlive.main.ui.widget.NobleColorTextView) bindings[3]
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the tags used to find the bound views once mapBindings has located them.
    this.clMomentTopic.setTag(null);
    this.ivHead.setTag(null);
    this.ivHeadwear.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Schedules a first full bind, so the views are written even before setM is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so a pending 0x1 bit is dropped; 0x2 alone still
        // passes the 0x3 mask in executeBindings.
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
    // m is the only variable; any other id returns false so the caller knows it was not taken.
    if (BR.m == variableId) {
      setM((os.imlive.main.ui.dynamic.entity.MomentTopic) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable os.imlive.main.ui.dynamic.entity.MomentTopic M) {
    // No observer is registered for the item (local field count 0), so later changes inside a
    // MomentTopic do not refresh the views; setM must be called again.
    this.mM = M;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.m);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a setM that arrives mid-bind sets a fresh
    // bit and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    os.imlive.main.ui.dynamic.entity.MomentTopic m = mM;
    java.lang.String headwearUrl = null;
    java.lang.String avatar = null;
    long uid = 0L;
    java.lang.String name = null;
    os.imlive.main.data.model.UserBase userInfo = null;

    // Mask 0x3 covers both the m change and invalidateAll. For example, setM alone gives 0x1, and
    // 0x1 & 0x3 = 1, so the row is rebound.
    if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                  // read m.userInfo
                  userInfo = m.getUserInfo();
                }


                // If m or its userInfo is null, the strings stay null and uid stays 0. These
                // values are still passed to the adapters below.
                if (userInfo != null) {
                  // read userInfo.headwearUrl
                  headwearUrl = userInfo.getHeadwearUrl();
                  // read userInfo.avatar
                  avatar = userInfo.getAvatar();
                  // read userInfo.uid
                  uid = userInfo.getUid();
                  // read userInfo.name
                  name = userInfo.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // headUrl receives both the avatar URL and the uid.
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.headUrl(this.ivHead, avatar, uid);
      os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.ivHeadwear, headwearUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
    }
  }
  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
