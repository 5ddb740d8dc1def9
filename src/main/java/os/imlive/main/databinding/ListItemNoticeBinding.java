/*
 * Gives typed, final references to the five views of a notice list item: an avatar image, the
 * frame holding it, a message container, a message text view and a time text view. Instances come
 * either from inflating the item layout through the static inflate methods or from wrapping an
 * existing item view with bind. A concrete subclass locates the views and passes them to the
 * constructor, which only stores them. The root ConstraintLayout is not exposed here.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public abstract class ListItemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final FrameLayout headPhotoLayout;

  @NonNull
  public final LinearLayout llCommMessage;

  @NonNull
  public final HTextView msgTextTv;

  @NonNull
  public final TextView timeTv;

  /**
   * The argument order must match the field order. headImage and the other views are only assigned
   * here, and they are final afterwards.
   */
  public ListItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView headImage, FrameLayout headPhotoLayout, LinearLayout llCommMessage,
      HTextView msgTextTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.headPhotoLayout = headPhotoLayout;
    this.llCommMessage = llCommMessage;
    this.msgTextTv = msgTextTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root, for
    // example by returning it from a list adapter's view holder creation.
    return ViewDataBinding.<ListItemNoticeBinding>inflateInternal(inflater, R.layout.list_item_notice, null, false, component);
  }

  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list as root lets the item's layout params be resolved against it. attachToRoot
    // is normally false for list items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every path in this class uses the same layout id, so inflate and bind always agree on the
    // view structure.
    return ViewDataBinding.<ListItemNoticeBinding>inflateInternal(inflater, R.layout.list_item_notice, root, attachToRoot, component);
  }

  public static ListItemNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type to this item binding; the view must be the root of
    // this layout.
    return (ListItemNoticeBinding)bind(component, view, R.layout.list_item_notice);
  }
}
