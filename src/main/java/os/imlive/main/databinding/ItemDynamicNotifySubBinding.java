/*
 * Holds the views of a notification sub-row: avatar, headwear, name, title, content, comment text,
 * comment picture and a video-playing icon. Static factories inflate that row's layout or attach
 * to an existing one. No binding variable is declared, so nothing in the binding fills these views
 * from data, and callers write to the public fields directly.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

public abstract class ItemDynamicNotifySubBinding extends ViewDataBinding {

    /**
     * Every field is final and non-null, and the constructor assigns each one once from the mapped
     * layout.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView acivHeadwear;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView acivVideoPlaying;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actvCommentText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actvContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actvTitle;
    /**
     * A constraint barrier that the layout uses to position other views; it holds no content to
     * set.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierComment;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView civHead;
    @NonNull
    public final os.imlive.framework.view.shape.widget.HConstraintLayout hclNotify;
    @NonNull
    public final os.imlive.framework.view.RoundImageView rivCommentPicture;

    /**
     * The implementation passes a local field count of 0, since it observes nothing.
     */
    public ItemDynamicNotifySubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView acivHeadwear
        , androidx.appcompat.widget.AppCompatImageView acivVideoPlaying
        , androidx.appcompat.widget.AppCompatTextView actvCommentText
        , androidx.appcompat.widget.AppCompatTextView actvContent
        , androidx.appcompat.widget.AppCompatTextView actvName
        , androidx.appcompat.widget.AppCompatTextView actvTitle
        , androidx.constraintlayout.widget.Barrier barrierComment
        , de.hdodenhof.circleimageview.CircleImageView civHead
        , os.imlive.framework.view.shape.widget.HConstraintLayout hclNotify
        , os.imlive.framework.view.RoundImageView rivCommentPicture
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivHeadwear = acivHeadwear;
        this.acivVideoPlaying = acivVideoPlaying;
        this.actvCommentText = actvCommentText;
        this.actvContent = actvContent;
        this.actvName = actvName;
        this.actvTitle = actvTitle;
        this.barrierComment = barrierComment;
        this.civHead = civHead;
        this.hclNotify = hclNotify;
        this.rivCommentPicture = rivCommentPicture;
    }

  @NonNull
  public static ItemDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads supply DataBindingUtil's default component and forward to the variants that
    // take it explicitly.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemDynamicNotifySubBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the sub-row layout resource into root if one is given; attaching follows the
    // attachToRoot flag, as it does in LayoutInflater.
    return androidx.databinding.ViewDataBinding.<ItemDynamicNotifySubBinding>inflateInternal(inflater, R.layout.item_dynamic_notify_sub, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static ItemDynamicNotifySubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is never attached here.
    return androidx.databinding.ViewDataBinding.<ItemDynamicNotifySubBinding>inflateInternal(inflater, R.layout.item_dynamic_notify_sub, null, false, component);
  }
  @Deprecated
  public static ItemDynamicNotifySubBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout resource, because the result is cast to this
    // binding type.
    return (ItemDynamicNotifySubBinding)bind(component, view, R.layout.item_dynamic_notify_sub);
  }
}
