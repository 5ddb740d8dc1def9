// Generated code from Butter Knife (from WalletActivity.kt)
package os.imlive.main.ui.me.wallet.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewRlBack;

  private View viewToolbarFun;

  private View viewMBtnRecharge;

  private View viewMTvRechargeContact;

  private View viewMTvChargeAgreement;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_fun, "method 'onViewClicked'");
    viewToolbarFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_recharge, "method 'onViewClicked'");
    viewMBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_recharge_contact, "method 'onViewClicked'");
    viewMTvRechargeContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_charge_agreement, "method 'onViewClicked'");
    viewMTvChargeAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewToolbarFun.setOnClickListener(null);
    viewToolbarFun = null;
    viewMBtnRecharge.setOnClickListener(null);
    viewMBtnRecharge = null;
    viewMTvRechargeContact.setOnClickListener(null);
    viewMTvRechargeContact = null;
    viewMTvChargeAgreement.setOnClickListener(null);
    viewMTvChargeAgreement = null;
  }
}
