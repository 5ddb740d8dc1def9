/*
 * Finds the views of the item_msg_recommed_friend layout for its parent class and has no data to
 * bind. mapBindings fills four slots: the root at 0 and three views found by id at 1 to 3. The
 * only dirty bit, 0x1, comes from invalidateAll. executeBindings just clears it, so a bind pass
 * leaves the views unchanged.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemMsgRecommedFriendBindingImpl extends ItemMsgRecommedFriendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.user_head_iv, 1);
    sViewsWithIds.put(R.id.ll_follow_into, 2);
    sViewsWithIds.put(R.id.sdv_follow_into, 3);
  }

  /**
   * All bits are set until the constructor's invalidateAll sets the value to 0x1.
   */
  private long mDirtyFlags = -1;
  public ItemMsgRecommedFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 4 is the slot count, and the indexes in sViewsWithIds fix where each view lands.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemMsgRecommedFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (os.imlive.framework.view.shape.widget.HLinearLayout) bindings[2]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the root's lookup tag now that it has been found.
    this.itemView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      // Reports every id as accepted, but nothing is stored, because no variable exists.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the bits is the whole pass; after this, hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
