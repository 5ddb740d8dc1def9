/*
 * Connects PhoneSMSLoginActivity's view fields and its onClick handler to the views under a root
 * view. The constructor looks up each annotated view and stores it in the activity's field. Each
 * clickable view gets a DebouncingOnClickListener that forwards to onClick, and the binding keeps
 * its own reference to that view. unbind uses those references to remove the listeners, clears the
 * activity's fields, and may be called only once.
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

public class PhoneSMSLoginActivity_ViewBinding implements Unbinder {
  private PhoneSMSLoginActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View countryCodeView;

  private View sendSmsView;

  private View loginView;

  private View closeView;

  private View hideInputView;

  @UiThread
  public PhoneSMSLoginActivity_ViewBinding(PhoneSMSLoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSMSLoginActivity_ViewBinding(final PhoneSMSLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", MyEditText.class);
    // findRequiredView fails when the id is missing, and its message names both the field and the
    // method that depend on the view.
    view = Utils.findRequiredView(source, R.id.country_code_tv, "field 'mCountryCodeTv' and method 'onClick'");
    target.mCountryCodeTv = Utils.castView(view, R.id.country_code_tv, "field 'mCountryCodeTv'", AppCompatTextView.class);
    countryCodeView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, R.id.sms_code_edt, "field 'mSMSCodeEdt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms_tv, "field 'mSendSMSTv' and method 'onClick'");
    target.mSendSMSTv = Utils.castView(view, R.id.send_sms_tv, "field 'mSendSMSTv'", AppCompatTextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = Utils.castView(view, R.id.login_tv, "field 'mLoginTv'", AppCompatTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close and hide-input views only get a click listener; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_input_tv, "method 'onClick'");
    hideInputView = view;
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
    PhoneSMSLoginActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, which is why its timer and focus callbacks
    // check for null.
    target.phoneEt = null;
    target.mCountryCodeTv = null;
    target.mSMSCodeEdt = null;
    target.mSendSMSTv = null;
    target.mLoginTv = null;

    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    hideInputView.setOnClickListener(null);
    hideInputView = null;
  }
}
