/*
 * Holds final references to six views of one layout (two ImageViews, a ConstraintLayout and three
 * TextViews) and provides the bind and inflate entry points. The overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * one shared layout id to ViewDataBinding and cast the result to this type.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class ItemPropManageMedalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ConstraintLayout itemCL;

  @NonNull
  public final TextView medalCountTv;

  @NonNull
  public final TextView medalNameTv;

  @NonNull
  public final TextView medalValidityTv;

  /**
   * Parameters follow field order. Three TextViews sit in a row, so a swap would compile yet bind
   * the wrong text view to each field.
   */
  public ItemPropManageMedalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgIv, ImageView iconIv, ConstraintLayout itemCL,
      TextView medalCountTv, TextView medalNameTv, TextView medalValidityTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.iconIv = iconIv;
    this.itemCL = itemCL;
    this.medalCountTv = medalCountTv;
    this.medalNameTv = medalNameTv;
    this.medalValidityTv = medalValidityTv;
  }

  /**
   * Wraps a view already inflated from this layout, using a default component that may be null.
   */
  public static ItemPropManageMedalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPropManageMedalLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The same layout id appears in this call and both inflateInternal calls. Keep them identical
    // so that bind and inflate resolve the same layout.
    return (ItemPropManageMedalLayoutBinding)bind(component, view, R.layout.item_prop_manage_medal_layout);
  }

  @Deprecated
  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPropManageMedalLayoutBinding)inflateInternal(inflater, R.layout.item_prop_manage_medal_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPropManageMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view whose root layout parameters
    // come from no parent.
    return (ItemPropManageMedalLayoutBinding)inflateInternal(inflater, R.layout.item_prop_manage_medal_layout, null, false, component);
  }
}
