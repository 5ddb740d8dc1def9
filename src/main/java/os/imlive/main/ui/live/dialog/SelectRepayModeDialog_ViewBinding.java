/*
 * Connects the repay-mode dialog's list and confirm button to its fields and sends taps on the
 * confirm button and the close icon to onViewClicked. unbind reverses every step and may be called
 * only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class SelectRepayModeDialog_ViewBinding implements Unbinder {
  private SelectRepayModeDialog target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View tvSureView;

  private View closeView;

  @UiThread
  public SelectRepayModeDialog_ViewBinding(SelectRepayModeDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", AppCompatTextView.class);
    tvSureView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    closeView = view;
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
    SelectRepayModeDialog target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields and listeners are set to null so the dialog and its views do not hold on to each
    // other after the view is destroyed.
    target.rvList = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
