/*
 * Gives typed access to the seven views of a topic summary item: two texts, the root layout and
 * four round images. It also holds the DynamicTopic the item shows. Static inflate and bind
 * overloads either inflate the layout or wrap an existing view, and all of them end in the
 * deprecated forms that pass one shared layout number. When no component is given, the default
 * binding component is used. ItemDynamicTopicSummaryBindingImpl implements setM and writes only
 * the two texts; the four images are exposed here for callers to fill themselves.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.DynamicTopic;

public abstract class ItemDynamicTopicSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvMomentCount;

  @NonNull
  public final AppCompatTextView actvTopicName;

  @NonNull
  public final HConstraintLayout hclTopic;

  /**
   * The four image fields are set once in the constructor and never receive bound values, so any
   * picture in them comes from the caller.
   */
  @NonNull
  public final RoundImageView rivTopicImg1;

  @NonNull
  public final RoundImageView rivTopicImg2;

  @NonNull
  public final RoundImageView rivTopicImg3;

  @NonNull
  public final RoundImageView rivTopicImg4;

  /**
   * Topic last given to setM; it is null before the first call.
   */
  @Bindable
  protected DynamicTopic mM;

  public ItemDynamicTopicSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvMomentCount, AppCompatTextView actvTopicName,
      HConstraintLayout hclTopic, RoundImageView rivTopicImg1, RoundImageView rivTopicImg2,
      RoundImageView rivTopicImg3, RoundImageView rivTopicImg4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvMomentCount = actvMomentCount;
    this.actvTopicName = actvTopicName;
    this.hclTopic = hclTopic;
    this.rivTopicImg1 = rivTopicImg1;
    this.rivTopicImg2 = rivTopicImg2;
    this.rivTopicImg3 = rivTopicImg3;
    this.rivTopicImg4 = rivTopicImg4;
  }

  /**
   * The implementation stores the topic and requests a rebind instead of writing the views
   * directly.
   */
  public abstract void setM(@Nullable DynamicTopic m);

  @Nullable
  public DynamicTopic getM() {
    return mM;
  }

  @NonNull
  public static ItemDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This number must equal the one in bind, or inflate and bind would disagree on the layout.
    return ViewDataBinding.<ItemDynamicTopicSummaryBinding>inflateInternal(inflater, R.layout.item_dynamic_topic_summary, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicTopicSummaryBinding>inflateInternal(inflater, R.layout.item_dynamic_topic_summary, null, false, component);
  }

  public static ItemDynamicTopicSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicTopicSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this same layout.
    return (ItemDynamicTopicSummaryBinding)bind(component, view, R.layout.item_dynamic_topic_summary);
  }
}
