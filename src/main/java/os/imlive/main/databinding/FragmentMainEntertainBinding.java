/*
 * Holds typed references to the views of the fragment_main_entertain layout: five image views, a
 * plain View, a MagicIndicator, a ViewPager and a NoticePlaceholderView, each as a final field.
 * Callers get an instance in one of two ways: by binding a view tree that is already inflated, or
 * by inflating the layout here. Every overload ends in ViewDataBinding's bind or inflateInternal
 * with this layout's id. The subclass in FragmentMainEntertainBindingImpl finds the views in the
 * tree and hands them to the constructor.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.main.R;
import os.imlive.main.ui.widget.view.notice.NoticePlaceholderView;

public abstract class FragmentMainEntertainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final AppCompatImageView imvBg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView nearbyFilterIv;

  @NonNull
  public final AppCompatImageView rankIv;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final View viewBgRoot;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final NoticePlaceholderView worldNoticeView;

  /**
   * Only stores the views it is given and never searches the tree, so callers must pass them in
   * this parameter order. That order follows the field names alphabetically, not their position in
   * the layout. _localFieldCount sizes the base class's table of observed fields.
   */
  public FragmentMainEntertainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collectIv, AppCompatImageView imvBg, MagicIndicator magicIndicator,
      ImageView nearbyFilterIv, AppCompatImageView rankIv, AppCompatImageView searchIv,
      View viewBgRoot, ViewPager viewPager, NoticePlaceholderView worldNoticeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectIv = collectIv;
    this.imvBg = imvBg;
    this.magicIndicator = magicIndicator;
    this.nearbyFilterIv = nearbyFilterIv;
    this.rankIv = rankIv;
    this.searchIv = searchIv;
    this.viewBgRoot = viewBgRoot;
    this.viewPager = viewPager;
    this.worldNoticeView = worldNoticeView;
  }

  /**
   * Uses whatever component DataBindingUtil currently holds as its default, which is null unless
   * one was set.
   */
  public static FragmentMainEntertainBinding bind(@NonNull View rootView) {
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainEntertainBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class registered for this layout id and returns it
    // typed only as ViewDataBinding, so the cast depends on that id mapping to this type.
    return (FragmentMainEntertainBinding)bind(component, rootView, R.layout.fragment_main_entertain);
  }

  @NonNull
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates with no parent, so the root's
    // layout parameters are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies matching LayoutParams for the inflated root;
    // with true, the new tree is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_main_entertain and binds the result in one step.
    return (FragmentMainEntertainBinding)inflateInternal(inflater, R.layout.fragment_main_entertain, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainEntertainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (FragmentMainEntertainBinding)inflateInternal(inflater, R.layout.fragment_main_entertain, null, false, component);
  }
}
