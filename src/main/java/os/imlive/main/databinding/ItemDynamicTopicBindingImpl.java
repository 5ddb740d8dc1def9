/*
 * Copies a DynamicTopic's moment count, name and icon URL into the item's views, driven by a
 * two-bit dirty mask. The constructor maps the four views out of the inflated tree, clears their
 * tags and calls invalidateAll, so the first executeBindings is always a full rebind. After that,
 * each setM sets bit 0x1 and asks for another pass. executeBindings takes and clears the mask
 * under the lock, then reads the topic and writes the views whenever either bit is set.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import os.imlive.main.R;

import os.imlive.main.ui.dynamic.entity.DynamicTopic;

public class ItemDynamicTopicBindingImpl extends ItemDynamicTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 means a new topic was set and 0x2 means every view must be rewritten; invalidateAll
   * replaces this starting value before the constructor returns.
   */
  private long mDirtyFlags = -1L;

  public ItemDynamicTopicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 sizes the array to the slots the private constructor reads: 0 root, 1 name, 2 count, 3
    // icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemDynamicTopicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
        , (os.imlive.framework.view.RoundImageView) bindings[3]
        );
    // mapBindings used these tags to place each view, and they are cleared once the references are
    // held.
    this.actvMomentCount.setTag(null);
    this.actvTopicName.setTag(null);
    this.hclTopic.setTag(null);
    this.rivTopicIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing folds any pending 0x1 into the full rebind.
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
    // 4 is the id of the m variable. Any other id returns false so the caller knows the value was
    // not taken, and a value of the wrong type throws ClassCastException.
    if (4 == variableId) {
      setM((os.imlive.main.ui.dynamic.entity.DynamicTopic) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable DynamicTopic M) {
    // The field is written before the flag, so the pass that the flag triggers reads the new
    // topic.
    this.mM = M;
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
      // Reading and clearing the mask under one lock means a setM that arrives during the pass
      // sets its bit again and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int mMMomentNum = 0;
    java.lang.String mMMomentCountJavaLangObjectNull = null;
    os.imlive.main.ui.dynamic.entity.DynamicTopic m = mM;
    java.lang.String mMIconUrl = null;
    java.lang.String mMTopicName = null;

    // 0x1: m changed, 0x2: full rebind
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null topic the count stays 0 and the name and URL stay null, yet the views are
        // still written, so the count text is formatted with 0.
        if (m != null) {
          // read m.momentNum
          mMMomentNum = m.getMomentNum();
          // read m.iconUrl
          mMIconUrl = m.getIconUrl();
          // read m.topicName
          mMTopicName = m.getTopicName();
        }

        // format the moment count text
        mMMomentCountJavaLangObjectNull = actvMomentCount.getResources().getString(R.string.global_prefer_moment, mMMomentNum);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.actvMomentCount, mMMomentCountJavaLangObjectNull);
        TextViewBindingAdapter.setText(this.actvTopicName, mMTopicName);
        // The icon goes through the app's own adapter, and a null URL is passed along unchanged.
        os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.rivTopicIcon, mMIconUrl);
    }
  }
}
