/*
 * Gives typed access to the four views of one topic list item and to the DynamicTopic it shows. It
 * also offers static ways to get an instance, either by inflating the layout or by wrapping a view
 * that is already inflated. Every inflate and bind overload ends in one of the deprecated
 * overloads, which all pass the same layout number, and the shorter forms fill in the default
 * binding component. Storing a topic and pushing it into the views is left to setM in
 * ItemDynamicTopicBindingImpl.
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

public abstract class ItemDynamicTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvMomentCount;

  @NonNull
  public final AppCompatTextView actvTopicName;

  @NonNull
  public final HConstraintLayout hclTopic;

  @NonNull
  public final RoundImageView rivTopicIcon;

  /**
   * Topic currently shown; it stays null until setM is called, and getM reads it back.
   */
  @Bindable
  protected DynamicTopic mM;

  public ItemDynamicTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvMomentCount, AppCompatTextView actvTopicName,
      HConstraintLayout hclTopic, RoundImageView rivTopicIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvMomentCount = actvMomentCount;
    this.actvTopicName = actvTopicName;
    this.hclTopic = hclTopic;
    this.rivTopicIcon = rivTopicIcon;
  }

  /**
   * The implementation stores the topic and schedules a rebind rather than writing the views at
   * once.
   */
  public abstract void setM(@Nullable DynamicTopic m);

  @Nullable
  public DynamicTopic getM() {
    return mM;
  }

  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the subclass instance for it; this number must
    // match the one used by bind below.
    return ViewDataBinding.<ItemDynamicTopicBinding>inflateInternal(inflater, R.layout.item_dynamic_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicTopicBinding>inflateInternal(inflater, R.layout.item_dynamic_topic, null, false, component);
  }

  public static ItemDynamicTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated elsewhere; the cast only holds when the view comes from this
    // same layout.
    return (ItemDynamicTopicBinding)bind(component, view, R.layout.item_dynamic_topic);
  }
}
