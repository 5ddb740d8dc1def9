/*
 * Holds a countdown length in seconds and whether the PK gift shows.
 */
package os.imlive.main.data.model

data class GiftPkConfig(
    val countdownSeconds: Int,
    val showPkGift: Boolean
)
