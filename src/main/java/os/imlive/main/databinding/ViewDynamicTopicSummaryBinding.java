/*
 * Declares the view holder for a topic summary block: two text views and a RecyclerView, with no
 * bindable variable. Callers create it through inflate or bind, which all resolve the same id
 * constant, and then work with the three fields directly.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

public abstract class ViewDynamicTopicSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvMore;

  @NonNull
  public final AppCompatTextView actvMoreTitle;

  @NonNull
  public final RecyclerView rvTopicSummary;

  /**
   * Stores the three views exactly as passed, while the base class keeps the root.
   */
  public ViewDynamicTopicSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvMore, AppCompatTextView actvMoreTitle,
      RecyclerView rvTopicSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvMore = actvMore;
    this.actvMoreTitle = actvMoreTitle;
    this.rvTopicSummary = rvTopicSummary;
  }

  @NonNull
  public static ViewDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload that takes a parent ends in this four-argument form.
   */
  @Deprecated
  @NonNull
  public static ViewDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDynamicTopicSummaryBinding>inflateInternal(inflater, R.layout.view_dynamic_topic_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDynamicTopicSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDynamicTopicSummaryBinding>inflateInternal(inflater, R.layout.view_dynamic_topic_summary, null, false, component);
  }

  public static ViewDynamicTopicSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result, so the view must come from the layout tied to this id constant.
   */
  @Deprecated
  public static ViewDynamicTopicSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewDynamicTopicSummaryBinding)bind(component, view, R.layout.view_dynamic_topic_summary);
  }
}
