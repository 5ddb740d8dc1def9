/*
 * Typed holder for the item_beloved_call_record row layout. It exposes its root ConstraintLayout,
 * a CircleImageView, four TextViews, an HTextView and the bindable CallRecord the layout reads.
 * Callers inflate or bind through the static methods, which route to inflateInternal or bind with
 * this layout's id and use DataBindingUtil's default component when none is passed. They then
 * supply a record with setM, and the subclass decides which views that record updates.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.CallRecord;

public abstract class ItemBelovedCallRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final HTextView tvLineAgain;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected CallRecord callRecord;

  /**
   * Unlike the fragment bindings, the root view here is itself a public field, item, so callers
   * can reach the row container directly.
   */
  public ItemBelovedCallRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout item, CircleImageView ivHead, TextView tvBeginTime,
      TextView tvDuration, TextView tvFollow, HTextView tvLineAgain, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.ivHead = ivHead;
    this.tvBeginTime = tvBeginTime;
    this.tvDuration = tvDuration;
    this.tvFollow = tvFollow;
    this.tvLineAgain = tvLineAgain;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBelovedCallRecordBinding>inflateInternal(inflater, R.layout.item_beloved_call_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBelovedCallRecordBinding>inflateInternal(inflater, R.layout.item_beloved_call_record, null, false, component);
  }

  public static ItemBelovedCallRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBelovedCallRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBelovedCallRecordBinding) bind(component, view, R.layout.item_beloved_call_record);
  }

  /**
   * Although named setM, this sets callRecord; the subclass stores the record, marks it dirty and
   * requests a rebind.
   */
  public abstract void setM(@Nullable CallRecord callRecord);

  @Nullable
  public CallRecord getM() {
    // No copy is made: the caller gets back the same CallRecord instance that was set, or null
    // before any setM.
    return callRecord;
  }
}
