/*
 * Mutable holder for the cross-room fight menu: which menu variant shows, plus its wait durations
 * and the invite target id.
 */
package os.imlive.main.data.model

data class RoomCrossFightMenuState(
        var menuType: RoomCrossFightMenuType = RoomCrossFightMenuType.DEFAULT,
        var waitMatchDuration: Int = 0, //匹配等待时长
        var waitInviteUnRoomId: Long = 0, //邀请等待界面  uid
        var waitInviteDuration: Int = 0 //邀请等待听时长
)
