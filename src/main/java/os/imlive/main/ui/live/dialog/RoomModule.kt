/*
 * Names four room modes as enum constants: LIVE, ULIVE, ROOM and CHAT.
 */
package os.imlive.main.ui.live.dialog

enum class RoomModule {
    LIVE,
    ULIVE,
    ROOM,
    CHAT
}
