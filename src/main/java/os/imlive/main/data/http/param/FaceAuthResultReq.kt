package os.imlive.main.data.http.param

/**
 * 人脸识别结果 REQ
 *
 */
data class FaceAuthResultReq(
    val nonce: String,
    val orderId: String
)
