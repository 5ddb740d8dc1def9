/*
 * Declares the typed holder for the topic dialog layout, which keeps six views as final fields and
 * has no bindable variables. Every static inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or bind with one fixed layout id, and the library builds the
 * concrete subclass for that id. Callers only read the view fields; there is nothing to set.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import os.imlive.main.R;

import os.imlive.main.ui.widget.RadiusCardView;

public abstract class LayoutDynamicTopicDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RadiusCardView rcvHead;

  @NonNull
  public final RecyclerView rvTopic;

  /**
   * This field is a StateLayout, while the reply dialog's field of the same name is a FrameLayout.
   */
  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvReplyTitle;

  /**
   * Views arrive already resolved from the subclass's bindings array and stay fixed for the
   * binding's lifetime.
   */
  public LayoutDynamicTopicDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivExpand, RadiusCardView rcvHead,
      RecyclerView rvTopic, StateLayout state, TextView tvReplyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivExpand = ivExpand;
    this.rcvHead = rcvHead;
    this.rvTopic = rvTopic;
    this.state = state;
    this.tvReplyTitle = tvReplyTitle;
  }

  @NonNull
  public static LayoutDynamicTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component. With attachToRoot true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicTopicDialogBinding>inflateInternal(inflater, R.layout.layout_dynamic_topic_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as every other overload here, with no parent and no attaching, so
    // the caller must add the root view itself.
    return ViewDataBinding.<LayoutDynamicTopicDialogBinding>inflateInternal(inflater, R.layout.layout_dynamic_topic_dialog, null, false, component);
  }

  public static LayoutDynamicTopicDialogBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the bind to return this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicTopicDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDynamicTopicDialogBinding)bind(component, view, R.layout.layout_dynamic_topic_dialog);
  }
}
