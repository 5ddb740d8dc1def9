/*
 * Request object holding a single required open flag, with no default.
 */
package os.imlive.main.data.http.param

class RoomCrossFightSilenceReq(var open: Boolean)
