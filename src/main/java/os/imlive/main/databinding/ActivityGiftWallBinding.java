/*
 * Holds typed references to the gift wall layout's twelve views and offers static factories that
 * either inflate that layout or bind an existing view tree to it. Every inflate and bind overload
 * without a component argument supplies DataBindingUtil's default component. It then delegates to
 * the overload that takes one, which passes the layout resource id to ViewDataBinding. The
 * concrete subclass supplies the views in the order the constructor lists them.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public abstract class ActivityGiftWallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView giftNumTv;

  @NonNull
  public final RecyclerView giftWallRV;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final TextView obtainNumTv;

  @NonNull
  public final LinearLayout splitLL;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView userBg;

  @NonNull
  public final FrameLayout userHeadLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * Each field is final and set once here, so it refers to the same view for the life of the
   * binding; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView giftNumTv, RecyclerView giftWallRV, CircleImageView ivHead,
      SimpleDraweeView ivHeadwear, TextView obtainNumTv, LinearLayout splitLL, ImageView tipsIv,
      TextView titleTv, ImageView userBg, FrameLayout userHeadLayout, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.giftNumTv = giftNumTv;
    this.giftWallRV = giftWallRV;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.obtainNumTv = obtainNumTv;
    this.splitLL = splitLL;
    this.tipsIv = tipsIv;
    this.titleTv = titleTv;
    this.userBg = userBg;
    this.userHeadLayout = userHeadLayout;
    this.userNameTv = userNameTv;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * tree itself; with true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftWallBinding>inflateInternal(inflater, R.layout.activity_gift_wall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied to the
    // new root view.
    return ViewDataBinding.<ActivityGiftWallBinding>inflateInternal(inflater, R.layout.activity_gift_wall, null, false, component);
  }

  public static ActivityGiftWallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftWallBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate overloads, so the view is expected to come from that
    // layout for the cast to this binding type to hold.
    return (ActivityGiftWallBinding)bind(component, view, R.layout.activity_gift_wall);
  }
}
