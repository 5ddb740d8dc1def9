/*
 * Holds six typed view handles for the activity_choose_user layout, plus factory methods that
 * either inflate the layout or bind an existing tree. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. The forms without a component
 * fill in DataBindingUtil's default component. A concrete subclass finds the views and passes them
 * to the constructor, which stores each in a final field.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.shape.widget.HTextView;

public abstract class ActivityChooseUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvAction;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final HTextView htvCountDown;

  @NonNull
  public final RecyclerView rvVisit;

  /**
   * viewTitle is typed as a plain View, so only View methods are reachable through this field
   * without a cast.
   */
  @NonNull
  public final View viewTitle;

  /**
   * Arguments must follow the declared parameter order, not the id order in the layout; actvAction
   * and actvTitle share a type, so swapping them still compiles.
   */
  public ActivityChooseUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBack, AppCompatTextView actvAction, AppCompatTextView actvTitle,
      HTextView htvCountDown, RecyclerView rvVisit, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvAction = actvAction;
    this.actvTitle = actvTitle;
    this.htvCountDown = htvCountDown;
    this.rvVisit = rvVisit;
    this.viewTitle = viewTitle;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; when false, root, if not null,
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseUserBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_choose_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseUserBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_choose_user, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_choose_user instead of inflating a new one; the
   * two-argument overload casts the generic result to this type.
   */
  public static ActivityChooseUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseUserBinding)bind(component, view, os.imlive.main.R.layout.activity_choose_user);
  }
}
