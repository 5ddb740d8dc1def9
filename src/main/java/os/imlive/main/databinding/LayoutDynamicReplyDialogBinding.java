/*
 * Declares the typed holder for the reply dialog layout. Each public final field keeps one view
 * from the inflated hierarchy, and mClick holds the ReplyBottomSheetDialog.ProxyClick handler that
 * the subclass sends view clicks to. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with one fixed layout id, so the library builds the
 * concrete subclass for that id. Callers read views from the fields and must supply a handler
 * through setClick before taps do anything.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.RadiusCardView;

public abstract class LayoutDynamicReplyDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnFace;

  @NonNull
  public final ImageButton btnSendMsg;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView etMsg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final HView llEditBg;

  @NonNull
  public final RadiusCardView rcvHead;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final FrameLayout state;

  @NonNull
  public final TextView tvReplyTitle;

  @NonNull
  public final View viewMask;

  /**
   * The subclass reads this when a click happens rather than copying it into listeners, so a
   * handler set after inflation still takes effect. It stays null until setClick is called.
   */
  @Bindable
  protected ReplyBottomSheetDialog.ProxyClick mClick;

  /**
   * Receives views that the subclass has already resolved from its bindings array. The fields are
   * final, so they stay fixed for the binding's lifetime, and _localFieldCount goes straight to
   * the base class.
   */
  public LayoutDynamicReplyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnFace, ImageButton btnSendMsg,
      EmptyView emptyView, TextView etMsg, ImageView ivClose, ImageView ivExpand, View line,
      ConstraintLayout llEdit, HView llEditBg, RadiusCardView rcvHead, RecyclerView rvReply,
      FrameLayout state, TextView tvReplyTitle, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFace = btnFace;
    this.btnSendMsg = btnSendMsg;
    this.emptyView = emptyView;
    this.etMsg = etMsg;
    this.ivClose = ivClose;
    this.ivExpand = ivExpand;
    this.line = line;
    this.llEdit = llEdit;
    this.llEditBg = llEditBg;
    this.rcvHead = rcvHead;
    this.rvReply = rvReply;
    this.state = state;
    this.tvReplyTitle = tvReplyTitle;
    this.viewMask = viewMask;
  }

  /**
   * Abstract so the subclass can also mark the variable dirty and request a rebind when it
   * changes.
   */
  public abstract void setClick(@Nullable ReplyBottomSheetDialog.ProxyClick click);

  @Nullable
  public ReplyBottomSheetDialog.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The literal is the layout id that every factory here shares, so all overloads produce the
    // same binding type.
    return ViewDataBinding.<LayoutDynamicReplyDialogBinding>inflateInternal(inflater, R.layout.layout_dynamic_reply_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicReplyDialogBinding>inflateInternal(inflater, R.layout.layout_dynamic_reply_dialog, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The view must come from this layout.
   */
  public static LayoutDynamicReplyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDynamicReplyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDynamicReplyDialogBinding)bind(component, view, R.layout.layout_dynamic_reply_dialog);
  }
}
