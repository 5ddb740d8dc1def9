/*
 * Carries voting stage timing only; unlike VotingActingIM it has no options, option type or state.
 */
package os.imlive.main.data.im.payload.live

data class VotingDelayIM(
    var duration: Int,//阶段持续时长，单位秒
    var remainingDuration: Int,//剩余时长，单位秒
    var settingId: Long,//投票配置ID
    var systemTime: Long,//发送时间
    var votingDataId: Long,//投票数据ID
    var votingStartTime: Long//投票阶段开始时间，毫秒时间戳

    )
