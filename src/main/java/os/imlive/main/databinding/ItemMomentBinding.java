/*
 * Abstract binding for the item_moment layout. It exposes the layout's bottom barrier, its root
 * container and the binding of the included bottom section, and it holds the Moment that a
 * subclass pushes into those views. A caller gets an instance from an inflate overload, which
 * inflates R.layout.item_moment, or from bind on a view already inflated from that layout. The
 * caller then supplies data through setM; getM returns whatever was last set.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;

public abstract class ItemMomentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierDynamicBottom;

  @NonNull
  public final HConstraintLayout clParent;

  @NonNull
  public final MergeDynamicBottomBinding layoutBottom;

  /**
   * Only getM reads this field here. The subclass's setM writes it and also schedules a rebind, so
   * assigning the field directly refreshes no view.
   */
  @Bindable
  protected Moment mM;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views passed in
   * come already resolved from the inflated hierarchy and are stored as they are.
   */
  public ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierDynamicBottom, HConstraintLayout clParent,
      MergeDynamicBottomBinding layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDynamicBottom = barrierDynamicBottom;
    this.clParent = clParent;
    this.layoutBottom = layoutBottom;
  }

  public abstract void setM(@Nullable Moment m);

  @Nullable
  public Moment getM() {
    return mM;
  }

  /**
   * Uses the default binding component. To pass an explicit component, call the deprecated
   * four-argument overload.
   */
  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the next method. The only difference is the parent and
   * attach flag that inflateInternal receives with R.layout.item_moment.
   */
  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, instead of inflating a new one. The default component
   * is filled in before delegating.
   */
  public static ItemMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentBinding) bind(component, view, R.layout.item_moment);
  }
}
