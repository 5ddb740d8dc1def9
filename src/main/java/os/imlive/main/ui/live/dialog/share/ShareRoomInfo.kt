/*
 * Holds the room data a share needs: only roomId and roomType are required, and every other field
 * defaults to 0 or an empty string.
 */
package os.imlive.main.ui.live.dialog.share

data class ShareRoomInfo(
    val roomId: Long,                  //房间id
    val roomType: String,              //房间类型
    val anchorUid: Long = 0,           //房主id
    val anchorName: String = "",
    val cover: String = "",            //房间封面
    val title: String = "",            //直播间标题
    val roomName: String = "",         //房间名称
    val roomDes: String = "",          //分享标题描述
    val roomStatus: Int = 0,            //房间状态
    val hotValue: Long = 0,
    val shareLink: String = "",
)
