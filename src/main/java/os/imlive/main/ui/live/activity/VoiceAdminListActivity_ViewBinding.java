/*
 * Binds the back image and the left text of a VoiceAdminListActivity to its onViewClick(View)
 * handler, which receives the tapped view so it can tell them apart. No activity fields are set,
 * and both views are kept here only so that unbind can detach their listeners. The one-argument
 * constructor uses the window's decor view as the root.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceAdminListActivity_ViewBinding implements Unbinder {
  private VoiceAdminListActivity target;

  /**
   * Held only so unbind can clear this view's listener.
   */
  private View viewIvBack;

  private View viewTvAdd;

  @UiThread
  public VoiceAdminListActivity_ViewBinding(VoiceAdminListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceAdminListActivity_ViewBinding(final VoiceAdminListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    viewIvBack = view;
    // Both debouncing listeners pass the tapped view, so a single handler serves both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceAdminListActivity target = this.target;
    // target is nulled straight after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
