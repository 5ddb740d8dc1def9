/*
 * Gives typed access to every view in the item_comment_video layout, including a
 * DynamicCommentSubView for nested replies, and holds the bindable Comment and FaceUtil that fill
 * them. The inflate and bind methods pass the item_comment_video layout id to ViewDataBinding,
 * which returns the concrete subclass. That subclass hands the views into this constructor and
 * updates them whenever setM supplies a new comment.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Comment;
import os.imlive.main.ui.dynamic.widget.DynamicCommentSubView;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.util.FaceUtil;

public abstract class ItemCommentVideoBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only by the constructor, so each keeps pointing at the view
   * it received for as long as the binding lives.
   */
  @NonNull
  public final SimpleDraweeView acivNobleMedal;

  @NonNull
  public final ConstraintLayout clComment;

  /**
   * Holds the nested reply container. Nothing in the binding writes to it, so the caller must fill
   * it.
   */
  @NonNull
  public final DynamicCommentSubView dynamicCommentSubView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final PAGView pagViewLike;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final NobleColorTextView tvName;

  @NonNull
  public final HTextView tvPostUser;

  @NonNull
  public final HTextView tvPostUserLike;

  @NonNull
  public final TextView tvTime;

  /**
   * Readable through getFace. Assigning it through the subclass setter triggers no rebind and
   * changes no view.
   */
  @Bindable
  protected FaceUtil mFace;

  /**
   * Holds the comment shown by this item. The subclass setM assigns it, observes it and schedules
   * a rebind.
   */
  @Bindable
  protected Comment mM;

  /**
   * _localFieldCount sets how many observable fields the base class tracks. The subclass passes 1,
   * for the comment alone.
   */
  public ItemCommentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView acivNobleMedal, ConstraintLayout clComment,
      DynamicCommentSubView dynamicCommentSubView, LinearLayout infoLayout, CircleImageView ivHead,
      SimpleDraweeView ivHeadwear, ImageView ivLike, PAGView pagViewLike, RecyclerView rvLabel,
      TextView tvContent, TextView tvLikeCount, NobleColorTextView tvName, HTextView tvPostUser,
      HTextView tvPostUserLike, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivNobleMedal = acivNobleMedal;
    this.clComment = clComment;
    this.dynamicCommentSubView = dynamicCommentSubView;
    this.infoLayout = infoLayout;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.ivLike = ivLike;
    this.pagViewLike = pagViewLike;
    this.rvLabel = rvLabel;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvPostUser = tvPostUser;
    this.tvPostUserLike = tvPostUserLike;
    this.tvTime = tvTime;
  }

  public abstract void setFace(@Nullable FaceUtil face);

  @Nullable
  public FaceUtil getFace() {
    return mFace;
  }

  /**
   * The subclass keeps M in mM, watches it for changes and schedules executeBindings so the views
   * follow it.
   */
  public abstract void setM(@Nullable Comment M);

  @Nullable
  public Comment getM() {
    return mM;
  }

  @NonNull
  public static ItemCommentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_comment_video, attaching it to root only when attachToRoot is true,
    // and returns the binding built over the new views.
    return ViewDataBinding.<ItemCommentVideoBinding>inflateInternal(inflater, R.layout.item_comment_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the returned root view must be added to a container by
    // the caller.
    return ViewDataBinding.<ItemCommentVideoBinding>inflateInternal(inflater, R.layout.item_comment_video, null, false, component);
  }

  public static ItemCommentVideoBinding bind(@NonNull View view) {
    // Builds a binding over a view tree that was already inflated from item_comment_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentVideoBinding)bind(component, view, R.layout.item_comment_video);
  }
}
