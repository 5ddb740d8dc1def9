/*
 * Binds one Moment to a video row made of the root layout, two included sections and the player
 * view. The top section's binding is kept privately in mboundView0, and the bottom one is in
 * layoutBottom. setM registers the Moment for change events and marks bit 0x1. A whole-object
 * change on the Moment also marks 0x1 through onChangeM. executeBindings hands the Moment to both
 * includes, then runs their bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each carry over to both includes, so the row acts as one unit.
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

public class ItemMomentVideoBindingImpl extends ItemMomentVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots in all. Slot 0 is the root, which includes merge_dynamic_top at slot 1 and
    // merge_dynamic_bottom at slot 2; the ids below take slots 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"merge_dynamic_top", "merge_dynamic_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.merge_dynamic_top,
                R.layout.merge_dynamic_bottom});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ivVideoPreview, 3);
    sViewsWithIds.put(R.id.barrierDynamicBottom, 4);
  }
  @Nullable
  private final os.imlive.main.databinding.MergeDynamicTopBinding mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1;
  public ItemMomentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemMomentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the Moment and 1 for layoutBottom.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.Barrier) bindings[4]
        , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
        , (os.imlive.main.ui.dynamic.widget.player.JzvdStdRv) bindings[3]
        , (os.imlive.main.databinding.MergeDynamicBottomBinding) bindings[2]
        );
    this.clParent.setTag(null);
    // Registering the include as a contained binding links it to this parent binding.
    setContainedBinding(this.layoutBottom);
    this.mboundView0 = (os.imlive.main.databinding.MergeDynamicTopBinding) bindings[1];
    setContainedBinding(this.mboundView0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, so earlier pending bits are dropped; 0x4 alone still passes the
        // 0x5 mask.
        mDirtyFlags = 0x4L;
    }
    // The includes are invalidated as well, so a full refresh reaches their views too.
    mboundView0.invalidateAll();
    layoutBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The row counts as pending if either include still has work, even when this binding's own
    // bits are clear.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    if (layoutBottom.hasPendingBindings()) {
        return true;
    }
    return false;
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
    // Watches the new Moment in slot 0 in place of the old one, so its change events come to
    // onFieldChange.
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
    // The includes get the same owner so that any LiveData in them follows the same lifecycle.
    mboundView0.setLifecycleOwner(lifecycleOwner);
    layoutBottom.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeM((Moment) object, fieldId);
      case 1 :
        return onChangeLayoutBottom((MergeDynamicBottomBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(Moment M, int fieldId) {
    // Only whole-object notifications (BR._all) mark m dirty. A single-property change returns
    // false, and this binding then asks for no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutBottom(MergeDynamicBottomBinding LayoutBottom, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x2 lies outside the 0x5 mask, so a change in layoutBottom only leads to the
          // include bindings being run again.
          mDirtyFlags |= 0x2L;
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
    // Mask 0x5 covers an m change or invalidateAll. For example, if only layoutBottom changed, the
    // flags are 0x2 and 0x2 & 0x5 = 0, so setM is skipped but the includes still execute below.
    if ((dirtyFlags & 0x5L) != 0) {

      this.layoutBottom.setM(m);
      this.mboundView0.setM(m);
    }
    // Runs the includes' pending bindings right after they received m, so the whole row updates in
    // one pass.
    executeBindingsOn(mboundView0);
    executeBindingsOn(layoutBottom);
  }
  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): layoutBottom
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
