/*
 * Menu variants used by RoomCrossFightMenuState, where DEFAULT is the initial value.
 */
package os.imlive.main.data.model

enum class RoomCrossFightMenuType {
    DEFAULT,//普通
    INVITE,//邀请
    MATCH,//匹配
    INVITED, //被邀请
    INVITE_CANCEL //邀请节目PK时，对方取消
}
