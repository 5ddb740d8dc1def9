/*
 * Declares the view holder for a floating resource view: a background image, a time label and a
 * parent constraint layout, with no bindable variable. The inflate overloads build a new tree and
 * bind wraps an existing view. All of them pass the same id constant, so each returns this type
 * filled with the three views.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public abstract class ViewResourceFloatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBgResource;

  @NonNull
  public final HTextView actvTimeResource;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Each view reference is stored once and never reassigned, because the fields are final.
   */
  public ViewResourceFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBgResource, HTextView actvTimeResource, ConstraintLayout clParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBgResource = acivBgResource;
    this.actvTimeResource = actvTimeResource;
    this.clParent = clParent;
  }

  @NonNull
  public static ViewResourceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewResourceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. When it is false, root can still
    // supply layout parameters.
    return ViewDataBinding.<ViewResourceFloatBinding>inflateInternal(inflater, R.layout.view_resource_float, root, attachToRoot, component);
  }

  @NonNull
  public static ViewResourceFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewResourceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<ViewResourceFloatBinding>inflateInternal(inflater, R.layout.view_resource_float, null, false, component);
  }

  public static ViewResourceFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewResourceFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from the layout that this id constant names.
    return (ViewResourceFloatBinding)bind(component, view, R.layout.view_resource_float);
  }
}
