/*
 * Gives typed, final references to the eight views of the item_follow_top_item layout, plus static
 * entry points that either inflate that layout or attach to a view already inflated from it. Every
 * static method ends in one of two base-class calls, bind or inflateInternal, and both are fixed
 * to R.layout.item_follow_top_item. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them to
 * the constructor, so the fields are ready as soon as inflate or bind returns.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;

@SuppressWarnings("unchecked")
public abstract class ItemFollowTopItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivAdd;

  @NonNull
  public final AppCompatImageView acivDelete;

  @NonNull
  public final AppCompatImageView acivInRoomAnim;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final HView hViewShadow;

  @NonNull
  public final HLinearLayout hllInRoomAnim;

  @NonNull
  public final RoundImageView rivHeadFollowTop;

  /**
   * Each view is stored once and never reassigned, so one binding always points at one inflated
   * tree; _localFieldCount goes to the base class, which sizes its observed-field slots from it.
   */
  public ItemFollowTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivAdd, AppCompatImageView acivDelete, AppCompatImageView acivInRoomAnim,
      AppCompatTextView actvName, ConstraintLayout clParent, HView hViewShadow,
      HLinearLayout hllInRoomAnim, RoundImageView rivHeadFollowTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivAdd = acivAdd;
    this.acivDelete = acivDelete;
    this.acivInRoomAnim = acivInRoomAnim;
    this.actvName = actvName;
    this.clParent = clParent;
    this.hViewShadow = hViewShadow;
    this.hllInRoomAnim = hllInRoomAnim;
    this.rivHeadFollowTop = rivHeadFollowTop;
  }

  /**
   * The layout id passed on is fixed, so the view must be the root of an inflated
   * item_follow_top_item; this form uses the app-wide default component.
   */
  public static ItemFollowTopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowTopItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowTopItemBinding)bind(component, view, R.layout.item_follow_top_item);
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFollowTopItemBinding)inflateInternal(inflater, R.layout.item_follow_top_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    // resolved at inflate time and the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFollowTopItemBinding)inflateInternal(inflater, R.layout.item_follow_top_item, null, false, component);
  }
}
