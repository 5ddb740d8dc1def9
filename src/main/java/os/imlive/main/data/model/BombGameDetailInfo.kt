/*
 * Records one bombing event: which prop one user used on a target, with both uuids.
 */
package os.imlive.main.data.model

data class BombGameDetailInfo(
    val propName: String,      // 道具名称
    val userName: String,      // 砸人者用户名称
    val targetName: String,    // 被砸者用户名称
    val propType: Int,         // 轰炸类别
    val uuid: Long,            // 砸人者uuid
    val targetUuid: Long,      // 被砸者uuid
)
