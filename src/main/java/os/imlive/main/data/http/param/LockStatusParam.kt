/*
 * The request parameter that names the room invited to link mics.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * It is sent under the key unRoomId.
 */
class LockStatusParam(

        //被邀请连麦的房间id
        @SerializedName("unRoomId")
        var unRoomId: Long
)
