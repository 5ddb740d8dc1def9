/*
 * Holds one name card's images, id, name, type, expiry and VIP level.
 */
package os.imlive.main.data.http.param

/**
 * Every field except using has a default, and only using and isClick are mutable vars.
 */
data class DecorateParam(
    val cardAnimationUrl: String = "",
    val cardId: Long = 0L,
    val cardImgUrl: String = "",
    val cardName: String = "",
    val cardType: Int = 0,
    val expireTime: Long = 0L,
    var using: Boolean,
    val vipLevel: Int = 0,
    var isClick: Boolean = false
)
