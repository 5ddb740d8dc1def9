/*
 * Gives access to the single FrameLayout of the voice live preparation screen, together with one
 * bindable variable named click that holds the screen's activity. The inflate and bind methods go
 * through ViewDataBinding, which returns a concrete subclass. That subclass implements setClick
 * and decides what storing the variable does. getClick only reads the protected field that the
 * subclass writes.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity;

public abstract class LiveVoicePrepareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flParent;

  /**
   * Protected so that the subclass's setter can write it directly; read through getClick.
   */
  @Bindable
  protected LiveVoicePrepareActivity mClick;

  /**
   * Takes only the root container, because the layout has no other referenced views.
   */
  public LiveVoicePrepareActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
  }

  /**
   * Left abstract so that the concrete binding defines how setting the variable affects the
   * binding.
   */
  public abstract void setClick(@Nullable LiveVoicePrepareActivity click);

  @Nullable
  public LiveVoicePrepareActivity getClick() {
    // Returns null until setClick has been called with an instance.
    return mClick;
  }

  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to anything and has no parent layout params. An activity
    // would typically pass it to setContentView.
    return ViewDataBinding.<LiveVoicePrepareActivityBinding>inflateInternal(inflater, R.layout.live_voice_prepare_activity, null, false, component);
  }

  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same layout, inflated against a known parent so that its layout params are resolved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All paths here share one layout id, so the view structure never varies.
    return ViewDataBinding.<LiveVoicePrepareActivityBinding>inflateInternal(inflater, R.layout.live_voice_prepare_activity, root, attachToRoot, component);
  }

  public static LiveVoicePrepareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type; the view must be the root of this layout.
    return (LiveVoicePrepareActivityBinding)bind(component, view, R.layout.live_voice_prepare_activity);
  }
}
