/*
 * Typed view holder for the fragment_user_tag_sub layout. It exposes the layout's RecyclerView as
 * rvTag and offers static inflate and bind entry points. Every inflate overload ends in
 * inflateInternal with this layout's id, and fills in DataBindingUtil's default component when
 * none is passed. bind does the same for a view that already exists, and the concrete subclass
 * supplies the binding work.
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

import os.imlive.main.R;

public abstract class FragmentUserTagSubBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTag;

  public FragmentUserTagSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTag = rvTag;
  }

  @NonNull
  public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserTagSubBinding>inflateInternal(inflater, R.layout.fragment_user_tag_sub, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserTagSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied and
    // the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentUserTagSubBinding>inflateInternal(inflater, R.layout.fragment_user_tag_sub, null, false, component);
  }

  public static FragmentUserTagSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserTagSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_user_tag_sub; that layout id is handed
    // to bind so the matching binding class is chosen.
    return (FragmentUserTagSubBinding) bind(component, view, R.layout.fragment_user_tag_sub);
  }
}
