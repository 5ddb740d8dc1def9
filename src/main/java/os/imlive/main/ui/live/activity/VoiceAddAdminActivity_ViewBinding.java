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
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvFans;

  private View viewTvFollow;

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
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    viewIvBack = view;
    // Each debouncing listener forwards the tapped view, so all four share the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFans, "method 'onViewClick'");
    viewTvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollow, "method 'onViewClick'");
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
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
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvFans.setOnClickListener(null);
    viewTvFans = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
  }
}
