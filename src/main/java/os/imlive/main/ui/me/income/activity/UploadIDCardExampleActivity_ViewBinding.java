// Generated code from Butter Knife (from UploadIDCardExampleActivity.java)
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class UploadIDCardExampleActivity_ViewBinding implements Unbinder {
  private UploadIDCardExampleActivity target;

  private View viewBackView;

  private View viewAgreementView;

  @UiThread
  public UploadIDCardExampleActivity_ViewBinding(final UploadIDCardExampleActivity target, View source) {
    this.target = target;

    View view;
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_view, "method 'onViewClicked'");
    viewAgreementView = view;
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
    UploadIDCardExampleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechat = null;

    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewAgreementView.setOnClickListener(null);
    viewAgreementView = null;
  }
}
