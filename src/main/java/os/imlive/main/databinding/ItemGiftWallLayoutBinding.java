/*
 * Holds typed references to six views of item_gift_wall_layout: the LinearLayout root, a
 * FrameLayout, an ImageView and three text views. The static bind overloads wrap a view already
 * inflated from that layout, and the inflate overloads create a new one. Every route ends in bind
 * or inflateInternal with R.layout.item_gift_wall_layout, and the forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

@SuppressWarnings("unchecked")
public abstract class ItemGiftWallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout giftBgLayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final AppCompatTextView tvGiftCountObtain;

  @NonNull
  public final AppCompatTextView tvGiftCountStandard;

  @NonNull
  public final AppCompatTextView tvGiftName;

  /**
   * Fields are final and set only here, so each binding refers to one inflated view tree for its
   * whole life.
   */
  public ItemGiftWallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout giftBgLayout, LinearLayout giftLayout, ImageView labelIv,
      AppCompatTextView tvGiftCountObtain, AppCompatTextView tvGiftCountStandard,
      AppCompatTextView tvGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftBgLayout = giftBgLayout;
    this.giftLayout = giftLayout;
    this.labelIv = labelIv;
    this.tvGiftCountObtain = tvGiftCountObtain;
    this.tvGiftCountStandard = tvGiftCountStandard;
    this.tvGiftName = tvGiftName;
  }

  /**
   * Convenience form that supplies the default component; the view must be the root of an
   * item_gift_wall_layout.
   */
  public static ItemGiftWallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftWallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the explicit component instead of the default; the layout id is always
    // item_gift_wall_layout, so the view must come from that layout.
    return (ItemGiftWallLayoutBinding)bind(component, view, R.layout.item_gift_wall_layout);
  }

  @Deprecated
  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the root's layout_ attributes resolve against it; attachToRoot decides
    // whether the view is also added.
    return (ItemGiftWallLayoutBinding)inflateInternal(inflater, R.layout.item_gift_wall_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return (ItemGiftWallLayoutBinding)inflateInternal(inflater, R.layout.item_gift_wall_layout, null, false, component);
  }
}
