package os.imlive.framework.utils.log

/**
 * @description  日志上传权限的实体
 */

data class LogEntity(val secretId: String,
                     val secretKey: String,
                     private val secretToken: String,
                     val topicId: String)
