/*
 * Immutable record of one moment post: text, creation time, counts, images or video details, and
 * an optional topic.
 */
package os.imlive.main.data.model

/**
 * Only picUrls may be null.
 */
data class Moment(
        val content: String,
        val createTime: Long,
        val likeCount: Int,
        val momentId: Long,
        val picUrls: List<String>?,
        val replyCount: Int,
        val type: Int,
        val videoHeight: Int,
        val videoSeconds: Int,
        val videoUrl: String,
        val videoWidth: Int,
        val topicId: Long = 0,
        val topicName: String = "",
)
