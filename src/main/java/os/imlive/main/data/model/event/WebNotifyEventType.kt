package os.imlive.main.data.model.event

/**
 * H5通知TYPE
 */
object WebNotifyEventType {

    /**
     * 更新神秘音效状态
     */
    const val updateMysterySound = "updateMysterySound"

}
