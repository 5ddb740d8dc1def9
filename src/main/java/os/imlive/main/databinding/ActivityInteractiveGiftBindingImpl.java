/*
 * Links the interactive gift layout to its binding by finding five views by id and passing them to
 * ActivityInteractiveGiftBinding. Nothing is bound from data, so the dirty flag only records a
 * pending pass. executeBindings clears that flag and changes no view.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.GiftSlidingTabLayout;
import os.imlive.main.R;

public class ActivityInteractiveGiftBindingImpl extends ActivityInteractiveGiftBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  static {
    // View ids map to slots 1 to 5 of the array mapBindings fills, and slot 0 is the root
    // ConstraintLayout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar_rl, 1);
    sViewsWithIds.put(R.id.back_img, 2);
    sViewsWithIds.put(R.id.gift_sl_tab, 3);
    sViewsWithIds.put(R.id.save_iv, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
  }

  public ActivityInteractiveGiftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityInteractiveGiftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: backImg comes from slot 2,
    // while titleBarRl comes from slot 1.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (GiftSlidingTabLayout) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (ViewPager) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only pending state; the starting -1 is overwritten here when the
        // constructor calls invalidateAll.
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
      // Returns true for any id without storing anything, because this binding declares no
      // variables.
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
      mDirtyFlags = 0;
    }
  }
}
