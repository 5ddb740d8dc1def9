/*
 * Exposes typed references to four views of one fragment layout (a background image, a refresh
 * container, a list and a state container) and static factories that inflate that layout or attach
 * to a view already inflated from it. No binding variables are declared, so the object only serves
 * as a view holder. Every factory resolves through ViewDataBinding with the same layout id, and
 * the concrete subclass returned is chosen by the library's mapper.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public abstract class FragmentBelovedCallRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBg;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvBelovedCallRecord;

  @NonNull
  public final StateLayout state;

  /**
   * Receives views already located in the inflated tree; nothing here checks them, so the subclass
   * must pass them in exactly this order.
   */
  public FragmentBelovedCallRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBg, SmartRefreshLayout refresh,
      RecyclerView rvBelovedCallRecord, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBg = acivBg;
    this.refresh = refresh;
    this.rvBelovedCallRecord = rvBelovedCallRecord;
    this.state = state;
  }

  @NonNull
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All factory paths use this one layout id; the deprecated forms let a caller supply its own
    // component instead of the default.
    return ViewDataBinding.<FragmentBelovedCallRecordBinding>inflateInternal(inflater, R.layout.fragment_beloved_call_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBelovedCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root that the caller must attach itself.
    return ViewDataBinding.<FragmentBelovedCallRecordBinding>inflateInternal(inflater, R.layout.fragment_beloved_call_record, null, false, component);
  }

  public static FragmentBelovedCallRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBelovedCallRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree instead of inflating a new one; the cast relies on the mapper
    // returning this type for that layout id.
    return (FragmentBelovedCallRecordBinding)bind(component, view, R.layout.fragment_beloved_call_record);
  }
}
