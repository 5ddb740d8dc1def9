/*
 * Shows the identity card upload example screen, with a tip text built from a stored customer
 * contact value and links back or to the privacy policy.
 */
package os.imlive.main.ui.me.income.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseActivity;

public class UploadIDCardExampleActivity extends BaseActivity {

  @BindView(R.id.tv_wechat)
  TextView tvWechat;

  @Override
  public void initVariables(@Nullable Bundle savedInstanceState) {
  }

  @Override
  public void initViews() {
    ButterKnife.bind(this);
  }

  @Override
  public void loadData() {
    // The stored value is inserted into the auth_example_tip format string; writing to tvWechat
    // needs initViews to have bound the view first.
    String wechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(this);
    String tip = this.getResources().getString(R.string.auth_example_tip);
    String tag = String.format(tip, wechat);
    tvWechat.setText(tag);
  }

  /**
   * The agreement view here opens the privacy policy, while the upload screen's agreement view
   * opens the clearing agreement.
   */
  @OnClick({R.id.back_view, R.id.agreement_view})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_view:
        finish();
        break;
      case R.id.agreement_view:
        startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()));
        break;
    }
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_upload_id_card_example;
  }
}
