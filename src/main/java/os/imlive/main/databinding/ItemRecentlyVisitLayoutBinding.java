/*
 * Holds final references to eight views of one layout, among them an HTextView and an
 * HLinearLayout from the framework shape package, a circular image and a rounded image. It exposes
 * the usual bind and inflate entry points. The component-less overloads ask DataBindingUtil for
 * the default component and forward to the deprecated overloads, which pass one layout id to
 * ViewDataBinding and cast the returned binding. There are no bindable variables, so callers only
 * read the view fields.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

/**
 * Abstract, so the object returned from bind or inflate is a subclass that supplies the views
 * through this class's constructor.
 */
public abstract class ItemRecentlyVisitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HTextView collectTv;

  @NonNull
  public final FrameLayout headFL;

  @NonNull
  public final CircleImageView headImgIv;

  @NonNull
  public final ImageView ivRoomPlaying;

  @NonNull
  public final HLinearLayout llEnterRoom;

  @NonNull
  public final RoundImageView rivRoomCover;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Parameters match field order. userIdTv and userNameTv are both TextViews, so swapping them
   * compiles but binds each field to the other view.
   */
  public ItemRecentlyVisitLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HTextView collectTv, FrameLayout headFL, CircleImageView headImgIv,
      ImageView ivRoomPlaying, HLinearLayout llEnterRoom, RoundImageView rivRoomCover,
      TextView userIdTv, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectTv = collectTv;
    this.headFL = headFL;
    this.headImgIv = headImgIv;
    this.ivRoomPlaying = ivRoomPlaying;
    this.llEnterRoom = llEnterRoom;
    this.rivRoomCover = rivRoomCover;
    this.userIdTv = userIdTv;
    this.userNameTv = userNameTv;
  }

  /**
   * Binds a view already inflated from this layout. The default component may be null.
   */
  public static ItemRecentlyVisitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the list or other parent with attachToRoot false when that parent will add the view
   * itself; the parent still supplies layout parameters for the root.
   */
  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentlyVisitLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // One layout id is shared by this call and both inflateInternal calls, and all three must
    // match.
    return (ItemRecentlyVisitLayoutBinding)bind(component, view, R.layout.item_recently_visit_layout);
  }

  @Deprecated
  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRecentlyVisitLayoutBinding)inflateInternal(inflater, R.layout.item_recently_visit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentlyVisitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false: the view is detached and its root layout parameters
    // are not resolved against any parent.
    return (ItemRecentlyVisitLayoutBinding)inflateInternal(inflater, R.layout.item_recently_visit_layout, null, false, component);
  }
}
