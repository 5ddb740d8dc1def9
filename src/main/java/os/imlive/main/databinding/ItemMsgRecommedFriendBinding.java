/*
 * Gives typed access to the four views of the item_msg_recommed_friend layout: the root
 * ConstraintLayout, a head image, a linear container and an image inside it. The layout declares
 * no bindable variable, so this class only finds views. Callers fill the views themselves.
 * Instances come from inflate, which creates the view tree, or from bind, which wraps one that
 * already exists. Both routes use ViewDataBinding with the layout id and the default component
 * unless one is supplied.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;

public abstract class ItemMsgRecommedFriendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final HLinearLayout llFollowInto;

  @NonNull
  public final SimpleDraweeView sdvFollowInto;

  @NonNull
  public final ImageView userHeadIv;

  /**
   * Stores the references after the base class is set up; the subclass passes a local field count
   * of 0, since nothing is observed.
   */
  public ItemMsgRecommedFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemView, HLinearLayout llFollowInto, SimpleDraweeView sdvFollowInto,
      ImageView userHeadIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.llFollowInto = llFollowInto;
    this.sdvFollowInto = sdvFollowInto;
    this.userHeadIv = userHeadIv;
  }

  @NonNull
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgRecommedFriendBinding>inflateInternal(inflater, R.layout.item_msg_recommed_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMsgRecommedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgRecommedFriendBinding>inflateInternal(inflater, R.layout.item_msg_recommed_friend, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_msg_recommed_friend.
   */
  public static ItemMsgRecommedFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgRecommedFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMsgRecommedFriendBinding)bind(component, view, R.layout.item_msg_recommed_friend);
  }
}
