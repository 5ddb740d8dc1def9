/*
 * Carries a moment's text, picture URLs, video URL, video size and duration, and the topic id as
 * one immutable data class.
 */
package os.imlive.main.ui.dynamic.entity

data class PublishMomentReq(
    val content: String,
    val picUrls: List<String>,
    val videoHeight: Int,// 视频高度
    val videoUrl: String,// 视频播放地址
    val videoWidth: Int,// 视频宽度
    val videoSeconds:Int,
    val topicId:Long
)
