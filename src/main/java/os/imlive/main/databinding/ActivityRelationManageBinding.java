/*
 * Declares the typed view fields for a layout with a back icon, two texts, a refresh container and
 * a frame host. Its static factories either inflate that layout or attach to a root that is
 * already inflated. Every inflate and bind overload without a component argument delegates to the
 * overload that takes DataBindingUtil's default component. All of them pass the same layout
 * resource id, so a change of layout must update all three call sites.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public abstract class ActivityRelationManageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvDesp;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final FrameLayout flRelationManage;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View viewTitle;

  /**
   * Each field is assigned once here and never reassigned; subclasses must supply the views in
   * this parameter order.
   */
  public ActivityRelationManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivBack, AppCompatTextView actvDesp, AppCompatTextView actvTitle,
      FrameLayout flRelationManage, SmartRefreshLayout srl, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvDesp = actvDesp;
    this.actvTitle = actvTitle;
    this.flRelationManage = flRelationManage;
    this.srl = srl;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ActivityRelationManageBinding>inflateInternal(inflater, R.layout.activity_relation_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityRelationManageBinding>inflateInternal(inflater, R.layout.activity_relation_manage, null, false, component);
  }

  public static ActivityRelationManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRelationManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of this same layout; a view inflated from another
    // layout yields a binding of a different class.
    return (ActivityRelationManageBinding)bind(component, view, R.layout.activity_relation_manage);
  }
}
