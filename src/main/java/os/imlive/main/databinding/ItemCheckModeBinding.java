/*
 * Typed holder for the item_check_mode row layout, exposing a CheckBox, the LinearLayout item, two
 * ImageViews and a bindable ChargeWayInfo. The static inflate and bind methods all lead to
 * inflateInternal or bind with this layout's id, using DataBindingUtil's default component when
 * none is given. The data is supplied through the abstract setM, which a concrete subclass must
 * implement. getM reads the mM field directly.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.data.model.ChargeWayInfo;

public abstract class ItemCheckModeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView ivCheckMode;

  @NonNull
  public final ImageView ivPromotionIcon;

  @Bindable
  protected ChargeWayInfo mM;

  /**
   * The view parameters must come in the order cb, item, ivCheckMode, ivPromotionIcon; they are
   * stored without any checks.
   */
  public ItemCheckModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, LinearLayout item, ImageView ivCheckMode, ImageView ivPromotionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.item = item;
    this.ivCheckMode = ivCheckMode;
    this.ivPromotionIcon = ivPromotionIcon;
  }

  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with a null root, the inflated
    // view comes back without a parent.
    return ViewDataBinding.<ItemCheckModeBinding>inflateInternal(inflater, R.layout.item_check_mode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckModeBinding>inflateInternal(inflater, R.layout.item_check_mode, null, false, component);
  }

  public static ItemCheckModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id lets bind pick the matching binding, and the cast assumes the view
    // came from item_check_mode.
    return (ItemCheckModeBinding) bind(component, view, R.layout.item_check_mode);
  }

  /**
   * Abstract: the concrete binding decides how the ChargeWayInfo reaches the views.
   */
  public abstract void setM(@Nullable ChargeWayInfo chargeWay);

  @Nullable
  public ChargeWayInfo getM() {
    return mM;
  }
}
