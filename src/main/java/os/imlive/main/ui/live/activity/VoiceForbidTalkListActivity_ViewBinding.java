/*
 * Makes the back image of a VoiceForbidTalkListActivity call its onViewClick through a debouncing
 * listener, passing the tapped view. unbind removes that listener and throws IllegalStateException
 * on a second call.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceForbidTalkListActivity_ViewBinding implements Unbinder {
  private VoiceForbidTalkListActivity target;

  /**
   * Kept only so unbind can detach the back image's listener.
   */
  private View viewBaseHeadBack;

  @UiThread
  public VoiceForbidTalkListActivity_ViewBinding(VoiceForbidTalkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceForbidTalkListActivity_ViewBinding(final VoiceForbidTalkListActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if base_head_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.base_head_back, "method 'onViewClick'");
    viewBaseHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceForbidTalkListActivity target = this.target;
    // Clearing target here makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBaseHeadBack.setOnClickListener(null);
    viewBaseHeadBack = null;
  }
}
