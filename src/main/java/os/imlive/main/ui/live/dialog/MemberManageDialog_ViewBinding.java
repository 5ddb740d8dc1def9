/*
 * Wires four clickable views of a MemberManageDialog layout to its onViewClick through debounced
 * listeners. Each view is kept so unbind can detach its listener. No dialog fields are assigned.
 * The binding is built once on the UI thread, and unbind may run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MemberManageDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private MemberManageDialog target;

  private View viewAdmin;

  private View viewBlack;

  private View viewKicking;

  private View viewProhibitTalk;

  @UiThread
  public MemberManageDialog_ViewBinding(MemberManageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming onViewClick, if this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_admin, "method 'onViewClick'");
    viewAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views call the same handler, which switches on the view id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black, "method 'onViewClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prohibit_talk, "method 'onViewClick'");
    viewKicking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kicking, "method 'onViewClick'");
    viewProhibitTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unlike the other bindings, nothing on the dialog is nulled here, because this binding
    // assigns no fields.
    target = null;


    // Detaching drops each listener's captured reference to the dialog.
    viewAdmin.setOnClickListener(null);
    viewAdmin = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewKicking.setOnClickListener(null);
    viewKicking = null;
    viewProhibitTalk.setOnClickListener(null);
    viewProhibitTalk = null;
  }
}
