/*
 * Immutable value holder whose two lists are nullable, so readers must handle their absence.
 */
package os.imlive.main.data.model

data class BelovedVoiceEntry(
    val heartbeatMatchCardInfos: List<HeartbeatMatchCardInfos>?,
    val role: Int,
    val showEntry: Boolean,
    val matchUserHeadList: List<String>?,
    val selectGender: Int
)
