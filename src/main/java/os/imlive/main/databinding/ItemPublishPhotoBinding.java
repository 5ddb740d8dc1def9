/*
 * Holds three view references of one layout plus one bindable variable, a LocalMedia from the
 * picture library, reached through getM and setM. The static bind and inflate overloads resolve
 * the default component when none is given. They then pass one shared layout id to ViewDataBinding
 * and cast the result to this type. setM is abstract, so the subclass decides what storing the
 * variable involves.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.entity.LocalMedia;

import os.imlive.framework.view.NiceImageView;
import os.imlive.main.R;

public abstract class ItemPublishPhotoBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView ivDynamicPhoto;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivRemove;

  /**
   * Backing field for the variable m. It is protected so that the subclass setter can write it.
   */
  @Bindable
  protected LocalMedia mM;

  public ItemPublishPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView ivDynamicPhoto, AppCompatImageView ivPlay, AppCompatImageView ivRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDynamicPhoto = ivDynamicPhoto;
    this.ivPlay = ivPlay;
    this.ivRemove = ivRemove;
  }

  public static ItemPublishPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns whatever was last stored, which is null until setM or setVariable with the m id has
   * been called.
   */
  @Nullable
  public LocalMedia getM() {
    return mM;
  }

  public abstract void setM(@Nullable LocalMedia m);

  @Deprecated
  public static ItemPublishPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id is shared by this call and both inflateInternal calls, so change them
    // together.
    return (ItemPublishPhotoBinding)bind(component, view, R.layout.item_publish_photo);
  }

  @Deprecated
  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPublishPhotoBinding)inflateInternal(inflater, R.layout.item_publish_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null root, attachToRoot false, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPublishPhotoBinding)inflateInternal(inflater, R.layout.item_publish_photo, null, false, component);
  }
}
