/*
 * Holds query parameters for one page of moments; pageSize defaults to 20 and follow defaults to
 * false.
 */
package os.imlive.main.ui.dynamic.entity

data class MomentReq(
    val lastId: Long,
    val pageSize: Int = 20,
    val targetUuid: Long?,
    val contentType: Int?,
    val follow: Boolean = false,
    val topicId: Long,
    val listType: Int?,
)
