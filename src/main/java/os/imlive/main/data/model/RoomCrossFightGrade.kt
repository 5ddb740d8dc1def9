/*
 * Counts one anchor's cross-room fight results as wins, ties and losses, each defaulting to 0.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class RoomCrossFightGrade constructor(
    @SerializedName("lose")
    var lose: Long = 0,
    @SerializedName("tie")
    var tie: Long = 0,
    @SerializedName("win")
    var win: Long = 0
)
