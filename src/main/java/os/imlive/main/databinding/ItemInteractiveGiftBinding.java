/*
 * Gives final, typed access to the seven views of item_interactive_gift and static methods that
 * inflate it or bind to an existing copy. The root is an HConstraintLayout exposed as clContent,
 * and lineView is typed only as View. Every overload resolves to bind or inflateInternal with
 * R.layout.item_interactive_gift, and the forms without a component take
 * DataBindingUtil.getDefaultComponent(). The subclass does the view lookup and supplies these
 * references to the constructor.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;

@SuppressWarnings("unchecked")
public abstract class ItemInteractiveGiftBinding extends ViewDataBinding {
  @NonNull
  public final HConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView giftImgIv;

  @NonNull
  public final AppCompatTextView giftNameTv;

  @NonNull
  public final AppCompatTextView giftPriceTv;

  @NonNull
  public final AppCompatTextView introduceTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatImageView selectStatusIv;

  /**
   * All seven references are assigned exactly once here; because lineView is a plain View, only
   * View methods are available on it without a cast.
   */
  public ItemInteractiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HConstraintLayout clContent, AppCompatImageView giftImgIv, AppCompatTextView giftNameTv,
      AppCompatTextView giftPriceTv, AppCompatTextView introduceTv, View lineView,
      AppCompatImageView selectStatusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.giftImgIv = giftImgIv;
    this.giftNameTv = giftNameTv;
    this.giftPriceTv = giftPriceTv;
    this.introduceTv = introduceTv;
    this.lineView = lineView;
    this.selectStatusIv = selectStatusIv;
  }

  /**
   * The view must be an inflated item_interactive_gift root, since that layout id is fixed in the
   * base bind call.
   */
  public static ItemInteractiveGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent lets the root's layout params resolve; attachToRoot decides whether the view is
    // added to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInteractiveGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the explicit component; the layout id is still fixed to item_interactive_gift.
    return (ItemInteractiveGiftBinding)bind(component, view, R.layout.item_interactive_gift);
  }

  @Deprecated
  @NonNull
  public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemInteractiveGiftBinding)inflateInternal(inflater, R.layout.item_interactive_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach give a detached view whose root layout params are not resolved at
    // inflate time.
    return (ItemInteractiveGiftBinding)inflateInternal(inflater, R.layout.item_interactive_gift, null, false, component);
  }
}
