/*
 * Connects the inflated layout to AdminManageUserDialog's annotated fields and click handler. The
 * constructor looks up each view by id, assigns it to the dialog's package-visible field, and
 * gives the clickable views a listener that forwards to onViewClick. It keeps its own references
 * to those clickable views so unbind can detach their listeners later. ButterKnife.bind in the
 * dialog creates this object and returns it as the Unbinder. unbind then clears both the dialog's
 * fields and the listeners, and may run only once.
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

public class AdminManageUserDialog_ViewBinding implements Unbinder {
  private AdminManageUserDialog target;

  private View tvSetAdminView;

  private View tvForbidTalkView;

  private View tvKickedOutView;

  private View tvAddBlackView;

  private View dismissView;

  private View actionView;

  @UiThread
  public AdminManageUserDialog_ViewBinding(final AdminManageUserDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_set_admin, "field 'tvSetAdmin' and method 'onViewClick'");
    // castView fails if the found view is not an AppCompatTextView, so the layout must use that
    // type for this id.
    target.tvSetAdmin = Utils.castView(view, R.id.tv_set_admin, "field 'tvSetAdmin'", AppCompatTextView.class);
    tvSetAdminView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Divider lines are only stored for visibility changes and get no click listener.
    target.liveSetAdmin = Utils.findRequiredView(source, R.id.line_set_admin, "field 'liveSetAdmin'");
    view = Utils.findRequiredView(source, R.id.tv_forbid_talk, "field 'tvForbidTalk' and method 'onViewClick'");
    target.tvForbidTalk = Utils.castView(view, R.id.tv_forbid_talk, "field 'tvForbidTalk'", AppCompatTextView.class);
    tvForbidTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineForbidTalk = Utils.findRequiredView(source, R.id.line_forbid_talk, "field 'lineForbidTalk'");
    view = Utils.findRequiredView(source, R.id.tv_kicked_out, "field 'tvKickedOut' and method 'onViewClick'");
    target.tvKickedOut = Utils.castView(view, R.id.tv_kicked_out, "field 'tvKickedOut'", AppCompatTextView.class);
    tvKickedOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_black, "field 'tvAddBlack' and method 'onViewClick'");
    target.tvAddBlack = Utils.castView(view, R.id.tv_add_black, "field 'tvAddBlack'", AppCompatTextView.class);
    tvAddBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineKickedOut = Utils.findRequiredView(source, R.id.line_kicked_out, "field 'lineKickedOut'");
    // dismiss and action have no field in the dialog; they exist only as click targets, so only
    // this binding holds them.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onViewClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action, "method 'onViewClick'");
    actionView = view;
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
    AdminManageUserDialog target = this.target;
    // A second call throws instead of passing silently, so each bind must be matched by exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so initView or onViewClick must not run after
    // onDestroyView.
    target.tvSetAdmin = null;
    target.liveSetAdmin = null;
    target.tvForbidTalk = null;
    target.lineForbidTalk = null;
    target.tvKickedOut = null;
    target.tvAddBlack = null;
    target.lineKickedOut = null;

    // Removing the listeners cuts the path from the views back to the dialog.
    tvSetAdminView.setOnClickListener(null);
    tvSetAdminView = null;
    tvForbidTalkView.setOnClickListener(null);
    tvForbidTalkView = null;
    tvKickedOutView.setOnClickListener(null);
    tvKickedOutView = null;
    tvAddBlackView.setOnClickListener(null);
    tvAddBlackView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
