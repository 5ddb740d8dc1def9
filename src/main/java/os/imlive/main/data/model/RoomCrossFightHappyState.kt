/*
 * Holds a state code and an invite count, both zero by default.
 */
package os.imlive.main.data.model

data class RoomCrossFightHappyState(
    var state: Int = 0,
    var inviteCount: Int = 0 // 邀请次数
)
