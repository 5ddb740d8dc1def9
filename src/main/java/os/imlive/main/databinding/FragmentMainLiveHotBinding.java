/*
 * Exposes the two views of the fragment_main_live_hot layout, a MagicIndicator and a ViewPager
 * named vp, as final fields. An instance comes either from binding a tree that is already inflated
 * or from inflating the layout. The static overloads fill in the default component, and where
 * needed a null parent, before reaching ViewDataBinding's bind or inflateInternal with this layout
 * id. FragmentMainLiveHotBindingImpl locates both views and passes them to the constructor.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.main.R;

public abstract class FragmentMainLiveHotBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager vp;

  /**
   * Assigns the two views as given, indicator first, then vp; it does no lookup of its own.
   */
  public FragmentMainLiveHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.vp = vp;
  }

  public static FragmentMainLiveHotBinding bind(@NonNull View rootView) {
    // Takes the component from DataBindingUtil's default, null unless one was set.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainLiveHotBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // The cast holds because the binding registered for R.layout.fragment_main_live_hot is this
    // type.
    return (FragmentMainLiveHotBinding)bind(component, rootView, R.layout.fragment_main_live_hot);
  }

  @NonNull
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload with no parent, so the root's LayoutParams come from no container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only to build LayoutParams for the inflated root, and
    // the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the next method, which inflate and bind in a single call.
    return (FragmentMainLiveHotBinding)inflateInternal(inflater, R.layout.fragment_main_live_hot, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (FragmentMainLiveHotBinding)inflateInternal(inflater, R.layout.fragment_main_live_hot, null, false, component);
  }
}
