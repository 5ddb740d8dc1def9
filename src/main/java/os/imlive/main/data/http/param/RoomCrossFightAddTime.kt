/*
 * Request body for adding time to a cross-room fight: the extra duration, in the unit the server
 * uses for fight durations.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomCrossFightAddTime(
    @SerializedName("duration")
    val duration: Int
)
