/*
 * Connects five views of WalletActivity to its one onViewClicked handler and disconnects them on
 * unbind. Each view is found by id under the root, kept in a field and given a debouncing
 * listener. unbind nulls the target first and then drops every listener and field, so it works
 * only once.
 */
package os.imlive.main.ui.me.wallet.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Kept only so unbind can reach the view again to remove its listener.
   */
  private View view7f090284;

  private View view7f09031a;

  private View view7f0908e4;

  private View view7f090b1c;

  private View view7f0902f8;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the root, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so the activity layout must
    // contain all five views.
    view = Utils.findRequiredView(source, 2131296900, "method 'onViewClicked'");
    view7f090284 = view;
    // Debouncing discards a click that comes in while another is still being processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297050, "method 'onViewClicked'");
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298532, "method 'onViewClicked'");
    view7f0908e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131299100, "method 'onViewClicked'");
    view7f090b1c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297016, "method 'onViewClicked'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice is rejected by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners lets the views drop their references to the activity.
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f0908e4.setOnClickListener(null);
    view7f0908e4 = null;
    view7f090b1c.setOnClickListener(null);
    view7f090b1c = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
  }
}
