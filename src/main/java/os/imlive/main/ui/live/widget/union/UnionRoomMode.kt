/*
 * Lists the room modes, each tied to an integer code: union PK modes use 0–4 and 101–102, and
 * plain live modes are negative. Boolean properties test for single modes or groups of modes. The
 * companion maps a raw code back to its mode.
 */
package os.imlive.main.ui.live.widget.union

import java.util.HashMap

/**
 * value is the key that find looks up, so it must stay unique; a repeated value would let the
 * later entry replace the earlier one.
 */
enum class UnionRoomMode(@JvmField val value: Int) {
    QUEUE(0),           //queue 单人
    PK_SCUFFLE(1),      //scuffle 单人
    PK_TEAM(2),         //team 团队
    PK_ROUND(3),        // 全员混战
    PK_TEAM_OUT(4),        //出局模式：团队内派别抱团（团战）出局
    PK_MIX(101),         //队首：个/团模式（根据房间个数，判断个人还是团体）
    PK_MIX_SCUFFLE(102), // 混战：个/团模式（根据房间个数，判断个人还是团体）
    LIVE_NORMAL(-1),          //正常开播
    LIVE_PK(-2),              //单人PK(房主和嘉宾是PK关系)
    LIVE_COOPERATE(-3);         //双人合作(房主和嘉宾是合作关系)

    val isNotPkScuffle get() = this != PK_SCUFFLE
    val isPkScuffle get() = this == PK_SCUFFLE
    val isPkTeam get() = this == PK_TEAM
    val isNotPkTeam get() = this != PK_TEAM
    val isPkRound get() = this == PK_ROUND
    val isNotPkRound get() = this != PK_ROUND
    val isPkTeamOut get() = this == PK_TEAM_OUT
    val isNotPkTeamOut get() = this != PK_TEAM_OUT
    val isPkMix get() = this == PK_MIX
    val isNotPkMix get() = this != PK_MIX
    val isPKMixScuffle get() = this == PK_MIX_SCUFFLE
    val isLivePK get() =  this == LIVE_PK  // 单人PK(房主和嘉宾是PK关系)
    val isNotLivePK get() =  this != LIVE_PK  // 单人PK(房主和嘉宾是PK关系)
    val isLiveCooperate get() =  this == LIVE_COOPERATE  // 双人合作(房主和嘉宾是合作关系)
    val isNotLiveCooperate get() =  this != LIVE_COOPERATE  // 双人合作(房主和嘉宾是合作关系)
    val isLiveNormal get() =  this == LIVE_NORMAL
    val isNotLiveNormal get() =  this != LIVE_NORMAL
    /**
     * Covers both two-person live modes; LIVE_NORMAL is excluded.
     */
    val isLiveMulti get() = isLivePK || isLiveCooperate
    val isQueue get() =  this == QUEUE
    val isNotQueue get() =  this != QUEUE

    /**
     * 旧的PK相关模式
     */
    val isOldPKMode get() = isPkScuffle || isPkTeam || isPkRound || isPkTeamOut

    /**
     * 出局模式
     */
    val isOutRoom get() = isPkRound || isPkTeamOut ||isPkMix || isLiveMulti || isPKMixScuffle

    // Call forms of the flags above, for callers that write them as functions.
    @JvmName("isPkScuffleFun") fun isPkScuffle() = isPkScuffle
    @JvmName("isPkRoundFun") fun isPkRound() = isPkRound
    @JvmName("isPkMixFun") fun isPkMix() = isPkMix
    @JvmName("isPKMixScuffleFun") fun isPKMixScuffle() = isPKMixScuffle
    @JvmName("isLivePKFun") fun isLivePK() = isLivePK
    @JvmName("isLiveCooperateFun") fun isLiveCooperate() = isLiveCooperate
    @JvmName("isLiveNormalFun") fun isLiveNormal() = isLiveNormal
    @JvmName("isNotLiveNormalFun") fun isNotLiveNormal() = isNotLiveNormal
    @JvmName("isQueueFun") fun isQueue() = isQueue
    @JvmName("isNotQueueFun") fun isNotQueue() = isNotQueue
    @JvmName("isOutRoomFun") fun isOutRoom() = isOutRoom

    companion object {
        private val originRoomMode = HashMap<Int, UnionRoomMode>()

        init {
            UnionRoomMode.values().forEach {
                originRoomMode[it.value] = it
            }
        }

        /**
         * Returns the mode whose value matches, or else the default, which is QUEUE unless one is
         * given. For example, find(101) gives PK_MIX and find(5) gives QUEUE.
         */
        @JvmOverloads
        fun find(value: Int, default: UnionRoomMode = QUEUE): UnionRoomMode =
            originRoomMode[value] ?: default
    }
}
