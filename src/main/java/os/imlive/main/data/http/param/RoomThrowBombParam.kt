/*
 * Gson-serialized pairing of a source index and uuid with a targetIndex and targetUuid in room
 * unRoomId; no defaults.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomThrowBombParam(
    @SerializedName("unRoomId")
    var unRoomId: Long,
    @SerializedName("index")
    var index: Int,
    @SerializedName("targetIndex")
    var targetIndex: Int,
    @SerializedName("targetUuid")
    var targetUuid: Long,
    @SerializedName("uuid")
    var uuid: Long
)
