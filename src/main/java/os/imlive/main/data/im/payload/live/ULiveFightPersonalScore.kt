/*
 * Gson-mapped payload carrying every anchor's fight score for one PK, tied to its pkId and a
 * timestamp.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveFightPersonalScore(
    @SerializedName("anchorFightScoreList")
    var anchorFightScoreList: List<ULiveFightScore>?,
    @SerializedName("pkId")
    var pkId: String,
    @SerializedName("timestamp")
    var timestamp: Long
)
