/*
 * Immutable holder of lid, tid and an integer type, all required.
 */
package os.imlive.main.data.http.param

class ULiveLinkVoiceSilenceParam(val lid:Long,val tid:Long,val type:Int)
