/*
 * Declares the view holder for a moment header: eleven view fields filled once by the constructor,
 * plus a bindable Moment that a concrete subclass writes into the views. Callers get an instance
 * from an inflate overload, which builds a new view tree, or from bind, which wraps a view that
 * already exists. Every path ends in the same id constant, so all of them yield this type. After
 * creation, setM supplies the data and the base class schedules the rebind.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.widget.ExpandableTextView;
import os.imlive.main.ui.widget.NobleColorTextView;

public abstract class MergeDynamicTopBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView acivNobleMedal;

  @NonNull
  public final Barrier barrierDynamicStart;

  @NonNull
  public final Barrier barrierDynamicTop;

  @NonNull
  public final ImageView ivDynamicLiveCircleApng;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final HTextView tvFollow;

  @NonNull
  public final NobleColorTextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the last Moment passed to setM, and getM reads it back. It stays null until setM is
   * called.
   */
  @Bindable
  protected Moment mM;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers. Each
   * view argument is stored unchanged in its final field.
   */
  public MergeDynamicTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView acivNobleMedal, Barrier barrierDynamicStart, Barrier barrierDynamicTop,
      ImageView ivDynamicLiveCircleApng, CircleImageView ivHead, SimpleDraweeView ivHeadwear,
      ImageView ivMore, ExpandableTextView tvContent, HTextView tvFollow,
      NobleColorTextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivNobleMedal = acivNobleMedal;
    this.barrierDynamicStart = barrierDynamicStart;
    this.barrierDynamicTop = barrierDynamicTop;
    this.ivDynamicLiveCircleApng = ivDynamicLiveCircleApng;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.ivMore = ivMore;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Implemented by the subclass, which must store the value in mM and mark the binding dirty so
   * the views refresh.
   */
  public abstract void setM(@Nullable Moment M);

  @Nullable
  public Moment getM() {
    return mM;
  }

  /**
   * Uses the default binding component, so it acts as the four-argument overload with that
   * component.
   */
  @NonNull
  public static MergeDynamicTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeDynamicTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MergeDynamicTopBinding>inflateInternal(inflater, R.layout.merge_dynamic_top, root, attachToRoot, component);
  }

  @NonNull
  public static MergeDynamicTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the returned root is never attached to a
   * container.
   */
  @Deprecated
  @NonNull
  public static MergeDynamicTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeDynamicTopBinding>inflateInternal(inflater, R.layout.merge_dynamic_top, null, false, component);
  }

  public static MergeDynamicTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from the layout tied to this id constant.
   */
  @Deprecated
  public static MergeDynamicTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (MergeDynamicTopBinding)bind(component, view, R.layout.merge_dynamic_top);
  }
}
