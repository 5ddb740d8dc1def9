/*
 * Wires SuperRedPacketDialog's five view fields from an inflated view and routes taps on ivGot and
 * ivOpen to its onViewClicked through debouncing listeners. It keeps those two clickable views so
 * unbind can detach their listeners and clear every field it set. unbind may run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class SuperRedPacketDialog_ViewBinding implements Unbinder {
  private SuperRedPacketDialog target;

  /**
   * The ivGot view, kept only so unbind can remove its click listener.
   */
  private View view7f0907a8;

  /**
   * The ivOpen view, kept for the same reason.
   */
  private View view7f0907eb;

  @UiThread
  public SuperRedPacketDialog_ViewBinding(final SuperRedPacketDialog target, View source) {
    this.target = target;

    View view;
    target.rlyOpen = Utils.findRequiredViewAsType(source, R.id.rlyOpen, "field 'rlyOpen'", RelativeLayout.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rlyClose, "field 'rlyClose'", RelativeLayout.class);
    target.llyResult = Utils.findRequiredViewAsType(source, R.id.llyResult, "field 'llyResult'", LinearLayout.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, R.id.llyAmount, "field 'llyAmount'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGot, "method 'onViewClicked'");
    view7f0907a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOpen, "method 'onViewClicked'");
    view7f0907eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperRedPacketDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields is why the dialog null-checks llyAmount when its animation ends
    // after the view is gone.
    target.rlyOpen = null;
    target.rlyClose = null;
    target.llyResult = null;
    target.llyAmount = null;
    target.tvAmount = null;

    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
    view7f0907eb.setOnClickListener(null);
    view7f0907eb = null;
  }
}
