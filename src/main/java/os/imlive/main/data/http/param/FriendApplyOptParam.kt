/*
 * Carries an onoff flag and a tid, defaulting to false and zero.
 */
package os.imlive.main.data.http.param

class FriendApplyOptParam(var onoff: Boolean = false, var tid: Long = 0)
