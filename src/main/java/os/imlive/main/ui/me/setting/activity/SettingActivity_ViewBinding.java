// Generated code from Butter Knife (from SettingActivity.kt)
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewIdBtnBack;

  private View viewAccountSecurity;

  private View viewLayAccount;

  private View viewTvSayHi;

  private View viewOpenNooMessageNotice;

  private View viewLayoutAboutApp;

  private View viewLayoutYouthPattern;

  private View viewLayoutClearCache;

  private View viewMTvCheckVersion;

  private View viewTvTest;

  private View viewTvSignOut;

  private View viewTvBlacklist;

  private View viewIdTvFeedBack;

  private View viewPrivacySetingTv;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.idBtnBack, "method 'onViewClicked'");
    viewIdBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_security, "method 'onViewClicked'");
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_account, "method 'onViewClicked'");
    viewLayAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSayHi, "method 'onViewClicked'");
    viewTvSayHi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openNooMessageNotice, "method 'onViewClicked'");
    viewOpenNooMessageNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAboutApp, "method 'onViewClicked'");
    viewLayoutAboutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutYouthPattern, "method 'onViewClicked'");
    viewLayoutYouthPattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClearCache, "method 'onViewClicked'");
    viewLayoutClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCheckVersion, "method 'onViewClicked'");
    viewMTvCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
    viewTvTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onViewClicked'");
    viewTvSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlacklist, "method 'onViewClicked'");
    viewTvBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idTvFeedBack, "method 'onViewClicked'");
    viewIdTvFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacySetingTv, "method 'onViewClicked'");
    viewPrivacySetingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIdBtnBack.setOnClickListener(null);
    viewIdBtnBack = null;
    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
    viewLayAccount.setOnClickListener(null);
    viewLayAccount = null;
    viewTvSayHi.setOnClickListener(null);
    viewTvSayHi = null;
    viewOpenNooMessageNotice.setOnClickListener(null);
    viewOpenNooMessageNotice = null;
    viewLayoutAboutApp.setOnClickListener(null);
    viewLayoutAboutApp = null;
    viewLayoutYouthPattern.setOnClickListener(null);
    viewLayoutYouthPattern = null;
    viewLayoutClearCache.setOnClickListener(null);
    viewLayoutClearCache = null;
    viewMTvCheckVersion.setOnClickListener(null);
    viewMTvCheckVersion = null;
    viewTvTest.setOnClickListener(null);
    viewTvTest = null;
    viewTvSignOut.setOnClickListener(null);
    viewTvSignOut = null;
    viewTvBlacklist.setOnClickListener(null);
    viewTvBlacklist = null;
    viewIdTvFeedBack.setOnClickListener(null);
    viewIdTvFeedBack = null;
    viewPrivacySetingTv.setOnClickListener(null);
    viewPrivacySetingTv = null;
  }
}
