/*
 * Declares the views of a notice row and the Notice the row shows, and gives static factories that
 * inflate that row's layout resource or attach to an existing row. The subclass supplies setM and
 * the actual binding work.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

import os.imlive.main.ui.dynamic.entity.Notice;

public abstract class ItemDynamicNotifyBinding extends ViewDataBinding {

    /**
     * Each view field is final and is set once by the constructor from the mapped layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNotify;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivHead;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivHeadwear;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTime;
  // variables
    @Bindable
  protected Notice mM;

  /**
   * _localFieldCount is the number of objects the subclass observes; the notice implementation
   * passes 0.
   */
  public ItemDynamicNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout clNotify
    , de.hdodenhof.circleimageview.CircleImageView ivHead
    , de.hdodenhof.circleimageview.CircleImageView ivHeadwear
    , android.widget.TextView tvContent
    , android.widget.TextView tvName
    , android.widget.TextView tvTime
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNotify = clNotify;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }
  /**
   * Implementations store the notice in mM and schedule a rebind. Null is accepted, and the next
   * pass then writes null values to the views.
   */
  public abstract void setM(@Nullable Notice M);
  @Nullable
  public Notice getM() {
    // Returns the last notice given to setM, or null if setM has not been called.
    return mM;
  }
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads supply DataBindingUtil's default component and forward to the variants
    // that take it explicitly.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemDynamicNotifyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this row's layout resource and returns the binding created for its
    // root. attachToRoot behaves as it does in LayoutInflater.
    return androidx.databinding.ViewDataBinding.<ItemDynamicNotifyBinding>inflateInternal(inflater, R.layout.item_dynamic_notify, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is never attached here.
    return androidx.databinding.ViewDataBinding.<ItemDynamicNotifyBinding>inflateInternal(inflater, R.layout.item_dynamic_notify, null, false, component);
  }
  @Deprecated
  public static ItemDynamicNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this same layout resource, because the result is cast to this
    // binding type.
    return (ItemDynamicNotifyBinding)bind(component, view, R.layout.item_dynamic_notify);
  }
}
