/*
 * Single flag payload; open defaults to false when constructed without arguments.
 */
package os.imlive.main.data.im.payload.live

data class LiveSilenceIM(var open: Boolean = false)
