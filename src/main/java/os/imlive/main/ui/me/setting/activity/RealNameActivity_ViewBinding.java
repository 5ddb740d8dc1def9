// Generated code from Butter Knife (from RealNameActivity.kt)
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View viewIdentitySendSmsTv;

  private View viewSubmitTv;

  private View viewIvBack;

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
    target.hasPhoneLl = Utils.findRequiredViewAsType(source, R.id.hasPhoneLl, "field 'hasPhoneLl'", LinearLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.llSms, "field 'llSms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.identitySendSmsTv, "field 'identitySendSmsTv' and method 'onViewClicked'");
    target.identitySendSmsTv = Utils.castView(view, R.id.identitySendSmsTv, "field 'identitySendSmsTv'", AppCompatTextView.class);
    viewIdentitySendSmsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", AppCompatTextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.identityEt = Utils.findRequiredViewAsType(source, R.id.identityEt, "field 'identityEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.userIdEt = Utils.findRequiredViewAsType(source, R.id.userIdEt, "field 'userIdEt'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.userIdTv, "field 'userIdTv'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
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
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.hasPhoneLl = null;
    target.phoneTv = null;
    target.llSms = null;
    target.identitySendSmsTv = null;
    target.submitTv = null;
    target.identityEt = null;
    target.nameEt = null;
    target.userIdEt = null;
    target.nameTv = null;
    target.userIdTv = null;
    target.tvError = null;

    viewIdentitySendSmsTv.setOnClickListener(null);
    viewIdentitySendSmsTv = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
