/*
 * Carries a consume id and an on or off switch value to save.
 */
package os.imlive.main.data.model

data class ConsumeLimitSaveReq(
    val consumeId: Long = 0,
    val onoff: Boolean = false,
)
