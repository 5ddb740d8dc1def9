/*
 * Carries a tid and an integer type, both defaulting to zero.
 */
package os.imlive.main.data.http.param

class FollowTopParam(var tid: Long = 0, var type: Int = 0)
