/*
 * Holds typed references to nine views of one fragment layout plus a click handler variable, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. All factories funnel into ViewDataBinding with one fixed layout id, so the object
 * returned is whatever concrete subclass the data binding mapper registers for that id, and that
 * subclass supplies setClick. The views are fixed at construction, while the handler can be
 * swapped at any time through setClick.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;

public abstract class DynamicSquareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvBg;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final HTextView ivRedDot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Group topGroup;

  @NonNull
  public final HView viewBgRoot;

  @NonNull
  public final View viewClick;

  @NonNull
  public final ViewPager vpDynamic;

  /**
   * Marked Bindable so changes can be announced by property id; the subclass writes it in setClick
   * and reads it whenever a click arrives, so it stays null until a handler is set.
   */
  @Bindable
  protected DynamicSquareFragment.ProxyClick mClick;

  /**
   * Takes views already resolved from the inflated tree; each must match its declared type, and
   * the local field count is passed straight to ViewDataBinding.
   */
  public DynamicSquareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvBg, ImageView ivNotify, ImageView ivPublish, HTextView ivRedDot,
      MagicIndicator magicIndicator, Group topGroup, HView viewBgRoot, View viewClick,
      ViewPager vpDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvBg = imvBg;
    this.ivNotify = ivNotify;
    this.ivPublish = ivPublish;
    this.ivRedDot = ivRedDot;
    this.magicIndicator = magicIndicator;
    this.topGroup = topGroup;
    this.viewBgRoot = viewBgRoot;
    this.viewClick = viewClick;
    this.vpDynamic = vpDynamic;
  }

  /**
   * Implemented by the concrete subclass, which stores the handler and schedules a rebind; null is
   * accepted and makes both buttons ignore taps.
   */
  public abstract void setClick(@Nullable DynamicSquareFragment.ProxyClick click);

  @Nullable
  public DynamicSquareFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; the four-argument form does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicSquareFragmentBinding>inflateInternal(inflater, R.layout.dynamic_square_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<DynamicSquareFragmentBinding>inflateInternal(inflater, R.layout.dynamic_square_fragment, null, false, component);
  }

  public static DynamicSquareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicSquareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree instead of inflating; the view must come from this same layout
    // for the mapper to return this type.
    return (DynamicSquareFragmentBinding)bind(component, view, R.layout.dynamic_square_fragment);
  }
}
