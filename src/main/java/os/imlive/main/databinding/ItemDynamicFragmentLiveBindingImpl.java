/*
 * Fills the live-item binding's view fields from the inflated tree and keeps only tvContent in
 * step with the bound AnchorSlide's title. setM stores the value, sets dirty bit 0x1 and requests
 * a rebind; invalidateAll sets bit 0x2 instead. executeBindings later takes the flags and zeroes
 * them in one locked step, then writes the title when either bit was set. Because the flags are
 * swapped under the lock, a flag set during a pass is kept for the next pass rather than lost.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import os.imlive.framework.view.border.BorderProgressView;
import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.ui.widget.ExpandableTextView;

public class ItemDynamicFragmentLiveBindingImpl extends ItemDynamicFragmentLiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 (clParent and
    // tvContent) are absent; the constructor clears those two views' tags after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(os.imlive.main.R.id.start_line, 2);
    sViewsWithIds.put(os.imlive.main.R.id.end_line, 3);
    sViewsWithIds.put(os.imlive.main.R.id.bottom_line, 4);
    sViewsWithIds.put(os.imlive.main.R.id.middle_line, 5);
    sViewsWithIds.put(os.imlive.main.R.id.iv_cover, 6);
    sViewsWithIds.put(os.imlive.main.R.id.videoContainer, 7);
    sViewsWithIds.put(os.imlive.main.R.id.cl_video_preview, 8);
    sViewsWithIds.put(os.imlive.main.R.id.mask_top, 9);
    sViewsWithIds.put(os.imlive.main.R.id.mask_bottom, 10);
    // pag view
    sViewsWithIds.put(R.id.pag_view, 11);
    sViewsWithIds.put(os.imlive.main.R.id.border_progress, 12);
    sViewsWithIds.put(os.imlive.main.R.id.tv_status, 13);
    sViewsWithIds.put(os.imlive.main.R.id.tv_name, 14);
  }

  // bit 0x1: m changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemDynamicFragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size, matching slots 0 through 14 read in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ItemDynamicFragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (BorderProgressView) bindings[12]
        , (Guideline) bindings[4]
        , (HConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[8]
        , (Guideline) bindings[3]
        , (AppCompatImageView) bindings[6]
        , (HView) bindings[10]
        , (HView) bindings[9]
        , (Guideline) bindings[5]
        , (PAGView) bindings[11]
        , (Guideline) bindings[2]
        , (ExpandableTextView) bindings[1]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (FrameLayout) bindings[7]
        );
    this.clParent.setTag(null);
    this.tvContent.setTag(null);
    // setRootTag marks root with this binding, so a later bind on the same view finds it.
    setRootTag(root);
    // Ensures the first executeBindings writes tvContent even if setM is never called, leaving it
    // with null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 4 is the same id setM passes to notifyPropertyChanged; any other id returns false, telling
    // the caller the variable is not part of this layout.
    if (4 == variableId) {
      setM((AnchorSlide) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable AnchorSlide anchorSlide) {
    // The field is written before the flag is set, so a pass that sees the flag also reads the new
    // value.
    this.mM = anchorSlide;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // If setM runs while this method is working, it sets a fresh bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AnchorSlide anchorSlide = mM;
    String anchorSlideTitle = null;

    // Example: flags 0x1 after setM, or 0x2 after invalidateAll, both give a nonzero result with
    // the mask 0x3, so the title is read. A null AnchorSlide leaves the title null and clears the
    // text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (anchorSlide != null) {
          anchorSlideTitle = anchorSlide.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvContent.setText(anchorSlideTitle);
    }
  }
}
