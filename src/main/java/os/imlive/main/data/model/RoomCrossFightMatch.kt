/*
 * Gson model for a match wait, with a duration and tip text.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable and default to zero and an empty string.
 */
data class RoomCrossFightMatch(
    @SerializedName("waitMatchDuration")
    var waitMatchDuration: Int? = 0,
    @SerializedName("waitMatchTips")
    var waitMatchTips: String? = "",

    )
