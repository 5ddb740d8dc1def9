/*
 * Sends taps on a VoiceSettingActivity's back image to its onViewClicked(View) handler through a
 * debouncing listener. unbind detaches the listener and throws IllegalStateException if it runs a
 * second time.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceSettingActivity_ViewBinding implements Unbinder {
  private VoiceSettingActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View viewLayBack;

  @UiThread
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layBack, "method 'onViewClicked'");
    viewLayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, since this screen's handler takes a View argument.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any repeated unbind throw.
    this.target = null;

    viewLayBack.setOnClickListener(null);
    viewLayBack = null;
  }
}
