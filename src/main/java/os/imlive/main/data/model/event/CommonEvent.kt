/*
 * Generic event pairing an EventType tag with an optional payload, null by default.
 */
package os.imlive.main.data.model.event

data class CommonEvent<T>(val type: EventType, val data: T? = null)
