/*
 * Describes an animation's URL, type, size and timing as read from JSON.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * There are no defaults and no no-argument constructor, so Gson builds instances without Kotlin's
 * null checks.
 */
data class AppAnimation(
    @SerializedName("animationUrl")
    var animationUrl: String,
    @SerializedName("webpHeight")
    var webpHeight: Int,
    @SerializedName("webpMillis")
    var webpMillis: Int,
    @SerializedName("webpWidth")
    var webpWidth: Int,
    @SerializedName("animationType")
    var animationType: String
) {
}
