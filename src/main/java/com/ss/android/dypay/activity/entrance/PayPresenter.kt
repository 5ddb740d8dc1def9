/*
 * Holds the pay info for one payment entrance and derives the matching PayRequest and app status
 * from it. init must run first: it stores the context and PayInfoData, then resolves the request
 * from the bean's merchantId and appId, and the app status from the request's channelKey.
 * startPayRequest fetches fresh request data and, on success, repeats that resolution so later
 * getters see the new request.
 */
package com.ss.android.dypay.activity.entrance

import android.content.Context
import com.ss.android.dypay.base.request.PayRequest
import com.ss.android.dypay.base.request.PayRequestManager
import com.ss.android.dypay.base.request.PayRequestParams
import com.ss.android.dypay.bean.PayInfoBean
import com.ss.android.dypay.utils.AppStatusManager
import org.json.JSONException
import org.json.JSONObject

class PayPresenter : PayInfoProvider {
    enum class LoginOption(val value: String) {
        NORMAL(""),
        LOGIN_OPT("login_opt"),
        H5("h5")
    }

    enum class LoginTarget {
        AWEME_LOGIN_OPT,
        AWEME_LITE_LOGIN_OPT,
        AWEME_HOTSOON_LOGIN_OPT
    }

    enum class PayAppStatus(val value: String) {
        CACHE("cache"),
        SYNC_NET("sync_net"),
        REVEAL("reveal"),
        UNKNOWN("unknown")
    }

    data class PayInfoData(
        val payInfoStr: String,
        val payInfoObj: JSONObject,
        val payInfoBean: PayInfoBean
    )

    /**
     * Assigned only in init; any getter called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var payInfoData: PayInfoData
    /**
     * Reassigned together with requestInfo in initRequestInfo, so both always come from the same
     * resolution.
     */
    private lateinit var appStatus: AppStatusManager.AppStatusType

    private var requestInfo: PayRequest? = null

    override fun getAppStatus(): AppStatusManager.AppStatusType {
        return appStatus
    }

    /**
     * Resolves again when the last resolution gave null, and still returns null if this attempt
     * also gives null.
     */
    override fun getRequestInfo(): PayRequest? {
        if (requestInfo == null) {
            initRequestInfo()
        }
        return requestInfo
    }

    private fun initRequestInfo() {
        requestInfo = PayRequestManager.getInstance().create(payInfoData.payInfoBean.merchantId,payInfoData.payInfoBean.appId)
        appStatus = AppStatusManager.getInstance().resolve(context, requestInfo?.details?.channelKey)
    }

    override fun getPayInfoStr(): String {
        return payInfoData.payInfoStr
    }

    override fun getPayInfoBean(): PayInfoBean {
        return payInfoData.payInfoBean
    }

    /**
     * optString returns an empty string, not null, when the key is absent.
     */
    override fun getPayInfoValue(key: String): String {
        return payInfoData.payInfoObj.optString(key)
    }

    @Throws(JSONException::class)
    override fun startPayRequest(
        context: Context,
        reqParams: PayRequestParams,
        forceRefresh: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        // requestInfo is refreshed before the callback runs, so the callback can read the new
        // request at once.
        PayRequestManager.getInstance().fetch(context, reqParams, forceRefresh) { success ->
            if (success) {
                initRequestInfo()
            }
            callback?.invoke(success)
        }
    }

    override fun init(context: Context, payInfoData: PayInfoData) {
        this.context = context
        this.payInfoData = payInfoData
        initRequestInfo()
    }
}
