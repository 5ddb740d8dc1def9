/*
 * Request payload pairing a like flag with a moment id.
 */
package os.imlive.main.ui.dynamic.entity

data class LikeMoment(
    val like: Boolean,
    val momentId: Long
)
