/*
 * Exposes the three views of the fragment_notice_item layout, a RecyclerView, a SmartRefreshLayout
 * and a StateLayout, as final fields. An instance is obtained by binding an existing tree or by
 * inflating the layout. The overloads supply the default component and, where needed, a detached
 * parent before ending in ViewDataBinding's bind or inflateInternal with this layout id.
 * FragmentNoticeItemBindingImpl looks the views up and passes them to the constructor.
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

public abstract class FragmentNoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout sRefresh;

  @NonNull
  public final StateLayout state;

  /**
   * Parameter order is rvList, sRefresh, state; it differs from the order in which the views
   * appear in the layout.
   */
  public FragmentNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout sRefresh, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.sRefresh = sRefresh;
    this.state = state;
  }

  public static FragmentNoticeItemBinding bind(@NonNull View rootView) {
    // Falls back to DataBindingUtil's default component, null unless one was set.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeItemBinding bind(@NonNull View rootView, @Nullable Object component) {
    // The cast depends on R.layout.fragment_notice_item being registered with this binding type.
    return (FragmentNoticeItemBinding)bind(component, rootView, R.layout.fragment_notice_item);
  }

  @NonNull
  public static FragmentNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only shapes the inflated root's LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, where inflation and binding happen
    // together.
    return (FragmentNoticeItemBinding)inflateInternal(inflater, R.layout.fragment_notice_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (FragmentNoticeItemBinding)inflateInternal(inflater, R.layout.fragment_notice_item, null, false, component);
  }
}
