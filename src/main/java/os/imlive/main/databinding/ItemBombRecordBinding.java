/*
 * Typed holder for the item_bomb_record row layout, exposing three TextViews and the bindable
 * BombGameDetailInfo whose fields fill them. The static inflate methods all resolve to
 * inflateInternal with this layout's id, using DataBindingUtil's default component when none is
 * passed. bind wraps a view that is already inflated. setItem, implemented by the subclass,
 * assigns the data, and getItem returns it.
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

import os.imlive.main.R;
import os.imlive.main.data.model.BombGameDetailInfo;

public abstract class ItemBombRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPropName;

  @NonNull
  public final TextView tvTargetName;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected BombGameDetailInfo mItem;

  /**
   * The subclass passes its array slots 3, 2 and 1 in this order, so they land in tvPropName,
   * tvTargetName and tvUserName.
   */
  public ItemBombRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPropName, TextView tvTargetName, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPropName = tvPropName;
    this.tvTargetName = tvTargetName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBombRecordBinding>inflateInternal(inflater, R.layout.item_bomb_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBombRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBombRecordBinding>inflateInternal(inflater, R.layout.item_bomb_record, null, false, component);
  }

  public static ItemBombRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBombRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_bomb_record.
    return (ItemBombRecordBinding) bind(component, view, R.layout.item_bomb_record);
  }

  public abstract void setItem(@Nullable BombGameDetailInfo mItem);

  @Nullable
  public BombGameDetailInfo getItem() {
    // Returns the stored instance itself, or null if nothing has been set.
    return mItem;
  }
}
