/*
 * Carries one page of notices; notices may be null, so check it before use.
 */
package os.imlive.main.ui.dynamic.entity

data class NoticeResp(
    val lastId: Long,
    val notices: MutableList<Notice>?,
    val pageSize: Int
)
