/*
 * Mutable holder for button and popup tips, a minute count and a price.
 */
package os.imlive.main.data.model

data class AddTimePrepare(
        var buttonTips: String = "",
        var minute: Int = 0,
        var popupTips: String = "",
        var price: Long = 0,
    )
