/*
 * Holds countdown data (remaining time, URLs and actId) read from JSON.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys can leave these non-null String fields actually null.
 */
data class AppCountdown(
    @SerializedName("remainTime")
    var remainTime: Int,
    @SerializedName("popUrl")
    var popUrl: String,
    @SerializedName("backgroundUrl")
    var backgroundUrl: String,
    @SerializedName("resourceUrl")
    var resourceUrl: String,
    @SerializedName("actId")
    var actId: Long
) {

}
