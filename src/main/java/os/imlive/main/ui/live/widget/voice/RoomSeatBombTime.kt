/*
 * Holds a seat bomb's current and end times, plus mutable user and prop flags.
 */
package os.imlive.main.ui.live.widget.voice

data class RoomSeatBombTime(
    val curTime: Long,
    val endTime: Long,
    var inCurUser: Boolean = false,
    var propType: Int = 0
)
