/*
 * Routes taps on a VoiceKickingListActivity's back image to its onViewClick with the tapped view,
 * through a debouncing listener. unbind detaches the listener and rejects a second call with
 * IllegalStateException.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceKickingListActivity_ViewBinding implements Unbinder {
  private VoiceKickingListActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View viewRlyBack;

  @UiThread
  public VoiceKickingListActivity_ViewBinding(VoiceKickingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceKickingListActivity_ViewBinding(final VoiceKickingListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onViewClick'");
    viewRlyBack = view;
    // Rapid repeat taps are dropped by the debouncing listener before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceKickingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target right after the check turns a repeated unbind into an exception.
    this.target = null;

    viewRlyBack.setOnClickListener(null);
    viewRlyBack = null;
  }
}
