/*
 * Rank entry mapped by Gson that pairs a user with a score; both fields can be null.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class RoomCrossFightRank(
        @SerializedName("score")
        var score: Long?=0,
        @SerializedName("userInfo")
        var userInfo: UserBase?=null
)
