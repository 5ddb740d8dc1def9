/*
 * Mutable data class pairing nullable lists of anchor and card infos with two scalar settings.
 */
package os.imlive.main.data.model

data class BelovedVoiceIndex(
    var heartbeatIndexAnchorInfos: List<HeartbeatIndexAnchorInfos>?,
    var heartbeatMatchCardInfos: List<HeartbeatMatchCardInfos>?,
    var selectGender: Int,
    var showModuleSwitch: Boolean
)
