/*
 * Connects the gift wall layout to ActivityGiftWallBinding by locating its twelve child views by
 * id and passing them up in the order the superclass constructor expects. The layout has no
 * variables or expressions, so the dirty flag only tracks whether a pass is pending. invalidateAll
 * sets it, and executeBindings just clears it without touching any view.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public class ActivityGiftWallBindingImpl extends ActivityGiftWallBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_bg, 1);
    sViewsWithIds.put(R.id.close_iv, 2);
    sViewsWithIds.put(R.id.titleTv, 3);
    sViewsWithIds.put(R.id.user_head_layout, 4);
    sViewsWithIds.put(R.id.iv_head, 5);
    sViewsWithIds.put(R.id.iv_headwear, 6);
    sViewsWithIds.put(R.id.user_name_tv, 7);
    sViewsWithIds.put(R.id.giftNumTv, 8);
    sViewsWithIds.put(R.id.tips_iv, 9);
    sViewsWithIds.put(R.id.split_ll, 10);
    sViewsWithIds.put(R.id.obtain_num_tv, 11);
    sViewsWithIds.put(R.id.gift_wall_rv, 12);
  }

  public ActivityGiftWallBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: the root at 0 plus the twelve views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityGiftWallBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot numbers here must match the table above. For example, slot 12 holds giftWallRV and
    // slot 2 holds closeIv; a mismatch would fail at the cast.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[12]
        , (CircleImageView) bindings[5]
        , (SimpleDraweeView) bindings[6]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[10]
        , (ImageView) bindings[9]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      // Reports every variable id as accepted without storing anything, because this binding keeps
      // no variables.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, and afterwards hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
