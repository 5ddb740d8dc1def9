/*
 * Carries a Double process value together with an integer update type.
 */
package os.imlive.main.data.model.event

data class DialogRedPacketUpdateEvent(val process: Double, val updateType: Int)
