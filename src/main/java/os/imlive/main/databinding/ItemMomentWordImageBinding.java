/*
 * Gives typed access to the item_moment_word_image layout (a text-and-image moment row of the
 * feed): its root and one bindable Moment variable, which the concrete subclass passes on to the
 * included top section (author, text). bind goes through ViewDataBinding with
 * R.layout.item_moment_word_image.
 */
package os.imlive.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;

public abstract class ItemMomentWordImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clParent;

  @Bindable
  protected Moment mM;

  public ItemMomentWordImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
  }

  public abstract void setM(@Nullable Moment m);

  @Nullable
  public Moment getM() {
    return mM;
  }

  /**
   * Wraps a view already inflated from item_moment_word_image.
   */
  public static ItemMomentWordImageBinding bind(@NonNull View view) {
    return (ItemMomentWordImageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_moment_word_image);
  }
}
