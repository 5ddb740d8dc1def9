/*
 * Turns integer user-role codes into enum constants. It offers checks for single roles and for
 * groups of roles. The find method resolves a code through a map built once from all constants.
 */
package os.imlive.main.ui.live.widget.voice

import kotlin.jvm.JvmField

@Suppress("EnumEntryName")
enum class RoomUserRole constructor(@JvmField val value: Int) {
    NORMAL(0),//用户
    ANCHOR(1),//主持
    MC(2),//专属主持间C位
    GUEAT(3),//专属主持间嘉宾位
    BLIND_DATE_USER(4),//相亲配对用户
    PK(5),// PK 中观众
    PK_ANCHOR(6),// PK 中主播
    CROSS_ANCHOR(7),//跨房pk 主播加油
    CROSS_NORMAL(8),//跨房pk 观众
    CROSS_NORMAL_FIGHTING(9),//跨房加油观众
    BOMB(10),//连麦炸弹游戏中用户等值
    RELAX_GAME(11),//轻游戏用户等值

    ;

    val isAnchor: Boolean
        get() = this == ANCHOR

    val isNotRelaxGame: Boolean
        get() = this != RELAX_GAME

    val isCrossAnchor: Boolean
        get() = this == CROSS_ANCHOR

    val isCrossNormal: Boolean
        get() = this == CROSS_NORMAL

    /**
     * True for any of the three dating-room seats: MC, GUEAT or BLIND_DATE_USER.
     */
    val inDateRoom: Boolean
        get() = this == MC || this == GUEAT || this == BLIND_DATE_USER

    val isDateUser: Boolean
        get() = this == BLIND_DATE_USER

    val isPk: Boolean
        get() = this == PK

    val isPkAnchor: Boolean
        get() = this == PK_ANCHOR

    val isNotPk: Boolean
        get() = this != PK

    /**
     * Covers all three cross-room roles, so CROSS_NORMAL_FIGHTING counts here even though
     * isCrossNormal is false for it.
     */
    val inCrossFightRoom: Boolean
        get() = this == CROSS_ANCHOR || this == CROSS_NORMAL || this == CROSS_NORMAL_FIGHTING

    val isRelaxGame: Boolean
        get() = this == RELAX_GAME

    val isBomb: Boolean
        get() = this == BOMB

    companion object {
        private val originRoomUserRole: Map<Int, RoomUserRole> = HashMap<Int, RoomUserRole>().also { map ->
            values().forEach { map[it.value] = it }
        }

        fun find(role: Int): RoomUserRole {
            // Unknown codes fall back to NORMAL. For example, find(12) returns NORMAL and find(10)
            // returns BOMB.
            return originRoomUserRole[role] ?: NORMAL
        }
    }
}
