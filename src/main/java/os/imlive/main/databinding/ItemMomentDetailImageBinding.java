/*
 * Abstract binding for the item_moment_detail_image layout. It exposes the root container and a
 * rounded image view, and it declares two variables: a String m and a Moment. An inflate overload
 * creates it from R.layout.item_moment_detail_image, or bind wraps an existing view. The caller
 * then supplies values through setM and setMoment, which the subclass implements. The getters only
 * return the stored fields.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;

public abstract class ItemMomentDetailImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RoundImageView iv;

  /**
   * This String is the value the subclass passes to the image view in executeBindings. The name
   * mirrors the Moment-typed mM in the sibling bindings, but here the type is String.
   */
  @Bindable
  protected String mM;

  /**
   * Kept together with mM. In the subclass, executeBindings reads only mM, so a value stored here
   * does not reach the image view.
   */
  @Bindable
  protected Moment mMoment;

  /**
   * The views arrive already resolved from the inflated hierarchy. _localFieldCount tells the base
   * class how many observable slots to allocate.
   */
  public ItemMomentDetailImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, RoundImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.iv = iv;
  }

  public abstract void setM(@Nullable String m);

  @Nullable
  public String getM() {
    return mM;
  }

  /**
   * The subclass defines what this does. In the shown subclass it only stores the value.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads that every inflate call leads to. Each one passes
    // R.layout.item_moment_detail_image to inflateInternal together with the chosen parent and
    // attach flag.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_detail_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMomentDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_detail_image, null, false, component);
  }

  public static ItemMomentDetailImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentDetailImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentDetailImageBinding) bind(component, view, R.layout.item_moment_detail_image);
  }
}
