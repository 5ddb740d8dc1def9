/*
 * Car animation data: type and URL, scene code, and WebP width, height and millisecond duration.
 */
package os.imlive.main.data.model

data class UserCarEntity(
    var carAnimationType: String? = "",
    var carAnimationUrl: String? = "",
    var sceneCode: Long = 0,
    var webpHeight: Int = 0,
    var webpMillis: Int = 0,
    var webpWidth: Int = 0,
)
