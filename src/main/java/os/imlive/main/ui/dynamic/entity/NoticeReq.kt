/*
 * Holds paging parameters for notices; pageSize defaults to 20, while noticeType must always be
 * given.
 */
package os.imlive.main.ui.dynamic.entity

data class NoticeReq(
    val lastId: Long,
    val pageSize: Int = 20,
    val noticeType: Int
)
