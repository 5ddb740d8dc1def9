/*
 * Groups a template type with tid and unRoomId as one parameter object.
 */
package os.imlive.main.data.model

data class GiftPkConfigParams(
    val templateType: Int,
    val tid: Long,
    val unRoomId: Long
)
