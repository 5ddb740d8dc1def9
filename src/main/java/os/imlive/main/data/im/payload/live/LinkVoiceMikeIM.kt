/*
 * Mic seat update carrying a status code, optional tip text and user id.
 */
package os.imlive.main.data.im.payload.live

data class LinkVoiceMikeIM(
        //麦位状态
        var mikeStatus: Int = 0,
        //展示文字
        var showTips: String? = "",
        //上麦用户Id
        var userId: Long = 0)
