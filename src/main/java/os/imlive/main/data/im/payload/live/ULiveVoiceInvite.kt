package os.imlive.main.data.im.payload.live

/**连麦邀请*/
data class ULiveVoiceInvite(
    var inviteNum: Long = 0,//当前人邀请数量
    var targetUserId: Long = 0,//被邀请人id --当type=1时抄送
    var text: String? = "",//文本内容
    var type: Int = 0//类型;1-发起邀请2-关闭弹幕窗口
)
