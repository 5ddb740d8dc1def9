/*
 * Gives typed access to the cover image and the two text views of a recommendation item, with no
 * bound data variables. Static inflate and bind overloads either inflate the layout or wrap an
 * existing view, and all of them end in the deprecated forms, which share one layout number. The
 * short forms fill in the default binding component. Callers fill the views themselves through
 * these fields.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class ItemExitRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView hotTv;

  /**
   * Set once in the constructor from the mapped view slots; callers load the cover into it
   * directly.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatTextView tvName;

  public ItemExitRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView hotTv, ImageView ivCover, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotTv = hotTv;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemExitRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExitRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExitRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This number must match the one in bind so that both routes produce the same subclass.
    return ViewDataBinding.<ItemExitRecommendBinding>inflateInternal(inflater, R.layout.item_exit_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExitRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExitRecommendBinding>inflateInternal(inflater, R.layout.item_exit_recommend, null, false, component);
  }

  public static ItemExitRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExitRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from this same layout.
    return (ItemExitRecommendBinding)bind(component, view, R.layout.item_exit_recommend);
  }
}
