/*
 * Event naming which dialog should close, chosen by a DialogType constant.
 */
package os.imlive.main.data.model.event

/**
 * 关闭弹窗
 */
data class DialogDismissEvent(val dialogType: DialogType) {
    /**
     * Data class equality means events with the same constant compare equal.
     */
    enum class DialogType {
        BLIND_DATE_RELATION,//情侣关系弹窗
        ROOM_FIGHT_RESULT,//本场PK,op退房，更新群组状态
        COOPERATION_RESULT_NEXT,//进房间主动关闭MyWinningListDialog进入下一个房间
        RED_PACKET,//广播红包
        INDISTINCT,//DialogLiveCP
        ROOM_CROSS_FIGHT_HAPPY,//DialogHappyParty

        LIVE_LIAN_MAIN_INVITE,//麦位滑走取消邀请操作，关闭弹窗
        PROFILE,//DialogWithProfile
    }
}
