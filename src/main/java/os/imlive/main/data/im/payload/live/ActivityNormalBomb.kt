/*
 * Immutable record of an activity's counts (curNum against totalNum), its start, end and current
 * times, its index and target fields, and the uuid and room ids it belongs to.
 */
package os.imlive.main.data.im.payload.live

data class ActivityNormalBomb(
    val curNum: Int,
    val endTime: Long,
    val index: Int,
    val now: Long,
    val propType: Int,
    val startTime: Long,
    val targetIndex: Int,
    val targetUuid: Long,
    val totalNum: Int,
    val type: Int,
    val unRoomId: Long,
    val uuid: Long
)
