// Generated code from Butter Knife (from BindPhoneActivity.java)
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
  private BindPhoneActivity target;

  private View viewTvSendSms;

  private View viewTvCountryCode;

  private View viewBtnBindPhone;

  private View viewIvBack;

  private View viewKeyboardDoneTv;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'smsCodeEt'", MyEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'sendPhoneSmsTv' and method 'onViewClicked'");
    target.sendPhoneSmsTv = Utils.castView(view, R.id.tv_send_sms, "field 'sendPhoneSmsTv'", AppCompatTextView.class);
    viewTvSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'countryCodeTv' and method 'onViewClicked'");
    target.countryCodeTv = Utils.castView(view, R.id.tv_country_code, "field 'countryCodeTv'", AppCompatTextView.class);
    viewTvCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.btn_bind_phone, "field 'sureBtn'", AppCompatTextView.class);
    viewBtnBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_done_tv, "method 'onViewClicked'");
    viewKeyboardDoneTv = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsCodeEt = null;
    target.phoneEt = null;
    target.sendPhoneSmsTv = null;
    target.countryCodeTv = null;
    target.sureBtn = null;

    viewTvSendSms.setOnClickListener(null);
    viewTvSendSms = null;
    viewTvCountryCode.setOnClickListener(null);
    viewTvCountryCode = null;
    viewBtnBindPhone.setOnClickListener(null);
    viewBtnBindPhone = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewKeyboardDoneTv.setOnClickListener(null);
    viewKeyboardDoneTv = null;
  }
}
