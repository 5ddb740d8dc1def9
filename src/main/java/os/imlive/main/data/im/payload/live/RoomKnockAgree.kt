/*
 * Gson payload naming a room by its id and name.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

class RoomKnockAgree  {
    /**
     * Both fields stay null when absent from the JSON.
     */
    @SerializedName("unRoomId")
    var unRoomId : Long? = null
    @SerializedName("roomName")
    var roomName: String? = null
}
