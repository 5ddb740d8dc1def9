/*
 * Wires six views of MyPcoinActivity to its single onViewClicked method and removes that wiring on
 * unbind. The constructor finds each view under the root, keeps it in a field and gives it a
 * debouncing click listener. unbind clears the target, every listener and every field, and may run
 * only once. All six views share one handler, so onViewClicked has to tell them apart by the view
 * it receives.
 */
package os.imlive.main.ui.me.wallet.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyPcoinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private MyPcoinActivity target;

  /**
   * Each view field exists only so unbind can remove that view's listener later.
   */
  private View view7f090284;

  private View view7f09031a;

  private View view7f0908e4;

  private View view7f090b1c;

  private View view7f0907fc;

  private View view7f0902f8;

  @UiThread
  public MyPcoinActivity_ViewBinding(MyPcoinActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPcoinActivity_ViewBinding(final MyPcoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an exception quoting this method description when the id is absent.
    // A layout that drops one of these views therefore fails as soon as the screen binds.
    view = Utils.findRequiredView(source, 2131296900, "method 'onViewClicked'");
    view7f090284 = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, which absorbs double taps.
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
    view = Utils.findRequiredView(source, 2131298300, "method 'onViewClicked'");
    view7f0907fc = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener frees the anonymous class that captures target, so the views stop
    // keeping the activity reachable.
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f0908e4.setOnClickListener(null);
    view7f0908e4 = null;
    view7f090b1c.setOnClickListener(null);
    view7f090b1c = null;
    view7f0907fc.setOnClickListener(null);
    view7f0907fc = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
  }
}
