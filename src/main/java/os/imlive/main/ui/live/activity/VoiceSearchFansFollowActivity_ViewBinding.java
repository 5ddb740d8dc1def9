/*
 * Hooks the back image of a VoiceSearchFansFollowActivity to its onCancel handler, passing the
 * tapped view through a debouncing listener. unbind clears the listener and throws
 * IllegalStateException if it is called again.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceSearchFansFollowActivity_ViewBinding implements Unbinder {
  private VoiceSearchFansFollowActivity target;

  /**
   * Kept only so unbind can clear the back image's listener.
   */
  private View viewBackImg;

  @UiThread
  public VoiceSearchFansFollowActivity_ViewBinding(VoiceSearchFansFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSearchFansFollowActivity_ViewBinding(final VoiceSearchFansFollowActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names onCancel, the handler this id is bound to, for the error reported when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onCancel'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSearchFansFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared immediately, so a second unbind fails at the check above.
    this.target = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
