/*
 * Gson maps this response: followUid, followUnRoomId, and whether a password was received.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * Unlike its Parcelable siblings, this class cannot go into a Bundle as it stands.
 */
data class RedpackTaskResp(
        @SerializedName("followUid")
        var followUid: Long = 0L,
        @SerializedName("followUnRoomId")
        var followUnRoomId: Long = 0L,
        ///是否领取到口令
        @SerializedName("passwordSend")
        var passwordSend: Boolean = false

)
