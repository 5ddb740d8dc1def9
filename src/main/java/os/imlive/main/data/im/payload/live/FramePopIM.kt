package os.imlive.main.data.im.payload.live

/**
 * @description:头像框礼物动画
 *
 * url 动画-头像背框资源
 */

data class FramePopIM(
    var jsonBody: String?,
    var jumpUrl: String?,
    var show: Boolean?,
    var url: String?
) {}
