@file:JvmName("MobTrackExtKt")

/*
 * Sends the result of creating a payment order to MobAgent analytics. The event is chosen first by
 * response code, where S_OK means success, F_TIME_OUT means timeout and everything else counts as
 * failure, and then by one of three H5 pay-type strings.
 */
package os.imlive.main.kt

import android.content.Context
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.util.MobAgent

fun chargeResultTrack(context: Context?, code: ResponseCode?, payType: String) {
    when (code) {
        ResponseCode.S_OK -> when (payType) {
            "ALIPAYH5" -> MobAgent.pushCreateOrderAlipaySuccess(context)
            "UNIONPAYH5" -> MobAgent.pushCreateOrderUnionPaySuccess(context)
            "WEIXINH5" -> MobAgent.pushCreateOrderWechatSuccess(context)
        }
        ResponseCode.F_TIME_OUT -> when (payType) {
            "ALIPAYH5" -> MobAgent.pushCreateOrderAlipayTimeout(context)
            "UNIONPAYH5" -> MobAgent.pushCreateOrderUnionPayTimeout(context)
            "WEIXINH5" -> MobAgent.pushCreateOrderWechatTimeout(context)
        }
        else -> when (payType) {
            "ALIPAYH5" -> MobAgent.pushCreateOrderAlipayFail(context)
            "UNIONPAYH5" -> MobAgent.pushCreateOrderUnionPayFail(context)
            "WEIXINH5" -> MobAgent.pushCreateOrderWechatFail(context)
        }
    }
}
