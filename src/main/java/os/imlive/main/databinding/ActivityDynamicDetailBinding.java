/*
 * Holds the view handles of the activity_dynamic_detail layout and one bindable variable, click,
 * of type DynamicDetailActivity.ProxyClick. The views arrive from a concrete subclass through the
 * constructor and are fixed once set. click can change during the binding's life through setClick,
 * which is abstract here, and getClick reads the stored value. Inflation and binding use the same
 * ViewDataBinding entry points as the other layouts, with DataBindingUtil's default component
 * filled in when none is given.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;

public abstract class ActivityDynamicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final AppCompatImageView btnFace;

  @NonNull
  public final ImageButton btnSendMsg;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * etMsg is typed as TextView, so only TextView methods are reachable through it without a cast.
   */
  @NonNull
  public final TextView etMsg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final HView llEditBg;

  @NonNull
  public final RecyclerView rbMoment;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvReplyTitle;

  @NonNull
  public final View viewBgRoot;

  @Bindable
  protected DynamicDetailActivity.ProxyClick mClick;

  /**
   * Parameters follow the field declaration order. Several share a type, such as the RecyclerViews
   * rbMoment and rvReply and the TextViews etMsg, tvCreateRoom and tvReplyTitle, so swapping them
   * still compiles but wires the wrong view.
   */
  public ActivityDynamicDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView btBack, AppCompatImageView btnFace,
      ImageButton btnSendMsg, ConstraintLayout clParent,
      CollapsingToolbarLayout collapsingToolbarLayout, TextView etMsg, ImageView ivMore, View line,
      ConstraintLayout llEdit, HView llEditBg, RecyclerView rbMoment, RelativeLayout rlTitle,
      RecyclerView rvReply, NestedScrollView scrollView, StateLayout state, TextView tvCreateRoom,
      TextView tvReplyTitle, View viewBgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btBack = btBack;
    this.btnFace = btnFace;
    this.btnSendMsg = btnSendMsg;
    this.clParent = clParent;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.etMsg = etMsg;
    this.ivMore = ivMore;
    this.line = line;
    this.llEdit = llEdit;
    this.llEditBg = llEditBg;
    this.rbMoment = rbMoment;
    this.rlTitle = rlTitle;
    this.rvReply = rvReply;
    this.scrollView = scrollView;
    this.state = state;
    this.tvCreateRoom = tvCreateRoom;
    this.tvReplyTitle = tvReplyTitle;
    this.viewBgRoot = viewBgRoot;
  }

  /**
   * Declared abstract, so the concrete subclass decides how the value is stored; the parameter is
   * nullable, so null is an accepted value.
   */
  public abstract void setClick(@Nullable DynamicDetailActivity.ProxyClick click);

  /**
   * Returns whatever was last stored in mClick, or null if nothing has been set.
   */
  @Nullable
  public DynamicDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * When attachToRoot is true, the tree joins root; otherwise root, if not null, only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view carries no parent layout parameters.
   */
  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, os.imlive.main.R.layout.activity_dynamic_detail, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_dynamic_detail; the two-argument form casts the
   * generic result to this type.
   */
  public static ActivityDynamicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDynamicDetailBinding)bind(component, view, os.imlive.main.R.layout.activity_dynamic_detail);
  }
}
