/*
 * Wires four views of VoiceAddAdminActivity to a single handler, onViewClick: the back image, the
 * finish text, the invite text and the search icon. The handler receives the tapped view so it can
 * tell the four apart. No activity fields are set; the binding keeps the four views itself so that
 * unbind can detach their listeners. The one-argument constructor uses the window's decor view as
 * the root, and unbind throws if it is called twice.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceAddAdminActivity_ViewBinding implements Unbinder {
  private VoiceAddAdminActivity target;

  /**
   * Each of these view references exists only so unbind can remove that view's listener.
   */
  private View viewBackImg;

  private View viewFinishTv;

  private View viewInviteTv;

  private View viewSearchIv;

  @UiThread
  public VoiceAddAdminActivity_ViewBinding(VoiceAddAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceAddAdminActivity_ViewBinding(final VoiceAddAdminActivity target, View source) {
    this.target = target;

    // One local is reused for all four lookups; each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // The description names the method, not a field, because only a listener is bound for this id.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    viewBackImg = view;
    // Each debouncing listener forwards the tapped view p0, so all four share the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onViewClick'");
    viewFinishTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv, "method 'onViewClick'");
    viewInviteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClick'");
    viewSearchIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceAddAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws before it reaches the null view fields
    // below.
    this.target = null;

    // Removing each listener releases the activity that the anonymous listener captured.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewFinishTv.setOnClickListener(null);
    viewFinishTv = null;
    viewInviteTv.setOnClickListener(null);
    viewInviteTv = null;
    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
  }
}
