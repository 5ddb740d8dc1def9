/*
 * Holds typed references to the five views of the fragment_room_cross_fight_fire layout: two
 * AppCompatTextViews, a RecyclerView, a SmartRefreshLayout and a StateLayout. Callers either bind
 * a tree that is already inflated or inflate the layout through the static overloads. Each
 * overload fills in DataBindingUtil's default component and, where needed, a detached parent
 * before reaching ViewDataBinding's bind or inflateInternal with this layout id. The constructor
 * only stores views that its subclass has already located.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public abstract class FragmentRoomCrossFightFireBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvPKValueTitle;

  @NonNull
  public final AppCompatTextView actvTips;

  @NonNull
  public final RecyclerView rvRoomCrossFightHappyAnchor;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Views must arrive in this order: actvPKValueTitle, actvTips, rvRoomCrossFightHappyAnchor,
   * smartRefreshLayout, stateLayout. The order is alphabetical by field name, not their order in
   * the layout. _localFieldCount sizes the base class's table of observed fields.
   */
  public FragmentRoomCrossFightFireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvPKValueTitle, AppCompatTextView actvTips,
      RecyclerView rvRoomCrossFightHappyAnchor, SmartRefreshLayout smartRefreshLayout,
      StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvPKValueTitle = actvPKValueTitle;
    this.actvTips = actvTips;
    this.rvRoomCrossFightHappyAnchor = rvRoomCrossFightHappyAnchor;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
  }

  public static FragmentRoomCrossFightFireBinding bind(@NonNull View rootView) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomCrossFightFireBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class registered for
    // R.layout.fragment_room_cross_fight_fire and returns it as ViewDataBinding; the cast relies
    // on that class being this type.
    return (FragmentRoomCrossFightFireBinding)bind(component, rootView, R.layout.fragment_room_cross_fight_fire);
  }

  @NonNull
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes a null parent, so the inflated root gets no
    // LayoutParams from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only to build LayoutParams for the inflated root, and
    // the caller still has to add the tree to a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the new tree in one call; every inflate
    // overload ends here or in the method below.
    return (FragmentRoomCrossFightFireBinding)inflateInternal(inflater, R.layout.fragment_room_cross_fight_fire, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRoomCrossFightFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the returned
    // tree is detached.
    return (FragmentRoomCrossFightFireBinding)inflateInternal(inflater, R.layout.fragment_room_cross_fight_fire, null, false, component);
  }
}
