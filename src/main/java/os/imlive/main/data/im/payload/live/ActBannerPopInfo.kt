/*
 * Holds three nullable URL strings for a banner popup, with no defaults.
 */
package os.imlive.main.data.im.payload.live

data class ActBannerPopInfo(
    var popUrl: String?,
    var showUrl: String?,
    var imgUrl: String?
)
