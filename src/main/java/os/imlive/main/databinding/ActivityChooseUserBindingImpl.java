/*
 * Concrete binding for activity_choose_user, a layout with no variables, so it only locates views
 * and tracks a dirty flag. mapBindings fills a 7-slot array: the root goes in slot 0 and the six
 * ids from the static table in slots 1 to 6. The private constructor passes those slots on in the
 * parent's parameter order.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityChooseUserBindingImpl extends ActivityChooseUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(os.imlive.main.R.id.viewTitle, 1);
    sViewsWithIds.put(os.imlive.main.R.id.acivBack, 2);
    sViewsWithIds.put(os.imlive.main.R.id.actvTitle, 3);
    sViewsWithIds.put(os.imlive.main.R.id.actvAction, 4);
    sViewsWithIds.put(os.imlive.main.R.id.rvVisit, 5);
    sViewsWithIds.put(os.imlive.main.R.id.htvCountDown, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 marks the binding pending from the start; invalidateAll narrows it to 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityChooseUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityChooseUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered here: acivBack comes from slot 2, then actvAction from slot 4 ahead of
    // actvTitle from slot 3, to match the parent's parameter order rather than the id table.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then ties this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag is set under the lock before the rebind is scheduled, so hasPendingBindings reports
    // true at once.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The layout has no expressions, so clearing the flags is all that binding involves.
        mDirtyFlags = 0;
    }
  }
}
