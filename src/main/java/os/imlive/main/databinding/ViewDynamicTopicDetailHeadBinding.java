/*
 * Declares the view holder for a topic detail header: three text views and a constraint container,
 * plus a bindable DynamicTopic. Creation goes through inflate, which builds a new tree, or bind,
 * which wraps an existing one, and both rely on one id constant. The concrete subclass turns setM
 * into text on the three views.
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

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.DynamicTopic;

public abstract class ViewDynamicTopicDetailHeadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvLikeCount;

  @NonNull
  public final AppCompatTextView actvMomentCount;

  @NonNull
  public final AppCompatTextView actvTopicDescription;

  @NonNull
  public final HConstraintLayout hclTopicDetail;

  /**
   * Null until setM runs, and getM returns whatever was last stored here.
   */
  @Bindable
  protected DynamicTopic mM;

  public ViewDynamicTopicDetailHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvLikeCount, AppCompatTextView actvMomentCount,
      AppCompatTextView actvTopicDescription, HConstraintLayout hclTopicDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvLikeCount = actvLikeCount;
    this.actvMomentCount = actvMomentCount;
    this.actvTopicDescription = actvTopicDescription;
    this.hclTopicDetail = hclTopicDetail;
  }

  /**
   * The subclass stores the topic and schedules a rebind. setVariable also ends in this typed
   * route.
   */
  public abstract void setM(@Nullable DynamicTopic M);

  @Nullable
  public DynamicTopic getM() {
    return mM;
  }

  @NonNull
  public static ViewDynamicTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a caller supply its own binding component in place of the default
   * one.
   */
  @Deprecated
  @NonNull
  public static ViewDynamicTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDynamicTopicDetailHeadBinding>inflateInternal(inflater, R.layout.view_dynamic_topic_detail_head, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDynamicTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToRoot false, the caller must add the returned root to a
   * container itself.
   */
  @Deprecated
  @NonNull
  public static ViewDynamicTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDynamicTopicDetailHeadBinding>inflateInternal(inflater, R.layout.view_dynamic_topic_detail_head, null, false, component);
  }

  public static ViewDynamicTopicDetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already exists instead of inflating one, so it works only on a view from the
   * matching layout.
   */
  @Deprecated
  public static ViewDynamicTopicDetailHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewDynamicTopicDetailHeadBinding)bind(component, view, R.layout.view_dynamic_topic_detail_head);
  }
}
