package os.imlive.main.data.im.payload.live

/**
 * 投票选项（礼物投票）
 */
data class VotingOption(
    var anchorHeadUrl: String,
    var anchorId: Long,
    var giftId: Long,
    var giftName: String?,
    var giftUrl: String?,
    var optionId: Long, //选项id
    var optionName: String?, //选项昵称
    var orderNum: Int, //总排名
    var votingCountTotal: Int, //票数
    var top1: Boolean = false,
)
