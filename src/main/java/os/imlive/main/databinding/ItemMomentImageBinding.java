/*
 * Abstract binding for the item_moment_image layout. It exposes the root container, a single-image
 * container with its rounded image view, a linear container, a RecyclerView, a text view, the
 * bottom barrier, and the included bottom section's binding. The Moment that drives these views is
 * held in mM. An inflate overload inflates R.layout.item_moment_image, or bind wraps an existing
 * view. The caller then calls setM, which the subclass implements to schedule a rebind.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;

public abstract class ItemMomentImageBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierDynamicBottom;

  @NonNull
  public final ConstraintLayout clIvMomentImage;

  @NonNull
  public final HConstraintLayout clParent;

  @NonNull
  public final RoundImageView ivMomentImage;

  @NonNull
  public final MergeDynamicBottomBinding layoutBottom;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final RecyclerView rvMomentImage;

  @NonNull
  public final HTextView tvLongPicture;

  /**
   * Only getM reads this field here. The subclass's setM writes it, registers it for change
   * callbacks and requests a rebind.
   */
  @Bindable
  protected Moment mM;

  /**
   * Each view is stored exactly as received from the subclass, which resolves them by slot index.
   * Passing the wrong order would put views into the wrong fields.
   */
  public ItemMomentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierDynamicBottom, ConstraintLayout clIvMomentImage, HConstraintLayout clParent,
      RoundImageView ivMomentImage, MergeDynamicBottomBinding layoutBottom, LinearLayout llImage,
      RecyclerView rvMomentImage, HTextView tvLongPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDynamicBottom = barrierDynamicBottom;
    this.clIvMomentImage = clIvMomentImage;
    this.clParent = clParent;
    this.ivMomentImage = ivMomentImage;
    this.layoutBottom = layoutBottom;
    this.llImage = llImage;
    this.rvMomentImage = rvMomentImage;
    this.tvLongPicture = tvLongPicture;
  }

  /**
   * The subclass stores m, marks it dirty and requests a rebind. The views are updated on the next
   * executeBindings, not inside this call.
   */
  public abstract void setM(@Nullable Moment m);

  @Nullable
  public Moment getM() {
    return mM;
  }

  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the next method. Both pass R.layout.item_moment_image
    // to inflateInternal; only the parent and attach arguments differ.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_image, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using the default component.
   */
  public static ItemMomentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentImageBinding) bind(component, view, R.layout.item_moment_image);
  }
}
