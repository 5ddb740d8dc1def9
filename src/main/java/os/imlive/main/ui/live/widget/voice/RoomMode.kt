/*
 * Turns integer room-mode codes into enum constants that carry yes-or-no checks for each mode. The
 * find method looks a code up in a map that is keyed by each constant's value.
 */
package os.imlive.main.ui.live.widget.voice

import kotlin.jvm.JvmField

@Suppress("EnumEntryName")
enum class RoomMode constructor(@JvmField val value: Int) {
    VOICE(0),
    DATING(1),
    CROSS_FIGHT(2),
    RELAX_GAME(3),
    FIGHT(-1),
    BOMB(-2),
    ;

    val isVoice: Boolean
        get() = this == VOICE

    val isDating: Boolean
        get() = this == DATING

    val isNotDating: Boolean
        get() = this != DATING

    val isCrossFight: Boolean
        get() = this == CROSS_FIGHT

    val isNotCrossFight: Boolean
        get() = this != CROSS_FIGHT

    val isFight: Boolean
        get() = this == FIGHT

    val isNotFight: Boolean
        get() = this != FIGHT

    val isRelaxGame: Boolean
        get() = this == RELAX_GAME

    val isBomb: Boolean
        get() = this == BOMB

    val isNotBomb: Boolean
        get() = this != BOMB

    val isNotRelaxGame: Boolean
        get() = this != RELAX_GAME

    // Call forms of the flags above, for callers that write them as functions.
    @JvmName("isDatingFun") fun isDating() = isDating
    @JvmName("isNotDatingFun") fun isNotDating() = isNotDating
    @JvmName("isCrossFightFun") fun isCrossFight() = isCrossFight
    @JvmName("isNotCrossFightFun") fun isNotCrossFight() = isNotCrossFight
    @JvmName("isRelaxGameFun") fun isRelaxGame() = isRelaxGame
    @JvmName("isBombFun") fun isBomb() = isBomb

    companion object {

        /**
         * Built once when the companion object loads. Each constant has its own value, so no key
         * is overwritten.
         */
        private val originRoomMode: Map<Int, RoomMode> = HashMap<Int, RoomMode>().also { map ->
            //init map
            values().forEach { map[it.value] = it }
        }

        fun find(value: Int): RoomMode {
            // Unknown codes fall back to VOICE. For example, find(7) returns VOICE and find(-2)
            // returns BOMB.
            return originRoomMode[value] ?: VOICE
        }
    }
}
