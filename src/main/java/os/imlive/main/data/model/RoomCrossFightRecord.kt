/*
 * Fight history entry mapped by Gson, holding a result code, a start time and a user.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build this with missing keys, but an explicit JSON
 * null still leaves a field null.
 */
data class RoomCrossFightRecord(
        @SerializedName("fightResult")
        var fightResult: Int? = 0,
        @SerializedName("fightStartTime")
        var fightStartTime: Long? = 0,
        @SerializedName("userInfo")
        var userInfo: UserBase? = null
)
