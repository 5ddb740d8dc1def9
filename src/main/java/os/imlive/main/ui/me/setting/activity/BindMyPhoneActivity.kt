/*
 * Lets the user bind a phone number, either by opening BindPhoneActivity or through the one-tap
 * button, which first requires the agreement checkbox to be ticked. All clickable views registered
 * in initViews share this activity as their listener, and onClick routes each tap by view id. The
 * two text links open the user agreement and the privacy policy in WebViewActivity. A
 * QuickLoginTokenListener stores a received access token and token pair in public fields.
 */
package os.imlive.main.ui.me.setting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import os.imlive.framework.utils.ToastUtils
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.vm.UserViewModel

/**
 * Being its own OnClickListener, this activity handles every view registered in initViews inside
 * onClick.
 */
class BindMyPhoneActivity : BaseActivity(), View.OnClickListener {
    private val mImvBack by lazy { findViewById<ImageView>(R.id.imv_back) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mTvPhoneNum by lazy { findViewById<TextView>(R.id.tv_phone_num) }
    private val mTvService by lazy { findViewById<TextView>(R.id.tv_service) }
    private val mBtBandingOther by lazy { findViewById<HTextView>(R.id.bt_banding_other) }
    private val mBtBanding by lazy { findViewById<HTextView>(R.id.bt_banding) }
    private val mCkView by lazy { findViewById<CheckBox>(R.id.ck_view) }
    private val mTvServiceProtocol by lazy { findViewById<TextView>(R.id.tv_service_protocol) }
    private val mTvProtocol by lazy { findViewById<TextView>(R.id.tv_protocol) }

    val userViewModel by lazy { UserViewModel() }
    /**
     * Both token fields stay null until onGetTokenSuccess runs, and that callback sets them
     * together from its arguments.
     */
    var YDToken: String? = null
    var YDAccessToken: String? = null

    @SuppressLint("MissingPermission")
    override fun initViews() {
        mImvBack.setOnClickListener(this)
        mBtBandingOther.setOnClickListener(this)
        mBtBanding.setOnClickListener(this)

        mTvServiceProtocol.setOnClickListener(this)
        mTvProtocol.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when (view?.id) {
            R.id.imv_back -> {
                onBackPressed()
            }
            R.id.bt_banding_other -> {
                startActivity(Intent(this,BindPhoneActivity::class.java))
            }
            R.id.bt_banding -> {
                // With the box unticked, a toast is shown and the handler returns at once.
                if (!mCkView.isChecked) {
                    ToastUtils.show("请勾选同意后再操作")
                    return;
                }
            }
            R.id.tv_service_protocol -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this, UrlConfig.getUserAgreement()
                    )
                )
            }
            R.id.tv_protocol -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this, UrlConfig.getPrivacyPolicy()
                    )
                )
            }
        }
    }

    val listener: QuickLoginTokenListener = object : QuickLoginTokenListener {
        override fun onGetTokenSuccess(accessToken: String?, token: String?) {
            // Success overwrites both fields, even when the callback passes null values.
            YDAccessToken = accessToken
            YDToken = token
        }

        // An error leaves any previously stored tokens unchanged.
        override fun onGetTokenError(accessToken: String?, code: Int, msg: String?) {
        }
    }

     override fun getLayoutID(): Int {
        return R.layout.activity_bind_phone
    }

    override fun loadData() {

    }

    override fun initVariables(bundle: Bundle?) {

    }


}
