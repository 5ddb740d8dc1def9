/*
 * Plain data holder for match card settings; only the card list may be null.
 */
package os.imlive.main.data.model

data class MatchCardInfo(
    var firstLine: Boolean,
    var heartbeatMatchCardInfos: List<HeartbeatMatchCardInfos>?,
    var lineDuration: Int,
    var price: Long,
    var selectGender: Int,
    var tips: String
)
