/*
 * Mutable holder of free, price and tips, all defaulted so it can be built with no arguments.
 */
package os.imlive.main.data.model

data class ChangeAnchorPrepare(
    var free: Boolean = false,
    var price: Long = 0,
    var tips: String = ""
)
