/*
 * Exposes each view of the item_dynamic_fragment_video layout as a final field, together with one
 * bindable Moment value. Instances come only through the static inflate and bind methods, which
 * all resolve to ViewDataBinding's inflateInternal or bind with that one layout id, using the
 * default DataBindingComponent unless one is passed. Views are handed over once in the constructor
 * and never reassigned. setM is abstract, so the subclass decides which views follow the Moment
 * and when they refresh, while getM only returns the last value stored.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

import os.imlive.framework.view.shape.widget.HPlaceHolderTextView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.widget.LikeLayout;
import os.imlive.main.ui.dynamic.widget.SampleCoverVideo;
import os.imlive.main.ui.dynamic.widget.TopicTagView;
import os.imlive.main.ui.widget.ExpandableTextView;
import os.imlive.main.ui.widget.view.ThumbsUpView;

/**
 * Abstract so callers depend on this type while a layout-specific subclass supplies setM and the
 * view lookups.
 */
public abstract class ItemDynamicFragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivHeadWear;

  /**
   * Guidelines, like startLine and endLine, are invisible ConstraintLayout helpers that only
   * position other views; they hold no state the item code reads.
   */
  @NonNull
  public final Guideline bottomLine;

  @NonNull
  public final AppCompatImageView btnFace;

  @NonNull
  public final HView commentBottom;

  @NonNull
  public final ImageView commentBtn;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView followBtn;

  /**
   * ConstraintLayout Groups: changing the visibility of gpBottom, gpProgress or groupComment
   * changes every view each one references, so setting one of those member views directly can be
   * overridden by the group.
   */
  @NonNull
  public final Group gpBottom;

  @NonNull
  public final Group gpProgress;

  @NonNull
  public final Group groupComment;

  /**
   * Barriers take their position from the edge of the views they reference, so the views placed
   * against headLeftLine or videoBottomLine move when those referenced views change size.
   */
  @NonNull
  public final Barrier headLeftLine;

  @NonNull
  public final ImageView ivDynamicLiveCircleApng;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProgressMask;

  @NonNull
  public final LikeLayout likeLayout;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final HView maskBottom;

  @NonNull
  public final HView maskTop;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final PAGView pagViewLike;

  /**
   * Set from the constructor's root parameter, which is separate from the _root passed to
   * ViewDataBinding and returned by getRoot; the two are the same view only if the subclass passes
   * the same one for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final ThumbsUpView thumbUp;

  @NonNull
  public final TopicTagView topicTagView;

  @NonNull
  public final HTextView tvComment;

  @NonNull
  public final HPlaceHolderTextView tvCommentCount;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvCurrentStr;

  @NonNull
  public final TextView tvDurationStr;

  @NonNull
  public final HPlaceHolderTextView tvLikeCount;

  @NonNull
  public final HPlaceHolderTextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final HPlaceHolderTextView tvShareCount;

  @NonNull
  public final Barrier videoBottomLine;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  @Bindable
  protected Moment mM;

  /**
   * The subclass must pass the views in exactly this order. Many neighbouring parameters share a
   * type, such as ImageView or HPlaceHolderTextView, so a swapped argument would still compile but
   * would bind the wrong view.
   */
  public ItemDynamicFragmentVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivHeadWear, Guideline bottomLine,
      AppCompatImageView btnFace, HView commentBottom, ImageView commentBtn, Guideline endLine,
      ImageView followBtn, Group gpBottom, Group gpProgress, Group groupComment,
      Barrier headLeftLine, ImageView ivDynamicLiveCircleApng, CircleImageView ivHead,
      ImageView ivLike, ImageView ivProgressMask, LikeLayout likeLayout, LinearLayout llProgress,
      HView maskBottom, HView maskTop, ImageView moreBtn, PAGView pagViewLike, ConstraintLayout root,
      ImageView shareBtn, Guideline startLine, ThumbsUpView thumbUp, TopicTagView topicTagView,
      HTextView tvComment, HPlaceHolderTextView tvCommentCount, ExpandableTextView tvContent,
      TextView tvCurrentStr, TextView tvDurationStr, HPlaceHolderTextView tvLikeCount,
      HPlaceHolderTextView tvMore, TextView tvName, HPlaceHolderTextView tvShareCount,
      Barrier videoBottomLine, SampleCoverVideo videoPlayer) {
    // _localFieldCount tells the base how many observable fields the subclass watches; it must be
    // set before any listener is registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivHeadWear = acivHeadWear;
    this.bottomLine = bottomLine;
    this.btnFace = btnFace;
    this.commentBottom = commentBottom;
    this.commentBtn = commentBtn;
    this.endLine = endLine;
    this.followBtn = followBtn;
    this.gpBottom = gpBottom;
    this.gpProgress = gpProgress;
    this.groupComment = groupComment;
    this.headLeftLine = headLeftLine;
    this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivProgressMask = ivProgressMask;
    this.likeLayout = likeLayout;
    this.llProgress = llProgress;
    this.maskBottom = maskBottom;
    this.maskTop = maskTop;
    this.moreBtn = moreBtn;
    this.pagViewLike = pagViewLike;
    this.root = root;
    this.shareBtn = shareBtn;
    this.startLine = startLine;
    this.thumbUp = thumbUp;
    this.topicTagView = topicTagView;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvCurrentStr = tvCurrentStr;
    this.tvDurationStr = tvDurationStr;
    this.tvLikeCount = tvLikeCount;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvShareCount = tvShareCount;
    this.videoBottomLine = videoBottomLine;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Implementations store the Moment into mM and schedule the refresh of the views bound to it;
   * null is accepted.
   */
  public abstract void setM(@Nullable Moment moment);

  @Nullable
  public Moment getM() {
    return mM;
  }

  @NonNull
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no parent layout parameters until it is added
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root only supplies layout
    // parameters for the new root view.
    return ViewDataBinding.<ItemDynamicFragmentVideoBinding>inflateInternal(inflater, os.imlive.main.R.layout.item_dynamic_fragment_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view detached and without parent layout parameters;
    // the caller must add it to a container itself.
    return ViewDataBinding.<ItemDynamicFragmentVideoBinding>inflateInternal(inflater, os.imlive.main.R.layout.item_dynamic_fragment_video, null, false, component);
  }

  public static ItemDynamicFragmentVideoBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicFragmentVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from item_dynamic_fragment_video, since the
    // layout id given here selects the binding class.
    return (ItemDynamicFragmentVideoBinding)bind(component, view, os.imlive.main.R.layout.item_dynamic_fragment_video);
  }
}
