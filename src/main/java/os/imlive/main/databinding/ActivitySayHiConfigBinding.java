/*
 * Declares the typed views of a layout with a back icon, a title, a StateLayout, a RecyclerView, a
 * SlideSwitch with its row, edit-tip views and several texts, plus one bindable click-handler
 * variable. All static inflate and bind overloads use a single layout resource id and delegate to
 * DataBindingUtil's default component when none is given. getClick returns the stored handler,
 * while setClick is left abstract for the concrete binding to implement.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import os.imlive.main.R;

import os.imlive.main.ui.me.setting.activity.SayHiConfigActivity;
import os.imlive.main.ui.widget.SlideSwitch;

public abstract class ActivitySayHiConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final View editDefaultView;

  @NonNull
  public final ConstraintLayout editTipsMotion;

  @NonNull
  public final TextView editTipsView;

  @NonNull
  public final LinearLayoutCompat llAutoSayHi;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final SlideSwitch switchAutoSayHi;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvSaveSayHi;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setClick runs; subclasses assign it there.
   */
  @Bindable
  protected SayHiConfigActivity.ProxyClick mClick;

  /**
   * Thirteen views arrive in this fixed order. editTipsView, tvErrorTips, tvSaveSayHi and tvSort
   * are all TextView, so the compiler cannot catch two of them swapped.
   */
  public ActivitySayHiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImg, View editDefaultView, ConstraintLayout editTipsMotion,
      TextView editTipsView, LinearLayoutCompat llAutoSayHi, RelativeLayout rlTitle,
      RecyclerView rv, StateLayout state, SlideSwitch switchAutoSayHi, TextView tvErrorTips,
      TextView tvSaveSayHi, TextView tvSort, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.editDefaultView = editDefaultView;
    this.editTipsMotion = editTipsMotion;
    this.editTipsView = editTipsView;
    this.llAutoSayHi = llAutoSayHi;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.state = state;
    this.switchAutoSayHi = switchAutoSayHi;
    this.tvErrorTips = tvErrorTips;
    this.tvSaveSayHi = tvSaveSayHi;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
  }

  /**
   * Has no body here, so the handler reaches mClick only through a subclass's implementation.
   */
  public abstract void setClick(@Nullable SayHiConfigActivity.ProxyClick click);

  @Nullable
  public SayHiConfigActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false borrows its layout parameters without adding the view
    // to it.
    return ViewDataBinding.<ActivitySayHiConfigBinding>inflateInternal(inflater, R.layout.activity_say_hi_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the binding with no parent at all.
    return ViewDataBinding.<ActivitySayHiConfigBinding>inflateInternal(inflater, R.layout.activity_say_hi_config, null, false, component);
  }

  public static ActivitySayHiConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHiConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of this layout; this cast is the only type check the caller
    // gets.
    return (ActivitySayHiConfigBinding)bind(component, view, R.layout.activity_say_hi_config);
  }
}
