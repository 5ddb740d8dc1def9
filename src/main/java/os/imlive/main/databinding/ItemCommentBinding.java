/*
 * Declares the fifteen view fields of a comment row and two bindable variables, a FaceUtil in
 * mFace and a Comment in mM, along with static factories. The factories inflate the layout or bind
 * an existing view and return the concrete subclass. That subclass implements setFace and setM and
 * decides which views are filled from the comment. Views it never writes to, such as the like
 * animation, the label list and the sub-comment view, are exposed as fields for callers to set up
 * directly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Comment;
import os.imlive.main.ui.dynamic.widget.DynamicCommentSubView;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.util.FaceUtil;

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView acivNobleMedal;

  @NonNull
  public final HConstraintLayout clComment;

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
   * Stored by setFace in the subclass and returned by getFace.
   */
  @Bindable
  protected FaceUtil mFace;

  /**
   * The comment being displayed; it is set through setM and read by getM.
   */
  @Bindable
  protected Comment mM;

  /**
   * Every view arrives already resolved; the constructor only stores the references and passes the
   * local field count to the superclass.
   */
  public ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView acivNobleMedal, HConstraintLayout clComment,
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

  /**
   * This convenience overload uses the default binding component and delegates to the deprecated
   * overload that takes an explicit component.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same numeric layout id as the other inflate overload and bind, and all three must
    // agree.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating a new one, and casts the result to this
    // type.
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }

  public abstract void setFace(@Nullable FaceUtil face);

  @Nullable
  public FaceUtil getFace() {
    return mFace;
  }

  public abstract void setM(@Nullable Comment m);

  @Nullable
  public Comment getM() {
    return mM;
  }
}
