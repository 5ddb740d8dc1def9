/*
 * Writes a DynamicTopic's moment count and name into two text views of a summary item, gated by a
 * two-bit dirty mask. The constructor maps all seven views, four of them through an id table, then
 * calls invalidateAll so the first executeBindings always runs in full. setM stores the topic,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the mask under the lock,
 * then formats both strings from the topic and sets them on the views. The four image views are
 * located but never written.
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

public class ItemDynamicTopicSummaryBindingImpl extends ItemDynamicTopicSummaryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The four images have ids but no bound expressions, so mapBindings finds them by id and puts
    // them in slots 3 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rivTopicImg1, 3);
    sViewsWithIds.put(R.id.rivTopicImg2, 4);
    sViewsWithIds.put(R.id.rivTopicImg3, 5);
    sViewsWithIds.put(R.id.rivTopicImg4, 6);
  }

  /**
   * 0x1 marks a new topic and 0x2 a full rebind; invalidateAll overwrites this starting value at
   * the end of construction.
   */
  private long mDirtyFlags = -1L;

  public ItemDynamicTopicSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 covers slots 0 to 6: root, name, count and the four images, in the order the private
    // constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemDynamicTopicSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (os.imlive.framework.view.shape.widget.HConstraintLayout) bindings[0]
        , (os.imlive.framework.view.RoundImageView) bindings[3]
        , (os.imlive.framework.view.RoundImageView) bindings[4]
        , (os.imlive.framework.view.RoundImageView) bindings[5]
        , (os.imlive.framework.view.RoundImageView) bindings[6]
        );
    // Only the three views that carried tags for mapping are cleared here; the id-mapped images
    // are left as they are.
    this.actvMomentCount.setTag(null);
    this.actvTopicName.setTag(null);
    this.hclTopic.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing folds a pending 0x1 into the full rebind.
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
    // 4 is the m variable id. Other ids return false, and a wrongly typed value throws
    // ClassCastException at the cast.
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
    // The field is set before the flag, so the pass it triggers reads this topic.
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
      // Taking and clearing the mask in one lock means a setM that lands mid-pass sets its bit
      // again and gets a fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int mMMomentNum = 0;
    java.lang.String mMTopicNameJavaLangStringMTopicNameJavaLangObjectNull = null;
    java.lang.String mMMomentCountJavaLangObjectNull = null;
    os.imlive.main.ui.dynamic.entity.DynamicTopic m = mM;
    java.lang.String mMTopicName = null;

    // 0x1: m changed, 0x2: full rebind
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null topic the count stays 0 and the name stays null, but both strings are still
        // formatted and written; a count of 12, for example, is formatted with 12.
        if (m != null) {
          // read m.momentNum
          mMMomentNum = m.getMomentNum();
          // read m.topicName
          mMTopicName = m.getTopicName();
        }

        // format the moment count text
        mMMomentCountJavaLangObjectNull = actvMomentCount.getResources().getString(R.string.global_prefer_moment, mMMomentNum);
        // format the topic name text
        mMTopicNameJavaLangStringMTopicNameJavaLangObjectNull = actvTopicName.getResources().getString(R.string.global_prefer_topic, mMTopicName);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.actvMomentCount, mMMomentCountJavaLangObjectNull);
        // Both texts come from format resources, so a topic's name is never shown without the
        // surrounding resource text.
        TextViewBindingAdapter.setText(this.actvTopicName, mMTopicNameJavaLangStringMTopicNameJavaLangObjectNull);
    }
  }
}
