/*
 * Builds the recommendation item's binding by finding its three child views by id and keeping the
 * root CardView privately. No values are bound, so the dirty mask only records that the first pass
 * has not yet run. invalidateAll, called from the constructor, sets it to 0x1, and executeBindings
 * simply clears it.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemExitRecommendBindingImpl extends ItemExitRecommendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // None of the children carries a binding, so each is located by id into slots 1 to 3; slot 0
    // is the root.
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.hot_tv, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
  }

  /**
   * The root card is kept only to clear its tag and is not exposed to callers.
   */
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  private long mDirtyFlags = -1L;

  public ItemExitRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 sizes the array for the root plus the three id-mapped children.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemExitRecommendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // The root's tag was used during mapping and is cleared once the reference is held.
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
            // Stays true from construction until the first executeBindings clears the mask.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // no bound expressions; only clear the dirty state
    synchronized(this) {
      // With nothing to copy, clearing the mask under the lock is the whole pass, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
