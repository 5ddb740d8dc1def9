package os.imlive.main.data.http.param

/**
 * 人脸识别结果  RESP
 *
 */
data class FaceAuthResultResp(
    val appId: String,
    val bizSeqNo: String,
    val liveRate: String,
    val occurredTime: String,
    val orderNo: String,
    val sdkVersion: String,
    val similarity: String,
    val trtcFlag: String

)
