// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.activity.entrance

import android.content.Context
import com.ss.android.dypay.base.request.PayRequest
import com.ss.android.dypay.base.request.PayRequestParams
import com.ss.android.dypay.bean.PayInfoBean
import com.ss.android.dypay.utils.AppStatusManager
import org.json.JSONException

/** Supplies the pay info of one payment entrance (implemented by PayPresenter). */
interface PayInfoProvider {
    fun getAppStatus(): AppStatusManager.AppStatusType

    fun getRequestInfo(): PayRequest?

    fun getPayInfoStr(): String

    fun getPayInfoBean(): PayInfoBean

    fun getPayInfoValue(key: String): String

    @Throws(JSONException::class)
    fun startPayRequest(
        context: Context,
        reqParams: PayRequestParams,
        forceRefresh: Boolean,
        callback: ((Boolean) -> Unit)?
    )

    fun init(context: Context, payInfoData: PayPresenter.PayInfoData)
}
