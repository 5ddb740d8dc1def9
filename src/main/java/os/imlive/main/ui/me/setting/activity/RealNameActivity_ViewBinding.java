/*
 * Binds RealNameActivity's phone, name, user-id and identity views, and routes four clickable
 * views to its one onViewClicked. The constructor assigns each field from the decor view or the
 * given root. The send-SMS, submit and content views serve as both fields and click targets, while
 * iv_back is a click target only. unbind nulls every field and listener once and rejects a second
 * call.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * These four references exist only so unbind can detach their listeners.
   */
  private View viewIdentitySendSmsTv;

  private View viewSubmitTv;

  private View viewContentLl;

  private View viewIvBack;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findOptionalViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.hasPhoneLl = Utils.findOptionalViewAsType(source, R.id.has_phone_ll, "field 'hasPhoneLl'", LinearLayout.class);
    target.identityEt = Utils.findOptionalViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
    // identity_send_sms_tv is looked up once and used both as the identitySendSmsTv field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.identity_send_sms_tv, "method 'onViewClicked'");
    target.identitySendSmsTv = Utils.castView(view, R.id.identity_send_sms_tv, "field 'identitySendSmsTv'", AppCompatTextView.class);
    viewIdentitySendSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameEt = Utils.findOptionalViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameTv = Utils.findOptionalViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.userIdEt = Utils.findOptionalViewAsType(source, R.id.user_id_et, "field 'userIdEt'", EditText.class);
    target.userIdTv = Utils.findOptionalViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    // submit_tv follows the same pattern: one lookup serves both the submitTv field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", AppCompatTextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // content_ll, a whole container, is clickable, so taps anywhere on it that no child handles
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
    target.contentLl = Utils.castView(view, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    viewContentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSms = Utils.findOptionalViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.tvError = Utils.findOptionalViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // iv_back has no field; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views from the torn-down layout.
    target.phoneTv = null;
    target.hasPhoneLl = null;
    target.identityEt = null;
    target.identitySendSmsTv = null;
    target.nameEt = null;
    target.nameTv = null;
    target.userIdEt = null;
    target.userIdTv = null;
    target.submitTv = null;
    target.contentLl = null;
    target.llSms = null;
    target.tvError = null;

    // Listeners are removed after the fields are nulled. They capture target, so dropping them
    // breaks the last link from the views back to the activity.
    viewIdentitySendSmsTv.setOnClickListener(null);
    viewIdentitySendSmsTv = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewContentLl.setOnClickListener(null);
    viewContentLl = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
