/*
 * Binds AnchorManageUserDialog's annotated views and click handler to the inflated layout. The
 * constructor finds each view by id, assigns it to the dialog's package-visible field, and gives
 * the seven clickable views a listener that forwards to onViewClick. It keeps its own references
 * to those seven views so their listeners can be detached later. ButterKnife.bind in the dialog
 * creates this object and returns it as the Unbinder, which onDestroyView calls once. unbind nulls
 * the dialog's nine view fields and clears every listener.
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

public class AnchorManageUserDialog_ViewBinding implements Unbinder {
  private AnchorManageUserDialog target;

  private View tvSetAdminView;

  private View tvForbidTalkView;

  private View tvKickedOutView;

  private View tvAddBlackView;

  private View tvMemberManageView;

  private View dismissView;

  private View actionView;

  @UiThread
  public AnchorManageUserDialog_ViewBinding(final AnchorManageUserDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the dialog's
    // field and method. A layout without member-management views would therefore fail at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tv_set_admin, "field 'tvSetAdmin' and method 'onViewClick'");
    // castView rejects a view that is not an AppCompatTextView.
    target.tvSetAdmin = Utils.castView(view, R.id.tv_set_admin, "field 'tvSetAdmin'", AppCompatTextView.class);
    tvSetAdminView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap triggers onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Dividers are stored only so initView can hide them and receive no click listener.
    target.lineSetAdmin = Utils.findRequiredView(source, R.id.line_set_admin, "field 'lineSetAdmin'");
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
    // The member-management row is bound both as a field, for its visibility, and as a click
    // target, for onMemberManageClick.
    view = Utils.findRequiredView(source, R.id.tv_member_manage, "field 'tvMemberManage' and method 'onViewClick'");
    target.tvMemberManage = Utils.castView(view, R.id.tv_member_manage, "field 'tvMemberManage'", AppCompatTextView.class);
    tvMemberManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineMemberManage = Utils.findRequiredView(source, R.id.line_member_manage, "field 'lineMemberManage'");
    // dismiss and action are click targets only, with no field in the dialog.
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
    AnchorManageUserDialog target = this.target;
    // A repeated call throws, which enforces exactly one unbind per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so initView or onViewClick must not run past
    // onDestroyView.
    target.tvSetAdmin = null;
    target.lineSetAdmin = null;
    target.tvForbidTalk = null;
    target.lineForbidTalk = null;
    target.tvKickedOut = null;
    target.tvAddBlack = null;
    target.lineKickedOut = null;
    target.tvMemberManage = null;
    target.lineMemberManage = null;

    // Clearing each listener removes the views' references back to the dialog before the stored
    // views are dropped.
    tvSetAdminView.setOnClickListener(null);
    tvSetAdminView = null;
    tvForbidTalkView.setOnClickListener(null);
    tvForbidTalkView = null;
    tvKickedOutView.setOnClickListener(null);
    tvKickedOutView = null;
    tvAddBlackView.setOnClickListener(null);
    tvAddBlackView = null;
    tvMemberManageView.setOnClickListener(null);
    tvMemberManageView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
