// Generated code from Butter Knife (from AboutActivity.kt)
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewBackImg;

  private View viewIvService;

  private View viewTvAgreementUser;

  private View viewTvAgreementPrivacy;

  private View viewTvAgreementPrivacyThird;

  private View viewTvAgreementPrivacySelf;

  private View viewTvAgreementLottery;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_user, "method 'onViewClicked'");
    viewTvAgreementUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_privacy, "method 'onViewClicked'");
    viewTvAgreementPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_privacy_third, "method 'onViewClicked'");
    viewTvAgreementPrivacyThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_privacy_self, "method 'onViewClicked'");
    viewTvAgreementPrivacySelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_lottery, "method 'onViewClicked'");
    viewTvAgreementLottery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    viewTvAgreementUser.setOnClickListener(null);
    viewTvAgreementUser = null;
    viewTvAgreementPrivacy.setOnClickListener(null);
    viewTvAgreementPrivacy = null;
    viewTvAgreementPrivacyThird.setOnClickListener(null);
    viewTvAgreementPrivacyThird = null;
    viewTvAgreementPrivacySelf.setOnClickListener(null);
    viewTvAgreementPrivacySelf = null;
    viewTvAgreementLottery.setOnClickListener(null);
    viewTvAgreementLottery = null;
  }
}
