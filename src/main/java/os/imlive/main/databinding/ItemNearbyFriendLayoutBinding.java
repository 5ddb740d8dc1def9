/*
 * Holds final references to 23 views of one layout and offers static ways to get an instance from
 * an inflater or from a view that was already inflated. The overloads without a component ask
 * DataBindingUtil for its default component and forward to the deprecated overloads. Those
 * deprecated overloads hand one shared layout id to ViewDataBinding's bind or inflateInternal and
 * cast the result to this type. A concrete subclass supplies every view through the constructor,
 * and the fields are never reassigned afterwards.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * Abstract, so the object returned by bind or inflate is always a subclass, and that subclass
 * fills these fields.
 */
public abstract class ItemNearbyFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView album1Iv;

  @NonNull
  public final RoundImageView album2Iv;

  @NonNull
  public final RoundImageView album3Iv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ConstraintLayout itemBgCL;

  /**
   * Nothing in these bindings gives this RecyclerView an adapter or a layout manager, so it shows
   * no rows until the caller sets both.
   */
  @NonNull
  public final RecyclerView labelRV;

  @NonNull
  public final TextView livingStatusTv;

  @NonNull
  public final LinearLayout rightBtnLL;

  @NonNull
  public final TextView rightBtnTv;

  @NonNull
  public final ImageView rightBtnView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final TextView userAboutTv;

  @NonNull
  public final ConstraintLayout userAlbumLL;

  @NonNull
  public final ImageView userHeadEffectIv;

  @NonNull
  public final CircleImageView userHeadIv;

  @NonNull
  public final ConstraintLayout userHeadRL;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userSexBigIv;

  @NonNull
  public final TextView voiceDurationTv;

  @NonNull
  public final LinearLayout voiceLL;

  @NonNull
  public final AppCompatImageView voicePlayIv;

  @NonNull
  public final AppCompatImageView voiceWaveIv;

  /**
   * The views arrive in the same order as the fields are declared. Several neighbouring parameters
   * share a type, such as rightBtnTv and userAboutTv, both TextViews, so passing them in the wrong
   * order still compiles but silently binds the wrong view.
   */
  public ItemNearbyFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView album1Iv, RoundImageView album2Iv, RoundImageView album3Iv,
      TextView distanceTv, ConstraintLayout itemBgCL, RecyclerView labelRV,
      TextView livingStatusTv, LinearLayout rightBtnLL, TextView rightBtnTv,
      ImageView rightBtnView, ImageView statusView, ImageView tagIv, TextView userAboutTv,
      ConstraintLayout userAlbumLL, ImageView userHeadEffectIv, CircleImageView userHeadIv,
      ConstraintLayout userHeadRL, TextView userNameTv, ImageView userSexBigIv,
      TextView voiceDurationTv, LinearLayout voiceLL, AppCompatImageView voicePlayIv,
      AppCompatImageView voiceWaveIv) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.album1Iv = album1Iv;
    this.album2Iv = album2Iv;
    this.album3Iv = album3Iv;
    this.distanceTv = distanceTv;
    this.itemBgCL = itemBgCL;
    this.labelRV = labelRV;
    this.livingStatusTv = livingStatusTv;
    this.rightBtnLL = rightBtnLL;
    this.rightBtnTv = rightBtnTv;
    this.rightBtnView = rightBtnView;
    this.statusView = statusView;
    this.tagIv = tagIv;
    this.userAboutTv = userAboutTv;
    this.userAlbumLL = userAlbumLL;
    this.userHeadEffectIv = userHeadEffectIv;
    this.userHeadIv = userHeadIv;
    this.userHeadRL = userHeadRL;
    this.userNameTv = userNameTv;
    this.userSexBigIv = userSexBigIv;
    this.voiceDurationTv = voiceDurationTv;
    this.voiceLL = voiceLL;
    this.voicePlayIv = voicePlayIv;
    this.voiceWaveIv = voiceWaveIv;
  }

  /**
   * Wraps a view that was already inflated from this layout. The default component is whatever was
   * set globally on DataBindingUtil and may be null.
   */
  public static ItemNearbyFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent lets the root's layout parameters be resolved against it. Use false for
   * attachToRoot when a list adapter will add the view itself.
   */
  @NonNull
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This call and both inflateInternal calls below use the same layout id. Changing the layout
   * means changing all three, or bind and inflate would disagree.
   */
  @Deprecated
  public static ItemNearbyFriendLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemNearbyFriendLayoutBinding)bind(component, view, R.layout.item_nearby_friend_layout);
  }

  @Deprecated
  @NonNull
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNearbyFriendLayoutBinding)inflateInternal(inflater, R.layout.item_nearby_friend_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view comes back detached and its root layout parameters are
   * not applied until a parent adds it.
   */
  @NonNull
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return (ItemNearbyFriendLayoutBinding)inflateInternal(inflater, R.layout.item_nearby_friend_layout, null, false, component);
  }
}
