/*
 * Carries face-verification settings and turns them into the WbCloudFaceVerifySdk input object
 * through toInputData, with no other logic.
 */
package os.imlive.main.data.http.param

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

/**
 * 人脸核身配置参数
 *
 */
data class FaceAuthConfigResp(
    val agreementNo: String,
    val faceId: String,
    val keyLicence: String,
    val openApiAppVersion: String,
    val openApiAppId: String,
    val openApiNonce: String,
    val openApiSign: String,
    val openApiUserId: String
) {
    /**
     * Arguments are passed by position, so their order must match the InputData constructor;
     * agreementNo fills the slot noted as orderNo, and the mode is always GRADE.
     */
    fun toInputData(): WbCloudFaceVerifySdk.InputData {
        return WbCloudFaceVerifySdk.InputData(
            faceId, // 此处传入获取到的faceId
            agreementNo, // 此处传入获取到的orderNo、sign、nonce
            openApiAppId, openApiAppVersion, openApiNonce, openApiUserId, openApiSign,
            FaceVerifyStatus.Mode.GRADE,
            keyLicence // 此处传入获取到的keyLicence
        )
    }
}
