/*
 * Pairs a nullable gift-wall statistic with a label count that defaults to zero.
 */
package os.imlive.main.data.model

data class UserWallStat(
    var giftWallStat: GiftWallStat? = null,
    var labelNum: Int = 0
)
