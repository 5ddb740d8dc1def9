package os.imlive.main.data.im.payload.live

/**
 *投票 开始
 */
data class VotingActingIM(
    var duration: Int,//阶段持续时长，单位秒
    var optionType: Int,//投票选项类型：0-单选，1-多选
    var remainingDuration: Int,//剩余时长，单位秒
    var settingId: Long,//投票配置ID
    var state: Int,//投票状态：2-进行中
    var systemTime: Long,//发送时间
    var votingDataId: Long,//投票数据ID
    var votingOptionList: MutableList<VotingOption>?,      // 投票选项
    var votingStartTime: Long,//投票阶段开始时间，毫秒时间戳

    )
