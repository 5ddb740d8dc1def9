/*
 * Drives the wallet recharge screen by wrapping each wallet request in a BaseParam and turning the
 * user's chosen pay type into a payment flow. submit is the entry point: charm exchange and coin
 * charge call their own endpoints and finish in dialogs. H5, THIRD_TB and DOUYIN types first
 * create a charge order, which handleCharge then opens as a URL, through the DyPay SDK or through
 * PayWebUtils. Every other type opens a configured external URL through goWeb. chargeItem must be
 * set before submit, because catalog codes, prices, amounts and URLs all come from it, and
 * isPlaying tells observers whether an external payment was launched.
 */
package os.imlive.main.vm

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ss.android.dypay.api.DyPay
import com.ss.android.dypay.api.IDyPayResultCallback

import kotlin.LazyThreadSafetyMode

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CreateChargeByCoinReq
import os.imlive.main.data.http.param.CreateChargeOrderCustomParam
import os.imlive.main.data.http.param.CreateChargeOrderParam
import os.imlive.main.data.http.param.CurrencyType
import os.imlive.main.data.http.param.UserListChargeParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.WalletService
import os.imlive.main.data.model.Account
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeList
import os.imlive.main.data.model.ChargeOrderInfo
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.data.model.DyPayParam
import os.imlive.main.kt.chargeResultTrack
import os.imlive.main.kt.copyUid
import os.imlive.main.kt.getString
import os.imlive.main.kt.isClipEmpty
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.mvvm.app.ext.showOneButtonDialog
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.me.income.dialog.ExchangeDialog
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PayWebUtils

class WalletViewModel : BaseViewModel() {

    /**
     * Created once, on the first request, and shared by every call in this view model.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceFactory.create(WalletService::class.java)
    }

    /**
     * Holds the selected charge item; its list of ChargeWayInfo supplies catalog codes, skip URLs
     * and platforms, so when it is null most submit paths do nothing or show a data error.
     */
    var chargeItem: ChargeItemInfo? = null

    var payType: StringObservableField = StringObservableField()
    /**
     * Compared against ChargeWayInfo.platform in goWeb to choose among entries that share the same
     * way.
     */
    var payPlatform: StringObservableField = StringObservableField() // 第三方支付的payPlatform

    /**
     * Passing payType as a dependency makes this boolean notify bound views whenever payType
     * changes; it is true only for the exact value "THIRD_SHOP".
     */
    var uidVisible = object : ObservableBoolean(payType) {
        override fun get(): Boolean {
            return payType.get() == "THIRD_SHOP"
        }
    }
    var uid: StringObservableField = StringObservableField()

    // set while a charge order is being created
    var loading: Boolean = false

    /**
     * Created on first use in handleCharge, reused for later orders of that activity and destroyed
     * with it or in onCleared.
     */
    private var payWebUtils: PayWebUtils? = null

    /**
     * Set true once a payment page or the DyPay SDK reports a launch or success, and false on
     * cancel, failure or a missing handler activity.
     */
    var isPlaying: MutableLiveData<Boolean> = MutableLiveData()

    var rechargeConfirmText = StringObservableField()
    var shouldPayText = StringObservableField()
    var shouldPayTextTitle = StringObservableField()
    var rechargeTitleText = StringObservableField()

    /**
     * Returns the service LiveData unchanged; the currency is sent as its value, DIAMOND by
     * default.
     */
    fun listCharge(way: Array<String>, currencyType: CurrencyType = CurrencyType.DIAMOND): LiveData<BaseResponse<ChargeList>> {
        return apiService.listCharge(
            BaseParam(
                UserListChargeParam(way, currencyType.value)
            )
        )
    }

    /**
     * Same request as listCharge plus the custom price, answered with a single ChargeItemInfo.
     */
    fun listChargeByCustom(
        way: Array<String>,
        currencyType: CurrencyType = CurrencyType.DIAMOND,
        price: Int
    ): LiveData<BaseResponse<ChargeItemInfo>> {
        return apiService.listChargeByCustom(
            BaseParam(
                UserListChargeParam(
                    way,
                    currencyType.value,
                    price
                )
            )
        )
    }

    /**
     * The anchor uid is sent as the order's anchorUid field.
     */
    fun createCharge(
        catalogCode: String?,
        anchorUid: Long
    ): LiveData<BaseResponse<ChargeOrderInfo>> {
        return apiService.createCharge(
            BaseParam(
                CreateChargeOrderParam(
                    catalogCode,
                    anchorUid
                )
            )
        )
    }

    /**
     * Used when the item has a custom price, so the order carries the price and way and no catalog
     * code.
     */
    fun createChargeCustom(
        price: Int,
        chargeway: String,
        anchorUid: Long
    ): LiveData<BaseResponse<ChargeOrderInfo>> {
        return apiService.createChargeCustom(
            BaseParam(
                CreateChargeOrderCustomParam(
                    price,
                    chargeway,
                    anchorUid
                )
            )
        )
    }

    /**
     * The diamond count is sent as the exchangeDiamond field of the request.
     */
    fun createChargeByCoin(diamond: Int): LiveData<BaseResponse<Any>> {
        return apiService.createChargeByCoin(
            BaseParam(
                CreateChargeByCoinReq(
                    exchangeDiamond = diamond
                )
            )
        )
    }

    /**
     * Takes the first way entry whose way equals payType; for example, with a list holding only
     * way "ALIPAYH5" and payType "WEIXINH5" the result is "". A null list, no match or a null
     * catalogCode all give "".
     */
    fun getCatalogCodeWithPayType(
        payType: String,
        list: List<ChargeWayInfo>?
    ): String {
        list?.let {
            val ci = it.firstOrNull { w -> w.way == payType }
            if (ci != null) {
                return ci.catalogCode ?: ""
            }
            return ""
        }
        return ""
    }

    /**
     * The endpoint takes no parameters, so an empty Any() is wrapped.
     */
    fun chargeBanner(): LiveData<BaseResponse<List<DynamicBanner>>> {
        return apiService.chargeBanner(
            BaseParam(
                Any()
            )
        )
    }

    /**
     * Only the catalog code is set; no position is sent for an exchange.
     */
    fun payCharmExchange(catalogCode: String): LiveData<BaseResponse<Account>> {
        return apiService.payCharmExchange(
            BaseParam(
                CreateChargeOrderParam(
                    catalogCode,
                )
            )
        )
    }

    override fun onCleared() {
        // Releases the pay helper before the base cleanup so it does not outlive the view model.
        payWebUtils?.also { it.destroy() }
        payWebUtils = null
        super.onCleared()
    }

    /**
     * Reads payType once, then works in two passes: the first when only logs clicks for the three
     * H5 types and lets them fall through, but fully handles CHARM_EXCHANGE and COIN and returns.
     */
    fun submit(context: AppCompatActivity) {
        val payType = this.payType.get()
        when (payType) {
            "ALIPAYH5" -> MobAgent.pushRechargeAlipayClick(context)// Alipay
            "WEIXINH5" -> MobAgent.pushRechargeWechatClick(context)// Wechat
            "UNIONPAYH5" -> MobAgent.pushRechargeUnionClick(context)// Unionpay
            "CHARM_EXCHANGE" -> // 魅力值兑换
            {
                // For example, an item whose list has way "CHARM_EXCHANGE" with catalogCode "C9"
                // leads to an exchange with "C9"; a missing entry shows the data error toast
                // instead.
                var catalogCode =
                    chargeItem?.list?.firstOrNull { it.way == payType }?.catalogCode ?: ""
                if (catalogCode.isNotEmpty()) {
                    payCharmExchange(context, catalogCode)
                } else {
                    FloatingApplication.getInstance().showToast(R.string.tip_data_error)
                }
                return
            }
            "COIN" -> {
                doChargeByCoin(context)
                return
            }

        }

        // These types need a server-created order first; any other value is sent straight to goWeb
        // with the current payPlatform.
        when (payType) {
            "ALIPAYH5",
            "UNIONPAYH5",
            "WEIXINH5",
            "THIRD_TB",
            "DOUYIN" -> {
                getOrderInfo(context, payType)
            }
            else -> // 第三方渠道
            {
                goWeb(context, payType, payPlatform.get())
            }
        }
    }

    /**
     * Does nothing when chargeItem is null; otherwise sends the item amount as the coin charge.
     */
    private fun doChargeByCoin(activity: AppCompatActivity) {
        chargeItem?.let {
            activity.showLoadingExt("")
            val res = createChargeByCoin(
                diamond = it.amount
            )

            res.observe(activity) { response ->
                if (response.succeed()) {
                    val template = getString(R.string.exchange_img_coin_tips)
                    // The tip template is filled with the item amount, and the dialog button
                    // closes the activity.
                    val tip = String.format(template, chargeItem?.amount)
                    activity.showOneButtonDialog(
                        getString(R.string.brush_tips),
                        tip,
                        getString(R.string.finish)
                    ) {
                        activity.finish()
                    }
                } else {
                    // Failure messages are shown only for codes that canToast allows.
                    if (response.code.canToast()) {
                        toast(response.msg)
                    }
                }
            }
        }
    }

    private fun getOrderInfo(activity: AppCompatActivity, payType: String) {
        // Loading is shown before branching, so every early exit below must dismiss it.
        activity.showLoadingExt("")
        // Computed up front but only needed by the fixed-price branch.
        val catalogCode = getCatalogCodeWithPayType(payType, chargeItem?.list)

        val anchorUid = FloatingApplication.getInstance().anchorUid

        // Custom-price orders skip both the catalog check and the loading guard, and fall back to
        // price 0 when chargeItem is null.
        if (chargeItem?.isCustomizePrice == true) {
            val res = createChargeCustom(
                price = chargeItem?.price ?: 0,
                chargeway = payType,
                anchorUid = anchorUid
            )

            res.observe(activity) { response ->
                handleCharge(
                    activity = activity,
                    response = response,
                    payType = payType
                )
            }
        } else {
            // A missing catalog code means the chosen way has no fixed-price entry, so no order is
            // sent.
            if (catalogCode.isEmpty()) {
                dismissLoadingExt()
                FloatingApplication.getInstance().showToast(R.string.tip_data_error)
            } else if (loading) {
                dismissLoadingExt()
            } else {
                // Set before the request; handleCharge clears it when any response arrives.
                loading = true
                val res = createCharge(
                    catalogCode = catalogCode,
                    anchorUid = anchorUid
                )

                res.observe(activity) { response ->
                    handleCharge(
                        activity = activity,
                        response = response,
                        payType = payType,
                    )
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun handleCharge(
        activity: AppCompatActivity,
        response: BaseResponse<ChargeOrderInfo>,
        payType: String
    ) {
        // mob tracking
        chargeResultTrack(activity, response.code, payType)
        // Cleared on success and failure alike so the next submit can create a new order.
        loading = false
        if (response.succeed()) {
            // The order decides the flow: skipWay 2 opens the returned URL, a DyPay parameter set
            // goes to the SDK, and anything else goes to PayWebUtils.
            response.data.also { data ->
                if (data.skipWay == 2) { // skipWay 2: open the returned url directly
                    // The returned URL is passed to goWeb, which prefers it over the configured
                    // skipUrl.
                    goWeb(activity, payType, platform = payPlatform.get(), url = data.url)
                } else if (data.dyPayParam != null) {
                    invokeDyPay(activity, data.dyPayParam)
                } else {
                    // 第三方支付
                    if (payWebUtils == null) {
                        payWebUtils = PayWebUtils(activity)
                        // This view model outlives a recreated activity, so the helper goes with
                        // the activity it was made for; the next order makes one for the new one.
                        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                payWebUtils?.destroy()
                                payWebUtils = null
                            }
                        })
                    }
                    payWebUtils?.also {
                        // only showtilte when unionpayh5
                        it.showTitle = payType == "UNIONPAYH5"
                        // Any listener value above zero counts as a started payment.
                        it.setListener { l -> isPlaying.value = l > 0 }
                        it.pay(
                            data.skipWay,
                            payType,
                            data.url,
                            data.refererUrl
                        )
                    }
                }
            }
        } else {
            if (response.code.canToast()) {
                toast(response.msg)
            }
        }
    }

    /**
     * Builds the ordered key map the DyPay SDK reads, turning null fields into empty strings, and
     * starts payment with the final argument set to true.
     */
    private fun invokeDyPay(activity: AppCompatActivity, param: DyPayParam?) {
        if (param == null) {
            return
        }
        try {
            val params = linkedMapOf<String, String>().apply {
                put("appid", param.appId ?: "")
                put("partnerid", param.mchId ?: "")
                put("prepayid", param.prepayId ?: "")
                // The package value is fixed rather than taken from the order.
                put("package", "Sign=DYPay")
                put("noncestr", param.nonceStr ?: "")
                put("timestamp", param.timestamp ?: "")
                put("sign", param.sign ?: "")
            }
            DyPay(activity).pay(
                params,
                object : IDyPayResultCallback {
                    override fun onResult(resultData: MutableMap<String, String>) {
                        dismissLoadingExt()
                        LogUtil.logInfoTagged("DouyinPay", "dy pay result: $resultData")
                        // A missing or non-numeric resultCode becomes -1, so it falls into the
                        // failure branch with the default message.
                        val resultCode = resultData["resultCode"]?.toIntOrNull() ?: -1
                        val errorMsg = resultData["errorMsg"] ?: "支付失败"
                        LogUtil.logInfoTagged(
                            "DouyinPay",
                            "dy pay resultCode=$resultCode, errorMsg=$errorMsg, extraParams=${resultData["extraParams"]}"
                        )
                        when (resultCode) {
                            0 -> {
                                isPlaying.value = true
                                LogUtil.logInfoTagged("DouyinPay", "dy pay success")
                            }

                            1 -> {
                                LogUtil.logInfoTagged("DouyinPay", "dy pay cancelled or ignored")
                                isPlaying.value = false
                            }

                            else -> {
                                toast(errorMsg)
                                isPlaying.value = false
                                LogUtil.logErrorTagged("DouyinPay", "dy pay failed: $errorMsg")
                            }
                        }
                    }
                },
                true
            )
            // Loading is shown after pay returns and is dismissed in onResult or in the catch
            // block.
            activity.showLoadingExt("")
        } catch (e: Exception) {
            dismissLoadingExt()
            isPlaying.value = false
            toast("抖音支付调用失败:${e.message}")
        }
    }

    /**
     * Does nothing when chargeItem is null or no entry matches payType with a null platform or the
     * given platform.
     */
    private fun goWeb(
        activity: AppCompatActivity,
        payType: String,
        platform: String?,
        url: String? = null // url returned with the order, used before the configured skipUrl
    ) {
        chargeItem?.let {
            val webUrl = it.list?.find { i -> i.way == payType && (i.platform == null || i.platform == platform) }
                ?: return
            // A non-blank order URL wins; for example, with url null and skipUrl set, skipUrl is
            // opened, and when both are empty the configuration error toast is shown.
            val payUrl = url.takeIf { !it.isNullOrBlank() } ?: webUrl.skipUrl
            if (payUrl.isNullOrEmpty()) {
                toast("该支付方式配置异常，请联系客服")
                return
            }

            try {
                // The uid is copied only when falling back to skipUrl and the clipboard is empty.
                if (url.isNullOrBlank() && activity.isClipEmpty()) {
                    activity.copyUid()
                }
                // An implicit VIEW intent lets whichever installed app handles the URL open it;
                // when none does, the catch below reports the error.
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(payUrl)
                    )
                )
                isPlaying.value = true
            } catch (e: ActivityNotFoundException) {
                // 没有第三方支付
                isPlaying.value = false
                toast("该支付方式配置异常，请联系客服")
            }
        }
    }

    /**
     * On success the exchange dialog is shown; when its confirm runs resp, a non-empty activityUrl
     * is opened and the activity is closed.
     */
    private fun payCharmExchange(activity: AppCompatActivity, catalogCode: String) {
        val res = payCharmExchange(catalogCode)
        res.observe(activity) { response ->
            if (response.succeed()) {
                ExchangeDialog.showDialog(activity, response.data, resp = {
                    if (!TextUtils.isEmpty(response.data.activityUrl)) {
                        PageRouter.jump(activity, response.data.activityUrl)
                        activity.finish()
                    }
                })
            } else {
                if (response.code.canToast()) {
                    toast(response.msg)
                }
            }
        }
    }
}
