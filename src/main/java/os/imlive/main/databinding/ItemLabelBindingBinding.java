/*
 * Binding for item_label_binding that carries one layout variable, a LabelInfo held in mM,
 * alongside a single ImageView. setM is abstract, so the concrete subclass decides how a new value
 * is stored and applied to labelImg. getM returns whatever was last stored, and null unless a
 * value has been set. The static bind and inflate overloads all resolve to
 * R.layout.item_label_binding, with the default component filled in where none is given.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;

@SuppressWarnings("unchecked")
public abstract class ItemLabelBindingBinding extends ViewDataBinding {
  @Bindable
  protected LabelInfo mM;

  @NonNull
  public final ImageView labelImg;

  public ItemLabelBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView labelImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelImg = labelImg;
  }

  public static ItemLabelBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null is allowed, so after setM(null) getM also returns null.
   */
  public abstract void setM(@Nullable LabelInfo m);

  @Nullable
  public LabelInfo getM() {
    return mM;
  }

  @Deprecated
  public static ItemLabelBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_label_binding, since that layout id is fixed here.
    return (ItemLabelBindingBinding)bind(component, view, R.layout.item_label_binding);
  }

  @Deprecated
  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemLabelBindingBinding)inflateInternal(inflater, R.layout.item_label_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a container itself.
    return (ItemLabelBindingBinding)inflateInternal(inflater, R.layout.item_label_binding, null, false, component);
  }
}
