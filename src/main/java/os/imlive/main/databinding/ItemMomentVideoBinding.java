/*
 * Gives typed access to the item_moment_video layout: a barrier, the root container, the video
 * player view and the binding of the included bottom section. It also exposes one bindable Moment
 * variable. inflate and bind go through ViewDataBinding with R.layout.item_moment_video and the
 * default component unless one is given. setM is abstract, and the concrete subclass also passes
 * the Moment on to the included sections.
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
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv;

public abstract class ItemMomentVideoBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierDynamicBottom;

  @NonNull
  public final HConstraintLayout clParent;

  @NonNull
  public final JzvdStdRv ivVideoPreview;

  /**
   * This is a nested binding for the included bottom layout, not a View. Its own views and its own
   * m are reached through it.
   */
  @NonNull
  public final MergeDynamicBottomBinding layoutBottom;

  /**
   * Stored by the subclass's setM and returned by getM; it stays null until set.
   */
  @Bindable
  protected Moment mM;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the video item passes 2.
   */
  public ItemMomentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierDynamicBottom, HConstraintLayout clParent, JzvdStdRv ivVideoPreview,
      MergeDynamicBottomBinding layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDynamicBottom = barrierDynamicBottom;
    this.clParent = clParent;
    this.ivVideoPreview = ivVideoPreview;
    this.layoutBottom = layoutBottom;
  }

  public abstract void setM(@Nullable Moment m);

  @Nullable
  public Moment getM() {
    return mM;
  }

  @NonNull
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentVideoBinding>inflateInternal(inflater, R.layout.item_moment_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMomentVideoBinding>inflateInternal(inflater, R.layout.item_moment_video, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_moment_video.
   */
  public static ItemMomentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentVideoBinding)bind(component, view, R.layout.item_moment_video);
  }
}
