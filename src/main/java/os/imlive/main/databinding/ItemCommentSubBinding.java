/*
 * Gives typed access to every view in the item_comment_sub layout and holds the two bindable
 * variables, a Comment and a FaceUtil. The static inflate and bind methods pass the
 * item_comment_sub layout id to ViewDataBinding. The data binding runtime then returns the
 * concrete subclass, which hands the views into this constructor. Callers set the comment with
 * setM. The subclass marks its state dirty and later writes the views in executeBindings.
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
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.util.FaceUtil;

public abstract class ItemCommentSubBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so it points at the same view
   * object for the whole life of the binding.
   */
  @NonNull
  public final SimpleDraweeView acivNobleMedal;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final ImageView ivLikeSub;

  @NonNull
  public final PAGView pagViewLikeSub;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCountSub;

  @NonNull
  public final NobleColorTextView tvName;

  @NonNull
  public final HTextView tvPostUser;

  @NonNull
  public final HTextView tvPostUserLike;

  @NonNull
  public final TextView tvTime;

  /**
   * Only getFace reads this. The subclass setter stores it without scheduling a rebind, so
   * changing it redraws no view by itself.
   */
  @Bindable
  protected FaceUtil mFace;

  /**
   * Holds the comment on display. The subclass setM assigns it, registers it for change callbacks
   * and schedules a rebind.
   */
  @Bindable
  protected Comment mM;

  /**
   * _localFieldCount is how many observable fields the base class tracks. The subclass passes 1,
   * for the comment.
   */
  public ItemCommentSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView acivNobleMedal, ConstraintLayout clComment, LinearLayout infoLayout,
      CircleImageView ivHead, SimpleDraweeView ivHeadwear, ImageView ivLikeSub, PAGView pagViewLikeSub,
      RecyclerView rvLabel, TextView tvContent, TextView tvLikeCountSub, NobleColorTextView tvName,
      HTextView tvPostUser, HTextView tvPostUserLike, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivNobleMedal = acivNobleMedal;
    this.clComment = clComment;
    this.infoLayout = infoLayout;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.ivLikeSub = ivLikeSub;
    this.pagViewLikeSub = pagViewLikeSub;
    this.rvLabel = rvLabel;
    this.tvContent = tvContent;
    this.tvLikeCountSub = tvLikeCountSub;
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

  public abstract void setM(@Nullable Comment M);

  @Nullable
  public Comment getM() {
    return mM;
  }

  @NonNull
  public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_comment_sub under root, attaching it only when attachToRoot is true,
   * and returns the binding built over the new view tree.
   */
  @NonNull
  @Deprecated
  public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentSubBinding>inflateInternal(inflater, R.layout.item_comment_sub, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ItemCommentSubBinding>inflateInternal(inflater, R.layout.item_comment_sub, null, false, component);
  }

  public static ItemCommentSubBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from item_comment_sub rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentSubBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentSubBinding)bind(component, view, R.layout.item_comment_sub);
  }
}
