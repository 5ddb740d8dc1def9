/*
 * Declares the typed views of a layout holding a back image, a submit text, a LimitEditText, an
 * options RecyclerView and several labels, plus one bindable click-handler variable. Static
 * inflate and bind overloads create or attach the binding for a single layout resource id. The
 * overloads without a component delegate to DataBindingUtil's default component. The handler is
 * read through getClick and written only through the abstract setClick, which
 * ActivityReportBindingImpl implements so that it also schedules a rebind.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.R;

import os.imlive.main.ui.me.info.activity.ReportActivity;
import os.imlive.main.ui.widget.LimitEditText;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LimitEditText edOpinion;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvStatementOpinion;

  @NonNull
  public final TextView tvStatementOptions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass's setClick can assign it; it stays null until setClick is called,
   * and in the meantime taps do nothing.
   */
  @Bindable
  protected ReportActivity.ProxyClick mClick;

  /**
   * The eight views arrive in this fixed order, and several share the TextView type, so a swap
   * among them would still compile.
   */
  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgBack, TextView btnSubmit, LimitEditText edOpinion, FrameLayout flTitle,
      RecyclerView rvOptions, TextView tvStatementOpinion, TextView tvStatementOptions,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBack = bgBack;
    this.btnSubmit = btnSubmit;
    this.edOpinion = edOpinion;
    this.flTitle = flTitle;
    this.rvOptions = rvOptions;
    this.tvStatementOpinion = tvStatementOpinion;
    this.tvStatementOptions = tvStatementOptions;
    this.tvTitle = tvTitle;
  }

  /**
   * Callers should go through this rather than writing mClick, because a direct write notifies no
   * property change and schedules no rebind.
   */
  public abstract void setClick(@Nullable ReportActivity.ProxyClick click);

  @Nullable
  public ReportActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other overloads; root may be null when attachToRoot is false.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
