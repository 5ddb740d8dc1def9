/*
 * ButterKnife binding for LianMaiInviteDialog. The constructor looks up the dialog's views in the
 * inflated layout, fills its @BindView fields, and routes both invite buttons to its onClick,
 * which switches on the view id. It keeps the two button views so that unbind can remove their
 * listeners and clear every field. unbind may run only once.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LianMaiInviteDialog_ViewBinding implements Unbinder {
  private LianMaiInviteDialog target;

  private View btnInviteRejectView;

  private View btnInviteAcceptView;

  @UiThread
  public LianMaiInviteDialog_ViewBinding(final LianMaiInviteDialog target, View source) {
    this.target = target;

    // The description strings name the field or method, and appear in the error raised if a lookup
    // fails.
    target.tvLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_invite, "field 'tvLianMaiInvite'", AppCompatTextView.class);
    target.tvLianMaiAcceptInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_accept_invite, "field 'tvLianMaiAcceptInvite'", AppCompatTextView.class);
    View view;
    // findRequiredView throws when the id is absent, so the inflated layout must contain both
    // invite buttons.
    view = Utils.findRequiredView(source, R.id.btn_invite_reject, "field 'btnInviteReject' and method 'onClick'");
    target.btnInviteReject = Utils.castView(view, R.id.btn_invite_reject, "field 'btnInviteReject'", AppCompatImageView.class);
    btnInviteRejectView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first click
    // is handled, so a quick double tap does not send two answers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_accept, "field 'btnInviteAccept' and method 'onClick'");
    target.btnInviteAccept = Utils.castView(view, R.id.btn_invite_accept, "field 'btnInviteAccept'", AppCompatImageView.class);
    btnInviteAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llyAll = Utils.findRequiredViewAsType(source, R.id.lly_all, "field 'llyAll'", RelativeLayout.class);
    target.llyLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.lly_lian_mai_invite, "field 'llyLianMaiInvite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiInviteDialog target = this.target;
    // A second unbind throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLianMaiInvite = null;
    target.tvLianMaiAcceptInvite = null;
    target.btnInviteReject = null;
    target.btnInviteAccept = null;
    target.llyAll = null;
    target.llyLianMaiInvite = null;

    // The listeners are removed so these views stop referencing the dialog after unbinding.
    btnInviteRejectView.setOnClickListener(null);
    btnInviteRejectView = null;
    btnInviteAcceptView.setOnClickListener(null);
    btnInviteAcceptView = null;
  }
}
