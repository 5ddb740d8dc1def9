/*
 * Add time offer of tips, remaining seconds, minutes and price, which default to empty or zero.
 */
package os.imlive.main.data.model

data class AddTime(
    var tips: String = "",
    var remainSecond: Int = 0,
    var minute: Int = 0,
    var price: Long = 0
)
