/*
 * Wraps a single Long topic id in its own data class.
 */
package os.imlive.main.ui.dynamic.entity

data class TopicIdReq(
    //话题id
    val topicId:Long
)
