/*
 * Shows a bottom sheet offering a discounted first recharge for a call, with a choice of WeChat or
 * Alipay H5 payment. initView fills in the prices and simulates a WeChat tap, so onClick and
 * changePayType set way and catalogCode from callJoin's charge configs. The start button logs an
 * analytics event, asks WalletViewModel for a charge order, and handleCharge opens the payment
 * page and sets isPaySkip. When the user comes back, onResume sees that flag and closes the
 * dialog.
 */
package os.imlive.main.ui.voice1v1.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.CallJoin
import os.imlive.main.data.model.ChargeOrderInfo
import os.imlive.main.databinding.DialogNewUserRechargeBinding
import os.imlive.main.kt.chargeResultTrack
import os.imlive.main.kt.notNull
import os.imlive.main.kt.toast
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PayWebUtils
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.WalletViewModel

class NewUserRechargeDialog(private val callJoin: CallJoin) : BaseDialog2<BelovedVoiceVM, DialogNewUserRechargeBinding>(), View.OnClickListener {
    private var payWebUtils: PayWebUtils? = null
    var way = ""
    var catalogCode = ""
    var isPaySkip = false
    override fun getImplLayoutId() = R.layout.dialog_new_user_recharge

    override fun initView() {
        mViewBind.originalPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        mViewBind.discountPriceTv.typeface = Typeface.createFromAsset(requireContext().assets, "fonts/DIN-AlternateBold.ttf")
        mViewBind.originalPriceTv.text = String.format(os.imlive.main.kt.getString(R.string.order_origin_coin_format), callJoin.originPrice)
        mViewBind.discountPriceTv.text = callJoin.price.toString()
        mViewBind.wechatLayout.setOnClickListener(this)
        mViewBind.alipayLayout.setOnClickListener(this)
        mViewBind.startConnectTv.setOnClickListener(this)
        mViewBind.rejectTv.setOnClickListener(this)
        // performClick goes through onClick, so way and catalogCode are set before the user taps
        // anything.
        mViewBind.wechatLayout.performClick()
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun changePayType(type: String) {
        mViewBind.wechatLayout.isSelected = type == "WEIXINH5"
        mViewBind.alipayLayout.isSelected = type == "ALIPAYH5"
        // The first config whose way equals the selected type supplies both values; a missing list
        // or no match leaves the previous values in place.
        callJoin.chargeConfigInfos?.let {
            val info = it.firstOrNull {
                it.way == type
            }
            info?.let {
                way = it.way
                catalogCode = it.catalogCode
            }
        }
    }

    private fun createCharge(way: String, catalogCode: String) {
        // With no attached activity the dialog simply closes; otherwise the order is created with
        // the current anchor uid as creator.
        activity.notNull({ ac ->
            val creator = FloatingApplication.getInstance().anchorUid
            val response = viewModels<WalletViewModel>().value.createCharge(catalogCode, creator)
            // Observing with the dialog as owner ties the callback to the dialog's lifecycle, so a
            // result that arrives after dismissal is not handled.
            response.observe(this) {
                handleCharge(ac, it, way)
            }
        }) {
            dismissAllowingStateLoss()
        }
    }

    private fun handleCharge(activity: Activity, response: BaseResponse<ChargeOrderInfo>, way: String) {
        if (response.succeed()) {
            val chargeOrderInfo = response.data
            // One PayWebUtils is created lazily and reused for repeated taps on the start button.
            if (payWebUtils == null) {
                payWebUtils = PayWebUtils(activity)
            }
            payWebUtils?.pay(chargeOrderInfo.skipWay, way, chargeOrderInfo.url, chargeOrderInfo.refererUrl)
            // Set only after a successful order, so a failed request keeps the dialog open on
            // resume.
            isPaySkip = true
        } else {
            if (response.code.canToast()) {
                toast(response.msg)
            }
        }
        // The result is tracked for success and failure alike, keyed by response code and payment
        // way.
        chargeResultTrack(activity, response.code, way)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.alipayLayout -> {
                changePayType("ALIPAYH5")
            }
            R.id.wechatLayout -> {
                changePayType("WEIXINH5")
            }
            R.id.startConnectTv -> {
                // Any state other than Alipay selected is logged as a WeChat click.
                if (mViewBind.alipayLayout.isSelected) {
                    MobAgent.pushHeartbeatAlipayClick(context)
                } else {
                    MobAgent.pusHeartbeatWechatClick(context)
                }
                createCharge(way, catalogCode)
            }
            R.id.rejectTv -> dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPaySkip) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The class's simple name is used as the show tag.
         */
        fun showDialog(context: Context, callJoin: CallJoin) {
            NewUserRechargeDialog(callJoin).show(
                context,
                NewUserRechargeDialog::class.java.simpleName
            )
        }
    }
}
