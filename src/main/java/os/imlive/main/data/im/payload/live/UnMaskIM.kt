package os.imlive.main.data.im.payload.live

/**取消面具，只有一个triggerAnchorId*/
data class UnMaskIM(
    var triggerAnchorId: Long = 0//取消此触发的面具
)
