/*
 * Request object holding a single empty flag, which defaults to true.
 */
package os.imlive.main.data.http.param

class RoomCrossFightExitReq(var empty: Boolean = true)
