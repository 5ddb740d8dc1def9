/*
 * Exposes the banner, header row and title views of item_friend_header as final fields, and offers
 * static ways to inflate that layout or bind to a copy already inflated. Every overload ends in
 * bind or inflateInternal with R.layout.item_friend_header, and those without a component pass
 * DataBindingUtil.getDefaultComponent(). The layout's root is not one of the fields; callers reach
 * it through getRoot().
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView;

@SuppressWarnings("unchecked")
public abstract class ItemFriendHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BelovedEntertainBannerView belovedEntertainBannerView;

  @NonNull
  public final LinearLayout headerLL;

  @NonNull
  public final TextView titleTv;

  public ItemFriendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelovedEntertainBannerView belovedEntertainBannerView, LinearLayout headerLL,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belovedEntertainBannerView = belovedEntertainBannerView;
    this.headerLL = headerLL;
    this.titleTv = titleTv;
  }

  /**
   * The view must come from item_friend_header, since that layout id is the one handed to the base
   * bind.
   */
  public static ItemFriendHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the parent with attachToRoot false resolves the root's layout params against it but
    // leaves adding the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFriendHeaderBinding)bind(component, view, R.layout.item_friend_header);
  }

  @Deprecated
  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFriendHeaderBinding)inflateInternal(inflater, R.layout.item_friend_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the result is detached and its root layout params are not
    // resolved at inflate time.
    return (ItemFriendHeaderBinding)inflateInternal(inflater, R.layout.item_friend_header, null, false, component);
  }
}
