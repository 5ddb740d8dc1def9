/*
 * Shows the app's about page: version and build text, a fixed company and license line, and links
 * to the agreements. ButterKnife binds onViewClicked, which dispatches on the clicked view's id to
 * close the screen, open customer service, or open a WebViewActivity with an agreement URL from
 * UrlConfig.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import butterknife.ButterKnife
import butterknife.OnClick
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.goCustomer
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.AppUtil

class AboutActivity : BaseActivity() {

    /**
     * Looked up lazily and nullable, so the text assignments below are skipped if the layout lacks
     * these views.
     */
    private val versionTv: AppCompatTextView? by lazy { findViewById(R.id.versionTv) }
    private val tvCompany: AppCompatTextView? by lazy { findViewById(R.id.tv_company) }

    override fun getLayoutID(): Int {
        return R.layout.fragment_about
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }

    override fun initViews() {
        // Binding here connects onViewClicked to the layout's views; without it the back button
        // and links do nothing.
        ButterKnife.bind(this)

        val versionName = AppUtil.getVersionName(this)
        val versionCode = AppUtil.getVersionCode(this)
        // Combines the version name and code with a fixed build time; for example, 1.2.0 and 35
        // give "1.2.0 build(35)" followed by that time.
        val buildInfo = "$versionName build($versionCode) 2026-02-05 19:31"
        versionTv?.text = buildInfo
    }

    override fun loadData() {
        val company = StringBuilder()
            .append("样例传媒集团")
            .append("  ")
            .append("示例许可（0000）0000-000号")
            .toString()
        tvCompany?.text = company
    }

    @OnClick
    fun onViewClicked(view: View) {
        // Ids without a branch fall through, and nothing happens.
        when (view.id) {
            R.id.backImg -> finish()
            R.id.iv_service -> {
                goCustomer()
            }
            // Each agreement id opens WebViewActivity on top of this screen without finishing it,
            // so back returns here.
            R.id.tv_agreement_user -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        UrlConfig.getUserAgreement()
                    )
                )
            }
            R.id.tv_agreement_privacy -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        UrlConfig.getPrivacyPolicy()
                    )
                )
            }
            R.id.tv_agreement_privacy_third -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        UrlConfig.getPrivacyPolicy3rd()
                    )
                )
            }
            R.id.tv_agreement_privacy_self -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        UrlConfig.getPrivacyPolicySelf()
                    )
                )
            }
            R.id.tv_agreement_lottery -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        UrlConfig.getLotteryStandard()
                    )
                )
            }
        }
    }
}
