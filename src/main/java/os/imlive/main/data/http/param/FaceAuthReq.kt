package os.imlive.main.data.http.param

/**
 * 获取人脸识别配置 REQ
 *
 */
data class FaceAuthReq(
    val idNo: String,//	身份证号
    val userName: String,//	用户真实姓名
    val sceneType: String//	业务类型
)
