/*
 * Carries a background image URL; unlike the red-packet payloads, not Parcelable.
 */
package os.imlive.main.data.im.payload.live

data class BgChangeIM(
    var bgUrl: String = ""
)
