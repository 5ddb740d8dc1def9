/*
 * Carries one page of moments; moments is nullable, so callers must handle its absence.
 */
package os.imlive.main.ui.dynamic.entity

data class MomentResp(
    val lastId: Long,
    val moments: MutableList<Moment>?,
    val pageSize: Int,
    val videoUploadLimit: Int,
)
