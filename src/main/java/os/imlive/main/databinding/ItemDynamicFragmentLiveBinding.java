/*
 * Holds a final reference to each view in the item_dynamic_fragment_live layout, plus one bindable
 * AnchorSlide value, so callers reach views through fields instead of view lookups. Every static
 * inflate and bind method ends in ViewDataBinding's inflateInternal or bind with that layout id,
 * and the subclass built there hands the views to the constructor. Values go in only through setM,
 * which subclasses must implement to store the value and schedule a refresh; getM just reads back
 * the protected field.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import os.imlive.framework.view.border.BorderProgressView;
import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.ui.widget.ExpandableTextView;

/**
 * Abstract so that callers keep this type while a subclass such as
 * ItemDynamicFragmentLiveBindingImpl decides which views follow the bound AnchorSlide.
 */
public abstract class ItemDynamicFragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final BorderProgressView borderProgress;

  @NonNull
  public final Guideline bottomLine;

  @NonNull
  public final HConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clVideoPreview;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final HView maskBottom;

  @NonNull
  public final HView maskTop;

  @NonNull
  public final Guideline middleLine;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final FrameLayout videoContainer;

  @Bindable
  protected AnchorSlide mM;

  /**
   * Each view arrives already resolved from the inflated tree and is stored once; the fields are
   * final, so a binding never switches to another view. _localFieldCount goes straight to
   * ViewDataBinding and counts the observable fields it watches.
   */
  public ItemDynamicFragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderProgressView borderProgress, Guideline bottomLine, HConstraintLayout clParent,
      ConstraintLayout clVideoPreview, Guideline endLine, AppCompatImageView ivCover,
      HView maskBottom, HView maskTop, Guideline middleLine, PAGView pagView, Guideline startLine,
      ExpandableTextView tvContent, TextView tvName, TextView tvStatus, FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderProgress = borderProgress;
    this.bottomLine = bottomLine;
    this.clParent = clParent;
    this.clVideoPreview = clVideoPreview;
    this.endLine = endLine;
    this.ivCover = ivCover;
    this.maskBottom = maskBottom;
    this.maskTop = maskTop;
    this.middleLine = middleLine;
    this.pagView = pagView;
    this.startLine = startLine;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.videoContainer = videoContainer;
  }

  public abstract void setM(@Nullable AnchorSlide anchorSlide);

  @Nullable
  public AnchorSlide getM() {
    return mM;
  }

  @NonNull
  public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return ViewDataBinding.<ItemDynamicFragmentLiveBinding>inflateInternal(inflater, os.imlive.main.R.layout.item_dynamic_fragment_live, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout parameters and is not
    // attached, so the caller must add it to a container itself.
    return ViewDataBinding.<ItemDynamicFragmentLiveBinding>inflateInternal(inflater, os.imlive.main.R.layout.item_dynamic_fragment_live, null, false, component);
  }

  public static ItemDynamicFragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicFragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_dynamic_fragment_live, since the layout
    // id given here picks the binding class.
    return (ItemDynamicFragmentLiveBinding)bind(component, view, os.imlive.main.R.layout.item_dynamic_fragment_live);
  }
}
