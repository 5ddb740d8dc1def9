/*
 * Holds one car entry. Only isWear and isClick are var, so they alone can change after
 * construction.
 */
package os.imlive.main.data.http.param

data class CarParam(
    val carAnimationType: String,
    val carAnimationUrl: String,
    val carName: String,
    val carType: Int,
    val effective: Int,
    val endTimes: Long,
    val goldNum: Long,
    val imgUrl: String,
    var isWear: Int,
    val linkUrl: String,
    val remark: String,
    val renewal: Int,
    val sceneCode: Int,
    val vipLevel: Int,
    val vipSceneCode: Int,
    val webpHeight: Int,
    val webpMillis: Int,
    val webpWidth: Int,
    var isClick: Boolean = false,
)
