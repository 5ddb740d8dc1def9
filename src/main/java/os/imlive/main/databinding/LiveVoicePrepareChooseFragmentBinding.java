/*
 * Exposes the views of the voice prepare choose screen: a back icon, a title, three text labels
 * with matching HView items (collect, create, manage) and a ViewPager2 for the room pages. The
 * binding also carries two bindable variables, a click handler of type
 * LiveVoicePrepareChooseFragment.Click and a LiveVoicePrepareVM view model. A concrete subclass
 * implements their setters. Instances come from the static inflate methods, which create the tree
 * from one fixed layout, or from bind, which wraps an existing tree.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment;
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM;

public abstract class LiveVoicePrepareChooseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvCollect;

  @NonNull
  public final AppCompatTextView actvCreate;

  @NonNull
  public final AppCompatTextView actvManage;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final HView hvCollect;

  @NonNull
  public final HView hvCreate;

  @NonNull
  public final HView hvManage;

  @NonNull
  public final ViewPager2 vp2MyRoom;

  /**
   * Written by the subclass's setClick and read by getClick; it is null until it is set.
   */
  @Bindable
  protected LiveVoicePrepareChooseFragment.Click mClick;

  /**
   * Holds the view model. Like the click variable, it is protected so that the subclass setter can
   * assign it directly.
   */
  @Bindable
  protected LiveVoicePrepareVM mVm;

  /**
   * Four AppCompatTextView and three HView parameters sit next to each other. Passing them in the
   * wrong order still compiles but points the fields at the wrong views, so the order must match
   * the field list.
   */
  public LiveVoicePrepareChooseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvCollect,
      AppCompatTextView actvCreate, AppCompatTextView actvManage, AppCompatTextView actvTitle,
      HView hvCollect, HView hvCreate, HView hvManage, ViewPager2 vp2MyRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvCollect = actvCollect;
    this.actvCreate = actvCreate;
    this.actvManage = actvManage;
    this.actvTitle = actvTitle;
    this.hvCollect = hvCollect;
    this.hvCreate = hvCreate;
    this.hvManage = hvManage;
    this.vp2MyRoom = vp2MyRoom;
  }

  /**
   * Abstract, so the concrete binding decides whether setting the handler marks it dirty or
   * requests a rebind.
   */
  public abstract void setClick(@Nullable LiveVoicePrepareChooseFragment.Click click);

  /**
   * Same contract as setClick, but for the view model. The value may be null.
   */
  public abstract void setVm(@Nullable LiveVoicePrepareVM vm);

  @Nullable
  public LiveVoicePrepareChooseFragment.Click getClick() {
    // Returns whatever was last stored, or null if nothing was.
    return mClick;
  }

  @Nullable
  public LiveVoicePrepareVM getVm() {
    // Returns null before setVm has been called.
    return mVm;
  }

  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached. A fragment would
    // typically return it from its view creation method.
    return ViewDataBinding.<LiveVoicePrepareChooseFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_fragment, null, false, component);
  }

  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating against the fragment's container resolves the root's layout params while leaving
    // it unattached when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is the same as in the other paths, so every route produces one view structure.
    return ViewDataBinding.<LiveVoicePrepareChooseFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_fragment, root, attachToRoot, component);
  }

  public static LiveVoicePrepareChooseFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareChooseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type; the view must be the root of this same layout.
    return (LiveVoicePrepareChooseFragmentBinding)bind(component, view, R.layout.live_voice_prepare_choose_fragment);
  }
}
