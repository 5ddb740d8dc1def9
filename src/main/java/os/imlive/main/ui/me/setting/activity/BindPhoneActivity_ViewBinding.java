/*
 * Connects a BindPhoneActivity to its layout. It finds the country code text, phone and SMS code
 * inputs, send-SMS text and bind button, and stores them in the activity's fields. Clicks on five
 * views, including the back icon and an extra click area, all go to the activity's onViewClicked
 * with the clicked view. Each clickable view is also kept here so unbind can detach its listener
 * after clearing the activity's fields, and unbind may run only once.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private BindPhoneActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the back and extra click
   * views have no field in the activity.
   */
  private View countryCodeTvView;

  private View sendPhoneSmsTvView;

  private View sureBtnView;

  private View backView;

  private View extraClickView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content and the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'countryCodeTv' and method 'onViewClicked'");
    target.countryCodeTv = Utils.castView(view, R.id.tv_country_code, "field 'countryCodeTv'", AppCompatTextView.class);
    countryCodeTvView = view;
    // The debouncing listener lets one click through and ignores further clicks until it is
    // re-enabled, so a fast double tap on a view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'sendPhoneSmsTv' and method 'onViewClicked'");
    target.sendPhoneSmsTv = Utils.castView(view, R.id.tv_send_sms, "field 'sendPhoneSmsTv'", AppCompatTextView.class);
    sendPhoneSmsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'smsCodeEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.btn_bind_phone, "field 'sureBtn'", AppCompatTextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extra_click_view, "method 'onViewClicked'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails at once instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeTv = null;
    target.phoneEt = null;
    target.sendPhoneSmsTv = null;
    target.smsCodeEt = null;
    target.sureBtn = null;

    // Removing the listener drops the anonymous class, which captured the activity in the
    // constructor.
    countryCodeTvView.setOnClickListener(null);
    countryCodeTvView = null;
    sendPhoneSmsTvView.setOnClickListener(null);
    sendPhoneSmsTvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
