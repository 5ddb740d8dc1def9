/*
 * Holds typed references to the views of the item_moment_topic layout and exposes one bindable
 * MomentTopic variable named m. Callers get an instance through inflate, which builds the view
 * tree, or through bind, which wraps a view tree that already exists. Every route ends in
 * ViewDataBinding with the layout id and a binding component, which is
 * DataBindingUtil.getDefaultComponent() unless one is given. setM is abstract, so the concrete
 * subclass decides how a MomentTopic reaches the views. getM returns whatever was last stored,
 * which is null until setM runs.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.MomentTopic;
import os.imlive.main.ui.dynamic.widget.TopicTagView;
import os.imlive.main.ui.widget.NobleColorTextView;

public abstract class ItemMomentTopicBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView acivNobleMedal;

  @NonNull
  public final HConstraintLayout clMomentTopic;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final TopicTagView topicTagView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final NobleColorTextView tvName;

  @NonNull
  public final HTextView tvPostUser;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected MomentTopic mM;

  /**
   * Only stores the view references once the base class is set up. _localFieldCount tells the base
   * class how many observable fields the subclass tracks.
   */
  public ItemMomentTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView acivNobleMedal, HConstraintLayout clMomentTopic, CircleImageView ivHead,
      SimpleDraweeView ivHeadwear, TopicTagView topicTagView, TextView tvContent,
      NobleColorTextView tvName, HTextView tvPostUser, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivNobleMedal = acivNobleMedal;
    this.clMomentTopic = clMomentTopic;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.topicTagView = topicTagView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPostUser = tvPostUser;
    this.tvTime = tvTime;
  }

  public abstract void setM(@Nullable MomentTopic m);

  @Nullable
  public MomentTopic getM() {
    return mM;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_moment_topic and returns the binding attached to its
    // root.
    return ViewDataBinding.<ItemMomentTopicBinding>inflateInternal(inflater, R.layout.item_moment_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMomentTopicBinding>inflateInternal(inflater, R.layout.item_moment_topic, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemMomentTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class pick the binding class for item_moment_topic; the
    // cast relies on that.
    return (ItemMomentTopicBinding)bind(component, view, R.layout.item_moment_topic);
  }
}
