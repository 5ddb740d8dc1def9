/*
 * Runs identity face verification in two stages: startFaceVerify asks AuthModel for a verification
 * config, turns it into SDK input and passes it to openCloudFaceService, which logs in to
 * WbCloudFaceVerifySdk and then starts the face scan. Results come back through nested callbacks,
 * and each is reduced to a success flag and a message. startFaceVerify can report the outcome to
 * the server before calling its own onResult. A file-level flag shared by all activities blocks a
 * second scan while one is running. The loading indicator is shown before each asynchronous step
 * and dismissed as each path ends.
 */
package os.imlive.main.kt

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.http.param.FaceAuthConfigResp
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.vm.AuthModel

private const val TAG: String = "FaceSDK"

/**
 * Process-wide guard shared by every activity: it is set just before initSdk and cleared only in
 * the scan result callback or in onLoginFailed, so calls made in between are dropped.
 */
private var isFaceVerifyInService: Boolean = false

/**
 * 发起人脸识别
 */
fun AppCompatActivity.openCloudFaceService(
    inputData: WbCloudFaceVerifySdk.InputData,
    isSimpleMode: Boolean = true,
    isEnableLog: Boolean = true,
    isUploadVideo: Boolean = false,
    isVoice: Boolean = false,
    isAbroad: Boolean = true,
    onResult: (isSuccess: Boolean, msg: String) -> Unit
) {
    // A call rejected here reports failure through onResult and returns without starting a scan.
    if (isFaceVerifyInService) {
        onResult(false, "人脸识别进行中")
        return
    }
    LogUtil.logInfoTagged(TAG, "openCloudFaceService")
    //设置刷脸过程中的提示语
    val customerTipsInLive: String? = "扫描人脸后与您的身份证进行对比"
    //设置上传过程中的提示语
    val customerTipsInUpload: String? = "已提交审核，请等待结果"
    //设置刷脸的UI界面
    val uiType: Int? = 1
    //设置刷脸的语言
    val faceVerifyLanguage: String? = "WBFaceVerifyLanguage_zh_cn"

    val compareType: String? = "idCard"

    // 传递参数
    val bundle: Bundle = Bundle().apply {
        putSerializable("inputData", inputData)
        putString("WBFaceVerifyLanguage", faceVerifyLanguage)
        putBoolean("isAbroad", isAbroad)
        putBoolean("videoUpload", isUploadVideo)
        putBoolean("playVoice", isVoice)
        putString("customerTipsInLive", customerTipsInLive)
        putString("customerTipsInUpload", customerTipsInUpload)
        // The non-null assertion cannot fail because uiType is assigned a literal just above.
        putInt("uiType", uiType!!)
        putString("compareType", compareType)
        putBoolean("isEnableLog", false) // SDK 日志始终关闭
    }
    LogUtil.logInfoTagged(TAG, "WbCloudFaceVerifySdk initSdk")
    // The flag is set before initSdk rather than in a callback, so a repeated tap during SDK login
    // is already ignored.
    isFaceVerifyInService = true
    showLoadingExt("")
    WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, object : WbCloudFaceVerifyLoginListener {

        // Login success only starts the scan; the outcome arrives in the lambda below. There the
        // guard is cleared first, the result is mapped to onResult, and the SDK is released last
        // on every branch.
        override fun onLoginSuccess() {
            LogUtil.logInfoWithTag(TAG, "onLoginSuccess")
            dismissLoadingExt()
            //登录成功后开始刷脸验证
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@openCloudFaceService
            ) { result: WbFaceVerifyResult? ->
                isFaceVerifyInService = false
                if (result != null) {
                    if (result.isSuccess) {
                        LogUtil.logInfoTagged(
                            TAG,
                            "刷脸成功! " +
                                    "liveRate=" + result.liveRate +
                                    "; similarity=" + result.similarity
                        )
                        onResult(true, "刷脸成功")
                    } else {
                        val error = result.error
                        if (error != null) {
                            LogUtil.logInfoTagged(
                                TAG,
                                "刷脸失败！domain=" + error.domain
                                        + " ;code= " + error.code
                                        + " ;desc=" + error.desc
                                        + ";reason=" + error.reason
                            )
                            // A comparison-server failure only adds a log of liveRate and
                            // similarity; the caller still gets the same generic failure message.
                            if (error.domain == "WBFaceErrorDomainCompareServer") {
                                LogUtil.logInfoTagged(
                                    TAG,
                                    "对比失败，liveRate=" + result.liveRate + "; similarity=" + result.similarity
                                )
                            }
                            onResult(false, "人脸认证失败，请确认绑定身份证信息本人操作")
                        } else {
                            LogUtil.logErrorTagged(
                                TAG,
                                "sdk返回error为空！"
                            )
                            onResult(false, "sdk返回error为空")
                        }
                    }
                } else {
                    LogUtil.logErrorTagged(TAG, "sdk返回结果为空！")
                    onResult(false, "sdk返回结果为空")
                }
                // 释放资源
                WbCloudFaceVerifySdk.getInstance().release()
            }
        }

        // Login failure clears the guard and the loading indicator here because
        // startWbFaceVerifySdk is never reached, so no scan callback will do it; a toast is shown
        // only when an error object is present.
        override fun onLoginFailed(e: WbFaceError?) {
            LogUtil.logInfoWithTag(TAG, "onLoginFailed!")
            isFaceVerifyInService = false
            dismissLoadingExt()
            // 登录失败的回调
            if (e != null) {
                LogUtil.logInfoTagged(
                    TAG,
                    "登录失败！domain=" + e.domain + " ;code= " + e.code + " ;desc=" + e.desc + ";reason=" + e.reason
                )
                // 通过 domain 区分登录失败的原因
                if (e.domain == "WBFaceErrorDomainParams") {
                    // 传入参数有误
                    toast("刷脸sdk传入参数有误！")
                    onResult(false, "传入参数有误")
                } else {
                    toast("登录刷脸sdk失败！")
                    onResult(false, "登录刷脸sdk失败")
                }
            } else {
                LogUtil.logErrorTagged(TAG, "sdk返回error为空！")
                onResult(false, "sdk返回error为空")
            }
        }
    })
}

/**
 * 开启人脸识别
 * [isKeepData] 为 true 时只返回刷脸结果，否则将刷脸结果保存到服务端
 */
fun AppCompatActivity.startFaceVerify(
    isKeepData: Boolean,
    cardNum: String = "",
    cardName: String = "",
    sceneType: String = "",
    onResult: (isSuccess: Boolean, msg: String, resCode: ResponseCode?, config: FaceAuthConfigResp?) -> Unit = { isSuccess, msg, _, _ ->
        if (isSuccess) {
            // The default handler ignores resCode and config and only toasts and logs the outcome.
            toast("已通过实名核验")
        } else {
            toast("未通过实名核验")
        }
        LogUtil.logInfoTagged(
            TAG,
            "startFaceVerify onResult : {\"isSuccess\":${isSuccess}, \"msg\":${msg}}"
        )
    }
) {
    // viewModels gives the activity-scoped AuthModel, so repeated calls on the same activity share
    // one instance.
    val mModel by viewModels<AuthModel>()
    showLoadingExt("")
    mModel.getFaceAuthConfig(isKeepData, cardNum, cardName, sceneType).observe(this) { response ->
        when (response.code) {
            ResponseCode.S_OK -> {
                // An S_OK response must carry a FaceAuthConfigResp; any other data type makes this
                // cast throw.
                val item = response.data as FaceAuthConfigResp
                // 启动人脸识别
                openCloudFaceService(item.toInputData()) { result, message ->
                    if (result) {
                        // With isKeepData true, the config item goes back to the caller unsaved.
                        // Otherwise the item's openApiNonce and agreementNo are sent to
                        // saveFaceAuthResult; only a successful save reports the item, and a
                        // failed one passes a null config.
                        if (isKeepData) {
                            // 只返回验证结果
                            onResult(true, response.msg, response.code, item)
                        } else {
                            // 验证结果回传服务端
                            mModel.saveFaceAuthResult(item.openApiNonce, item.agreementNo).observe(this) { res ->
                                dismissLoadingExt()
                                if (res.succeed()) {
                                    onResult(true, res.msg, res.code, item)
                                } else {
                                    dismissLoadingExt()
                                    onResult(false, res.msg, res.code, null)
                                }
                            }
                        }
                    } else {
                        // 人脸识别异常
                        dismissLoadingExt()
                        onResult(false, message, null, null)
                    }
                }
            }

            // F_UN_NEED skips the scan entirely and is reported as success with a null config.
            ResponseCode.F_UN_NEED -> {
                // 无需实名
                dismissLoadingExt()
                onResult(true, response.msg, response.code, null)
            }

            else -> {
                // Any other response code is reported as a failure with the server's message and
                // code.
                dismissLoadingExt()
                onResult(false, response.msg, response.code, null)
            }
        }
    }
}
