/*
 * Binds one Moment to a text-and-image row: the root layout and the included top section (author,
 * avatar, text), whose binding is kept privately in mboundView0. setM registers the Moment for
 * change events and marks bit 0x1; executeBindings hands the Moment to the top section and runs
 * its bindings in the same pass. The row's other views are bound by DynamicExt.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import os.imlive.main.BR;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;

public class ItemMomentWordImageBindingImpl extends ItemMomentWordImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0,
            new String[] {"merge_dynamic_top"},
            new int[] {1},
            new int[] {R.layout.merge_dynamic_top});
    sViewsWithIds = null;
  }
  @Nullable
  private final os.imlive.main.databinding.MergeDynamicTopBinding mboundView0;

  private long mDirtyFlags = -1;
  public ItemMomentWordImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemMomentWordImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        );
    this.clParent.setTag(null);
    this.mboundView0 = (os.imlive.main.databinding.MergeDynamicTopBinding) bindings[1];
    setContainedBinding(this.mboundView0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return mboundView0.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.m == variableId) {
      setM((Moment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable Moment M) {
    updateRegistration(0, M);
    this.mM = M;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.m);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeM((Moment) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(Moment M, int fieldId) {
    if (fieldId == BR._all) {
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
    os.imlive.main.ui.dynamic.entity.Moment m = mM;
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setM(m);
    }
    executeBindingsOn(mboundView0);
  }
  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
