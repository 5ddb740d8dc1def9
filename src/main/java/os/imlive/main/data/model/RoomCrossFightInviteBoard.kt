/*
 * Gson model pairing a list of invite details with an invite count.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * The count is its own field and is not derived from the list's size.
 */
data class RoomCrossFightInviteBoard(
    @SerializedName("inviteDetails")
    var inviteDetails: ArrayList<InviteDetails>? = arrayListOf(),
    @SerializedName("inviteNum")
    var inviteNum: Int? = 0,
)
