/*
 * Holds one anchor's covers, uuid, lock flag, module fields and voice clip; every property has a
 * default, so no-argument construction works.
 */
package os.imlive.main.data.model

data class HeartbeatIndexAnchorInfos(
    var anchorCover: String? = "",
    var dynamicCover: String? = "",
    var anchorUuid: Long = 0L,
    var lock: Boolean = false,
    var module: String? = "",
    var unModuleId: Long = 0L,
    var unModuleName: String? = "",
    var voiceDuration: Int = 0,
    var voiceUrl: String? = "",
)
