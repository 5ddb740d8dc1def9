/*
 * Attaches one debounced click listener to PrivacyActivity's iv_back, forwarding taps to its
 * onViewClicked. unbind detaches it once and throws if it is called again.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View viewIvBack;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // No fields are bound, so the only cleanup is dropping the listener, which holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
