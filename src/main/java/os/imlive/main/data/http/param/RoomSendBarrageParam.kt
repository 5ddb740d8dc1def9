/*
 * Without SerializedName annotations, Gson keys fall back to the property names.
 */
package os.imlive.main.data.http.param

class RoomSendBarrageParam(
    var body: String,
    var unRoomId: Long,
    var type: String
)
