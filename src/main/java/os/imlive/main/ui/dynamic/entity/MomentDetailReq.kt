/*
 * Request payload that identifies one moment by id and has no other fields.
 */
package os.imlive.main.ui.dynamic.entity

data class MomentDetailReq(
    val momentId: Long
)
