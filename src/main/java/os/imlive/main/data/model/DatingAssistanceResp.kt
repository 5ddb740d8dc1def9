package os.imlive.main.data.model

import java.io.Serializable

/**
 *约会活动返回
 */
data class DatingAssistanceResp(var switchState: Boolean): Serializable
