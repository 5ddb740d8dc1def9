/*
 * A value handed through LiveData as a one-time event: every Event is a new object, so posting
 * Event(Unit) again notifies observers again even though the content is the same.
 */
package os.imlive.main.vm

class Event<out T>(val content: T)
