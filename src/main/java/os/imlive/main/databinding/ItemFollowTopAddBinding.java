/*
 * Gives typed access to the head image, the name text and the parent ConstraintLayout of a follow
 * item, with no bound data variables. Static inflate and bind overloads either inflate the layout
 * or wrap an existing view, and all of them end in the deprecated forms, which share one layout
 * number. The short forms fill in the default binding component. Callers set the image and name
 * through these fields.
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
import os.imlive.main.R;

public abstract class ItemFollowTopAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivHead;

  @NonNull
  public final AppCompatTextView actvName;

  /**
   * The parent layout is also the root of the item, taken from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout clParent;

  public ItemFollowTopAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivHead, AppCompatTextView actvName, ConstraintLayout clParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivHead = acivHead;
    this.actvName = actvName;
    this.clParent = clParent;
  }

  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This number must equal the one in bind, or inflate and bind would target different layouts.
    return ViewDataBinding.<ItemFollowTopAddBinding>inflateInternal(inflater, R.layout.item_follow_top_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowTopAddBinding>inflateInternal(inflater, R.layout.item_follow_top_add, null, false, component);
  }

  public static ItemFollowTopAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowTopAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from this same layout.
    return (ItemFollowTopAddBinding)bind(component, view, R.layout.item_follow_top_add);
  }
}
