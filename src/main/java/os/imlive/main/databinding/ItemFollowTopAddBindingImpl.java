/*
 * Builds the follow item's binding by locating the head image and the name by id and taking the
 * root ConstraintLayout from slot 0. Nothing is bound, so the dirty mask only marks that the first
 * pass is still due. The constructor's invalidateAll sets it to 0x1, and executeBindings clears it
 * without touching any view.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ItemFollowTopAddBindingImpl extends ItemFollowTopAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These two children have no bindings, so mapBindings finds them by id and places them in
    // slots 1 and 2.
    sViewsWithIds.put(R.id.acivHead, 1);
    sViewsWithIds.put(R.id.actvName, 2);
  }

  private long mDirtyFlags = -1L;

  public ItemFollowTopAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 sizes the array for the root plus the two id-mapped children.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemFollowTopAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Only the root carried a tag for mapping, so only its tag is cleared.
    this.clParent.setTag(null);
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
            // True from construction until the first executeBindings runs.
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
      // Clearing the mask is the whole pass, since no view takes a bound value.
      mDirtyFlags = 0;
    }
  }
}
