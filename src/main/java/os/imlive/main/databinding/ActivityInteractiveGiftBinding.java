/*
 * Exposes typed references to the five views of the interactive gift layout, plus static factories
 * that inflate that layout or bind an existing view tree to it. Overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those hand the layout
 * resource id to ViewDataBinding.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.GiftSlidingTabLayout;
import os.imlive.main.R;

public abstract class ActivityInteractiveGiftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final GiftSlidingTabLayout giftSlTab;

  @NonNull
  public final AppCompatImageView saveIv;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass casts the views and supplies them in this parameter order; they then stay fixed
   * in final fields.
   */
  public ActivityInteractiveGiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImg, GiftSlidingTabLayout giftSlTab,
      AppCompatImageView saveIv, RelativeLayout titleBarRl, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.giftSlTab = giftSlTab;
    this.saveIv = saveIv;
    this.titleBarRl = titleBarRl;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityInteractiveGiftBinding>inflateInternal(inflater, R.layout.activity_interactive_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters apply and the caller must attach
    // the returned root itself.
    return ViewDataBinding.<ActivityInteractiveGiftBinding>inflateInternal(inflater, R.layout.activity_interactive_gift, null, false, component);
  }

  public static ActivityInteractiveGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInteractiveGiftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a tree already inflated from this same layout id and casts the result to this binding
    // type.
    return (ActivityInteractiveGiftBinding)bind(component, view, R.layout.activity_interactive_gift);
  }
}
