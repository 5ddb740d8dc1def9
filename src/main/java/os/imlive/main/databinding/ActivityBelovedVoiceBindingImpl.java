/*
 * Concrete binding for activity_beloved_voice, a layout with no variables or expressions, so its
 * only work is locating views and tracking a dirty flag. The public constructor walks the view
 * tree with mapBindings into a 20-slot array indexed by the id table built in the static block.
 * The private constructor then passes those slots to the abstract parent. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityBelovedVoiceBindingImpl extends ActivityBelovedVoiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(os.imlive.main.R.id.gpInvite, 1);
    sViewsWithIds.put(os.imlive.main.R.id.acivClose, 2);
    sViewsWithIds.put(os.imlive.main.R.id.actvTitle, 3);
    sViewsWithIds.put(os.imlive.main.R.id.acivQuestion, 4);
    sViewsWithIds.put(os.imlive.main.R.id.rivHeadLeft, 5);
    sViewsWithIds.put(os.imlive.main.R.id.hivHeadBgLeft, 6);
    sViewsWithIds.put(os.imlive.main.R.id.rivHeadRight, 7);
    sViewsWithIds.put(os.imlive.main.R.id.hivHeadBgRight, 8);
    sViewsWithIds.put(os.imlive.main.R.id.clCall, 9);
    sViewsWithIds.put(os.imlive.main.R.id.actvCall, 10);
    sViewsWithIds.put(os.imlive.main.R.id.actvPrice, 11);
    sViewsWithIds.put(os.imlive.main.R.id.actvDuration, 12);
    sViewsWithIds.put(os.imlive.main.R.id.acivPhone, 13);
    sViewsWithIds.put(os.imlive.main.R.id.gpWait, 14);
    sViewsWithIds.put(os.imlive.main.R.id.acivWaitHeadBgAnim, 15);
    sViewsWithIds.put(os.imlive.main.R.id.rivWaitHead, 16);
    sViewsWithIds.put(os.imlive.main.R.id.actvWaitName, 17);
    sViewsWithIds.put(os.imlive.main.R.id.actvWaitTips, 18);
    sViewsWithIds.put(os.imlive.main.R.id.acivWaitCancel, 19);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
   * runs; only zero means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public ActivityBelovedVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityBelovedVoiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing observable is tracked. Each cast assumes the view
    // carrying that id in the layout has the listed type; otherwise a ClassCastException is thrown
    // here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[14]
        , (os.imlive.framework.view.shape.widget.HImageView) bindings[6]
        , (os.imlive.framework.view.shape.widget.HImageView) bindings[8]
        , (os.imlive.framework.view.RoundImageView) bindings[5]
        , (os.imlive.framework.view.RoundImageView) bindings[7]
        , (os.imlive.framework.view.RoundImageView) bindings[16]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that data binding layout processing placed on the root, and setRootTag then
    // records this binding on the root view so it can be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
    // executeBindings has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it at once. Setting the flag
    // first, under the lock, lets hasPendingBindings see the pending work immediately.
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
    // Always false: with no observable fields, no change can call for a rebind.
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
        // There is nothing to bind, so the only work is resetting the flags to zero, which ends
        // the pending state.
        mDirtyFlags = 0;
    }
  }
}
