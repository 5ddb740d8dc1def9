/*
 * Wires AddWishListDialog's views to its fields and its click handler. The constructor looks up
 * the three selection labels and the save text by id with a type check, then routes clicks on
 * save, close and the three selection rows to onViewClicked. Each click target is kept so unbind
 * can remove its listener. unbind clears the fields and listeners and may run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class AddWishListDialog_ViewBinding implements Unbinder {
  private AddWishListDialog target;

  private View viewClose;

  private View viewSelectGift;

  private View viewSelectNumber;

  private View viewSelectRepayMode;

  private View viewSave;

  @UiThread
  public AddWishListDialog_ViewBinding(final AddWishListDialog target, View source) {
    this.target = target;

    View view;
    target.tvSelectGift = Utils.findRequiredViewAsType(source, R.id.tv_select_gift, "field 'tvSelectGift'", AppCompatTextView.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", AppCompatTextView.class);
    target.tvSelectRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_select_repay_mode, "field 'tvSelectRepayMode'", AppCompatTextView.class);
    // tv_save is both a bound field and a click target, so the one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", AppCompatTextView.class);
    viewSave = view;
    // The debouncing listener ignores clicks that follow too closely on one another, so a double
    // tap cannot trigger two saves or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_gift, "method 'onViewClicked'");
    viewSelectGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_number, "method 'onViewClicked'");
    viewSelectNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_repay_mode, "method 'onViewClicked'");
    viewSelectRepayMode = view;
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
    AddWishListDialog target = this.target;
    // A second unbind throws. The dialog calls it only from onDestroyView, and only after a bind
    // has happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectGift = null;
    target.tvSelectNumber = null;
    target.tvSelectRepayMode = null;
    target.tvSave = null;

    // Removing the listeners stops the views from holding a reference to the dialog once it is
    // unbound.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSelectGift.setOnClickListener(null);
    viewSelectGift = null;
    viewSelectNumber.setOnClickListener(null);
    viewSelectNumber = null;
    viewSelectRepayMode.setOnClickListener(null);
    viewSelectRepayMode = null;
  }
}
