/*
 * Connects the invitation-code layout to InvitationCodeActivity. It stores the code field and the
 * done button in the activity's fields, and sends both the done button and a second view to
 * onClick through debouncing listeners. unbind may run only once: it clears the two fields and
 * removes both listeners.
 */
package os.imlive.main.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

import os.imlive.main.ui.widget.MyEditText;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  private View view7f090ee9;

  private View view7f090fc3;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // The decor view is a valid search root only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", MyEditText.class);
    // The done button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", AppCompatTextView.class);
    view7f090ee9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click target. onClick treats this id as the skip action.
    view = Utils.findRequiredView(source, 2131300291, "method 'onClick'");
    view7f090fc3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvitationCode = null;
    target.tvDone = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f090ee9.setOnClickListener(null);
    view7f090ee9 = null;
    view7f090fc3.setOnClickListener(null);
    view7f090fc3 = null;
  }
}
