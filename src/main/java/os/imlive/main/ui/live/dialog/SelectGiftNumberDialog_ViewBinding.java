/*
 * Connects the gift-number dialog's layout to its fields and sends taps on the confirm button, the
 * close icon and the number row to onViewClicked. unbind undoes every step and may run only once
 * per binding.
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

public class SelectGiftNumberDialog_ViewBinding implements Unbinder {
  private SelectGiftNumberDialog target;

  /**
   * The clicked views are kept so unbind can remove their listeners; ivClose and llNumber get no
   * field on the dialog.
   */
  private View tvSureView;

  private View closeView;

  private View numberView;

  @UiThread
  public SelectGiftNumberDialog_ViewBinding(SelectGiftNumberDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", AppCompatTextView.class);
    tvSureView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap
    // calls onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.llNumber, "method 'onViewClicked'");
    numberView = view;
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
    SelectGiftNumberDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields and listeners to null keeps the dialog and its views from holding on to
    // each other after the view is destroyed.
    target.rvList = null;
    target.tvNumber = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    numberView.setOnClickListener(null);
    numberView = null;
  }
}
