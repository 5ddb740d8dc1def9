/*
 * Exposes typed references to four views of one fragment layout (a refresh container, a notice
 * list, a state container and a background view) with static factories that inflate that layout or
 * attach to a view already inflated from it. No variables are declared, so the binding is only a
 * view holder. All factories resolve through ViewDataBinding using one layout id, leaving the
 * choice of concrete subclass to the library's mapper.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public abstract class FragmentDynamicNotifyBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final View viewBgRoot;

  /**
   * Each view is assigned once; the fields are final, so these references cannot be replaced after
   * construction.
   */
  public FragmentDynamicNotifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvNotice, StateLayout state,
      View viewBgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvNotice = rvNotice;
    this.state = state;
    this.viewBgRoot = viewBgRoot;
  }

  @NonNull
  public static FragmentDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentDynamicNotifyBinding>inflateInternal(inflater, R.layout.fragment_dynamic_notify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so the caller must add the returned root itself.
    return ViewDataBinding.<FragmentDynamicNotifyBinding>inflateInternal(inflater, R.layout.fragment_dynamic_notify, null, false, component);
  }

  public static FragmentDynamicNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing tree rather than inflating; the cast depends on the mapper producing
    // this type for the layout id.
    return (FragmentDynamicNotifyBinding)bind(component, view, R.layout.fragment_dynamic_notify);
  }
}
