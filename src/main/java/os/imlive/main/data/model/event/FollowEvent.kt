/*
 * Event carrying a user id and whether that user is now followed.
 */
package os.imlive.main.data.model.event

data class FollowEvent(val uid: Long, val followed: Boolean)
