/*
 * Gives typed, final references to every view of the PK contribution layout, so callers use fields
 * instead of repeated id lookups. Two static routes produce an instance. The inflate methods build
 * a new view tree from one fixed layout resource. The bind methods wrap a tree that already
 * exists. Both routes go through ViewDataBinding, which creates a concrete subclass; that subclass
 * finds the views and passes them to the constructor here. The views come in A/B pairs (audience
 * frames, lists, avatars, ace icons, anchor names), one per side of the layout.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

public abstract class LayoutPkContributionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContribution;

  @NonNull
  public final AppCompatImageView fbvPkVs;

  @NonNull
  public final FrameLayout flAudienceA;

  @NonNull
  public final FrameLayout flAudienceB;

  @NonNull
  public final Group groupAnchorLeft;

  @NonNull
  public final Group groupAnchorRight;

  @NonNull
  public final Guideline guidelineLeftVsStart;

  @NonNull
  public final Guideline guidelineRightVsEnd;

  @NonNull
  public final AppCompatImageView itemAudienceSimpleIvAvatarA;

  @NonNull
  public final AppCompatImageView itemAudienceSimpleIvAvatarB;

  @NonNull
  public final AppCompatImageView ivAudienceAceA;

  @NonNull
  public final AppCompatImageView ivAudienceAceB;

  @NonNull
  public final ImageView ivPkVs;

  @NonNull
  public final ImageView ivSendEnemy;

  @NonNull
  public final RecyclerView rvAudienceA;

  @NonNull
  public final RecyclerView rvAudienceB;

  @NonNull
  public final AppCompatTextView tvAnchorNameA;

  @NonNull
  public final AppCompatTextView tvAnchorNameB;

  @NonNull
  public final AppCompatTextView tvCounterPartB;

  @NonNull
  public final AppCompatTextView tvOurPartA;

  /**
   * Only stores the views it is given; it looks nothing up itself. Many parameters share a type,
   * for example ten image views and four text views. A subclass that passes two of them in the
   * wrong order still compiles, but the fields then point at the wrong views. The argument order
   * must match the field list exactly.
   */
  public LayoutPkContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContribution, AppCompatImageView fbvPkVs, FrameLayout flAudienceA,
      FrameLayout flAudienceB, Group groupAnchorLeft, Group groupAnchorRight,
      Guideline guidelineLeftVsStart, Guideline guidelineRightVsEnd,
      AppCompatImageView itemAudienceSimpleIvAvatarA, AppCompatImageView itemAudienceSimpleIvAvatarB,
      AppCompatImageView ivAudienceAceA, AppCompatImageView ivAudienceAceB, ImageView ivPkVs,
      ImageView ivSendEnemy, RecyclerView rvAudienceA, RecyclerView rvAudienceB,
      AppCompatTextView tvAnchorNameA, AppCompatTextView tvAnchorNameB, AppCompatTextView tvCounterPartB,
      AppCompatTextView tvOurPartA) {
    // The base class keeps the root view and the number of observed local fields; this layout's
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContribution = clContribution;
    this.fbvPkVs = fbvPkVs;
    this.flAudienceA = flAudienceA;
    this.flAudienceB = flAudienceB;
    this.groupAnchorLeft = groupAnchorLeft;
    this.groupAnchorRight = groupAnchorRight;
    this.guidelineLeftVsStart = guidelineLeftVsStart;
    this.guidelineRightVsEnd = guidelineRightVsEnd;
    this.itemAudienceSimpleIvAvatarA = itemAudienceSimpleIvAvatarA;
    this.itemAudienceSimpleIvAvatarB = itemAudienceSimpleIvAvatarB;
    this.ivAudienceAceA = ivAudienceAceA;
    this.ivAudienceAceB = ivAudienceAceB;
    this.ivPkVs = ivPkVs;
    this.ivSendEnemy = ivSendEnemy;
    this.rvAudienceA = rvAudienceA;
    this.rvAudienceB = rvAudienceB;
    this.tvAnchorNameA = tvAnchorNameA;
    this.tvAnchorNameB = tvAnchorNameB;
    this.tvCounterPartB = tvCounterPartB;
    this.tvOurPartA = tvOurPartA;
  }

  @NonNull
  public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so most callers never deal with components.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is not added to any container and gets
    // no layout params from a parent. The caller must add it to a view group.
    return ViewDataBinding.<LayoutPkContributionBinding>inflateInternal(inflater, R.layout.layout_pk_contribution, null, false, component);
  }

  @NonNull
  public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when the parent is known, so that the root's layout params are resolved
    // against that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same fixed layout id is used by every inflate and bind path in this class, so all of
    // them produce the same view structure.
    return ViewDataBinding.<LayoutPkContributionBinding>inflateInternal(inflater, R.layout.layout_pk_contribution, root, attachToRoot, component);
  }

  public static LayoutPkContributionBinding bind(@NonNull View view) {
    // Wraps a view that was inflated earlier instead of inflating again; the view passed in must
    // be the root of this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPkContributionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns the general binding type, so the cast narrows it to this class.
    return (LayoutPkContributionBinding)bind(component, view, R.layout.layout_pk_contribution);
  }
}
