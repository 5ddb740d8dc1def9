/*
 * Gives typed access to the three views of the fragment_mix_fight_multi_contribution layout: a
 * RecyclerView, a StateLayout and a SmartRefreshLayout. Instances come either from bind, for a
 * tree that is already inflated, or from inflate, which builds the tree first. Every overload
 * reaches ViewDataBinding's bind or inflateInternal with this layout id. The overloads without a
 * component use DataBindingUtil's default. FragmentMixFightMultiContributionBindingImpl finds the
 * views and hands them to the constructor.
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

public abstract class FragmentMixFightMultiContributionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContribution;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Stores the views in the order given: RecyclerView, then StateLayout, then SmartRefreshLayout.
   * This is alphabetical by field name and differs from the slot order used when the tree is
   * mapped.
   */
  public FragmentMixFightMultiContributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContribution, StateLayout stateLayout,
      SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContribution = rvContribution;
    this.stateLayout = stateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public static FragmentMixFightMultiContributionBinding bind(@NonNull View rootView) {
    // The default component from DataBindingUtil is null unless one was set.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMixFightMultiContributionBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class registered for this layout id; the cast relies
    // on that being this type.
    return (FragmentMixFightMultiContributionBinding)bind(component, rootView, R.layout.fragment_mix_fight_multi_contribution);
  }

  @NonNull
  public static FragmentMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the inflated tree is
    // returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies LayoutParams for the inflated root; when
    // true, the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mix_fight_multi_contribution and binds the new
    // tree in one call.
    return (FragmentMixFightMultiContributionBinding)inflateInternal(inflater, R.layout.fragment_mix_fight_multi_contribution, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (FragmentMixFightMultiContributionBinding)inflateInternal(inflater, R.layout.fragment_mix_fight_multi_contribution, null, false, component);
  }
}
