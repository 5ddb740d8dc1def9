package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveUser
import java.io.Serializable

/**
 * 延长约会通知
 * */
data class DatingAddTimeResp(
    var addTime:Int,
    var remainTime:Int,
    var text:String? = "",
    var contentStyle: ContentStyle? = null,
    var user: LiveUser? = null
): Serializable
